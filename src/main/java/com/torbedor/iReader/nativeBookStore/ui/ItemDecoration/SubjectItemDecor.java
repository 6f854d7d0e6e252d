/*
 * Gives subject list items 10dp side insets and 5dp vertical gaps that depend on a position tag.
 * The base call zeroes the rect first, so untagged views get no offset. Top items get gaps above
 * and below, bottom items only below, and every other value only above. Two stacked neighbours
 * therefore add up to 10dp between them, for example a top item's 5dp bottom plus the next item's
 * 5dp top.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SubjectItemDecor extends RecyclerView.ItemDecoration {
    public static final int TYPE_TOP = 1;
    public static final int TYPE_MIDDLE = 2;
    public static final int TYPE_BOTTOM = 3;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (view.getTag(R.id.store_home_page_position) != null) {
            // The tag must be an Integer, or this cast throws.
            int position = (int) view.getTag(R.id.store_home_page_position);
            if (position == TYPE_TOP){
                outRect.set(Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5), Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5));
            } else if (position == TYPE_BOTTOM){
                outRect.set(Util.dipToPixel(APP.getAppContext(), 10), 0, Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5));
            } else {
                // TYPE_MIDDLE and any unexpected value land here, with a top gap but no bottom
                // gap.
                outRect.set(Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5), Util.dipToPixel(APP.getAppContext(), 10), 0);
            }
        }
    }
}
