package app.drm;

/**
 * DRM Token 请求结果回调
 */
public interface DrmTokenCallback {

    /**
     * Token 获取成功
     *
     * @param token 服务端返回的 DRM Token
     */
    void onTokenReceived(String token);

    /**
     * Token 获取失败
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    void onError(int errorCode, String message);
}
