package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The comment lists' ListView; setShadowVisible shows or hides the fading edge at its ends. */
public class PinnedSectionListView extends ListView {
    /** An adapter whose items of some view types are section headers. */
    public interface PinnedSectionListAdapter extends android.widget.ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShadowVisible(boolean visible) {
        setVerticalFadingEdgeEnabled(visible);
    }
}
