/*
 * Notified with an integer window type whenever a window is shown or hidden.
 */
package app.listener;

import com.torbedor.iReader.ui.window.AbsWindow;

/**
 * 弹窗状态
 */
public interface WindowListener {
    void onWindowShow(int type, AbsWindow window);
    void onWindowHide(int type, AbsWindow window);
}
