/*
 * Lays out three cover item children as one large tile beside two stacked small tiles, with
 * decorSpace gaps between them. onMeasure forces the height from the large tile's width at a 3:4
 * ratio, and onLayout cuts the rectangles from the measured width. The bean type passed to setData
 * decides the arrangement: type 1 puts the large tile on the left, and any other type puts it on
 * the right.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.read.R;

public class StoryCoverMixGroupView extends BaseStoryCoverView {
    public int decorSpace;
    public int contentWidth;

    public StoryCoverMixGroupView(Context context) {
        super(context);
        initViews();
    }

    public StoryCoverMixGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Starts at -1, so the first setData call with any other type triggers a relayout.
     */
    public int viewType = -1;

    /**
     * Exactly three children are created here; both layout methods index children 0 to 2 and
     * depend on this count.
     */
    private void initViews() {
        decorSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.sotry_cover_space_decor);
        contentWidth = DeviceInfor.DisplayWidth() - decorSpace;
        addView(new StoryCoverItemView(getContext()));
        addView(new StoryCoverItemView(getContext()));
        addView(new StoryCoverItemView(getContext()));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: contentWidth 1050 and decorSpace 30 give 1050/3*2 - 15 = 685 for the large
        // tile, then 685*4/3 = 913 for the height, which is set EXACTLY.
        int largeWidth = contentWidth / 3 * 2 - decorSpace / 2;
        int totalHeight = largeWidth * 4 / 3;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
		// 类型 1：大图在左，右侧上下两张小图；其它：左侧上下两张小图，大图在右
		if(viewType == 1){
			layoutStyleOne();
		} else {
			layoutStyleDefault();
		}
	}

    private void layoutStyleOne() {
        int totalWidth = getMeasuredWidth() * 2 / 3 - decorSpace / 2;
        int bottom = getMeasuredHeight();
        int spaceHeight = getMeasuredHeight() / 2 - decorSpace / 2;

        getChildAt(0).layout(0, 0, totalWidth, bottom);
        getChildAt(1).layout(totalWidth + decorSpace, 0, getMeasuredWidth(), spaceHeight);
        getChildAt(2).layout(totalWidth + decorSpace, spaceHeight + decorSpace, getMeasuredWidth(), getMeasuredHeight());
    }

    private void layoutStyleDefault() {
        // With width 1050 and height 913, the small tiles span 0 to 335 across and rows 0 to 441
        // and 471 to 913, and the large tile fills 365 to 1050.
        int middleRight = getMeasuredWidth() / 3 - decorSpace / 2;
        int bottom = getMeasuredHeight() / 2 - decorSpace / 2;

        getChildAt(0).layout(0, 0, middleRight, bottom);
        getChildAt(1).layout(0, bottom + decorSpace, middleRight, getMeasuredHeight());
        getChildAt(2).layout(middleRight + decorSpace, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void setData(StoryCoverUIBean bean) {
        super.setData(bean);
        // A relayout is requested only when the type changes, so rebinding a bean of the same type
        // keeps the current arrangement.
        if(viewType != bean.getType()){
			viewType = bean.getType();
			requestLayout();
		}
    }
}
