package scrolltarget

import android.view.View

/** A scrolling view that can be pulled past its ends: the view and whether it is at its top or bottom. */
interface ScrollTarget {
    fun getView(): View

    fun isAtTop(): Boolean

    fun isAtBottom(): Boolean
}
