/*
 * Builds the ReaderOrderView for a NestedScrollView by wrapping it in ScrollViewWrapper and
 * passing that to ScrollTargetAdapter; it never returns null.
 */
package app.reader.scroll

import androidx.core.widget.NestedScrollView
import scrolleffect.ReaderOrderView
import scrolleffect.ScrollTargetAdapter

/**
 * 滚动目标工厂类，用于创建滚动目标适配器
 */
object ScrollTargetFactory {
    
    /**
     * 创建滚动目标适配器
     * @param scrollView NestedScrollView实例
     * @return ReaderOrderView实例
     */
    fun createScrollTarget(scrollView: NestedScrollView): ReaderOrderView? {
        return ScrollTargetAdapter(ScrollViewWrapper(scrollView))
    }
}
