package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Swipe-back layout: wraps a screen's content (an activity's or a fragment page's) and lets a
 * drag from the tracked edge slide it away. Sliding it past a third of the width closes the
 * screen: an activity finishes, a page is closed like a back press.
 */
public class GuestureLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private final Interpolator interpolator;
    private Activity activity;
    private boolean fragmentPage;
    private View content;
    private boolean enableGesture = true;
    private int edgeFlags = ViewDragHelper.EDGE_LEFT;
    private boolean closing;

    public GuestureLayout(Context context) {
        this(context, null);
    }

    public GuestureLayout(Context context, Interpolator interpolator) {
        super(context);
        this.interpolator = interpolator;
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** Moves the activity's content view into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (decorChild == null || decorChild == this) {
            return;
        }
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    /** Wraps a fragment page's view; returns the view to use as the page's content. */
    public View attachFragment(Activity activity, View view) {
        this.activity = activity;
        this.fragmentPage = true;
        addView(view);
        content = view;
        return this;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** @param edgeFlags ViewDragHelper edge flags, 1 for the left edge. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** Slides the content out and then closes the screen. */
    public void scrollToFinish() {
        if (content == null) {
            closeHost();
            return;
        }
        if (dragHelper.smoothSlideViewTo(content, getWidth(), content.getTop())) {
            closing = true;
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            closeHost();
        }
    }

    /** Closes the page with the layout's slide-out animation. */
    public void close() {
        if (content == null || getWidth() == 0) {
            closeHost();
            return;
        }
        content.animate().translationX(getWidth()).setInterpolator(interpolator)
                .withEndAction(this::closeHost).start();
    }

    private void closeHost() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (fragmentPage) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture) {
            return super.onInterceptTouchEvent(ev);
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return enableGesture && child == content && dragHelper.isEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean finish = releasedChild.getLeft() > getWidth() / 3 || xvel > dragHelper.getMinVelocity() * 8;
            closing = finish;
            dragHelper.settleCapturedViewAt(finish ? getWidth() : 0, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && closing && content != null && content.getLeft() >= getWidth()) {
                closing = false;
                closeHost();
            }
        }
    }
}
