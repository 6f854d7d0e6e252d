package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.ListenerSlideText;

/**
 * A settings row that opens something: an optional icon, a title, the current value at the end and
 * an optional arrow after it. A click on the row tells the listener.
 */
public class Line_SlideText extends LinearLayout {
    public ImageView mLeftIcon;
    public TextView mTitle;
    public TextView mValue;
    public ImageView mRightIcon;
    public ListenerSlideText mListener;

    public Line_SlideText(Context context) {
        this(context, null);
    }

    public Line_SlideText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRow(this);
        mLeftIcon = new ImageView(context);
        mLeftIcon.setVisibility(GONE);
        addView(mLeftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mValue = new TextView(context);
        mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mValue, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRightIcon = new ImageView(context);
        mRightIcon.setVisibility(GONE);
        addView(mRightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSlideClick(this);
            }
        });
    }

    /** The settings row's look (Line_SwitchButton's too): a horizontal row centred vertically, 16dp in; returns that padding. */
    static int initRow(LinearLayout row) {
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, row.getResources().getDisplayMetrics());
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setMinimumHeight(pad * 3);
        return pad;
    }

    public void setListenerSlideText(ListenerSlideText listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleAndValue(String title, String value) {
        mTitle.setText(title);
        mValue.setText(value);
    }

    public void setValueText(String title, String value) {
        setTitleAndValue(title, value);
    }

    public void setItemText(String title, String value) {
        setTitleAndValue(title, value);
    }

    /** The title starts after the given icon width, so rows with and without icons line up. */
    public void setItemText(String title, String value, int iconWidth) {
        setTitleAndValue(title, value);
        mTitle.setMinWidth(0);
        mTitle.setPadding(mLeftIcon.getVisibility() == VISIBLE ? 0 : iconWidth, 0, 0, 0);
    }

    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
        mLeftIcon.setVisibility(VISIBLE);
        mTitle.setPadding(getPaddingLeft() / 2, 0, 0, 0);
    }

    public void setIcon(int resId) {
        setLeftIcon(resId);
    }

    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
        mRightIcon.setVisibility(VISIBLE);
    }

    public void setPadding(int left) {
        setPadding(left, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public void setValuePadding(int right) {
        mValue.setPadding(0, 0, right, 0);
    }
}
