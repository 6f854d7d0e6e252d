package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The title of a group of settings rows: a small caption set with setGroupTitle. */
public class SettingGroupLinearLayout extends LinearLayout {
    public TextView mTitle;

    public SettingGroupLinearLayout(Context context) {
        this(context, null);
    }

    public SettingGroupLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGroupTitle(int resId) {
        if (mTitle == null) {
            mTitle = new TextView(getContext());
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            mTitle.setPadding(pad, pad / 2, pad, pad / 4);
            addView(mTitle, 0);
        }
        mTitle.setText(resId);
    }
}
