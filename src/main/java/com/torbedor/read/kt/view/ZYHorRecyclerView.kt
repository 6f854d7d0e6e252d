/*
 * Lets a horizontal RecyclerView nested in another scrolling parent keep horizontal drags and hand
 * vertical drags back. dispatchTouchEvent records the down point, compares horizontal and vertical
 * travel on each move to decide whether the parent may intercept, and releases the parent on up or
 * cancel. onInterceptTouchEvent also turns off two app-wide scroll flags through APP. A height set
 * through setHeight takes over measurement, and findCachedView memoizes findViewById until
 * clearCache.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import kotlin.math.abs

class ZYHorRecyclerView : RecyclerView {
    /**
     * 使内部嵌套的水平recyclerview监听触摸事件
     * click：时间产生
     * move：先由中间的recyclerview处理，并通知水平 recyclerview honInterceptTouchEvent
     * ACTION_DOWN：调用parent.requestDisallowInterceptTouchEvent(true) 不让中间回收view获取触摸事件
     * ACTION_MOVE:
     * 判断横向移动的距离，移动方向
     * 如果是屏幕水平滑动：判断是否可以右滑或左滑，能则自己处理触摸事件，false 则 中间recyclerview处理触摸事件
     */

    constructor(context: Context) : super(context) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupView()
    }

    /**
     * Nested scrolling is off, so the parent is steered only through
     * requestDisallowInterceptTouchEvent below. The fixed-size flag tells RecyclerView that
     * adapter changes leave this view's own size unchanged.
     */
    private fun setupView() {
        isNestedScrollingEnabled = false
        setHasFixedSize(true)
    }

    /**
     * Down point in this view's own coordinates, read by every later move of the same gesture.
     */
    var downX = 0
    var downY = 0
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (this.parent == null) {
            return super.dispatchTouchEvent(ev)
        }
        val xMove: Int
        val yMove: Int
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                xMove = ev.x.toInt()
                yMove = ev.y.toInt()
                val scrollOffsetX = abs(xMove - downX)
                val scrollOffsetY = abs(yMove - downY)
                // Distances are absolute, so a drag of 30 px sideways and 10 px down counts as
                // horizontal, and a tie goes to the vertical branch. The parent may take the
                // gesture only when this list cannot scroll further in the dragged direction. For
                // example, at the last item a leftward drag (negative dx) checks
                // canScrollHorizontally(1), gets false, and lets the parent intercept.
                if (scrollOffsetX > scrollOffsetY) {
                    //屏幕水平滑动
                    if (xMove - downX < 0) {
                        //右滑
                        parent.requestDisallowInterceptTouchEvent(this.canScrollHorizontally(1))
                    } else if (xMove - downX > 0) {
                        //左滑
                        parent.requestDisallowInterceptTouchEvent(this.canScrollHorizontally(-1))
                    }
                } else {
                    //垂直滑动
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(
                false
            )
        }
        return super.dispatchTouchEvent(ev)
    }

    //禁用外层左右滑动，再交由父类判断是否拦截
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Both flags are only ever set to false here, and nothing in this class sets them back.
        APP.setEnableScrollToLeft(false)
        APP.setEnableScrollToRight(false)
        return super.onInterceptTouchEvent(ev)
    }

    private var height = 0
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        try {
            super.onMeasure(widthSpec, heightSpec)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A positive height given through setHeight replaces the measured height. A failure inside
        // super is only logged, so measuring still finishes.
        if (height > 0) {
            val width = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            setMeasuredDimension(widthSpec, width)
        }
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Ids that are not found are not cached, so a failed lookup runs again on the next call.
     * Cached views stay referenced until clearCache.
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
