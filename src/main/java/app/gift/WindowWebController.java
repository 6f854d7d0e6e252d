/*
 * Tracks one web window: a CommonWindow holding a WindowWebView, flags for visibility and page
 * load, and an optional Performable run at teardown. reset detaches the window from its parent and
 * clears both flags. It also clears the web view's progress listener and WindowManager2's action
 * listener, and runs the pending listener once before dropping it. handleBackPressed and
 * hasBackTarget follow the same order: web history first, then closing a shown window through
 * WindowManager2 with ACTION_CLOSE.
 */
package app.gift;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.window.Performable;
import app.window.WindowManager2;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.bookCityWindow.WindowWebView;

/**
 * 窗口网页控制器
 */
public class WindowWebController {

    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int FLAG_SET = 1;

    /**
     * Inner class used only as a holder for string key constants.
     */
    public class WindowArgs {
        public static final String KEY_DATA = "data";
        public static final String KEY_BEFORE_CLOSE = "before_close";
        public static final String KEY_CALLBACK = "callback";
        public static final String KEY_LOCATION = "location";
    }

    public static final String KEY_OLD_USER_FIRST_SHOW = "oldUsrAndFirstShow";
    /**
     * The key includes Device.channelCode, so each channel value gets its own key.
     */
    public static final String KEY_RUN_TIMES = "RunTimes" + Device.channelCode;

    public CommonWindow window;
    public WindowWebView webView;
    public Performable listener;
    public boolean visible;
    public boolean webLoaded;

    public static final int ACTION_CLOSE = 3;
    public static final String SP_KEY_FLAG = "oduf";

    public static final int EXPIRE_DAYS = 30;

    private void reset() {
        if (window != null) {
            ViewGroup parent = (ViewGroup) window.getParent();
            if (parent != null) {
                parent.removeView(window);
            }
        }
        window = null;
        webLoaded = false;
        visible = false;
        if (webView != null) {
            webView.setmIWbViewProgListener(null);
        }
        webView = null;
        if (listener != null) {
            // The listener runs once and is then cleared, so a second reset does not run it again.
            listener.perform();
            setListener(null);
        }
        WindowManager2.getInstance().setActionListener(null);
    }

    /**
     * Returns true when it handled the back press. A page with history goes back one step. With no
     * history, a shown window is removed. Otherwise false lets the caller handle the press.
     */
    public boolean handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (window != null && window.isShown()) {
            WindowManager2.getInstance().removeWindow(ACTION_CLOSE, window);
            return true;
        }
        return false;
    }

    public boolean hasBackTarget() {
        // Checks the same conditions as handleBackPressed without acting, so it is true exactly
        // when handleBackPressed would return true.
        return (webView != null && webView.canGoBack())
                || (window != null && window.isShown());
    }

    public void setListener(Performable listener) {
        this.listener = listener;
    }
}
