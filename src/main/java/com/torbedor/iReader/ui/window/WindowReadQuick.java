package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.View;

import com.torbedor.read.R;

/**
 * The small search bar shown after a search result is chosen (pop_read_search_quick): next match,
 * previous match, and back to the search window. Its clicks go to the search-rect listener.
 */
public class WindowReadQuick extends WindowBase {
    public View.OnClickListener mSearchRectListener;

    public WindowReadQuick(Context context) {
        super(context);
    }

    public void setSearchRectListener(View.OnClickListener listener) {
        mSearchRectListener = listener;
    }

    @Override
    public void build(int windowId) {
        super.build(windowId);
        View bar = mInflater.inflate(R.layout.pop_read_search_quick, null);
        View.OnClickListener click = v -> {
            if (mSearchRectListener != null) {
                mSearchRectListener.onClick(v);
            }
        };
        bar.findViewById(R.id.search_next).setOnClickListener(click);
        bar.findViewById(R.id.search_prev).setOnClickListener(click);
        bar.findViewById(R.id.search_quick).setOnClickListener(click);
        addButtom(bar);
    }
}
