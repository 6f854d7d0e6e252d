package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;

import java.util.List;

/**
 * A row of story covers: child i (a StoryCoverItemView) shows story i of the row, and a tap on it
 * reports i and the tapped view. Subclasses place the children.
 */
public abstract class BaseStoryCoverView extends ViewGroup {

    public interface ItemClickListener {
        void onItemClick(int position, View anchorView);
    }

    public StoryCoverUIBean data;
    public ItemClickListener itemClickLis;

    public BaseStoryCoverView(Context context) {
        super(context);
    }

    public BaseStoryCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemClickLis(ItemClickListener itemClickLis) {
        this.itemClickLis = itemClickLis;
    }

    /** Children past the row's stories are hidden. */
    public void setData(StoryCoverUIBean bean) {
        data = bean;
        List<StoryCoverItemBean> items = bean != null ? bean.getDatas() : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            StoryCoverItemBean item = items != null && i < items.size() ? items.get(i) : null;
            child.setVisibility(item != null ? VISIBLE : INVISIBLE);
            if (child instanceof StoryCoverItemView) {
                ((StoryCoverItemView) child).setData(item);
            }
            final int position = i;
            child.setOnClickListener(v -> {
                if (itemClickLis != null) {
                    itemClickLis.onItemClick(position, v);
                }
            });
        }
    }
}
