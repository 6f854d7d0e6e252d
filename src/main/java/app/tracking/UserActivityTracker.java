/*
 * Keeps counts in PrefsStore of minutes of use and of downloads, but only while PrefsStore holds
 * the new-user flag as true. Each count is a "total,milestone" string under its own key: a read
 * key or a session key chosen by isRead, plus a download key. Each record call parses the string,
 * adds to the total, moves the milestone up through every fixed threshold the total has reached,
 * calling an empty hook for each step, then writes the string back. onStart only stamps
 * readStartTime.
 */
package app.tracking;

import java.util.List;

import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * 用户活跃度计数工具
 */
public final class UserActivityTracker {
    @NotNull
    public static final UserActivityTracker INSTANCE = new UserActivityTracker();

    /** When the reader last came to the front; the start time for recordSessionTime(start, true). */
    public long readStartTime;

    public final void onStart() {
        readStartTime = System.currentTimeMillis();
    }


    /**
     * 使用时长
     */
    public final void recordSessionTime(long startTime, boolean isRead) {
        // With the flag unset or false, the method returns without reading or writing anything.
        if (PrefsStore.INSTANCE.getBoolean("IS_NEW_USER_FROM_VERSION_862", false)) {
            String timeInfoKey;
            if (isRead) {
                timeInfoKey = "EVENT_USER_READ_TIME_INFO";
            } else {
                timeInfoKey = "EVENT_USER_SESSION_TIME_INFO";
            }
            int milestone;
            long hours;

            // A missing key or a missing part after the comma counts as 0, but text that parseLong
            // or parseInt rejects throws, and nothing is saved.
            String timeInfo = PrefsStore.INSTANCE.getString(timeInfoKey, null);

            if (timeInfo != null) {
                List<String> split = StringsKt.split(timeInfo, new String[]{","}, false, 0);

                if (split != null) {
                    hours = split.isEmpty() ? 0L : Long.parseLong(split.get(0));
                    milestone = split.size() > 1 ? Integer.parseInt(split.get(1)) : 0;
                } else {
                    hours = 0L;
                    milestone = 0;
                }
            } else {
                hours = 0L;
                milestone = 0;
            }

            // elapsed time is counted in minutes
            hours += (System.currentTimeMillis() - startTime) / (1000L * 60);

            String info = hours + "," + milestone;

            // Each threshold above the stored milestone and no greater than the total is taken in
            // order, firing the hook once each. Example: "28,5" plus 3 minutes gives 31; 5 is
            // skipped, 30 fires, and "31,30" is saved. A jump from "0,0" to 65 fires 5, 30 and 60.
            for (int h : new Integer[]{5, 30, 60}) {
                long hhh = h;
                boolean hit = milestone + 1 <= hhh && hhh <= hours;
                if (hit && milestone < 60) {
                    milestone = h;
                    info = hours + "," + milestone;
                    onReadMilestone(milestone, isRead);
                }
            }

            // Written even when no threshold was crossed, so the added minutes persist.
            PrefsStore.INSTANCE.putString(timeInfoKey, info);
        }
    }

    /**
     * 达到使用时长节点时调用，当前为空实现
     */
    private final void onReadMilestone(int readTime, boolean isRead) {
    }


    /**
     * 下载
     */
    public final void recordDownload() {
        if (PrefsStore.INSTANCE.getBoolean("IS_NEW_USER_FROM_VERSION_862", false)) {
            long cnt;
            int milestone;
            long val;

            String userDownloadInfo = PrefsStore.INSTANCE.getString("EVENT_USER_DOWNLOAD_INFO", null);

            if (userDownloadInfo != null) {
                List<String> split = StringsKt.split(userDownloadInfo, new String[]{","}, false, 0);
                if (split != null) {
                    cnt = split.isEmpty() ? 0L : Long.parseLong(split.get(0));
                    milestone = split.size() > 1 ? Integer.parseInt(split.get(1)) : 0;
                } else {
                    cnt = 0L;
                    milestone = 0;
                }
            } else {
                cnt = 0L;
                milestone = 0;
            }

            cnt += 1;
            val = cnt;

            String info = cnt + "," + milestone;

            // Same threshold rule as recordSessionTime: "4,2" becomes 5, crossing only 5, and
            // "5,5" is saved. A first call with nothing stored saves "1,0".
            for (int i : new Integer[]{2, 5, 10, 20}) {
                boolean hit = milestone + 1 <= i && i <= val;
                if (hit && milestone < 20) {
                    milestone = i;
                    info = cnt + "," + milestone;
                    onDownloadMilestone(milestone);
                }
            }

            PrefsStore.INSTANCE.putString("EVENT_USER_DOWNLOAD_INFO", info);
        }
    }

    /**
     * 达到下载次数节点时调用，当前为空实现
     */
    private final void onDownloadMilestone(int downloadCnt) {
    }
}
