package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The book detail's head; its background is the book's (blurred) cover, faded in or set at once. */
public class BookDetailTopContainer extends RelativeLayout {

    public BookDetailTopContainer(Context context) {
        super(context);
    }

    public BookDetailTopContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookDetailTopContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        Drawable old = getBackground() != null ? getBackground() : new ColorDrawable(0);
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]{old, new BitmapDrawable(getResources(), bitmap)});
        setBackground(fade);
        fade.startTransition(300);
    }

    public void setBackgroundBitmapNoAnim(Bitmap bitmap) {
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }
}
