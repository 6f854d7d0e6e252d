/*
 * Callbacks through which HeaderDownloadTask reports success, failure or cancel.
 */
package app.chapter.download;

public interface DownloadListener2 {
    void onSuccess();
    void onFailure();

    void onCancel();
}
