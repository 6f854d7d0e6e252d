/*
 * Receives each upload client event code together with its data.
 */
package app.download3;

public interface UploadListener {
    void onUploadEvent(int event, Object params);
}
