/*
 * Shows adapter items as a vertical strip of child views, each sized to the view width times the
 * zoom factor with its height kept in its LayoutParams aspect ratio, and reuses views that leave
 * the screen. Touches move through idle, touch, drag and scale modes: drags and flings go through
 * applyScroll, pinches and double-tap zoom go through applyScale, and both shift the children,
 * then recycleOffscreen and fillBelow/fillAbove keep the screen covered. The inner FlingAnimator
 * holds three motions (a timed scale change, a timed offset scroll and a friction fling), and
 * dispatchDraw advances whichever is running on each frame, with the invalidate of each step
 * asking for the next frame. Positions are kept as contentTop/contentLeft plus scrollOffset, and
 * the first child's top minus scrollOffset gives the content origin that the scroll bounds use.
 * Scroll state and the visible range go to a ScrollListener, and reaching the top or bottom edge
 * is reported to a ProgressCallback.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback4.PageLoadListener;
import app.callback4.ProgressCallback;
import app.config3.ReadViewHelper;
import app.cartoon.download.TapGestureDetector;

/**
 * Vertically scrolling list of cartoon pages that supports pinch and double tap zoom.
 */
public class CartoonListView extends AdapterView<Adapter> implements PageLoadListener {

    /**
     * Pinches may shrink the scale to MIN_PINCH_SCALE and grow it without limit, but on release
     * snapScale animates any scale below DEFAULT_SCALE back up to it and any scale above MAX_SCALE
     * down to it.
     */
    public static final float MAX_SCALE = 3f;
    public static final float DEFAULT_SCALE = 1f;
    public static final float MIN_PINCH_SCALE = .8f;
    public static final float SCALE_BOUNCE = 1.5f;

    /**
     * Passed to VelocityTracker.computeCurrentVelocity, so fling velocities are in pixels per
     * second.
     */
    public static final int VELOCITY_UNIT_TIME = 1000;
    public static final int NO_POSITION = -1;
    /**
     * DIRECTION_DOWN makes attachChild insert at index 0 (fillAbove uses it); any other value,
     * such as DIRECTION_UP from fillBelow, appends at the end.
     */
    public static final int DIRECTION_UP = 0;
    public static final int DIRECTION_DOWN = 1;
    /**
     * A gesture goes IDLE -> TOUCH on down, TOUCH -> DRAG once the slop is passed, and any mode ->
     * SCALE on a second pointer; releaseTouch and endPointer return it to IDLE.
     */
    public static final int MODE_IDLE = 0;
    public static final int MODE_TOUCH = 1;
    public static final int MODE_DRAG = 2;
    public static final int MODE_SCALE = 3;

    /**
     * Replaced with a fresh instance by setAdapter, which drops any running animation.
     */
    public FlingAnimator flinger;
    /**
     * Adapter positions of the first and last attached children. With no children, lastPosition is
     * set to firstPosition - 1 so that the pre-increment in fillBelow attaches firstPosition
     * first.
     */
    public int firstPosition;
    /**
     * The last position shown
     */
    public int lastPosition;
    /**
     * Children are laid out from contentTop + scrollOffset; contentLeft is the shared left edge of
     * every child and is kept between getWidth() * (1 - scale) and 0 while zoomed in.
     */
    public int contentTop;
    public int contentLeft;
    /**
     * Offset from top of views that included the divider height
     */
    public int scrollOffset;
    public Adapter adapter;
    /**
     * Set by the data observer; onLayout then discards the attached children and rebuilds from the
     * first child's top before clearing it.
     */
    public boolean dataChanged;
    /**
     * Split into equal top and bottom padding on each attached child in attachChild.
     */
    public int dividerHeight;
    public AdapterDataObserver dataObserver;
    public int itemCount;
    /**
     * One of the MODE_* values; applyScroll uses it to pick the reported scroll state and to skip
     * scrolling during a pinch.
     */
    public int touchMode = MODE_IDLE;
    public int touchSlop;
    /**
     * Down point of the gesture; beginDrag moves it to where the slop was passed, so the drag
     * starts from zero offset instead of jumping by the slop distance.
     */
    public int downX;
    public int downY;
    /**
     * The absolute top position of the first item in current view.
     */
    public int anchorOffset;
    /**
     * Horizontal base for applyScroll, captured together with anchorOffset.
     */
    public int startLeft;
    /**
     * Finger distance and scale when the pinch began; handlePinch scales scaleStart by the ratio
     * of the current distance to spanStart.
     */
    public float spanStart;
    public float scaleStart;
    /**
     * Current zoom factor; every child is measured to getWidth() * scale pixels wide.
     */
    public float scale;
    /**
     * Point the zoom stays anchored to, set from the pinch midpoint or from the double-tap
     * position in onProgress.
     */
    public int focusX;
    public int focusY;
    /**
     * Allocated on first use and reused by findChildAt, so hit tests create no garbage.
     */
    public Rect hitRect;
    public VelocityTracker velocityTracker;
    /**
     * Views removed by recycleOffscreen or onConfigurationChanged, handed back to the adapter as
     * convertView in first-in first-out order.
     */
    public final ArrayList<View> recycledViews = new ArrayList<View>();
    public TapGestureDetector gestureDetector;
    public ScrollListener scrollListener;
    /**
     * Starts at -1, which matches no STATE_* value, so the first state passed to setScrollState is
     * always reported.
     */
    public int lastScrollState = -1;
    /**
     * Gets onPrepare when a scroll pushes past the top edge and onFinish when it pushes past the
     * bottom edge.
     */
    public ProgressCallback overScrollListener;

    public CartoonListView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Returns the oldest recycled view, or null when none is left, in which case the adapter
     * receives a null convertView.
     */
    private View getCachedView() {
        if (recycledViews.size() != 0) {
            return recycledViews.remove(0);
        } else {
            return null;
        }
    }

