/*
 * Holds the task scheduling setup: the known task ids, the JSON keys used in cached task files,
 * and a repeating alarm that broadcasts ACTION_TASK_ALARM. Static helpers build the full id query
 * used when nothing is cached and list ids that have no cache file. An instance owns the lock
 * pool, the listener and the source value that ConfigTask sends as oldUser. markDisabled sets that
 * source to "N" after a task result or error.
 */
package app.filecache;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskSchedule {
    /**
     * Used as the task id of ConfigTask itself.
     */
    public static final int TASK_ID_DEFAULT_DELAY_MS = 999;
    /**
     * 600000 ms, so the alarm repeats every ten minutes.
     */
    public static final int ALARM_INTERVAL_MS = 10 * 60 * 1000;
    @Deprecated
    public static final int TASK_ID_0 = 0;
    @Deprecated
    public static final int TASK_ID_1 = 1;
    @Deprecated
    public static final int TASK_ID_2 = 2;
    @Deprecated
    public static final int TASK_ID_3 = 3;
    @Deprecated
    public static final int TASK_ID_4 = 4;
    public static final int TASK_ID_5 = 5;
    @Deprecated
    public static final int TASK_ID_6 = 6;
    public static final int TASK_ID_7 = 7;
    public static final int TASK_ID_8 = 8;
    public static final int TASK_ID_9 = 9;
    @Deprecated
    public static final int TASK_ID_10 = 10;
    @Deprecated
    public static final int TASK_ID_11 = 11;
    @Deprecated
    public static final int TASK_ID_12 = 12;
    @Deprecated
    public static final int TASK_ID_13 = 13;
    @Deprecated
    public static final int TASK_ID_14 = 14;
    public static final int TASK_ID_17 = 17;
    public static final int TASK_ID_18 = 18;
    public static final String ACTION_TASK_ALARM = "com.torbedor.iReader.msg";
    public static final String KEY_TASK = "task";
    public static final String KEY_INTERVAL = "interval";
    public static final String KEY_VERSION = "version";
    public static final String KEY_PRE_TIME = "preTime";
    public static final String KEY_FLAG = "flag";
    public static final String KEY_DATA = "data";
    public static final String KEY_ROUTE = "route";
    public static final String KEY_SHELF_MSG_SWITCH = "shelfMsgSwitch";
    public static final String KEY_MAA_SWITCH = "maaSwitch";
    public final TaskLockPool locks;
    public final PendingIntent pendingIntent;
    public final AlarmManager alarmManager;
    public final ArrayList<Integer> taskIds;
    public final Map<Integer, Integer> taskVersions;
    public final Context context;
    public final TaskListener listener;
    /**
     * Sent as oldUser in config requests; markDisabled sets it to "N".
     */
    public String source;

    public TaskSchedule(Context context, TaskListener listener, String source) {
        // The application context is kept so TaskScheduler registers and unregisters its receiver
        // on the same context.
        this.context = context.getApplicationContext();
        this.locks = new TaskLockPool();
        this.taskVersions = new HashMap<>();
        this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ACTION_TASK_ALARM);
        int flag = 0;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
        // there; FLAG_UPDATE_CURRENT reuses one intent for request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE;
        }
        this.pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | flag);
        this.listener = listener;
        this.source = source;
        this.taskIds = new ArrayList<>();
        this.taskIds.add(TASK_ID_6);

    }

    /**
     * Returns the ids from getAllTaskIds whose cache file does not exist, or null when every file
     * exists.
     */
    public static Integer[] getMissingTaskIds() {
        int[] taskIds = getAllTaskIds();
        ArrayList<Integer> missList = new ArrayList<Integer>();
        for (int i = 0; i < taskIds.length; i++) {
            if (!FILE.isExist(TaskCache.getInstance().getFilePath(String.valueOf(taskIds[i])))) {
                missList.add(taskIds[i]);
            }
        }
        if (missList.isEmpty()) {
            return null;
        }
        return missList.toArray(new Integer[missList.size()]);
    }

    /**
     * Seventeen ids in ascending order, deprecated ones included.
     */
    public static int[] getAllTaskIds() {
        return new int[]{
                TASK_ID_0, TASK_ID_1, TASK_ID_2, TASK_ID_3, TASK_ID_4, TASK_ID_5, TASK_ID_6, TASK_ID_7,TASK_ID_8, TASK_ID_9, TASK_ID_10,
                TASK_ID_11, TASK_ID_12, TASK_ID_13, TASK_ID_14, TASK_ID_17, TASK_ID_18};
    }

    /**
     * Builds "tasks=0,1,…,18&versions=0,…,0" with every id at version 0. When task 17 is listed
     * and the default plugin JSON is not null, "&data=" and that JSON are appended.
     */
    public static String buildTaskQuery() {
        int[] allTaskIds = getAllTaskIds();
        int pluginTaskInclude = 0;
        int taskCount = 0;
        StringBuilder ids = new StringBuilder();
        StringBuilder versions = new StringBuilder();

        if (allTaskIds != null) {
            taskCount = allTaskIds.length;
        }

        ids.append("tasks=");
        versions.append("&versions=");
        String pluginVersion = null;
        for (int i = 0; i < taskCount; i++) {
            if (allTaskIds[i] == TASK_ID_17) {
                pluginTaskInclude = 1;
            }
            ids.append(allTaskIds[i]).append(",");
            versions.append("0").append(",");
        }

        if (pluginTaskInclude != 0) {
            JSONObject pluginObj = PluginManager.getDefaultPluginJson();
            if (pluginObj != null) {
                pluginVersion = pluginObj.toString();
            }
        }
        if (taskCount > 0) {
            ids.deleteCharAt(ids.length() - 1);
            versions.deleteCharAt(versions.length() - 1);
            if (pluginVersion != null) {
                return ids.toString() + versions.toString() + "&data="
                        + pluginVersion.toString();
            } else {
                return ids.toString() + versions.toString();
            }
        }
        return "";
    }

    /**
     * First broadcast about one second from now, then every ALARM_INTERVAL_MS on the wall clock;
     * RTC alarms do not wake a sleeping device.
     */
    public void startAlarm() {
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                ALARM_INTERVAL_MS, pendingIntent);
    }

    public void markDisabled() {
        this.source = "N";
    }

    public void cancelAlarm() {
        alarmManager.cancel(pendingIntent);
    }
}
