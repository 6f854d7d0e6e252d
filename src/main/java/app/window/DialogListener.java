package app.window;

/**重写dialog 回调
 */
public interface DialogListener {

    /**
     * 当前dialog show状态
     */
    void onShow();

    /**
     * 当前dialog hide状态
     */
    void onDismiss();
}
