package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The book detail's download button: its text, and while a download runs the part done
 * (0-100) filled from the left; the status text replaces the label until set again.
 */
public class DownloadStatusButton extends AppCompatTextView {
    private final Paint fill = new Paint();
    private float progress;

    public DownloadStatusButton(Context context) {
        this(context, null);
    }

    public DownloadStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(0x33000000);
    }

    /** percent 0-100; 0 and 100 draw no bar. */
    public void setDownloadProgress(float percent) {
        progress = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    public void setStatusText(int resId) {
        setText(resId);
    }

    public void setStatusText(CharSequence text) {
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0f && progress < 100f) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fill);
        }
        super.onDraw(canvas);
    }
}
