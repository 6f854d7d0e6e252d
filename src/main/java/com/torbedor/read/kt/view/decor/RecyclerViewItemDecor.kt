/*
 * Gives RecyclerView items spacing chosen from two view tags, a direction and a position in the
 * run, which the code binding the items must set. Horizontal items get side gaps from 7.5 dp, and
 * vertical items get top and bottom gaps from 10 dp. Both are converted once, when the decoration
 * is created.
 */
package com.torbedor.read.kt.view.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

open class RecyclerViewItemDecor : RecyclerView.ItemDecoration() {

    companion object {
        const val POSITION_FIRST = 1
        const val POSITION_LAST = 2
        const val POSITION_SINGLE = 3
        const val POSITION_MIDDLE = 4

        const val TYPE_HORIZONTAL = 1
        const val TYPE_VERTICAL = 2
    }

    private val horizontalSpacing =
        Util.dipToPixel(APP.getAppContext(), 7.5f)
    private val verticalSpacing = Util.dipToPixel(APP.getAppContext(), 10f)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without a type tag, outRect is left as RecyclerView passed it.
        val viewType = view.getTag(R.id.rv_decor_type) as Int?
        if (viewType != null && viewType == TYPE_HORIZONTAL) {
            val position = view.getTag(R.id.rv_decor_postion)
            if (position == POSITION_FIRST) {
                // The indexed form calls Rect.set(left, top, right, bottom), so this sets only
                // left to the spacing. POSITION_SINGLE and untagged positions fall to the all-zero
                // branch.
                outRect[horizontalSpacing, 0, 0] = 0
            } else if (position == POSITION_LAST) {
                outRect[0, 0, horizontalSpacing] = 0
            } else if (position == POSITION_MIDDLE) {
                outRect[horizontalSpacing, 0, horizontalSpacing] = 0
            } else {
                outRect[0, 0, 0] = 0
            }

        } else if (viewType != null && viewType == TYPE_VERTICAL) {
            val position = view.getTag(R.id.rv_decor_postion)
            if (position == POSITION_FIRST) {
                outRect[0, verticalSpacing, 0] = 0
            } else if (position == POSITION_LAST) {
                outRect[0, 0, 0] = verticalSpacing
            } else if (position == POSITION_MIDDLE) {
                outRect[0, verticalSpacing, 0] = verticalSpacing
            } else {
                outRect[0, 0, 0] = 0
            }
        }
    }


}
