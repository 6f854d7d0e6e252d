package com.torbedor.read.kt.helper

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps a horizontal row so that an item's left edge rests at the row's start (not its centre). */
class LeftSnapHelper : LinearSnapHelper() {
    private var helper: OrientationHelper? = null
    private var helperFor: RecyclerView.LayoutManager? = null

    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val current = helper
        if (current != null && helperFor === layoutManager) {
            return current
        }
        helperFor = layoutManager
        return OrientationHelper.createHorizontalHelper(layoutManager).also { helper = it }
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val h = helper(layoutManager)
            out[0] = h.getDecoratedStart(targetView) - h.startAfterPadding
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager)
        }
        val h = helper(layoutManager)
        val start = h.startAfterPadding
        var closest: View? = null
        var best = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val distance = Math.abs(h.getDecoratedStart(child) - start)
            if (distance < best) {
                best = distance
                closest = child
            }
        }
        return closest
    }
}
