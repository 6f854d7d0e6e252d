package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckBox;

/** A checkable text button: its background and drawable come from resource ids. */
public class CompoundButton_EX extends AppCompatCheckBox {

    public CompoundButton_EX(Context context) {
        super(context);
    }

    public CompoundButton_EX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundButton_EX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackgroundResourceId(int resId) {
        setBackgroundResource(resId);
    }

    /** Puts the drawable resId beside the text on the side gravity names (LEFT, TOP, RIGHT or BOTTOM). */
    public void setGravityDrawable(int gravity, int resId) {
        int left = 0, top = 0, right = 0, bottom = 0;
        switch (gravity) {
            case Gravity.TOP:
                top = resId;
                break;
            case Gravity.RIGHT:
                right = resId;
                break;
            case Gravity.BOTTOM:
                bottom = resId;
                break;
            default:
                left = resId;
                break;
        }
        setButtonDrawable(null);
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /** Plain button look: no check mark or side drawable, text centered. */
    public void resetStyle() {
        setButtonDrawable(null);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setGravity(Gravity.CENTER);
    }
}
