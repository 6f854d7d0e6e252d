/*
 * Supplies per-item spacing for a RecyclerView. Each item gets 15dp on its left, top and right and
 * none at the bottom, unless a view tag set to true zeroes that side. startOffset and endOffset
 * are kept in dp and converted at layout time. A positive value replaces the left spacing of the
 * first item or the bottom spacing of the last.
 */
package com.torbedor.read.kt.bookstore.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.dpToPx
import com.torbedor.read.R

class BookStoreDecoration : RecyclerView.ItemDecoration {
    var startOffset: Int = 0
    var endOffset: Int = 0

    constructor()

    constructor(startOffset: Int, endOffset: Int) : this() {
        this.startOffset = startOffset
        this.endOffset = endOffset
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter, the rect is left as it was given.
        parent?.adapter?: return
        val position = parent.getChildAdapterPosition(view)
        val manager = parent.layoutManager as LinearLayoutManager
        val left: Int
        val top: Int
        val right: Int
        val bottom: Int
        val first = position == 0
        val last = position == parent.adapter!!.itemCount - 1

        val isNotNeedStart = view.getTag(R.id.book_store_view_tag_not_need_start_offset)
        val isNotNeedTop = view.getTag(R.id.book_store_view_tag_not_need_top_offset)
        val isNotNeedEnd = view.getTag(R.id.book_store_view_tag_not_need_end_offset)
        val isNotNeedBottom = view.getTag(R.id.book_store_view_tag_not_need_bottom_offset)

        // The first-item offset is checked before the tag, so it wins. With startOffset 20, item 0
        // gets 20dp on the left even if tagged, and item 1 gets 15dp.
        left = if (first && startOffset > 0) {
            startOffset.dpToPx()
        } else if (isNotNeedStart == true) {
            0
        } else {
            15.dpToPx()
        }

        top = if (isNotNeedTop == true) {
            0
        } else {
            15.dpToPx()
        }

        right =  if (isNotNeedEnd == true) {
            0
        } else {
            15.dpToPx()
        }

        bottom = if (last && endOffset > 0) {
            endOffset.dpToPx()
        } else if (isNotNeedBottom == true) {
            0
        } else {
            0.dpToPx()
        }
        outRect.set(left, top, right, bottom)
    }

}
