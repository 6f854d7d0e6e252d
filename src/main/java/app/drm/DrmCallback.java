/*
 * Callback for a token request: the token string on success, and a signal when the request
 * completes.
 */
package app.drm;

public interface DrmCallback {
    /**
     * token成功返回
     */
    public void onSuccess(String token);


    /**
     * 请求完成
     */
    public void onFinished();

}
