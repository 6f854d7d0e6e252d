package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** The app's on/off switch. */
public class ZYSwitch extends SwitchCompat {

    public ZYSwitch(Context context) {
        super(context);
    }

    public ZYSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZYSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
