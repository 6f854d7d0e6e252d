/*
 * Draws a like counter: the number as text, followed by an icon bitmap at the right edge, with the
 * view sized exactly around both plus padding. setNum stores the count, measures the text width
 * and requests layout. onMeasure needs that width to size the view and also works out the text
 * baseline that onDraw uses. Releasing a touch runs an ObjectAnimator on the scale property, whose
 * setter redraws the icon scaled about the view's centre.
 */
package com.torbedor.read.kt.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.torbedor.read.R

class ZanView : View {

    private lateinit var textPaint: TextPaint
    private lateinit var bitmapPaint: Paint
    private lateinit var bitmapZan: Bitmap
    private var numWidth = 0
    private var paddingHorizontal = 0f
    private var paddingVertical = 0f
    private var gapSize = 0
    private var textBaseline = 0f

    constructor(context: Context) : super(context) {
        initPaints(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initPaints(context)
    }

    private fun initPaints(context: Context) {
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = context.resources.getDimension(R.dimen.font_size_small)
        textPaint.color = ContextCompat.getColor(context, R.color.public_white)

        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bitmapZan = BitmapFactory.decodeResource(context.resources, R.drawable.icon_zan)

        paddingHorizontal = context.resources.getDimension(R.dimen.dp_8)
        paddingVertical = context.resources.getDimension(R.dimen.dp_5)
        gapSize = context.resources.getDimensionPixelOffset(R.dimen.dp_5)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //draw num
        val numString = num.toString()
        // With the width from onMeasure, the text starts exactly at paddingHorizontal. For
        // example, padding 16, numWidth 20, gap 10 and icon 30 give width 92, and textX =
        // 92-16-30-10-20 = 16.
        var textX = width - paddingHorizontal - bitmapZan.width - gapSize - numWidth
        canvas.drawText(numString, textX, textBaseline, textPaint)

        //draw zan
        canvas.save()
        // The pivot is the centre of the whole view, not of the icon. The text is drawn before
        // save, so the scale never touches it.
        canvas.scale(scale, scale, width / 2f, height / 2f)
        val zanX = width - bitmapZan.width - paddingHorizontal
        canvas.drawBitmap(bitmapZan, zanX, paddingVertical, bitmapPaint)
        canvas.restore()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textWidth: Float = (numWidth + gapSize + bitmapZan.width) * 1f
        val width = paddingHorizontal * 2f + textWidth
        val height = bitmapZan.height * 1f + 2 * paddingVertical
        val fontMetricsInt = textPaint.fontMetricsInt

        // Centres the font's ascent-to-descent box vertically and turns its top into a baseline.
        // With height 40, ascent -15 and descent 5: (40-20)/2 = 10, then 10+15 = 25.
        textBaseline = (height - (fontMetricsInt.descent - fontMetricsInt.ascent)) / 2f
        textBaseline -= fontMetricsInt.ascent
        // Both sizes come from the content alone, so the specs passed in by the parent are
        // ignored.
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(width.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY)
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (null != event && event.action == MotionEvent.ACTION_UP) {
            // Animates the scale from 1 to 1.2 and back over 500 ms through setScale, which the
            // animator finds by name. The event still reaches View.onTouchEvent, so normal click
            // handling runs.
            val objectAnimator: ObjectAnimator = ObjectAnimator.ofFloat(this, "scale", 1f, 1.2f, 1f)
            objectAnimator.duration = 500
            objectAnimator.start()
        }
        return super.onTouchEvent(event)
    }

    private var num = 0
    var liked = false

    fun setNum(num: Int) {
        this.num = num
        numWidth = textPaint.measureText(num.toString()).toInt()
        requestLayout()
    }

    private var scale = 1f

    /**
     * Kept from code shrinking because the animator reaches it only by reflection.
     */
    @Keep
    fun setScale(scale: Float) {
        this.scale = scale
        invalidate()
    }

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Same memoized lookup as the list view: a hit skips findViewById, and a miss is tried again
     * next time until clearCache empties the map.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun clearCache() {
        viewCache.clear()
    }
}
