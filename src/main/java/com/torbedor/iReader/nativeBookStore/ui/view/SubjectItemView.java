/*
 * Draws a fixed-height list row with a bold title and a grey description on the left, an optional
 * image vertically centred on the right, and a thin divider along the bottom. Each onDraw
 * recomputes the text width and resets cursorY. drawName then draws the title and moves cursorY
 * down, so it must run before drawContent, which draws at that cursor and reads nameLayout to
 * choose its line limit. The text layouts are rebuilt on every draw from the current name and
 * content.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import text.TextLayouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SubjectItemView extends View {
	/**
	 * The paints are static and shared by every instance, and the static block configures them
	 * once using the application context's density.
	 */
	public static TextPaint titlePaint = new TextPaint();// 标题画笔
	public static TextPaint subtitlePaint = new TextPaint();// 副标题画笔
	public static Paint dividerPaint = new Paint();// 分隔线Paint
	public StaticLayout nameLayout;// 名称
	public StaticLayout contentLayout;// 内容


	public int cursorY = 0;

	public int topPadding = 0;
	public int textWidth;

	public BitmapDrawable imageDrawable = null;
	public Rect imageBounds = new Rect();

	public String name; //标题
	public String content; //描述

	static {
		titlePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 17));
		titlePaint.setAntiAlias(true);
		titlePaint.setFakeBoldText(true);
		titlePaint.setColor(Color.parseColor("#222222"));

		subtitlePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 14));
		subtitlePaint.setAntiAlias(true);
		subtitlePaint.setColor(Color.parseColor("#999999"));

		dividerPaint.setColor(Color.parseColor("#eeeeee"));
		dividerPaint.setStrokeWidth(Util.dipToPixel(APP.getAppContext(), 0.5f));
	}

	public SubjectItemView(Context context) {
		super(context);
		initPadding();
	}

	public SubjectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPadding();
	}

	public void setBitmap(Bitmap bitmap) {
		imageDrawable = new BitmapDrawable(bitmap);
		invalidate();
	}


	/**
	 * The new name is not drawn until the next redraw, because this setter, like setContent, does
	 * not call invalidate.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	private void initPadding() {
		setPadding(Util.dipToPixel(getContext(), 16), Util.dipToPixel(getContext(), 20),
				Util.dipToPixel(getContext(), 10), Util.dipToPixel(getContext(), 20));
		topPadding = getPaddingTop();
		// Only the image's size is fixed here at origin 0,0; drawImage moves the rectangle into
		// place on each draw.
		imageBounds = new Rect(0, 0, (int)getContext().getResources().getDimension(R.dimen.store_subject_image_width), (int)getContext().getResources().getDimension(R.dimen.store_subject_list_image_height));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int h = Util.dipToPixel(getContext(), 130);
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: width 1080, image width 300, left padding 48 and 40dp = 120 at 3x density leave
		// 1080 - 300 - 48 - 120 = 612 pixels for text.
		textWidth = getWidth() - imageBounds.width() - getPaddingLeft() - Util.dipToPixel(getContext(), 40);
		cursorY = topPadding;
		drawImage(canvas);
		drawName(canvas);
		drawContent(canvas);

		// Half the stroke width is subtracted so the whole line stays inside the view: a 1.5px
		// stroke in a 390px row draws at y 389.25.
		float y = getHeight() - dividerPaint.getStrokeWidth() / 2;
		canvas.drawLine(0, y, getWidth(), y, dividerPaint);
	}

	private void drawImage(Canvas canvas) {
		if (imageDrawable != null) {
			// Right-aligned inside the right padding and centred vertically: a 390px-high row with
			// a 270px image puts the image's top at 60.
			imageBounds.offsetTo(getWidth() - imageBounds.width() - getPaddingRight(), (getHeight() - imageBounds.height()) / 2);
			imageDrawable.setBounds(imageBounds);
			imageDrawable.draw(canvas);
		}
	}

	private void drawName(Canvas canvas) {
		if (!TextUtils.isEmpty(name)) {
			nameLayout = TextLayouts.createLayout(name, textWidth, 2, titlePaint);
			canvas.save();
			canvas.translate(getPaddingLeft(), cursorY);
			nameLayout.draw(canvas);
			// Advances the cursor past the title plus a 12dp gap, so the description starts below
			// however many lines the title used.
			cursorY += nameLayout.getHeight();
			cursorY += Util.dipToPixel(getContext(), 12);
			canvas.restore();
		}
	}

	private void drawContent(Canvas canvas) {
		if (!TextUtils.isEmpty(content)) {
			// 标题占满两行时，描述只显示一行
			int maxLines = 2;
			if (nameLayout != null && nameLayout.getLineCount() >= 2) {
				maxLines = 1;
			}
			contentLayout = TextLayouts.createLayout(content, textWidth, maxLines, subtitlePaint);
			canvas.save();
			canvas.translate(getPaddingLeft(), cursorY);
			contentLayout.draw(canvas);
			canvas.restore();
		}
	}
}
