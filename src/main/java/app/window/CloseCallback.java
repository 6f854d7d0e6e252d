package app.window;

/**
 * WindowManager2.notifyClose calls this only when a listener is set and the handle is non-empty.
 */
public interface CloseCallback {

    /**
     * 处理关闭回调
     * @param handle 是否全部关闭
     */
    void onClose(String handle);

}
