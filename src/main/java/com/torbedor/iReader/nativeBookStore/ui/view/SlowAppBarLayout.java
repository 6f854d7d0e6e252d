/*
 * App bar that CoordinatorLayout pairs with SlowBehavior by default. Below API 20 (KITKAT_WATCH)
 * it reserves a bottom padding of half a dp. After its children are drawn, it paints a line in the
 * common item line colour across the bottom. On newer releases it draws only what AppBarLayout
 * draws.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

@CoordinatorLayout.DefaultBehavior(SlowBehavior.class)
public class SlowAppBarLayout extends AppBarLayout {
    /**
     * Half a dp in pixels, used both as the bottom padding and as the stroke width.
     */
    public static int dividerHeight = Util.dipToPixel(APP.getAppContext(), 0.5f);
    public Paint dividerPaint = new Paint();

    public SlowAppBarLayout(Context context) {
        super(context);
        initDivider();
    }

    public SlowAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDivider();
    }

    private void initDivider() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            dividerPaint.setColor(getResources().getColor(R.color.common_item_line_color));
            setPadding(0, 0, 0, dividerHeight);
            dividerPaint.setStrokeWidth(dividerHeight);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            canvas.drawLine(0, getHeight() - dividerHeight, getWidth(), getHeight() - dividerHeight, dividerPaint);
        }
    }
}
