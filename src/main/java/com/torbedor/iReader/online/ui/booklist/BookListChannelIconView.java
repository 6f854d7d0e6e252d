package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A book list's cover in the book list pages: a grey place until the cover is set, which then
 * fades in (setBitmapAnim) or shows at once (setBitmap, e.g. from the image cache).
 */
public class BookListChannelIconView extends AppCompatImageView {
    public BookListChannelIconView(Context context) {
        this(context, null);
    }

    public BookListChannelIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        resetCover();
    }

    public void setBitmap(Bitmap bitmap) {
        animate().cancel();
        setAlpha(1f);
        setImageBitmap(bitmap);
    }

    public void setBitmapAnim(Bitmap bitmap) {
        setImageBitmap(bitmap);
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }

    /** Back to the empty grey place (the row shows another list now). */
    public void resetCover() {
        animate().cancel();
        setAlpha(1f);
        setImageDrawable(null);
        setBackgroundColor(0xFFEDEDED);
    }

    public void resetBitmap() {
        resetCover();
    }

    /** The cover is being loaded: the empty place until it comes. */
    public void startLoading() {
        resetCover();
    }
}
