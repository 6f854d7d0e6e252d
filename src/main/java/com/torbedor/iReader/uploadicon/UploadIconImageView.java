package com.torbedor.iReader.uploadicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.torbedor.iReader.ui.extension.view.PinchImageView;

/**
 * The picture under the avatar editor's viewfinder: moved and zoomed like PinchImageView. The editor
 * cuts the part inside the viewfinder's frame out of what it shows.
 */
public class UploadIconImageView extends PinchImageView {

    public Rect borderRect;

    public UploadIconImageView(Context context) {
        super(context);
    }

    public UploadIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderRect(Rect rect) {
        borderRect = rect;
    }

    /** What the whole view shows, for the editor to cut at the frame; null before layout or with the frame outside. */
    public Bitmap getVisibleRectangleBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0 || getDrawable() == null) {
            return null;
        }
        Bitmap shown = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(shown));
        Rect r = new Rect(0, 0, getWidth(), getHeight());
        if (borderRect != null && !r.intersect(borderRect)) {
            return null;
        }
        return shown;
    }
}
