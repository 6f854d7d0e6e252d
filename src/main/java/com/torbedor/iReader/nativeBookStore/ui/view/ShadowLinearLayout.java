/*
 * A LinearLayout that paints a shadow drawable and then a solid overlay colour behind its
 * children. overlayColor starts transparent; setBackgroundAlpha tints it with the theme colour at
 * a given alpha while changes are allowed, and setChangeAble switches between that mode and a
 * fully opaque theme colour.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 带阴影背景的线性布局
 */
public class ShadowLinearLayout extends LinearLayout {
    /**
     * When false, setBackgroundAlpha does nothing.
     */
    public boolean backgroundChangeable = true;
    public boolean shadowEnabled = true;
    public Drawable shadowDrawable;
    public int overlayColor;
    /**
     * Resolved once at class load.
     */
    public final static int transparentColor = APP.resolveColor(R.color.app_theme_color_transparent_00);
    public final static int themeColor = APP.resolveColor(R.color.app_theme_color);

    public ShadowLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initShadowDrawable();
    }

    public ShadowLinearLayout(Context context) {
        super(context);
        initShadowDrawable();
    }

    private void initShadowDrawable() {
        shadowDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_store_tab_shadow, getContext().getTheme());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The shadow is painted first, the overlay on top of it, and the children last.
        if (shadowDrawable != null && shadowEnabled) {
            shadowDrawable.draw(canvas);
        }
        canvas.drawColor(overlayColor);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Keeps the shadow filling the whole layout after every layout pass.
        if (shadowDrawable != null) {
            shadowDrawable.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    public void setBackgroundAlpha(float alpha) {
        if (!backgroundChangeable) {
            return;
        }
        // Expects alpha in 0..1. The alpha byte replaces themeColor's own alpha bits.
        // For example, 0.5 gives 127 << 24.
        overlayColor = ((int) (255 * alpha)) << 24 | (themeColor & 0x00FFFFFF);
        invalidate();
    }

    /**
     * True clears the overlay to transparent; false fixes it at the theme colour and makes
     * setBackgroundAlpha ignore calls.
     */
    public void setChangeAble(boolean able) {
        this.backgroundChangeable = able;
        if (backgroundChangeable) {
            overlayColor = 0;
        } else {
            overlayColor = themeColor;
        }
        invalidate();
    }

    /**
     * Does not invalidate; the change appears on the next draw. The same applies to
     * setTransparent.
     */
    public void setEnableShadow(boolean enable) {
        this.shadowEnabled = enable;
    }

    public void setTransparent(boolean enable) {
        overlayColor = enable ? 0 : themeColor;
    }
}
