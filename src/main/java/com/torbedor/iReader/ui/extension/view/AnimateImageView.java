/*
 * Fades the view's drawable in once. The first draw that finds a drawable starts a 400 ms
 * animation, and each animation frame stores its time in progress. onDraw turns progress into the
 * drawable's alpha, from 0 to 255. Cancelling the animation resets progress to 0, which hides the
 * drawable again.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.ui.animation.IreaderAnimation;

public class AnimateImageView extends AppCompatImageView {
    public IreaderAnimation animation = new IreaderAnimation() {

        @Override
        public void applyTransformation(float interpolatedTime) {
            setProgress(AnimateImageView.this, interpolatedTime);
        }

        @Override
        public void cancel() {
            super.cancel();
            setProgress(AnimateImageView.this, 0);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }
    };
    public boolean          started  = false;
    public float            progress;

    public static final int DURATION = 400;

    public AnimateImageView(Context context) {
        super(context);
        init();
    }

    /**
     * Static so the anonymous animation can write the enclosing view's field; it returns the value
     * it stored.
     */
    public static float setProgress(AnimateImageView view, float progress) {
        view.progress = progress;
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() != null) {
            // started is only ever set to true, so the fade starts on the first draw with a
            // drawable and never restarts on later redraws.
            if (!started) {
                animation.start();
                started = true;
            }
            animation.onCallDraw(AnimateImageView.this);
            // Alpha is set before super.onDraw so this same frame uses it; e.g. progress 0.5 gives
            // (int) 127.5 = 127.
            getDrawable().setAlpha((int) (progress * 0xFF));
        }
        super.onDraw(canvas);
    }

    public AnimateImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimateImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        animation.setDuration(DURATION);
        animation.reset();
        progress = 0;
    }
}
