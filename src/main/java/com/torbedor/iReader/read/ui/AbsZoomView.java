/*
 * Abstract base for a zoomable image view that subclasses must make runnable and give URL
 * rewriting and URL support checks; one listener can be attached through the setter, and the
 * static factory hands back no instance.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.Point;

import androidx.appcompat.widget.AppCompatImageView;

import app.callback.MoreRepliesListener;

public abstract class AbsZoomView extends AppCompatImageView implements Runnable {

    public static final byte ZOOM_MODE_NONE = 0;

    public static final byte ZOOM_MODE_MAX = 2;

    public MoreRepliesListener zoomListener;

    public AbsZoomView(Context context) {
        super(context);
    }

    public void setListener_Zoom(MoreRepliesListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    // No zoom view implementation is provided, so this always yields null.
    public static AbsZoomView create(Context context, Point screen) {
        return null;
    }

    public abstract String transformUrl(String url);

    public abstract boolean isSupportedUrl(String url);

}
