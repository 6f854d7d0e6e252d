package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.read.R;

import java.util.ArrayList;

/**
 * A WindowSite holding a column of menu items at a margin from the page's top left; a tap on an
 * item hands it to the ListenerSite.
 */
public class WindowListSite extends WindowSite {
    public static final int ITEM_HEIGHT = Util.dipToPixel(APP.getAppContext(), 48);

    public ArrayList<MenuItem> mItems = new ArrayList<>();
    public ListenerSite mListenerSite;

    public WindowListSite(Context context) {
        super(context, 0, 0, LayoutParams.WRAP_CONTENT, 0);
    }

    public void setMargin(int left, int top) {
        mX = left;
        mY = top;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setItems(ArrayList<MenuItem> items) {
        mItems = items;
    }

    public void setListenerSite(ListenerSite listener) {
        mListenerSite = listener;
    }

    @Override
    public void build(int windowId) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(APP.getColor(R.color.white));
        int padding = Util.dipToPixel(getContext(), 16);
        for (final MenuItem item : mItems) {
            if (item.mVISIBLE != View.VISIBLE) {
                continue;
            }
            TextView text = new TextView(getContext());
            text.setText(item.mName);
            text.setTextColor(APP.getColor(R.color.font_black));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setPadding(padding, 0, padding, 0);
            if (item.mImageId != 0) {
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.mImageId, 0, 0, 0);
                text.setCompoundDrawablePadding(padding / 2);
            }
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListenerSite != null) {
                        mListenerSite.onSite(item);
                    }
                }
            });
            list.addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ITEM_HEIGHT));
            mHeight += ITEM_HEIGHT;
        }
        setBodyView(list);
        super.build(windowId);
    }
}
