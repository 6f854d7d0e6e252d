/*
 * Adds vertical spacing between feedback chat rows, using the position tag that
 * FeedbackInfoAdapter puts on each bound view.
 */
package com.torbedor.iReader.feedback.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackInfoItemDecoration extends RecyclerView.ItemDecoration {
    public final int mSpacing;

    public FeedbackInfoItemDecoration() {
        // 15 dp converted to pixels once and reused for both top and bottom spacing.
        mSpacing = Util.dipToPixel(APP.getAppContext(), 15);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An untagged view gets no offset. The last row (tag 2) gets spacing above and below, and
        // every other row gets spacing only above.
        Integer position = (Integer) view.getTag(R.id.store_home_page_position);
        if(position==null){
            return;
        }else if(position==2){
            outRect.set(0, mSpacing, 0, mSpacing);
        }else{
            outRect.set(0, mSpacing, 0, 0);
        }

    }

}
