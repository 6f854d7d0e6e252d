package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The book list channel page: its first child is the channel list, its second the search panel.
 * state is 10 while the channel list shows and 11 while the search panel does; toggleSearch switches.
 */
public class BookListChannelLayout extends FrameLayout {
    public static final int STATE_CHANNEL = 10;
    public static final int STATE_SEARCH = 11;

    public int state = STATE_CHANNEL;

    public BookListChannelLayout(Context context) {
        super(context);
    }

    public BookListChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookListChannelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void toggleSearch() {
        state = state == STATE_SEARCH ? STATE_CHANNEL : STATE_SEARCH;
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(state == STATE_SEARCH ? VISIBLE : GONE);
        }
    }
}
