package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** A setting row of a seek bar between its two step icons. */
public class Line_Aliquots_Seek extends LinearLayout {

    public Line_Aliquots_Seek(Context context) {
        super(context);
    }

    public Line_Aliquots_Seek(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Line_Aliquots_Seek(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
