/*
 * Hosts a scrollable child between loading layouts that negative padding hides above and below,
 * and turns vertical pulls at the child's top or end into a refresh. onInterceptTouchEvent decides
 * when a move becomes a drag. onTouchEvent then scrolls the whole layout through
 * updateHeaderScroll, which moves refreshState between 0 and STATE_RELEASE as the pull passes
 * headerHeight. Releasing in STATE_RELEASE with a listener calls setRefreshingInternal and the
 * listener; any other release animates back to 0 with a SmoothScroller posted on the shared
 * handler. reset() returns to idle and scrolls back.
 */
package com.torbedor.iReader.PullToRefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torbedor.read.R;

public class PullToRefreshBase extends LinearLayout {
    /**
     * Finger travel is divided by this, so a 160 px pull scrolls the layout 80 px.
     */
    public static final float DRAG_FACTOR = 2.0f;

    /**
     * MODE_BOTH equals MODE_PULL_FROM_START | MODE_PULL_FROM_END, but the code always compares
     * modes with ==, never with bit tests.
     */
    public static final int MODE_DISABLED = 0x00;
    public static final int MODE_PULL_FROM_START = 0x01;
    public static final int MODE_PULL_FROM_END = 0x02;
    public static final int MODE_BOTH = 0x03;

    /**
     * A refreshState of 0 means idle; it has no named constant.
     */
    public static final int STATE_RELEASE = 0x01;
    public static final int STATE_REFRESHING = 0x02;
    public static final int STATE_MANUAL_REFRESH = 0x03;
    /**
     * Fills the strip exposed above the content while scrollY is negative; init makes it opaque
     * light grey.
     */
    public Paint scrollPaint;

    public interface OnRefreshListener {
        public void onRefresh();
    }

    public interface Stoppable {
        public void stop();
    }

    /**
     * Set by onInterceptTouchEvent once a pull qualifies; onTouchEvent only scrolls while it is
     * true.
     */
    public boolean dragging = false;
    public int refreshState = 0;
    public int touchSlop;

    /**
     * The edge the current pull works on. In MODE_BOTH it stays 0 until a drag picks a direction;
     * otherwise init fixes it to mode.
     */
    public int currentMode;
    public View refreshableView;
    public LoadingLayout headerLayout;
    public LoadingLayout footerLayout;
    /**
     * Serves as the hidden padding offset, the release threshold and the resting scroll while
     * refreshing.
     */
    public int headerHeight;
    public int mode = MODE_PULL_FROM_START;
    public boolean disableScrollingWhileRefreshing = true;
    public boolean pullToRefreshEnabled = true;
    public OnRefreshListener onRefreshListener;
    /**
     * Stopped before a new animation starts, so two scrollers never post frames at once.
     */
    public SmoothScroller currentSmoothScroller;
    public final Handler handler = new Handler();
    /**
     * Coordinates at ACTION_DOWN; the drag offset is measured from initialMotionY.
     */
    public float initialMotionY, initialMotionX;
    public float lastMotionY;

    public boolean enableGesture = true;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, int mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Measures a child that has not been laid out yet, so its height is known during construction.
     * A positive fixed height is measured exactly; any other height is unspecified, so the child
     * takes its natural height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final int childWidthSpec = getChildMeasureSpec(0, 0, params.width);
        final int lpHeight = params.height;
        final int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public final boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public final int getCurrentMode() {
        return currentMode;
    }

    public final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    public final int getHeaderHeight() {
        return headerHeight;
    }

    public final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    public final int getMode() {
        return mode;
    }

    public final View getRefreshableView() {
        return refreshableView;
    }

    public final boolean isDisableScrollingWhileRefreshing() {
        return disableScrollingWhileRefreshing;
    }

