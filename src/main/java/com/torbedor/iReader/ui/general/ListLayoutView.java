package com.torbedor.iReader.ui.general;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that does not scroll by itself (for lists inside a scrolling page): a vertical
 * LinearLayout holding one view per adapter item, rebuilt when the adapter's data changes.
 */
public class ListLayoutView extends LinearLayout {
    private final AdapterFill<ListAdapter> items = new AdapterFill<>(this);

    public ListLayoutView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ListLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        items.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return items.adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        items.itemClickListener = listener;
    }
}
