// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.torbedor.iReader.JNI.core;

/** The view the engine draws the current page into. */
public class MainView extends View {
    public final core mCore;

    public MainView(Context context, core c) {
        super(context);
        mCore = c;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) mCore.onSurfaceChange(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCore.drawPage(canvas);
    }
}
