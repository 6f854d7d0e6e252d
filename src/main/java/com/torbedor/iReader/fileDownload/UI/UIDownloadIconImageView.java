/*
 * Image view that shades itself while touched. dispatchTouchEvent sets the pressed state on a down
 * event and clears it on an up event, setPressed stores the flag and schedules a redraw, and
 * dispatchDraw then paints a translucent black rectangle over the clip bounds while the flag is
 * set.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class UIDownloadIconImageView extends AppCompatImageView {
    public Paint paint;
    public boolean pressed;

    public UIDownloadIconImageView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pressed) {
            // Alpha 30 of 255 gives roughly twelve percent black over the image.
            paint.setARGB(30, 0, 0, 0);
            canvas.drawRect(canvas.getClipBounds(), paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = super.dispatchTouchEvent(event);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
        }
        return result;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.pressed = pressed;
        // The redraw makes the overlay appear or disappear at once; it can also be called from a
        // non-UI thread.
        postInvalidate();
    }

    public UIDownloadIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public UIDownloadIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
