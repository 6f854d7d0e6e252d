package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** A settings row like Line_SwitchButton, with a check box at the end. */
public class Line_CheckBox extends Line_SwitchButton {

    public Line_CheckBox(Context context) {
        super(context);
    }

    public Line_CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CompoundButton createButton(Context context) {
        return new CheckBox(context);
    }
}
