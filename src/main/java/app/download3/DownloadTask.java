/*
 * Progress record for one download: the target path, the URL, the expected size, bytes done, a
 * resume offset and a display percent. The constructor chooses between resuming and starting
 * fresh. With keepPartial it seeds the offset and progress from the size of the working file on
 * disk; otherwise it deletes that file. The working file is savePath itself, or savePath plus .tmp
 * when useTempFile is set. Static helpers turn byte counts into a percent held below 100 or a
 * ratio capped at 1.
 */
package app.download3;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;

import app.crypto.DecimalFormatFactory;

public class DownloadTask implements Serializable {
    public static final long serialVersionUID = -7571718977005301947L;
    public boolean useTempFile;
    public long downloadedBytes;
    public boolean keepPartial;
    public long totalSize;
    public long resumeOffset;
    public int status;
    public String tempPath;
    public double percent;
    public String url;
    public String savePath = "";
    public static final DecimalFormat percentFormat = DecimalFormatFactory.createUsFormat("0.0");

    public DownloadTask(String savePath, String url, int totalSize, boolean keepPartial, boolean useTempFile) {
        this.keepPartial = keepPartial;
        this.useTempFile = useTempFile;
        this.url = URL.appendAllParams(url);
        this.savePath = savePath;
        this.totalSize = totalSize;
        this.status = DownloadTask2.STATE_IDLE;
        String tempPath = useTempFile ? toTempPath(savePath) : savePath;
        this.tempPath = tempPath;
        if (keepPartial) {
            // The resume point is whatever the working file already holds, so a resumed download
            // continues after those bytes.
            int size = (int) FILE.getSize(tempPath);
            this.resumeOffset = size;
            this.downloadedBytes = size;
            this.percent = percentOf(totalSize, size);
            return;
        }
        this.resumeOffset = 0L;
        this.percent = 0.0;
        this.downloadedBytes = 0L;
        FILE.delete(tempPath);
    }

    /**
     * Clears progress and size, and marks both the save and temp files for deletion when the JVM
     * exits, not right away.
     */
    public void reset() {
        this.percent = 0.0;
        this.downloadedBytes = 0L;
        this.resumeOffset = 0L;
        this.status = DownloadTask2.STATE_IDLE;
        this.totalSize = 0L;
        try {
            File file = new File(this.savePath);
            File file2 = new File(this.tempPath);
            file.deleteOnExit();
            file2.deleteOnExit();
        } catch (Exception e2) {
        }
    }

    /**
     * Back to nothing downloaded, keeping the size and the files, so the download starts over.
     */
    public void resetProgress() {
        this.percent = 0.0;
        this.downloadedBytes = 0L;
        this.resumeOffset = 0L;
        this.status = DownloadTask2.STATE_IDLE;
    }

    /**
     * A finished task reports 1.0 whatever the byte counts say; otherwise it reports downloaded
     * over total, e.g. 512 of 2048 gives 0.25.
     */
    public double getProgress() {
        return this.status == DownloadTask2.STATE_FINISHED ? 1.0d : ratioOf(this.totalSize, this.downloadedBytes);
    }

    public static String toTempPath(String path) {
        return path + ".tmp";
    }

    /**
     * Holding the ratio at 0.99 keeps the percent under 100 until the task is marked finished.
     * E.g. 999 of 1000 gives 99.0, and 1 of 3 formats 33.33 to 33.3 with the one-decimal US
     * format.
     */
    public static double percentCapped(DownloadTask task, long total, long downloaded) {
        if (total == 0) {
            return 0.0;
        }
        double ratio = (double) downloaded / total;
        if (ratio >= 0.99d) {
            ratio = 0.99d;
        }
        try {
            return Double.parseDouble(percentFormat.format(ratio * 100.0d));
        } catch (Exception e2) {
            e2.printStackTrace();
            return 0.0;
        }
    }

    public static double percentOf(long total, long downloaded) {
        return percentCapped(null, total, downloaded);
    }

    /**
     * A zero total gives 0 instead of dividing by zero, and a count above the total clamps to 1.
     */
    public static double ratioOf(long total, long downloaded) {
        if (total == 0) {
            return 0.0;
        }
        double ratio = (double) downloaded / total;
        return ratio >= 1.0d ? 1.0d : ratio;
    }
}
