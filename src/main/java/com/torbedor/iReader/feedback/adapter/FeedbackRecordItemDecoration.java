package com.torbedor.iReader.feedback.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * A thin line under every row of the feedback list but the last.
 */
public class FeedbackRecordItemDecoration extends RecyclerView.ItemDecoration {
    public final int mDivider;
    public final Paint mPaint = new Paint();

    public FeedbackRecordItemDecoration() {
        mDivider = Math.max(1, Util.dipToPixel(APP.getAppContext(), 0.5f));
        mPaint.setColor(APP.getAppContext().getResources().getColor(R.color.cartoon_download_devide_line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, mDivider);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDivider, mPaint);
        }
    }
}
