package com.torbedor.iReader.ui.animation;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * An Animation stepped by its target's own drawing instead of being attached to a view: the
 * target calls onCallDraw from its draw method, which advances the animation to now, hands the
 * progress to applyTransformation(interpolatedTime) and asks for the next frame while it runs.
 * The target may be a View or a Drawable.
 */
public abstract class IreaderAnimation extends android.view.animation.Animation {
    private final Transformation transformation = new Transformation();

    public abstract void applyTransformation(float interpolatedTime);

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        applyTransformation(interpolatedTime);
    }

    public void onCallDraw(Object target) {
        if (!isInitialized()) {
            initialize(0, 0, 0, 0);
        }
        boolean more = getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
        if (more) {
            if (target instanceof View) {
                ((View) target).postInvalidateOnAnimation();
            } else if (target instanceof Drawable) {
                ((Drawable) target).invalidateSelf();
            }
        }
    }
}
