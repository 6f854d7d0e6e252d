package app.crashreport;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Keeps a report of each uncaught exception: its stack trace, written to a file in logDir.
 */
public class CrashReporter {
    /** Folder of the crash reports; set when the crash handler is installed. */
    public static String logDir;

    public static void report(Context context, Throwable e) {
        if (logDir == null || e == null) {
            return;
        }
        File dir = new File(logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "crash_" + System.currentTimeMillis() + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println(context == null ? "" : context.getPackageName());
            e.printStackTrace(out);
        } catch (Exception ignored) {
        }
    }
}
