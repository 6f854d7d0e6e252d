package com.torbedor.iReader.uploadicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The viewfinder over the picture being cut out: the screen dimmed around a bright frame. For an
 * avatar (constrained) the frame is a centred square; otherwise it takes the whole width. The frame
 * is known before layout, from the screen size, since the editor reads it while it starts.
 */
public class AlbumBorderView extends View {

    public static final int DIM_COLOR = 0x99000000;
    public static final int FRAME_COLOR = 0xffffffff;

    public boolean isConstrain = true;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlbumBorderView(Context context) {
        super(context);
    }

    public AlbumBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsConstrain(boolean constrain) {
        isConstrain = constrain;
        invalidate();
    }

    public Rect getRect() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = getWidth() > 0 ? getWidth() : dm.widthPixels;
        int height = getHeight() > 0 ? getHeight() : dm.heightPixels;
        int margin = width / 10;
        int side = Math.min(width, height) - 2 * margin;
        if (!isConstrain) {
            return new Rect(0, (height - side) / 2, width, (height + side) / 2);
        }
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = getRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DIM_COLOR);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);
    }
}
