/*
 * Adapts LogFileUploader to the behavior log that LogQueue writes. init hands the upload name, url
 * key, interval, item minimum, tag and retention days to configure, and keeps the session values
 * used to build file names. Each collection pass first copies the live session file to an archive
 * name and deletes the original, then lets the base class gather files through listLogFiles.
 * listLogFiles keeps readable, non-empty files in the platform directory whose names start with
 * appKey, up to a running byte limit.
 */
package app.stats2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.upload2.LogFileUploader;
import app.util4.FileUtils;

public class BehaviorLogFiles extends LogFileUploader {
    public static final String EXTENSION = ".iz";
    /**
     * Set only by init. platform is both the directory that listLogFiles scans and the first part
     * of the names UploadUtil builds; sequence is the LogQueue counter captured as text when init
     * ran.
     */
    public String appKey;
    public String platform;
    public String sequence;
    public String sessionId;

    /**
     * Static accessors to inherited fields for the anonymous filter in listLogFiles; there the
     * value from getTimestamp is the ceiling for the running byte total.
     */
    public static long getTimestamp(BehaviorLogFiles x0) {
        return x0.timestamp;
    }

    public static String getAppKey(BehaviorLogFiles x0) {
        return x0.appKey;
    }

    public static long getMaxTotalBytes(BehaviorLogFiles x0) {
        return x0.maxTotalBytes;
    }

    public static long setMaxTotalBytes(BehaviorLogFiles x0, long j) {
        x0.maxTotalBytes = j;
        return j;
    }

    @Override
    public void collectPendingFiles() {
        // Archiving runs before the base pass, so the content of the file LogQueue appends to is
        // offered under its sequence-suffixed archive name.
        moveToArchive();
        super.collectPendingFiles();
    }

    public void init(String appKey2, String sessionId2, String sequence2, String platform2, String urlKey, long interval, int expiresInDays, int minItems, String tag) {
        super.configure("android.ireader.user.behavior", urlKey, interval, minItems, tag, expiresInDays);
        this.appKey = appKey2;
        this.platform = platform2;
        this.sequence = sequence2;
        this.sessionId = sessionId2;
    }

    @Override
    public List<File> listLogFiles() {
        // When the platform directory does not exist the result is null, not an empty list.
        final List<File> ret = null;
        File dir = new File(this.platform);
        if (!dir.exists()) {
            return ret;
        }
        final List<File> ret2 = new ArrayList<>();
        // listFiles is called for its filter side effects: each accepted file goes into ret2 and
        // its length is added to maxTotalBytes, so each later file is judged against the sum.
        // Example: with the total at 1000 and a 300-byte file, total becomes 1300 and the file is
        // kept only if 1300 is below the timestamp value.
        dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.length() <= 0) {
                    return false;
                }
                long total = BehaviorLogFiles.getMaxTotalBytes(BehaviorLogFiles.this) + file.length();
                long size = file.length();
                // Files already ending in .iz, the extension in the tag that
                // LogQueue.queueBehavior builds, are rejected.
                if (!file.getName().startsWith(BehaviorLogFiles.getAppKey(BehaviorLogFiles.this)) || !file.canRead() || size <= 0 || total >= BehaviorLogFiles.getTimestamp(BehaviorLogFiles.this) || file.getAbsolutePath().endsWith(".iz")) {
                    return false;
                }
                BehaviorLogFiles.setMaxTotalBytes(BehaviorLogFiles.this, total);
                ret2.add(file);
                return true;
            }
        });
        return ret2;
    }

    /**
     * The archive name is the live name plus "_" and the sequence captured at init; for example,
     * sequence "7" turns ..._S into ..._S_7. The source is deleted only after copyFile returns,
     * and any exception is swallowed.
     */
    private void moveToArchive() {
        try {
            String inputFileName = UploadUtil.buildFileName(this.platform, this.appKey, this.sessionId);
            String outputFileName = UploadUtil.buildArchiveName(this.platform, this.appKey, this.sessionId, this.sequence);
            File inputfile = new File(inputFileName);
            File destfile = new File(outputFileName);
            if (inputfile.exists()) {
                FileUtils.copyFile(inputfile, destfile);
                inputfile.delete();
            }
        } catch (Exception e) {
        }
    }
}
