/*
 * Draws a pre-sale book row straight onto the canvas through CommonItemView's painting fields. The
 * book name sits 8dp lower than in the base view, and an active-time line is drawn between the
 * author and the description layout.
 */
package com.torbedor.iReader.active.welfare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.tools.Util;

public class PreSaleItemView extends CommonItemView {

    public String activeTime;

    public PreSaleItemView(Context context) {
        super(context);
    }

    @Override
    public int getBookNameY() {
        return super.getBookNameY() + Util.dipToPixel(getContext(), 8);
    }

    @Override
    public int getLineCount() {
        return 2;
    }

    /**
     * Must be set before the row is drawn; the adapter sets it on every bind.
     */
    public void setActiveTime(String text) {
        this.activeTime = text;
    }

    @Override
    public void setViewDraw(Canvas canvas) {
        drawBackground(canvas);

        // Text is skipped only when all three fields are empty; background and foreground are
        // still drawn.
        if (!(TextUtils.isEmpty(highlightPanel) && TextUtils.isEmpty(bookView)
                && TextUtils.isEmpty(selectionPanel))) {
            // save and restore undo the translate below, so drawForeground paints in unshifted
            // coordinates.
            canvas.save();

            CommonItemBean commonItemBean = this.createItemBean(adPanel);
            canvas.drawText(commonItemBean.getBookNameEllipsize(), commonItemBean.getTextX(), this.getBookNameY(), optionsPanel);
            canvas.drawText(commonItemBean.getAuthorEllipsize(), commonItemBean.getTextX(), this.getAutherY(), keyListener);

            // At density 1 with the author baseline at 100px, active time is drawn at 125 and the
            // description layout starts at 137.
            int startDataIconY = getAutherY() + Util.dipToPixel(getContext(), 25);
            canvas.drawText(activeTime, commonItemBean.getTextX(), startDataIconY, keyListener);
            startDataIconY += Util.dipToPixel(getContext(), 12);
            canvas.translate(commonItemBean.getTextX(), startDataIconY);
            commonItemBean.getLayout().draw(canvas);
            canvas.restore();
        }
        drawForeground(canvas);
    }

}
