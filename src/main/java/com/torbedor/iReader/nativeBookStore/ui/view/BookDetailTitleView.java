package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The book detail's title bar: the book name centered on the book's (blurred) cover. */
public class BookDetailTitleView extends FrameLayout {
    private final TextView titleText;

    public BookDetailTitleView(Context context) {
        this(context, null);
    }

    public BookDetailTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleText = new TextView(context);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setText(String title) {
        titleText.setText(title);
    }

    public void setBitmap(Bitmap bitmap) {
        setBackground(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }
}
