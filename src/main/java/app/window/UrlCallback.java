package app.window;

/**
 * WindowManager2.notifyJump calls this only when a listener is set and the handle is non-empty.
 */
public interface UrlCallback {

    /**
     * 操作跳转链接
     * @param handle 跳转链接
     */
    void onUrl(String handle);

}
