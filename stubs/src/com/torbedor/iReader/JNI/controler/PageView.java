// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.widget.FrameLayout;

/** A page-sized holder the reader puts ad or invitation views into. */
public class PageView extends FrameLayout {
    public PageView(Context context) {
        super(context);
    }
}
