/*
 * Frame layout that decides on each touch event whether its parent may intercept the gesture. On
 * down it blocks the parent. On each move it lets the parent intercept only when that step is
 * mainly vertical, and any other action lifts the block. Apart from this, every intercept check
 * sets two APP scroll flags to false and then falls back to the default handling.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import com.torbedor.iReader.app.APP

class ZYFrameLayout: FrameLayout {
    constructor(context: Context): super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    var lastX = 0f
    var lastY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val parent = parent
        if (parent is ViewGroup) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = ev.x
                    lastY = ev.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = Math.abs(lastY - ev.y)
                    val deltaX = Math.abs(lastX - ev.x)
                    // Deltas are measured from the previous move, not from the down point. E.g. a
                    // step of 10 px across and 15 px down: 15 > 12, so the parent may intercept.
                    if (deltaY > 1.2 * deltaX) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    lastX = ev.x
                    lastY = ev.y
                }
                else -> {
                    // This covers up, cancel and any other action value, so the parent can
                    // intercept again once the gesture ends.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Dispatch itself goes ahead as normal; only the parent's intercept permission is changed
        // above.
        return super.dispatchTouchEvent(ev)
    }

    fun initView(context: Context) {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        APP.setEnableScrollToLeft(false)
        APP.setEnableScrollToRight(false)

        return super.onInterceptTouchEvent(ev)
    }
}
