/*
 * Full-screen horizontal pager built on AbsHScroller. Children are measured to the container's
 * width and laid out side by side, and scrollIndex selects the page shown. Drags move the content
 * directly while a VelocityTracker records them. On release, handleTouchUp turns the horizontal
 * velocity into a move to the adjacent page or a snap to the nearest page, and scrollToPage
 * animates that change and notifies the ViewChangeListener. Both touch paths also raise the APP
 * scroll-to-right flag, but only on page 0 when the finger moves right.
 */
package com.torbedor.iReader.ui.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import app.ui.listener.ViewChangeListener;

import com.torbedor.iReader.app.APP;

public class ScrollerFullScreenHorizontal extends AbsHScroller {
    /**
     * Set by scrollToPage as soon as its animation starts, not when the animation ends.
     */
    public int scrollIndex;
    /**
     * Count of non-GONE children, recomputed on every layout; paging is inactive when this is 1 or
     * less.
     */
    public int visibleCount;
    public ViewChangeListener changeListener;

    public VelocityTracker velocityTracker;

    public ScrollerFullScreenHorizontal(Context context) {
        super(context);
    }

    public ScrollerFullScreenHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerFullScreenHorizontal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
    public int getScrollIndex() {
        return scrollIndex;
    }
    public int getVisibleCount() {
        return visibleCount;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Cleared at the start of each gesture and raised again only by a rightward move
                // on page 0.
                APP.setEnableScrollToRight(false);
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) (lastX - x);
                lastX = x;
                APP.setEnableScrollToRight(scrollIndex == 0 && deltaX < 0);
                break;
            default:
                break;
        }
        // The base class still decides interception; this override only updates lastX and the
        // flag.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int left = 0;
        int right = 0;
        visibleCount = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (null != child && child.getVisibility() != GONE) {
                int measuredWidth = child.getMeasuredWidth();

                if (this.maxWidth == 0) {
                    // When no width was set, half the first visible child's width becomes
                    // maxWidth, e.g. 540 for a 1080 px page; it serves as both the snap offset and
                    // the fling speed threshold.
                    maxWidth = measuredWidth >> 1;
                }

                right = left + measuredWidth;

                // Children sit edge to edge from x 0, and the scroll offset, not the layout
                // position, selects the visible page.
                child.layout(left, 0, right, child.getMeasuredHeight());
                visibleCount++;
                left = right;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child gets the container's own specs, so every page is as wide as the
            // container.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }

        // Reapplies the current page's offset after measuring, so a size change keeps the same
        // page on screen.
        this.scrollTo(scrollIndex * width, 0);
    }

    @Override
    public boolean canScroll(int scrollX, int scrollY, float touchX, float touchY, int deltaX) {
        // Blocks moving toward the start at offset 0 and moving past the start of the last child,
        // e.g. past 2160 with 3 children on a 1080 px screen.
        if (scrollX <= 0 && deltaX < 0) {
            return false;
        } else if (scrollX >= (getChildCount() - 1) * screenWidth && deltaX > 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        final int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The down event is recorded only when a new tracker is created here.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                }

                if (!scroller.isFinished()) {
                    stopScroll();
                }

                lastX = x;
                APP.setEnableScrollToRight(false);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) (lastX - x);
                setScrollingCacheEnabled(true);

                // With one page or none, moves scroll nothing, but the flag below is still
                // updated.
                if (visibleCount > 1) {
                    if (canScroll(getScrollX(), getScrollY(), x, y, deltaX)) {
                        // lastX advances only when a step is allowed, so movement blocked at an
                        // edge carries into the next delta.
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        }
                        velocityTracker.addMovement(ev);
                        lastX = x;
                        scrollBy(deltaX, 0);
                    }
                }
                APP.setEnableScrollToRight(scrollIndex == 0 && deltaX < 0);
                break;

            // ACTION_CANCEL snaps to the nearest page, resets scrollState and releases the
            // tracker.
            case MotionEvent.ACTION_CANCEL:
                if (visibleCount > 1) {
                    snapToNearestPage();
                }
                resetScrollState();
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_UP:
                int xVelocity = 0;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // Velocity is in pixels per second and is positive when the finger moved
                    // right.
                    velocityTracker.computeCurrentVelocity(1000);
                    xVelocity = (int) velocityTracker.getXVelocity();
                }
                if (visibleCount > 1) {
                    handleTouchUp(action, (int) x, (int) y, xVelocity);
                }
                resetScrollState();
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    public void setOnChangeViewListener(ViewChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void snapToNearestPage() {
        // Adding maxWidth before the integer division rounds to the nearest page when maxWidth is
        // half a page, e.g. with 1080 px pages, scrollX 600 gives page 1 and 500 gives page 0.
        int scrollX = getScrollX() + maxWidth;
        scrollToPage(scrollX / screenWidth);
    }

    public void scrollToPage(int pageIndex) {
        // Clamps to existing pages, e.g. -1 becomes 0, and 5 becomes 2 with 3 pages.
        pageIndex = Math.max(0, Math.min(pageIndex, visibleCount - 1));
        final int scrollX = getScrollX();
        if (scrollX != screenWidth * pageIndex) {
            final int delta = (getWidth() * pageIndex - scrollX);

            // The duration equals the distance in milliseconds, so a full 1080 px page takes 1080
            // ms.
            startHorizontalScroll(scrollX, delta, Math.abs(delta));
            scrollIndex = pageIndex;
            if (changeListener != null) {
                changeListener.onViewChanged(scrollIndex, getChildAt(scrollIndex));
            }
        } else {
            if (changeListener != null) {
                // Staying on the same page reports a reselection, except when the offset is 0.
                if (scrollX != 0)
                    changeListener.onViewReselected(getChildAt(scrollIndex));
            }
        }
    }

    @Override
    public void handleTouchUp(int action, int x, int y, int lastSpeed) {
        // A rightward fling faster than maxWidth px/s goes back one page and a leftward one goes
        // forward one page; at the first or last page, or below that speed, the pager snaps to the
        // nearest page instead.
        if (lastSpeed > maxWidth) {
            if (scrollIndex > 0) {
                int pageIndex = scrollIndex - 1;
                scrollToPage(pageIndex);
                return;
            }
        }
        if (lastSpeed < -maxWidth) {
            if (scrollIndex < visibleCount - 1) {
                int pageIndex = scrollIndex + 1;
                scrollToPage(pageIndex);
                return;
            }
        }
        snapToNearestPage();
    }
}
