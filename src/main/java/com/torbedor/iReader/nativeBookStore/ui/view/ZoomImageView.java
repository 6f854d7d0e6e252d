package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The zoomable picture of the store's comic preview and of the feedback picture viewer: the comic
 * reader's zoom view (pinch, double tap, drag) under the name these screens use.
 */
public class ZoomImageView extends com.torbedor.iReader.cartoon.view.ZoomImageView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Where the picture is drawn now (its bounds under the zoom), or null with no picture. */
    public RectF getDisplayRect() {
        if (getDrawable() == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }
}
