package com.torbedor.read.kt.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Shrinks the pages beside the current one of a cover pager: a page one step away is drawn at
 * minScale, the current page at full size, scaled about its vertical centre.
 */
class ScaleInTransformer(private val minScale: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.pivotX = page.width / 2f
        page.pivotY = page.height / 2f
        page.scaleX = scaleAt(position, minScale)
        page.scaleY = page.scaleX
    }
}

/** Like ScaleInTransformer, but the pages shrink towards their bottom edge. */
class ScaleInTransformerBottom(private val minScale: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.pivotX = page.width / 2f
        page.pivotY = page.height.toFloat()
        page.scaleX = scaleAt(position, minScale)
        page.scaleY = page.scaleX
    }
}

/** Full size at position 0, minScale one page or more away, in between linearly. */
internal fun scaleAt(position: Float, minScale: Float): Float {
    val away = Math.min(1f, Math.abs(position))
    return 1f - (1f - minScale) * away
}
