package com.torbedor.iReader.ui.general;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** Holds one view per adapter item in a ViewGroup, rebuilt when the adapter's data changes (LimitGridView, ListLayoutView). */
class AdapterFill<A extends ListAdapter> extends DataSetObserver {
    private final ViewGroup parent;
    A adapter;
    AdapterView.OnItemClickListener itemClickListener;

    AdapterFill(ViewGroup parent) {
        this.parent = parent;
    }

    void setAdapter(A adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(this);
        }
        onChanged();
    }

    @Override
    public void onChanged() {
        parent.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i, null, parent);
            child.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
            parent.addView(child);
        }
    }

    @Override
    public void onInvalidated() {
        onChanged();
    }
}
