/*
 * Vertical layout that puts an inflated header area (banner, recommended book or floating ad)
 * above the bookshelf content and hides it with a negative top padding equal to the header height.
 * Showing the header means scrolling the layout to -headerHeight, either through a user pull
 * released past half the header height or through showHeader; hiding it means animating back to
 * scroll 0. onInterceptTouchEvent decides when a pull starts and onTouchEvent moves the scroll.
 * HeaderScrollAnimator runs timed scroll animations on the shared handler and blocks child touches
 * while it runs. The update methods choose which header content is visible, then show or hide the
 * whole header.
 */
package com.torbedor.iReader.PullToRefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import app.book.LayoutState;
import app.bookshelf.BookShelfAdHolder;
import app.bookshelf.BookShelfManager;
import app.bookshelf.RecommendViewHolder;
import app.callback5.BookshelfCallback;
import app.callback5.BookshelfCallback.EditMode;
import app.callback5.BookshelfCallback.FilterMode;
import quamevo.QuameVoManager;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem;
import com.torbedor.read.kt.statistic.model.BannerEventModels;

import java.util.List;

/**
 * 书架下拉刷新控件
 */
public class BookShelfPullLayout extends LinearLayout {

    /**
     * Refreshing here means the header is held open: a user pull ends in STATE_REFRESHING, a
     * programmatic show through setRefreshing ends in STATE_DONE, and isRefreshingState treats
     * both alike.
     */
    public static final int STATE_IDLE = 0; //闲置
    public static final int STATE_PULLING = 1;//拖动
    public static final int STATE_REFRESHING = 2;//刷新
    public static final int STATE_DONE = 3;//停止刷新

    public static final int MODE_TOP = 1;
    public static final int MODE_BOTTOM = 2;
    public static final int MODE_BOTH = 3;

    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_DOWN = 1;
    public static final int DIRECTION_UP = 2;
    public static final int DIRECTION_BOTH = 3;

    /**
     * Measured header height plus its vertical margins, set by updateHeaderHeight; it stays 0
     * until the header has been measured, so an animation toward -headerHeight before then has
     * nowhere to go.
     */
    public int headerHeight;//书架顶部header高度
    public boolean dragging = false;//是否拖动
    /**
     * Latest animator; animateHeaderTo stops it before creating another, so at most one posts
     * frames at a time.
     */
    public HeaderScrollAnimator scrollAnimator;//动画
    public RefreshListener refreshListener;//刷新监听
    /**
     * X at ACTION_DOWN, compared with later moves so that mostly horizontal swipes do not start a
     * pull.
     */
    public float downX;
    /**
     * Y where the pull began; updateHeaderScroll measures the pull as startY - lastY.
     */
    public float startY;//开始y
    /**
     * Latest touch Y: set at ACTION_DOWN, again when a drag starts, then on every move while
     * dragging.
     */
    public float lastY;//上次y
    public int refreshState = STATE_IDLE;//刷新状态
    public int mode = MODE_TOP;//刷新模式
    /**
     * Direction of the current pull; MODE_TOP maps to revealing the header with a negative scroll,
     * any other value to a positive scroll.
     */
    public int currentMode;//当前刷新模式
    public boolean disableScrollingWhileRefreshing = true;//设置是否在刷新时禁用滚动
    public boolean pullToRefreshEnabled = true;//是否支持下拉刷新
    public FrameLayout bookShelfHeader;//书架顶部header
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, and
     * every animation frame is posted here.
     */
    public final Handler handler = new Handler();//主线程handler
    public boolean gestureEnabled = true;//设置是否可操作
    /**
     * gestureEnabled blocks pull handling until it is set back to true, while
     * interceptGestureEnabled is turned back on by the next intercepted event that is not
     * ACTION_MOVE, so it only suppresses the current move stream.
     */
    public boolean interceptGestureEnabled = true;//设置是否可操作
    /**
     * Field initializers run after the LinearLayout constructor, so getContext is already set: the
     * display width minus a 20dp margin on each side.
     */
    public int bannerWidth = (int) (DeviceInfor.DisplayWidth() - getContext().getResources().getDimension(R.dimen.dp_20) * 2);
    public BannerLayout bannerLayout;//书架顶部banner
    /**
     * 0 when no header content is shown, 1 after updateBanner shows banner items, 2 on the
     * recommended book path, 3 on the float-ad path.
     */
    public int bannerState = 0;

