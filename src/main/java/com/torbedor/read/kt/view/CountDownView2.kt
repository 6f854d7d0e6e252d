/*
 * Shows a countdown as total hours, minutes and seconds, each in its own filled rounded box, with
 * a pair of dots between boxes. startCountDown replaces any running CountDownTimer2 with a
 * one-second one. Its ticks, plus one immediate call, go to updateDisplay. updateDisplay fills
 * timeParts and resizes hourRect and segmentRect when the hour text changes length. onDraw and
 * onMeasure only read these fields. Reaching zero hides the view, which cancels the timer.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.text.TextPaint
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.util2.CountDownTimer2
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import java.util.LinkedHashMap

class CountDownView2 : View {
    private var topPadding = 0f
    private var separatorWidth = 0f
    private var textBaseline = 0f
    private var descent = 0f
    private var textHeight = 0f
    private var digitWidth = 0f
    private var hourWidth = 0f
    private var timer: CountDownTimer2? = null
    var onTickListener: OnTickListener? = null
    private var timeParts: Array<String>? = null
    private var gap = 0f
    private var verticalPadding = 0f
    private var horizontalPadding = 0f
    private var cornerRadius = 0f
    private var lastLength = 2
    private var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val segmentRect: RectF = RectF()
    /**
     * Covers the whole row: the hour box and two segment boxes, each textHeight plus two side
     * paddings wide. It adds two dot separators, four gaps and one topPadding at each end.
     */
    private val timeWidth: Float get()  = hourRect.width() + (textHeight + horizontalPadding * 2) * 2 + separatorWidth * 2 + gap * 4 + topPadding * 2
    private val hourRect: RectF = RectF()

    private val segmentPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * The 5 dp gap doubles as corner radius, and 3 dp serves as both side and vertical padding
     * inside each box.
     */
    private fun init() {
        gap = Util.dipToPixel(context, 5).toFloat()
        horizontalPadding = Util.dipToPixel(context, 3).toFloat()
        verticalPadding = horizontalPadding
        topPadding = Util.dipToPixel(context, 1).toFloat()
        cornerRadius = gap
        val fontColor = resources.getColor(R.color.md_text_color)
        val fontSize = Util.sp2px(context, 12f)

        segmentPaint.color = fontColor
        textPaint.textSize = fontSize.toFloat()
        textPaint.color = Color.WHITE
        textPaint.isFakeBoldText = true
        dotPaint.color = resources.getColor(R.color.md_text_color)
        dotPaint.isFakeBoldText = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val parts = timeParts
        if (parts?.size == 3) {
            canvas.drawRoundRect(hourRect, cornerRadius, cornerRadius, segmentPaint)
            // The hour text is centred using its own measured width, since the hour box grows with
            // the digit count.
            canvas.drawText(parts[0], (hourRect.width() - hourWidth) / 2, textBaseline, textPaint)
            canvas.translate(hourRect.width() + gap, 0f)

            // Each separator is two small dots set equally above and below the box's vertical
            // centre, in the middle of a separatorWidth-wide column.
            var dotY = segmentRect.centerY() - Util.dipToPixel(context, 2.5f)
            canvas.drawCircle(separatorWidth / 2, dotY, Util.dipToPixel3(context, 1.5f), dotPaint)
            dotY = segmentRect.centerY() + Util.dipToPixel(context, 2.5f)
            canvas.drawCircle(separatorWidth / 2, dotY, Util.dipToPixel3(context, 1.5f), dotPaint)
            canvas.translate(gap + separatorWidth, 0f)

            canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, segmentPaint)
            // Minutes and seconds share digitWidth, measured from minuteStr, because both are
            // always two characters.
            canvas.drawText(parts[1], (segmentRect.width() - digitWidth) / 2, textBaseline, textPaint)
            canvas.translate(segmentRect.width() + gap, 0f)

            dotY = segmentRect.centerY() - Util.dipToPixel(context, 2.5f)
            canvas.drawCircle(separatorWidth / 2, dotY, Util.dipToPixel3(context, 1.5f), dotPaint)
            dotY = segmentRect.centerY() + Util.dipToPixel(context, 2.5f)
            canvas.drawCircle(separatorWidth / 2, dotY, Util.dipToPixel3(context, 1.5f), dotPaint)
            canvas.translate(gap + separatorWidth, 0f)

            canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, segmentPaint)
            canvas.drawText(parts[2], (segmentRect.width() - digitWidth) / 2, textBaseline, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Parent constraints are ignored. Height is one box plus a corner radius, so the size
        // changes only after updateDisplay calls requestLayout.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(timeWidth.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((segmentRect.height() + cornerRadius).toInt(), MeasureSpec.EXACTLY))
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // This also runs for the GONE set at zero, so finishing stops the timer.
        if (visibility != VISIBLE) {
            timer?.cancel()
        }
    }

    /**
     * @param seconds 秒
     */
    fun startCountDown(seconds: Long) {
        timer?.cancel()
        if (seconds > 0) {
            visibility = VISIBLE
        }
        val millis = seconds * 1000
        timer = object : CountDownTimer2(millis, 1000) {
            override fun onFinish() {
                updateDisplay(0)
                onTickListener?.onFinish()
            }

            override fun onTick(millisUntilFinished: Long) {
                updateDisplay(millisUntilFinished)
                // The listener always receives the fixed 1000 ms step, not the time left.
                onTickListener?.onTick(1000)
            }
        }
        timer?.start()
        // Draws the full duration at once rather than after the first tick; zero or negative input
        // hides the view here.
        updateDisplay(millis)
    }

    private fun updateDisplay(millis: Long) {
        try {
            if (millis <= 0) {
                visibility = GONE
                timer?.cancel()
                return
            }

            // Hours are the full count and are not wrapped by day. For example, 100 hours and 5
            // seconds shows as 100:00:05, with a three-character hour part.
            val hours = millis / (60 * 60 * 1000)
            val minutes = (millis % (24 * 60 * 60 * 1000)  % (60 * 60 * 1000)) / (60 * 1000)
            val sec = (millis / 1000) % 60

            //计算文案及样式
            val hourStr = if (hours < 10) "0" + hours else hours.toString()
            val minuteStr = if (  minutes < 10) "0" + minutes else minutes.toString()
            val secStr = if ( sec < 10) "0" + sec else sec.toString()

            // Hours have no cap and can pass two digits. Sizes are therefore remeasured whenever
            // their length changes, as well as before the sizes were first computed. lastLength
            // starts at 2 to match the usual two-digit case.
            if (textHeight <= 0f || hourStr.length != lastLength) {
                hourWidth = textPaint.measureText(hourStr)
                lastLength = hourStr.length
                digitWidth = textPaint.measureText(minuteStr)
                val fontMetrics = textPaint.fontMetrics
                descent = fontMetrics.bottom
                textHeight = fontMetrics.bottom - fontMetrics.top
                separatorWidth = Util.dipToPixel(context, 3).toFloat()

                // Box widths come from the font height, not from measured text, at half a
                // textHeight per character. A two-digit segment is textHeight plus two paddings,
                // and a three-digit hour box is half a textHeight wider.
                hourRect.set(0f, topPadding / 2, horizontalPadding * 2 + textHeight / 2 * lastLength, textHeight + verticalPadding * 2 + topPadding * 1.5f   )
                segmentRect.set(0f, topPadding / 2, horizontalPadding * 2 + textHeight, textHeight + verticalPadding * 2 + topPadding * 1.5f   )
                // Adding half the text height to the box centre and subtracting the font bottom
                // centres the font box vertically in every box.
                textBaseline = segmentRect.centerY() + textHeight / 2 - fontMetrics.bottom

                requestLayout()
            }
            timeParts = arrayOf(hourStr, minuteStr, secStr)
            invalidate()
        } catch (e: Exception) {
            // Any failure leaves the boxes undrawn until a later update succeeds.
            timeParts = null
        }
    }

    /**
     * 获取缓存的View
     * @param viewId View ID
     */
    fun findCachedView(viewId: Int): View? {
        // Results are memoized by id until clearViewCache; a null result is not stored, so a
        // missing id is searched again.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also { viewCache[viewId] = it }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    interface OnTickListener {
        fun onTick(millis: Long)

        fun onFinish()

    }
}
