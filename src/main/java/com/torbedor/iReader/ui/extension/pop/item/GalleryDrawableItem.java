/*
 * Builds a pop-up cover item that paints its own background and an optional cover drawable on top
 * of whatever the image view itself draws. The background comes either from a color or from a
 * cached resource bitmap, depending on which constructor is used. setCover loads, tints and drops
 * the cover on demand, and onDraw stretches both layers to the canvas clip bounds with the
 * background underneath.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

/** 
 *            pop 右侧封面
 */
public class GalleryDrawableItem extends AppCompatImageView {

    public Drawable         backgroundDrawable; //封面背景
    public Drawable         coverDrawable;      // 封面正面
    public Paint            rectPaint;          //绘制外接矩形用到
    public int              coverResId      = -1;
    public int              rectColor;

    public GalleryDrawableItem(Context context, int backgroundColor, int gifResId, boolean isColorBan) {
        super(context);
        this.coverResId = gifResId;
        rectPaint = new Paint();
        rectPaint.setColor(getResources().getColor(R.color.transparent));
        rectPaint.setStyle(Paint.Style.STROKE);
        // A color of 0 leaves backgroundDrawable null, so only the cover, if any, is drawn.
        setColorBackground(backgroundColor);
        rectColor = 0;
    }

    public GalleryDrawableItem(Context context, int backgroundRes, int coverRes) {
        super(context);
        this.coverResId = coverRes;
        rectPaint = new Paint();
        rectPaint.setColor(getResources().getColor(R.color.transparent));
        rectPaint.setStyle(Paint.Style.STROKE);
        loadBackground(backgroundRes);
        rectColor = 0;
    }

    /** 加载背景图 */
    public void loadBackground(int backgroundRes) {
        // -1 means no background: the field stays null and onDraw skips that layer.
        if (backgroundRes == -1)
            return;
        Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), backgroundRes);
        byte[] chunk = bitmap.getNinePatchChunk();
        // A bitmap decoded from a nine-patch resource keeps its chunk, so it is wrapped as a
        // NinePatchDrawable that stretches by its patches; a plain bitmap is scaled as a whole.
        if (chunk != null) {
            backgroundDrawable = new NinePatchDrawable(bitmap, chunk, new Rect(), "XML 9-patch");
        } else {
            backgroundDrawable = new BitmapDrawable(bitmap);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both layers take the same clip bounds, so they fill the visible area and the cover is
        // painted over the background.
        Rect rect = canvas.getClipBounds();
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(rect);
            backgroundDrawable.draw(canvas);
        }
        if (coverDrawable != null) {
            coverDrawable.setBounds(rect);
            coverDrawable.draw(canvas);
        }
    }

    public void setCover(boolean cover) {
        if (cover) {
            // The cover is built once and reused on later true calls; a theme drawable is
            // preferred over the raw resource, and either one is tinted with the app theme color.
            if (coverDrawable == null) {
                if (coverResId != -1) {
                    coverDrawable = APP.mITheme.theme(coverResId);
                    if (coverDrawable == null) {
                        coverDrawable = getResources().getDrawable(coverResId);
                    }
                    coverDrawable.setTint(APP.getResColor(R.color.app_theme_color));
                }
            }
        } else {
            coverDrawable = null;
        }
        // Invalidates in both branches so that showing or hiding the cover repaints at once.
        invalidate();
    }

    /** 设置外接矩形颜色 */
    public void setRectColor(int color) {
        rectColor = color;
        rectPaint.setColor(color);
        // Alpha 0x64 is 100 of 255, so the outline is drawn at about 39% opacity whatever alpha
        // the given color had.
        rectPaint.setAlpha(0x64);
    }

    /** 设置背景颜色 */
    public void setColorBackground(int color) {
        if (color == 0)
            return;
        backgroundDrawable = new ColorDrawable(color);
    }
}
