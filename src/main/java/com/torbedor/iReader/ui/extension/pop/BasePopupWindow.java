/*
 * A PopupWindow whose show calls are guarded and deferred. They return at once when the anchor is
 * null or belongs to a finishing Activity. Otherwise the real show is posted to the anchor's
 * message queue. When that runnable runs, the window is skipped if it is already showing, and
 * NightThemeManager.wrapWithNightView is then applied to the content view.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedor.iReader.theme.NightThemeManager;

public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow() {
        super();
    }

    public BasePopupWindow(View contentView) {
        super(contentView);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * A null anchor blocks showing. Anchors whose context is not an Activity pass, since there is
     * no finishing state to check.
     */
    private boolean checkIsShowAble(final View anchor) {
        boolean isShow = true;
        if (anchor != null) {
            if (anchor.getContext() instanceof Activity) {
                if (((Activity) anchor.getContext()).isFinishing()) {
                    isShow = false;
                }
            }
        } else {
            isShow = false;
        }
        return isShow;
    }

    /**
     * Any exception from PopupWindow.showAtLocation is printed rather than propagated to the
     * posted runnable.
     */
    private void showAtLocationWithCatch(View anchor, int gravity, int x, int y) {
        try {
            if (isShowing()) {
                return;
            }
            // 内容视图已有父布局时先移除
            if (getContentView().getParent() instanceof ViewGroup) {
                ((ViewGroup)getContentView().getParent()).removeView(getContentView());
            }
            super.showAtLocation(anchor, gravity, x, y);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void showAsDropDown(final View anchor, final int xOffset, final int yOffset, final int gravity) {
        if (!checkIsShowAble(anchor)) {
            return;
        }

        // Posting delays the show until the anchor's current message has been processed, so the
        // state is checked again inside.
        anchor.post(() -> {
            if (isShowing()) {
                return ;
            }

            // The gravity overload of showAsDropDown exists from API 19. Older versions drop the
            // gravity argument.
            if (Build.VERSION.SDK_INT >= 19) {
                super.showAsDropDown(anchor, xOffset, yOffset, gravity);
            } else {
                super.showAsDropDown(anchor, xOffset, yOffset);
            }
            NightThemeManager.wrapWithNightView(getContentView());
        });
    }

    @Override
    public void showAtLocation(final View anchor, final int gravity, final int x, final int y) {
        if (!checkIsShowAble(anchor)) {
            return;
        }
        anchor.post(() -> {
            // Checked again at run time because the Activity may have started finishing between
            // the post and its execution.
            if (getContentView() != null
                    && getContentView().getContext() instanceof Activity
                    && ((Activity) getContentView().getContext()).isFinishing()) {
            } else {
                showAtLocationWithCatch(anchor, gravity, x, y);
            }

            NightThemeManager.wrapWithNightView(getContentView());
        });
    }
}
