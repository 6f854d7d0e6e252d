/*
 * The cap comes from mMaxHeight, which keeps only the first non-null value assigned and reads null
 * or negative as 0, meaning no cap. onMeasure applies the cap, and dispatchDraw paints a 20 dp
 * gradient strip after the children are drawn.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ScrollView

import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

/**
 * ScrollView limited to a maximum height, with a fade gradient drawn over its bottom edge.
 */
class ScrollViewWithMaxHeight: ScrollView {
    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    private var maxHeight: Int? = null

    var mMaxHeight: Int?
        get() = if (maxHeight == null || maxHeight!! < 0) {
            0
        } else {
            maxHeight
        }
        set(maxHeight) {
            // Once a value is stored, later assignments are ignored.
            if (this.maxHeight == null && maxHeight != null) {
                this.maxHeight = maxHeight
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        if(mMaxHeight == null || mMaxHeight != 0) { // a max height of 0 means no limit
            // E.g. with a cap of 300 and a spec size of 800, the children are measured at exactly
            // 300; a spec size of 200 passes through unchanged.
            if(heightSpecSize > (mMaxHeight ?: 0)) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaxHeight ?: 0, MeasureSpec.EXACTLY))
                return
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)

        canvas?.apply {
            save()
            val heightInPixel = Util.dipToPixel(context, 20)
            // Canvas coordinates include the scroll offset, so scrollY is added to keep the strip
            // at the visible bottom. E.g. measuredHeight 300, a 60 px strip and scrollY 500 put
            // its top at 740.
            translate(0f, (measuredHeight - heightInPixel + scrollY).toFloat())
            val drawable = resources.getDrawable(R.drawable.bg_gradient_00_ff_angle_90)
            drawable.setBounds(0, 0, measuredWidth, heightInPixel)
            drawable.draw(this)
            restore()
        }
    }
}
