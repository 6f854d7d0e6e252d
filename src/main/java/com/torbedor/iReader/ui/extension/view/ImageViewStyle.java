package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * A tile of the reading settings panel: a theme's background (setDrawable) with the theme's name
 * written on it in the theme's font color, ringed in the selection color while selected. Style
 * tiles use it as a plain image with its own selector.
 */
public class ImageViewStyle extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private boolean selectedState;
    private int selectedColor;
    private String name;
    private int nameColor;

    public ImageViewStyle(Context context) {
        super(context);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    public void setSelectedState(boolean selected) {
        selectedState = selected;
        invalidate();
    }

    public void setColors(int selectedColor, String name, int nameColor) {
        this.selectedColor = selectedColor;
        this.name = name;
        this.nameColor = nameColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(name)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(nameColor);
            paint.setTextSize(getHeight() / 4f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(name, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
        if (selectedState) {
            float stroke = getResources().getDisplayMetrics().density * 2;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(selectedColor);
            canvas.drawRect(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2, paint);
        }
    }
}
