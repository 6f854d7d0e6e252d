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
    /** Ending of the report files, by which the log upload finds them. */
    public static final String logSuffix = ".txt";
    /** typeCode of the server's upload settings for the crash reports. */
    public static final String EXCEPTION_TYPE = "exception";

    public static void report(Context context, Throwable e) {
        if (logDir == null || e == null) {
            return;
        }
        File dir = new File(logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "crash_" + System.currentTimeMillis() + logSuffix);
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println(context == null ? "" : context.getPackageName());
            e.printStackTrace(out);
        } catch (Exception ignored) {
        }
    }
}
