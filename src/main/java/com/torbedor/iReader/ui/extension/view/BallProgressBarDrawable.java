/*
 * Draws a two-ball loading indicator in which two colored circles swap sides around the center of
 * the bounds while one grows and the other shrinks. The inner BallAnimation computes each ball's x
 * position and radius from the animation time, stores them in the two BallState objects and
 * invalidates. draw hands the drawable to the animation first, then paints from those states.
 * Radii, distance and colors can change only before the animation initializes; startBallAnimation
 * starts it once, and stopBallAnimation cancels and discards it so that a later start builds a
 * fresh one.
 */
package com.torbedor.iReader.ui.extension.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.IreaderAnimation;

public class BallProgressBarDrawable extends Drawable {

    //最大半径
    public static final int DEFAULT_MAX_RADIUS        = Util.dipToPixel(APP.getAppContext(), 10);
    //最小半径
    public static final int DEFAULT_MIN_RADIUS        = Util.dipToPixel(APP.getAppContext(), 3);
    //小球之间的距离
    public static final int DEFAULT_DISTANCE          = Util.dipToPixel(APP.getAppContext(), 15);
    //第一个小球的颜色
    public static final int DEFAULT_ONE_BALL_COLOR    = Color.parseColor("#F4C13A");
    //第二个小球的颜色
    public static final int DEFAULT_TWO_BALL_COLOR    = Color.parseColor("#E1716A");
    //动画时间
    public static final int DEFAULT_ANIMATOR_DURATION = 1000;
    public float            maxRadius                 = DEFAULT_MAX_RADIUS;
    public float            minRadius                 = DEFAULT_MIN_RADIUS;
    /**
     * Maximum horizontal offset of each ball from mCenterX, so positions range over mCenterX ±
     * mDistance.
     */
    public int              mDistance                 = DEFAULT_DISTANCE;

    //两个小球的中心x
    public float            mCenterX;
    //两个小球的中心y
    public float            mCenterY;
    //两个小球的中心的半径
    public float            mCenterRadius;

    //第一个小球的状态
    public BallState        mOneBall;
    //第二个小球的状态
    public BallState        mTwoBall;
    //画笔
    public Paint            mPaint;

    //动画播放的总时间
    public long             mDuration                 = DEFAULT_ANIMATOR_DURATION;
    //动画
    public BallAnimation    mBallAnimation;

    public BallProgressBarDrawable() {
        super();
        init();
    }

    private void init() {
        mOneBall = new BallState();
        mTwoBall = new BallState();
        mOneBall.setColor(DEFAULT_ONE_BALL_COLOR);
        mTwoBall.setColor(DEFAULT_TWO_BALL_COLOR);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBallAnimation = new BallAnimation();
        // The resting radius is the mean of the two extremes, e.g. (10dp + 3dp) / 2 = 6.5dp with
        // the defaults; it is computed once, here.
        mCenterRadius = (maxRadius + minRadius) * 0.5f;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBallAnimation != null) {
            // Called before the ball states are read, so the circles below are painted with
            // whatever the animation sets during this call.
            mBallAnimation.onCallDraw(BallProgressBarDrawable.this);
        }

