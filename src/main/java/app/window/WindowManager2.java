/*
 * Keeps the open popup windows keyed by type and forwards popup events to listeners. addWindow
 * shows a window and records it, and removeWindow drops it and dismisses it. Each notify method
 * passes a non-empty handle to its listener and does nothing when no listener is set. Each
 * listener slot holds one listener, and setting a new one replaces the old one.
 */
package app.window;

import android.text.TextUtils;

import com.torbedor.iReader.bookCityWindow.CommonWindow;

import java.util.LinkedHashMap;

public class WindowManager2 {

    /**
     * Holds at most one window per type, and LinkedHashMap keeps them in the order they were
     * added.
     */
    public LinkedHashMap<Integer, CommonWindow> windows = new LinkedHashMap<>();

    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    public TextCallback actionListener;

    public CloseCallback closeListener;

    public UrlCallback jumpListener;

    public ModeListener modeListener;

    public static WindowManager2 instance = null;

    public static WindowManager2 getInstance(){
        if (null == instance) {
            synchronized (WindowManager2.class) {
                if (null == instance) {
                    instance = new WindowManager2();
                }
            }
        }
        return instance;
    }


    public void notifyClose(String handle){
        if (closeListener != null && !TextUtils.isEmpty(handle)) {
            closeListener.onClose(handle);
        }
    }

    /**
     * 关闭当前弹窗
     * @param type
     * @param window
     */
    public void removeWindow(int type,CommonWindow window) {
        // Only a type that is registered is removed, and the window dismissed is the one passed
        // in.
        if (!windows.containsKey(type)) {
            return;
        }
        windows.remove(type);
        window.dismiss();
    }

    public boolean isEmpty(){
        return windows.size() == 0;
    }

    public void setModeListener(ModeListener listener){
        this.modeListener = listener;
    }

    /**
     * Only modes 1 and 2 are forwarded, each with its own value as the type. Any other mode is
     * ignored.
     */
    public void notifyMode(int mode,String handle){
        if (modeListener != null && !TextUtils.isEmpty(handle)) {
            switch (mode) {
                case ModeListener.TYPE_ONE:
                    modeListener.onMode(handle,ModeListener.TYPE_ONE);
                    break;
                case TYPE_TWO:
                    modeListener.onMode(handle,TYPE_TWO);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 添加当前弹窗
     * @param type
     * @param window
     */
    public void addWindow(int type,CommonWindow window) {
        // A second window for a type that is already open is neither stored nor shown.
        if (windows.containsKey(type)) {
            return;
        }
        windows.put(type, window);
        window.show();
    }

    public void setActionListener(TextCallback actionListener) {
        this.actionListener = actionListener;
    }

    public void notifyAction(String handle){
        if (actionListener != null && !TextUtils.isEmpty(handle)) {
            actionListener.onText(handle);
        }
    }

    public void setCloseListener(CloseCallback closeListener) {
        this.closeListener = closeListener;
    }

    public void setJumpListener(UrlCallback jumpListener) {
        this.jumpListener = jumpListener;
    }

    public void notifyJump(String handle) {
        if (jumpListener != null && !TextUtils.isEmpty(handle)) {
            jumpListener.onUrl(handle);
        }
    }
}
