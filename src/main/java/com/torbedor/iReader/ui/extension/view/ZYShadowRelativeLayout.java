package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout that draws a soft shadow shadowHeight pixels tall below its top edge (under a title bar). */
public class ZYShadowRelativeLayout extends RelativeLayout {
    private final Paint paint = new Paint();
    private int shadowHeight;

    public ZYShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public ZYShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Where the shadow starts, from the top (the title bar's height). */
    public void setShadowHeight(int height) {
        shadowHeight = height;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowHeight > 0) {
            int size = shadowHeight / 8 + 1;
            paint.setShader(new LinearGradient(0, shadowHeight, 0, shadowHeight + size, 0x22000000, 0, Shader.TileMode.CLAMP));
            canvas.drawRect(0, shadowHeight, getWidth(), shadowHeight + size, paint);
        }
    }
}