    /**
     * Scrolls the views a certain distance on the screen by starting an animation
     */
    private void scrollListBy(int scrollDistance, int duration) {
        // endPos is one past the adapter position of the last attached child, so endPos ==
        // itemCount means the last item is on screen.
        int startPos = firstPosition;
        int childCount = getChildCount();
        int endPos = startPos + childCount;
        int listHeight = getHeight();

        // No animation starts for a zero distance, an empty adapter or list, or when the list
        // already rests flush against the top (downward distance) or the bottom (upward distance).
        boolean cannotFling = scrollDistance == 0 || itemCount == 0 || childCount == 0
            // Check to see if we've reached the top of the list already
            || ((startPos == 0) && (getChildAt(0).getTop() == 0) && (scrollDistance > 0))
            // Check to see if we've reached the bottom of the list already
            || ((endPos == itemCount) && (getChildAt(childCount - 1).getBottom() == listHeight) && (scrollDistance < 0));
        if (cannotFling) {
            // The same edge tests are repeated so the over-scroll listener can tell which edge was
            // hit; the empty and zero cases reach neither branch and just return.
            if ((startPos == 0) && (getChildAt(0).getTop() == 0) && (scrollDistance > 0)) {
                if (overScrollListener != null) {
                    overScrollListener.onPrepare();
                }
            } else if ((endPos == itemCount) && (getChildAt(childCount - 1).getBottom() == listHeight)
                && (scrollDistance < 0)) {
                if (overScrollListener != null) {
                    overScrollListener.onFinish();
                }
            }
            return;
        }

        // The animation starts from the current content origin; advanceFling measures its delta
        // from this value.
        flinger.currentPosition = getChildAt(0).getTop() - scrollOffset;

        // Keeps the first item from moving below the top: with the first child at -40 and a
        // distance of 100, the distance becomes 40 and the top lands at 0.
        if (startPos == 0 && scrollDistance > 0 && getChildAt(0).getTop() + scrollDistance > 0) {
            scrollDistance = -getChildAt(0).getTop();
        } else if (endPos == itemCount - 1 && scrollDistance < 0) {
            if (getChildAt(childCount - 1).getBottom() + scrollDistance > getHeight()) {
                scrollDistance = getHeight() - getChildAt(childCount - 1).getBottom();
            }
        }

        // The invalidate triggers dispatchDraw, which calls advanceFling each frame until the
        // animation is finished.
        flinger.startOffsetScroll(scrollDistance, duration);
        invalidate();

    }

    /**
     * Animates a scroll of the list by the given distance when no scroll animation is running.
     */
    public void animateScrollBy(int distance, int duration) {
        // Needs at least one child to read the content origin from.
        if (getChildCount() < 1) {
            return;
        }
        // Clears any fling velocity so that the fling branch of dispatchDraw does not compete with
        // the timed scroll.
        flinger.resetVelocity();
        if (flinger.isFinished()) {
            // Bases for applyScroll are captured here because advanceFling delivers the distance
            // moved since the start, not since the last frame.
            anchorOffset = getChildAt(0).getTop() - scrollOffset;
            startLeft = contentLeft;
            scrollListBy(distance, duration);
        }
    }

    /**
     * Add the scroll to the currently visible views
     */
    private void applyScroll(int amountX, int amountY) {

        // Bounds are refreshed from the current children before clamping, so they track items
        // being attached and removed.
        updateScrollBounds();

        // No scrolling while pinching or while a scale animation is running.
        if ((touchMode == MODE_SCALE) || !flinger.isSettled()) {
            return;
        }

        // Horizontal position is clamped to the zoomed width: at width 1080 and scale 2 it stays
        // in -1080..0, so startLeft -500 with amountX -700 gives -1200, clamped to -1080.
        int left = startLeft + amountX;
        left = (int) (Math.max(left, getWidth() - scale * getWidth()));
        left = Math.min(left, 0);

        // Vertical position is clamped to the flinger bounds that updateScrollBounds set.
        int top = anchorOffset + amountY;
        top = (int) Math.min(flinger.getMaxPosition(), Math.max(top, flinger.getMinPosition()));

        // Children are moved by the change from the current content position, not by the whole
        // amount, since they already sit at the old position.
        int topOffset = top - contentTop;
        int leftOffset = left - contentLeft;

        int bottom = contentTop;

        contentTop = top;
        contentLeft = left;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (leftOffset != 0) {
                v.offsetLeftAndRight(leftOffset);
            }
            if (topOffset != 0) {
                v.offsetTopAndBottom(topOffset);
            }
            bottom += v.getHeight();
        }
        bottom = contentTop;
        // With no children left, filling starts from contentTop with no offset.
        if (getChildCount() == 0) {
            fillBelow(bottom, 0);
        } else {
            // offset is the gap between contentTop and the origin implied by the first child;
            // after the shift above the two normally agree, and the recycle and fill edge tests
            // add it to every child edge.
            int offset = getChildAt(0).getTop() - scrollOffset;
            offset = contentTop - offset;
            recycleOffscreen(offset);
            fillViews(offset);
        }

        // Listeners get the new first position and child count after the recycle and fill.
        notifyScroll();

        // Movement without a finger down is reported as a fling; movement during touch, drag or
        // scale is reported as a touch scroll.
        switch (touchMode) {
            case MODE_IDLE:
                setScrollState(ScrollListener.STATE_FLING);
                break;
            case MODE_TOUCH:
            case MODE_DRAG:
            case MODE_SCALE:
                setScrollState(ScrollListener.STATE_TOUCH_SCROLL);
                break;
        }

        invalidate();

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Runs the animation step for this frame before drawing the children, so each frame draws
        // the positions the step just produced.
        int childCount = getChildCount();
        if (childCount > 0) {

            // A running scale animation applies the ratio between its previous and current values,
            // so the zoom grows by small steps around the focus point.
            if (flinger.advanceScale()) {
                applyScale(flinger.previousValue, flinger.scaleValue);
            }

            // The timed offset scroll only moves while no scale animation is running.
            if (flinger.isSettled()) {
                if (flinger.advanceFling()) {
                    applyScroll(0, flinger.delta);
                }
            }

            // The friction fling moves only while both timed animations are done and the velocity
            // is still at least 50 px/s; anchorOffset is taken from the current origin, so
            // applyScroll lands the content on the fling's position.
            if (flinger.isSettled() && flinger.isFinished() && !flinger.isSlow()) {
                anchorOffset = getChildAt(0).getTop() - scrollOffset;
                flinger.advanceFrame(SystemClock.uptimeMillis());
                applyScroll((int) (flinger.getOffsetX() - startLeft), (int) flinger.getOffsetY() - anchorOffset);
            }

            // Idle is reported once no finger is down and all three motions have stopped.
            if ((touchMode == MODE_IDLE) && flinger.isSettled() && (flinger.isSlow()) && flinger.isFinished()) {
                setScrollState(ScrollListener.STATE_IDLE);
            }

        }