    public ViewGroup recommendContainer;//推荐容器
    public RecommendViewHolder recommendHelper;

    public BookShelfAdHolder floatingHelper;// 免广悬浮广容器
    public View refreshView;//刷新view
    /**
     * Set by an animation's first frame and cleared when it ends or is stopped; while true, both
     * touch handlers consume every event, so children get no touches during the animation.
     */
    public boolean interceptInnerScroll = false;//是否拦截处理内部刷新事件

    public int touchSlop;
    /**
     * Y where the open-header close gesture is measured from; reset only at ACTION_DOWN and when
     * the slop is exceeded.
     */
    public int lastTouchY;
    /**
     * Running sum for exceedsTouchSlop; downward moves subtract from it.
     */
    public int accumulatedDelta;
    public Paint backgroundPaint;
    /**
     * The finger moves twice as far as the content scrolls: a 200 px pull scrolls 100 px.
     */
    public static final float PULL_DAMPING = 2.0F;

    //推荐关闭监听
    public View.OnClickListener forceRecommendCloseListener;

    //是否在刷新
    public final boolean isRefreshingState() {
        return refreshState == STATE_REFRESHING ||
                refreshState == STATE_DONE;
    }

    //重置
    public void resetState() {
        // The state changes at once, but the scroll reaches 0 only when the asynchronous animation
        // finishes.
        refreshState = STATE_IDLE;
        dragging = false;
        animateHeaderTo(0);
    }

    public FrameLayout getBookShelfHeader() {
        return bookShelfHeader;
    }

    //是否拦截点击事件
    public void setInterceptInnerScroll(boolean interceptInnerScroll) {
        this.interceptInnerScroll = interceptInnerScroll;
    }

    /**
     * Scrolls from startY to targetY over about 190 ms, one frame every 16 ms, by reposting itself
     * on the handler until it reaches the target or is stopped.
     */
    public final class HeaderScrollAnimator implements Runnable {
        public static final int ANIMATION_DURATION_MS = 190;
        public static final int FRAME_DELAY_MS = 16;

        public final int targetY;//目标y
        public final int startY; //开始y
        public final Interpolator interpolator; //指定一个动画的变换曲线
        public final Handler handler;
        public boolean running = true;
        public long startTime = -1;
        public int currentY = -1;

        public HeaderScrollAnimator(Handler handler, int fromY, int toY) {
            this.handler = handler;
            startY = fromY;
            targetY = toY;
            interpolator = new AccelerateDecelerateInterpolator();//开始慢中间快最后慢
        }

        @Override
        public void run() {
            // The first frame only records the start time and blocks child touches; the scroll
            // first moves on the next frame.
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
                setInterceptInnerScroll(true);
            } else {
                // Elapsed time scaled to 0..1000: with start 0, target -200 and 95 ms elapsed,
                // normalized is 500, the interpolation of 0.5 gives 0.5, deltaX is 100 and
                // currentY is -100.
                long normalizedTime = (1000 *
                        (System.currentTimeMillis() - startTime)) /
                        ANIMATION_DURATION_MS;
                normalizedTime = Math.max(
                        Math.min(normalizedTime, 1000), 0);
                int deltaX = Math.round((startY - targetY) *
                        interpolator.getInterpolation(normalizedTime / 1000f));
                currentY = startY - deltaX;

                LOG.error("viewTreeObserver: currentY = " + currentY);
                setHeaderScroll(currentY);
                // Fires on every frame with currentY <= 0, which for a top-mode animation is each
                // frame, not only the last; a listener must be set before any animation runs.
                if (currentY <= 0) {
                    refreshListener.onHeaderScrollEnd();
                }
            }

            // If we're not at the target Y, keep going...
            if (running && targetY != currentY) {
                handler.postDelayed(this, FRAME_DELAY_MS);
            } else {
                ((ViewGridBookShelf) findViewById(R.id.bookShelf_GridShelf_ID)).updateOffsets(true);
                setInterceptInnerScroll(false);
            }
        }

