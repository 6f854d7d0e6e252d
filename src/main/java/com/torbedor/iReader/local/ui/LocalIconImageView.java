/*
 * Shows a default cover while a file's cover image loads through VolleyLoader, then draws the
 * loaded bitmap over the base image. onDraw scales a fixed source rect of that bitmap into the
 * canvas clip. setSrcBitmapPath records the requested path, so a late response for an earlier path
 * is dropped after the view is rebound. setSrcBitmap switches back to a resource image and forgets
 * the path. bounds is computed once, at construction, from the default cover's size.
 */
package com.torbedor.iReader.local.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookshelf.CoverBadgeDrawable;

import app.util3.BitmapHelper;

public class LocalIconImageView extends AppCompatImageView {
    /**
     * Loaded cover drawn by onDraw; null until a matching response arrives.
     */
    public Bitmap bitmap;
    public Rect bounds;
    public boolean pending;
    /**
     * Path of the latest request; responses for any other path are ignored.
     */
    private String currentCoverPath;

    public LocalIconImageView(Context context) {
        super(context);
        this.pending = false;
        this.bounds = null;
        this.bitmap = null;
        initBounds(context);
    }

    public LocalIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pending = false;
        this.bounds = null;
        this.bitmap = null;
        initBounds(context);
    }

    public LocalIconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.pending = false;
        this.bounds = null;
        this.bitmap = null;
        initBounds(context);
    }

    public static Bitmap assignBitmap(LocalIconImageView view, Bitmap bitmap) {
        view.bitmap = bitmap;
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recycled bitmaps are skipped because drawing one throws. Only the bounds region of the
        // bitmap is drawn, stretched to fill the clip.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            Rect clip = canvas.getClipBounds();
            canvas.drawBitmap(this.bitmap, this.bounds, clip, null);
        }
    }

    /**
     * The field is not nulled after recycling, but onDraw's isRecycled check stops the old bitmap
     * from being drawn.
     */
    public void setSrcBitmap(int defaultBitmapId) {
        this.currentCoverPath = null;
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        setImageBitmap(VolleyLoader.getInstance().get(getContext(), defaultBitmapId));
        invalidate();
    }

    public void clearState() {
    }

    /**
     * Clears the old bitmap and shows the default cover first, then requests coverPath at the
     * default cover's size. The response may come back immediately or later. It is applied only if
     * the path still matches and the bitmap is not recycled, and postInvalidate works from any
     * thread.
     */
    public void setSrcBitmapPath(final String coverPath) {
        this.pending = false;
        this.bitmap = null;
        this.currentCoverPath = coverPath;
        Bitmap defaultBmp = VolleyLoader.getInstance().get(getContext(), R.drawable.cover);
        setImageBitmap(defaultBmp);
        ImageListener listener = new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (TextUtils.equals(coverPath, LocalIconImageView.this.currentCoverPath)
                        && !BitmapHelper.isBitmapRecycled(response.bitmap)) {
                    LocalIconImageView.assignBitmap(LocalIconImageView.this, response.bitmap);
                    LocalIconImageView.this.postInvalidate();
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        };
        VolleyLoader.getInstance().get("", coverPath, listener, defaultBmp.getWidth(), defaultBmp.getHeight());
        setImageBitmap(defaultBmp);
    }

    /**
     * The source rect starts at Util.dipToPixel2 of 2 on the left and RING_INSET on top, and spans
     * the default cover's size. For example, with left 4 and a 100x140 cover, right is 104 and
     * bottom is top+140.
     */
    private void initBounds(Context context) {
        Bitmap bmp = VolleyLoader.getInstance().get(getContext(), R.drawable.cover);
        this.bounds = new Rect();
        this.bounds.left = Util.dipToPixel2(getContext(), 2);
        this.bounds.top = CoverBadgeDrawable.RING_INSET;
        this.bounds.right = this.bounds.left + bmp.getWidth();
        this.bounds.bottom = this.bounds.top + bmp.getHeight();
    }
}
