/*
 * Exposes a NestedScrollView as a ScrollTarget, reporting its top and bottom edges from whether it
 * can scroll further up or down.
 */
package app.reader.scroll

import android.view.View
import androidx.core.widget.NestedScrollView
import scrolltarget.ScrollTarget

/**
 * 滑动滚动视图包装类，用于封装NestedScrollView提供滚动功能
 */
class ScrollViewWrapper(@JvmField val nestScrollView: NestedScrollView) : ScrollTarget {
    
    override fun getView(): View {
        return nestScrollView
    }
    
    override fun isAtTop(): Boolean {
        // Content shorter than the view cannot scroll either way, so both edge checks report true.
        return !nestScrollView.canScrollVertically(-1)
    }
    
    override fun isAtBottom(): Boolean {
        return !nestScrollView.canScrollVertically(1)
    }
}
