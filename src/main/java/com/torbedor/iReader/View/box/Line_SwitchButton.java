package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import listener.CheckChangeListener;

/**
 * A settings row: an optional icon, a title with an optional tip below it, and a switch at the end.
 * A click anywhere on the row turns the switch and tells the listener; setChecked does not.
 */
public class Line_SwitchButton extends LinearLayout {
    public ImageView mIcon;
    public TextView mTitle;
    public TextView mTip;
    public CompoundButton mButton;
    public CheckChangeListener mListener;

    public Line_SwitchButton(Context context) {
        this(context, null);
    }

    public Line_SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = Line_SlideText.initRow(this);
        mIcon = new ImageView(context);
        mIcon.setVisibility(GONE);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(0, 0, pad / 2, 0);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTip = new TextView(context);
        mTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTip.setVisibility(GONE);
        texts.addView(mTitle);
        texts.addView(mTip);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mButton = createButton(context);
        mButton.setClickable(false);
        mButton.setFocusable(false);
        addView(mButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            mButton.setChecked(!mButton.isChecked());
            if (mListener != null) {
                mListener.onCheckChanged(this, mButton.isChecked());
            }
        });
    }

    protected CompoundButton createButton(Context context) {
        return new SwitchCompat(context);
    }

    public void setListenerCheck(CheckChangeListener listener) {
        mListener = listener;
    }

    public void setChecked(boolean checked) {
        mButton.setChecked(checked);
    }

    public boolean isChecked() {
        return mButton.isChecked();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setTitleResId(int resId) {
        setTitle(resId);
    }

    public void setTitleResource(int resId) {
        setTitle(resId);
    }

    public void setSwitchTitle(int resId) {
        setTitle(resId);
    }

    public void setTitleAndTip(String title, String tip) {
        mTitle.setText(title);
        mTip.setText(tip);
        mTip.setVisibility(tip == null || tip.length() == 0 ? GONE : VISIBLE);
    }

    /** From string resources; with showTip false the tip stays hidden. */
    public void setTitleAndTip(int titleId, int tipId, boolean showTip) {
        setTitleAndTip(getResources().getString(titleId), showTip ? getResources().getString(tipId) : null);
    }

    /** The colour of the title text. */
    public void setSubjectColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
        mIcon.setVisibility(VISIBLE);
        ((View) mTitle.getParent()).setPadding(getPaddingLeft() / 2, 0, getPaddingLeft() / 2, 0);
    }
}
