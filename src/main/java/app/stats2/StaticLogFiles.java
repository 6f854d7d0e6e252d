/*
 * Collects static-data log files for a separate upload name. init configures the base
 * LogFileUploader and keeps a directory and session id. listLogFiles returns readable, non-empty
 * files in that directory whose names begin with sdfile_ and the session id, skips .sdiz files and
 * stops adding once the running byte total reaches the value read through getTimestamp. Unlike
 * BehaviorLogFiles, it does no archiving before collection.
 */
package app.stats2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.upload2.LogFileUploader;

public class StaticLogFiles extends LogFileUploader {
    public static final String EXTENSION = ".sdiz";
    public String dirPath;
    public String sessionId;

    public static long getTimestamp(StaticLogFiles x0) {
        return x0.timestamp;
    }

    public static long getMaxTotalBytes(StaticLogFiles x0) {
        return x0.maxTotalBytes;
    }

    public static long setMaxTotalBytes(StaticLogFiles x0, long j) {
        x0.maxTotalBytes = j;
        return j;
    }

    public void init(String session, String appKey, String path, String urlKey, long interval, int expiresInDays, int minItems, String tag) {
        super.configure("android.ireader.user.static", urlKey, interval, minItems, tag, expiresInDays);
        this.dirPath = path;
        this.sessionId = session;
    }

    @Override
    public List<File> listLogFiles() {
        // A missing directory yields null rather than an empty list.
        final List<File> ret = null;
        File dir = new File(this.dirPath);
        if (!dir.exists()) {
            return ret;
        }
        final List<File> ret2 = new ArrayList<>();
        final String str = "sdfile_" + this.sessionId;
        dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.length() <= 0) {
                    return false;
                }
                // Each accepted length is added to maxTotalBytes, so later files are judged
                // against the sum. Example: with the total at 900, a 200-byte file is kept only if
                // 1100 is below the timestamp value.
                long total = StaticLogFiles.getMaxTotalBytes(StaticLogFiles.this) + file.length();
                long size = file.length();
                if (!file.getName().startsWith(str) || !file.canRead() || size <= 0 || total >= StaticLogFiles.getTimestamp(StaticLogFiles.this) || file.getAbsolutePath().endsWith(".sdiz")) {
                    return false;
                }
                StaticLogFiles.setMaxTotalBytes(StaticLogFiles.this, total);
                ret2.add(file);
                return true;
            }
        });
        return ret2;
    }
}
