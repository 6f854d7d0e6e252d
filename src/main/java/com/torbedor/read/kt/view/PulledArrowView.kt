package com.torbedor.read.kt.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The arrow at the end of a sideways list that is pulled to load more: a left-pointing chevron
 * whose point moves further out as [progress] goes from 0 to 1.
 */
class PulledArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = resources.displayMetrics.density * 2
        color = 0xFF999999.toInt()
    }
    private val path = Path()
    private var animator: ValueAnimator? = null

    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    /** Lets the arrow spring back to rest. */
    fun resetWithAnimation() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, 0f).apply {
            duration = 200
            addUpdateListener { progress = it.animatedValue as Float }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val arm = Math.min(w, h) / 3
        val cx = w / 2 + arm / 2 - progress * arm
        path.reset()
        path.moveTo(cx + arm / 2, h / 2 - arm)
        path.lineTo(cx - arm / 2, h / 2)
        path.lineTo(cx + arm / 2, h / 2 + arm)
        canvas.drawPath(path, paint)
    }
}
