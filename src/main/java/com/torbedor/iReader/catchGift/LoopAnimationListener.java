package com.torbedor.iReader.catchGift;

import android.view.animation.Animation;

/**
 * Moves the loop animation to its next cycle on every repeat, so the gifts' time keeps growing.
 */
public class LoopAnimationListener implements Animation.AnimationListener {
    public final LoopAnimation animation;

    public LoopAnimationListener(LoopAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation a) {
    }

    @Override
    public void onAnimationEnd(Animation a) {
    }

    @Override
    public void onAnimationRepeat(Animation a) {
        LoopAnimation.nextCycle(animation);
    }
}
