package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * A reader window that shows one view (a bubble) at a place on the page: left x, top y, width and
 * height in pixels. It grows from its pivot (fractions of its size) when it opens.
 */
public class WindowSite extends AbsWindow {
    public View mBodyView;
    public int mX, mY, mWidth, mHeight;
    public float mPivotX = 0.5f, mPivotY;

    public WindowSite(Context context, int x, int y, int width, int height) {
        super(context);
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public void setBodyView(View view) {
        mBodyView = view;
    }

    /** pivotY: 0 when the bubble hangs below its anchor, 1 when it sits above; pivotX: the anchor's place across it. */
    public void setWindowPivotY(float pivotY, float pivotX) {
        mPivotY = pivotY;
        mPivotX = pivotX;
    }

    @Override
    public void build(int windowId) {
        super.build(windowId);
        if (mBodyView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mWidth, mHeight > 0 ? mHeight : LayoutParams.WRAP_CONTENT);
        lp.leftMargin = mX;
        lp.topMargin = mY;
        addView(mBodyView, lp);
    }

    @Override
    public void onEnterAnimation() {
        if (mBodyView != null) {
            Animation grow = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, mPivotX, Animation.RELATIVE_TO_SELF, mPivotY);
            grow.setDuration(150);
            mBodyView.startAnimation(grow);
        }
    }

    @Override
    public boolean contains(float x, float y) {
        int height = mHeight > 0 || mBodyView == null ? mHeight : mBodyView.getHeight();
        return x >= mX && x <= mX + mWidth && y >= mY && y <= mY + height;
    }

    @Override
    public void onCloseAnimation() {
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(150);
        onCloseAnimation(mBodyView, fade);
    }
}
