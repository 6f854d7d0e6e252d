package reward;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.CONSTANT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Rewarded-video watch state of the reader: the times of the watches in the last hour (kept in
 * SPHelperTemp as "yyyy-MM-dd HH:mm:ss" strings joined by ","), the watch count and the hourly limit
 * the server sent (key_show_rewarded_video_hour_count).
 */
public class RewardVideoState {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long ONE_HOUR_MILLIS = 60 * 60 * 1000;

    private static boolean configLoaded;
    private static boolean playing;
    private static boolean rewardPending;
    private static ArrayList<String> watchTimes = new ArrayList<>();

    public static boolean isConfigLoaded() {
        return configLoaded;
    }

    /** Reads the stored watch times. */
    public static synchronized void loadConfig() {
        watchTimes = new ArrayList<>();
        String saved = SPHelperTemp.getInstance().getString(CONSTANT.TimeHourForRewardedVideoKey, "");
        if (!TextUtils.isEmpty(saved)) {
            watchTimes.addAll(Arrays.asList(saved.split(",")));
        }
        configLoaded = true;
    }

    /** Drops the watches that are more than an hour old. */
    public static synchronized void initConfig() {
        while (!watchTimes.isEmpty() && isTimeAfter(watchTimes.get(0), ONE_HOUR_MILLIS)) {
            watchTimes.remove(0);
        }
        save();
    }

    public static synchronized ArrayList<String> getWatchTimes() {
        if (!configLoaded) {
            loadConfig();
        }
        return new ArrayList<>(watchTimes);
    }

    public static synchronized void saveFirstWatchTime(String time) {
        if (!configLoaded) {
            loadConfig();
        }
        watchTimes.add(time);
        save();
    }

    public static synchronized void removeFirstWatch() {
        if (!configLoaded) {
            loadConfig();
        }
        if (!watchTimes.isEmpty()) {
            watchTimes.remove(0);
            save();
        }
    }

    private static void save() {
        SPHelperTemp.getInstance().setString(CONSTANT.TimeHourForRewardedVideoKey, TextUtils.join(",", watchTimes));
    }

    public static int getWatchCount() {
        return SPHelperTemp.getInstance().getInt(CONSTANT.HourForRewardedVideoKey, 0);
    }

    public static void setWatchCount(int count) {
        SPHelperTemp.getInstance().setInt(CONSTANT.HourForRewardedVideoKey, count);
    }

    /** True when the watches of the last hour reach the given hourly limit. */
    public static boolean isLimitReached(int hourCount) {
        if (hourCount <= 0) {
            return false;
        }
        ArrayList<String> list = getWatchTimes();
        return list.size() >= hourCount && !isTimeAfter(list.get(0), ONE_HOUR_MILLIS);
    }

    public static boolean isAdCountLimited() {
        return isLimitReached(SPHelperTemp.getInstance().getInt(CONSTANT.RewardedVideoHourCountKey, 0));
    }

    public static boolean isUnavailable() {
        return isAdCountLimited();
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static boolean isRewardPending() {
        return rewardPending;
    }

    public static void clearWatchState() {
        playing = false;
        rewardPending = false;
    }

    /** Time until the oldest watch of the last hour is an hour old and the hourly limit eases. */
    public static long getUiHandler() {
        ArrayList<String> list = getWatchTimes();
        if (list.isEmpty()) {
            return 0;
        }
        return getRemainingMillis(list.get(0), list.get(list.size() - 1), ONE_HOUR_MILLIS);
    }

    /** True when now is more than millis after the given time. */
    public static boolean isTimeAfter(String time, long millis) {
        return System.currentTimeMillis() - parse(time) > millis;
    }

    /** True when the last watch is more than millis after the first. */
    public static boolean isLastOverOneHour(String first, String last, long millis) {
        return parse(last) - parse(first) > millis;
    }

    /** Time until the first watch is millis old. */
    public static long getRemainingMillis(String first, String last, long millis) {
        return Math.max(0, parse(first) + millis - System.currentTimeMillis());
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
