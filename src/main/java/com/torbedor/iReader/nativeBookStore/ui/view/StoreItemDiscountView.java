/*
 * Store item that draws a struck-through original price with the discounted coin price right after
 * it. Both setters store the text and redraw the area given by the inherited motionEventDown
 * rectangle. onDraw draws the background and tag layers itself without calling super.onDraw, then
 * the original price, then the discount placed to the right of the original price's cached width.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util2.TagCornerRenderer;
import app.util2.StoreCaches;

public class StoreItemDiscountView extends StoreItemView {

    public String oriPriceText;
    public String discountPriceText;

    public TextPaint discountPaint = new TextPaint();
    public TextPaint oriPricePaint = new TextPaint();

    public StoreItemDiscountView(Context context) {
        super(context);
        initPaints();
    }

    public StoreItemDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public StoreItemDiscountView(Context context, int itemWidth,boolean isLeftTittleRight) {
        super(context, itemWidth,isLeftTittleRight);
        initPaints();
    }

    private void initPaints() {

        discountPaint.setAntiAlias(true);
        discountPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 9.5f));
        discountPaint.setColor(getContext().getResources().getColor(R.color.store_text_color_discount));

        oriPricePaint.setTextSize(Util.dipToPixel(APP.getAppContext(),9.5f));
        oriPricePaint.setColor(getContext().getResources().getColor(R.color.store_text_color_ori));
        // The strike-through flag marks this paint for the original, no longer charged, price.
        oriPricePaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void drawDiscountPrice(Canvas canvas) {
        // Nothing is drawn unless both prices are set, since the discount's x position depends on
        // the original price's width.
        if(TextUtils.isEmpty(discountPriceText) || TextUtils.isEmpty(oriPriceText)) {
            return;
        }
        // Widths are kept in the static StoreCaches.listEntries and keyed only by the price text,
        // so every view that shows the same text reuses a single measurement.
        StoreCaches.MeasuredItem oriItem = StoreCaches.listEntries.get(oriPriceText);
        if(oriItem == null) {
            oriItem = new StoreCaches.MeasuredItem();
            // One extra dp of width leaves a small gap before the discount text.
            oriItem.width = oriPricePaint.measureText(oriPriceText) + Util.dipToPixel(getContext(), 1);
            StoreCaches.listEntries.put(oriPriceText, oriItem);
        }

        // The discount starts where the original price ends. For example, if the original price
        // starts at x 40 and its cached width is 25, the discount is drawn at x 65.
        canvas.drawText(discountPriceText, motionEventMove.left + optionsPanel + highlightPanel + oriItem.width, selectionPanel, discountPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawBackground(canvas);
        TagCornerRenderer.drawTag(canvas, this.cornerRect,this.receiver);
        drawTagOverlay(canvas);
        // The original price is drawn before the discount, which is placed from the original
        // price's cached width.
        drawOriPrice(canvas);
        drawDiscountPrice(canvas);
    }

    public void drawOriPrice(Canvas canvas) {
        if (TextUtils.isEmpty(oriPriceText)) {
            return;
        }
        canvas.drawText(oriPriceText, motionEventMove.left + optionsPanel + highlightPanel, selectionPanel, oriPricePaint);
    }

    public void setDiscountPrice(int price) {
        // The leading space and the icoins resource suffix are added here. For example, 30 gives "
        // 30" followed by that string.
        discountPriceText = " " + String.valueOf(price) + getContext().getResources().getString(R.string.icoins);
        // Only the area given by motionEventDown is redrawn rather than the whole view.
        invalidate((int) motionEventDown.left, (int) motionEventDown.top, (int) motionEventDown.right, (int) motionEventDown.bottom);
    }

    public void setOriPrice(int price) {
        oriPriceText = String.valueOf(price);
        invalidate((int) motionEventDown.left, (int) motionEventDown.top, (int) motionEventDown.right, (int) motionEventDown.bottom);
    }
}
