/*
 * Draws a full-size overlay: a black backdrop whose alpha follows progress, and a light circle
 * that moves from a book-image position to the centre while its radius grows from 0 to maxRadius.
 * CircleRevealAnimation drives progress from 0 to 1 when opening and from 1 to 0 when closing, and
 * children are drawn only at progress 1. startReveal sets the direction. When opening it sets
 * progress to -1, and the next dispatchDraw resets it to 0 and starts the animation. A touch-down
 * is consumed and reported to shadowClickListener.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;

import app.ui.listener.ViewCallback;

public class BookShelfFrameLayout extends FrameLayout {
    public static final int DURATION_MS = 250;
    public int halfImageWidth;
    public int halfImageHeight;
    public int centerX;
    public int centerY;
    public int circleStartX;
    public int circleStartY;
    public Paint paint;
    /**
     * -1 marks an opening reveal that waits for the next draw; otherwise the value runs from 0 to
     * 1.
     */
    public float progress = 0;
    public float maxRadius;
    public String label;
    public CircleRevealAnimation circleAnimation = new CircleRevealAnimation();
    public Rect bounds;
    public ViewCallback shadowClickListener;
    public boolean opening;

    public BookShelfFrameLayout(Context context) {
        super(context);
        initBounds();
    }

    public BookShelfFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBounds();
    }

    public BookShelfFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBounds();
    }

    private void initBounds() {
        bounds = new Rect(0, 0, DeviceInfor.DisplayWidth(), HomeBookShelfFragment.TOP_BAR_HEIGHT);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Starting from the draw pass means the view already has a size when the geometry below is
        // computed.
        if (opening && progress==-1) {
            progress =0;
            startAnimation(circleAnimation);
        }
        // Zero counts as unset for these lazily filled fields, so a real value of 0 is replaced on
        // the next draw.
        if (this.centerX == 0) {
            this.centerX = getWidth() / 2;
        }
        if (this.centerY == 0) {
            this.centerY = getHeight() / 2;
        }

        if (halfImageWidth == 0) {
            halfImageWidth = BookImageView.BOOK_WIDTH / 2;
        }

        if (halfImageHeight == 0) {
            halfImageHeight = BookImageView.BOOK_HEIGHT / 2;
        }

        // By default the circle starts where a book image centred in this view would have its
        // top-left corner.
        if (circleStartX == 0) {
            circleStartX = centerX - halfImageWidth;
        }

        if (circleStartY == 0) {
            circleStartY = centerY - halfImageHeight;
        }

        float midY = getHeight() / 2f;

        if (maxRadius == 0) {
            // Half the diagonal when centerX is half the width. A 1080x1920 view gives sqrt(540² +
            // 960²) ≈ 1101.4.
            maxRadius = (float) Math.sqrt(centerX * centerX + midY * midY);
        }

        // Alpha goes up to 100 of 255; progress 0.5 gives 50.
        paint.setColor(Color.argb((int) (100 * progress), 0, 0, 0));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.save();
        paint.setColor(0xfffcfcfc);
        // Clipping keeps the circle out of the top bar strip.
        canvas.clipRect(0, HomeBookShelfFragment.TOP_BAR_HEIGHT, getWidth(), getHeight());
        // At progress 0 the centre is the image centre (circleStartX + halfImageWidth,
        // circleStartY + halfImageHeight); at 1 it is (centerX, midY + TOP_BAR_HEIGHT).
        canvas.drawCircle(circleStartX + (centerX - (circleStartX + halfImageWidth)) * progress
                        + halfImageWidth
                , circleStartY + (midY + HomeBookShelfFragment.TOP_BAR_HEIGHT - (circleStartY + halfImageHeight)) * progress
                        + halfImageHeight, maxRadius * progress, paint);
        canvas.restore();

        if (progress == 1) {
            super.dispatchDraw(canvas);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on the down event takes the rest of the gesture, so views underneath do
        // not get it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (shadowClickListener != null) {
                shadowClickListener.onViewBound(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setmIClickShadowAreaListener(ViewCallback mIClickShadowAreaListener) {
        this.shadowClickListener = mIClickShadowAreaListener;
    }

    @Override
    public void startAnimation(Animation animation) {
        // A call made while progress is between 0 and 1 exclusive is ignored, so a running reveal
        // cannot be restarted.
        if (progress == -1 || progress == 0 || progress == 1) {
            super.startAnimation(animation);
        }
    }

    public class CircleRevealAnimation extends Animation {

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Setting the duration here overrides any duration set before initialisation.
            setDuration(DURATION_MS);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // opening is read on every frame, so it must not change while the animation runs.
            if(opening) {
                progress = interpolatedTime;
            }else {
                progress = 1 - interpolatedTime;
            }
            invalidate();
        }
    }

    /**
     * Refreshes the top-bar rectangle from the current display width, reusing the existing Rect
     * when there is one.
     */
    public void resetBounds() {
        if (bounds == null) {
            bounds = new Rect(0, 0, DeviceInfor.DisplayWidth(), HomeBookShelfFragment.TOP_BAR_HEIGHT);
        } else {
            bounds.set(0, 0, DeviceInfor.DisplayWidth(), HomeBookShelfFragment.TOP_BAR_HEIGHT);
        }
    }

    public void startReveal(boolean opening, int startX, int startY,
                            Animation.AnimationListener listener) {
        this.opening = opening;
        // Only positive coordinates replace the start point, so a value of 0 or less keeps the
        // previous or default one.
        if(startX>0){
            this.circleStartX = startX;
        }
        if(startY>0){
            this.circleStartY = startY;
        }
        circleAnimation.setAnimationListener(listener);
        if(this.opening){
            progress = -1;
            invalidate();
        }else {
            startAnimation(circleAnimation);
        }
    }
}
