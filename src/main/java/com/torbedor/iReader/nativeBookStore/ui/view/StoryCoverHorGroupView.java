package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torbedor.read.R;

/** Two story covers side by side, each in a 3:4 frame, with the decor space between them. */
public class StoryCoverHorGroupView extends BaseStoryCoverView {
    public int decorSpace;

    public StoryCoverHorGroupView(Context context) {
        super(context);
        initViews();
    }

    public StoryCoverHorGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        decorSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.sotry_cover_space_decor);
        addView(new StoryCoverItemView(getContext()));
        addView(new StoryCoverItemView(getContext()));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemWidth = (width - decorSpace) / 2;
        setMeasuredDimension(width, itemWidth * 4 / 3);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int itemWidth = (getMeasuredWidth() - decorSpace) / 2;
        getChildAt(0).layout(0, 0, itemWidth, getMeasuredHeight());
        getChildAt(1).layout(itemWidth + decorSpace, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