        public void stop() {
            running = false;
            handler.removeCallbacks(this);
        }
    }

    public BookShelfPullLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BookShelfPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 重置刷新状态
     */
    public final void resetIfRefreshing() {
        // Any state other than idle, including PULLING in the middle of a drag, is reset and
        // animated back to 0.
        if (refreshState != STATE_IDLE) {
            resetState();
        }
    }

    public final boolean isDisableScrollingWhileRefreshing() {
        return disableScrollingWhileRefreshing;
    }

    /**
     * 设置是否在刷新时禁用滚动
     *
     * @param disableScrollingWhileRefreshing true 刷新时会禁用滚动，。false 允许滚动
     */
    public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
        this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
    }

    /**
     * 获取刷新view
     *
     * @return 刷新view
     */
    public final View getRefreshableView() {
        return refreshView;
    }

    /**
     * 获取刷新模式：{@link #MODE_TOP}、{@link #MODE_BOTTOM}、{@link #MODE_BOTH}
     *
     * @return 当前模式
     */
    public final int getMode() {
        return mode;
    }

    /**
     * 获取下拉刷新控件是否可用
     *
     * @return 可用还是不可用
     */
    public final boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    /**
     * 设置该控件是否可用，注意一旦下拉刷新功能不可用，
     * 那么下拉刷新时{@link View} 也不会出现了。
     *
     * @param enabled true 可用，false 不可用
     */
    public final void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    /**
     * 设置刷新头部刷新状态
     *
     * @param refreshing 是否在刷新
     */
    public final void setRefreshing(boolean refreshing) {
        // Does nothing while the header is already open, so a second show needs resetState first;
        // the argument only decides whether to animate, and STATE_DONE overwrites the
        // STATE_REFRESHING set inside.
        if (!isRefreshingState()) {
            setRefreshingInternal(refreshing);
            refreshState = STATE_DONE;
        }
    }

    /**
     * 将下拉刷新控件中的View和刷新头部的View整体平移至，原来布局文件中对齐某方向时的位置
     */
    private void showHeader() {
        // In top mode the padding is applied again so the header sits hidden above before the
        // scroll reveals it; if headerHeight is still 0, the layout listener's later
        // updateHeaderHeight does the reveal, because the state is already refreshing.
        if (mode == MODE_TOP) {
            int currPadding = getPaddingTop();
            if (currPadding != -headerHeight) {
                setPadding(0, -headerHeight, 0, 0);
            }
        }

        // Re-enables pulling, which hideHeaderInternal switches off.
        setPullToRefreshEnabled(true);
        startRefreshing();
    }

    /**
     * 根据header的显示状态显示或隐藏header
     */
    public void applyHeaderVisibility() {
        // A GONE header hides the whole header area; any other visibility shows it.
        if (bookShelfHeader == null) {
            return;
        }
        if (bookShelfHeader.getVisibility() == View.GONE) {
            hideHeaderInternal();
        } else {
            showHeader();
        }
    }

    /**
     * 内部处理平移到刷新头部的方法
     */
    public void updateHeaderHeight() {
        // Skipped unless the content can start a pull (at the top in top mode), so a height change
        // while the content is scrolled leaves padding and scroll as they were.
        if (canStartPull()) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bookShelfHeader.getLayoutParams();
            // Margins are counted because the padding must hide the whole block: measured 140 with
            // margins of 5 and 5 gives 150 and a top padding of -150.
            int headerHeight = bookShelfHeader.getMeasuredHeight() + marginParams.topMargin + marginParams.bottomMargin;

            this.headerHeight = headerHeight;

            switch (mode) {
                case MODE_BOTH:
                    setPadding(0, -headerHeight, 0, -headerHeight);
                    break;
                case MODE_BOTTOM:
                    setPadding(0, 0, 0, -headerHeight);
                    break;
                case MODE_TOP:
                default:
                    setPadding(0, -headerHeight, 0, 0);
                    break;
            }

            // An open header is scrolled again to the new height, for example from -150 to -180
            // when it grows to 180; otherwise the layout returns to 0.
            if (isRefreshingState()) {
                animateHeaderTo(currentMode == MODE_TOP ? -headerHeight : headerHeight);
            } else {
                animateHeaderTo(0);
            }
        }
    }

    /**
     * 获取当前刷新模式
     *
     * @return 当前刷新模式 {@link #MODE_TOP} 或 {@link #MODE_BOTTOM}
     */
    public final int getCurrentMode() {
        return currentMode;
    }

    /**
     * 获取刷新头部View的高度，注意必须在刷新头部完全显示后（post()）该方法才能返回有效值
     *
     * @return 刷新头部View的高度
     */
    public final int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * 获取刷新头部隐藏或显示的Y坐标或X坐标。取决于是纵向还是横向
     * <p/>
     * <i>首先会将刷新头部View和下拉刷新控件中的View作为一个整体，
     * 然后通过{@link #setPadding(int, int, int, int)}的方式向上平移
     * 直接刚好隐藏刷新头部View。这里返回的就是刚好隐藏时刷新头部View
     * 的Offset。</i>
     *
     * @return 刷新头部的Offset，这个Offset是将刷新头部View和下拉刷新控件整体平移之后的坐标
     */
    public int getCurrentOffset() {
        // Positive while the header is pulled or held open in top mode, for example 150 when
        // scrollY is -150.
        return -getScrollY();
    }

    /**
     * 获取下拉刷新控件本身
     *
     * @return 当前控件
     */
    public final View getAdapterView() {
        return this;
    }

    //初始化
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header area becomes the first child, above content that addContentView adds later;
        // the header starts GONE until an update method shows it.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.bookshelf_pull_active_layout, this, false),
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bookShelfHeader = (FrameLayout) findViewById(R.id.fl_bookshelf_header);
        bookShelfHeader.setVisibility(View.GONE);
        recommendContainer = (ViewGroup) findViewById(R.id.cl_bookshelf_recommend);
        bannerLayout = (BannerLayout) findViewById(R.id.active_content);

        recommendHelper = RecommendViewHolder.create(this);
        if (APP.isFloatAdEnabled()) {
            floatingHelper = new BookShelfAdHolder(this);
            // A float-ad click closes the header area and hides the ad.
            floatingHelper.setAdClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //隐藏header
                    hideHeaderFrom(BookShelfPullLayout.this);
                    bookShelfHeader.setVisibility(GONE);
                    floatingHelper.hide();
                }
            });
        }
        // Watches the header's size so that the padding and scroll follow each change of the
        // header height.
        bookShelfHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public int lastHeaderHeight = -1;
            public int layoutCount = 0;

            @Override
            public void onGlobalLayout() {
                // Layouts are ignored until the header has once measured a nonzero height.
                if (lastHeaderHeight == -1 && getHeader(BookShelfPullLayout.this).getMeasuredHeight() == 0) {
                    return;
                }
                // lastHeaderHeight is recorded even when updateHeaderHeight skipped its work
                // because the content was not at the top, so that height is applied only after a
                // later change.
                if (getHeader(BookShelfPullLayout.this).getMeasuredHeight() != lastHeaderHeight) {
                    updateHeaderHeight();
                    lastHeaderHeight = getHeader(BookShelfPullLayout.this).getMeasuredHeight();
                    LOG.error("viewTreeObserver: headerHeight=" + getHeaderHeightOf(BookShelfPullLayout.this) + ", n=" + (++layoutCount));
                }

            }
        });

        recommendHelper.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the close button reacts: the header and the recommendation are hidden, then
                // the external close listener, if one is set, is notified.
                if (view.getId() == R.id.iv_recommend_close) {
                    //隐藏header
                    hideHeaderFrom(BookShelfPullLayout.this);
                    bookShelfHeader.setVisibility(GONE);
                    getRecommendContainer(BookShelfPullLayout.this).setVisibility(GONE);
                    if (getForceRecommendCloseListener(BookShelfPullLayout.this) != null) {
                        getForceRecommendCloseListener(BookShelfPullLayout.this).onClick(view);
                    }
                }
            }
        });

        // mode starts as MODE_TOP, so currentMode becomes MODE_TOP; with MODE_BOTH the first drag
        // direction sets it instead.
        if (mode != MODE_BOTH) {
            currentMode = mode;
        }

        backgroundPaint = new Paint();
        backgroundPaint.setARGB(0xFF, 0xEE, 0xEE, 0xEE);
    }

    /**
     * These static accessors give other code reach to the layout's private method and its fields.
     */
    public static void hideHeaderFrom(BookShelfPullLayout layout) {
        layout.hideHeaderInternal();
    }

    public static FrameLayout getHeader(BookShelfPullLayout layout) {
        return layout.bookShelfHeader;
    }

    public static boolean setInterceptInnerScrollFlag(BookShelfPullLayout layout, boolean flag) {
        // Returns the value just assigned.
        return layout.interceptInnerScroll = flag;
    }

    public static int getHeaderHeightOf(BookShelfPullLayout layout) {
        return layout.headerHeight;
    }

    public static RefreshListener getRefreshListener(BookShelfPullLayout layout) {
        return layout.refreshListener;
    }

    public static ViewGroup getRecommendContainer(BookShelfPullLayout layout) {
        return layout.recommendContainer;
    }

    public static View.OnClickListener getForceRecommendCloseListener(BookShelfPullLayout layout) {
        return layout.forceRecommendCloseListener;
    }

    public static BookShelfAdHolder getFloatingHelper(BookShelfPullLayout layout) {
        return layout.floatingHelper;
    }

    private void hideHeaderInternal() {
        // Disabling pull makes both touch handlers ignore drags; padding 0 puts the content at the
        // top, since no header remains hidden above it.
        setPullToRefreshEnabled(false);
        resetState();
        setPadding(0, 0, 0, 0);
    }

    //向刷新view中添加view
    public void addContentView(Context context, View view) {
        // Height 0 with weight 1 makes the content fill the space left below the header area.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        addView(view, lp);
    }

    //是否可以刷新
    private boolean canStartPull() {
        // In MODE_BOTH a pull may start at either end; any unknown mode never pulls.
        switch (mode) {
            case MODE_BOTH:
                return isAtBottom() || isAtTop();
            case MODE_BOTTOM:
                return isAtBottom();
            case MODE_TOP:
                return isAtTop();
            default:
                return false;
        }
    }

    //刷新view是否还能向上滚动
    private boolean canRefreshViewScrollUp() {
        if (refreshView == null) {
            return false;
        }
        return ViewCompat.canScrollVertically(refreshView, -1);
    }

    //设置刷新状态
    public void setRefreshingInternal(boolean doScroll) {
        // The state is set before the animation, so touch handling treats the header as open at
        // once.
        refreshState = STATE_REFRESHING;
        if (doScroll) {
            animateHeaderTo(currentMode == MODE_TOP ? -headerHeight : headerHeight);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        getScrollY();
        super.dispatchDraw(canvas);
    }

    public void setEnableGesture(boolean enableGesture) {
        this.gestureEnabled = enableGesture;
    }

    public void setJustEnableGesture(boolean interceptGesture) {
        this.interceptGestureEnabled = interceptGesture;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // During a header animation, every event is taken from the children.
        if (interceptInnerScroll) {
            return true;
        }
        if (!gestureEnabled || !interceptGestureEnabled) {
            // Any event that is not a move turns interceptGestureEnabled back on, so
            // setJustEnableGesture(false) lasts only until the stream's next down, up or cancel.
            if (event.getAction() != MotionEvent.ACTION_MOVE) {
                interceptGestureEnabled = true;
            }
            //屏蔽手势
            return super.onInterceptTouchEvent(event);
        }
        if (!isPullToRefreshEnabled()) {
            return false;
        }

        // If we're refreshing, and the flag is set
        if (isRefreshingState() && isDisableScrollingWhileRefreshing()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouchY = (int) event.getY();
                accumulatedDelta = 0;
            }
            int deltaY = (int) (lastTouchY - event.getY());
            if (exceedsTouchSlop(deltaY)) {
                // Past the slop, the open header animates closed and this layout takes the gesture
                // from the children.
                resetState();
                lastTouchY = (int) event.getY();
                return true;
            }
            return super.onInterceptTouchEvent(event);
        }

        /*
         * Shortcut the rest of the processing when we're already dragging
         */
        int action = event.getAction();
        // The stream has ended, so the drag is cleared and nothing is intercepted.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragging = false;
            return false;
        }

        /*
         * We need to be careful if canStartPull() changes during the event
         * stream.
         */
        if (action != MotionEvent.ACTION_DOWN && dragging) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (canStartPull()) {
                    float dy = event.getY() - lastY;
                    float absDy = Math.abs(dy);
                    float absDx = Math.abs(event.getX() - downX);
                    // Check that the user has dragged enough to start a pull,
                    // and that we're
                    // scrolling in the correct direction
                    if (absDy > touchSlop && absDy > absDx) {
                        if (((mode == MODE_TOP) || (mode == MODE_BOTH))
                                && dy >= 0.0001f && isAtTop()) {
                            // lastY moves to the current point but startY stays at the down
                            // position, so the first scroll already includes the slop distance.
                            lastY = event.getY();
                            dragging = true;
                            if (mode == MODE_BOTH) {
                                // We really need to know the scroll
                                // direction, but we only get given
                                // absolute delta's here. So we'll use the
                                // deltaY's polarity to set our info and hope
                                // that nobody actual drags in the opposite
                                // direction
                                currentMode = MODE_TOP;
                            }
                            return true;
                        } else if (((mode == MODE_BOTTOM) || (mode == MODE_BOTH))
                                && dy <= 0.0001f && isAtBottom()) {
                            lastY = event.getY();
                            dragging = true;
                            if (mode == MODE_BOTH) {
                                currentMode = MODE_BOTTOM;
                            }
                            return true;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Positions are recorded only when a pull could start, and dragging is cleared for
                // the new stream.
                if (canStartPull()) {
                    lastY = event.getY();
                    startY = lastY;
                    downX = event.getX();
                    dragging = false;
                }
                break;
            }
        }

        // Once this returns true, the children get ACTION_CANCEL and later events go to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (interceptInnerScroll) {
            return true;
        }

        // Unlike the intercept path, this does not turn interceptGestureEnabled back on.
        if (!gestureEnabled || !interceptGestureEnabled) {
            //屏蔽手势
            return false;
        }
        if (!isPullToRefreshEnabled()) {
            return false;
        }

        // If we're refreshing, and the flag is set. Eat the event
        if (isRefreshingState() && isDisableScrollingWhileRefreshing()) {
            // With the header open, the event gets the default LinearLayout handling and the
            // scroll does not change here.
            return super.onTouchEvent(event);
        }

        // A down touching a screen edge is not handled.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && event.getEdgeFlags() != 0) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    lastY = event.getY();

                    updateHeaderScroll();
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                // Returning true on a down keeps the stream coming here when no child took it.
                if (canStartPull()) {
                    lastY = event.getY();
                    startY = lastY;
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    dragging = false;

                    // Released past half the header height, the header stays open and onRefresh is
                    // notified; otherwise it springs back to 0.
                    if (refreshState == STATE_PULLING) {
                        setRefreshingInternal(true);
                        refreshListener.onRefresh();
                    } else {
                        animateHeaderTo(0);
                    }
                    return true;
                }
                break;
            }
        }

        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        // Forwards to the content view and not to this layout, so setRefreshView must be called
        // first.
        getRefreshableView().setLongClickable(longClickable);
    }

    /**
     * Cancels any running animation first and clears interceptInnerScroll. If the scroll is already
     * at y, no new animator runs, so the grid offsets are not updated.
     */
    public final void animateHeaderTo(int y) {
        if (null != scrollAnimator) {
            scrollAnimator.stop();
            setInterceptInnerScroll(false);
        }
        if (getScrollY() != y) {
            // Each animation starts from the current scroll, so an interrupted animation continues
            // from the point where it was stopped.
            scrollAnimator = new HeaderScrollAnimator(handler, getScrollY(), y);
            handler.post(scrollAnimator);
        }
    }

    private boolean exceedsTouchSlop(int deltaY) {
        // Each call adds the distance from lastTouchY, which is not updated on every move: with
        // lastTouchY 500 and moves to 498, 495 and 490 the sum is 2+5+10=17, past a slop of 16
        // after 10 px of travel.
        accumulatedDelta += deltaY;
        boolean exceeds = accumulatedDelta > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (exceeds) {
            // Cleared once exceeded, so the next close gesture starts its count from zero.
            accumulatedDelta = 0;
        }
        return exceeds;
    }

    public final void setHeaderScroll(int y) {
        // A negative y moves the content down and reveals the header hidden by the negative top
        // padding.
        scrollTo(0, y);
    }

    public final void startRefreshing() {
        setRefreshing(true);
    }

    //监听刷新
    public final void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public final boolean isRefreshMode() {
        // True for top mode and for a MODE_BOTH pull that went down.
        return getCurrentMode() != MODE_BOTTOM;
    }

    //是否滑动到顶部
    public boolean isAtTop() {
        // With no content view, only the layout's own scroll counts.
        if (refreshView == null) {
            return getScrollY() == 0;
        }
        if (refreshView instanceof ListView) {
            ListView lv = (ListView) refreshView;
            int firstVisiblePosition = lv.getFirstVisiblePosition();
            if (firstVisiblePosition == 0) {
                // A first visible position of 0 makes child index 0 the first item, so the list is
                // at the top only when that item's top is exactly 0.
                View firstVisibleChild = lv.getChildAt(firstVisiblePosition);
                if (firstVisibleChild != null) {
                    return firstVisibleChild.getTop() == 0;
                }
            }
            return false;
        }
        return !refreshView.canScrollVertically(-1);
    }

    //是否滑动到底部
    public boolean isAtBottom() {
        if (refreshView == null) {
            // With no content view, any scroll that is not pulled down counts as being at the
            // bottom.
            return getScrollY() >= 0;
        }
        if (refreshView instanceof WebView) {
            // A WebView is at the bottom when its scroll covers the content height minus its own
            // height.
            return (refreshView.getScrollY() >= (((WebView) refreshView).getContentHeight() - refreshView.getHeight()));
        }
        return !refreshView.canScrollVertically(1);
    }

    //设置刷新view
    public void setRefreshView(View view) {
        this.refreshView = view;
    }


    private boolean updateHeaderScroll() {
        int oldScrollValue = this.getScrollY();
        int newScrollValue;

        if (currentMode == MODE_BOTTOM) {
            // Bottom mode follows only upward drags, because max clamps downward ones to 0.
            newScrollValue = Math.round(Math.max(startY - lastY, 0) / PULL_DAMPING);
        } else {
            // Top mode follows only downward drags, with no lower limit: startY 300 and lastY 500
            // give min(-200, 0) / 2 = -100.
            newScrollValue = Math.round(Math.min(startY - lastY, 0) / PULL_DAMPING);
        }

        setHeaderScroll(newScrollValue);

        if (newScrollValue != 0) {
            // With headerHeight 150 the threshold is 75: a scroll of -100 enters PULLING, and
            // coming back to -60 returns to IDLE.
            if (refreshState == STATE_IDLE && headerHeight / 2 < Math.abs(newScrollValue)) {
                refreshState = STATE_PULLING;
                return true;
            } else if (refreshState == STATE_PULLING && headerHeight / 2 >= Math.abs(newScrollValue)) {
                refreshState = STATE_IDLE;
                return true;
            }
        }

        if (oldScrollValue != newScrollValue) {
            return true;
        }
        return false;
    }

    @Deprecated
    public void setActiveBean(LayoutState bean) {
    }

    public static interface ScrollStopListener {
        public void onScrollStop();
    }

    public void updateRecommend(RecommendBook book, boolean refreshActive) {
        //书架免广悬浮广
        if (APP.isFloatAdEnabled()) {
            bannerState = 3;
            if (isFloatEnabled()) {
                recommendContainer.setVisibility(GONE);
                bannerLayout.setVisibility(GONE);
                if (floatingHelper != null) {
                    floatingHelper.adClicked = false;
                    if (floatingHelper.isAdAvailable()) {
                        floatingHelper.show();
                        showHeader();
                    } else {
                        bookShelfHeader.setVisibility(GONE);
                        floatingHelper.hide();
                        hideHeaderInternal();
                    }
                }
            }
            return;
        }
        if (recommendContainer == null) {
            updateBanner(refreshActive);
            return;
        }
        if (book == null) {
            recommendContainer.setVisibility(GONE);
            updateBanner(refreshActive);
        } else {
            bannerState = 2;
            // A book is shown only when the shelf can operate and the book differs from the bound
            // one; otherwise visibility stays as it was, though bannerState is already 2.
            if (isFloatEnabled() && recommendHelper.isBookChanged(book)) {
                bookShelfHeader.setVisibility(VISIBLE);
                recommendContainer.setVisibility(VISIBLE);
                bannerLayout.setVisibility(GONE);
                recommendHelper.bind(book);
                showHeader();
            }
        }
    }

    public void updateBanner(boolean refreshActive) {
        if (bannerLayout == null) {
            bannerState = 0;
            return;
        }
        List<FloatViewAndBannerLocalDataItem> bannerDatas = QuameVoManager.INSTANCE.getPopupItems(1);
        // The banner is shown only when the shelf can operate and the list holds at least one
        // item.
        if (isFloatEnabled() && bannerDatas != null && bannerDatas.size() > 0) {
            bannerState = 1;
            bookShelfHeader.setVisibility(VISIBLE);
            bannerLayout.setVisibility(VISIBLE);
            bannerLayout.setDatas(bannerDatas);
            if (refreshActive) {
                bannerLayout.startAutoPlay(100);
            } else {
                bannerLayout.stopAutoPlay();
            }
            showHeader();
        } else {
            bannerState = 0;
            // Hides only a visible header, so a header that is already hidden is not reset and
            // given new padding again.
            if (bookShelfHeader.getVisibility() == VISIBLE) {
                bookShelfHeader.setVisibility(GONE);
                bannerLayout.setVisibility(GONE);
                hideHeaderInternal();
            }
        }
    }

    public void onBookShelfModeChanged(BookshelfCallback.EditMode editMode, BookshelfCallback.FilterMode filterMode) {
        //点击编辑的时候，banner要消失，退出编辑再显示出来；
        if (editMode == EditMode.Edit_Normal || editMode == EditMode.Edit_Drag || filterMode == FilterMode.Filter) {
            bookShelfHeader.setVisibility(GONE);
            hideHeaderInternal();
        } else if (editMode == EditMode.Normal && filterMode == FilterMode.Normal) {
            if (APP.isFloatAdEnabled()) {
                // With float ads, the header is made visible only when the ad can be shown; in the
                // other case its visibility is left as it was before showHeader.
                if (floatingHelper != null && floatingHelper.canShowAd()) {
                    bookShelfHeader.setVisibility(VISIBLE);
                }
            }
            showHeader();
        }
        ((ViewGridBookShelf) findViewById(R.id.bookShelf_GridShelf_ID)).updateOffsets(true);
    }

    public boolean isFloatingState() {
        // True after updateBanner has shown banner items.
        return bannerState == 1;
    }

    public boolean isRecommendBookState() {
        return bannerState == 2;
    }

    public boolean isBannerState() {
        return bannerState == 3;
    }

    public boolean isFloatEnabled() {
        return BookShelfManager.getInstance().canOperate();
    }

    public void setOnForceRecommendCloseListener(View.OnClickListener listener){
        forceRecommendCloseListener = listener;
    }

    public void setVisible(boolean flag) {
        if (bookShelfHeader != null) {
            // Autoplay and the tracking event run only when the banner itself is visible; every
            // other case stops autoplay.
            if (flag && bannerLayout.getVisibility() == View.VISIBLE) {
                bannerLayout.setAutoPlay(true);
                bannerLayout.startAutoPlay();
                BannerEventModels.trackBookShelfBannerEvent("get_bookshelf_content", bannerLayout.getCurrentData(), bannerLayout.getCurrentPosition());
            } else {
                bannerLayout.setAutoPlay(false);
                bannerLayout.stopAutoPlay();
            }
        }
    }

    /**
     * Measures a child with a width spec from getChildMeasureSpec with zero size and padding, and
     * with an exact height when the params give a positive one, otherwise an unspecified height so
     * the child takes its natural size.
     */
    private void measureChild(View child) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int lpHeight = layoutParams.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * onRefresh runs when a user pull is released past half the header height; onHeaderScrollEnd
     * runs on each animation frame whose scroll is 0 or less.
     */
    public static interface RefreshListener {
        public void onRefresh();

        public void onHeaderScrollEnd();
    }
}
