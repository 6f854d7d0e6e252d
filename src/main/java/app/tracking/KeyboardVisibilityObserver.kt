/*
 * Detects the soft keyboard showing or hiding by listening to global layout passes of an attached
 * view and comparing the root view's bottom with the window's visible frame. Each pass runs
 * checkKeyboardState, which updates keyboardVisible and calls the listener only when the state
 * flips, so repeated layouts in the same state stay silent. The attach methods and setListener
 * return the same instance for chaining. The listener is read on every pass, so it may be set
 * before or after attaching.
 */
package app.tracking

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import com.wh.stat.R
import com.torbedor.iReader.tools.LOG

class KeyboardVisibilityObserver {
    private var listener: ResultCallback? = null
    var keyboardVisible: Boolean = false

    companion object {
        /**
         * Treats the root view's bottom minus the visible frame's bottom as the keyboard height, e.g.
         * 1920 - 1100 = 820 px.
         */
        private fun checkKeyboardState(view: View, observer: KeyboardVisibilityObserver) {
            val r = Rect()
            // 获取当前窗口可视区域的大小
            view.getWindowVisibleDisplayFrame(r)
            LOG.info("rootView bottom:  ${view.rootView.bottom}")
            LOG.info("visible bottom:  ${r.bottom}")
            // 计算键盘所占用的高度
            val heightDiff = view.rootView.bottom - r.bottom
            // A gap above 100 px counts as shown; 100 px or less counts as hidden.
            if (heightDiff > 100) {
                // 键盘显示出来
                if (!observer.keyboardVisible) {
                    observer.keyboardVisible = true
                    observer.listener?.onResult(true)
                }
            } else {
                // 键盘隐藏
                if (observer.keyboardVisible) {
                    observer.keyboardVisible = false
                    observer.listener?.onResult(false)
                }
            }
        }
    }

    // 附加到Fragment
    fun attachToFragment(fragment: Fragment): KeyboardVisibilityObserver? {
        return attachToView(fragment.view)
    }

    // 附加到Activity
    fun attachToActivity(activity: Activity): KeyboardVisibilityObserver? {
        val contentView = activity.window.decorView.findViewById<View>(android.R.id.content)
        return attachToView(contentView)
    }

    // 附加到某个View
    fun attachToView(view: View?): KeyboardVisibilityObserver? {
        // A null view, or a Fragment without a view yet, registers nothing but still returns this.
        // Nothing in this class ever removes the layout listener.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            checkKeyboardState(view, this)
        }
        return this
    }

    fun setListener(listener: ResultCallback): KeyboardVisibilityObserver? {
        this.listener = listener
        return this
    }
}
