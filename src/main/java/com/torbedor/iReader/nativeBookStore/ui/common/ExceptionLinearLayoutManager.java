package com.torbedor.iReader.nativeBookStore.ui.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives RecyclerView's "inconsistency detected" crash: when the
 * adapter's data changed under a layout pass, the pass is dropped (logged) instead of throwing;
 * the next pass lays out the new data.
 */
public class ExceptionLinearLayoutManager extends LinearLayoutManager {
    public ExceptionLinearLayoutManager(Context context) {
        super(context);
    }

    public ExceptionLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