        // The larger ball is painted second so that it overlaps the smaller one where they cross;
        // with equal radii, ball two ends up on top.
        if (mOneBall.getRadius() > mTwoBall.getRadius()) {
            mPaint.setColor(mTwoBall.getColor());
            canvas.drawCircle(mTwoBall.getPositionX(), mCenterY, mTwoBall.getRadius(), mPaint);

            mPaint.setColor(mOneBall.getColor());
            canvas.drawCircle(mOneBall.getPositionX(), mCenterY, mOneBall.getRadius(), mPaint);
        } else {
            mPaint.setColor(mOneBall.getColor());
            canvas.drawCircle(mOneBall.getPositionX(), mCenterY, mOneBall.getRadius(), mPaint);

            mPaint.setColor(mTwoBall.getColor());
            canvas.drawCircle(mTwoBall.getPositionX(), mCenterY, mTwoBall.getRadius(), mPaint);
        }
    }

    @Override
    public int getOpacity() {
        // Translucent because everything outside the two circles is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * 当尺寸的大小改变的时候，需要重新赋值，小球摆动时作变化
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Uses integer division of the size; e.g. bounds 101px wide give mCenterX 50. Both balls
        // sit at the center until the animation moves them.
        mCenterX = bounds.width() / 2;
        mCenterY = bounds.height() / 2;

        mOneBall.setPositionX(mCenterX);
        mTwoBall.setPositionX(mCenterX);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    /**
     * 设置带动画ball的最大半径
     */
    public void setMaxRadius(float maxRadius) {
        // The value is accepted only while the animation exists and is not yet initialized; after
        // that, or after stopBallAnimation has nulled it, the call is ignored.
        if (mBallAnimation != null && !mBallAnimation.isInitialized()) {
            this.maxRadius = maxRadius;
        }
    }

    /**
     * 设置带动画ball的最小半径
     */
    public void setMinRadius(float minRadius) {
        if (mBallAnimation != null && !mBallAnimation.isInitialized()) {
            this.minRadius = minRadius;
        }
    }

    /**
     * 设置第一个ballcolor
     */
    public void setOneBallColor(int mOneBallColor) {
        if (mBallAnimation != null && !mBallAnimation.isInitialized()) {
            mOneBall.setColor(mOneBallColor);
        }
    }

    /**
     * 设置带动画两个ball的距离
     */
    public void setmDistance(int mDistance) {
        if (mBallAnimation != null && !mBallAnimation.isInitialized()) {
            this.mDistance = mDistance;
        }
    }

    /**
     * 设置两个都面的动画时长
     */
    public void setmDuration(long duration) {
        // Unlike the other setters, the duration is always stored and is also pushed to the
        // current animation; startBallAnimation applies mDuration again before starting.
        mDuration = duration;
        if (mBallAnimation != null) {
            mBallAnimation.setDuration(duration);
        }
    }

    /**
     * 设置第二个ball的颜色
     */
    public void setmTwoBallColor(int mTwoBallColor) {
        if (mBallAnimation != null && !mBallAnimation.isInitialized()) {
            mTwoBall.setColor(mTwoBallColor);
        }
    }

    /**
     * 开启动画
     */
    public void startBallAnimation() {

        // Recreates the animation after stopBallAnimation; an animation that is already
        // initialized is left running, so repeated starts do nothing.
        if (mBallAnimation == null) {
            mBallAnimation = new BallAnimation();
        }

        if (mBallAnimation.isInitialized()) {
            return;
        }
        mBallAnimation.setDuration(mDuration);
        mBallAnimation.start();
        // invalidateSelf triggers the first draw, which passes the drawable to the animation.
        invalidateSelf();
    }

    /**
     * 停止动画
     */
    public void stopBallAnimation() {
        if (mBallAnimation != null) {
            mBallAnimation.cancel();
            // Dropping the reference makes draw skip the animation and lets the next start build a
            // new one.
            mBallAnimation=null;
        }
    }

    public class BallAnimation extends IreaderAnimation {
        @Override
        public void applyTransformation(float interpolatedTime) {

            // Each quarter of the cycle is remapped to a rate from 0 to 1 and interpolated
            // linearly. In the first quarter, ball one moves from the left edge to the center
            // while growing to maxRadius, and ball two comes in from the right while shrinking to
            // minRadius. In the second quarter they continue to the opposite sides, back at
            // mCenterRadius. The last two quarters repeat this with the sizes swapped. For
            // example, time 0.125 gives rate 0.5: ball one's radius is 6.5dp + 0.5 × 3.5dp =
            // 8.25dp and its deltaX is −0.5, putting it 7.5dp left of center.
            float oneRadius = 0f;
            float twoRadius = 0f;
            float oneDeltaX = -1f;
            float twoDeltaX = 1;
            if (interpolatedTime < 0.25) {
                float rate = interpolatedTime * 4;
                oneRadius = evaluate(rate, mCenterRadius, maxRadius);
                twoRadius = evaluate(rate, mCenterRadius, minRadius);
                oneDeltaX= evaluate(rate, -1, 0);
                twoDeltaX=evaluate(rate, 1, 0);
            }
            if (interpolatedTime >= 0.25 && interpolatedTime < 0.5) {
                float rate = (interpolatedTime - 0.25f) * 4;
                oneRadius = evaluate(rate, maxRadius, mCenterRadius);
                twoRadius = evaluate(rate, minRadius, mCenterRadius);
                oneDeltaX= evaluate(rate, 0,1);
                twoDeltaX=evaluate(rate, 0, -1);
            }
            if (interpolatedTime >= 0.5 && interpolatedTime < 0.75) {
                float rate = (interpolatedTime - 0.5f) * 4;
                oneRadius = evaluate(rate, mCenterRadius, minRadius);
                twoRadius = evaluate(rate, mCenterRadius, maxRadius);
                oneDeltaX= evaluate(rate, 1, 0);
                twoDeltaX=evaluate(rate, -1, 0);
            }
            if (interpolatedTime >= 0.75 && interpolatedTime <= 1) {
                float rate = (interpolatedTime - 0.75f) * 4;
                oneRadius = evaluate(rate, minRadius, mCenterRadius);
                twoRadius = evaluate(rate, maxRadius, mCenterRadius);
                oneDeltaX= evaluate(rate, 0,-1);
                twoDeltaX=evaluate(rate, 0, 1);
            }

            // The offsets are fractions of mDistance, so each ball stays within mCenterX ±
            // mDistance.
            float oneX = mCenterX + mDistance * oneDeltaX;
            float twoX = mCenterX + mDistance * twoDeltaX;
            mOneBall.setPositionX(oneX);
            mOneBall.setRadius(oneRadius);
            mTwoBall.setPositionX(twoX);
            mTwoBall.setRadius(twoRadius);
            invalidateSelf();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            // Looping and the interpolator are set here, before the base initialize runs, every
            // time the animation initializes.
            setRepeatMode(Animation.INFINITE);
            setRepeatCount(Animation.INFINITE);
            setInterpolator(new DecelerateInterpolator());
            super.initialize(width, height, parentWidth, parentHeight);
        }
    }

    public float evaluate(float fraction, float startValue, float endValue) {
        // Linear interpolation; e.g. evaluate(0.5, 6.5, 10) = 8.25.
        return startValue + fraction * (endValue - startValue);
    }

    /**
     * Mutable per-ball state that the animation writes and draw reads; the color changes only if a
     * color setter runs before the animation initializes.
     */
    public class BallState {
        public float radius;
        public float positionX;
        public int   color;

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public float getPositionX() {
            return positionX;
        }

        public int getColor() {
            return color;
        }

        public void setPositionX(float positionX) {
            this.positionX = positionX;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

}
