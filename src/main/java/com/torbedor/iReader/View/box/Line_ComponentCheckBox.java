package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: an icon and a title on the left, a text button on the right. The row can be
 * used (canClick) while its right button is enabled.
 */
public class Line_ComponentCheckBox extends LinearLayout {
    private final TextView titleView;
    private final TextView rightView;

    public Line_ComponentCheckBox(Context context) {
        this(context, null);
    }

    public Line_ComponentCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Line_ComponentCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    public void setIcon(int resId) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setIconPaddingRight(int padding) {
        titleView.setCompoundDrawablePadding(padding);
    }

    public void setItemPadding(int left, int right) {
        setPadding(left, getPaddingTop(), right, getPaddingBottom());
    }

    public void setRightText(int resId) {
        rightView.setText(resId);
    }

    public void setRightTextBackground(int resId) {
        rightView.setBackgroundResource(resId);
    }

    public void setRightTextEnable(boolean enable) {
        rightView.setEnabled(enable);
    }

    public boolean canClick() {
        return rightView.isEnabled();
    }
}
