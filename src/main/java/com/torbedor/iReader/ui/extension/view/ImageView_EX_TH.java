package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An icon button that redraws itself when the theme changes. */
public class ImageView_EX_TH extends ImageView {

    public ImageView_EX_TH(Context context) {
        super(context);
    }

    public ImageView_EX_TH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView_EX_TH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyTheme() {
        invalidate();
    }
}
