package state;

/**
 * The progress of one download: its id, status code, bytes so far and total size, and the
 * fraction done.
 */
public class DownloadState {

    public final int id;
    public int status;
    public float progress;
    public long downloadedBytes;
    public long totalSize;

    public DownloadState(int id) {
        this.id = id;
    }

    /** The fraction done, 0 when the total size is not known. */
    public static double getProgress(long downloadedBytes, long totalSize) {
        return totalSize <= 0 ? 0 : (double) downloadedBytes / totalSize;
    }
}
