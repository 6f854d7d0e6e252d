package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * A book cover: the cover bitmap filling the view, the book name written on it (cover text), and a
 * selection mark in the corner selectedGravity names while the cover is selected and the mark shown.
 * The custom style shows the bitmap at its own size, centered on a light ground (the "add cover" cell).
 */
public class SelectedView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private Bitmap srcBitmap;
    private String coverText;
    private int coverTextColor;
    private int nameTopPadding;
    private boolean selected;
    private boolean selectedVisible = true;
    private int selectedGravity = Gravity.RIGHT | Gravity.BOTTOM;
    private boolean customStyle;

    public SelectedView(Context context) {
        super(context);
    }

    public SelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resetState() {
        srcBitmap = null;
        coverText = null;
        selected = false;
        customStyle = false;
        invalidate();
    }

    public void setSrcBitmap(Bitmap bitmap) {
        srcBitmap = bitmap;
        invalidate();
    }

    public void setCoverText(String text, int color) {
        coverText = text;
        coverTextColor = color;
        invalidate();
    }

    /** No cover: the name is written on the plain ground. */
    public void setDefaultCover(String name, int color) {
        setCoverText(name, color);
    }

    public void setNameTopPadding(int padding) {
        nameTopPadding = padding;
        invalidate();
    }

    public void showCustomStyle() {
        customStyle = true;
        invalidate();
    }

    public void setCoverSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    public void setSelectedVisible(boolean visible) {
        selectedVisible = visible;
        invalidate();
    }

    public void setSelectedGravity(int gravity) {
        selectedGravity = gravity;
        invalidate();
    }

    /** The cover as shown, name included. */
    public Bitmap getDrawBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (srcBitmap == null || srcBitmap.isRecycled() || customStyle) {
            paint.setColor(0xFFEEEEEE);
            canvas.drawRect(0, 0, w, h, paint);
        }
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            src.set(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
            if (customStyle) {
                int left = (w - srcBitmap.getWidth()) / 2, top = (h - srcBitmap.getHeight()) / 2;
                dst.set(left, top, left + srcBitmap.getWidth(), top + srcBitmap.getHeight());
            } else {
                dst.set(0, 0, w, h);
            }
            canvas.drawBitmap(srcBitmap, src, dst, paint);
        }
        if (!TextUtils.isEmpty(coverText)) {
            paint.setColor(coverTextColor != 0 ? coverTextColor : 0xFF333333);
            paint.setTextSize(w / 9f);
            paint.setTextAlign(Paint.Align.CENTER);
            float y = nameTopPadding + (h / 4f);
            String text = TextUtils.ellipsize(coverText, new TextPaint(paint), w * 0.9f, TextUtils.TruncateAt.END).toString();
            canvas.drawText(text, w / 2f, y, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
        if (selected && selectedVisible) {
            float r = Math.min(w, h) / 10f;
            float cx = (selectedGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? r * 1.5f : w - r * 1.5f;
            float cy = (selectedGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? r * 1.5f : h - r * 1.5f;
            paint.setColor(0xFFE8554D);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(r / 4);
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 2.5f, paint);
            canvas.drawLine(cx - r / 8, cy + r / 2.5f, cx + r / 2, cy - r / 3, paint);
        }
    }
}
