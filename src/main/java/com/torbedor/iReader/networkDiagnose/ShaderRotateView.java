/*
 * Loading view for the network diagnosis screen that draws a background image, a green
 * sweep-gradient ring turning over it and a white centre dot, then swaps to a success or error
 * image that fades in. SpinAnimation writes progress, from 0 to 1 per three-second turn, and
 * onDraw turns that into a rotation of the gradient. pause and resume share the paused flag and
 * elapsedOffset with SpinAnimation, which freezes the animation clock while paused. startAnimation
 * is needed to begin spinning and again after showResult to get the ring back.
 */
package com.torbedor.iReader.networkDiagnose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import app.network2.SizeResolver;

import com.torbedor.read.R;

/**
 * 网络测试loading
 */
public class ShaderRotateView extends View {

    public static final int ANIMATION_DURATION = 3000;
    public static final int DEGREES_PER_TURN = 360;
    public static final float DOT_RADIUS = 3f;

    public static final int MAX_ALPHA = 255;
    /**
     * Added to alpha once per frame during the fade: 255 / 5 gives 51 frames from 0 to fully
     * opaque.
     */
    public static final int ALPHA_STEP = 5;

    public Shader shader;
    public Matrix matrix;
    public Paint ringPaint;
    public Paint dotPaint;
    public float progress;

    public SpinAnimation animation;
    public boolean paused;
    /**
     * Elapsed animation time captured when pausing. Zero means not captured yet, so pause resets
     * it and SpinAnimation records it afresh.
     */
    public long elapsedOffset = 0;

    public float centerX;
    public float centerY;

    public Drawable drawable;
    public int drawableWidth;
    public int drawableHeight;

    public int alpha = 0;
    public boolean showingResult;

    public ShaderRotateView(Context context) {
        this(context, null);
    }

    public ShaderRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShaderRotateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    private void initResources() {
        animation = new SpinAnimation();
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint();
        dotPaint.setColor(0xFFFFFFFF);
        matrix = new Matrix();

        drawable = getResources().getDrawable(R.drawable.diagnose_bg);
        drawableWidth = drawable.getIntrinsicWidth();
        drawableHeight = drawable.getIntrinsicHeight();
        /**
         do not forget set bound
         */
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);

        // The centre comes from integer halving of the intrinsic size, so a 101-pixel-wide image
        // gives centerX 50. The ring radius later uses centerY, which is half the height.
        centerX = (float) (drawableWidth / 2);
        centerY = (float) (drawableHeight / 2);

        // The gradient sweeps around the centre from the opaque green resource colour to 0, which
        // is fully transparent, giving the ring a fading tail.
        int[] colors = {getResources().getColor(R.color.diagnose_text_8bb900), 0};
        shader = new SweepGradient(centerX, centerY, colors, null);
        ringPaint.setShader((SweepGradient) shader);
    }

    /**
     * pause animation
     */
    public void pause() {
        elapsedOffset = 0;
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        paused = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        /*fade in ani*/
        if (showingResult) {
            // Each fade step calls invalidate to request the next frame, so the fade keeps running
            // after the animation is cleared. At 255 the image is just drawn, with no further
            // redraw request.
            if (alpha <= MAX_ALPHA) {
                if (alpha >= MAX_ALPHA) {
                    drawable.draw(canvas);
                } else {
                    alpha += ALPHA_STEP;
                    drawable.setAlpha(alpha);
                    drawable.draw(canvas);
                    invalidate();
                }
            }
        }

        // Progress 0.25 rotates the gradient's local matrix 90 degrees about the centre, so only
        // the gradient tail turns while the circle stays in place.
        if (!showingResult) {
            //draw background
            drawable.draw(canvas);
            //draw ring
            matrix.setRotate(progress * DEGREES_PER_TURN, centerX, centerY);
            ((SweepGradient) shader).setLocalMatrix(matrix);
            canvas.drawCircle(centerX, centerY, centerY, ringPaint);
            //draw center point
            canvas.drawCircle(centerX, centerY, DOT_RADIUS, dotPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The drawable's intrinsic size is the desired size handed to SizeResolver along with the
        // parent's measure specs.
        int width = SizeResolver.resolveSize(widthMeasureSpec, drawableWidth);
        int height = SizeResolver.resolveSize(heightMeasureSpec, drawableHeight);
        setMeasuredDimension(width, height);
    }

    /**
     * update progress
     */
    public class SpinAnimation extends Animation {
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            // Linear timing keeps the ring at a steady speed, and fill-after keeps the last
            // transformation.
            setInterpolator(new LinearInterpolator());
            setRepeatMode(INFINITE);
            setRepeatCount(INFINITE);
            setFillAfter(true);
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // While paused, progress is still stored but no redraw is requested, so the ring stays
            // still.
            progress = interpolatedTime;
            if (!paused) {
                postInvalidate();
            }
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation) {
            // While paused, the start time is pushed forward so that the elapsed time stays at the
            // captured offset. For example, started at 1000 ms and paused at 2500 ms gives an
            // offset of 1500, and at 4000 ms the start becomes 2500, keeping progress at 0.5.
            // After resume the shifted start remains, so spinning continues from there.
            if (paused && elapsedOffset == 0) {
                elapsedOffset = currentTime - getStartTime();
            }

            if (paused) {
                setStartTime(currentTime - elapsedOffset);
            }
            return super.getTransformation(currentTime, outTransformation);
        }
    }

    public void startAnimation() {
        showingResult = false;
        alpha = 0;
        // showResult replaced the drawable, so the background image is loaded again with bounds,
        // and alpha is reset for the next fade.
        drawable = getResources().getDrawable(R.drawable.diagnose_bg);
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        if (animation == null) {
            animation = new SpinAnimation();
        }
        animation.setDuration(ANIMATION_DURATION);
        setAnimation(animation);
        animation.start();
        postInvalidate();
    }

    public void stopAnimation() {
        clearAnimation();
    }

    public void showResult(boolean isSuccess) {
        // The flag is set before clearing the animation so onDraw switches to the result image,
        // and invalidate starts its fade.
        showingResult = true;
        stopAnimation();
        if (isSuccess) {
            drawable = getResources().getDrawable(R.drawable.diagnose_finish);
        } else {
            drawable = getResources().getDrawable(R.drawable.diagnose_error);
        }
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        invalidate();
    }
}
