package com.torbedor.iReader.View.box;

import android.content.Context;
import android.view.View;

import aliquot.ZoomAliquotListener;

/** Menu rows like MenuVerticals, for icon menus: a click hands the listener the row's Aliquot. */
public class MenuVerticals_IMG extends MenuVerticals {
    public ZoomAliquotListener mAliquotListener;

    public MenuVerticals_IMG(Context context) {
        super(context);
    }

    public void setListenerAliquot(ZoomAliquotListener listener) {
        mAliquotListener = listener;
    }

    public void setSpace(int space) {
        setPaddingSpace(space);
    }

    @Override
    protected void onItemClick(View row, Aliquot aliquot) {
        if (mAliquotListener != null) {
            mAliquotListener.onAliquot(row, aliquot);
        }
    }
}
