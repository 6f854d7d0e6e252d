package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

import java.util.ArrayList;

/**
 * A one-row menu over the page (the long-press menu): its items side by side in a box at x, y of the
 * given width and height. A click hands the listener the item.
 */
public class WindowHorizontal extends AbsWindow {
    public ArrayList<MenuItem> mItems;
    public int mX, mY, mWidth, mHeight;
    public ListenerHorizontalMenu mListener;
    public LinearLayout mRow;

    public WindowHorizontal(Context context, ArrayList<MenuItem> items, int x, int y, int width, int height) {
        super(context);
        mItems = items;
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public void setListenerHorizontalMenu(ListenerHorizontalMenu listener) {
        mListener = listener;
    }

    @Override
    public void build(int windowId) {
        super.build(windowId);
        LinearLayout row = mRow = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(0xEE333333);
        for (MenuItem item : mItems) {
            if (item.mVISIBLE != VISIBLE) {
                continue;
            }
            TextView tv = new TextView(getContext());
            tv.setText(item.mName);
            tv.setTextColor(0xFFFFFFFF);
            tv.setGravity(Gravity.CENTER);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, item.mImageId, 0, 0);
            tv.setTag(item);
            tv.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onHorizontalMenu((MenuItem) v.getTag());
                }
            });
            row.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mWidth, mHeight);
        lp.leftMargin = mX;
        lp.topMargin = mY;
        addView(row, lp);
    }

    @Override
    public boolean contains(float x, float y) {
        return x >= mX && x <= mX + mWidth && y >= mY && y <= mY + mHeight;
    }

    @Override
    public void onCloseAnimation() {
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(150);
        onCloseAnimation(mRow, fade);
    }

    @Override
    public void onEnterAnimation() {
        Animation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(150);
        onOpenAnimation(mRow, fade);
    }
}