    // DrawTop
    @Override
    public void dispatchDraw(Canvas canvas) {
        // A negative scrollY means the pull from the start is showing; the rectangle from scrollY
        // to 0 is painted before the children, so the header draws over it.
        if (getScrollY() < 0) {
            canvas.drawRect(0, getScrollY(), getWidth(), 0, scrollPaint);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Clears the drag and refresh state, resets both loading layouts and animates the scroll back
     * to 0.
     */
    public void reset() {
        refreshState = 0;
        dragging = false;

        if (headerLayout != null) {
            headerLayout.reset();
        }
        if (footerLayout != null) {
            footerLayout.reset();
        }

        smoothScrollTo(0);
    }

    public final boolean isRefreshingState() {
        return refreshState == STATE_REFRESHING || refreshState == STATE_MANUAL_REFRESH;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {

        // While gestures are off or justEnableGesture is false, default handling applies; any
        // event other than a move sets justEnableGesture back to true for the next gesture.
        if (!enableGesture || !justEnableGesture) {
            if (event.getAction() != MotionEvent.ACTION_MOVE) {
                justEnableGesture = true;
            }
            return super.onInterceptTouchEvent(event);
        }

        if (!isPullToRefreshEnabled()) {
            return false;
        }

        // If we're refreshing, and the flag is set. Eat all events
        if (isRefreshingState() && disableScrollingWhileRefreshing) {
            return true;
        }

        final int action = event.getAction();

        // Up or cancel ends any drag, and returning false lets the child see the event.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragging = false;
            return false;
        }

        // Once a drag has started, later events in the gesture stay with this layout.
        if (action != MotionEvent.ACTION_DOWN && dragging) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // If we're not in the correct mode, return
                if (isReadyForPull()) {
                    final float y = event.getY();
                    // lastMotionY changes only at ACTION_DOWN or when a drag starts, so until then
                    // dy is the total movement since the finger went down.
                    final float dy = y - lastMotionY;
                    final float yDiff = Math.abs(dy);
                    final float xDiff = Math.abs(event.getX() - initialMotionX);

                    // The move must pass the touch slop and be more vertical than horizontal,
                    // where xDiff is measured from the down point.
                    if (yDiff > touchSlop && yDiff > xDiff) {
                        // A downward move at the child's top starts a pull from the start; in
                        // MODE_BOTH it also fixes currentMode for this gesture.
                        if ((mode == MODE_PULL_FROM_START || mode == MODE_BOTH)
                                && dy >= 0.0001f && isReadyForPullStart()) {
                            lastMotionY = y;
                            dragging = true;
                            if (mode == MODE_BOTH) {
                                currentMode = MODE_PULL_FROM_START;
                            }
                        } else if ((mode == MODE_PULL_FROM_END || mode == MODE_BOTH)
                                && dy <= 0.0001f && isReadyForPullEnd()) {
                            // An upward move at the child's end starts a pull from the end.
                            lastMotionY = y;
                            dragging = true;
                            if (mode == MODE_BOTH) {
                                currentMode = MODE_PULL_FROM_END;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // When the child is not at an edge, the earlier coordinates are kept.
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    initialMotionX = event.getX();
                    dragging = false;
                }
                break;
            }
        }
        // True hands the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (!enableGesture || !justEnableGesture) {
            return false;
        }

        if (!isPullToRefreshEnabled()) {
            return false;
        }

        // If we're refreshing and the flag is set. Eat the event
        if (isRefreshingState() && disableScrollingWhileRefreshing) {
            reset();
            return true;
        }

        // A down event flagged as touching a screen edge is not handled.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    // updateHeaderScroll derives the scroll from initialMotionY minus this value.
                    lastMotionY = event.getY();

                    updateHeaderScroll();
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    dragging = false;

                    // Only a release past the threshold with a listener starts a refresh; any
                    // other release animates back to 0.
                    if (refreshState == STATE_RELEASE && onRefreshListener != null) {
                        setRefreshingInternal(true);
                        onRefreshListener.onRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                break;
            }

            default:
                break;
        }

        return false;
    }

    public final void resetIfActive() {
        if (refreshState != 0) {
            reset();
        }
    }

    public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
        this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
    }

