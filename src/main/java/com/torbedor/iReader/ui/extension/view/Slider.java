package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider over an int range [min, max]: a track in the secondary color, the part up to
 * the thumb and the thumb in the primary color. Dragging moves the value and tells the listeners.
 */
public class Slider extends View {

    public interface OnPositionChangeListener {
        void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue);
    }

    /** onAdjust while the value moves, onSeek when the user lets go (or a move is done). */
    public interface onPositionChangeDetailListener {
        void onAdjust(Slider slider, boolean isFromUser, int min, int max, int maxPos, int curPos);

        void onSeek(Slider slider, boolean isFromUser, int min, int max, int maxPos, int curPos);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int minValue = 0;
    private int maxValue = 100;
    private int value;
    private int primaryColor = 0xFFE8554D;
    private int secondaryColor = 0xFFDDDDDD;
    private OnPositionChangeListener positionChangeListener;
    private onPositionChangeDetailListener detailListener;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        positionChangeListener = listener;
    }

    public void setOnPositionChangeDetailListener(onPositionChangeDetailListener listener) {
        detailListener = listener;
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
    }

    public void setSecondaryColor(int color) {
        secondaryColor = color;
        invalidate();
    }

    public void setValueRange(int min, int max) {
        setValueRange(min, max, false);
    }

    public void setValueRange(int min, int max, boolean animation) {
        minValue = min;
        maxValue = max;
        setValue(value, animation);
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getValue() {
        return value;
    }

    public float getPosition() {
        return maxValue == minValue ? 0 : (float) (value - minValue) / (maxValue - minValue);
    }

    public void setValue(int value, boolean animation) {
        setValue(value, animation, false);
    }

    public void setValue(int newValue, boolean animation, boolean fromUser) {
        int lo = Math.min(minValue, maxValue);
        int hi = Math.max(minValue, maxValue);
        int v = Math.max(lo, Math.min(hi, newValue));
        if (v != value) {
            float oldPos = getPosition();
            int oldValue = value;
            value = v;
            invalidate();
            if (positionChangeListener != null) {
                positionChangeListener.onPositionChanged(this, fromUser, oldPos, getPosition(), oldValue, value);
            }
            if (detailListener != null) {
                detailListener.onAdjust(this, fromUser, minValue, maxValue, maxValue, value);
            }
        }
        if (fromUser && !isPressed() && detailListener != null) {
            detailListener.onSeek(this, true, minValue, maxValue, maxValue, value);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float thumbRadius() {
        return 8 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        float cy = getHeight() / 2f;
        float x = left + (right - left) * getPosition();
        paint.setStrokeWidth(2 * density);
        paint.setColor(secondaryColor);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(primaryColor);
        canvas.drawLine(left, cy, x, cy, paint);
        if (isEnabled()) {
            canvas.drawCircle(x, cy, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float r = thumbRadius();
        float left = getPaddingLeft() + r;
        float width = getWidth() - getPaddingRight() - r - left;
        float pos = width <= 0 ? 0 : Math.max(0, Math.min(1, (event.getX() - left) / width));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
            case MotionEvent.ACTION_MOVE:
                setValue(Math.round(minValue + pos * (maxValue - minValue)), false, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                setValue(Math.round(minValue + pos * (maxValue - minValue)), false, true);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
