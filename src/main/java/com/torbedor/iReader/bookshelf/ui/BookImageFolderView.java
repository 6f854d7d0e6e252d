/*
 * A BookImageView whose view height adds a top padding of 13 dip above the book. On the first
 * measure with a nonzero width, onMeasure derives the book center, cover center, view height,
 * center-to-bottom distance and a single-book rectangle, and caches them in static fields. Every
 * later measure copies those static values into the instance, so all instances share one layout.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class BookImageFolderView extends BookImageView {
    /**
     * Null until the first onMeasure; later measures reuse the same Rect.
     */
    public Rect singleBookBounds;
    public int bookCenterY;
    public int coverCenterY;
    public int viewHeight;
    public int centerToBottom;
    public int imagePaddingTop;
    /**
     * Static, so shared by every instance in the process; -1 means not yet computed.
     */
    public static int cachedCoverCenterY = -1;
    public static int cachedImagePaddingTop = -1;
    public static int cachedViewHeight = -1;
    public static int cachedBookCenterY = -1;
    public static int cachedCenterToBottom = -1;

    public BookImageFolderView(Context context) {
        super(context);
        this.singleBookBounds = null;
        this.bookCenterY = -1;
        this.coverCenterY = -1;
        this.viewHeight = -1;
        this.centerToBottom = -1;
        this.imagePaddingTop = Util.dipToPixel2(APP.getAppContext(), 13);
    }

    public BookImageFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.singleBookBounds = null;
        this.bookCenterY = -1;
        this.coverCenterY = -1;
        this.viewHeight = -1;
        this.centerToBottom = -1;
        this.imagePaddingTop = Util.dipToPixel2(APP.getAppContext(), 13);
    }

    public Rect getSingleBookBounds() {
        return this.singleBookBounds;
    }

    /**
     * Returns the shared cached value, which is -1 until some instance has been measured with a
     * nonzero width.
     */
    public float getImagePaddingTop() {
        return cachedImagePaddingTop;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // the layout values are computed once and shared by all folder views
        if (width > 0 && cachedViewHeight == -1) {
            cachedImagePaddingTop = this.imagePaddingTop;
            // The shift halves BOOK_HEIGHT, rounding down for odd values: padding 39, MARGIN_TOP
            // 10 and BOOK_HEIGHT 201 give 39 + 10 + 100 = 149.
            this.bookCenterY = cachedImagePaddingTop + MARGIN_TOP + (BOOK_HEIGHT >> 1);
            cachedBookCenterY = this.bookCenterY;
            cachedViewHeight = this.imagePaddingTop + MARGIN_TOP + BOTTOM_PADDING + BOOK_HEIGHT;
            this.viewHeight = cachedViewHeight;
            cachedCenterToBottom = this.centerToBottom = cachedViewHeight - this.bookCenterY;
            cachedCoverCenterY = this.coverCenterY = this.imagePaddingTop + MARGIN_TOP + COVER_TOP_OFFSET + (COVER_HEIGHT >> 1);
            this.singleBookBounds = new Rect(MARGIN_LEFT, MARGIN_TOP + this.imagePaddingTop, VIEW_WIDTH - MARGIN_RIGHT, this.viewHeight - BOTTOM_PADDING);
        } else {
            // If no nonzero-width measure has happened yet, these copies are still -1 and the
            // measured height becomes -1.
            this.bookCenterY = cachedBookCenterY;
            this.viewHeight = cachedViewHeight;
            this.centerToBottom = cachedCenterToBottom;
            this.coverCenterY = cachedCoverCenterY;
            if (this.singleBookBounds == null) {
                this.singleBookBounds = new Rect(MARGIN_LEFT, MARGIN_TOP + this.imagePaddingTop, VIEW_WIDTH - MARGIN_RIGHT, this.viewHeight - BOTTOM_PADDING);
            } else {
                this.singleBookBounds.set(MARGIN_LEFT, MARGIN_TOP + this.imagePaddingTop, VIEW_WIDTH - MARGIN_RIGHT, this.viewHeight - BOTTOM_PADDING);
            }
        }

        this.updateCoverBounds();
        this.setMeasuredDimension(width, this.viewHeight);
    }
}
