package app.window;

/**
 * Type is TYPE_ONE or TYPE_TWO as passed on by WindowManager2.notifyMode.
 */
public interface ModeListener {

    /**
     *处理参数回传处理Type
     */
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;

    /**
     * 处理不同setting命令的处理接口
     * @param handle 处理参数
     */
    void onMode(String handle,int type);

}
