package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The reader menu's back-to-shelf arrow. */
public class ReadCloseAnimView extends AppCompatImageView {

    public ReadCloseAnimView(Context context) {
        super(context);
    }

    public ReadCloseAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadCloseAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
