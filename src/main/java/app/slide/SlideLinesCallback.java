/*
 * Callback handed a list of parsed side-menu lines.
 */
package app.slide;

import java.util.ArrayList;

/**
 * 新侧边栏解析回调
 * <p/>
 */
public interface  SlideLinesCallback {
    void onSlideLinesLoaded(ArrayList<SlideLine> slideLines);

}