    public void setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
    }

    /**
     * setJustEnableGesture clears it; onInterceptTouchEvent sets it again on the next event that
     * is not a move.
     */
    public boolean justEnableGesture = true;

    /**
     * sometimes touch event to the top of pullToReadeashView
     * need to know onInterceptTouchEvent's ACTION
     *
     * @param flag
     */
    public void setJustEnableGesture(boolean flag) {
        justEnableGesture = flag;
    }

    /**
     * Scrolls this whole layout: negative values reveal the header, positive values the footer.
     */
    public final void setHeaderScroll(int y) {

        scrollTo(0, y);
    }

    @Override
    public void setLongClickable(boolean longClickable) {

        // Forwards to the child rather than this layout, so a refreshable view must be set first.
        getRefreshableView().setLongClickable(longClickable);

    }

    public final void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setPullLabel(String pullLabel) {
        if (headerLayout != null) {
            headerLayout.setPullLabel(pullLabel);
        }
        if (footerLayout != null) {
            footerLayout.setPullLabel(pullLabel);
        }
    }

    public final void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    /**
     * The readiness checks use this field; when it is null they fall back to this layout's own
     * scroll.
     */
    public void setRefreshableView(WebView webView) {
        this.refreshableView = webView;
    }

    /**
     * Ignored while already refreshing. setRefreshingInternal sets STATE_REFRESHING, which is then
     * replaced by STATE_MANUAL_REFRESH.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshingState()) {
            setRefreshingInternal(doScroll);
            refreshState = STATE_MANUAL_REFRESH;
        }
    }

    public void setRefreshingInternal(boolean doScroll) {
        refreshState = STATE_REFRESHING;
        if (headerLayout != null) {
            headerLayout.refreshing();
        }
        if (footerLayout != null) {
            footerLayout.refreshing();
        }
        if (doScroll) {
            // The scroll rests with one loading layout showing. In MODE_BOTH before any drag,
            // currentMode is 0, so it scrolls to +headerHeight and shows the footer.
            smoothScrollTo(currentMode == MODE_PULL_FROM_START ? -headerHeight : headerHeight);
        }
    }

    public void setRefreshingLabel(String refreshingLabel) {
        if (headerLayout != null) {
            headerLayout.setRefreshingLabel(refreshingLabel);
        }
        if (footerLayout != null) {
            footerLayout.setRefreshingLabel(refreshingLabel);
        }
    }

    public void setReleaseLabel(String releaseLabel) {
        if (headerLayout != null) {
            headerLayout.setReleaseLabel(releaseLabel);
        }
        if (footerLayout != null) {
            footerLayout.setReleaseLabel(releaseLabel);
        }
    }

    /**
     * @return true if the Refreshable View is currently at reach the top
     */
    public boolean isReadyForPullStart() {

        if (refreshableView == null) {
            return getScrollY() == 0;
        }

        // A list counts as at its top only when item 0 is first visible and its top edge sits at
        // 0.
        if (refreshableView instanceof ListView) {
            ListView listView = (ListView) refreshableView;
            final int firstVisiblePos = listView.getFirstVisiblePosition();
            if (firstVisiblePos != 0) {
                return false;
            }

            // firstVisiblePos is 0 here, so the child index and the adapter position are the same.
            final View firstVisibleChild = listView.getChildAt(firstVisiblePos);

            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() == 0;
            }
        } else {
            return refreshableView.getScrollY() == 0;
        }

        // A list with no child views reports that it is not at its top.
        return false;
    }

    public final void startRefreshing() {
        setRefreshing(true);
    }

    public boolean isReadyForPullEnd() {

        if (null == refreshableView) {
            return getScrollY() >= 0;
        }

        if (refreshableView instanceof WebView) {
            // A WebView counts as at its end once the scroll covers the scaled content height
            // minus view height.
            final WebView webView = (WebView) refreshableView;
            // For example, a content height of 1000 at scale 1.5 gives 1500; with a view 800 high,
            // the end is reached at scrollY 700.
            return refreshableView.getScrollY()
                    >= (int) Math.floor(webView.getContentHeight() * webView.getScale())
                    - refreshableView.getHeight();
        }
        // Any view other than a WebView counts as at its end whenever its scrollY is not negative.
        return refreshableView.getScrollY() >= 0;
    }

    /**
     * Height 0 with weight 1 makes the child fill the space left over. This only adds the view;
     * the refreshableView field is set by setRefreshableView.
     */
    public void addRefreshableView(Context context, View refreshableView) {
        addView(refreshableView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * Returns this layout itself, not the child.
     */
    public final View getAdapterView() {
        return PullToRefreshBase.this;
    }

    /**
     * True for every currentMode except MODE_PULL_FROM_END, including 0 before a MODE_BOTH drag.
     */
    public final boolean isPullFromStart() {
        return currentMode != MODE_PULL_FROM_END;
    }

    /**
     * Smooth Scroll to position using the default duration of
     * {@code SmoothScroller.ANIMATION_DURATION_MS} ms.
     *
     * @param scrollValue - Position to scroll to
     */
    public final void smoothScrollTo(int scrollValue) {
        // Stops any running animation, even when no new one is needed.
        if (currentSmoothScroller != null) {
            currentSmoothScroller.stop();
        }

        // When the layout is already at the target, no scroller is posted.
        if (this.getScrollY() != scrollValue) {
            currentSmoothScroller = new SmoothScroller(handler, getScrollY(), scrollValue);
            handler.post(currentSmoothScroller);
        }
    }

    private boolean isReadyForPull() {
        // MODE_BOTH is ready at either edge; MODE_DISABLED and unknown values never allow a pull.
        switch (mode) {
            case MODE_PULL_FROM_START: {
                return isReadyForPullStart();
            }
            case MODE_PULL_FROM_END: {
                return isReadyForPullEnd();
            }
            case MODE_BOTH: {
                return isReadyForPullEnd() || isReadyForPullStart();
            }
            default: {
                return false;
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        // The pixel distance a move must exceed before it can start a pull.
        touchSlop = ViewConfiguration.getTouchSlop();
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);

        // Styleable attributes are read by index: 3 gives the mode, 2 the text color, and 1 and 0
        // a background resource.
        if (typedArray.hasValue(3)) {
            mode = typedArray.getInteger(3, MODE_PULL_FROM_START);
        }

        String pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        String refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        String releaseLabel = context.getString(R.string.pull_to_refresh_release_label);

        if (mode == MODE_PULL_FROM_START || mode == MODE_BOTH) {
            headerLayout = new LoadingLayout(context, MODE_PULL_FROM_START, releaseLabel, pullLabel,
                    refreshingLabel);
            // Index 0 puts the header above every other child.
            addView(headerLayout, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Measuring now gives the height the padding below needs before the first layout pass.
            measureView(headerLayout);
            headerHeight = headerLayout.getMeasuredHeight();
        }

        if (mode == MODE_PULL_FROM_END || mode == MODE_BOTH) {
            footerLayout = new LoadingLayout(context, MODE_PULL_FROM_END, releaseLabel, pullLabel,
                    refreshingLabel);
            addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            measureView(footerLayout);
            // In MODE_BOTH this runs after the header, so headerHeight ends up as the footer's
            // height.
            headerHeight = footerLayout.getMeasuredHeight();
        }

        if (typedArray.hasValue(2)) {
            int color = typedArray.getColor(2, Color.BLACK);
            if (headerLayout != null) {
                headerLayout.setTextColor(color);
            }
            if (footerLayout != null) {
                footerLayout.setTextColor(color);
            }
        }

        if (typedArray.hasValue(1)) {
            int res = typedArray.getResourceId(1, -1);
            setBackgroundResource(res);
        }

        // Applied after index 1, so this background wins when both are given.
        if (typedArray.hasValue(0)) {
            int res = typedArray.getResourceId(0, -1);

            setBackgroundResource(res);
        }

        typedArray.recycle();

        // Negative padding pushes each loading layout out of view: with headerHeight 60, a top
        // padding of -60 hides the header until the scroll reaches -60.
        switch (mode) {
            case MODE_BOTH:
                setPadding(0, -headerHeight, 0, -headerHeight);
                break;
            case MODE_PULL_FROM_END:
                setPadding(0, 0, 0, -headerHeight);
                break;
            default:
                setPadding(0, -headerHeight, 0, 0);
                break;
        }

        // If we're not using MODE_BOTH, then just set the current Mode
        if (mode != MODE_BOTH) {
            currentMode = mode;
        }

        scrollPaint = new Paint();
        scrollPaint.setARGB(0xff, 0xee, 0xee, 0xee);
    }

    // Scrolls to follow the drag and switches the loading layout between pull and release states
    private boolean updateHeaderScroll() {

        int scrollY = getScrollY();
        int oY = scrollY;

        if (currentMode != MODE_PULL_FROM_END) {
            // A pull from the start counts only downward travel: down at y=100 and now at y=260
            // gives min(-160, 0)/2 = -80. A pull from the end keeps only upward travel as a
            // positive value.
            scrollY = Math.round(Math.min(initialMotionY - lastMotionY, 0) / DRAG_FACTOR);
        } else {
            scrollY = Math.round(Math.max(initialMotionY - lastMotionY, 0) / DRAG_FACTOR);
        }
        setHeaderScroll(scrollY);

        switch (currentMode) {
            case MODE_PULL_FROM_END:
                // Pull progress as a percent of headerHeight, using integer division: a scroll of
                // -80 with headerHeight 60 gives 8000/60 = 133 after abs.
                footerLayout.setPullPreLabel(Math.abs(scrollY * 100 / headerHeight));
                break;
            case MODE_PULL_FROM_START:
                headerLayout.setPullPreLabel(Math.abs(scrollY * 100 / headerHeight));
                break;
        }

        if (scrollY != 0) {
            // With headerHeight 60, a scroll of 61 or more px in either direction arms release
            // once; dropping back to 60 or less disarms it.
            if (refreshState == 0 && headerHeight < Math.abs(scrollY)) {
                refreshState = STATE_RELEASE;

                switch (currentMode) {
                    case MODE_PULL_FROM_END:
                        footerLayout.releaseToRefresh();
                        break;
                    case MODE_PULL_FROM_START:
                        headerLayout.releaseToRefresh();
                        break;
                }
                return true;
            } else if (refreshState == STATE_RELEASE && headerHeight >= Math.abs(scrollY)) {
                refreshState = 0;

                switch (currentMode) {
                    case MODE_PULL_FROM_END:
                        footerLayout.pullToRefresh();
                        break;
                    case MODE_PULL_FROM_START:
                        headerLayout.pullToRefresh();
                        break;
                }
                return true;
            }
        }

        // Reports whether the scroll moved; the state changes above return true earlier.
        return oY != scrollY;
    }

    /**
     * Runs on the layout's handler and posts itself every FRAME_DELAY ms, moving scrollY from
     * fromY to toY over ANIMATION_DURATION_MS with an accelerate-decelerate curve.
     */
    public final class SmoothScroller implements Runnable {
        public static final int ANIMATION_DURATION_MS = 190;
        public static final int FRAME_DELAY = 16;

        public final Interpolator interpolator;
        public final int fromY;
        public final int toY;
        public final Handler handler;

        public boolean running = true;

        /**
         * -1 means not started: the first run only records the time and does not scroll.
         */
        public long startTime = -1;
        /**
         * Frames keep being posted until this equals toY.
         */
        public int lastScrollY = -1;

        public SmoothScroller(Handler handler, int fromY, int toY) {
            this.handler = handler;
            this.fromY = fromY;
            this.toY = toY;
            this.interpolator = new AccelerateDecelerateInterpolator();
        }

        @Override
        public void run() {

            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                // Elapsed time scaled to 0..1000. At 95 ms this is 500; the curve gives 0.5, so
                // from -60 to 0 deltaY is -30 and the scroll is -30.
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / ANIMATION_DURATION_MS;
                // Clamping makes the curve reach exactly 1 after 190 ms, so lastScrollY lands on
                // toY and the loop ends.
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

                final int deltaY = Math.round((fromY - toY)
                        * interpolator.getInterpolation(normalizedTime / 1000f));
                this.lastScrollY = fromY - deltaY;
                setHeaderScroll(lastScrollY);
            }

            // If we're not at the target Y, keep going...
            if (running && toY != lastScrollY) {
                handler.postDelayed(this, FRAME_DELAY);
            }
        }

        /**
         * The flag stops a run that is already executing from posting again; removeCallbacks drops
         * any frame still queued.
         */
        public void stop() {
            running = false;
            handler.removeCallbacks(this);
        }
    }
}
