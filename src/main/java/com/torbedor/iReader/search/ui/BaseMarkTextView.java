package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.search.R;

/**
 * Draws stacked text blocks from the top padding down. mXY[0] is the y of the next block; each
 * draw moves it below what it drew.
 */
public class BaseMarkTextView extends View {

	/** Gap below each block of drawTextBlock. */
	public int lastMenuIndex;
	/** Gap between the two lines of drawTextLine. */
	public int mLineSpacePx;
	/** The search keyword; its case-exact matches are drawn in the theme color. */
	public String mKey;
	private final TextPaint mKeyPaint = new TextPaint();

	public BaseMarkTextView(Context context) {
		super(context);
	}

	public BaseMarkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Line height of the paint; 0 for empty text, which then takes no room.
	 */
	public int measureTextHeight(TextPaint paint, String text) {
		if (TextUtils.isEmpty(text)) {
			return 0;
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public void setKey(String key) {
		mKey = key;
	}

	/**
	 * Redraws with the values set since the last draw.
	 */
	public void refresh() {
		invalidate();
	}

	public int getHeightNoPadding() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	public int getWidthNoPadding() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	/**
	 * One line ellipsized to the width, then lastMenuIndex below it. A negative height is measured.
	 */
	public void drawTextBlock(Canvas canvas, String text, TextPaint paint, int[] mXY, int height) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		if (height < 0) {
			height = measureTextHeight(paint, text);
		}
		drawLine(canvas, TextUtils.ellipsize(text, paint, getWidthNoPadding(), TextUtils.TruncateAt.END), paint, mXY[0]);
		mXY[0] += height + lastMenuIndex;
	}

	/**
	 * The text wrapped on at most two lines mLineSpacePx apart, the second ellipsized.
	 */
	public void drawTextLine(Canvas canvas, String text, TextPaint paint, int[] mXY, int height) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		if (height < 0) {
			height = measureTextHeight(paint, text);
		}
		int width = getWidthNoPadding();
		int count = width > 0 ? paint.breakText(text, true, width, null) : text.length();
		drawLine(canvas, text.substring(0, count), paint, mXY[0]);
		mXY[0] += height;
		String rest = text.substring(count);
		if (rest.length() > 0) {
			mXY[0] += mLineSpacePx;
			drawLine(canvas, TextUtils.ellipsize(rest, paint, width, TextUtils.TruncateAt.END), paint, mXY[0]);
			mXY[0] += height;
		}
	}

	private void drawLine(Canvas canvas, CharSequence line, TextPaint paint, int top) {
		float x = getPaddingLeft();
		float y = top - paint.getFontMetrics().ascent;
		String text = line.toString();
		int start = 0;
		if (!TextUtils.isEmpty(mKey)) {
			mKeyPaint.set(paint);
			mKeyPaint.setColor(getContext().getResources().getColor(R.color.app_theme_color));
			for (int at = text.indexOf(mKey); at >= 0; at = text.indexOf(mKey, start)) {
				canvas.drawText(text, start, at, x, y, paint);
				x += paint.measureText(text, start, at);
				start = at + mKey.length();
				canvas.drawText(text, at, start, x, y, mKeyPaint);
				x += mKeyPaint.measureText(text, at, start);
			}
		}
		canvas.drawText(text, start, text.length(), x, y, paint);
	}
}
