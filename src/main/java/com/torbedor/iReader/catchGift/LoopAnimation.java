/*
 * Acts as a frame clock rather than a view transform: each applyTransformation turns the linear
 * progress of the current cycle plus the completed-cycle count into elapsed milliseconds, hands
 * that to every sprite of the view and asks for the next redraw.
 */
package com.torbedor.iReader.catchGift;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.core.view.ViewCompat;

import catchgift.GiftAnimationDrawable;

import java.util.List;

public class LoopAnimation extends Animation {

    public final CatchGiftView giftView;
    public long cycle = 0;

    public LoopAnimation(CatchGiftView giftView) {
        this.giftView = giftView;
    }

    /**
     * Returns the count before incrementing it.
     */
    public static long nextCycle(LoopAnimation animation) {
        return animation.cycle++;
    }

    @Override
    public void applyTransformation(float i, Transformation t) {
        // Example: progress 0.25 in cycle 2 gives 2.25 * 100000 = 225000 ms.
        long deltaTime = (long) ((i + cycle) * CatchGiftView.DURATION);

        for (GiftAnimationDrawable sprite : (List<GiftAnimationDrawable>) CatchGiftView.getSprites(giftView)) {
            sprite.update(deltaTime);
        }
        ViewCompat.postInvalidateOnAnimation(this.giftView);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        // A linear interpolator keeps progress proportional to real time; the setters run before
        // super.initialize.
        setInterpolator(new LinearInterpolator());
        setDuration(CatchGiftView.DURATION);
        setRepeatMode(Animation.RESTART);
        setRepeatCount(Integer.MAX_VALUE);
        setAnimationListener(new LoopAnimationListener(this));
        super.initialize(width, height, parentWidth, parentHeight);
    }

}
