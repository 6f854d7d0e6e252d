package com.torbedor.iReader.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers: state drawables and colours, pill-shaped backgrounds, the soft keyboard, and one
 * line of text drawn inside a rectangle.
 */
public class UiUtil {

    /** The colour with its alpha set to trans (0..1). */
    public static int getColorWithTrans(int color, float trans) {
        return Color.argb(Math.round(trans * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** A filled shape whose ends are fully rounded. */
    public static GradientDrawable getRoundHeadShapeDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(10000);
        return drawable;
    }

    /** The same shape with a stroke of the given width (px) and colour. */
    public static GradientDrawable getRoundHeadShapeDrawable(int color, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = getRoundHeadShapeDrawable(color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static StateListDrawable getPressedStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static StateListDrawable getSelectedStateDrawable(Drawable normal, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static ColorStateList getCheckedStateColor(int uncheckedColor, int checkedColor) {
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {android.R.attr.state_selected}, {}},
                new int[]{checkedColor, checkedColor, uncheckedColor});
    }

    public static void hideVirtualKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void requestVirtualKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Draws text as one line in rect, placed by gravity (horizontal and vertical parts). */
    public static void drawTextLine(Canvas canvas, String text, RectF rect, int gravity, Paint paint) {
        if (text == null) {
            return;
        }
        float width = paint.measureText(text);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float height = fm.descent - fm.ascent;
        float x;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = rect.left;
                break;
            case Gravity.RIGHT:
                x = rect.right - width;
                break;
            default:
                x = rect.left + (rect.width() - width) / 2;
                break;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                top = rect.top;
                break;
            case Gravity.BOTTOM:
                top = rect.bottom - height;
                break;
            default:
                top = rect.top + (rect.height() - height) / 2;
                break;
        }
        canvas.drawText(text, x, top - fm.ascent, paint);
    }
}
