/*
 * Draws a book-store card entirely on a canvas. The card has a book cover on the left. To its
 * right are the title, update count, score and category, a grey content panel with a round avatar,
 * user name, five-star rating and a comment cut to the lines that fit, and an optional update plan
 * at the bottom. bindEntity or the setters store the texts in fields. onDraw then cross-fades the
 * cover and calls drawCard, which builds or reuses a per-book CommonItemBean holding the
 * ellipsized texts and the comment StaticLayout. All positions are pixel offsets derived from the
 * cover rectangle and fixed once in initView.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util2.StoreCaches;
import app.util2.TagCornerRenderer;

import java.lang.reflect.Constructor;
import java.util.Map;

import app.util3.BitmapHelper;
import app.util3.StringUtils;

import app.crypto.LocaleHelper;

public class SingleCommentItemView extends BaseStoreItemView {
    public SingleCommentItemView(Context context) {
        super(context);
        initView();
    }

    public SingleCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Fills the grey panel from the text column to the right edge, starting at contentTop. When an
     * update plan is shown, the panel stops above it: for example, viewHeight 300,
     * updatePlanBottomGap 17 and starSpacing 3 give a bottom of 280. The save/restore pair keeps
     * the clip from limiting later drawing.
     */
    private void drawBackground(Canvas canvas) {
        canvas.save();
        final int clipBottom = StringUtils.isNullText(updatePlan) ? viewHeight : (viewHeight - updatePlanBottomGap - starSpacing);
        clipRect.set(getTextX(), contentTop, viewWidth, clipBottom);
        canvas.clipRect(clipRect);
        canvas.drawColor(Color.parseColor("#FFF5F5F5"));
        canvas.restore();
    }

    private void drawAvatar(Canvas canvas) {
        avatarDrawable.draw(canvas);
    }

    private void drawCategory(Canvas canvas) {
        if (!StringUtils.isNullText(categoryName)) {
            float width = categoryPaint.measureText(categoryName);
            // Right-aligns the category so that it ends where the score text begins.
            float startX = scoreX - width;
            canvas.drawText(categoryName, startX, categoryBaseline, categoryPaint);
        }
    }

    private void drawCommentLayout(Canvas canvas) {
        StaticLayout layout = currentBean.getLayout();
        if (layout != null) {
            canvas.save();
            // The comment starts innerPadding below the avatar and innerPadding inside the panel;
            // restore undoes the translate so later drawing keeps the view origin.
            float translateY = avatarDrawable.getBounds().bottom + innerPadding;
            float translateX = getTextX() + innerPadding;
            canvas.translate(translateX, translateY);
            layout.draw(canvas);
            canvas.restore();
        }
    }
    /**
     * X where every text column starts: the cover's right edge plus textStartGap. The avatar
     * position, the cached textX and all ellipsis widths are measured from this value.
     */
    public int getTextX() {
        return coverRect.right + textStartGap;
    }
    private void drawContents(Canvas canvas) {
        if (!isPressed()) {
            drawBackground(canvas);
        }
        // Avatar, name, stars and comment are drawn after the panel so they sit on top of it.
        drawAvatar(canvas);
        drawUserName(canvas);
        drawRatingStars(canvas);
        drawCommentLayout(canvas);
    }

    public void drawCard(Canvas canvas) {
        // The bean is looked up or built before anything is drawn. If it is null, the card texts
        // are skipped, but the cover and corner tag drawn by onDraw still appear.
        currentBean = getCommentBean(bookId);
        if (currentBean == null) {
            return;
        }
        drawTitle(canvas);
        drawTexts(canvas);
        drawUpdatePlan(canvas);
        drawContents(canvas);
    }

    /**
     * Draws five grey stars, then the same five yellow stars under a clip whose width is the rated
     * share of the row, so a fractional rating shows a partly filled star. The row starts
     * ratingWidth from the right edge, at starsBaseline.
     */
    private void drawRatingStars(Canvas canvas) {
        canvas.save();
        float top = starsBaseline;
        float left = viewWidth - ratingWidth;
        canvas.translate(left, top);
        // This inner save/restore rewinds the translations of the grey loop so the yellow row
        // starts at the same x.
        canvas.save();
        for (int i = 0; i < 5; i++) {
            emptyStarDrawable.draw(canvas);
            canvas.translate(starSize + starSpacing, 0);
        }
        canvas.restore();
        canvas.save();
        // Clip width is the full row times ratingNum/5. For example, starSize 12 px, starSpacing 3
        // px and the default 2.5 give 15*5*0.5 = 37.5 px, which is two and a half yellow stars. A
        // rating of 0 shows none and 5 or more shows all.
        float width = (starSize + starSpacing) * 5 * (ratingNum / 5);
        canvas.clipRect(0, 0, width, getHeight());
        for (int i = 0; i < 5; i++) {
            fullStarDrawable.draw(canvas);
            canvas.translate(starSize + starSpacing, 0);
        }
        canvas.restore();
        canvas.restore();
    }

    /**
     * Returns the per-book bean from the shared StoreCaches map and builds it on a miss. On a
     * build, title and user name are ellipsized to their columns, and the comment is laid out into
     * at most as many lines as fit under the avatar. The bean is cached under bookId, so later
     * text or size changes for that id reuse the first result. Its widths come from viewWidth and
     * viewHeight at build time.
     */
    public CommonItemBean getCommentBean(String bookId) {
        Map<String, CommonItemBean> commonItemCache = StoreCaches.commonItemCache;
        CommonItemBean bean = commonItemCache.get(bookId);
        if (bean == null) {
            bean = new CommonItemBean();
            final int textX = getTextX();
            bean.setTextX(textX);
            // The clamp to 1 keeps the width positive when the view is not yet measured and
            // viewWidth is 0.
            int lineMaxWidth = Math.max(viewWidth - textX, 1);
            if (!StringUtils.isNullText(bookName)) {
                // The title leaves a third of ellipsizeGap as margin: with a 200 px column and a 9
                // px gap, it is cut to 197 px.
                float maxWidth = lineMaxWidth - ellipsizeGap / 3f;
                TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
                CharSequence bookEllipsize = TextUtils.ellipsize(bookName, titlePaint, maxWidth, ellipsize);
                bean.setBookNameEllipsize(bookEllipsize.toString());
            }
            if (!StringUtils.isNullText(userName)) {
                // The user name sits right of the avatar and must stop before the star row, so the
                // avatar, gap, star spacing and rating width are all taken from the column.
                float textLineMaxWidth = viewWidth - getTextX() - avatarSize - ellipsizeGap - starSpacing - ratingWidth;
                TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
                CharSequence ellipsize2 = TextUtils.ellipsize(userName, userNamePaint, textLineMaxWidth, ellipsize);
                bean.setUserNameEllipsize(ellipsize2.toString());
            }
            StaticLayout layout = null;
            // ellipsizedWidth, passed to the pre-M constructor and used by the fallback, is one
            // comment text size narrower than the line width.
            int spaceWidth = (int) updateCountPaint.getTextSize();
            // innerPadding is removed from both sides; the shift by one doubles it.
            int textLineMaxWidth = Math.max(lineMaxWidth - (innerPadding << 1), 1);
            int ellipsizedWidth = Math.max(textLineMaxWidth - spaceWidth, 1);
            // Counts the comment lines that fit below the avatar. For example, viewHeight 300, an
            // avatar bottom of 85 and lineHeight 18 give 215/18 = 11 lines. With an update plan
            // and a 17 px gap, 198/18 also gives 11. At least one line is always kept.
            int lineCount = StringUtils.isNullText(updatePlan) ? (viewHeight - avatarDrawable.getBounds().bottom) / lineHeight : (viewHeight - avatarDrawable.getBounds().bottom - updatePlanBottomGap) / lineHeight;
            if (lineCount < 1) {
                lineCount = 1;
            }
            try {
                // API 23 and above use StaticLayout.Builder, which honours maxLines with an end
                // ellipsis. Across all three paths, 1.5f is the spacing multiplier with no added
                // spacing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StaticLayout.Builder builder = StaticLayout.Builder.obtain(commentText, 0, commentText.length(), updateCountPaint, textLineMaxWidth);
                    builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                    builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR);
                    builder.setLineSpacing(0.0F, 1.5f);
                    builder.setIncludePad(true);
                    builder.setEllipsize(TextUtils.TruncateAt.END);
                    builder.setMaxLines(lineCount);
                    layout = builder.build();
                } else if (Build.VERSION.SDK_INT >= 18) {
                    // older releases only expose maxLines through the hidden constructor
                    Constructor<StaticLayout> constructor = StaticLayout.class.getConstructor(CharSequence.class, int.class, int.class, TextPaint.class, int.class, Class.forName("android.text.Layout$Alignment"), TextDirectionHeuristic.class, float.class, float.class, boolean.class, Class.forName("android.text.TextUtils$TruncateAt"), int.class, int.class);
                    layout = constructor.newInstance(commentText, 0, commentText.length(), updateCountPaint, textLineMaxWidth, Layout.Alignment.ALIGN_NORMAL, TextDirectionHeuristics.FIRSTSTRONG_LTR, 1.5f, 0f, true, TextUtils.TruncateAt.END, ellipsizedWidth, lineCount);
                    // If the constructor produced more lines than allowed, control moves to the
                    // manual truncation below.
                    if (layout.getLineCount() > lineCount) {
                        throw new Exception();
                    }
                } else {
                    // Below API 18, control goes straight to the fallback.
                    throw new Exception();
                }
            } catch (Exception e) {
                // The fallback removes newlines, then ellipsizes the whole comment to the total
                // width of all allowed lines (for example, 11 lines of 150 px give 1650 px) before
                // wrapping it with a plain StaticLayout. Kept newlines would force extra breaks
                // that the width-based cut does not count.
                commentText = commentText.replaceAll("\n", "");
                int width = ellipsizedWidth * lineCount;
                TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
                CharSequence text = TextUtils.ellipsize(commentText, updateCountPaint, width, ellipsize);
                String textStr = text.toString();
                final int lineMaxWidth2 = Math.max(textLineMaxWidth, 1);
                layout = new StaticLayout(textStr, updateCountPaint, lineMaxWidth2, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0f, false);
                e.printStackTrace();
            }
            bean.setLayout(layout);
            commonItemCache.put(bookId, bean);
        }
        return bean;
    }

    private void drawScore(Canvas canvas) {
        // The score was rounded to one decimal in setScore, so 4.26 prints as 4.3.
        String scoreStr = "" + score;
        final float curScoreWidth = scorePaint.measureText(scoreStr);
        // Right-aligns the score at the view edge and records its left edge for drawCategory.
        scoreX = viewWidth - curScoreWidth;
        canvas.drawText(scoreStr, scoreX, categoryBaseline, scorePaint);
    }

    private void drawTexts(Canvas canvas) {
        // drawScore must run before drawCategory, because the category is positioned from scoreX
        // set in this frame.
        drawUpdateCount(canvas);
        drawScore(canvas);
        drawCategory(canvas);
    }

    private void drawTitle(Canvas canvas) {
        // Uses the ellipsized copy from the bean rather than bookName, so the title fits its
        // column.
        String bookEllipsize = currentBean.getBookNameEllipsize();
        if (!StringUtils.isNullText(bookEllipsize)) {
            int textX = getTextX();
            canvas.drawText(bookEllipsize, textX, titleBaseline, titlePaint);
        }
    }

    private void drawUpdateCount(Canvas canvas) {
        if (!StringUtils.isNullText(updateCount)) {
            int textX = getTextX();
            // The update count shares categoryBaseline with score and category but starts at the
            // left of the text column.
            canvas.drawText(updateCount, textX, categoryBaseline, categoryPaint);
        }
    }

    private void drawUpdatePlan(Canvas canvas) {
        if (!StringUtils.isNullText(updatePlan)) {
            // The baseline is placed so the font descent ends exactly at viewHeight, which keeps
            // descenders inside the view.
            float baseline = viewHeight - Math.abs(updatePlanPaint.descent());
            int textX = getTextX();
            canvas.drawText(updatePlan, textX, baseline, updatePlanPaint);
        }
    }

    private void drawUserName(Canvas canvas) {
        String userNameEllipsize = currentBean.getUserNameEllipsize();
        if (!StringUtils.isNullText(userNameEllipsize)) {
            // The name starts innerPadding right of the avatar; userNameBaseline centres its
            // ascent on the avatar height.
            float textX = avatarDrawable.getBounds().right + innerPadding;
            canvas.drawText(userNameEllipsize, textX, userNameBaseline, userNamePaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layering order: cover first, then card texts and panel, then the corner tag over the
        // cover.
        super.onDraw(canvas);
        drawCoverAnimation(canvas);
        drawCard(canvas);
        TagCornerRenderer.drawTag(canvas, coverRect, cornerType);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        // Height is forced to the cover height plus vertical padding, whatever the parent asks.
        // The viewWidth and viewHeight read back here feed all later layout maths.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(coverRect.height() + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        setMeasuredDimension(width, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setAvatarBitmap(Bitmap bitmap) {
        // A new drawable starts with empty bounds, so the avatar position is applied again before
        // redrawing.
        avatarDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        updateAvatarBounds();
        invalidate();
    }

    /**
     * Author becomes the user name and description the comment text. Resetting the animation and
     * dropping coverDrawable leaves only the default cover until a new cover is set.
     */
    public void setBookBeanAndDefaultCover(BookItemBean bookItemBean) {
        if (bookItemBean == null) {
            return;
        }
        cartoon = bookItemBean.isCartoon();
        if (defaultCoverDrawable != null) {
            defaultCoverDrawable.setCornerRadius(cartoon ? coverCornerRadius : 0.0F);
        }
        setBookID("" + bookItemBean.getBookId());
        setUserNameText(bookItemBean.getAuthor());
        setBookNameText(bookItemBean.getBookName());
        setCommentText(bookItemBean.getDescription());
        resetAnimation();
        coverDrawable = null;
        invalidate();
    }

    public void setBookCoverImage(Bitmap bitmap) {
        resetAnimation();
        // Same steps as setCover: the new cover fades in over the default cover.
        coverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        coverDrawable.setCornerRadius(cartoon ? coverCornerRadius : 0.0F);
        startAnimation();
        invalidate();
    }

    public void setBookID(String id) {
        this.bookId = id;
    }

    /**
     * set the book name text
     *
     * @param name
     */
    public void setBookNameText(String name) {
        this.bookName = name;
    }

    /**
     * Applies the rounded or square radius to whichever cover drawables already exist.
     */
    public void setCartoon(boolean cartoon) {
        this.cartoon = cartoon;
        if (defaultCoverDrawable != null) {
            defaultCoverDrawable.setCornerRadius(cartoon ? coverCornerRadius : 0.0F);
        }
        if (coverDrawable != null) {
            coverDrawable.setCornerRadius(cartoon ? coverCornerRadius : 0.0F);
        }
    }

    /**
     * set the category name text
     *
     * @param name
     */
    public void setCategoryName(String name) {
        this.categoryName = name;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }

    @Override
    public void setCover(Bitmap bitmap) {
        resetAnimation();
        // The fade is reset and started again so the new cover fades in over the default cover, as
        // computed in drawCoverAnimation.
        coverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        coverDrawable.setCornerRadius(cartoon ? coverCornerRadius : 0.0F);
        startAnimation();
        invalidate();
    }

    @Override
    public void setCoverNoAnimation(Bitmap bitmap) {
        resetAnimation();
        // A time of 1 makes drawCoverAnimation draw the cover at alpha 255 and skip the default
        // cover.
        mInterpolatedTime = 1.0f;
        coverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        coverDrawable.setCornerRadius(cartoon ? coverCornerRadius : 0.0F);
        invalidate();
    }

    public void setRatingNum(float ratingNum) {
        // Read on a 0 to 5 scale by drawRatingStars.
        this.ratingNum = ratingNum;
    }

    /**
     * set score text
     *
     * @param score
     */
    public void setScore(float score) {
        // Rounds to one decimal: 3.75 becomes round(37.5) = 38, which is 3.8.
        this.score = Math.round(score * 10) / 10f;
    }

    /**
     * set the update count text
     *
     * @param updateCount
     */
    public void setUpdateCountText(String updateCount) {
        this.updateCount = updateCount;
    }

    /**
     * set update plan text
     *
     * @param updatePlan
     */
    public void setUpdatePlanText(String updatePlan) {
        this.updatePlan = updatePlan;
    }

    public void setUserNameText(String userName) {
        this.userName = userName;
    }

    private void updateAvatarBounds() {
        // Makes the avatar circular and places it at the top-left of the grey panel, inset by
        // innerPadding from the text column and from contentTopOffset. Because it uses getTextX,
        // coverRect must exist first.
        avatarDrawable.setCircular(true);
        final int left = getTextX() + innerPadding;
        final int top = contentTopOffset + innerPadding;
        final int right = left + avatarSize;
        final int bottom = top + avatarSize;
        avatarDrawable.setBounds(left, top, right, bottom);
    }

    public void initAvatar() {
        // initView derives userNameBaseline and starsBaseline from the bounds set here.
        Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_profile_default_avatar);
        avatarDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        updateAvatarBounds();
    }

    private void initAvatarRect() {
        // A 35 dp square at the cover's top-left corner, shifted 2 dp up and left.
        avatarRect.top = coverRect.top;
        avatarRect.left = coverRect.left;
        avatarRect.right = avatarRect.left + Util.dipToPixel(getContext(), 35);
        avatarRect.bottom = avatarRect.top + Util.dipToPixel(getContext(), 35);
        avatarRect.offset(-Util.dipToPixel(getContext(), 2.0F), -Util.dipToPixel(getContext(), 2.0F));
    }

    private void initCoverRect() {
        defaultCoverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover));
        coverRect = new Rect();
        coverRect.top = getPaddingTop();
        coverRect.left = getPaddingLeft();
        // Width comes from the shared grid item width, and height keeps a 3:4 ratio: 90 px wide
        // gives 120 px tall. This height also fixes the view height in onMeasure.
        coverRect.right = coverRect.left + StoreFlexGridView.itemWidth;
        coverRect.bottom = coverRect.top + coverRect.width() * 4 / 3;
    }

    private void initPaints() {
        titlePaint = createPaint("#FF222222", 18);
        int defaultTextSize;
        String lang = LocaleHelper.getAppLanguage();
        // App languages tagged with an "en-" prefix use 11 sp for category and update plan text;
        // all others use 14 sp.
        if (lang != null && lang.startsWith("en-")) {
            defaultTextSize = 11;
        } else {
            defaultTextSize = 14;
        }
        categoryPaint = createPaint("#FFBBBBBB", defaultTextSize);
        scorePaint = createPaint("#59FF6856", sScoreTextSize);
        userNamePaint = createPaint("#FF222222", 12);
        updateCountPaint = createPaint("#FF999999", 12);
        updatePlanPaint = createPaint("#FFBBBBBB", defaultTextSize);
    }


    /**
     * Sizes are in sp, converted with Util.sp2px, and every paint uses numberTypeface from the
     * static block.
     */
    private TextPaint createPaint(String color, int size) {
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor(color));
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), size));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(numberTypeface);
        return textPaint;
    }

    private void loadStarDrawables() {
        fullStarDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_rating_yellow);
        // Both star drawables get square bounds of starSize, but never smaller than 24 px.
        int size = starSize;
        if (size < 24) {
            size = 24;
        }
        if (fullStarDrawable != null) {
            fullStarDrawable.setBounds(0, 0, size, size);
        }

        emptyStarDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_rating_gray);
        if (emptyStarDrawable != null) {
            emptyStarDrawable.setBounds(0, 0, size, size);
        }
    }

    private void initView() {
        // The order matters. Paints come before baselines, the cover rect before the avatar (whose
        // x derives from getTextX), and the avatar before the baselines that use its top.
        contentTop = contentTopOffset;
        clipRect = new Rect();
        initPaints();
        initCoverRect();
        initAvatar();
        // calc baseline y
        titleBaseline = titleTopPadding + Math.abs(titlePaint.ascent());
        categoryBaseline = categoryTopOffset + Math.abs(categoryPaint.ascent());
        float ascent = Math.abs(userNamePaint.ascent());
        userNamePaint.getFontMetrics();
        // The name baseline is the avatar top plus the ascent plus half the leftover height, which
        // centres the ascent. For example, avatarSize 18 and ascent 12 give top + 12 + 3.
        userNameBaseline = avatarDrawable.getBounds().top + ascent + ((avatarSize - ascent) / 2f);
        // Stars are centred vertically against the avatar, (avatarSize - starSize)/2 below its
        // top.
        starsBaseline = avatarDrawable.getBounds().top + ((avatarSize - starSize) / 2f);

        initAvatarRect();
        loadStarDrawables();

        // Cover position and width are stored as view tags under the book_detail ids.
        setTag(R.id.book_detail_tag_offset_left, coverRect.left);
        setTag(R.id.book_detail_tag_offset_top, coverRect.top);
        setTag(R.id.book_detail_tag_width, coverRect.width());
    }

    @Override
    public void clearCover() {
        // Drops the cover so the default cover is drawn; this method does not call invalidate.
        resetAnimation();
        coverDrawable = null;
    }


    /**
     * Cross-fades from the default cover to the loaded one using mInterpolatedTime t. The cover is
     * drawn at alpha t*255 and the default at (1-t)*255, so t 0.4 gives 102 and 153. Once the
     * animation is absent or has ended, t is forced to 1 and only the cover is drawn. A missing or
     * recycled cover bitmap is not drawn.
     */
    public void drawCoverAnimation(Canvas canvas) {
        boolean readyDrawCover = false;
        boolean animationStarted = mCoverAnimation != null;
        if (animationStarted) {
            // The running animation receives this view on each draw, before the alphas are
            // computed.
            mCoverAnimation.onCallDraw(this);
        }
        // a loaded cover is shown fully unless its fade-in animation is still running
        if (coverDrawable != null) {
            boolean isDrawableLoaded = mCoverAnimation == null || mCoverAnimation.hasEnded();
            mInterpolatedTime = isDrawableLoaded ? 1f : mInterpolatedTime;
            readyDrawCover = true;
        }

        if (mInterpolatedTime > 0) {
            if (readyDrawCover && coverDrawable != null && coverDrawable.getBitmap() != null && !coverDrawable.getBitmap().isRecycled()) {
                coverDrawable.setAlpha((int) (mInterpolatedTime * 255));
                coverDrawable.setBounds(coverRect);
                coverDrawable.draw(canvas);
            }
        }
        // The default cover is drawn only while the fade is incomplete.
        if (mInterpolatedTime < 1) {
            defaultCoverDrawable.setAlpha((int) ((1 - mInterpolatedTime) * 255));
            defaultCoverDrawable.setBounds(coverRect);
            defaultCoverDrawable.draw(canvas);
        }
    }

    /**
     * Binds a store entity. The ext author becomes the user name and the ext description becomes
     * the comment text; both are null, and the corner type 0, when ext is missing. The cover uses
     * the cartoon URL when ext has one, otherwise the entity image.
     */
    public void bindEntity(final SingleBookEntity entity) {
        String bookId = entity.getValue();
        String userName = entity.getExt() != null ? entity.getExt().getAuthor() : null;
        String title = entity.getText();
        String categoryStr = entity.getExt() != null ? entity.getExt().getDescription() : null;
        int cornerType = entity.getExt() != null ? entity.getExt().getCornerType() : 0;
        // show cover
        String url = entity.getImage();
        final BookExt ext = entity.getExt();
        if (ext != null && !TextUtils.isEmpty(ext.getCartoonUrl())) {
            url = ext.getCartoonUrl();
        }
        setBookID(bookId);
        setUserNameText(userName);
        setBookNameText(title);
        setCommentText(categoryStr);
        setCornerType(cornerType);
        // The same file name is used for the cached lookup and for the load request.
        String fileName = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(fileName);
        // The requested URL is kept as a tag so that a late response can be matched against the
        // view's current binding.
        setTag(R.id.store_volley_image_tag, url);
        if (bitmap != null && !bitmap.isRecycled()) {
            // A bitmap already cached is shown at once without fading.
            setCoverNoAnimation(bitmap);
        } else {
            clearCover();
            VolleyLoader.getInstance().get(url, fileName, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // The bitmap is applied only if this view is still bound to the requested URL;
                    // a reused view now showing another book keeps its own cover.
                    String icon = (String) getTag(R.id.store_volley_image_tag);
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap) && icon != null && icon.equals(response.getRequestUrl())) {
                        setCover(response.getBitmap());
                    }
                }
            });
        }
    }

    public RoundedBitmapDrawable defaultCoverDrawable;
    public Rect coverRect;
    public RoundedBitmapDrawable coverDrawable;
    public int cornerType;
    /**
     * Selects rounded corners (coverCornerRadius) or square corners for both cover drawables.
     */
    public boolean cartoon;
    public String bookId;
    public TextPaint titlePaint;
    public TextPaint categoryPaint;
    public TextPaint scorePaint;
    public TextPaint userNamePaint;
    public TextPaint updateCountPaint;
    public TextPaint updatePlanPaint;

    public String bookName;
    public String categoryName;
    public String commentText;
    /**
     * Top of the grey panel, set once from contentTopOffset.
     */
    public int contentTop;
    public int viewWidth;
    public int viewHeight;
    public Rect clipRect;
    public float titleBaseline;
    public float categoryBaseline;
    public float score;
    /**
     * Left edge of the score text, rewritten by each drawScore and read by drawCategory.
     */
    public float scoreX;
    public Rect avatarRect = new Rect();
    public RoundedBitmapDrawable avatarDrawable;
    /**
     * Rating on a 0 to 5 scale; the default fills half the star row.
     */
    public float ratingNum = 2.5f;
    public String userName;
    public float userNameBaseline;
    public float starsBaseline;
    public String updateCount;
    public String updatePlan;
    /**
     * Bean for the current bookId, fetched again at the start of each drawCard.
     */
    public CommonItemBean currentBean;

    /**
     * These pixel sizes are converted from dp once, when the class loads, using the application
     * context.
     */
    public static final int textStartGap = Util.dipToPixel(APP.getAppContext(), 15);
    public static final int titleTopPadding = Util.dipToPixel(APP.getAppContext(), 6);
    public static final int categoryTopOffset = Util.dipToPixel(APP.getAppContext(), 32);
    public static final int contentTopOffset = Util.dipToPixel(APP.getAppContext(), 55);
    public static final int innerPadding = Util.dipToPixel(APP.getAppContext(), 6);
    public static final int updatePlanBottomGap = Util.dipToPixel(APP.getAppContext(), 17);
    public static final int lineHeight = Util.dipToPixel(APP.getAppContext(), 18);
    public static final int ellipsizeGap = Util.dipToPixel(APP.getAppContext(), 9);
    public static final int avatarSize = Util.dipToPixel(APP.getAppContext(), 18);
    /** Cartoon covers get rounded corners; book covers stay square. */
    public static final float coverCornerRadius = Util.dipToPixel(APP.getAppContext(), 4);
    /**
     * In sp, converted by createPaint like the other text sizes.
     */
    private static final int sScoreTextSize = 14;
    public static final Typeface numberTypeface;
    static {
        // Every TextPaint uses this asset font, and loading it here needs the application instance
        // to exist before the class is first used.
        AssetManager assets = IreaderApplication.getInstance().getAssets();
        numberTypeface = Typeface.createFromAsset(assets, "CherryDin.OTF");
    }

    /**
     * Width reserved at the right edge for the five-star row.
     */
    public static final int ratingWidth = Util.dipToPixel(APP.getAppContext(), 80);
    public static final int starSize = Util.dipToPixel(APP.getAppContext(), 12);
    public static final int starSpacing = Util.dipToPixel(APP.getAppContext(), 3);
    public Drawable fullStarDrawable;
    public Drawable emptyStarDrawable;
}
