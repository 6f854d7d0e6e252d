package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.ListenerSlideText;

import java.util.ArrayList;

/**
 * The rows of a menu dialog, one per option, top to bottom: its label, its icon at the left and its
 * mark at the right (R.drawable.switch_on on the chosen one). Each row carries its Aliquot as tag;
 * a click tells the listener.
 */
public class MenuVerticals extends LinearLayout {
    public ListenerSlideText mListener;
    public int mDrawablePadding;
    public int mPaddingSpace;

    public MenuVerticals(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setListenerSlideText(ListenerSlideText listener) {
        mListener = listener;
    }

    public void setDrawablePadding(int padding) {
        mDrawablePadding = padding;
    }

    public void setPaddingSpace(int space) {
        mPaddingSpace = space;
    }

    protected void onItemClick(View row, Aliquot aliquot) {
        if (mListener != null) {
            mListener.onSlideClick(row);
        }
    }

    /** gravity places each label in its row (19 = start, centred vertically). */
    public void buildItems(ArrayList<Aliquot> aliquots, int gravity) {
        removeAllViews();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        for (Aliquot aliquot : aliquots) {
            TextView row = new TextView(getContext());
            row.setText(aliquot.mContent != null ? aliquot.mContent : aliquot.mNameId != 0 ? getContext().getString(aliquot.mNameId) : "");
            row.setGravity(gravity);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(mPaddingSpace, 0, mPaddingSpace, 0);
            row.setCompoundDrawablesWithIntrinsicBounds(aliquot.mImageId, 0, aliquot.mSrcRightDrawableId, 0);
            row.setCompoundDrawablePadding(mDrawablePadding);
            row.setTag(aliquot);
            row.setOnClickListener(v -> onItemClick(v, aliquot));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }
}
