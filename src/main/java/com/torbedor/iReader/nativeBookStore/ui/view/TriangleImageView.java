/*
 * An image view that paints a white filled triangle on top of its image, pointing up and centred
 * on the bottom edge, 12dp tall with a 24dp base. The path is rebuilt whenever the view's size
 * changes.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.tools.Util;

public class TriangleImageView extends AppCompatImageView {


	public TriangleImageView(Context context) {
		super(context);
		initSize();
	}

	public TriangleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSize();
	}

	public int size = 0;
	public Path path = new Path();
	public static Paint trianglePaint;

	private void initSize() {
		size = Util.dipToPixel(getContext(), 12);
	}

	static {
		trianglePaint = new Paint();
		trianglePaint.setColor(Color.WHITE);
		trianglePaint.setStyle(Paint.Style.FILL);
	}


	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int startX = getWidth() / 2;
		int startY = getHeight() - size;
		int endY = getHeight();

		path.reset();
		path.moveTo(startX, startY);
		path.lineTo(startX - size, endY);
		path.lineTo(startX + size, endY);
		path.lineTo(startX, startY);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Shifting the canvas up by the bottom padding puts the triangle's base on the bottom of
		// the padded content area instead of the view's edge.
		canvas.translate(0, -getPaddingBottom());
		canvas.drawPath(path, trianglePaint);
	}


}
