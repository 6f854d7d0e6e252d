/*
 * Draws a reading-task progress bar in which each time node sits at the right end of an
 * equal-width interval instead of its middle, so the last node lands on the end of the track. It
 * overrides the fraction math, the node x-position and the content width of ReadTaskProgressView
 * together, so the fill and the icons stay aligned. It also reserves half a milestone icon past
 * the track end for that last icon. A separate id-to-view cache serves findViewById lookups.
 */
package com.torbedor.read.kt.view.readingprogress

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView

class NewUserReadProgressView : ReadTaskProgressView {
    private val cachedViews: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context) : super(context)

    override fun getMarkIconFor(index: Int): Drawable {
        return super.getMarkIconFor(index)
    }

    override fun getExtraOffsetEnd(): Int {
        // Half the icon height, rounded up: a 25 px icon gives 13.
        return (getMarkIconSize() + 1) / 2
    }

    override fun getProgressFraction(): Float {
        // Each interval is 1/mSpanCount wide, matching getSpanCenterX; e.g. times 10, 30, 60 with
        // progress 20 give 1/3 + 1/3 × 10/20 = 0.5, halfway between the nodes at 1/3 and 2/3.
        if (mTimeProgress < mTimeMax) {
            var progressFraction = 0F
            var intervalTime = 0
            for (i in 0 until mSpanCount) {
                var intervalWidth = 1F / mSpanCount
                val timeNode = if (mReadingTaskAdapter == null) 0 else mReadingTaskAdapter!!.getSpanTime(
                        i
                )   // 第一个点与其他点占相同比例
                val segment = timeNode - intervalTime   //相邻两个时间点之间的间隔
                val segmentProgress = mTimeProgress.coerceAtMost(timeNode) - intervalTime    //当前时间在间隔内的进度
                progressFraction += intervalWidth * segmentProgress / segment
                if (timeNode >= mTimeProgress) {   //找到当前时间的进度落在第几个时间区间了
                    break
                }
                intervalTime = timeNode
            }
            return progressFraction
        } else {
            return 1F
        }
    }

    override fun getSpanCenterX(intervalWidth: Float, i: Int): Float {
        // Right edge of interval i: with width 300 and no padding, node 0 sits at 300 and node 2
        // at 900, the track end.
        return paddingLeft + intervalWidth + intervalWidth * i
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun computeContentWidth(): Int {
        // E.g. a 1000 px parent, no padding, a 40 px icon and 3 nodes with limit 3 give (1000 −
        // 20) / 3 = 326 px per interval and 978 px of content.
        val span = Math.min(mScrollLimitCount, mSpanCount).let { if (it == 0) 1 else it }
        var markOffset = 0
        if (mSpanCount in 1..mScrollLimitCount) {      // 数据项未超过最多显示个数时，末尾预留半个里程碑图标的宽度
            markOffset = (getMarkIconSize() + 1) / 2
        }
        // Without a HorizontalScrollView parent the fixed mProgressIntervalWidth is used instead
        // of splitting the parent width.
        val viewportWidth = if (parent is HorizontalScrollView) {
            ((parent as HorizontalScrollView).measuredWidth - paddingLeft - paddingRight - markOffset) / span
        } else {
            mProgressIntervalWidth
        }
        mCalProgressIntervalWidth = viewportWidth
        return mSpanCount * mCalProgressIntervalWidth
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(
            context,
            attrs,
            defStyleAttr
    )

    override fun getCachedView(viewIdRes: Int): View? {
        var view = cachedViews[viewIdRes]
        if (view == null) {
            // Only views that are found get cached, so a missing id is searched again on every
            // call.
            view = findViewById<View>(viewIdRes)
            if (view != null) {
                cachedViews[viewIdRes] = view
            }
        }
        return view
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

}
