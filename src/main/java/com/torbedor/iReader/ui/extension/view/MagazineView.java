/*
 * Slides its child content sideways to imitate a page flip, driven by drags and by calls to
 * startFlip and flipToNext. Drags change offsetX, and dispatchDraw translates the canvas using
 * offsetX, pageWidth and progress, the fraction FlipAnimation writes on each frame. On release,
 * settle picks a direction and a duration scaled to the distance left, then runs FlipAnimation.
 * Its end handler sets mState back to idle, zeroes the drag state after a return, and after a
 * forward flip posts onFlipFinished to the registered TouchCallback. While mState is flipping,
 * onTouchEvent swallows every event.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;

public class MagazineView extends RelativeLayout {

    public class FlipAnimation extends Animation {

        /**
         * Applies no matrix: it stores the interpolated time as progress and redraws, so the
         * movement itself happens in dispatchDraw.
         */
        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            progress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);

            setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Ending either kind of flip unlocks onTouchEvent again.
                    mState = STATE_IDLE;

                    // A return leaves nothing to keep, so the drag values are zeroed and the next
                    // draw sits at the origin.
                    if (direction == DIRECTION_BACK) {
                        clearAnimation();
                        offsetX = 0;
                        totalMove = 0;
                        progress = 0;
                    }

                    // After a forward flip, offsetX and progress are kept, so the content stays
                    // shifted by pageWidth. Posting runs the callback on a later message-loop turn
                    // instead of inside the animation-end dispatch.
                    if (direction == DIRECTION_FORWARD && touchCallback != null) {
                        post(new Runnable() {

                            @Override
                            public void run() {
                                touchCallback.onFlipFinished();
                            }
                        });
                    }
                }
            });
        }

    }
    
    /**
     * Uses the return formula with offsetX at -pageWidth, so the translation falls from pageWidth
     * to 0 as progress runs from 0 to 1, and the content slides in from the right.
     */
    public void flipToNext() {
        direction = DIRECTION_BACK;
        mState = STATE_IDLE;
        clearAnimation();
        offsetX = -pageWidth;
        progress = 1;
        flipAnimation.setDuration(FLIP_DURATION);
        startAnimation(flipAnimation);
    }

    public interface TouchCallback {
        void onFlipFinished();
    }

    public VelocityTracker velocityTracker;

    public TouchCallback touchCallback;

    public static final int DIRECTION_BACK = 10;
    public static final int DIRECTION_FORWARD = 11;

    /**
     * Selects the formula in dispatchDraw and the cleanup done when the animation ends.
     */
    public int direction = DIRECTION_FORWARD;

    public int pageWidth;

    public FlipAnimation flipAnimation = new FlipAnimation();

    /**
     * Runs from 0 to 1 during a flip and is written only by FlipAnimation or directly before an
     * animation starts.
     */
    public float progress;

    public Point downPoint = new Point();
    public Point movePoint = new Point();

    public float lastX;

    /**
     * Kept between -pageWidth and 0 by onTouchEvent; dragging right makes it negative.
     */
    public float offsetX;

    public int touchSlop;

    public static final long FLIP_DURATION = 300;

    public static final int STATE_IDLE = 0;
    public static final int STATE_FLIPPING = 1;
    public static final int STATE_SETTLING = 2;
    public int mState;

    public Paint paint;

    public MagazineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MagazineView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Serves both as the distance needed to intercept a move and as the tap threshold in
        // settle.
        touchSlop = Util.dipToPixel(context, 5);

        pageWidth = BookImageView.VIEW_WIDTH + Util.dipToPixel(context, 40);

        paint = new Paint();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        float transformX;
        
        if (direction == DIRECTION_FORWARD) {
            // Example: pageWidth 400 and offsetX -100 give 100 at progress 0 and 100 + 300 = 400
            // at progress 1, so the page carries on from where the finger left it to a full page
            // width.
            transformX = -offsetX + (pageWidth-Math.abs(offsetX))*progress;
        } else {
            // With offsetX -100 this falls from 100 to 0, back to the resting position.
            transformX = (-offsetX) * (1 - progress);
        }
                
        canvas.translate(transformX, 0);
        super.dispatchDraw(canvas);
    }

    public float totalMove;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                downPoint.x = (int) x;
                downPoint.y = (int) y;
                break;

            case MotionEvent.ACTION_MOVE:
                movePoint.x = (int) x;
                movePoint.y = (int) ev.getY();
                int distance = Util.calculateA2B(downPoint, movePoint);
                float gradient = Util.calculateGradient(downPoint, movePoint);
                // Once the finger is at least touchSlop from the down point and the gradient's
                // magnitude exceeds 2, the events are taken from the children and go to
                // onTouchEvent.
                if (distance >= touchSlop && Math.abs(gradient) > 2) {
                    return true;
                }
                break;
            default:
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mState == STATE_FLIPPING) {
            return true;
        }

        float currentX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new drag cancels any running animation and restarts from zero offset.
                clearAnimation();
                offsetX = 0;
                totalMove = 0;

                lastX = currentX;

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }

                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which pushes offsetX up toward the clamp at
                // 0, so only rightward drags move the content.
                float diff = lastX - currentX;

                totalMove += Math.abs(diff);

                if (offsetX > 0) {
                    offsetX += (diff / 2);
                } else {
                    offsetX += diff;
                }

                if (offsetX > 0) {
                    offsetX = 0;
                }

                if (offsetX < -pageWidth) {
                    offsetX = -pageWidth;
                }

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);

                lastX = currentX;

                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                int speed = 0;

                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // The units argument of 1000 makes the velocity pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    speed = (int) velocityTracker.getXVelocity();
                }

                settle(speed);

                break;
            default:
        }
        return true;
    }

    public void setOnTouchCallBackListener(TouchCallback callback) {
        this.touchCallback = callback;
    }

    // Decides whether the released drag completes the flip or springs back.
    private void settle(int velocity) {
        // Locks touch input until the animation's end handler sets the idle state.
        mState = STATE_FLIPPING;
        int miniVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        if (offsetX > touchSlop) {
            flipAnimation.setInterpolator(new OvershootInterpolator(1.5f));

            direction = DIRECTION_BACK;
            flipAnimation.setDuration((long)(FLIP_DURATION*Math.abs(offsetX)/pageWidth));
        } else {
            flipAnimation.setInterpolator(new LinearInterpolator());
            // Completes the flip on a tap (total movement under touchSlop), on a drag past half a
            // page, or on a rightward fling faster than twice the system minimum fling velocity.
            // Otherwise the page springs back.
            if (totalMove < touchSlop || Math.abs(offsetX) > pageWidth / 2
                    || (velocity > miniVelocity << 1 && offsetX < 0)) {

                direction = DIRECTION_FORWARD;
                // Duration scales with the distance left: pageWidth 400 and offsetX -100 give
                // 300*300/400 = 225 ms forward, while a return takes 300*100/400 = 75 ms.
                flipAnimation.setDuration((long)(FLIP_DURATION*(pageWidth-Math.abs(offsetX))/pageWidth));
            } else {

                direction = DIRECTION_BACK;
                flipAnimation.setDuration((long)(FLIP_DURATION*Math.abs(offsetX)/pageWidth));
            }
        }

        startAnimation(flipAnimation);
    }

    /**
     * Flips forward from rest; it is ignored while a flip is already running.
     */
    public void startFlip() {
        if (mState != STATE_FLIPPING) {
            direction = DIRECTION_FORWARD;
            mState = STATE_FLIPPING;

            offsetX = 0;
            progress = 0;

            flipAnimation.setDuration(300);
            startAnimation(flipAnimation);
        }
    }
}
