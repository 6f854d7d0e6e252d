/*
 * Resizes an activity's content view to the window's visible height while the soft keyboard is up,
 * and back to full height when it is down. attach builds an instance that registers a global
 * layout listener on the first child of android.R.id.content. Every layout pass then calls
 * adjustLayout through triggerResize. detach unregisters the listener and drops the view
 * references, after which the instance does nothing.
 */
package app.login;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

    public View contentView;

    public FrameLayout.LayoutParams contentParams;

    /**
     * Starts at 0; any pass whose visible height equals the last applied value is skipped.
     */
    public int lastVisibleHeight;

    public SoftKeyboardResizer(Activity activity) {
        if (activity == null)
            return;

        try {
            FrameLayout content = activity.findViewById(android.R.id.content);
            contentView = content.getChildAt(0);
            // The listener is added before the params cast, so if the cast fails it stays
            // registered but adjustLayout returns early because contentParams is null.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        } catch (Exception e) {

        }
    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        public void onGlobalLayout() {
            try {
                triggerResize(SoftKeyboardResizer.this);
            } catch (Exception e) {
            }
        }
    };

    private void adjustLayout() throws Exception {
        if (contentView == null || contentParams == null) return;

        int visibleHeight = getVisibleHeight();

        if (visibleHeight == lastVisibleHeight)
            return;

        int rootViewHeight = contentView.getRootView().getHeight();
        int heightDiff = rootViewHeight - visibleHeight;

        // The keyboard counts as open when more than a quarter of the root is hidden. Root 2000
        // and visible 1200 give a difference of 800, which is more than 500, so the height becomes
        // 1200; visible 1900 gives 100, so the height becomes 2000.
        if (heightDiff > rootViewHeight / 4) {
            // 键盘弹出，设置预留键盘高度
            contentParams.height = visibleHeight;
        } else {
            // 键盘收起，设置高度为全部
            contentParams.height = rootViewHeight;
        }
        contentView.requestLayout();
        lastVisibleHeight = visibleHeight;
    }

    public static void triggerResize(SoftKeyboardResizer r) throws Exception {
        r.adjustLayout();
    }

    // 获取contentView可视区域的高度
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public static SoftKeyboardResizer attach(Activity activity) {
        return new SoftKeyboardResizer(activity);
    }

    public void detach() {
        try {
            if (contentView != null) {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                contentView = null;
            }
            contentParams = null;
        } catch (Exception e) {

        }
    }
}
