package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;

import app.util2.ImageUtil;

/** One story cover of a cover row, cropped to the place its row gives it. */
public class StoryCoverItemView extends AppCompatImageView {

    public StoryCoverItemBean data;

    public StoryCoverItemView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** The large picture when the story has one, else the small one. */
    public void setData(StoryCoverItemBean bean) {
        data = bean;
        if (bean == null) {
            setImageDrawable(null);
            return;
        }
        setContentDescription(bean.getName());
        ImageUtil.loadImageDefault(this, TextUtils.isEmpty(bean.getNormalImageUrl()) ? bean.getSmallImageUrl() : bean.getNormalImageUrl());
    }
}
