package com.torbedor.read.kt.subscribe.adapter

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the horizontal VIP card rows: [edgeDp] before the first and after the last card,
 * [gapDp] between two cards.
 */
open class HorCardItemDecoration(private val edgeDp: Float, private val gapDp: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val dm = view.resources.displayMetrics
        val edge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeDp, dm).toInt()
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gapDp, dm).toInt()
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) edge else gap / 2
        outRect.right = if (position == count - 1) edge else gap / 2
    }
}

/** The running subscriptions on the mine tab. */
class SubscribeItemDecoration : HorCardItemDecoration(16f, 10f)

/** The subscription offers on the mine tab, for a user with none running. */
class MyUnSubscribeItemDecoration : HorCardItemDecoration(16f, 8f)

/** The subscription offers on the subscribe page. */
class SubscribeUnSubscribeItemDecoration : HorCardItemDecoration(12f, 8f)
