package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** The account input that proposes known accounts. */
public class FixedAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public FixedAutoCompleteTextView(Context context) {
        super(context);
    }

    public FixedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
