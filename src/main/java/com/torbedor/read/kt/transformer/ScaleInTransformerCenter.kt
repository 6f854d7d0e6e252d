package com.torbedor.read.kt.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Like ScaleInTransformer, and the shrunk pages beside the current one are moved in by the room
 * their shrinking frees, so they stay next to the current page.
 */
class ScaleInTransformerCenter(private val minScale: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = scaleAt(position, minScale)
        page.pivotX = page.width / 2f
        page.pivotY = page.height / 2f
        page.scaleX = scale
        page.scaleY = scale
        page.translationX = -position * page.width * (1f - scale) / 2f
    }
}
