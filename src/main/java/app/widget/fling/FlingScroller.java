/*
 * Moves a point over time in two modes. startScrollWithDuration sets up a timed move shaped by an
 * interpolator, and startFling sets up a decelerating move clamped to bounds. The caller must call
 * computeScrollOffset on each frame and then read getCurrX and getCurrY, because only that call
 * advances the position. The remaining methods change the target, length or finished flag of the
 * move already running. All timing uses AnimationUtils animation time, measured from startTime.
 */
package app.widget.fling;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
    public int mode;
    public int startX;
    public int startY;
    public int finalX;
    public int finalY;
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public int currX;
    public int currY;
    public long startTime;
    public int duration;
    public float distanceX;
    public float distanceY;
    public boolean finished;
    public Interpolator interpolator;
    public float velocity;
    /**
     * coeffX and coeffY split the scalar fling distance into x and y parts, as the share of the
     * velocity on each axis.
     */
    public float coeffX;
    public float coeffY;
    public static final int DEFAULT_DURATION = 250;
    public static final int MODE_INTERPOLATED = 0;
    public static final int MODE_FLING = 1;
    /**
     * This is cached as 1/duration so that interpolated mode can turn elapsed milliseconds into a
     * fraction from 0 to 1 with a multiply.
     */
    public float durationReciprocal;
    public final float deceleration;
    public static float VISCOUS_FLUID_SCALE = 8.0F;
    public static float VISCOUS_FLUID_NORMALIZE = 1.0F;

    public FlingScroller(Context context, Interpolator interpolator) {
        this.coeffX = 0.0F;
        this.coeffY = 1.0F;
        finished = true;
        this.interpolator = interpolator;
        // Friction deceleration in pixels per second squared: density*160 gives pixels per inch,
        // 386.0878 is gravity in inches per second squared, and the product is scaled by the
        // system scroll friction.
        deceleration = context.getResources().getDisplayMetrics().density * 160.0F * 386.0878F
                * ViewConfiguration.getScrollFriction();
    }
    public FlingScroller(Context context) {
        this(context, (Interpolator)null);
    }



    public final boolean isFinished() {
        return finished;
    }

    public final void forceFinished(boolean finished) {
        this.finished = finished;
    }

    public final int getCurrX() {
        return currX;
    }

    public final int getCurrY() {
        return currY;
    }

    public float getCurrVelocity() {
        // Speed falls linearly from the start velocity: deceleration times elapsed ms / 2000 is
        // half the deceleration times the elapsed seconds.
        float distance = this.velocity - this.deceleration * (float)this.timePassed() / 2000.0F;
        return distance;
    }

    public final int getStartX() {
        return startX;
    }

    public final int getStartY() {
        return startY;
    }

    public final int getFinalX() {
        return finalX;
    }

    public final int getFinalY() {
        return finalY;
    }

    public final int getDuration() {
        return duration;
    }

    public static float viscousFluid(float x) {
        // The input is expected in 0..1 and is stretched by 8. Below 1 the curve grows slowly;
        // above 1 it approaches 1 exponentially, starting from 1/e (0.36787945) so that both
        // pieces meet.
        x *= VISCOUS_FLUID_SCALE;
        float y;
        if (x < 1.0F) {
            y = x - (1.0F - (float)Math.exp((double)(-x)));
        } else {
            float start = 0.36787945F;
            y = start + (1.0F - (float)Math.exp((double)(1.0F - x))) * (1.0F - start);
        }

        return y * VISCOUS_FLUID_NORMALIZE;
    }

    public boolean computeScrollOffset() {
        if (this.finished) {
            return false;
        } else {
            // This is the elapsed animation time in ms, cast to int.
            int systemClock = (int)(AnimationUtils.currentAnimationTimeMillis() - this.startTime);
            if (systemClock < this.duration) {
                float sc;
                float timePassedSquared;
                label65:
                switch(this.mode) {
                // A null interpolator falls back to viscousFluid.
                case MODE_INTERPOLATED:
                    sc = (float)systemClock * this.durationReciprocal;
                    if (this.interpolator == null) {
                        sc = viscousFluid(sc);
                    } else {
                        sc = this.interpolator.getInterpolation(sc);
                    }

                    this.currX = this.startX + Math.round(this.distanceX * sc);
                    this.currY = this.startY + Math.round(this.distanceY * sc);
                    break;
                // Position follows v*t - a*t*t/2 with t in seconds, clamped to the bounds.
                case MODE_FLING:
                    // Despite its name, this variable holds elapsed seconds, not a square.
                    timePassedSquared = (float)systemClock / 1000.0F;
                    float distance;
                    distance = this.velocity * timePassedSquared - this.deceleration * timePassedSquared * timePassedSquared / 2.0F;
                    this.currX = this.startX + Math.round(distance * this.coeffX);
                    this.currX = Math.min(this.currX, this.maxX);
                    this.currX = Math.max(this.currX, this.minX);

                    this.currY = this.startY + Math.round(distance * this.coeffY);
                    this.currY = Math.min(this.currY, this.maxY);
                    this.currY = Math.max(this.currY, this.minY);
                    // The move is marked finished early only when both clamped axes have reached
                    // their final values; otherwise the labelled break leaves the switch with
                    // finished still false.
                    if (this.currX != this.finalX) {
                        break label65;
                    }

                    if (this.currY == this.finalY) {
                        this.finished = true;
                    }
                }

                return true;
            } else {
                // Once the duration has passed, the position snaps to the target and this still
                // returns true once. The next call sees finished and returns false.
                this.currX = this.finalX;
                this.currY = this.finalY;
                this.finished = true;
                return true;
            }
        }
    }

    public void startScroll(int startX, int startY, int dx, int dy) {
        this.startScrollWithDuration(startX, startY, dx, dy, DEFAULT_DURATION);
    }

    public void startScrollWithDuration(int startX, int startY, int dx, int dy, int duration) {
        this.mode = MODE_INTERPOLATED;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        this.finalX = startX + dx;
        this.finalY = startY + dy;
        this.distanceX = (float)dx;
        this.distanceY = (float)dy;
        this.durationReciprocal = 1.0F / (float)this.duration;
    }

    public void startFling(int start, int top, int startX, int startY, int minX, int maxX, int minY, int maxY) {
        this.mode = MODE_FLING;
        this.finished = false;
        // The third and fourth arguments are velocity components; the speed is their magnitude.
        // For example, (3000, 4000) gives 5000.
        float velocity = (float)Math.hypot((double)startX, (double)startY);
        this.velocity = velocity;
        // The duration is the time for the speed to reach zero. With a deceleration of 2500 px/s²
        // and a speed of 5000, this is 2000 ms.
        this.duration = (int)(1000.0F * velocity / this.deceleration);
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = start;
        this.startY = top;
        // For zero velocity both coefficients are 1, but totalDistance is 0, so the final position
        // is the start.
        this.coeffX = velocity == 0.0F ? 1.0F : (float)startX / velocity;
        this.coeffY = velocity == 0.0F ? 1.0F : (float)startY / velocity;
        // The distance is v²/(2a). With 5000 and 2500 that gives 5000 px, which coeffX 0.6 and
        // coeffY 0.8 split into 3000 and 4000 before clamping.
        int totalDistance = (int)(velocity * velocity / (2.0F * this.deceleration));
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.finalX = start + Math.round((float)totalDistance * this.coeffX);
        this.finalX = Math.min(this.finalX, this.maxX);
        this.finalX = Math.max(this.finalX, this.minX);
        this.finalY = top + Math.round((float)totalDistance * this.coeffY);
        this.finalY = Math.min(this.finalY, this.maxY);
        this.finalY = Math.max(this.finalY, this.minY);
    }

    public void setFinalX(int newX) {
        this.finalX = newX;
        // The distance is recomputed so that interpolated mode ends on the new target; fling mode
        // reads only finalX in its finish check.
        this.distanceX = (float)(this.finalX - this.startX);
        this.finished = false;
    }

    public void setFinalY(int newY) {
        this.finalY = newY;
        this.distanceY = (float)(this.finalY - this.startY);
        this.finished = false;
    }

    public void abortAnimation() {
        this.currX = this.finalX;
        this.currY = this.finalY;
        this.finished = true;
    }

    public void extendDuration(int extend) {
        // The new duration counts from the original startTime, so the move ends extend ms from
        // now.
        this.duration = this.timePassed() + extend;
        this.durationReciprocal = 1.0F / (float)this.duration;
        this.finished = false;
    }

    public int timePassed() {
        return (int)(AnimationUtils.currentAnimationTimeMillis() - this.startTime);
    }

    static {
        // This runs after the static fields are set, so viscousFluid(1) uses scale 8 and normalize
        // 1. The result rescales the curve so that an input of 1 maps to exactly 1.
        VISCOUS_FLUID_NORMALIZE = 1.0F / viscousFluid(1.0F);
    }
}
