/*
 * Applies fixed spacing around the items of a RecyclerView that uses a LinearLayoutManager, with
 * separate spacing at the list's two ends. Each constructor converts its dp arguments to pixels
 * once and stores them, and getItemOffsets then only picks between the stored values. firstOffset
 * and lastOffset replace the leading side of the first item and the trailing side of the last item
 * along the scroll direction.
 */
package com.torbedor.read.kt.bookstore.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.dpToPx
import ui.layout.Edge

class StoreItemDecoration : RecyclerView.ItemDecoration {

    var left = 0
    var top = 0
    var right = 0
    var bottom = 0

    var firstOffset = 0
    var lastOffset = 0

    constructor(left: Int, top: Int, right: Int, bottom: Int, firstOffset: Int, lastOffset: Int) {
        this.left = left.dpToPx()
        this.top = top.dpToPx()
        this.right = right.dpToPx()
        this.bottom = bottom.dpToPx()

        this.firstOffset = firstOffset.dpToPx()
        this.lastOffset = lastOffset.dpToPx()
    }

    /**
     * All four sides get around, and the two ends get their own values.
     */
    constructor(around: Int, leftAndTop: Int, rightAndBottom: Int) {
        this.left = around.dpToPx()
        this.top = around.dpToPx()

        this.right = around.dpToPx()
        this.bottom = around.dpToPx()

        this.firstOffset = leftAndTop.dpToPx()
        this.lastOffset = rightAndBottom.dpToPx()
    }

    /**
     * Reuses around for both end offsets.
     */
    constructor(around: Int, position: Edge) : this(around, position, around, around)

    /**
     * Only the sides named by position get around, and the rest get 0. Edge.LR with around 8 gives
     * 8dp on the left and right and nothing on the top or bottom.
     */
    constructor(around: Int, position: Edge, leftAndTop: Int, rightAndBottom: Int) {
        this.left = if (position == Edge.L || position == Edge.LR) {
            around.dpToPx()
        } else {
            0
        }

        this.top = if (position == Edge.T || position == Edge.TB) {
            around.dpToPx()
        } else {
            0
        }

        this.right = if (position == Edge.R || position == Edge.LR) {
            around.dpToPx()
        } else {
            0
        }


        this.bottom = if (position == Edge.B || position == Edge.TB) {
            around.dpToPx()
        } else {
            0
        }

        this.firstOffset = leftAndTop.dpToPx()
        this.lastOffset = rightAndBottom.dpToPx()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent?.adapter?: return
        val position = parent.getChildAdapterPosition(view)
        val manager = parent.layoutManager as LinearLayoutManager

        val first = position == 0
        val last = position == parent.adapter!!.itemCount - 1

        // A list with a single item is both first and last, so that item gets both end offsets.
        if (manager.orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(if (first) firstOffset else left, top, if (last) lastOffset else right, bottom)
        } else {
            outRect.set(left, if (first) firstOffset else top, right, if (last) lastOffset else bottom)
        }
    }

}
