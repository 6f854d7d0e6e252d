/*
 * Makes a window's first child a side panel that slides horizontally between open (left 0) and
 * hidden off the left edge at minus its width and the shadow width. onInterceptTouchEvent decides
 * whether a gesture is a horizontal drag. onTouchEvent then moves the child with the finger and,
 * on release, passes position and fling velocity to settleContent, which picks the open or close
 * target for animateScroll. dispatchDraw advances the Scroller each frame and draws the edge
 * shadow and a dimming overlay to the right of the child. When a scroll ends away from left 0,
 * dispatchDraw calls closeWithoutAnimation. Children get hardware layers while moving, and the
 * layers are dropped once a scroll finishes.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book3.BaseBookReader;

public abstract class AbsGestureWindow extends AbsWindow {
	
	/**
	 * Upper bound in milliseconds for every scroll started by animateScroll.
	 */
	public static final int DURATION_MAX = 400;

	public static final int STATE_IDLE = 0;

    /**
     * Indicates that the drawer is currently being dragged by the user.
     */
	public static final int STATE_DRAGGING = 1;

    /**
     * Indicates that the drawer is in the process of settling to a final position.
     */
	public static final int STATE_SETTLING = 2;

    /**
     * Current drag state.
     */
    public int scrollState;

    /**
     * content面板阴影drawable
     */
    public Drawable shadowDrawable;

    public Scroller scroller;

    /**
     * Set once a gesture is judged mostly vertical. While it is true the window does not
     * intercept, so moves stay with the children. It is cleared on each ACTION_DOWN.
     */
    public boolean verticalScroll;

    public boolean scrollEnabled;

    /**
     * Touch-down and current positions in view coordinates. Both touch handlers compare the
     * Util.calculateA2B value of this pair against touchSlop.
     */
    public Point downPoint, movePoint;

    public VelocityTracker velocityTracker;

    /**
     * 最小滑动Distance，用来判定是否水平容器滑动
     */
    public int touchSlop;

    /**
     * 最小界定速度
     */
    public int minFlingVelocity;

    /**
     * content面板阴影drawable的宽度
     */
    public int shadowWidth;

    /**
     * Black paint for the overlay to the right of the content. Its alpha is recomputed every frame
     * in dispatchDraw.
     */
    public Paint shadowPaint;

    /**
     * 布局时是否需要播放进入动画
     */
    public boolean openAnimationPending;

    /**
     * Tracks whether children currently have hardware layers, so the handlers switch layers only
     * on a change.
     */
    public boolean hardwareLayer;

    /**
     * 手指抬起后索要切换的状态
     */
    public boolean closeOnRelease;

    public View contentView;

    /**
     * Left edge that onLayout gives the content child. 0 is the open position.
     */
    public int layoutOffsetX;

    /**
     * 透明遮罩层透明度
     */
    public float shadowAlpha = 0.7f;

    /**
     * X of the previous touch event. Each ACTION_MOVE offsets the content by the change from it.
     */
    public float lastX;

	/**
	 * AbsWindow's constructor runs init before these lines, so any of these fields that init set
	 * would be overwritten here.
	 */
	public AbsGestureWindow(Context context) {
		super(context);
		verticalScroll = false;
		scrollEnabled = true;
		layoutOffsetX = 0;
		hardwareLayer = false;
		openAnimationPending = false;
		closeOnRelease = false;
	}

	public AbsGestureWindow(Context context, BaseBookReader reader) {
		super(context);
        verticalScroll = false;
        scrollEnabled = true;
        layoutOffsetX = 0;
        hardwareLayer = false;
        openAnimationPending = false;
        closeOnRelease = false;
	}

	public AbsGestureWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		verticalScroll = false;
        scrollEnabled = true;
        layoutOffsetX = 0;
        hardwareLayer = false;
        openAnimationPending = false;
        closeOnRelease = false;
	}

	public AbsGestureWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		verticalScroll = false;
        scrollEnabled = true;
        layoutOffsetX = 0;
        hardwareLayer = false;
        openAnimationPending = false;
        closeOnRelease = false;
	}

    /**
     * Gives every child a hardware layer or none. The SDK check skips API 10 and below, where view
     * layer types do not exist.
     */
    private void setHardwareLayer(boolean boo){
		hardwareLayer = boo;
		if(Build.VERSION.SDK_INT > 10){
			int layerType = boo ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
			int num = getChildCount();
			for(int i=0;i<num;i++){
				View child = getChildAt(i);
				ViewCompat.setLayerType(child, layerType, null);
			}
		}
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		if(contentView == null){
			super.dispatchDraw(canvas);
			return;
		}
		// computeScrollOffset advances the Scroller to the current time. The child is shifted by
		// the gap between its left edge and the Scroller's x, so positions are tracked as absolute
		// values.
		if (scroller.computeScrollOffset()) {
			int oldX = contentView.getLeft();
			int x = scroller.getCurrX();
            contentView.offsetLeftAndRight(x - oldX);
        	if (scroller.isFinished()) {
        		if (hardwareLayer) {
        			setHardwareLayer(false);
	    		}
        		// A finished scroll that leaves the child away from left 0 counts as closed, for
        		// example after a close moved it to -(width + shadowWidth).
        		if(contentView.getLeft() != 0){
        			closeWithoutAnimation();
        		}
        	}
        	// Asks for another frame so the loop continues. After the finishing frame,
        	// computeScrollOffset returns false and the loop stops.
        	ViewCompat.postInvalidateOnAnimation(this);
        }
		super.dispatchDraw(canvas);
		if(shadowDrawable != null){
			// A shadow strip shadowWidth wide sits just to the right of the content's edge.
			shadowDrawable.setBounds(contentView.getRight(), 0, contentView.getRight() + shadowWidth, getMeasuredHeight());
	        shadowDrawable.draw(canvas);
		}
		if(contentView.getRight() < getMeasuredWidth() && contentView.getRight() > 0){
			// The overlay is drawn only while the content's right edge is strictly inside the
			// window, and its alpha grows as the panel opens. With right at 540, width 1080 and
			// shadowAlpha 0.7, alpha is 0.5 × 0.7 = 0.35, which gives a paint alpha of (int)(255 ×
			// 0.35) = 89.
			final float alpha = ((float)contentView.getRight() / (float)contentView.getMeasuredWidth()) * shadowAlpha;
			shadowPaint.setAlpha((int) (255 * alpha));
	        canvas.drawRect(contentView.getRight(), 0, getMeasuredWidth(), getMeasuredHeight(), shadowPaint);
		}
	}

    /**
     * Stop any current scroll in progress.
     */
    public void stopScroll(){
    	if(scroller != null){
    		if(!scroller.isFinished()){
    			scroller.abortAnimation();
    		}
    	}
    }

    @Override
	public void init(Context context) {
		super.init(context);
		// Every open, close and settle animation runs on this Scroller, using the app's
		// deceleration interpolator.
		scroller = new Scroller(context, AnimationUtils.loadInterpolator(context, R.anim.interpolator_decelerate));
		scrollState = STATE_IDLE;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
		downPoint = new Point();
		movePoint = new Point();
		// RIGHT_LEFT places the transparent colour at the far right and the second colour against
		// the content edge.
		shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{0x00000000, 0x55333333});
		shadowWidth = Util.dipToPixel(context, 5);
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.BLACK);
		// With base animation off, AbsWindow.onOpen no longer calls onEnterAnimation, and close()
		// notifies the listener at once.
		disableAnimation();
		// Clicks on the window start the slide-out animation.
		setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCloseAnimation();
			}
		});
	}

	@Override
	public void onCloseAnimation() {
		if(contentView == null)
			return;
		int startX = contentView.getLeft();
		// dx moves the content from its current left edge to -(width + shadowWidth). For example,
		// left 0, width 800 and shadow 10 give dx = -810.
		animateScroll(startX, - contentView.getWidth() - shadowWidth - startX, 0);
	}

	@Override
	public void onEnterAnimation() {
		// Only sets a flag. The slide-in starts in the next onLayout, once the child has its
		// width.
		openAnimationPending = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(!scrollEnabled){
			return super.onInterceptTouchEvent(event);
		}
		final float x = event.getX();
		final float y = event.getY();
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	// The down position is recorded before any early return, so later moves are measured
        	// from it.
        	lastX = x;
        	downPoint.x = (int) x;
        	downPoint.y = (int) y;
        	verticalScroll = false;
        	break;
		}

		// 如果不可以向左滑动，则直接返回，由子控件处理事件
		if (!APP.getEnableScrollToLeft()) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				return super.onInterceptTouchEvent(event);
			} else {
				// Any event other than a move re-enables the global flag, so the block lasts only
				// until the next non-move event.
				APP.setEnableScrollToLeft(true);
			}
		}

		// During a drag or settle, moves left of the content's right edge are intercepted. Moves
		// over the dimmed area go to the children.
		if (event.getAction() == MotionEvent.ACTION_MOVE && scrollState != STATE_IDLE) {
            if (x < contentView.getRight()) {
				return true;
            }else{
            	return super.onInterceptTouchEvent(event);
            }
        }
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
			    movePoint.x = (int) x;
			    movePoint.y = (int) event.getY();
				int mDx = Util.calculateA2B(downPoint, movePoint);
				float slope = Util.calculateGradient(downPoint, movePoint);
				// Past touchSlop, the value from Util.calculateGradient decides the gesture. An
				// absolute value above 2.0 starts a drag. One below 0.8 marks the gesture
				// vertical, unless a drag is already running. Values in between leave the gesture
				// undecided until a later move.
				if(!verticalScroll && mDx >= touchSlop){
					if(Math.abs(slope) > 2.0f){
						lastX = x;
						scrollState = STATE_DRAGGING;
						closeOnRelease = false;
					}else if(scrollState != STATE_DRAGGING && Math.abs(slope) < 0.8f){
						verticalScroll = true;
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				scrollState = STATE_IDLE;
				break;
			case MotionEvent.ACTION_UP:
				scrollState = STATE_IDLE;
				break;
			case MotionEvent.ACTION_DOWN:
				// A down while the Scroller is still running counts as catching the panel, so the
				// gesture is intercepted at once.
				scrollState = !scroller.isFinished() ? STATE_DRAGGING : STATE_IDLE;
				break;
		}
		return (scrollState != STATE_IDLE && !verticalScroll) == true;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Only the first child is placed. It keeps its measured size and is set at layoutOffsetX,
		// whatever bounds are passed in.
		contentView = getChildAt(0);
		contentView.layout(layoutOffsetX, 0, (layoutOffsetX + contentView.getMeasuredWidth()), contentView.getMeasuredHeight());
		if(openAnimationPending){
			// Starts fully hidden at -(width + shadowWidth) and scrolls the same amount to left 0.
			// Clearing the flag stops later layouts from replaying the slide-in.
			animateScroll( - contentView.getWidth() - shadowWidth, contentView.getWidth() + shadowWidth, 0);
			openAnimationPending = false;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        // With scrolling disabled, every touch is consumed here and none reach super.
        if (!scrollEnabled) {
            return true;
        }
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			verticalScroll = false;
		}

		if (!APP.getEnableScrollToLeft()) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				return super.onTouchEvent(event);
			}else{
				APP.setEnableScrollToLeft(true);
			}
		}
		final int action = event.getAction();
        final float x = event.getX();
		switch (action) {
        case MotionEvent.ACTION_DOWN:
        	// Touching the content while a scroll runs stops the scroll where it is, so the finger
        	// takes over the panel.
        	if (!scroller.isFinished()) {
        		if (x < contentView.getRight()) {
	    			closeOnRelease = false;
	    			stopScroll();
        		}
        	}
        	// closeOnRelease is set only for a down to the right of the content while no scroll is
        	// running, that is, a tap on the dimmed area.
        	if (scroller.isFinished() && x > contentView.getRight()) {
    			closeOnRelease = true;
    		}else{
    			closeOnRelease = false;
    		}
        	lastX = x;
        	// The tracker is created only if absent. ACTION_MOVE also creates one when needed.
        	if(velocityTracker == null) {
        		velocityTracker = VelocityTracker.obtain();
        		velocityTracker.addMovement(event);
        	}
            break;
        case MotionEvent.ACTION_MOVE:
	        	final float dx = x - lastX;
			    movePoint.x = (int) x;
			    movePoint.y = (int) event.getY();
			    if(velocityTracker == null)
	        		velocityTracker = VelocityTracker.obtain();
			    velocityTracker.addMovement(event);
			    final float startX = contentView.getLeft();
			    // Moves apply only past touchSlop and while the new left edge stays within
			    // [-width, 0], so the panel cannot go right of open or past fully hidden. The
			    // first qualifying move only turns on hardware layers, and offsetting starts with
			    // the next move. Any move past the slop cancels a pending tap-close.
			    if(Util.calculateA2B(downPoint, movePoint) >= touchSlop){
			    	if((startX + dx) <= 0 && (startX + dx) >= -contentView.getWidth()){
			    		if (!hardwareLayer) {
						    setHardwareLayer(true);
						}else{
							contentView.offsetLeftAndRight((int) dx);
					    	ViewCompat.postInvalidateOnAnimation(this);
						}
			    	}
			    	closeOnRelease = false;
			    }
			    lastX = x;
        	break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
            int vx = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
	            // Units of 1000 give the velocity in pixels per second.
	            velocityTracker.computeCurrentVelocity(1000);
	            vx = (int) velocityTracker.getXVelocity();
			}
            // A tap on the dimmed area closes the panel. Otherwise the release point and velocity
            // choose the target.
            if (closeOnRelease) {
            	closeOnRelease = false;
            	animateScroll(contentView.getLeft(), - contentView.getWidth() - shadowWidth - contentView.getLeft(), 0);
            }else{
            	settleContent(x, vx);
            }
            break;
		}
		return true;
	}
	
	public void setEnableScroll(boolean b) {
		scrollEnabled = b;
	}

    private void settleContent(float x, int velocityX){
    	// Ends the drag state and recycles the tracker before animating, so the next gesture
    	// obtains a fresh tracker.
    	resetTouch();
      	int startX = contentView.getLeft();
    	// Releases faster than twice minFlingVelocity go by direction. For example,
    	// minFlingVelocity 50 gives a threshold of 100 px/s, so vx -300 closes and vx 300 opens.
    	if(velocityX < -(minFlingVelocity << 1)){//松手时为向左边滑动
    		int closeDx = - contentView.getWidth() - shadowWidth - startX;
			animateScroll(startX, closeDx, Math.abs(velocityX));
    	}else if(velocityX > (minFlingVelocity << 1)){//松手时为向右边滑动
    		int openDx = - startX;
			animateScroll(startX, openDx, Math.abs(velocityX));
    	}else{//松手时速度较小（如缓慢拖动，中途停顿）
    		// A slow release closes only if more than half the width is already hidden. For
    		// example, width 800 and left -450 closes, while left -300 reopens.
    		if((startX) < - (contentView.getMeasuredWidth() * 0.5)){
        		int closeDx = - contentView.getWidth() - shadowWidth - startX;
    			animateScroll(startX, closeDx, Math.abs(velocityX));
        	}else{
        		int openDx = - startX;
    			animateScroll(startX, openDx, Math.abs(velocityX));
        	}
    	}
    }

    public void resetTouch(){
    	scrollState = STATE_IDLE;
    	if(velocityTracker != null)
    		this.velocityTracker.recycle();
    	// The tracker is nulled even when it was already absent, so the next gesture always
    	// obtains a new one.
    	this.velocityTracker = null;
    }

	public void animateScroll(int startX, int dx, int velocity){
		final int xScroll = dx;
		if (xScroll != 0) {
			if (!hardwareLayer) {
			    setHardwareLayer(true);
			}
		    final int width = getMeasuredWidth();
		    final int halfWidth = width / 2;
		    // distanceRatio is |dx| over the window width, capped at 1, and is mapped to a
		    // distance through Util.distanceInfluenceForSnapDuration. With a velocity, the
		    // duration is 4 × round(1000 × distance / velocity) ms; otherwise it is DURATION_MAX.
		    // Either way it is capped at DURATION_MAX. For example, distance 600 and velocity
		    // 12000 give 4 × 50 = 200 ms.
		    final float distanceRatio = Math.min(1f, 1.0f * Math.abs(xScroll) / width);
		    final float distance = halfWidth + halfWidth * Util.distanceInfluenceForSnapDuration(distanceRatio);
		    int duration;
		    if (velocity > 0) {
		    	duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
		    } else {
		        duration = DURATION_MAX;
		    }
		    duration = Math.min(duration, DURATION_MAX);
		    scroller.startScroll(startX, 0, xScroll, 0, duration);
		    ViewCompat.postInvalidateOnAnimation(this);
		}else{
			// A zero dx starts no scroll, so dispatchDraw will not drop the layers and this branch
			// drops them instead.
			if (hardwareLayer) {
				setHardwareLayer(false);
            }
		}
	}

}
