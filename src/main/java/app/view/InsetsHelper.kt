package app.view

import android.view.View
import android.view.ViewGroup

/** Sets a view's margins or width in pixels (margins only where its layout params have them). */
object InsetsHelper {

    private inline fun margins(view: View, change: ViewGroup.MarginLayoutParams.() -> Unit) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.change()
        view.layoutParams = params
    }

    fun setMarginTop(view: View, px: Int) = margins(view) { topMargin = px }

    fun setTopInset(view: View, px: Int) = margins(view) { topMargin = px }

    fun applyTopInset(view: View, px: Int) = margins(view) { topMargin = px }

    fun applyBottomMargin(view: View, px: Int) = margins(view) { bottomMargin = px }

    fun setStartMargin(view: View, px: Int) = margins(view) { marginStart = px }

    fun setMargin(view: View, px: Int) = margins(view) { setMargins(px, px, px, px) }

    fun setViewWidth(view: View, px: Int) {
        val params = view.layoutParams ?: return
        params.width = px
        view.layoutParams = params
    }
}
