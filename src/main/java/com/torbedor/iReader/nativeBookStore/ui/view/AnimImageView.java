package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/** A fixed-size picture cell of a horizontal list (cartoon previews); a new picture fades in. */
public class AnimImageView extends AppCompatImageView {
    public static final int FADE_DURATION = 300;

    public AnimImageView(Context context, int width, int height) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(width, height));
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** null clears the cell. */
    public void setCover(Bitmap bitmap) {
        animate().cancel();
        setImageBitmap(bitmap);
        if (bitmap != null) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(FADE_DURATION).start();
        } else {
            setAlpha(1f);
        }
    }
}
