package com.torbedor.iReader.search.ui.general;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.torbedor.iReader.search.ui.LabelView;

/**
 * A search result's tags on one line: a LabelView per non-empty tag, each as wide as its text;
 * the tags that no longer fit in the line are left out. A tap reports the tapped LabelView.
 */
public class LabelGroup extends ViewGroup {
    private AdapterView.OnItemClickListener itemClickListener;
    private final int gap;
    private final int padding;
    private final int labelHeight;

    public LabelGroup(Context context) {
        this(context, null);
    }

    public LabelGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(6);
        padding = dp(6);
        labelHeight = dp(18);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLabels(String[] labels) {
        removeAllViews();
        for (int i = 0; labels != null && i < labels.length; i++) {
            if (TextUtils.isEmpty(labels[i])) {
                continue;
            }
            final int position = getChildCount();
            LabelView label = new LabelView(getContext());
            label.setText(labels[i].trim());
            label.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, position, position);
                }
            });
            addView(label);
        }
    }

    public void setOnItemClickLis(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            LabelView label = (LabelView) getChildAt(i);
            int w = (int) Math.ceil(label.getPaint().measureText(label.getText())) + 2 * padding;
            int x = used == 0 ? 0 : used + gap;
            boolean fits = x + w <= max;
            label.setVisibility(fits ? VISIBLE : GONE);
            label.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(labelHeight, MeasureSpec.EXACTLY));
            if (fits) {
                used = x + w;
            }
        }
        setMeasuredDimension(resolveSize(used + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(getChildCount() == 0 ? 0 : labelHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
        }
    }
}
