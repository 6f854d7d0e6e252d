/*
 * Draws a title block, an author block and a description line one below another, using inherited
 * drawing helpers and three paints set at construction. The gaps, kept in the inherited
 * lastMenuIndex and mLineSpacePx, start at 8 dp and are recomputed on each draw from the height
 * left over. The setters only store text and do not request a redraw, so new values appear on the
 * next draw.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.torbedor.iReader.search.R;

import search.result.SearchUtils;

public class SearchContentMarkTextView extends BaseMarkTextView {

	public TextPaint mTitlePaint;
	public TextPaint mAuthorPaint;
	public TextPaint mDescriptionPaint;
	public String mTitle;
	public String mAuthor;
	public String mDescription;

	public SearchContentMarkTextView(Context context) {
		super(context);
		initPaints();
		initSizes();
	}

	public SearchContentMarkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
		initSizes();
	}


	private void initPaints() {
		mTitlePaint = new TextPaint();
		mTitlePaint.setTextSize(SearchUtils.dp2px(getContext(),15));
		mTitlePaint.setColor(getContext().getResources().getColor(R.color.common_deep_text_color));
		mTitlePaint.setAntiAlias(true);

		mAuthorPaint = new TextPaint();
		mAuthorPaint.setTextSize(SearchUtils.dp2px(getContext(),12));
		mAuthorPaint.setColor(getContext().getResources().getColor(R.color.common_deep_text_color));
		mAuthorPaint.setAntiAlias(true);

		mDescriptionPaint = new TextPaint();
		mDescriptionPaint.setTextSize(SearchUtils.dp2px(getContext(),12));
		mDescriptionPaint.setColor(getContext().getResources().getColor(R.color.common_gray_text_color));
		mDescriptionPaint.setAntiAlias(true);
	}

	private void initSizes() {
		lastMenuIndex = SearchUtils.dp2px(getContext(), 8);
		mLineSpacePx = SearchUtils.dp2px(getContext(), 8);
	}

	@Override
	public void onDraw(Canvas canvas) {

		int mTitleHeightPx = measureTextHeight(mTitlePaint, mTitle);
		int mAuthorHeightPx = measureTextHeight(mAuthorPaint, mAuthor);
		int mDescriptionHeightPx = measureTextHeight(mDescriptionPaint, mDescription);

		// The leftover height, with the description counted twice, is split into 3.25 parts.
		// Example: 200 px of content height with a title of 30, an author of 20 and a description
		// of 20 leaves 110, giving 33 px.
		int tempSpace = (int) ((getHeightNoPadding() - mTitleHeightPx - mAuthorHeightPx - 2 * mDescriptionHeightPx) / 3.25);
		// When the text leaves no room, the previous gap values stay, and these can come from an
		// earlier draw rather than the 8 dp defaults.
		if (tempSpace > 0){
			lastMenuIndex = tempSpace;
			mLineSpacePx = tempSpace;
		}

		// The one-element array starts at the top padding, and any change a helper makes to it
		// carries into the next call.
		int[] mXY = { getPaddingTop() };
		drawTextBlock(canvas, mTitle, mTitlePaint, mXY, mTitleHeightPx);
		drawTextBlock(canvas, mAuthor, mAuthorPaint, mXY, mAuthorHeightPx);
		drawTextLine(canvas, mDescription, mDescriptionPaint, mXY, mDescriptionHeightPx);
	}

	public void setAuthor(String mAuthor) {
		this.mAuthor = mAuthor;
	}

	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}
}
