package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A category cell: the cover of its first book beside the category name and three of its book names. */
public class CategoryItemView extends LinearLayout {
    private final ImageView coverView;
    private final TextView nameView;
    private final TextView[] bookViews = new TextView[3];

    public CategoryItemView(Context context) {
        this(context, null);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams((int) (60 * density), (int) (80 * density)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding((int) (10 * density), 0, 0, 0);
        nameView = new TextView(context);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(nameView);
        for (int i = 0; i < bookViews.length; i++) {
            bookViews[i] = new TextView(context);
            bookViews[i].setSingleLine(true);
            bookViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            texts.addView(bookViews[i]);
        }
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void bindData(String name, String firstBook, String secondBook, String thirdBook) {
        nameView.setText(name);
        bookViews[0].setText(firstBook);
        bookViews[1].setText(secondBook);
        bookViews[2].setText(thirdBook);
    }

    public void setBitmap(Bitmap bitmap) {
        coverView.setImageBitmap(bitmap);
    }

    public void setBitmapWithAnimation(Bitmap bitmap) {
        setBitmap(bitmap);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        coverView.startAnimation(fadeIn);
    }
}
