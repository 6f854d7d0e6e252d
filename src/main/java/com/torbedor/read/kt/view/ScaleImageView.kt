/*
 * Image view that switches between its first measured size and 1.8 times that size on each click,
 * animating over 300 ms. initView builds an ObjectAnimator that drives the scale property, whose
 * setter rewrites the layout params from the size onMeasure recorded. Clicks are ignored until
 * that size exists and while an animation runs.
 */
package com.torbedor.read.kt.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView

class ScaleImageView: AppCompatImageView {

    var expanded = false
    lateinit var scaleAnimator: ObjectAnimator

    constructor(context: Context): super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Captured on the first measure and then kept, so later measures at the enlarged size don't
     * become the base.
     */
    private var originalWidth = 0
    private var originalHeight = 0

    // Set by the "scale" animator through reflection
    @set:Keep
    var scale: Float = 1f
        set(value) {
            field = value
            // E.g. a 100x60 base at scale 1.8 gives 180x108 pixels.
            val width = (originalWidth * value).toInt()
            val height = (originalHeight * value).toInt()
            layoutParams?.apply {
                this.width = width
                this.height = height
                requestLayout()
            }
        }

    private fun initView(context: Context) {
        this.scaleAnimator = ObjectAnimator.ofFloat(this, "scale", 1f, 1.8f).apply {
            duration = 300
        }
        this.setOnClickListener {
            if(originalWidth == 0 || originalHeight == 0) {
                return@setOnClickListener
            }

            if(!scaleAnimator.isRunning) {
                if(expanded) {
                    scaleAnimator.reverse()
                } else {
                    scaleAnimator.start()
                }

                // The flag flips as the animation starts, so during it expanded already holds the
                // target state.
                expanded = !expanded
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if(originalWidth == 0) {
            originalWidth = measuredWidth
        }

        if(originalHeight == 0) {
            originalHeight = measuredHeight
        }
    }

}
