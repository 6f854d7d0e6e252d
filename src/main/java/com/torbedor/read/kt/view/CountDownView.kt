/*
 * Shows a countdown as hh:mm:ss digits in a filled rounded box, preceded by an outlined day label
 * while more than three days remain. startCountDown replaces any running CountDownTimer2 with one
 * that steps each second. The timer's ticks, plus one immediate call, all go through
 * updateDisplay. updateDisplay turns the remaining milliseconds into dayText and timeParts, resets
 * the rectangles when needed and invalidates; onDraw and onMeasure read only these cached fields.
 * Reaching zero hides the view, and hiding it in any way cancels the timer.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.util2.CountDownTimer2
import app.util3.StringUtils
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import java.util.LinkedHashMap

class CountDownView : View {
    private var strokeWidth = 0f
    private var colonWidth = 0f
    private var textBaseline = 0f
    private var descent = 0f
    private var textHeight = 0f
    private var digitWidth = 0f
    private var dayWidth = 0f
    private var timer: CountDownTimer2? = null
    var onTickListener: OnTickListener? = null
    private var timeParts: Array<String>? = null
    private var spacing = 0f
    private var verticalPadding = 0f
    private var horizontalPadding = 0f
    private var cornerRadius = 0f
    /**
     * Day count from the previous updateDisplay call, compared with the new one to catch the drop
     * to three days or fewer.
     */
    private var lastDays: Long = 0
    private var viewCache: MutableMap<Int, View> = LinkedHashMap()
    private var dayText: String = ""
    private val dayRect: RectF = RectF()
    private val timeRect: RectF = RectF()

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dayPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val boxPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val digitPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val colonPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * One 3 dp unit serves as spacing, vertical padding and corner radius, with 5 dp side padding
     * and a 1 dp outline; colons use a smaller 10 sp size than the 12 sp digits.
     */
    private fun init() {
        spacing = Util.dipToPixel(context, 3).toFloat()
        horizontalPadding = Util.dipToPixel(context, 5).toFloat()
        verticalPadding = spacing
        strokeWidth = Util.dipToPixel(context, 1).toFloat()
        cornerRadius = spacing
        val fontColor = Color.parseColor("#FFF96A6A")
        val fontSize = Util.sp2px(context, 12f).toFloat()

        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = fontColor

        dayPaint.textSize = fontSize
        dayPaint.color = fontColor
        dayPaint.isFakeBoldText = true

        boxPaint.color = fontColor

        digitPaint.textSize = fontSize
        digitPaint.color = Color.WHITE
        digitPaint.isFakeBoldText = true

        colonPaint.textSize = Util.sp2px(context, 10f).toFloat()
        colonPaint.color = Color.WHITE
        colonPaint.isFakeBoldText = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // After the outline is stroked, the shift equals dayWidth plus both side paddings. The
        // filled time box drawn next therefore starts inside the outline and covers its rounded
        // right end.
        if (StringUtils.isNotNullText(dayText)) {
            canvas.drawRoundRect(dayRect, cornerRadius, cornerRadius, strokePaint)
            canvas.drawText(dayText, horizontalPadding, textBaseline, dayPaint)
            canvas.translate(dayRect.width() - cornerRadius, 0f)
        }
        val parts = timeParts
        // After a failed update timeParts is null, so the time box is skipped entirely.
        if (parts?.size == 3) {
            canvas.drawRoundRect(timeRect, cornerRadius, cornerRadius, boxPaint)
            // The offsets add up to two side paddings, three digit widths, two colon widths and
            // four spacings, which is the width given to timeRect. All parts reuse digitWidth
            // because each is two characters.
            canvas.drawText(parts[0], horizontalPadding, textBaseline, digitPaint)
            canvas.translate(horizontalPadding + digitWidth + spacing, 0f)
            canvas.drawText(":", 0f, textBaseline, colonPaint)
            canvas.translate(spacing + colonWidth, 0f)

            canvas.drawText(parts[1], 0f, textBaseline, digitPaint)
            canvas.translate(digitWidth + spacing, 0f)
            canvas.drawText(":", 0f, textBaseline, colonPaint)
            canvas.translate(spacing + colonWidth, 0f)

            canvas.drawText(parts[2], 0f, textBaseline, digitPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Parent constraints are ignored. The size is both boxes plus one corner radius and the
        // outline on each side, so it changes only after updateDisplay resets the rectangles and
        // requests layout.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec((dayRect.width() + timeRect.width() + cornerRadius + strokeWidth * 2).toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((timeRect.height() + cornerRadius + strokeWidth * 2).toInt(), MeasureSpec.EXACTLY))
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // This also runs for the GONE set by updateDisplay at zero, so finishing stops the timer.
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
                // The listener always receives the fixed 1000 ms step, not the time remaining.
                onTickListener?.onTick(1000)
            }
        }
        timer?.start()
        // Draws the full duration at once instead of waiting for the first tick; zero or negative
        // input hides the view here.
        updateDisplay(millis)
    }

    private fun updateDisplay(millis: Long) {
        try {
            if (millis <= 0) {
                visibility = GONE
                timer?.cancel()
                return
            }

            // For example, 3,725,000 ms gives 0 days and 1 hour. The remainder is 125,000 / 60,000
            // = 2 minutes, and 3,725 % 60 = 5 seconds, so it shows 01:02:05.
            val days = millis / (24 * 60 * 60 * 1000)
            // Above three days, hours wrap within the day. Below that they hold the full count,
            // so 50 h 10 m shows as 50:10:00. Either way hours stay at two digits (at most 95), so
            // one measured width serves all three parts.
            val hours = if (days > 3) {
                (millis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
            } else {
                millis / (60 * 60 * 1000)
            }
            val minutes = (millis % (24 * 60 * 60 * 1000)  % (60 * 60 * 1000)) / (60 * 1000)
            val sec = (millis / 1000) % 60

            //计算文案及样式
            dayText = if (days > 3) {
                context.getString(R.string.label_days, days)
            } else ""
            val hourStr = if (hours < 10) "0" + hours else hours.toString()
            val minuteStr = if (minutes < 10) "0" + minutes else minutes.toString()
            val secStr = if (sec < 10) "0" + sec else sec.toString()
            // Sizes are remeasured only before they were first computed, or when the count falls
            // from above three days to three or fewer and the day box is removed; requestLayout
            // then applies the new size.
            if (textHeight <= 0f || ((lastDays > 3 && days <= 3))) {
                if (days > 3) {
                    dayWidth = dayPaint.measureText(dayText)
                    val fontMetrics = dayPaint.fontMetrics
                    val fontHeight = fontMetrics.bottom - fontMetrics.top
                    // Inset by the stroke width so the outline is not clipped, and widened by one
                    // corner radius that the time box later covers.
                    dayRect.set(strokeWidth, strokeWidth, strokeWidth + dayWidth + horizontalPadding * 2 + cornerRadius, strokeWidth + fontHeight + verticalPadding * 2)
                } else {
                    dayRect.setEmpty()
                }

                digitWidth = digitPaint.measureText(hourStr)
                val fontMetrics = digitPaint.fontMetrics
                descent = fontMetrics.bottom
                textHeight = fontMetrics.bottom - fontMetrics.top

                colonWidth = colonPaint.measureText(":")
                // Starts at x 0 because onDraw has already translated past any day box.
                timeRect.set(0f, strokeWidth / 2, colonWidth * 2 + digitWidth * 3 + spacing * 4 + horizontalPadding * 2, textHeight + verticalPadding * 2 + strokeWidth * 1.5f)
                // Adding half the text height to the box centre and subtracting the font bottom
                // centres the font box vertically; the day label shares this baseline.
                textBaseline = timeRect.centerY() + textHeight / 2 - fontMetrics.bottom

                requestLayout()
            }
            lastDays = days
            timeParts = arrayOf(hourStr, minuteStr, secStr)
            invalidate()
        } catch (e: Exception) {
            // Any failure while formatting or measuring leaves the digits undrawn until a later
            // update succeeds.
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
