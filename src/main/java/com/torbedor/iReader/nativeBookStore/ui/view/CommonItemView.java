package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;

/**
 * A store row for one book, drawn by hand: the cover on the left (when shown), and beside it the
 * name, the author, a few lines of the description and the score or the readers ("hot") count.
 * The texts: highlightPanel = name, bookView = author, selectionPanel = description, adPanel = the
 * book's id (the key of its laid-out texts); optionsPanel paints the name, keyListener the rest.
 */
public class CommonItemView extends BaseStoreItemView {
    public String highlightPanel = "";
    public String bookView = "";
    public String selectionPanel = "";
    public String adPanel = "";
    public final TextPaint optionsPanel = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint keyListener = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint scorePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public boolean isShowCover = true;
    public boolean cartoon;
    public boolean showHot;
    public String hotCount;
    public float ratingNum;
    public int cornerType;
    public BitmapDrawable cover;
    public final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect coverRect = new Rect();
    private CommonItemBean itemBean;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        optionsPanel.setTextSize(dp(15));
        optionsPanel.setColor(0xFF222222);
        optionsPanel.setFakeBoldText(true);
        keyListener.setTextSize(dp(12));
        keyListener.setColor(0xFF999999);
        scorePaint.setTextSize(dp(12));
        scorePaint.setColor(0xFFFF8A00);
        coverPaint.setColor(0xFFEDEDED);
    }

    /** Shows the entity's book: name, author, description, score, corner. */
    public void bindBook(SingleBookEntity entity) {
        setBookID(entity.getValue());
        setBookNameText(entity.getText());
        if (entity.getExt() != null) {
            setAuthorNameText(entity.getExt().getAuthor());
            setBookDescriptionText(entity.getExt().getDescription());
            setHotCount(entity.getExt().getPopularCount());
            setCornerType(entity.getExt().getCornerType());
        } else {
            setAuthorNameText(null);
            setBookDescriptionText(null);
            setHotCount(null);
            setCornerType(0);
        }
        setRatingNum(entity.getScore());
    }

    /** Laid-out texts shared by the rows of one list, by book id, so a recycled row need not measure again. */
    public java.util.Map<String, CommonItemBean> commonItemBeanMap;

    public void setCommonItemBeanMap(java.util.Map<String, CommonItemBean> commonItemBeanMap) {
        this.commonItemBeanMap = commonItemBeanMap;
    }

    /** Shows the list book and the empty cover until its picture arrives. */
    public void setBookBeanAndDefaultCover(BookItemBean bean) {
        setBookID(bean.getBookId());
        setBookNameText(bean.getBookName());
        setAuthorNameText(bean.getAuthor());
        setBookDescriptionText(bean.getDescription());
        setHotCount(bean.getPopularCount());
        setShowHot(bean.getShowPopularCount() == 1);
        setCartoon(bean.isCartoon());
        clearCover();
    }

    public void setBookCoverImage(Bitmap bitmap) {
        setCover(bitmap);
    }

    public String getBookID() {
        return adPanel;
    }

    public void setBookID(String id) {
        adPanel = id == null ? "" : id;
        changed();
    }

    public String getBookNameText() {
        return highlightPanel;
    }

    public void setBookNameText(String name) {
        highlightPanel = name == null ? "" : name;
        changed();
    }

    public void setAuthorNameText(String author) {
        bookView = author == null ? "" : author;
        changed();
    }

    public void setBookDescriptionText(String description) {
        selectionPanel = description == null ? "" : description;
        changed();
    }

    public void setIsShowCover(boolean show) {
        isShowCover = show;
        changed();
    }

    public void setCartoon(boolean cartoon) {
        this.cartoon = cartoon;
        invalidate();
    }

    public void setRatingNum(float rating) {
        ratingNum = rating;
        invalidate();
    }

    public void setShowHot(boolean show) {
        showHot = show;
        invalidate();
    }

    public void setHotCount(String count) {
        hotCount = count;
        invalidate();
    }

    public void setCornerType(int type) {
        cornerType = type;
        invalidate();
    }

    @Override
    public void setCover(Bitmap bitmap) {
        cover = newCover(bitmap, true);
    }

    @Override
    public void setCoverNoAnimation(Bitmap bitmap) {
        cover = newCover(bitmap, false);
    }

    @Override
    public void clearCover() {
        cover = null;
        super.clearCover();
    }

    public void resetCover() {
        clearCover();
    }

    private void changed() {
        itemBean = null;
        invalidate();
    }

    public int getCoverWidth() {
        return isShowCover ? dp(72) : 0;
    }

    public int getTextX() {
        return getPaddingLeft() + (isShowCover ? getCoverWidth() + dp(12) : 0);
    }

    public int getBookNameY() {
        return getPaddingTop() + dp(18);
    }

    public int getAutherY() {
        return getBookNameY() + dp(20);
    }

    /** Lines of the description. */
    public int getLineCount() {
        return 2;
    }

    /** The name and author cut to the row's width and the description laid out in getLineCount lines. */
    public CommonItemBean createItemBean(String bookId) {
        if (itemBean != null) {
            return itemBean;
        }
        if (commonItemBeanMap != null && commonItemBeanMap.get(bookId) != null) {
            itemBean = commonItemBeanMap.get(bookId);
            return itemBean;
        }
        CommonItemBean bean = new CommonItemBean();
        int x = getTextX();
        int width = Math.max(1, getWidth() - x - getPaddingRight());
        bean.setTextX(x);
        bean.setBookNameEllipsize(TextUtils.ellipsize(highlightPanel, optionsPanel, width, TextUtils.TruncateAt.END).toString());
        bean.setAuthorEllipsize(TextUtils.ellipsize(bookView, keyListener, width, TextUtils.TruncateAt.END).toString());
        bean.setLayout(StaticLayout.Builder.obtain(selectionPanel, 0, selectionPanel.length(), keyListener, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setMaxLines(getLineCount())
                .setEllipsize(TextUtils.TruncateAt.END)
                .build());
        itemBean = bean;
        if (commonItemBeanMap != null) {
            commonItemBeanMap.put(bookId, bean);
        }
        return bean;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemBean = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + getPaddingBottom() + Math.max(isShowCover ? dp(96) : 0, dp(96));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The cover (fading in over its grey place). */
    public void drawBackground(Canvas canvas) {
        if (!isShowCover) {
            return;
        }
        coverRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + getCoverWidth(), getPaddingTop() + dp(96));
        drawFadingCover(canvas, cover, coverRect, coverPaint);
    }

    /** The score, or the readers count when the hot count is shown. */
    public void drawForeground(Canvas canvas) {
        int x = getTextX();
        int y = getHeight() - getPaddingBottom() - dp(6);
        if (showHot && !TextUtils.isEmpty(hotCount)) {
            canvas.drawText(hotCount, x, y, scorePaint);
        } else if (ratingNum > 0) {
            canvas.drawText(String.format(java.util.Locale.ROOT, "%.1f", ratingNum), x, y, scorePaint);
        }
    }

    /** Draws the row: cover, name, author, description, score. */
    public void setViewDraw(Canvas canvas) {
        drawBackground(canvas);
        if (!(TextUtils.isEmpty(highlightPanel) && TextUtils.isEmpty(bookView) && TextUtils.isEmpty(selectionPanel))) {
            CommonItemBean bean = createItemBean(adPanel);
            canvas.drawText(bean.getBookNameEllipsize(), bean.getTextX(), getBookNameY(), optionsPanel);
            canvas.drawText(bean.getAuthorEllipsize(), bean.getTextX(), getAutherY(), keyListener);
            canvas.save();
            canvas.translate(bean.getTextX(), getAutherY() + dp(10));
            bean.getLayout().draw(canvas);
            canvas.restore();
        }
        drawForeground(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setViewDraw(canvas);
    }
}
