/*
 * Adds a 24dp right gap after every picture tile except the one tagged last by
 * FeedbackPhotoAdapter, so the strip ends flush.
 */
package com.torbedor.iReader.feedback.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackPhotoItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing = Util.dipToPixel(APP.getAppContext(), 24);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reads the slot tag set in FeedbackPhotoAdapter.onBindViewHolder; the value 2 equals
        // POSITION_LAST.
        int position = (int) view.getTag(R.id.store_home_page_position);
        if (position != 2) {
            outRect.set(0, 0, spacing, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
