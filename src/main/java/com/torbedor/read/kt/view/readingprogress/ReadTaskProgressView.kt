/*
 * Custom ViewGroup that draws a horizontal reading-time bar with a milestone icon and an optional
 * minute label for each time node, and lays out one adapter-supplied child view above each node. A
 * TaskAdapter supplies the node count, node times and completion state, and AdapterObserver
 * rebuilds the children whenever the adapter reports a change. onMeasure sizes the track from
 * computeContentWidth and stacks the children, the track band and the labels vertically. onLayout
 * centres each child on its node, and dispatchDraw paints the track, fill, icons and labels
 * beneath the children. The per-node width either fills a HorizontalScrollView parent or, beyond
 * mScrollLimitCount nodes, stays fixed so the parent scrolls.
 */
package com.torbedor.read.kt.view.readingprogress

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.HorizontalScrollView
import android.widget.OverScroller
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import app.view.dpToPx

/**
 * 进度条布局
 *
 */
open class ReadTaskProgressView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attributeSet, defStyleAttr) {

    private var markIconResId = 0 // 里程碑

    // 进度条画笔
    private lateinit var mProgressPaint: Paint

    // 进度条文字画笔
    private lateinit var mMarkTextPaint: TextPaint

    private var scroller: OverScroller? = null

    // 阅读时间进度（单位：分钟）
    var mTimeProgress: Int = 0
        set(value) {
            // Setting the value redraws but does not remeasure; drawProgress recomputes the filled
            // width on each draw for this reason.
            field = value
            invalidate()
        }

    // 阅读时间最大值（单位：分钟）
    var mTimeMax: Int = 90
        set(value) {
            field = value
            invalidate()
        }

