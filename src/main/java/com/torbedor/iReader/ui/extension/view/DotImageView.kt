package com.torbedor.iReader.ui.extension.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An icon with a small red label at its top-right corner (e.g. "OFF" on the batch-buy icon), or
 * just a dot when the label has no text.
 */
class DotImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val density = resources.displayMetrics.density
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFF3B30.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        textSize = 8 * density
        textAlign = Paint.Align.CENTER
    }
    private val rect = RectF()
    private var label: String? = null
    private var showLabel = false

    /** Shows [text] in the corner label when [show] is true. */
    fun setLabel(text: String?, show: Boolean) {
        label = text
        showLabel = show
        invalidate()
    }

    fun clearLabel() {
        label = null
        showLabel = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showLabel) return
        val text = label
        if (text.isNullOrEmpty()) {
            val r = 3 * density
            canvas.drawCircle(width - r, r, r, bgPaint)
            return
        }
        val pad = 3 * density
        val textWidth = textPaint.measureText(text)
        val h = textPaint.textSize + pad
        rect.set(width - textWidth - 2 * pad, 0f, width.toFloat(), h)
        canvas.drawRoundRect(rect, h / 2, h / 2, bgPaint)
        canvas.drawText(text, rect.centerX(), rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }
}
