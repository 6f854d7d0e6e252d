/*
 * Writes debug messages with Log.e under the tracker's class name, gated by showRemind, which is
 * read once at class load.
 */
package app.settings;

import android.util.Log;

import app.stat.ExposureTracker;

public class Logger2 {

    public static final String tag = ExposureTracker.class.getSimpleName();
    public static boolean debugEnabled = ExposureTracker.getInstance().getConfig().isShowRemind();

    public static void debug(String msg) {
        if (!debugEnabled) return;
        Log.e(tag,msg);
    }
}
