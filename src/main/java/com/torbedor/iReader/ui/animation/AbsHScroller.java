/*
 * Abstract horizontal paging container. A Scroller eased by QUINT_OUT_INTERPOLATOR drives animated
 * scrolls, and computeScroll applies them frame by frame. onInterceptTouchEvent decides when a
 * gesture becomes a horizontal drag from the touch slop and the slope between the down and current
 * points. onTouchEvent then scrolls by finger movement, asks the subclass through canScroll
 * whether each step is allowed, and hands the release to handleTouchUp. scrollState and lastX are
 * shared by the intercept and touch paths.
 */
package com.torbedor.iReader.ui.animation;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.torbedor.iReader.app.APP;

public abstract class AbsHScroller extends ViewGroup {
    public final static int STATE_IDLE = 0;
    public final static int STATE_DRAGGING = 1;
    /**
     * Holds STATE_IDLE or STATE_DRAGGING; any non-idle value makes onInterceptTouchEvent claim the
     * gesture.
     */
    public int scrollState;

    public final static int MODE_FULL = 3;
    /**
     * X of the last handled event; a move's delta is lastX minus the new x, so a positive delta
     * means the finger moved left.
     */
    public float lastX;


    public int touchSlop;
    public int flingThreshold;

    public int screenWidth;
    public int screenHeight;

    /**
     * maxWidth and vMaxLength are set only through the two setters below, and each setter zeroes
     * the other field.
     */
    public int maxWidth;
    public int vMaxLength;
    public int extraSpace;

    public Scroller scroller;
    public static final int SNAP_DP = 16;

    public Point downPoint;
    public Point movePoint;


    public AbsHScroller(Context context) {
        super(context);
        initScroller(context);
    }

    public AbsHScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public AbsHScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    private void initScroller(Context context) {

        scroller = new Scroller(context, QUINT_OUT_INTERPOLATOR);

        //手势相关
        scrollState = STATE_IDLE;
        ViewConfiguration conf = ViewConfiguration.get(context);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 16 dp converted to pixels, e.g. 48 px at density 3.
        flingThreshold = (int) (SNAP_DP * density);
        this.downPoint = new Point();
        this.movePoint = new Point();

        DisplayMetrics dm = APP.getDisplayMetrics(context);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public void computeScroll() {
        // While the animation runs, scrollTo plus postInvalidate lead the framework to call
        // computeScroll again on the next frame, which continues the scroll.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        // Runs on every call, even after the animation ends, and turns off child drawing caches
        // that a drag may have turned on.
        this.setScrollingCacheEnabled(false);
    }

    /****
     * 垂直滑动
     *
     * @param start    开始位置
     * @param distance 滑动距离
     * @param duration 滑动时长
     */
    public void startVerticalScroll(int start, int distance, int duration) {
        // Only y animates; x is passed as 0, so the horizontal offset becomes 0 on the next
        // computeScroll.
        scroller.startScroll(0, start, 0, distance, duration);
        invalidate();
    }

    @Override
    public void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Once a drag has started, every further move is intercepted without rechecking.
        if ((action == MotionEvent.ACTION_MOVE) && (scrollState != STATE_IDLE)) {
            return true;
        }
        final float x = ev.getX();
        final float y = ev.getY();
        boolean isIntercept = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                this.downPoint.x = (int) x;
                this.downPoint.y = (int) y;
                // 如果Scroller没有停止
                if (!scroller.isFinished()) {
                    scrollState = STATE_DRAGGING;
                } else {
                    scrollState = STATE_IDLE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                this.movePoint.x = (int) x;
                this.movePoint.y = (int) ev.getY();
                int d = distance(downPoint, movePoint);
                float s = slope(downPoint, movePoint);

                // Slope is horizontal over vertical travel, so a drag starts only after at least
                // touchSlop pixels of movement that is more than three times as far sideways as
                // vertical, e.g. 30 px across and 5 px down gives 6.
                if ((d >= touchSlop) && (Math.abs(s) > 3.f)) {
                    scrollState = STATE_DRAGGING;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                scrollState = STATE_IDLE;
                break;
        }
        isIntercept = (scrollState != STATE_IDLE);
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        final int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch halts any running animation so the finger takes over from the
                // current offset.
                stopScroll();
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) (lastX - x);

                // The subclass may veto a step; lastX still advances, so vetoed movement is
                // dropped.
                if (canScroll(getScrollX(), getScrollY(), x, y, deltaX)) {
                    scrollBy(deltaX, 0);
                }
                lastX = x;

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Passes the movement since the last recorded x, which is positive when the finger
                // moved right.
                handleTouchUp(action, (int) x, (int) y, (int) (x - lastX));
                resetScrollState();
                break;
            default:
                break;
        }
        return true;
    }

    public void resetScrollState() {
        scrollState = STATE_IDLE;
    }

    /**
     * 手指抬起或取消时调用
     */
    public abstract void handleTouchUp(int action, int x, int y, int deltaX);

    /**
     * 是否可以滚动
     */
    public abstract boolean canScroll(int scrollX, int scrollY, float touchX, float touchY, int deltaX);

    public void setScrollerMaxWidth(int width) {
        vMaxLength = 0;
        maxWidth = width;
    }

    public void setScrollerVMaxLength(int width) {
        vMaxLength = width;
        maxWidth = 0;
    }

    public void setScrollingCacheEnabled(boolean enabled) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View layout = getChildAt(i);
            if (layout.getVisibility() != GONE) {
                layout.setDrawingCacheEnabled(enabled);
            }
        }
    }

    public void stopScroll() {
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * 两点求该线斜率
     */
    private float slope(final Point start, final Point end) {
        // Uses float division, so equal y values give infinity, which passes the > 3 test, or NaN
        // when both deltas are zero, which fails it.
        return (start.x - end.x) / (float) (start.y - end.y);
    }

    /**
     * 两点之间的距离
     */
    private int distance(final Point start, final Point end) {
        final int deltaX = start.x - end.x;
        final int deltaY = start.y - end.y;

        // Euclidean distance truncated to an int, e.g. deltas 3 and 4 give 5.
        return (int) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
    }

    /****
     * 横向滑动
     *
     * @param start    开始位置
     * @param distance 滑动距离
     * @param duration 滑动时长
     */
    public void startHorizontalScroll(int start, int distance, int duration) {
        // Only x animates; y is passed as 0, so the vertical offset becomes 0 while this runs.
        scroller.startScroll(start, 0, distance, 0, duration);
        invalidate();
    }


    public static final Interpolator QUINT_OUT_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float x) {
            // Computes (x-1)^5+1, mapping 0 to 0 and 1 to 1; at 0.5 it is already 0.96875, so most
            // of the movement happens early.
            float i = x - 1;
            return i * i * i * i * i + 1;
        }
    };
}
