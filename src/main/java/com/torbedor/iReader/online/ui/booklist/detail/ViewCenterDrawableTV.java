package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose left drawable and text sit together in the middle of the view (a "like 12"
 * or "add to shelf" button) instead of the drawable clinging to the left edge.
 */
public class ViewCenterDrawableTV extends AppCompatTextView {
    public ViewCenterDrawableTV(Context context) {
        super(context);
    }

    public ViewCenterDrawableTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float content = textWidth + getCompoundDrawablePadding() + left.getBounds().width();
            float shift = (getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2;
            canvas.save();
            canvas.translate(Math.max(0, shift), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
