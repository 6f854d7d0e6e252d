/*
 * Keeps a per-user unread message count and its timestamp in a temporary preference store, and
 * sets the launcher icon badge through manufacturer-specific broadcasts. Each stored value is
 * keyed by a fixed prefix plus the user name read from the main preference store. With no stored
 * user name, reads give 0 and writes are dropped. updateBadge clamps the count to 0..99 and sends
 * at most one broadcast, chosen by Build.MANUFACTURER. clearIconBadge and one manufacturer path
 * each act only once, then stay off while their boolean flag in the main preference store is set.
 */
package app.push3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.read.ui.activity.WelcomeActivity;

public class BadgeManager {
    /**
     * The user name is appended directly to this prefix, so user "u1" reads and writes the key
     * "MsgCenter_MsgNumu1".
     */
    public final static String MSG_NUM_KEY = "MsgCenter_MsgNum";
    public final static String MSG_NUM_TIME_KEY = "MsgCenter_MsgNumTime";

    public boolean cleared;

    public static BadgeManager instance;

    /**
     * Double-checked lazy creation. The unlocked check skips the lock once the instance exists.
     * The second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static BadgeManager getInstance() {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                if (instance == null) {
                    instance = new BadgeManager();
                }
            }
        }

        return instance;
    }

    /**
     * 获取消息中心未读消息数
     */
    public synchronized int getMsgNum() {
        // Gives 0 both when no user name is stored and when that user has no saved count. The four
        // accessors synchronize on the instance, so they never interleave with each other.
        int num = 0;
        String userName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(userName)) {
            num = SPHelperTemp.getInstance().getInt(MSG_NUM_KEY + userName, 0);
        }
        return num;
    }

    /**
     * 消息中心未读消息数
     */
    public synchronized void setMsgNum(int num) {
        // When no user name is stored the write is skipped without notice, so a count set before
        // login is not kept.
        String userName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(userName)) {
            SPHelperTemp.getInstance().setInt(MSG_NUM_KEY + userName, num);
        }
    }

    /**
     * Uses the same key scheme with the time prefix; 0 means either no user name or no stored
     * time.
     */
    public synchronized long getMsgNumTime() {
        long num = 0;
        String userName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(userName)) {
            num = SPHelperTemp.getInstance().getLong(MSG_NUM_TIME_KEY
                    + userName, 0);
        }
        return num;
    }

    public synchronized void setMsgNumTime(long time) {
        String userName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(userName)) {
            SPHelperTemp.getInstance().setLong(MSG_NUM_TIME_KEY
                    + userName, time);
        }
    }

    public void sendPullMsgCenterBroadcast(Context context, String url) {
        // With a null context nothing is sent. Otherwise the url, which may be null, goes out as
        // the "url" extra of a broadcast with the fixed action.
        if (context == null) {
            return;
        }
        Intent newIntent = new Intent();
        newIntent.setAction("com.torbedor.readFree_pull_msgcenter_num");
        newIntent.putExtra("url", url);
        context.sendBroadcast(newIntent);
    }

    /**
     * XiaoMi Badge处理
     */
    private void sendXiaomiBadge(Context context, int num) {
        Intent localIntent = new Intent(
                "android.intent.action.APPLICATION_MESSAGE_UPDATE");
        // The component extra is the class name from getLauncherActivityName, and the message
        // extra is the already clamped count.
        localIntent.putExtra("android.intent.extra.update_application_component_name", getLauncherActivityName(context));
        localIntent.putExtra("android.intent.extra.update_application_message_text", num);
        context.sendBroadcast(localIntent);
    }

    /**
     * Sony BadgeManager处理方式
     */
    private void sendSonyBadge(Context context, int num) {
        Intent intent = new Intent();
        // show is false only for a count of 0, so a zero count asks the launcher to hide the badge
        // rather than show "0".
        boolean show = num != 0;
        intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE",
                show);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", num);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", getLauncherActivityName(context));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void sendSamsungBadge(Context context, int num) {
        Intent samnsungIntent = new Intent(
                "android.intent.action.BADGE_COUNT_UPDATE");
        samnsungIntent.putExtra("badge_count", num);
        samnsungIntent.putExtra("badge_count_package_name", context.getPackageName());
        samnsungIntent.putExtra("badge_count_class_name", getLauncherActivityName(context));
        context.sendBroadcast(samnsungIntent);
    }

    private void sendHtcBadge(Context context, int num) {
        // htc 的角标只清零一次，传入的数字不使用
        boolean hasCleared = SPHelper.getInstance().getBoolean("htcnumcleared", false);
        if (hasCleared) {
            return;
        }
        SPHelper.getInstance().setBoolean("htcnumcleared", true);
        Intent updateIntent = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
        updateIntent.putExtra("packagename", context.getPackageName());
        int htcNum = 0;
        updateIntent.putExtra("count", htcNum);
        context.sendBroadcast(updateIntent);
        Intent intent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        ComponentName localComponentName = new ComponentName(context.getPackageName(), getLauncherActivityName(context));
        // The component is sent as the short string form of the package name plus the welcome
        // activity class.
        intent.putExtra("com.htc.launcher.extra.COMPONENT", localComponentName.flattenToShortString());
        intent.putExtra("com.htc.launcher.extra.COUNT", htcNum);
        context.sendBroadcast(intent);
    }

    public static String getLauncherActivityName(Context context) {
        // Ignores context and always returns the welcome activity's class name, so every badge
        // intent targets that activity.
        return WelcomeActivity.class.getName();
    }

    /**
     * 将堆积的Icon消息数全部清掉
     */
    public void clearIconBadge(Context context) {
        // Sends a 0 badge, then sets the flag. Because the flag is written after updateBadge, an
        // exception in updateBadge leaves it unset and the next call tries again.
        boolean hasCleared = SPHelper.getInstance().getBoolean("iconnumcleared", false);
        if (hasCleared) {
            return;
        }

        updateBadge(context, 0);
        SPHelper.getInstance().setBoolean("iconnumcleared", true);
    }

    public void updateBadge(Context context, int num) {
        // Clamps the count, for example -3 becomes 0 and 150 becomes 99, so every manufacturer
        // path receives a value in 0..99.
        if (num < 0) {
            num = 0;
        }

        if (num > 99) {
            num = 99;
        }

        // The first two manufacturers must match the whole name, ignoring case. The last two only
        // need the lower-cased name to contain the word. Any other manufacturer gets no broadcast.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            sendXiaomiBadge(context, num);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            sendSamsungBadge(context, num);
        } else if (Build.MANUFACTURER.toLowerCase().contains("sony")) {
            sendSonyBadge(context, num);
        } else if (Build.MANUFACTURER.toLowerCase().contains("htc")) {
            sendHtcBadge(context, num);
        }
    }
}
