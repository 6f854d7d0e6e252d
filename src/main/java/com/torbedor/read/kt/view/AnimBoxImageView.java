package com.torbedor.read.kt.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The reading box's image; startRotation shakes it once (the box can be opened). */
public class AnimBoxImageView extends AppCompatImageView {

    public AnimBoxImageView(Context context) {
        super(context);
    }

    public AnimBoxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimBoxImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ObjectAnimator startRotation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", 0f, -15f, 15f, -10f, 10f, 0f);
        animator.setDuration(800);
        animator.start();
        return animator;
    }
}
