package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * A vertical page root that draws a soft shadow under its first child (the title bar) while the
 * shadow is shown; hideShadow and setBottomShadowShow(false) take it away.
 */
public class ZYShadowBottomLinearLayout extends LinearLayout {
    private final Paint paint = new Paint();
    private final int shadowHeight;
    private boolean showShadow = true;

    public ZYShadowBottomLinearLayout(Context context) {
        this(context, null);
    }

    public ZYShadowBottomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        shadowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setBottomShadowShow(boolean show) {
        showShadow = show;
        invalidate();
    }

    /** Redraws the shadow as currently set. */
    public void updateShadow() {
        invalidate();
    }

    public void hideShadow() {
        setBottomShadowShow(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showShadow && getChildCount() > 1) {
            int top = getChildAt(0).getBottom();
            paint.setShader(new LinearGradient(0, top, 0, top + shadowHeight, 0x22000000, 0, Shader.TileMode.CLAMP));
            canvas.drawRect(0, top, getWidth(), top + shadowHeight, paint);
        }
    }
}
