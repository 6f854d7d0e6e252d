/*
 * Watches a touch stream for a mostly vertical upward swipe and, on release, shows a snackbar
 * hint, limited across launches by a counter in MMKV. ACTION_DOWN stores the start point, each
 * ACTION_MOVE recomputes slidingUp from that start, and ACTION_UP acts on the last result and then
 * clears it. toastShown follows the snackbar's shown and dismissed callbacks, so no second hint is
 * requested while one is on screen.
 */
package app.reader

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import kotlin.math.abs
import ui.showSnackbar

/**
 * 阅读器内上滑检测
 */
class SlideUpDetector(val root: FrameLayout) {

    var downPoint = PointF()
    var slidingUp = false
    var toastShown = false
    var touchSlop = ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop()

    /**
     * 检测上滑并弹出提示
     */
    fun onTouch(v: View, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                slidingUp = false
                downPoint = PointF(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                slidingUp = false
                val deltaY = event.y - downPoint.y // 当前滑动距离
                // Upward movement gives a negative deltaY that must pass the touch slop: with a
                // slop of 24, moving from y=500 to y=470 gives -30, which qualifies.
                if (deltaY < -touchSlop) { // 向上滑动并超过一定距离
                    // 方向是往上滑动
                    if (abs(deltaY) > abs(event.x - downPoint.x)) {
                        slidingUp = true
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (slidingUp) {
                    val sp = MMKV.mmkvWithID("reader")
                    // If the MMKV instance is missing, the count defaults to 3, which suppresses
                    // the hint.
                    val showToastWhenSlideInCount = sp?.decodeInt("KEY_READER_SHOW_TOAST_WHEN_SLIDE_UP_IN") ?: 3
                    if (!toastShown && showToastWhenSlideInCount < 3) {
                        showSnackbar(root, APP.getString(R.string.toast_slide_up_in_reader), object : Snackbar.Callback() {
                            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                                toastShown = false
                            }

                            override fun onShown(snackbar: Snackbar?) {
                                toastShown = true
                            }
                        })
                        // The counter is raised when the snackbar is requested, not when it is
                        // shown, so only requests made while the count is below 3 produce a hint.
                        sp?.encode("KEY_READER_SHOW_TOAST_WHEN_SLIDE_UP_IN", showToastWhenSlideInCount + 1)
                    }
                }
                slidingUp = false
            }
        }
    }
}
