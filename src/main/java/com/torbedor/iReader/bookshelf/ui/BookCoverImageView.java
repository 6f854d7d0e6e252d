/*
 * Image view that darkens its picture while pressed. Every constructor builds one color filter up
 * front, onTouchEvent turns the pressed state on at touch down and off at touch up, and setPressed
 * applies or clears the filter to match.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class BookCoverImageView extends androidx.appcompat.widget.AppCompatImageView {
	public ColorMatrixColorFilter colorFilter;

	public BookCoverImageView(Context context) {
		this(context, null);
	}

	public BookCoverImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BookCoverImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initColorFilter();
	}

	private void initColorFilter() {
		ColorMatrix colorMatrix = new ColorMatrix();
		// Each color channel is scaled by 0.8 and offset by 0.7 on the 0–255 scale, while alpha is
		// unchanged; red 200 becomes 160.7, stored as 160.
		float[] colorMat = new float[]{
				0.8f, 0, 0, 0, 0.7f, // red
				0, 0.8f, 0, 0, 0.7f, // green
				0, 0, 0.8f, 0, 0.7f, // blue
				0, 0, 0, 1f, 0
		};
		colorMatrix.set(colorMat);
		colorFilter = new ColorMatrixColorFilter(colorMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			setPressed(true);
			break;
		case MotionEvent.ACTION_UP:
			setPressed(false);
			break;
		}
		// The event still goes to the base class, so click handling is kept.
		return super.onTouchEvent(event);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// Pressed state set from anywhere, not only by touch, also applies the filter.
		if (pressed) {
			setColorFilter(colorFilter);
		} else {
			clearColorFilter();
		}
	}
}
