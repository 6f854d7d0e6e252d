package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import listener.OnDispatchTouchListener;

/**
 * A vertical page root that draws a soft shadow under its first child (the title bar).
 * hideShadow/disableShadow take the shadow away; touches can be watched with setDispatchTouchListener.
 */
public class ZYShadowLinearLayout extends LinearLayout {
    private final Paint paint = new Paint();
    private final int shadowHeight;
    private boolean showShadow = true;
    private boolean statusBarAdjusted;
    private OnDispatchTouchListener dispatchTouchListener;

    public ZYShadowLinearLayout(Context context) {
        this(context, null);
    }

    public ZYShadowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZYShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        shadowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void initShadow() {
        showShadow = true;
        invalidate();
    }

    public void refreshShadow() {
        invalidate();
    }

    public void hideShadow() {
        showShadow = false;
        invalidate();
    }

    public void disableShadow() {
        hideShadow();
    }

    /** Puts the status bar's height on top of the layout's top padding, once. */
    public void adjustForStatusBar() {
        if (statusBarAdjusted) {
            return;
        }
        statusBarAdjusted = true;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    /** Lays out and redraws the page with the current skin and font. */
    public void applySkinAndFont() {
        requestLayout();
        invalidate();
    }

    public void resetSkin() {
        applySkinAndFont();
    }

    public void setDispatchTouchListener(OnDispatchTouchListener listener) {
        dispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchListener != null) {
            dispatchTouchListener.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showShadow && getOrientation() == VERTICAL && getChildCount() > 1) {
            int top = getChildAt(0).getBottom();
            paint.setShader(new LinearGradient(0, top, 0, top + shadowHeight, 0x22000000, 0, Shader.TileMode.CLAMP));
            canvas.drawRect(0, top, getWidth(), top + shadowHeight, paint);
        }
    }
}
