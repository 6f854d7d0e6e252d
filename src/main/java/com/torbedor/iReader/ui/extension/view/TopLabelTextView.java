package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text label that can show a small mark at its top right corner (e.g. the chosen voice). */
public class TopLabelTextView extends AppCompatTextView {

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showTopLabel;

    public TopLabelTextView(Context context) {
        super(context);
    }

    public TopLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowTopLabel(boolean show) {
        if (showTopLabel != show) {
            showTopLabel = show;
            invalidate();
        }
    }

    public boolean isShowTopLabel() {
        return showTopLabel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showTopLabel) {
            float radius = getResources().getDisplayMetrics().density * 3;
            labelPaint.setColor(getCurrentTextColor());
            canvas.drawCircle(getWidth() - radius * 2, radius * 2, radius, labelPaint);
        }
    }
}
