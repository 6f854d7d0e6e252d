package app.window;

import com.torbedor.iReader.bookCityWindow.WindowWebView;

/**
 * The meaning of extra depends on what. The MODE values match those in ShowStateListener.
 */
public interface WebWindowListener {

    /**
     * 当前状态在书城 窗口 个人中心
     */
    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int MODE_THREE = 3;
    int MODE_FOUR = 4;

    /**
     * 操作WebWindow 不同情况做不同选择
     * @param windowWebView 当前的WebWindow
     * @param what 做到何种操作
     * @param extra 操作传入的参数
     */
    void onWindowEvent(WindowWebView windowWebView,int what,Object extra);

}
