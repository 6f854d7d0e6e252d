package app.window;

/** Pop处理回调
 */
public interface TextCallback {

    /**
     * 处理非跳转参数回调
     * @param handle 回传的参数
     */
    void onText(String handle);

}
