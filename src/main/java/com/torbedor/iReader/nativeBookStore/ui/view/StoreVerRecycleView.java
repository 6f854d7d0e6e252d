package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical list of store items inside a scrolling page: it does not scroll by itself. */
public class StoreVerRecycleView extends RecyclerView {
    public StoreVerRecycleView(Context context) {
        this(context, null);
    }

    public StoreVerRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        setNestedScrollingEnabled(false);
    }
}
