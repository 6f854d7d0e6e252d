/*
 * Draws a title block above a reader-count line with inherited helpers, starting at the top
 * padding, using a 12 dp title paint and a 10 dp count paint in the named color resources.
 * lastMenuIndex is set to 7 dp at construction and is not changed afterwards. The setters only
 * store the strings and do not trigger a redraw.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.torbedor.iReader.search.R;

import search.result.SearchUtils;

public class SearchRecomMarkTextView extends BaseMarkTextView {
	public TextPaint mTitlePaint;
	public TextPaint mReaderNumPaint;
	public String mTitle;
	public String mReaderNum;
	public SearchRecomMarkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSizes();
		initPaints();
	}

	public SearchRecomMarkTextView(Context context) {
		super(context);
		initSizes();
		initPaints();
	}

	private void initSizes() {
		lastMenuIndex = SearchUtils.dp2px(getContext(), 7);
	}

	private void initPaints() {
		mTitlePaint = new TextPaint();
		mTitlePaint.setTextSize(SearchUtils.dp2px(getContext(),12));
		mTitlePaint.setColor(getContext().getResources().getColor(R.color.common_deep_text_color));
		mTitlePaint.setAntiAlias(true);

		mReaderNumPaint = new TextPaint();
		mReaderNumPaint.setTextSize(SearchUtils.dp2px(getContext(),10));
		mReaderNumPaint.setColor(getContext().getResources().getColor(R.color.common_gray_text_color));
		mReaderNumPaint.setAntiAlias(true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Both calls share one position array, so a change made by the first call carries into the
		// second; both are given -1 as the height argument.
		int[] mXY = {getPaddingTop()};
		drawTextBlock(canvas, mTitle, mTitlePaint, mXY, -1);
		drawTextLine(canvas, mReaderNum, mReaderNumPaint, mXY, -1);
	}

	public void setReaderNum(String mReaderNum) {
		this.mReaderNum = mReaderNum;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}
}
