/*
 * Hooks that HttpDownloader calls with byte progress, the saved file, or on failure.
 */
package app.download3;

import java.io.File;

public interface DownloadCallback {
    void onFinished();

    void onProgress(long downloaded, long total);

    void onSuccess(File file);
}
