/*
 * Holds one shelf entry: inflates the bookshelf_bookitem layout into itself and keeps the cover
 * view it finds by book_cover_id. It also stores a grid column and row index that callers set and
 * read back. The cover setters need coverImage, which only the one-argument constructor assigns
 * through initView; with the other two it stays null.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbedor.read.R;

public class BookItemView extends RelativeLayout {
    public BookCoverImageView coverImage;
    public int gridRowIndex;
    public int gridColumn;

    public BookItemView(Context context) {
        super(context);
        this.initView();
    }

    public BookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initView() {
        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // is why findViewById on this view finds the cover.
        LayoutInflater.from(this.getContext()).inflate(R.layout.bookshelf_bookitem, this, true);
        this.coverImage = (BookCoverImageView) this.findViewById(R.id.book_cover_id);
    }

    public ImageView getBookCoverImage() {
        return this.coverImage;
    }

    public void setBookCoverImage(Bitmap bookCoverImage) {
        this.coverImage.setImageBitmap(bookCoverImage);
    }

    public void setBookCoverImage(Drawable bookCoverImage) {
        this.coverImage.setImageDrawable(bookCoverImage);
    }

    public int getGridColumn() {
        return this.gridColumn;
    }

    public void setGridColumn(int gridColumn) {
        this.gridColumn = gridColumn;
    }

    public int getGridRowIndex() {
        return this.gridRowIndex;
    }

    public void setGridRowIndex(int gridRowIndex) {
        this.gridRowIndex = gridRowIndex;
    }
}
