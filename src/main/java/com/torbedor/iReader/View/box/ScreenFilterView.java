package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * The eye-protection overlay: a full-screen window that lets touches through and tints the screen
 * with the colour of a warm light (temperature in kelvin, 1000-3500), as strong as the intensity
 * (percent), and darkens it by the dim percent.
 */
public class ScreenFilterView extends View {
    public WindowManager mWindowManager;
    public boolean mAttached;
    public int mFilterColor;
    public int mDimColor;

    public ScreenFilterView(Context context, int colorTemperature, int intensity, int dim) {
        super(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        updateStyle(colorTemperature, intensity, dim);
    }

    /** The RGB of light at the given temperature (kelvin), by the usual black-body approximation. */
    public static int kelvinToColor(int kelvin) {
        double t = kelvin / 100.0;
        double r = 255;
        double g = t <= 66 ? 99.4708025861 * Math.log(t) - 161.1195681661 : 288.1221695283 * Math.pow(t - 60, -0.0755148492);
        double b = t >= 66 ? 255 : t <= 19 ? 0 : 138.5177312231 * Math.log(t - 10) - 305.0447927307;
        return Color.rgb(clamp(r), clamp(g), clamp(b));
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, v));
    }

    public void updateStyle(int colorTemperature, int intensity, int dim) {
        int rgb = kelvinToColor(colorTemperature);
        mFilterColor = Color.argb(clamp(intensity * 255 * 0.8 / 100), Color.red(rgb), Color.green(rgb), Color.blue(rgb));
        mDimColor = Color.argb(clamp(dim * 255 / 100.0), 0, 0, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mFilterColor);
        canvas.drawColor(mDimColor);
    }

    public boolean isAttached() {
        return mAttached;
    }

    public void show() {
        if (mAttached) {
            return;
        }
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(this, lp);
        mAttached = true;
    }

    public void refresh() {
        show();
    }

    public void hide() {
        if (mAttached) {
            mWindowManager.removeView(this);
            mAttached = false;
        }
    }

    public void destroy() {
        hide();
    }
}
