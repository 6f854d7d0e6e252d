/*
 * Shows a book cover inside a frame of four stretched shadow bitmaps and fades from a bundled
 * default cover to a supplied bitmap. onMeasure takes the cover size from exact layout params, or
 * 123x164 dp otherwise, adds padding for the shadows, and fills the shadow and cover rectangles
 * that onDraw paints. setBitmap starts CoverFadeAnimation, which writes its interpolated time into
 * animationProgress over 500 ms and invalidates on each step. setBitmapNoAnim jumps the progress
 * to 1, and resetCover returns it to 0 with no cover.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util2.TagCornerRenderer;

public class ShadowBookCoverImageView extends View {
    public CoverFadeAnimation fadeAnimation;

    public Bitmap shadowLeft;
    public Bitmap shadowRight;
    public Bitmap shadowBottom;
    public Bitmap shadowTop;

    public BitmapDrawable defaultCover;
    public BitmapDrawable coverDrawable;
    /**
     * Fade progress from 0 to 1: at 0 only the default cover is visible, at 1 only the loaded
     * cover.
     */
    public float animationProgress;
    /**
     * Filled in lazily by onDraw from the view size while still zero.
     */
    public int coverHeight;
    public int coverWidth;

    /**
     * These paddings are also the thickness of the shadow strips around the cover.
     */
    public final int sidePadding = Util.dipToPixel(getContext(), 4);
    public final int topPadding = Util.dipToPixel(getContext(), 2.5f);
    public final int bottomPadding = Util.dipToPixel(getContext(), 6);
    /**
     * Cover size used when the layout params give no positive width or height.
     */
    public final int defaultWidth = Util.dipToPixel(getContext(), 123);
    public final int defaultHeight = Util.dipToPixel(getContext(), 164);

    public Rect leftShadowRect = new Rect();
    public Rect rightShadowRect = new Rect();
    public Rect topShadowRect = new Rect();
    public Rect bottomShadowRect = new Rect();
    public Rect coverRect = new Rect();
    /**
     * -1 means no corner tag is drawn.
     */
    public int cornerType = -1;

    public ShadowBookCoverImageView(Context context) {
        super(context);
        initShadows();
    }

    public ShadowBookCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadows();
    }

    public ShadowBookCoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initShadows();
    }

    /**
     * Each instance decodes its own copy of the default cover and shadow bitmaps.
     */
    private void initShadows() {
        defaultCover = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.book_detail_def_cover));
        fadeAnimation = new CoverFadeAnimation();
        shadowLeft = BitmapFactory.decodeResource(getResources(), R.drawable.book_shadow_left);
        shadowRight = BitmapFactory.decodeResource(getResources(), R.drawable.book_shadow_right);
        shadowTop = BitmapFactory.decodeResource(getResources(), R.drawable.book_shadow_top);
        shadowBottom = BitmapFactory.decodeResource(getResources(), R.drawable.book_shadow_bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (coverWidth == 0) {
            coverWidth = getWidth() - 2 * sidePadding;
        }
        if (coverHeight == 0) {
            coverHeight = getHeight() - topPadding - bottomPadding;
        }

        canvas.drawBitmap(shadowLeft, null, leftShadowRect, null);
        canvas.drawBitmap(shadowRight, null, rightShadowRect, null);
        canvas.drawBitmap(shadowTop, null, topShadowRect, null);
        canvas.drawBitmap(shadowBottom, null, bottomShadowRect, null);

        // Example: progress 0.4 draws the default at alpha (int)(255*0.6) = 153 and the cover at
        // (int)(255*0.4) = 102.
        if (animationProgress <= 1.0f) {
            defaultCover.setAlpha((int) (255 * (1 - animationProgress)));
            defaultCover.setBounds(sidePadding, topPadding, getWidth() - sidePadding, getHeight() - bottomPadding);
            defaultCover.draw(canvas);
        }

        if (animationProgress > 0) {
            if (coverDrawable != null && !coverDrawable.getBitmap().isRecycled()) {
                coverDrawable.setAlpha((int) (255 * animationProgress));
                coverDrawable.setBounds(coverRect);
                coverDrawable.draw(canvas);
            }
        }

        // In the layout editor preview the default cover is painted over the cover area.
        if (isInEditMode()) {
            defaultCover.setBounds(coverRect);
            defaultCover.draw(canvas);
        }
        if (cornerType != -1) {
            TagCornerRenderer.drawTag(canvas, coverRect, cornerType);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a positive lp value (an exact size) takes the spec size; MATCH_PARENT, WRAP_CONTENT
        // and 0 use the defaults. The chosen size is the cover size, so the view grows by the
        // paddings. Example: width 200 gives a measured width of 200 + 2*sidePadding.
        int bookWidth = defaultWidth;
        int bookHeight = defaultHeight;
        ViewGroup.LayoutParams lp = getLayoutParams();

        // 宽高为具体数值时，用MeasureSpec里面的值
        if (lp != null) {
            if (lp.width > 0) {
                bookWidth = MeasureSpec.getSize(widthMeasureSpec);
            }

            if (lp.height > 0) {
                bookHeight = MeasureSpec.getSize(heightMeasureSpec);
            }
        }

        int width = bookWidth + 2 * sidePadding;
        int height = bookHeight + topPadding + bottomPadding;

        leftShadowRect.set(0, 0, sidePadding, height);
        rightShadowRect.set(bookWidth + sidePadding, 0, width, height);
        topShadowRect.set(sidePadding, 0, bookWidth + sidePadding, topPadding);
        bottomShadowRect.set(sidePadding, height - bottomPadding, bookWidth + sidePadding, height);
        coverRect.set(sidePadding, topPadding, bookWidth + sidePadding, height - bottomPadding);

        setMeasuredDimension(width, height);
    }

    /**
     * The fade's progress starts from whatever the animation reports, so the default cover shows
     * until the first transformation runs.
     */
    public void setBitmap(Bitmap bitmap) {
        coverDrawable = new BitmapDrawable(getResources(), bitmap);
        startAnimation(fadeAnimation);
        invalidate();
    }

    public void setBitmapNoAnim(Bitmap bitmap) {
        // Shows the cover at full alpha at once. onDraw still draws the default cover at progress
        // 1, but with alpha 0.
        animationProgress = 1.0f;
        coverDrawable = new BitmapDrawable(getResources(), bitmap);
        defaultCover.setAlpha(0);
        invalidate();
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
        invalidate();
    }

    public static float setAnimationProgress(ShadowBookCoverImageView imaegView, float progress) {
        imaegView.animationProgress = progress;
        return progress;
    }

    public class CoverFadeAnimation extends Animation {

        /**
         * Called by the framework on each animation frame with the interpolated time, 0 to 1,
         * which becomes animationProgress.
         */
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            ShadowBookCoverImageView.setAnimationProgress(ShadowBookCoverImageView.this, interpolatedTime);
            ShadowBookCoverImageView.this.invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The 500 ms duration is applied in initialize, which runs each time the animation
            // starts.
            setDuration(500);
        }
    }

    /**
     * Clears the cover and stops any fade, so the next draw shows only the default cover.
     */
    public void resetCover() {
        animationProgress = 0;
        coverDrawable = null;
        clearAnimation();
        invalidate();
    }
}
