/*
 * Single-method callback a popup invokes to run its push action.
 */
package app.window;

public interface Performable {

    /**
     * 弹窗执行推送事件的接口
     */
    void perform();
    
}
