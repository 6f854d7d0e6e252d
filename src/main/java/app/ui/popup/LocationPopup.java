/*
 * Wrap-content popup placed at absolute window offsets through showAt, and dismissed by any
 * touch-down while it is showing.
 */
package app.ui.popup;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BasePopupWindow2;

/**
 * 文件描述：定位
 */
public class LocationPopup extends BasePopupWindow2 {

    public LocationPopup(View v) {
        super(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        onAnchorClicked(v);
    }

    @Override
    public void onAnchorClicked(View v) {
        // -1 selects the platform's default popup animation; only the one-argument constructor
        // runs this.
        setAnimationStyle(-1);
    }

    @Override
    public void onPrepareContent() {

    }

    @Override
    public void onPopupTouch(View v, MotionEvent e) {
        if (isShowing()) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
        }
    }

    public LocationPopup(View v, int width, int height) {
        super(v, width, height);
    }

    public LocationPopup(View v, int width, int height, boolean focusable) {
        super(v, width, height, focusable);
    }

    public void showAt(View v, int x, int y) {
        // With NO_GRAVITY, x and y are offsets from the window's top-left corner.
        super.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
    }

}
