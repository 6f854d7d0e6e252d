/*
 * A LinearLayout that paints a small text badge over the top-right corner of its last child, drawn
 * after the children so it sits above them. initPaint fixes the text paint, the background, the
 * padding and a height taken from the font metrics. setTagText fixes the badge width. layoutTag
 * positions the background bounds and the text origin, and onLayout calls it again so the badge
 * follows the last child after every layout.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public  class TagChildLinearLayout extends LinearLayout {


    public TagChildLinearLayout(Context context) {
        super(context);
        initPaint(context);
    }


    public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public TextPaint textPaint;
    public String tagText; //标签文字
    public Drawable background; //标签背景
    public int verticalPadding; //上下间隔 2
    public int horizontalPadding; //左右间隔
    public int tagHeight; //标签高度
    public int tagWidth; //标签宽度
    public int textX; //文字x坐标
    public int textY; //文字y坐标
    public int textAscent;

    private void initPaint(Context context) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(Util.sp2px(context, 10.0F));
        textPaint.setColor(Color.WHITE);
        background = context.getResources().getDrawable(R.drawable.book_detail_tag_btn_bg);
        verticalPadding = Util.dipToPixel(context, 2);
        horizontalPadding = Util.dipToPixel(context, 5);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        textAscent = (int) Math.abs(fontMetrics.ascent);
        // Badge height is the font's ascent-to-descent span plus padding above and below, which
        // does not depend on the text.
        tagHeight = (int) (fontHeight) + verticalPadding * 2;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (TextUtils.isEmpty(tagText)) //空的
            return;
        // textX stays 0 until layoutTag has run with at least one child, so the badge is skipped
        // before the first positioning.
        if (textX > 0) {
            background.draw(canvas);
            canvas.drawText(tagText, textX, textY, textPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutTag();
    }

    /**
     * 标签右边对齐布局里面最后一个child的right
     */
    private void layoutTag() {
        if (getChildCount() < 1) {
            return;
        }
        View lastView = getChildAt(getChildCount() - 1);
        // The badge's right edge sits 3dp past the child's right edge, and its vertical centre
        // sits on the child's top edge. Example: child right 500, top 100, tagWidth 80, 3dp = 9
        // and tagHeight 40 give bounds 429,80 to 509,120.
        int l = lastView.getRight() - tagWidth + Util.dipToPixel(getContext(), 3);//挤在右上角边缘
        int t = lastView.getTop() - tagHeight / 2;
        int r = l + tagWidth;
        int b = t + tagHeight;

        textX = l + horizontalPadding;
        // Adding the ascent's magnitude turns the top of the text area into the baseline that
        // drawText expects.
        textY = t + verticalPadding + (textAscent);
        background.setBounds(l, t, r, b);
    }

    /**
     * Empty input is ignored, so any earlier text stays. A new width is computed but no redraw is
     * requested here.
     */
    public void setTagText(String tagText) {
        if (TextUtils.isEmpty(tagText)) {
            return;
        }
        this.tagText = tagText;
        tagWidth = (int) textPaint.measureText(tagText) + horizontalPadding * 2;
        layoutTag();
    }

}