        // Children are drawn after the step so this frame shows the new positions.
        super.dispatchDraw(canvas);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A configuration change resets the content to the top of firstPosition and rebuilds every
        // child on the next layout.
        contentTop = scrollOffset = 0;

        if (itemCount <= 0) {
            // With no items, lastPosition ends at -1 so fillBelow would start from position 0.
            lastPosition = firstPosition = 0;
            lastPosition = -1;
        } else {
            // Keeps firstPosition within 0..itemCount-1 in case the count shrank.
            firstPosition = Math.min(itemCount - 1, Math.max(firstPosition, 0));
            lastPosition = firstPosition - 1;
        }
        // Bounds are lifted until updateScrollBounds recomputes them from the new children.
        flinger.setMaxPosition(Float.MAX_VALUE);
        flinger.setMinPosition(-Float.MAX_VALUE);

        int childCount = getChildCount();
        if (childCount > 0) {
            // Old children go to the recycle list so fillBelow can reuse them as convertViews.
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                recycledViews.add(child);
            }
        }
        removeAllViewsInLayout();
        requestLayout();
        notifyScroll();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Nothing is laid out until an adapter is set.
        if (adapter == null) {
            return;
        }
        int anchor = contentTop;
        // After a data change, rebuilding starts from where the first child was, and the old
        // children are dropped instead of recycled.
        if (dataChanged) {
            if (getChildCount() > 0) {
                anchor = getChildAt(0).getTop();
            }
            removeAllViewsInLayout();
        }
        int bottomOffset = 0;

        // An empty list is filled downward from the anchor; otherwise offscreen children are
        // dropped and gaps filled on both sides.
        if (getChildCount() == 0) {
            fillBelow(anchor, bottomOffset);
        } else {
            int offset = getChildAt(0).getTop() - scrollOffset;

            offset = contentTop - offset;
            recycleOffscreen(offset);
            fillViews(offset);
        }
        // Every child is measured and positioned again, so scale changes since the children were
        // attached take effect.
        layoutChildren();
        invalidate();
        dataChanged = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        gestureDetector.updateScreenMetrics();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no children lets the touch go to other views.
        if (getChildCount() == 0) {
            return false;
        }

        // The tap detector sees each event first; its result tells beginTouch whether the tap is
        // one that should keep a running scale animation going.
        boolean gestureResult = gestureDetector.onTouchEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                beginTouch(event, gestureResult);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                beginScale(event);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                endPointer(event);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (touchMode == MODE_TOUCH) {
                    // Stays in MODE_TOUCH until the finger leaves the touch slop square around the
                    // down point.
                    boolean dragSlopPassed = beginDrag(event);
                } else if (touchMode == MODE_DRAG) {
                    velocityTracker.addMovement(event);
                    // Offsets from the down point are cumulative; applyScroll adds them to the
                    // bases captured on ACTION_DOWN.
                    applyScroll((int) event.getX() - downX, (int) event.getY() - downY);
                } else if (touchMode == MODE_SCALE) {
                    handlePinch(event);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float degree = 0;
                float yVelocity = 0;
                // A plain touch that never became a drag leaves both velocities at 0, so
                // releaseTouch starts no fling.
                if (touchMode == MODE_TOUCH) {

                } else if (touchMode == MODE_DRAG) {
                    velocityTracker.addMovement(event);

                    // The x velocity is stored in degree and passed to releaseTouch as the
                    // horizontal fling velocity.
                    velocityTracker.computeCurrentVelocity(VELOCITY_UNIT_TIME);
                    degree = velocityTracker.getXVelocity();
                    yVelocity = velocityTracker.getYVelocity();
                }
                // A vertical release distance over 50 px whose resulting position reaches a bound
                // is reported as an over-scroll at that edge.
                int distance = (int) event.getY() - downY;
                if (Math.abs(distance) > 50) {
                    float currPosition = anchorOffset + (int) event.getY() - downY;
                    if (currPosition >= flinger.getMaxPosition() && overScrollListener != null) {
                        overScrollListener.onPrepare();
                    } else if (currPosition <= flinger.getMinPosition() && overScrollListener != null) {
                        overScrollListener.onFinish();
                    }
                }
                // releaseTouch ends the gesture, snaps the scale and may start a fling.
                releaseTouch(degree, yVelocity);
                break;
            }
            default: {
                // Every other action, such as cancel, ends the gesture with no fling.
                releaseTouch(0, 0);
                break;
            }
        }

        // All events are consumed once there are children.
        return true;
    }

    /**
     * Sets the adapter, resets the scroll and scale state and removes all views
     */
    @Override
    public void setAdapter(Adapter anAdapter) {
        // The observer is moved to the new adapter so the old one no longer triggers layouts.
        if (adapter != null && dataObserver != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = anAdapter;
        // Recycled views came from the previous adapter and cannot be passed to the new one as
        // convertViews.
        recycledViews.clear();

        if (adapter != null) {
            dataObserver = new AdapterDataObserver();
            adapter.registerDataSetObserver(dataObserver);
            itemCount = adapter.getCount();
        }

        contentLeft = contentTop = scrollOffset = 0;
        // firstPosition is kept, so the new adapter is shown from the same position.
        lastPosition = firstPosition - 1;
        scale = DEFAULT_SCALE;
        anchorOffset = 0;
        flinger = new FlingAnimator();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setSelection(int anInt) {
        // Positions outside 0..count-1, or any position with no adapter, are ignored.
        int myNumItems = adapter == null ? 0 : adapter.getCount();
        if ((anInt >= 0) && (anInt < myNumItems)) {
            // Reset our scrolling position to 0
            contentTop = 0;
            scrollOffset = 0;
            firstPosition = anInt;
            lastPosition = firstPosition - 1;
            anchorOffset = 0;
            flinger.setMaxPosition(Float.MAX_VALUE);
            flinger.setMinPosition(-Float.MAX_VALUE);
            removeAllViewsInLayout();
            requestLayout();
            notifyScroll();
        }
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Return the index of the child that contains the coordinates given.
     *
     * @param x the x screen coordinate of the touch
     * @param y the y screen coordinate of the touch
     * @return the index of the child that contains the coordinates. If no child is found then returns {@value #NO_POSITION}
     */
    private int findChildAt(int x, int y) {
        // Returns the first child whose hit rectangle, in this view's coordinates, contains the
        // point.
        if (hitRect == null) {
            hitRect = new Rect();
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return i;

            }
        }
        return NO_POSITION;
    }

    /**
     * If the drag slop was passed start the drag.
     *
     * @param event the move event
     * @return true if scrolling started false if the touch event didn't move past the drag slop
     */
    private boolean beginDrag(MotionEvent event) {
        // The slop is tested as a square: leaving it on either axis starts the drag.
        if ((int) (event.getX()) < this.downX - this.touchSlop || ((int) (event.getX())) > this.downX + this.touchSlop
            || ((int) (event.getY())) < this.downY - this.touchSlop
            || ((int) (event.getY())) > this.downY + this.touchSlop) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            touchMode = MODE_DRAG;
            return true;
        }
        return false;


    }

    /**
     * Update values used to bound scrolling to the bounds of the content
     */
    private void updateScrollBounds() {
        // Update scroll bounds
        if (adapter == null) {
            // Without an adapter the scroll is not bounded.
            flinger.setMaxPosition(Float.MAX_VALUE);
            flinger.setMinPosition(-Float.MAX_VALUE);
            return;
        }
        // When adapter position 0 is attached, the highest allowed origin is -scrollOffset plus
        // the top inset, so the first item's top can come down no further than the inset; with
        // scrollOffset -1600 and an inset of 0 the bound is 1600.
        if (firstPosition == 0 && getChildCount() > 0) {
            int by = getChildAt(0).getTop();
            int to = getChildAt(0).getTop() - scrollOffset;
            int i = ReadViewHelper.getTopInset(ReadViewHelper.getCartoonOffset());
            flinger.setMaxPosition(to - by + i);
        }
        // When the last adapter item is attached, the lowest allowed origin puts the last child's
        // bottom on the view's bottom edge.
        if (firstPosition + getChildCount() == adapter.getCount()) {
            int childCount = getChildCount();
            if (childCount > 0) {
                int by = getChildAt(childCount - 1).getBottom();
                ;
                int to = getChildAt(0).getTop() - scrollOffset;
                flinger.setMinPosition(to + getHeight() - by);
            }
        }
    }

    private void beginTouch(MotionEvent event, boolean gestureResult) {
        // Any touch first enters MODE_TOUCH; drag or scale start only on later events.
        touchMode = MODE_TOUCH;

        // isMoving returns true only when all three motions are at rest, so a touch that lands
        // while anything is moving cancels the pending click.
        if (!flinger.isMoving()) {
            gestureDetector.cancelClick();
        }

        // A touch that is not a click the detector handles stops every running animation at once.
        if (!gestureResult) { // If not a click or double click with which we settle, we settle on touch
            flinger.resetSettled();
        }
        downX = (int) event.getX();
        downY = (int) event.getY();
        // Bases for the drag are captured from the current content origin.
        anchorOffset = getChildAt(0).getTop() - scrollOffset;
        startLeft = contentLeft;
        // A new tracker is obtained for each gesture and released in releaseTouch.
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    private void beginScale(MotionEvent event) {
        // A second finger stops any animation; the pinch is then driven from handlePinch.
        flinger.resetSettled();
        int x1, y1, x2, y2;
        x1 = (int) event.getX();
        y1 = (int) event.getY();
        if (event.getPointerCount() > 1) {
            x2 = (int) event.getX(1);
            y2 = (int) event.getY(1);
            focusX = (x1 + x2) / 2;
            focusY = (y1 + y2) / 2;
            // Focus is the midpoint of the two fingers and the span is their straight-line
            // distance; with one pointer reported, the previous values stay.
            spanStart = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        }
        // handlePinch scales relative to the scale at this moment.
        scaleStart = scale;
        touchMode = MODE_SCALE;

        // Records a pinch zoom analytics event with tg 0; onProgress sends tg 1.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tg", String.valueOf(0));
        BEvent.event("picScaling", map);
    }

    private void releaseTouch(float xVelocity, float yVelocity) {
        // The tracker is released here on every path that ends a gesture.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        touchMode = MODE_IDLE;

        // An out-of-range scale starts its snap animation, which clears settled, so no fling
        // starts on that release.
        snapScale();

        // A fling begins from the current content position with the release velocities; the first
        // frame is applied at once so movement starts on release.
        if ((flinger.isSettled()) && (xVelocity != 0 || yVelocity != 0)) {
            long uptime = SystemClock.uptimeMillis();
            flinger.setFlingState(contentLeft, xVelocity, contentTop, yVelocity, uptime);
            anchorOffset = getChildAt(0).getTop() - scrollOffset;
            flinger.advanceFrame(SystemClock.uptimeMillis());
            applyScroll((int) (flinger.getOffsetX() - startLeft), (int) flinger.getOffsetY() - anchorOffset);
        }
    }

    private void snapScale() {
        // Below 1 the scale animates up to 1 over 400 ms; above 3 it animates down to 3; values in
        // between are kept.
        if (scale < DEFAULT_SCALE) {
            flinger.scaleValue = scale;
            flinger.startScroll(DEFAULT_SCALE - scale, 400);
            invalidate();
        } else if (scale > MAX_SCALE) {
            flinger.scaleValue = scale;
            flinger.startScroll(MAX_SCALE - scale, 400);
            invalidate();
        }
    }

    /**
     * Lifting one of two fingers ends the pinch without starting a fling.
     */
    private void endPointer(MotionEvent event) {
        touchMode = MODE_IDLE;
        snapScale();
    }

    private void handlePinch(MotionEvent event) {
        int x1, y1, x2, y2;
        x1 = (int) event.getX();
        y1 = (int) event.getY();
        if (event.getPointerCount() > 1) {
            x2 = (int) event.getX(1);
            y2 = (int) event.getY(1);

            // Scale follows the finger distance ratio: scaleStart 1 with the span growing from 200
            // to 300 px gives 1.5.
            float dist = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
            float oldScale = scale;
            float newScale = scaleStart * (dist / spanStart);

            // Only the lower limit is enforced while pinching; snapScale handles the upper one on
            // release.
            if (newScale < MIN_PINCH_SCALE) {
                newScale = MIN_PINCH_SCALE;
            }

            applyScale(oldScale, newScale);
        }
    }

    private void applyScale(float oldScale, float newScale) {

        // Bounds are lifted because the content height changes with the scale; applyScroll
        // recomputes them next time.
        flinger.setMaxPosition(Float.MAX_VALUE);
        flinger.setMinPosition(-Float.MAX_VALUE);
        int childCount = getChildCount();
        if (childCount < 1) {
            return;
        }

        // Disable scaling swipe and just auto scale
        if (!flinger.isSlow()) {
            // Zoom is also skipped while a fling still moves faster than 50 px/s on either axis.
            return;
        }

        // Positions are scaled about the focus point so the content under it stays in place:
        // contentTop 0, focusY 400, 1 to 1.5 gives -200.
        float difference = newScale / oldScale;

        contentTop = (int) (difference * (contentTop - focusY) + focusY);
        contentLeft = (int) (difference * (contentLeft - focusX) + focusX);
        // scrollOffset is a sum of child heights, so it scales with them.
        scrollOffset *= difference;

        scale = newScale;
        // Below scale 1 the content is centred: width 1080 at scale 0.8 gives contentLeft 108;
        // otherwise contentLeft is clamped to width * (1 - scale)..0.
        if (newScale < 1) {
            contentLeft = (int) (getWidth() * (1 - scale) / 2);
        } else {
            contentLeft = (int) Math.min(0, Math.max(contentLeft, getWidth() * (1 - newScale)));
        }

        // If zooming opened a gap above the first item or below the last one, the content is moved
        // to close it.
        if (firstPosition == 0) {
            int top = getChildAt(0).getTop();
            if (top > 0) {
                contentTop -= top;
            }
        } else if (lastPosition == adapter.getCount() - 1) {
            int bottom = getChildAt(childCount - 1).getBottom();
            if (bottom < getHeight()) {
                contentTop += getHeight() - bottom;
            }
        }

        // Children are measured and placed one after another from the new origin at the new width.
        int Y = contentTop + scrollOffset;
        int measureWidth = (int) (getWidth() * scale);

        childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            // Height keeps the LayoutParams aspect ratio: width 800 and height 1200 laid out at
            // 1080 px gives 1200 * 1080 / 800 = 1620; LayoutParams.width must not be 0.
            int h = v.getLayoutParams().height * measureWidth / v.getLayoutParams().width;
            int w = (int) (getWidth() * scale);
            v.measure(MeasureSpec.EXACTLY | w, MeasureSpec.EXACTLY | h);
            v.layout(contentLeft, Y, contentLeft + w, Y + h);
            Y += h;
        }

        // Children that the zoom pushed off screen are recycled and gaps are filled.
        int offset = getChildAt(0).getTop() - scrollOffset;
        offset = contentTop - offset;
        recycleOffscreen(offset);
        fillViews(offset);
        invalidate();
    }


    /**
     * The new listener is told the current range straight away.
     */
    public void setOnScrollListener(ScrollListener l) {
        scrollListener = l;
        notifyScroll();
    }

    /**
     * Reports the first adapter position, the number of attached children and the adapter count.
     */
    public void notifyScroll() {
        if (scrollListener != null) {
            scrollListener.onScroll(this, firstPosition, getChildCount(), itemCount);
        }
    }

    public void setScrollState(int state) {
        // Only changes are reported, and the state is recorded only when a listener is set.
        if (state != lastScrollState) {
            if (scrollListener != null) {
                lastScrollState = state;
                scrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    /**
     * Call {@link #fillBelow(int, int)} then {@link #fillAbove(int, int)}
     */
    private void fillViews(int offset) {
        // Needs at least one child, since both fills start from the current edge children.
        fillBelow(getChildAt(getChildCount() - 1).getBottom(), offset);
        fillAbove(getChildAt(0).getTop(), offset);
    }

    /**
     * Continues to fill the list down until all space is used up
     *
     * @param top    - the top position to start filling from
     * @param offset - an optional offset added to the top position
     */
    private void fillBelow(int top, int offset) {
        int bottom;
        int left;
        // Fills while the next child's top, plus offset, is above the bottom edge and items
        // remain; top advances by each measured height.
        while ((bottom = top + offset) < getHeight()) {
            int nextPosition = lastPosition;
            if (nextPosition < adapter.getCount() - 1) { // Are there more items?
                ++lastPosition;
                View convertView;
                boolean needLayout = true;
                int measureWidth = (int) (getWidth() * scale);
                View cVew = getCachedView();
                // A recycled view of the current scaled width keeps its size and is only moved; a
                // null, differently sized or layout-requesting view is measured and laid out
                // again.
                if (cVew != null && cVew.getWidth() == measureWidth) {
                    needLayout = false;
                }
                convertView = adapter.getView(lastPosition, cVew, this);
                if (convertView.isLayoutRequested()) {
                    needLayout = true;
                }

                // DIRECTION_UP appends the view below the current children.
                attachChild(convertView, DIRECTION_UP, needLayout);
                if (needLayout) {
                    left = contentLeft;
                    // In this loop bottom holds the new child's top edge, which comes straight
                    // after the previous child.
                    convertView.layout(left, bottom, left + convertView.getMeasuredWidth(),
                            bottom + convertView.getMeasuredHeight());
                } else {
                    // A reused view is moved from wherever it was to the new slot without a
                    // measure or layout pass.
                    int deltaX = contentLeft - convertView.getLeft();
                    convertView.offsetLeftAndRight(deltaX);
                    int deltaY = bottom - convertView.getTop();
                    convertView.offsetTopAndBottom(deltaY);

                }
                top += convertView.getMeasuredHeight();
            } else {
                break;
            }
        }
    }

    /**
     * Continues to fill the list up until all space is used up
     *
     * @param top    - the bottom position to start filling from
     * @param offset - an optional offset added to the bottom position
     */
    private void fillAbove(int top, int offset) {
        int bottom;

        int left;
        // Fills upward while the next child's bottom, plus offset, is below the top edge and
        // earlier items remain.
        while ((bottom = top + offset) > 0) {
            int nextPosition = firstPosition;
            if (nextPosition > 0) {
                --firstPosition;
                View convertView;
                boolean needLayout = false;
                View cVew = getCachedView();
                int measureWidth = (int) (getWidth() * scale);
                // Same reuse test as in fillBelow.
                if (cVew != null && cVew.getWidth() == measureWidth) {
                    needLayout = false;
                } else {
                    needLayout = true;
                }
                convertView = adapter.getView(firstPosition, cVew, this);
                if (needLayout || convertView.isLayoutRequested()) {
                    needLayout = true;
                }
                // DIRECTION_DOWN inserts the view above the current children at index 0.
                attachChild(convertView, DIRECTION_DOWN, needLayout);
                if (needLayout) {
                    convertView.layout(contentLeft, bottom - convertView.getMeasuredHeight(), contentLeft
                            + convertView.getMeasuredWidth(), bottom);
                } else {
                    int deltaX = contentLeft - convertView.getLeft();
                    convertView.offsetLeftAndRight(deltaX);
                    int deltaY = bottom - convertView.getBottom();
                    convertView.offsetTopAndBottom(deltaY);
                }
                top -= convertView.getMeasuredHeight();
                // Keeps getChildAt(0).getTop() - scrollOffset equal to the content origin after
                // prepending.
                scrollOffset -= convertView.getMeasuredHeight();
            } else {
                break;
            }
        }
    }

    /**
     * Recycles views that are no longer in view
     *
     * @param offset - the amount the visible views are offset from their top and bottom positions.
     *               The might be not zero if it is called inside dispatchDraw().
     */
    private void recycleOffscreen(int offset) {
        // Removes children fully above the top or below the bottom, taking offset into account,
        // and never removes the last remaining child.
        View v;
        int childCount = getChildCount();
        if (childCount > 1) {
            v = getChildAt(0);
            while (v != null // Safety check
                    && v.getBottom() + offset < 0 // Make sure it is offscreen
                    && childCount > 1) { // Don't recycle if it is the only view
                removeViewInLayout(v);

                --childCount;
                recycledViews.add(v);
                ++firstPosition;
                // Undoes what fillAbove did to scrollOffset so the content origin does not move.
                scrollOffset += v.getMeasuredHeight();
                v = childCount > 1 ? getChildAt(0) : null;
            }
        }

        if (childCount > 1) {
            v = getChildAt(childCount - 1);

            while (v != null // Safety check
                    && v.getTop() + offset > getHeight() // Make sure it is offscreen
                    && childCount > 1) { // Don't recycle if it is the only view
                removeViewInLayout(v);
                --childCount;
                recycledViews.add(v);
                // Dropping from the bottom moves the last position back; scrollOffset depends only
                // on children above.
                --lastPosition;
                v = childCount > 1 ? getChildAt(childCount - 1) : null;
            }
        }

    }

    /**
     * Layout all the children based on scale, scrollOffset, contentTop, and contentLeft.
     */
    private void layoutChildren() {

        // Lays out every child from contentTop + scrollOffset using the aspect ratio of its
        // LayoutParams.
        int childCount = getChildCount();
        if (childCount < 1) {
            return;
        }

        int Y = contentTop + scrollOffset;
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            int measureWidth = (int) (getWidth() * scale);
            int h = v.getLayoutParams().height * measureWidth / v.getLayoutParams().width;
            int w = (int) (getWidth() * scale);
            v.measure(MeasureSpec.EXACTLY | w, MeasureSpec.EXACTLY | h);
            v.layout(contentLeft, Y, contentLeft + w, Y + h);
            Y += h;
        }

        // When the children end above the bottom edge outside a pinch, a scroll by the height of
        // the empty strip is posted 100 ms later; applyScroll clamps it to the current bounds.
        if (touchMode != MODE_SCALE && Y < getHeight()) {
            final int remaining = getHeight() - Y;
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    applyScroll(0, remaining);
                }
            }, 100);
        }
    }

    /**
     * Attaches a view to this group and measures it.
     *
     * @param v
     *            the view to attach
     * @param direction
     *            {@link #DIRECTION_DOWN} to insert the view at the top, otherwise it is appended at the bottom
     */
    private void attachView(View v, int direction) {
        // Attaches with measuring on.
        attachChild(v, direction, true);
    }

    /**
     * Attaches a view to this group. The view must already have LayoutParams.
     *
     * @param child
     *            the view to attach
     * @param direction
     *            {@link #DIRECTION_DOWN} to insert the view at the top, otherwise it is appended at the bottom
     * @param anIsMeasureNeeded
     *            true if the view still needs to be measured right after attaching it to the layout
     */
    private void attachChild(View child, int direction, boolean anIsMeasureNeeded) {
        // LayoutParams supply both the aspect ratio for measuring and the params for
        // addViewInLayout.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            throw new RuntimeException("child view mast have LayoutParams!!!");
        }
        // Index -1 makes addViewInLayout append the child.
        int index = direction == DIRECTION_DOWN ? 0 : -1;
        // Half the divider height goes above and below each child: 10 gives 5 and 5, so adjacent
        // items are 10 px apart; an odd value such as 7 gives 3 and 3.
        int padding = dividerHeight >> 1;
        child.setPadding(0, padding, 0, padding);
        // Adding in layout with preventRequestLayout true avoids another layout request while
        // filling.
        addViewInLayout(child, index, lp, true);

        if (anIsMeasureNeeded) {
            // Measured exactly at the scaled width and at the height from the aspect ratio, the
            // same sizes layoutChildren uses.
            int width = (int) (getWidth() * scale);
            int wSpec = width | MeasureSpec.EXACTLY;
            int hSpec = (int) (getWidth() * scale * lp.height / lp.width) | MeasureSpec.EXACTLY;
            child.measure(wSpec, hSpec);
        }
    }

    /**
     * The child index maps to adapter position firstPosition + index; points outside every child
     * are ignored.
     */
    private void performClickAt(int x, int y) {
        int childIndex = findChildAt(x, y);
        if (childIndex != NO_POSITION) {
            View child = getChildAt(childIndex);
            int itemIndex = firstPosition + childIndex;
            performItemClick(child, itemIndex, adapter.getItemId(itemIndex));
        }
    }

    @Override
    public void onProgress(int focusX, int focusY) {
        // Zooms only when the cartoon double-tap setting allows it, centring the zoom on the given
        // point.
        if (CartoonHelper.isCartoonDoubleClickZoomable()) {
            this.focusX = focusX;
            this.focusY = focusY;
            animateScale();

            // Records the analytics event with tg 1, which beginScale sends as 0.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("tg", String.valueOf(1));
            BEvent.event("picScaling", map);
        }

    }

    private void animateScale() {
        // Toggles zoom: any scale other than 1 animates back to 1, and scale 1 animates to 1.5,
        // both over 400 ms.
        if (scale != DEFAULT_SCALE) {
            flinger.scaleValue = scale;
            flinger.startScroll(DEFAULT_SCALE - scale, 400);
            invalidate();
        } else if (scale == DEFAULT_SCALE) {
            flinger.scaleValue = scale;
            flinger.startScroll(0.5f, 400);
            invalidate();
        }
    }

    /**
     * Class for calculating the scroll, scale and fling movement for this view.
     *
     */
    public class FlingAnimator {
        /**
         * True while no scale animation runs; applyScroll, the offset scroll and the fling wait
         * for it.
         */
        public boolean settled = true;

        public float getScaleVelocity() {
            return scaleVelocity;
        }

        /**
         * In the fling these two hold the vertical content position and vertical velocity:
         * setFlingState stores contentTop and the y velocity here, and getOffsetY returns scale.
         */
        public float scaleVelocity;
        public float scale;
        /**
         * Scale animation values: the current scale, the value before the last step, the start
         * value and the total change.
         */
        public float scaleValue;
        public float previousValue;
        public float startValue;
        public float change;
        /**
         * Bounds on the vertical fling position; they start unbounded and updateScrollBounds
         * narrows them.
         */
        public float minPosition = -Float.MAX_VALUE;
        public float maxPosition = Float.MAX_VALUE;
        // Fling variables
        public static final int MAX_FRAME_MS = 20;
        public double decay = 0;
        public long lastTime = 0;
        public float offsetX;
        public float velocityX;
        /**
         * Velocity is multiplied by this once per frame; advanceFrame picks it from the current
         * speed.
         */
        public float friction = 0.975f;
        public float distance;
        // Timing tracker when animating a scale or scroll
        public int duration;
        /**
         * startTime, duration and invDuration are shared by startScroll and startOffsetScroll, so
         * starting one of them resets the timing of the other.
         */
        public long startTime;
        public float invDuration;
        /**
         * Both timed animations ease out through this interpolator.
         */
        public Interpolator interpolator = new DecelerateInterpolator();
        /**
         * Distance moved since the offset scroll began, not since the last frame.
         */
        public int delta;
        public boolean finished = true;
        /**
         * Offset scroll position; scrollListBy sets it to the content origin before the animation
         * starts.
         */
        public int currentPosition;
        public int startPosition;
        public int frameDelta;

        /**
         * Stops all three motions at once.
         */
        public void resetSettled() {
            markSettled();
            finish();
            resetVelocity();
        }

        public boolean isSettled() {
            return settled;
        }

        /**
         * Returns true only when every motion is at rest.
         */
        public boolean isMoving() {
            return isSettled() && isSlow() && isFinished();
        }

        /**
         * @return the offsetX
         */
        public float getOffsetX() {
            return offsetX;
        }

        /**
         * @param offsetX
         *            the offsetX to set
         */
        public void setFlingState(float offsetX, float velocityX, float scale, float scaleVelocity, long time) {
            // Prepares a fling: the x position and velocity, then the vertical position and
            // velocity, and the time advanceFrame measures the first step from.
            this.offsetX = offsetX;
            this.velocityX = velocityX;
            this.scaleVelocity = scaleVelocity;
            this.scale = scale;
            this.lastTime = time;
        }

        /**
         * Returns the vertical fling position stored in scale.
         */
        public float getOffsetY() {
            return scale;
        }

        /**
         * @return the velocityX
         */
        public float getVelocityX() {
            return velocityX;
        }

        /**
         * @param maxY
         *            the maxPosition to set
         */
        public void setMaxPosition(float maxY) {
            this.maxPosition = maxY;
        }

        /**
         * @param minY
         *            the minPosition to set
         */
        public void setMinPosition(float minY) {
            this.minPosition = minY;
        }

        /**
         * @return the minPosition
         */
        public float getMinPosition() {
            return minPosition;
        }

        public float getMaxPosition() {
            return maxPosition;
        }

        /**
         * Zeroes both velocities, which makes isSlow true.
         */
        public void resetVelocity() {
            scaleVelocity = velocityX = 0;
        }

        public void advanceFrame(long time) {
            // The step is capped at 20 ms so a late frame does not make the content jump.
            int lastDelta = (int) (time - lastTime);

            if (lastDelta > MAX_FRAME_MS) {
                lastDelta = MAX_FRAME_MS;
            }
            // Faster flings lose less speed per frame: speed 20000 px/s uses 0.98, below 4000 px/s
            // uses 0.94.
            int speed = (int) Math.abs(scaleVelocity);
            if (speed >= 30000) {
                friction = 0.985f;
            } else if (speed >= 15000 && speed < 30000) {
                friction = 0.98f;
            } else if (speed >= 4000 && speed < 15000) {
                friction = 0.975f;
            } else {
                friction = 0.94f;
            }
            integrate(lastDelta);

            lastTime = time;
        }

        /**
         * Update velocity and position based on a delta time
         *
         * @param delta
         *            time in MS since last frame
         */
        public void integrate(int delta) {
            // Euler step: at 3000 px/s with a 16 ms step the position moves 48 px, then friction
            // 0.94 leaves 2820 px/s.
            scale += scaleVelocity * delta / 1000;
            scaleVelocity = scaleVelocity * friction;
            offsetX += velocityX * delta / 1000;
            velocityX = velocityX * friction;

            // Hitting a vertical bound stops the fling on that axis.
            if (scale <= minPosition) {
                scale = minPosition;
                scaleVelocity = 0;
            }
            // Prevent scrolling past the max
            if (scale >= maxPosition) {
                scale = maxPosition;
                scaleVelocity = 0;
            }

            if (offsetX >= 0) {
                offsetX = 0;
                velocityX = 0;
            }
            // Horizontal bounds follow the view's current zoom: 0 at most and getWidth() * (1 -
            // scale) at least.
            int min = (int) (getWidth() * (1 - CartoonListView.this.scale));
            if (offsetX <= min) {
                offsetX = min;
                velocityX = 0;
            }
        }

        public boolean isSlow() {
            // Both velocities under 50 px/s count as stopped.
            return Math.abs(scaleVelocity) < 50 && Math.abs(velocityX) < 50;
        }

        public void finish() {
            finished = true;
        }

        public boolean isFinished() {
            return finished;
        }

        /**
         * Start an animation to get to a location
         *
         */
        public void startOffsetScroll(int distance, int duration) {
            // Starts a timed scroll by distance pixels from currentPosition; advanceFling then
            // reports the progress.
            finished = false;
            this.duration = duration;
            startTime = SystemClock.uptimeMillis();
            startPosition = currentPosition;
            this.distance = distance;
            delta = 0;
            invDuration = 1.0f / this.duration;
            frameDelta = Math.round((float) distance / (float) (duration / 16));
        }

        public boolean advanceFling() {
            // Returns false once the offset scroll is done, so dispatchDraw stops calling
            // applyScroll for it.
            if (finished) {
                return false;
            }

            int elapsedMillis = (int) (SystemClock.uptimeMillis() - startTime);

            if (elapsedMillis < duration) {
                // With the decelerate curve 1 - (1 - t)^2, a 300 px scroll over 400 ms has moved
                // 225 px at 200 ms.
                float percentDone = interpolator.getInterpolation(elapsedMillis * invDuration);
                currentPosition = startPosition + Math.round(percentDone * distance);
                delta = currentPosition - startPosition;
            } else {
                // After the duration the exact full distance is delivered and the animation ends.
                delta = (int) (startPosition + distance) - startPosition;
                currentPosition = (int) (startPosition + distance);
                finished = true;
            }

            return true;
        }

        /**
         * Start an animation that changes the scale value by the given distance.
         *
         * @param distance
         *            the change of the scale value
         * @param duration
         *            the animation time in ms, 0 applies the change at once
         */
        public void startScroll(float distance, int duration) {
            // A duration of 0 applies the change at once and leaves the animation settled.
            if (duration == 0) {
                settled = true;
                previousValue = scaleValue;
                scaleValue += distance;
            } else {
                settled = false;
                this.duration = duration;
                startTime = SystemClock.uptimeMillis();
                startValue = scaleValue;
                change = distance;
                invDuration = 1.0f / this.duration;
            }
        }

        public boolean advanceScale() {
            // Returns false while settled; otherwise it sets previousValue to the old value so
            // applyScale can zoom by the step ratio.
            if (settled) {
                return false;
            }

            int elapsedMillis = (int) (SystemClock.uptimeMillis() - startTime);
            if (elapsedMillis < duration) {
                float percentDone = interpolator.getInterpolation(elapsedMillis * invDuration);
                previousValue = scaleValue;
                scaleValue = startValue + (percentDone * change);
            } else {
                previousValue = scaleValue;
                scaleValue = startValue + (change);
                settled = true;
            }
            return true;
        }

        public void markSettled() {
            settled = true;
        }
    }


    /**
     * The {@link DataSetObserver} used to capture adapter data change events.
     */
    public class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // The new count may change how far content can scroll, so the bounds are lifted.
            flinger.setMaxPosition(Float.MAX_VALUE);
            flinger.setMinPosition(-Float.MAX_VALUE);

            int oldItemCount = itemCount;
            itemCount = adapter.getCount();
            // An empty adapter resets to the start and clears the children on the next layout.
            if (itemCount == 0) {
                firstPosition = 0;
                lastPosition = -1;
                dataChanged = true;
            } else if (firstPosition == 0 || lastPosition == oldItemCount - 1) {
            /*
             * Adapter has changed but the same position is to be shown
             */
                firstPosition = Math.min(itemCount - 1, Math.max(firstPosition, 0));
                // When the top or the old end of the list was showing, the list is rebuilt from
                // the clamped first position; otherwise only a layout runs with the attached
                // children kept.
                lastPosition = firstPosition - 1;
                dataChanged = true;
            }
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidation always rebuilds from the clamped first position.
            flinger.setMaxPosition(Float.MAX_VALUE);
            flinger.setMinPosition(-Float.MAX_VALUE);
            itemCount = adapter.getCount();
            if (itemCount == 0) {
                firstPosition = 0;
                lastPosition = -1;
            } else {
                firstPosition = Math.min(itemCount - 1, Math.max(firstPosition, 0));
                lastPosition = firstPosition - 1;
            }
            dataChanged = true;
            requestLayout();
        }
    }

    /**
     * Applies only to children attached after this call.
     */
    public void setDividerHeight(int anInt) {
        dividerHeight = anInt;
    }

    /**
     * A class that implements this interface can be notified of the scrolling events happening to an AdapterView.
     */
    public interface ScrollListener {

        /**
         * Interface fields are implicitly static and final, so all three are constants.
         */
        static int STATE_IDLE = 0;
        int STATE_TOUCH_SCROLL = 1;
        static int STATE_FLING = 2;

        /**
         * Callback invoked when scrolling begins and ends.
         *
         * @param parent
         *            The view in which the scrolling is occurring.
         * @param scrollState
         *            The current scroll state, either {@value #STATE_IDLE}, {@value #STATE_TOUCH_SCROLL} or
         *            {@link #STATE_FLING}.
         */
        void onScrollStateChanged(AdapterView parent, int scrollState);

        /**
         * Callback invoked while the view is scrolling.
         *
         * @param parent
         *            The view in which the scrolling is occurring.
         * @param firstVisibleItem
         *            The position of the first visible item in the view port.
         * @param visibleItemCount
         *            The number of items visible in the view port.
         * @param totalItemCount
         *            The total number of items in the adapter.
         */
        void onScroll(AdapterView parent, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private void init(Context context) {
        flinger = new FlingAnimator();
        // The touch slop is the distance beginDrag requires before a drag starts.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The tap detector uses the same slop plus the platform double-tap timeout and slop, and
        // reports back to this view.
        gestureDetector =
                new TapGestureDetector(touchSlop, ViewConfiguration.getDoubleTapTimeout(), ViewConfiguration.get(
                        getContext()).getScaledDoubleTapSlop());
        gestureDetector.setListener(this);
    }

    public CartoonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Pass null to stop edge reports.
     */
    public void setOverScrollListener(ProgressCallback listener) {
        this.overScrollListener = listener;
    }

}