    private var adapterObserver: AdapterObserver? = null
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun computeContentWidth(): Int {
        // Over mScrollLimitCount nodes each interval keeps the fixed mProgressIntervalWidth and
        // the content grows past the viewport; e.g. 10 nodes at 300 px give 3000 px.
        return if (mSpanCount > mScrollLimitCount) {
            mCalProgressIntervalWidth = mProgressIntervalWidth
            mSpanCount * (mCalProgressIntervalWidth)
        } else {
            // Otherwise the available width is split over the node count, with 0 treated as 1 to
            // avoid dividing by zero; e.g. a 900 px parent with 2 nodes gives 450 px each. Without
            // a scroll-view parent the display width is split instead.
            val span = Math.min(mScrollLimitCount, mSpanCount).let { if (it == 0) 1 else it }
            val viewportWidth = if (parent is HorizontalScrollView) {
                ((parent as HorizontalScrollView).measuredWidth - paddingLeft - paddingRight) / span
            } else {
                (DeviceInfor.DisplayWidth() - paddingLeft - paddingRight) / span
            }
            // mCalProgressIntervalWidth holds the width actually in use; scrollToPosition scrolls
            // by multiples of it.
            mCalProgressIntervalWidth = viewportWidth
            mSpanCount * (mCalProgressIntervalWidth)
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The bar is painted before super.dispatchDraw, so child views appear on top of it;
        // nothing is painted with no adapter or an empty one.
        if (canvas != null && null != mReadingTaskAdapter && !mReadingTaskAdapter!!.isEmpty) {
            drawProgress(canvas = canvas)
        }
        super.dispatchDraw(canvas)
    }

    /**
     * Reads styled attributes only when an AttributeSet is given, then builds the paints and
     * scroller and loads default icons for any the XML left unset. It runs from init after all
     * property initializers, so the defaults declared below serve as fallbacks.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.ReadTaskProgressView,
                    defStyleAttr,
                    0
            )
            // 按 R.styleable.ReadTaskProgressView 中的下标读取
            progressBgColor = typedArray.getColor(6, progressBgColor)
            progressColor = typedArray.getColor(7, progressColor)
            mScrollLimitCount = typedArray.getInteger(9, mScrollLimitCount)
            progressHeight = typedArray.getDimensionPixelSize(5, progressHeight)
            mTimeProgress = typedArray.getInteger(11, mTimeProgress)
            mTimeMax = typedArray.getInteger(12, mTimeMax)
            markTextSize = typedArray.getDimensionPixelSize(4, markTextSize)
            markTextColor = typedArray.getColor(2, markTextColor)
            markTextMinHeight = typedArray.getDimensionPixelSize(3, markTextMinHeight)
            mProgressIntervalWidth = typedArray.getDimensionPixelSize(8, mProgressIntervalWidth)
            mCalProgressIntervalWidth = mProgressIntervalWidth
            showMarkText = typedArray.getBoolean(10, true)
            markIcon = typedArray.getDrawable(0)
            markIconOk = typedArray.getDrawable(1)
            typedArray.recycle()
        }
        mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mMarkTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        mMarkTextPaint.textSize = markTextSize.toFloat()
        mMarkTextPaint.color = markTextColor
        scroller = OverScroller(context)

        // 默认里程碑样式
        markIconResId = R.drawable.icon_voucher
        // getMarkIcon and getMarkIconOk load a default drawable only when the attribute left the
        // icon null.
        markIcon = getMarkIcon()
        markIconOk = getMarkIconOk()

    }

    /**
     * Nodes are centred in equal intervals (see getSpanCenterX), so node 0 sits at half an
     * interval and the segment from time 0 to node 0 covers only that half. Each later segment
     * spans a full interval and fills in proportion to the time elapsed inside it; e.g. times 10,
     * 30, 60 with progress 20 give 1/6 + 1/3 × 10/20 = 1/3. Past the last node but below mTimeMax
     * the fill stops at that node (5/6 for three nodes), and reaching mTimeMax fills the whole
     * track.
     */
    open fun getProgressFraction(): Float {
        if (mTimeProgress < mTimeMax) {
            var progressFraction = 0F
            var intervalTime = 0
            for (i in 0 until mSpanCount) {
                var intervalWidth = 1F / mSpanCount
                if (i == 0) {
                    intervalWidth /= 2F   //第一个点占的比例为第一个时间区间的一半
                }
                val timeNode = if (mReadingTaskAdapter == null) 0 else mReadingTaskAdapter!!.getSpanTime(i)
                val segment = timeNode - intervalTime //相邻两个时间点之间的间隔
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

    // 展示的里程碑
    open fun getMarkIconFor(index: Int): Drawable {
        // Completed nodes use the ok icon; with no adapter every node shows the default icon.
        return if (null != mReadingTaskAdapter && mReadingTaskAdapter!!.isSpanCompleted(index)) {
            getMarkIconOk()
        } else {
            getMarkIcon()
        }
    }

    /**
     * Lazily loads the default; setMarkIcon replaces the drawable without invalidating, so the
     * change appears on the next draw.
     */
    fun getMarkIcon(): Drawable {
        if (markIcon == null) {
            markIcon = resources.getDrawable(R.drawable.shape_reading_mark_default)
        }
        return markIcon!!
    }

    fun getMarkIconOk(): Drawable {
        if (markIconOk == null) {
            markIconOk = resources.getDrawable(R.drawable.ic_reading_task_ok)
        }
        return markIconOk!!
    }

    fun setMarkIcon(resId: Int) {
        markIcon = resources.getDrawable(resId)
    }

    fun setMarkIconOk(resId: Int) {
        markIconOk = resources.getDrawable(resId)
    }

    /**
     * Height of the taller of the two icons, or 0 if neither is set; it is used as the height of
     * the track band so either icon fits centred on the bar.
     */
    fun getMarkIconSize(): Int {
        val markIconSize = markIcon?.intrinsicHeight ?: 0
        val markIconOkSize = markIconOk?.intrinsicHeight ?: 0
        return Math.max(markIconSize, markIconOkSize)
    }

    /**
     * Label line height from the paint's font metrics, never less than markTextMinHeight.
     */
    fun getMarkTextHeight(): Int {
        val fontMetrics = mMarkTextPaint.fontMetrics
        return Math.max(
                (fontMetrics.bottom - fontMetrics.top).toInt(),
                markTextMinHeight
        )
    }

    fun setTimeMax(timeMax: Int) {
        mTimeMax = timeMax
        postInvalidate()
    }

    fun setTimeProgress(timeProgress: Int) {
        mTimeProgress = timeProgress
        postInvalidate()
    }

    fun notifyDataSetChanged() {
        // Goes through the adapter, so AdapterObserver.onChanged rebuilds all children and
        // requests layout.
        mReadingTaskAdapter?.notifyDataSetChanged()
    }

    open fun scrollToPosition(position: Int) {
        // Posted so it runs after pending layout, when the parent's size and
        // mCalProgressIntervalWidth are current. The scroll keeps the target plus one more node
        // inside a window of mScrollLimitCount intervals: with limit 3, position 4 scrolls by 3
        // intervals and shows intervals 3 to 5. For the last two positions the end offset is added
        // so the trailing space also comes into view.
        post {
            if (parent is HorizontalScrollView) {
                (parent as HorizontalScrollView).scrollTo(
                        if (position >= mSpanCount - 2) {
                            getExtraOffsetEnd() + Math.max(
                                    0,
                                    position + 2 - mScrollLimitCount
                            ) * mCalProgressIntervalWidth
                        } else {
                            Math.max(
                                    0,
                                    position + 2 - mScrollLimitCount
                            ) * mCalProgressIntervalWidth
                        },
                        0
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are placed only when there is data; child i is centred on node i and
        // top-aligned at paddingTop, above the track band set in onMeasure.
        if (null == mReadingTaskAdapter || mReadingTaskAdapter!!.isEmpty) {
            return
        }
        // Same interval width drawProgress uses, so children line up with the icons.
        val intervalWidth = trackRect.width() / mSpanCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A missing child ends layout for all remaining children.
            if (child == null) {
                return
            } else {
                val childLeft = (getSpanCenterX(
                        intervalWidth,
                        i
                ) - child.measuredWidth / 2F).toInt()
                val childTop = paddingTop
                child.layout(
                        childLeft,
                        childTop,
                        childLeft + child.measuredWidth,
                        childTop + child.measuredHeight
                )
            }
        }
    }

    open fun getSpanCenterX(intervalWidth: Float, i: Int): Float {
        // Middle of interval i: a width of 300 and no padding put nodes at 150, 450 and 750.
        return paddingLeft + intervalWidth / 2F + intervalWidth * i
    }

    open fun getExtraOffsetEnd(): Int {
        return 0
    }

    /**
     * Vertical order is paddingTop, the tallest child, a band as tall as the larger of icon and
     * bar with the bar centred in it, an optional label line, then paddingBottom. E.g. a 24 px
     * icon and a 2 px bar put the bar 11 px below the band's top.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var contentHeight = paddingTop
        val maxMarkIconHeight = getMarkIconSize()
        var maxChildHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            maxChildHeight = Math.max(maxChildHeight, child.measuredHeight)
        }
        contentHeight += maxChildHeight

        val contentWidth = computeContentWidth()

        trackRect.set(
                paddingLeft.toFloat(),
                contentHeight + (maxMarkIconHeight - progressHeight) / 2F,
                paddingLeft + contentWidth.toFloat(),
                contentHeight + (maxMarkIconHeight - progressHeight) / 2F + progressHeight
        )

        // The fill is computed here as well, but drawProgress resets its right edge on each draw,
        // so progress changes need no remeasure.
        progressRect.set(
                paddingLeft.toFloat(),
                trackRect.top,
                trackRect.left + trackRect.width() * getProgressFraction(),
                trackRect.bottom
        )

        contentHeight += Math.max(progressHeight, maxMarkIconHeight)
        if (showMarkText) {
            contentHeight += getMarkTextHeight()
        }
        contentHeight += paddingBottom

        // getExtraOffsetEnd adds trailing space after the track; the base class returns 0.
        val measureWidth = resolveSizeAndState(
                paddingLeft + contentWidth + paddingRight + getExtraOffsetEnd(),
                widthMeasureSpec,
                0
        )
        val measureHeight = resolveSizeAndState(
                contentHeight,
                heightMeasureSpec,
                0
        )
        setMeasuredDimension(measureWidth, measureHeight)
    }

    private fun applyNoAttributes(context: Context, attrs: AttributeSet?) {

    }

    private fun drawProgress(canvas: Canvas) {
        val maxMarkIconHeight = getMarkIconSize()
        // 绘制进度条背景
        mProgressPaint.color = progressBgColor
        // Radii larger than half the bar height give fully rounded ends.
        canvas.drawRoundRect(trackRect, 100F, 100F, mProgressPaint)
        // 绘制进度条
        mProgressPaint.color = progressColor
        progressRect.right = trackRect.left + trackRect.width() * getProgressFraction()
        canvas.drawRoundRect(progressRect, 100F, 100F, mProgressPaint)
        // 绘制mark点和文字
        val intervalWidth = trackRect.width() / mSpanCount
        val centerY = (trackRect.top + trackRect.bottom) / 2F
        for (i in 0 until mSpanCount) {
            val spanTime = mReadingTaskAdapter!!.getSpanTime(i)
            val markIcon = getMarkIconFor(i)

            // Each icon keeps its intrinsic size and is centred on the node's x and on the bar's
            // vertical centre, so icons of different sizes share one centre line.
            val markIconTop = (centerY - markIcon.intrinsicHeight / 2F).toInt()
            val markIconLeft = (getSpanCenterX(
                    intervalWidth,
                    i
            ) - markIcon.intrinsicWidth / 2F).toInt()
            markIcon.setBounds(
                    markIconLeft,
                    markIconTop,
                    markIconLeft + markIcon.intrinsicWidth,
                    markIconTop + markIcon.intrinsicHeight
            )
            markIcon.draw(canvas)

            if (showMarkText) {
                // Baseline that centres the text in a getMarkTextHeight-tall line directly below
                // the icon band; subtracting half of top plus bottom converts the line's centre
                // into a baseline.
                val textBottomY = centerY + maxMarkIconHeight / 2F + getMarkTextHeight() / 2F -
                        (mMarkTextPaint.fontMetrics.top + mMarkTextPaint.fontMetrics.bottom) / 2F
                // Label is the node time followed by the unit string resource.
                val markText = spanTime.toString() + resources.getString(R.string.welfare_unit_minute)
                val markTextX = getSpanCenterX(
                        intervalWidth,
                        i
                ) - mMarkTextPaint.measureText(markText) / 2F
                canvas.drawText(
                        markText,
                        markTextX,
                        textBottomY,
                        mMarkTextPaint
                )
            }
        }
    }

    /**
     * Unregisters the previous adapter's observer before switching. notifyDataSetChanged on the
     * new adapter makes AdapterObserver build the children at once, while a null adapter clears
     * the node count and all children instead.
     */
    fun setAdapter(adapter: TaskAdapter?) {
        val adp = mReadingTaskAdapter
        val obvr = adapterObserver
        if (adp != null && obvr != null) {
            adp.unregisterDataSetObserver(obvr)
        }
        mReadingTaskAdapter = adapter
        if (adapter != null) {
            adapterObserver = AdapterObserver()
            adapter.registerDataSetObserver(adapterObserver)
            adapter.notifyDataSetChanged()
        } else {
            mSpanCount = 0
            removeAllViews()
        }
    }

    /**
     * Memoizes findViewById per id, caching only views that are found.
     */
    open fun getCachedView(viewIdRes: Int): View? {
        var view = viewCache[viewIdRes]
        if (view == null) {
            view = findViewById<View>(viewIdRes)
            if (view != null) {
                viewCache[viewIdRes] = view
            }
        }
        return view
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Adapter contract: count is the node count, getView supplies the child shown above each node,
     * getSpanTime gives the node time, which getProgressFraction reads as rising from node to
     * node, and isSpanCompleted picks the icon.
     */
    abstract class TaskAdapter : BaseAdapter() {

        abstract fun isSpanCompleted(index: Int): Boolean

        abstract fun isSpanActive(index: Int): Boolean

        abstract fun getSpanTime(index: Int): Int
    }

    inner class AdapterObserver : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            // Rebuilds every child from scratch with no convertView, so nothing is recycled; views
            // held by getCachedView still point at the removed children until clearViewCache is
            // called.
            removeAllViews()
            // Until the first change mSpanCount keeps its initial value, copied from the default
            // mScrollLimitCount before attributes were read.
            mSpanCount = mReadingTaskAdapter?.count ?: 0
            for (i in 0 until mSpanCount) {
                val child = mReadingTaskAdapter!!.getView(i, null, this@ReadTaskProgressView)
                if (child != null) {
                    if (child.layoutParams == null) {
                        // Children without layout params get WRAP_CONTENT so measureChild in
                        // onMeasure can size them.
                        child.layoutParams = LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT
                        )
                    }
                    addView(child, i)
                }
            }
            // The node count and children changed, so measure and layout run again, which also
            // recomputes the interval width.
            requestLayout()
        }
    }

    // 最多显示个数
    var mScrollLimitCount: Int = 3

    val scrollLimitCount: Int
        get() = mScrollLimitCount

    // 数据个数
    var mSpanCount: Int = mScrollLimitCount

    /**
     * Assign through setAdapter so the data-set observer registration stays paired with it.
     */
    var mReadingTaskAdapter: TaskAdapter? = null

    private var markIcon: Drawable? = null
    private var markIconOk: Drawable? = null

    private var progressHeight: Int = dpToPx(2)

    /**
     * mProgressIntervalWidth is the configured width per node when scrolling;
     * mCalProgressIntervalWidth is the width last computed by computeContentWidth.
     */
    var mProgressIntervalWidth: Int = dpToPx(100)
    var mCalProgressIntervalWidth: Int = dpToPx(100)
    private var markTextSize: Int = dpToPx(12)
    private var markTextMinHeight: Int = dpToPx(15)
    private var showMarkText: Boolean = true

    private var progressBgColor: Int = Color.argb(13, 23, 31, 43)
    private var progressColor: Int = Color.argb(255, 255, 109, 27)
    private var markTextColor: Int = Color.argb(255, 153, 153, 153)

    /**
     * Both rectangles are filled in onMeasure and read by onLayout and drawProgress, so they hold
     * valid values only after a measure pass.
     */
    private val progressRect: RectF = RectF()
    private val trackRect: RectF = RectF()

    init {
        // Runs after every property initializer above, since Kotlin runs initializers and init
        // blocks in declaration order.
        readAttributes(context, attributeSet, defStyleAttr)
    }

}
