package com.torbedor.iReader.ui.general;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Short translate animations for shelf cells and reader panels.
 */
public class AnimationHelper {

    /** Moves the view from (fromX, fromY) to (toX, toY), offsets relative to where it is laid out. */
    public static void translateView(View view, float fromX, float toX, float fromY, float toY, long duration,
                                     boolean fillAfter, Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /** Moves the view's translationY from fromY to toY, which it keeps afterwards. */
    public static void translateViewY(View view, float fromY, float toY, long duration, boolean fillAfter,
                                      Animation.AnimationListener listener) {
        view.setTranslationY(toY);
        translateView(view, 0, 0, fromY - toY, 0, duration, fillAfter, listener);
    }
}
