package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.viewpager.widget.ViewPager;

/**
 * The full-screen preview pager of a cartoon's pictures: it opens by growing out of the tapped
 * thumbnail's place on screen and closes by shrinking into a given place.
 */
public class AnimViewPager extends ViewPager {
    private static final int DURATION = 300;

    public AnimViewPager(Context context) {
        super(context);
    }

    public AnimViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Grows from the thumbnail at (x, y), width by height on screen, to the pager's full size. */
    public void startOpenAnim(String smallUrl, int position, int x, int y, int width, int height) {
        post(() -> startAnimation(fly(new RectF(x, y, x + width, y + height), true, null)));
    }

    /** Shrinks into target (screen coordinates); listener is told when it ends. */
    public void startCloseAnim(RectF target, String smallUrl, int position, Animation.AnimationListener listener) {
        startAnimation(fly(target, false, listener));
    }

    private Animation fly(RectF rect, boolean open, Animation.AnimationListener listener) {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        float w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        float sx = rect.width() / w, sy = rect.height() / h;
        float dx = rect.left - loc[0], dy = rect.top - loc[1];
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(open ? new ScaleAnimation(sx, 1, sy, 1) : new ScaleAnimation(1, sx, 1, sy));
        set.addAnimation(open ? new TranslateAnimation(dx, 0, dy, 0) : new TranslateAnimation(0, dx, 0, dy));
        set.setDuration(DURATION);
        set.setFillAfter(!open);
        set.setAnimationListener(listener);
        return set;
    }
}
