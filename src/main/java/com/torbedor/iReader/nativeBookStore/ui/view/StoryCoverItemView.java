package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;

import app.util2.ImageUtil;

/** One story cover of a cover row, cropped to the place its row gives it, with the story's name and author on a
 *  dark band at its foot. */
public class StoryCoverItemView extends AppCompatImageView {

    public StoryCoverItemBean data;
    public final Paint bandPaint = new Paint();
    public final TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint authorPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public StoryCoverItemView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        float density = context.getResources().getDisplayMetrics().density;
        bandPaint.setColor(0x99000000);
        namePaint.setColor(Color.WHITE);
        namePaint.setTextSize(15 * density);
        namePaint.setFakeBoldText(true);
        authorPaint.setColor(0xDDFFFFFF);
        authorPaint.setTextSize(12 * density);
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
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || TextUtils.isEmpty(data.getName())) {
            return;
        }
        float pad = namePaint.getTextSize() / 2;
        float band = namePaint.getTextSize() + authorPaint.getTextSize() + pad * 3;
        canvas.drawRect(0, getHeight() - band, getWidth(), getHeight(), bandPaint);
        float width = getWidth() - pad * 2;
        canvas.drawText(TextUtils.ellipsize(data.getName(), namePaint, width, TextUtils.TruncateAt.END).toString(),
                pad, getHeight() - band + pad + namePaint.getTextSize(), namePaint);
        if (!TextUtils.isEmpty(data.getAuthor())) {
            canvas.drawText(TextUtils.ellipsize(data.getAuthor(), authorPaint, width, TextUtils.TruncateAt.END).toString(),
                    pad, getHeight() - pad, authorPaint);
        }
    }
}
