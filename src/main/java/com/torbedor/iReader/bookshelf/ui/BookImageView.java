/*
 * Draws one bookshelf grid cell. The cell is either a single book, with one large cover, its
 * title, an optional reading-percentage line and status icons, or a folder, with a background, up
 * to four small covers in a two-by-two grid, a name label and count badges. The first measure with
 * a positive width fills the static geometry fields, which every instance shares and which later
 * instances' field initializers read, so those layout values stay -1 until then. Cover bitmaps
 * come from the in-memory loader first and from the network on a miss, looked up through the
 * CacheKey holders in childHolders. The custom animations never transform the view itself: their
 * applyTransformation only writes position, scale, rectangle or alpha fields that onDraw reads,
 * then requests a redraw.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.CacheKey;
import app.book.ItemPosition;

import app.bookshelf.CoverBadgeDrawable;
import app.bookshelf.CoverLabelDrawable;
import app.bookshelf.ShareIconDrawable;
import app.bookshelf.TextBadgeDrawable;

import app.ui.listener.IndexListener;
import app.ui.listener.IndexEventListener;
import app.ui.listener.ShortValueListener;

import app.config.PaletteBook;

import app.util3.BitmapHelper;
import app.util3.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Extends the platform ImageView directly; the annotation silences the lint check that asks for
 * the AppCompat variant.
 */
@SuppressLint("AppCompatCustomView")
public class BookImageView extends ImageView {

    /**
     * 文件夹中最多显示的书本数
     */
    public static int MAX_HOLDER_COUNT = 4;

    /**
     * Is 10, so it never collides with the four small-slot indices 0 to 3. Every switch over a
     * cover position treats it as the large cover, and holder lookups map it to holder 0.
     */
    public static final int MAIN_COVER_INDEX = 10;
    public static final int COVER_INDEX_TOP_LEFT = 0;
    public static final int COVER_INDEX_TOP_RIGHT = 1;
    public static final int COVER_INDEX_BOTTOM_LEFT = 2;
    public static final int COVER_INDEX_BOTTOM_RIGHT = 3;

    public static final int DRAW_MODE_DEFAULT = 0;
    public static final int DRAW_MODE_ALT = 1;
    public static final int TEXT_MODE_DEFAULT = 0;
    public static final int TEXT_MODE_ALT = 1;

    public static int SPACING_SMALL_PX = Util.dipToPixel2(APP.getAppContext(), 3);

    /**
     * 图书封面的 图片 top padding common
     */
    public static int IMAGE_PADDING_TOP = Util.dipToPixel2(APP.getAppContext(), 10);

    /**
     * 主封面距左右的距离
     */
    public static final int MARGIN_LEFT = Util.dipToPixel2(APP.getAppContext(), 10);
    public static final int MARGIN_RIGHT = MARGIN_LEFT;
    public static final int MARGIN_TOP = Util.dipToPixel2(APP.getAppContext(), 5);
    /**
     * 书名区域高
     */
    public static final int BOTTOM_PADDING = Util.dipToPixel2(APP.getAppContext(), 55);
    /**
     * 书名距书籍封面下边距离
     */
    public static final int TITLE_GAP = Util.dipToPixel2(APP.getAppContext(), 5);
    /**
     * 徽章文字边距
     */
    public static final int BADGE_MARGIN = Util.dipToPixel2(APP.getAppContext(), 5);
    /**
     * 封面圆角弧度
     */
    public static final int CORNER_RADIUS = Util.dipToPixel2(APP.getAppContext(), 5);

    /**
     * Vertical gap between the bottom of the title layout and the reading-percentage line in
     * drawNormalMode.
     */
    public static final int LINE_SPACING_GAP = Util.dipToPixel2(APP.getAppContext(), 2);
    /**
     * 左上、右上封面距离图片边界的距离
     */
    public static final int COVER_INSET_START = Util.dipToPixel2(APP.getAppContext(), 6);
    public static final int COVER_INSET_END = COVER_INSET_START;
    /**
     * 小封面距文件夹顶部的偏移
     */
    public static int COVER_TOP_OFFSET = COVER_INSET_END;
    /**
     * Assigned the same value as COVER_TOP_OFFSET in onMeasure.
     */
    public static int COVER_ALT_TOP_OFFSET = COVER_INSET_END;
    /**
     * 小封面之间的水平间距
     */
    public static final int COVER_GAP_X = Util.dipToPixel2(APP.getAppContext(), 5);
    /**
     * 小封面之间的纵向间距
     */
    public static final int COVER_GAP_Y = COVER_GAP_X;

    /**
     * These stay -1 until the first onMeasure with a positive width assigns them. Because they are
     * static, one computation serves every instance.
     */
    public static int COVER_WIDTH = -1;
    public static int COVER_HEIGHT = -1;
    public static int BOOK_WIDTH = -1;
    public static int BOOK_HEIGHT = -1;

    /**
     * 窗口宽度
     */
    public static int VIEW_WIDTH = -1;
    public static int VIEW_CENTER_X = -1;
    public static int TOP_LEFT_CENTER_X = -1;
    /**
     * Default used until onMeasure replaces it with COVER_WIDTH / BOOK_WIDTH, the scale at which
     * the large cover matches one small slot.
     */
    public static float COVER_SCALE_RATIO = 0.4022f;
    public static int VIEW_HEIGHT = -1;
    public static int FOLDER_CENTER_Y = -1;
    public static int ROW_CENTER_X = -1;
    public static int ROW_CENTER_Y = -1;
    /**
     * 图书封面的 图片 top padding
     */
    public static int IMAGE_PADDING_TOP_VALUE = -1;

    /**
     * Holders for the books this cell shows, capped at MAX_HOLDER_COUNT by both add methods. Index
     * 0 backs both the top-left slot and the large cover.
     */
    public ArrayList<CacheKey> childHolders = new ArrayList<>();
    public boolean isDragging;
    public String showClassName;
    /**
     * Built by setShowClassName in mode 1. drawClassName draws it only while folderName is
     * non-empty and no drag is in progress.
     */
    public StaticLayout classNameLayout;
    public String bookName;
    public StaticLayout bookNameLayout;
    public TextPaint nameTextPaint;
    public TextPaint progressTextPaint;
    /**
     * Fraction read, where 1.0 means finished. drawNormalMode prints it as a percentage and shows
     * the finished icon once it reaches 1.0.
     */
    public float readProgress;
    public boolean showReadProgress = false;
    /**
     * When true, onDraw paints the animated rectangle from rectCur* through drawBackgroundRect.
     * For folders this replaces the fixed folder background.
     */
    public boolean showFolderBackground;
    public boolean hasDragged;

    /**
     * 1:文件夹里单本书
     * 2:文件夹里2本书
     * 3:文件夹里3本书
     * 4:文件夹里有4本或以上
     */
    public int bookCounts;

    /**
     * Called with 1 at the end of every onDraw.
     */
    public IndexListener startViewListener;

    /**
     * Receives 1 when a ScaleMoveAnimation or an ExpandAnimation starts and 2 when it ends.
     */
    public ShortValueListener transAnimationListener;

    /**
     * Receives 1 when the PositionAnimation starts and 2 when it ends.
     */
    public IndexEventListener bgAnimationListener;

    public class ScaleMoveAnimation extends Animation {

        /**
         * Interpolates the large cover's position and scale and the background rectangle between
         * their start and end fields. Example: coverStartX 30 and coverEndX 172 at
         * interpolatedTime 0.5 give coverCurX = 30 + 142 * 0.5 = 101. The end points are whatever
         * the fields hold when the animation runs, as set by captureStartPositions and
         * resetStartRects or resetEndRects. The Transformation is left untouched, so onDraw draws
         * the motion itself when isScaled or showFolderBackground is set.
         */
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // 更新封面的位置和缩放比例
            coverCurX = coverStartX + (coverEndX - coverStartX) * interpolatedTime;
            coverCurY = coverStartY + (coverEndY - coverStartY) * interpolatedTime;
            currentScale = coverStartScale + (coverEndScale - coverStartScale) * interpolatedTime;
            // 更新背景矩形的位置和尺寸
            rectCurLeft = rectStartLeft + (rectEndLeft - rectStartLeft) * interpolatedTime;
            rectCurRight = rectStartRight + (rectEndRight - rectStartRight) * interpolatedTime;
            rectCurTop = rectStartTop + (rectEndTop - rectStartTop) * interpolatedTime;
            rectCurBottom = rectStartBottom + (rectEndBottom - rectStartBottom) * interpolatedTime;
            // postInvalidate only schedules a redraw; the next onDraw reads the fields written
            // above.
            invalidateView();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Set in initialize, so every run is linear whatever interpolator was set before. The
            // listener is also reinstalled on each run, replacing any listener set from outside.
            setInterpolator(new LinearInterpolator());
            setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // 动画开始时的处理
                    if (transAnimationListener != null) {
                        transAnimationListener.onShortValue(1);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 动画结束时的处理
                    if (transAnimationListener != null) {
                        transAnimationListener.onShortValue(2);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }


    /**
     * Moves each of the four small folder covers one slot forward, toward the targets from
     * computeAnimationTargets, and animates the background rectangle. C, D, E and F are the
     * top-left, top-right, bottom-left and bottom-right covers, matching drawTopLeftCover through
     * drawBottomRightCover. The motion is visible only while hasCoverAnimation routes drawing
     * through drawByBookCounts.
     */
    public class ExpandAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            curXCoverC = startXCoverC + (endXCoverC - startXCoverC) * interpolatedTime;
            curYCoverC = startYCoverC + (endYCoverC - startYCoverC) * interpolatedTime;

            curXCoverD = startXCoverD + (endXCoverD - startXCoverD) * interpolatedTime;
            curYCoverD = startYCoverD + (endYCoverD - startYCoverD) * interpolatedTime;

            curXCoverE = startXCoverE + (endXCoverE - startXCoverE) * interpolatedTime;
            curYCoverE = startYCoverE + (endYCoverE - startYCoverE) * interpolatedTime;

            curXCoverF = startXCoverF + (endXCoverF - startXCoverF) * interpolatedTime;
            curYCoverF = startYCoverF + (endYCoverF - startYCoverF) * interpolatedTime;

            rectCurLeft = rectStartLeft + (rectEndLeft - rectStartLeft) * interpolatedTime;
            rectCurRight = rectStartRight + (rectEndRight - rectStartRight) * interpolatedTime;
            rectCurTop = rectStartTop + (rectEndTop - rectStartTop) * interpolatedTime;
            rectCurBottom = rectStartBottom + (rectEndBottom - rectStartBottom) * interpolatedTime;
            invalidateView();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Same linear timing and start/end callbacks as ScaleMoveAnimation, so a listener
            // cannot tell the two apart.
            setInterpolator(new LinearInterpolator());
            setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // 动画开始时的处理
                    if (transAnimationListener != null) {
                        transAnimationListener.onShortValue(1);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 动画结束时的处理
                    if (transAnimationListener != null) {
                        transAnimationListener.onShortValue(2);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 背景矩形的位置动画
     */
    public class PositionAnimation extends Animation {

        /**
         * Only the background rectangle moves; the covers stay where they are. Like the other
         * animations it writes fields for drawBackgroundRect instead of using the Transformation.
         */
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            rectCurLeft = rectStartLeft + (rectEndLeft - rectStartLeft) * interpolatedTime;
            rectCurRight = rectStartRight + (rectEndRight - rectStartRight) * interpolatedTime;
            rectCurTop = rectStartTop + (rectEndTop - rectStartTop) * interpolatedTime;
            rectCurBottom = rectStartBottom + (rectEndBottom - rectStartBottom) * interpolatedTime;
            postInvalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            setInterpolator(new LinearInterpolator());
            // Reports to bgAnimationListener rather than transAnimationListener, so
            // background-only moves can be followed separately.
            setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // 动画开始时的处理
                    if (bgAnimationListener != null) {
                        bgAnimationListener.onSelection(1);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 动画结束时的处理
                    if (bgAnimationListener != null) {
                        bgAnimationListener.onSelection(2);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 按下时的颜色滤镜
     */
    public ColorMatrixColorFilter grayColorFilter;
    /**
     * 左上角封面
     */
    public CoverBadgeDrawable topLeftCover;
    /**
     * 右上角封面
     */
    public CoverBadgeDrawable topRightCover;
    /**
     * 左下角封面
     */
    public CoverBadgeDrawable bottomLeftCover;
    /**
     * 右下角封面
     */
    public CoverBadgeDrawable bottomRightCover;
    /**
     * 封面图片
     */
    public CoverBadgeDrawable mainCover;
    /**
     * The overlay and underlay drawables are not drawn by any method here.
     */
    public Drawable coverOverlay;
    public Drawable coverUnderlay;
    public CoverLabelDrawable classNameDrawable;
    public ShareIconDrawable readFinishDrawable;
    public Drawable readFinishIcon;
    /**
     * Horizontal offset of the finished icon from the cover's left edge. It is negative, so the
     * icon starts left of the cover; initPaints derives it from the icon width.
     */
    public int readFinishIconX;
    public Paint progressPaint;
    public Paint progressBgPaint;
    public Paint shadowPaint;
    public Paint borderPaint;
    public Paint bgPaint;
    public RectF progressRectF;
    public RectF progressBgRect;
    /**
     * progressRectF, progressBgRect and progressTrackRect are allocated in initPaints; no drawing
     * code here reads them.
     */
    public RectF progressTrackRect;//进度线

    public int progressBarHeight;
    public int progressPaddingRight;
    public int progressPadding;
    public int progressBarOuterWidth;
    public int borderStrokeWidth;
    public int progressBarWidth;

    /**
     * The left, right and top edge shadows are fetched by resource id in initPaints.
     */
    public Bitmap leftShadowBitmap;
    public Bitmap rightShadowBitmap;
    public Bitmap topShadowBitmap;
    public Bitmap bottomShadowBitmap;

    /**
     * Start, end and current positions for the animations. Names without a letter suffix belong to
     * the large cover in ScaleMoveAnimation. Suffixes C, D, E and F are the top-left, top-right,
     * bottom-left and bottom-right small covers in ExpandAnimation. The cur* values are what the
     * draw methods translate to.
     */
    public float coverStartX = 0;
    public float startXCoverC = 0;
    public float startXCoverD = 0;
    public float startXCoverE = 0;
    public float startXCoverF = 0;
    public float coverStartY = 0;
    public float startYCoverC = 0;
    public float startYCoverD = 0;
    public float startYCoverE = 0;
    public float startYCoverF = 0;
    public float coverEndX = 0;
    public float endXCoverC = 0;
    public float endXCoverD = 0;
    public float endXCoverE = 0;
    public float endXCoverF = 0;
    public float coverEndY = 0;
    public float endYCoverC = 0;
    public float endYCoverD = 0;
    public float endYCoverE = 0;
    public float endYCoverF = 0;
    public float coverCurX = 0;
    public float curXCoverC = 0;
    public float curXCoverD = 0;
    public float curXCoverE = 0;
    public float curXCoverF = 0;
    public float coverCurY = 0;
    public float curYCoverC = 0;
    public float curYCoverD = 0;
    public float curYCoverE = 0;
    public float curYCoverF = 0;

    /**
     * Positive only while the transient "+n" badge from showBadgeCount is on screen.
     * drawFolderCountBadge draws when it is positive and then uses badgeDrawable.
     */
    public int badgeCount = 0;

    public TextBadgeDrawable badgeDrawable = null;

    /**
     * Field initializers run after the ImageView constructor, so getContext() already returns the
     * context here.
     */
    public final int folderBadgeWidth = Util.dipToPixel2(getContext(), 32);

    public final int folderBadgeHeight = Util.dipToPixel2(getContext(), 32);

    /**
     * Cover area in view coordinates, including the top padding that onDraw translates by. It is
     * rebuilt on every onMeasure, is null before the first one, and is used for touch hit-testing.
     */
    public Rect singleBookBounds = null;

    /**
     * Scale applied to the large cover in drawScaledMainCover, from 1 down to COVER_SCALE_RATIO
     * during ScaleMoveAnimation.
     */
    public float currentScale = 1.0F;
    public float coverStartScale = 1.0F;
    public float coverEndScale = 1.0F;

    /**
     * Captured once per instance from the static geometry at construction. In an instance created
     * before the first measure, BOOK_WIDTH and BOOK_HEIGHT are still -1 here; for example
     * MARGIN_LEFT 30 gives rectStartRight 29. resetStartRects and resetEndRects recompute all
     * eight ends from the current geometry.
     */
    public float rectStartLeft = MARGIN_LEFT;
    public float rectStartRight = MARGIN_LEFT + BOOK_WIDTH;
    public float rectStartTop = MARGIN_TOP;
    public float rectStartBottom = MARGIN_TOP + BOOK_HEIGHT;
    public float rectEndLeft = 0;
    public float rectEndRight = MARGIN_LEFT + BOOK_WIDTH + MARGIN_RIGHT;
    public float rectEndTop = 0;
    public float rectEndBottom = MARGIN_TOP + BOOK_HEIGHT + BOTTOM_PADDING;

    /**
     * Current background rectangle, written by the animations and read by drawBackgroundRect.
     * resetBookCovers sets it back to zero.
     */
    public float rectCurLeft = 0;
    public float rectCurRight = 0;
    public float rectCurTop = 0;
    public float rectCurBottom = 0;

    /**
     * Reused output for scaleAnimation.getTransformation in the badge and icon draw methods, so no
     * new Transformation is allocated each frame.
     */
    public Transformation transformation = new Transformation();
    /**
     * The animation objects are created once and restarted with a new duration each time, so their
     * listeners and interpolators are set up again on every initialize.
     */
    public ExpandAnimation expandAnimation = new ExpandAnimation();
    public ScaleMoveAnimation scaleMoveAnimation = new ScaleMoveAnimation();
    public PositionAnimation positionAnimation = new PositionAnimation();

    /**
     * Selects the folder branch in onDraw.
     */
    public boolean isFolder = false;
    public boolean isChecked;
    /**
     * When set, folder covers are drawn at the animated cur* positions through drawByBookCounts
     * instead of the fixed grid in drawCovers.
     */
    public boolean hasCoverAnimation;
    /**
     * When set, a non-folder cell draws its large cover at coverCurX/coverCurY scaled by
     * currentScale instead of at the fixed margins.
     */
    public boolean isScaled;

    /**
     * View 的底部
     */
    public int viewBottom = -1;
    /**
     * 主书封面中心点 y
     */
    public int bookCenterY = -1;
    /**
     * 主书封面 从中心点到外面底部的点
     */
    public int bottomHalfHeight = -1;
    /**
     * 右上角 封面中心点
     */
    public int rightCoverCenterY = -1;

    /**
     * 文件夹背景--PNG
     */
    public Drawable folderBgDrawable = null;
    /**
     * 文件夹中书的数量
     */
    public int folderBookCount = 0;
    // 背景的alpha值
    public int folderBgAlpha = 64;

    public String folderName;

    /**
     * Scratch rectangle reused by drawFolderBackground and drawBackgroundRect, so onDraw does not
     * allocate one.
     */
    public Rect tempRect;

    /**
     * Set by startScaleAnimation but never passed to startAnimation. drawFolderCountBadge and
     * drawReadFinishIcon give it a start time on their first draw and pull frames from it
     * themselves, so it advances only while one of them is drawing.
     */
    public ScaleAnimation scaleAnimation = null;

    public ImageStatus mImageStatus = ImageStatus.Normal;

    /**
     * drawNormalMode prints the percentage line only when this is 1.
     */
    public int progressMode = 1;

    public final int gapSmall = Util.dipToPixel2(APP.getAppContext(), 5);
    public final int gapLarge = Util.dipToPixel2(APP.getAppContext(), 10);
    public final int gapMedium = Util.dipToPixel2(APP.getAppContext(), 8);

    /**
     * One shared fade animation for all five cover slots. The per-slot offsets in coverAlphas let
     * several slots fade in at staggered times while this one animation is restarted.
     */
    public CoverAlphaAnimation alphaAnimation = new CoverAlphaAnimation();

    /**
     * Last interpolated time of alphaAnimation. It persists between runs so startSlotAnimation can
     * carry the progress already made into the offsets.
     */
    public float animProgress;

    // 自定义封面alpha属性动画
    public float[] coverAlphas = new float[]{-1f, -1f, -1f, -1f, -1f};

    /**
     * With 1, setShowClassName renders the name as a text layout under the cover; with any other
     * value it builds a CoverLabelDrawable over the cover's lower strip.
     */
    public int showClassNameMode = 1;

    /**
     * All three constructors end in initPaints, so every paint and scratch object exists before
     * the first draw.
     */
    public BookImageView(Context context) {
        super(context);
        initPaints(context);
    }

    public BookImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public BookImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Builds paints, scratch rectangles and icon resources. It reads no static geometry, so it
     * works even before any instance has been measured.
     */
    public void initPaints(Context context) {
        bgPaint = new Paint();
        tempRect = new Rect();
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(APP.getResources().getColor(R.color.read_progress_color));
        progressTextPaint = new TextPaint();
        progressTextPaint.setStyle(Paint.Style.FILL);
        progressTextPaint.setAntiAlias(true);
        progressTextPaint.setTextSize(APP.getResources().getDimensionPixelOffset(R.dimen.font_size_small__));
        progressTextPaint.setColor(APP.getResources().getColor(R.color.font_gray_999));
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(APP.getColor(R.color.black_transparent_4d));
        progressBgPaint = new Paint();
        progressBgPaint.setAntiAlias(true);
        progressBgPaint.setStyle(Paint.Style.FILL);
        progressBgPaint.setColor(APP.getResources().getColor(R.color.read_pregress_bg_color));
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(APP.getResources().getColor(R.color.public_white));
        // 0.5dp rounded to whole pixels, because the result is kept in an int.
        borderStrokeWidth = Util.dipToPixel(APP.getAppContext(), 0.5F);
        borderPaint.setStrokeWidth(borderStrokeWidth);
        nameTextPaint = new TextPaint();
        nameTextPaint.setAntiAlias(true);
        nameTextPaint.setColor(APP.getResources().getColor(R.color.font_black));
        nameTextPaint.setTextSize(APP.getResources().getDimensionPixelOffset(R.dimen.font_size_small));
        progressBarHeight = Util.dipToPixel(APP.getAppContext(), 3);
        progressBarOuterWidth = Util.dipToPixel(APP.getAppContext(), 4);
        // Outer width plus bar height, i.e. 4dp + 3dp worth of pixels.
        progressPaddingRight = progressBarOuterWidth + progressBarHeight;
        progressPadding = progressBarOuterWidth;
        progressBarWidth = progressBarHeight;
        progressRectF = new RectF();
        progressBgRect = new RectF();
        progressTrackRect = new RectF();
        readFinishIcon = getResources().getDrawable(R.drawable.read_finish);
        // Bounds sit at the origin with the icon's intrinsic size, so drawNormalMode places the
        // icon purely by translating the canvas.
        readFinishIcon.setBounds(0, 0, readFinishIcon.getIntrinsicWidth(), readFinishIcon.getIntrinsicHeight());
        // Example: a 62px-wide icon gives -62 * 7 / 62 = -7, placing it 7px left of the cover
        // edge. For a 100px icon, integer division gives -700 / 62 = -11.
        readFinishIconX = -readFinishIcon.getIntrinsicWidth() * 7 / 62;
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.rgb(229, 228, 224));
        // Edge shadows go through the shared loader by resource id, as the covers do.
        leftShadowBitmap = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_yy_left);
        rightShadowBitmap = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_yy_right);
        topShadowBitmap = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_yy_top);
    }

    /**
     * Run computeAnimationTargets first, because the animation only interpolates the fields it
     * finds. Starting a view animation replaces whichever one is running on this view.
     */
    public void startExpandAnimation(long duration) {
        expandAnimation.setDuration(duration);
        startAnimation(expandAnimation);
    }

    /**
     * Replaces scaleAnimation with a 200 ms scale pivoted at the origin. Instead of starting it,
     * this only invalidates: the badge or icon draw code sets its start time on the next frame and
     * steps it. When it ends, onComplete is posted to the message queue, so it runs after the draw
     * pass that reached the end rather than inside it.
     */
    public void startScaleAnimation(float fromX, float toX, float fromY, float toY, float fromAlpha, float toAlpha, final Runnable onComplete) {
        scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY);
        scaleAnimation.setDuration(200);
        Animation.AnimationListener onCompleteListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LOG.E("BookShelf", "animation onAnimationStart");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LOG.E("BookShelf", "animation Repeat");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LOG.E("BookShelf", "animation onAnimationEnd");
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (onComplete != null) {
                            onComplete.run();
                        }
                    }
                });
            }
        };


        // 设置结束监听器
        scaleAnimation.setAnimationListener(onCompleteListener);

        // 触发视图重绘
        invalidate();
    }


    /**
     * 开始位置动画
     */
    public void startPositionAnimation(long duration) {
        // The rectangle ends come from resetStartRects or resetEndRects.
        positionAnimation.setDuration(duration);
        startAnimation(positionAnimation);
    }

    /**
     * 开始尺寸缩放动画
     */
    public void startScaleMoveAnimation(long duration) {
        // The cover's end points come from captureStartPositions and the rectangle's from
        // resetStartRects or resetEndRects.
        scaleMoveAnimation.setDuration(duration);
        startAnimation(scaleMoveAnimation);
    }

    /**
     * Uses postInvalidate, so the animations and loader callbacks can request a redraw.
     */
    public void invalidateView() {
        postInvalidate();
    }


    /**
     * 加载封面，缓存中没有时从网络获取
     */
    public void loadCover(final CacheKey cacheKey, final int coverIndex) {
        // A holder whose revision is 13 gets no bitmap at all; the view is only redrawn.
        if (cacheKey.revision == 13) {
            postInvalidate();
            return;
        }
        // Before the first measure, the -1 sizes are passed to the loader as 0.
        Bitmap cover = VolleyLoader.getInstance().get(cacheKey.suffix, BOOK_WIDTH == -1 ? 0 : BOOK_WIDTH, BOOK_HEIGHT == -1 ? 0 : BOOK_HEIGHT);
        // A bitmap the helper does not report as recycled is shown at once without a fade. It is
        // also registered with the palette when priority is zero or below. Anything else sends the
        // request to the network path.
        if (!BitmapHelper.isBitmapRecycled(cover)) {
            setCoverBitmap(coverIndex, cover, false);
            if (cacheKey.priority <= 0) {
                PaletteBook.getInstance().addBookCover(cover, cacheKey);
            }
        } else {
            loadCoverFromNetwork(cacheKey, coverIndex);
        }
    }

    public void loadCoverFromNetwork(final CacheKey cacheKey, final int coverIndex) {
        // A URL is built only for a non-zero inflated id; otherwise an empty string goes to the
        // loader.
        String url = cacheKey.inflated != 0
                ? URL.appendAllParams("https://api.bookcovers.example/store/book/cover_pic?book_id=" + cacheKey.inflated)
                : "";
        // The response can arrive after this view has been rebound to other books, which is why
        // onResponse rechecks the current holder before touching a cover.
        VolleyLoader.getInstance().displayImageWithTagOffset(this, url, cacheKey.suffix, new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // When no usable bitmap came back, the default cover resource is decoded and
                // registered with the palette in its place. No cover is changed.
                if (BitmapHelper.isBitmapRecycled(response.bitmap)) {
                    if (cacheKey.priority <= 0) {
                        Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.cover_default_new);
                        PaletteBook.getInstance().addBookCover(placeholder, cacheKey);
                    }
                } else {
                    // The holder is looked up again when the response arrives; MAIN_COVER_INDEX
                    // maps to holder 0.
                    CacheKey targetKey = coverIndex == MAIN_COVER_INDEX ? getChildHolder(COVER_INDEX_TOP_LEFT) : getChildHolder(coverIndex);
                    // The bitmap is applied only if the response's key equals the current holder's
                    // suffix, so a late response for a book this view no longer shows is dropped.
                    // The true flag fades the new cover in through startSlotAnimation.
                    if (response != null && response.cacheKey != null && targetKey != null && response.cacheKey.equals(targetKey.suffix) && !BitmapHelper.isBitmapRecycled(response.bitmap)) {
                        setCoverBitmap(coverIndex, response.bitmap, true);
                        if (targetKey.priority <= 0) {
                            PaletteBook.getInstance().addBookCover(response.bitmap, targetKey);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        }, BOOK_WIDTH == -1 ? 0 : BOOK_WIDTH, BOOK_HEIGHT == -1 ? 0 : BOOK_HEIGHT, coverIndex);
    }

    /**
     * Appends at the end and returns true only while there is room and no equal key is already
     * present. Otherwise it returns false and leaves the list unchanged.
     */
    public boolean addChildHolder(CacheKey cacheKey) {
        if (childHolders.size() < MAX_HOLDER_COUNT && !childHolders.contains(cacheKey)) {
            childHolders.add(cacheKey);
            return true;
        }
        return false;
    }

    public CacheKey getChildHolder(int index) {
        // Any index at or past the size yields null instead of an exception.
        if (childHolders.size() <= index) {
            return null;
        } else {
            return childHolders.get(index);
        }
    }

    public int getChildHolderCount() {
        return childHolders.size();

    }

    public void setBookName(String bookName) {
        // The traditional-script conversion runs before the null check, so its result is what gets
        // tested.
        if (APP.isTraditionalMode()) {
            bookName = core.convertStrFanJian(bookName, 1);
        }
        if (bookName == null) {
            return;
        }
        // Nothing is stored while BOOK_WIDTH is not positive, i.e. before any instance has been
        // measured. The title set before then is not drawn.
        if (BOOK_WIDTH > 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                this.bookName = bookName;
                final CharSequence text = bookName;
                // On API 23 and later the title wraps at the cover width into at most two lines,
                // with an ellipsis on the second and 1.1 line spacing.
                final StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), nameTextPaint, BOOK_WIDTH);
                builder.setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                        .setLineSpacing(0, 1.1F)
                        .setIncludePad(true)
                        .setEllipsize(TextUtils.TruncateAt.END).setMaxLines(2);
                bookNameLayout = builder.build();
                return;
            }
            // Older platforms first cut the text to 1.5 cover widths of rendered text with a
            // trailing ellipsis, then wrap it at BOOK_WIDTH; for a 270px cover the cut happens at
            // 405px. That usually yields about two lines.
            this.bookName = TextUtils.ellipsize(bookName, nameTextPaint, BOOK_WIDTH * 1.5f, TextUtils.TruncateAt.END).toString();
            bookNameLayout = new StaticLayout(this.bookName, nameTextPaint, BOOK_WIDTH, Layout.Alignment.ALIGN_NORMAL, 1.1F, 0.0F, true);
        }
    }

    public void setShowReadProgress(boolean show) {
        this.showReadProgress = show;
    }

    /**
     * 设置电子书阅读进度
     */
    public void setReadProgress(float readProgress) {
        this.readProgress = readProgress;
    }


    public void setDraging(boolean isDragging) {
        this.isDragging = isDragging;
    }


    public void setShowClassName(String show) {
        // The raw text is kept even when it is null; the layout below is built only for non-null
        // text.
        this.showClassName = show;
        if (showClassNameMode == 1) {
            if (show == null) {
                return;
            }
            if (BOOK_WIDTH > 0) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Mode 1 also overwrites bookName and, further down, bookNameLayout.
                    // drawNormalMode therefore paints the class name where the title would go,
                    // with 1.2 line spacing instead of 1.1.
                    bookName = show;
                    final CharSequence text = show;
                    final StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), nameTextPaint, BOOK_WIDTH);
                    builder.setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                            .setLineSpacing(0, 1.2F)
                            .setIncludePad(true)
                            .setEllipsize(TextUtils.TruncateAt.END).setMaxLines(2);
                    classNameLayout = builder.build();
                } else {
                    this.bookName = TextUtils.ellipsize(show, nameTextPaint, BOOK_WIDTH * 1.5f, TextUtils.TruncateAt.END).toString();
                    classNameLayout = new StaticLayout(this.bookName, nameTextPaint, BOOK_WIDTH, Layout.Alignment.ALIGN_NORMAL, 1.2F, 0.0F, true);
                }
                bookNameLayout = classNameLayout;
            }

        } else {
            // Any other mode builds a label drawable as wide as the cover and LABEL_HEIGHT tall.
            // drawClassName places it on the cover's lower strip.
            classNameDrawable = new CoverLabelDrawable();
            classNameDrawable.setText(showClassName);
            classNameDrawable.setBounds(0, 0, BOOK_WIDTH, CoverLabelDrawable.LABEL_HEIGHT);
        }

    }

    @Deprecated
    public void setmClassfyNameDrawable(CoverLabelDrawable classNameDrawable) {
        this.classNameDrawable = classNameDrawable;
        classNameDrawable.setBounds(0, 0, BOOK_WIDTH, CoverLabelDrawable.LABEL_HEIGHT);
    }

    /**
     * 设置BitmapDrawable 封面按下效果
     */
    public void setDrawableColorFilter(boolean gray) {
        // Only the large cover gets the pressed tint; small folder covers are left unchanged.
        if (mainCover == null) {
            return;
        }
        if (gray) {
            initGrayColorFilter();
            mainCover.setColorFilter(grayColorFilter);
        } else {
            mainCover.setColorFilter(null);
        }
        postInvalidate();
    }

    /**
     * 初始化按下时的颜色滤镜
     */
    public final void initGrayColorFilter() {
        // Built lazily on the first press and reused afterwards.
        if (grayColorFilter != null) {
            return;
        }
        ColorMatrix colorMatrix = new ColorMatrix();
        // Multiplies red, green and blue by 0.8 and adds 0.7 on the 0 to 255 scale, leaving alpha
        // unchanged, which darkens the cover while pressed.
        colorMatrix.set(new float[]{
                0.8f, 0, 0, 0, 0.7f,
                0, 0.8f, 0, 0, 0.7f,
                0, 0, 0.8f, 0, 0.7f,
                0, 0, 0, 1, 0});
        grayColorFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * 设置封面内容
     */
    public void bindBook(Context context, int typ, Bitmap bitmap, String client, boolean isMime, boolean isMarked, boolean isHot) {
        // Requires a holder already added at that index (holder 0 for MAIN_COVER_INDEX); the
        // holder's fields are read without a null check. The client string becomes the holder's
        // suffix, the key the loader and updateBookCover use for the cover image.
        CacheKey cacheKey = typ == MAIN_COVER_INDEX ? getChildHolder(COVER_INDEX_TOP_LEFT) : getChildHolder(typ);
        ItemPosition position = cacheKey.position;
        cacheKey.depth = position.index;
        cacheKey.suffix = client;
        // The cover is created first with the bitmap passed in. loadCover below may then replace
        // it with a cached or downloaded one.
        createCover(context, typ, cacheKey.prefix, bitmap, position, isMarked, isHot, (byte) cacheKey.mode, cacheKey.revision, cacheKey.errorCode, cacheKey.retries, cacheKey.parentKey, cacheKey.fallback);
        // The passed bitmap feeds the palette only when there is no client key, because otherwise
        // loadCover registers the loaded cover itself.
        if (cacheKey.priority <= 0 && TextUtils.isEmpty(client) && bitmap != null) {
            PaletteBook.getInstance().addBookCover(bitmap, cacheKey);
        }
        loadCover(cacheKey, typ);
        setBookName(PATH.getBookNameNoQuotation(cacheKey.prefix));
    }

    /**
     * Finds the first holder whose tag equals bookPath, stores the new URL as its suffix and swaps
     * in the loader's bitmap. A cell with one holder updates the large cover; otherwise slot i. It
     * returns true on a tag match even when that slot has no drawable, and false for an empty path
     * or no match.
     */
    public boolean updateBookCover(String bookPath, String url) {
        if (StringUtils.isNullText(bookPath)) {
            return false;
        }
        int childCount = getChildHolderCount();
        for (int i = 0; i < childCount; i++) {
            CacheKey cacheKey = getChildHolder(i);
            LOG.I("LOF", "holder.mBookPath:" + cacheKey.tag + " bookPath:" + bookPath);
            int typ = childCount == 1 ? MAIN_COVER_INDEX : i;
            if (cacheKey.tag.equals(bookPath)) {
                cacheKey.suffix = url;
                CoverBadgeDrawable cover = getCoverByIndex(typ);
                if (cover != null) {
                    Bitmap bmp = VolleyLoader.getInstance().get(url, BOOK_WIDTH, BOOK_HEIGHT);
                    cover.setCoverBitmap(bmp);
                    postInvalidate();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 创建封面
     */
    public void createCover(Context context, int pos, String path, Bitmap bitmap, ItemPosition cover,
                            boolean isMarked, boolean isHot, byte mode, int revision, int level, int offset, String suffix, int fallback) {
        // Replaces the drawable for that slot and sizes it from the static geometry. Small covers
        // get alpha values 35 and 48 for their default and selected states. Unknown positions are
        // ignored.
        switch (pos) {
            case COVER_INDEX_TOP_LEFT: {
                topLeftCover = new CoverBadgeDrawable(context, path, bitmap, cover, isMarked, isHot, mode, revision, level, offset, suffix);
                topLeftCover.ALPHA_DEFAULT = 35;
                topLeftCover.ALPHA_SELECTED = 48;
                topLeftCover.setSmall(true);
                topLeftCover.setType(fallback);
                topLeftCover.layoutBounds(0, 0, COVER_WIDTH, COVER_HEIGHT);
                break;
            }
            case COVER_INDEX_TOP_RIGHT: {
                topRightCover = new CoverBadgeDrawable(context, path, bitmap, cover, isMarked, isHot, mode, revision, level, offset, suffix);
                topRightCover.ALPHA_DEFAULT = 35;
                topRightCover.ALPHA_SELECTED = 48;
                topRightCover.setSmall(true);
                topRightCover.setType(fallback);
                topRightCover.layoutBounds(0, 0, COVER_WIDTH, COVER_HEIGHT);
                break;
            }
            case COVER_INDEX_BOTTOM_LEFT: {
                bottomLeftCover = new CoverBadgeDrawable(context, path, bitmap, cover, isMarked, isHot, mode, revision, level, offset, suffix);
                bottomLeftCover.ALPHA_DEFAULT = 35;
                bottomLeftCover.ALPHA_SELECTED = 48;
                bottomLeftCover.setSmall(true);
                bottomLeftCover.setType(fallback);
                bottomLeftCover.layoutBounds(0, 0, COVER_WIDTH, COVER_HEIGHT);
                break;
            }
            case COVER_INDEX_BOTTOM_RIGHT: {
                bottomRightCover = new CoverBadgeDrawable(context, path, bitmap, cover, isMarked, isHot, mode, revision, level, offset, suffix);
                bottomRightCover.ALPHA_DEFAULT = 35;
                bottomRightCover.ALPHA_SELECTED = 48;
                bottomRightCover.setSmall(true);
                bottomRightCover.setType(fallback);
                bottomRightCover.layoutBounds(0, 0, COVER_WIDTH, COVER_HEIGHT);
                break;
            }
            case MAIN_COVER_INDEX: {
                mainCover = new CoverBadgeDrawable(context, path, bitmap, cover, isMarked, isHot, mode, revision, level, offset, suffix);
                mainCover.setSmall(false);
                mainCover.setType(fallback);
                mainCover.layoutBounds(0, 0, BOOK_WIDTH, BOOK_HEIGHT);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 设置封面
     */
    public void setCoverBitmap(int pos, Bitmap bitmap, boolean isLoadAnimation) {
        // Sets the bitmap on an existing drawable, then either fades it in or makes it fully
        // opaque at once. An unknown position changes nothing but still triggers a redraw.
        switch (pos) {
            case COVER_INDEX_TOP_LEFT: {
                if (topLeftCover != null) {
                    topLeftCover.setCoverBitmap(bitmap);
                }
                break;
            }
            case COVER_INDEX_TOP_RIGHT: {
                if (topRightCover != null) {
                    topRightCover.setCoverBitmap(bitmap);
                }
                break;
            }
            case COVER_INDEX_BOTTOM_LEFT: {
                if (bottomLeftCover != null) {
                    bottomLeftCover.setCoverBitmap(bitmap);
                }
                break;
            }
            case COVER_INDEX_BOTTOM_RIGHT: {
                if (bottomRightCover != null) {
                    bottomRightCover.setCoverBitmap(bitmap);
                }
                break;
            }
            case MAIN_COVER_INDEX: {
                if (mainCover != null) {
                    mainCover.setCoverBitmap(bitmap);
                }
                break;
            }
            default:
                break;
        }
        startCoverAnimation(pos, isLoadAnimation);
        postInvalidate();
    }

    /**
     * Maps slot indices to coverAlphas entries: large cover 0, top-left 1, top-right 2,
     * bottom-left 3, bottom-right 4. Without a load animation, alphaScale 1 makes the cover fully
     * opaque straight away.
     */
    private void startCoverAnimation(int pos, boolean isLoadAnimation) {

        switch (pos) {
            case COVER_INDEX_TOP_LEFT: {
                if (topLeftCover != null) {
                    if (isLoadAnimation) {
                        startSlotAnimation(alphaAnimation, 1);
                    } else {
                        topLeftCover.alphaScale = 1;
                    }
                }
                break;
            }
            case COVER_INDEX_TOP_RIGHT: {
                if (topRightCover != null) {
                    if (isLoadAnimation) {
                        startSlotAnimation(alphaAnimation, 2);
                    } else {
                        topRightCover.alphaScale = 1;
                    }
                }
                break;
            }
            case COVER_INDEX_BOTTOM_LEFT: {
                if (bottomLeftCover != null) {
                    if (isLoadAnimation) {
                        startSlotAnimation(alphaAnimation, 3);
                    } else {
                        bottomLeftCover.alphaScale = 1;
                    }
                }
                break;
            }
            case COVER_INDEX_BOTTOM_RIGHT: {
                if (bottomRightCover != null) {
                    if (isLoadAnimation) {
                        startSlotAnimation(alphaAnimation, 4);
                    } else {
                        bottomRightCover.alphaScale = 1;
                    }
                }
                break;
            }
            case MAIN_COVER_INDEX: {
                if (mainCover != null) {
                    if (isLoadAnimation) {
                        startSlotAnimation(alphaAnimation, 0);
                    } else {
                        mainCover.alphaScale = 1;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Values other than the four slot indices and MAIN_COVER_INDEX return null.
     */
    public CoverBadgeDrawable getCoverByIndex(int pos) {
        switch (pos) {
            case COVER_INDEX_TOP_LEFT: {
                return topLeftCover;
            }
            case COVER_INDEX_TOP_RIGHT: {
                return topRightCover;
            }
            case COVER_INDEX_BOTTOM_LEFT: {
                return bottomLeftCover;
            }
            case COVER_INDEX_BOTTOM_RIGHT: {
                return bottomRightCover;
            }
            case MAIN_COVER_INDEX: {
                return mainCover;
            }
        }
        return null;
    }

    public CoverBadgeDrawable getBookCoverDrawable() {
        return mainCover;
    }

    public void setBookCoverDrawableTopLeft(CoverBadgeDrawable drawable) {
        this.topLeftCover = drawable;
    }

    public void setBookCoverDrawableTopRight(CoverBadgeDrawable drawable) {
        this.topRightCover = drawable;
    }

    public void setBookCoverDrawableBottomLeft(CoverBadgeDrawable drawable) {
        this.bottomLeftCover = drawable;
    }

    public void setBookCounts(int bookCounts) {
        this.bookCounts = bookCounts;
    }

    /**
     * Normal draws no overlay. Edit draws the share icon in the cover's top-right corner. Selected
     * dims the cover and draws the focus icon there.
     */
    public enum ImageStatus {
        Normal, Edit, Selected
    }

    /**
     * A translucent rounded rectangle the size of the cover. Drawn after the cover, it serves as a
     * dimming overlay for the Selected state and under the folder count badge.
     */
    private void drawCoverShadow(Canvas canvas) {
        canvas.save();
        canvas.translate(MARGIN_LEFT, MARGIN_TOP);
        canvas.drawRoundRect(0, 0, BOOK_WIDTH, BOOK_HEIGHT, CORNER_RADIUS, CORNER_RADIUS, shadowPaint);
        canvas.restore();
    }

    /**
     * 文件夹背景
     */
    public void drawFolderBackground(Canvas canvas) {
        // Stretches the folder background drawable to the cover area, or fills that area with the
        // solid beige paint when no drawable is set.
        canvas.save();
        canvas.translate(MARGIN_LEFT, MARGIN_TOP);
        if (folderBgDrawable != null) {
            folderBgDrawable.setBounds(0, 0, BOOK_WIDTH, BOOK_HEIGHT);
            folderBgDrawable.draw(canvas);
        } else {
            tempRect.set(0, 0, BOOK_WIDTH, BOOK_HEIGHT);
            canvas.drawRect(tempRect, bgPaint);
        }
        canvas.restore();
    }

    /**
     * 书的数量
     */
    public void drawBadgeCount(Canvas canvas) {
        // Dims the cover area, then draws the count in the top-right corner inset by BADGE_MARGIN.
        // Counts of 100 or more show as "99+" (e.g. 7 shows "7", 150 shows "99+"). A new badge
        // drawable is created on every frame.
        if (isFolder && folderBookCount > 0) {
            drawCoverShadow(canvas);

            final int wh = ShareIconDrawable.iconWidth;

            TextBadgeDrawable textDrawable = new TextBadgeDrawable(getContext(), false);
            textDrawable.setBounds(0, 0, wh, wh);
            textDrawable.setText(folderBookCount < 100 ? folderBookCount + "" : "99+");
            canvas.save();
            canvas.translate(((BOOK_WIDTH - wh) - BADGE_MARGIN) + MARGIN_LEFT, BADGE_MARGIN + MARGIN_TOP);
            textDrawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 文件夹名称
     */
    public void drawClassName(Canvas canvas) {
        if (classNameDrawable != null) {
            canvas.save();
            // Because VIEW_HEIGHT = IMAGE_PADDING_TOP + MARGIN_TOP + BOTTOM_PADDING + BOOK_HEIGHT,
            // this y equals MARGIN_TOP + BOOK_HEIGHT - LABEL_HEIGHT. That is the strip along the
            // cover's bottom edge.
            canvas.translate(MARGIN_LEFT, VIEW_HEIGHT - IMAGE_PADDING_TOP - BOTTOM_PADDING - CoverLabelDrawable.LABEL_HEIGHT);
            classNameDrawable.draw(canvas);
            canvas.restore();
        }

        // The text layout goes below the cover, TITLE_GAP under it, and is hidden while dragging.
        if (classNameLayout != null && !isDragging && StringUtils.isNotNullText(folderName)) {
            canvas.save();

            canvas.translate(MARGIN_LEFT, MARGIN_TOP + BOOK_HEIGHT + TITLE_GAP);

            classNameLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Every later coordinate is relative to this top padding, which is why singleBookBounds
        // adds IMAGE_PADDING_TOP. Before the first measure the value is -1.
        canvas.translate(0, getImagePaddingTop());

        // Call order sets stacking: background first, then covers, then the label and badges on
        // top.
        if (!isFolder) {
            if (showFolderBackground) {
                drawBackgroundRect(canvas);
            }
            if (isScaled) {
                drawScaledMainCover(canvas);
            } else {
                drawNormalMode(canvas);
            }

        } else {
            // 文件夹背景
            if (showFolderBackground) {
                drawBackgroundRect(canvas);
            } else {
                drawFolderBackground(canvas);
            }

            if (hasCoverAnimation) {
                drawByBookCounts(canvas);
            } else {
                drawCovers(canvas);
            }
            // 文件夹名称 & 数量
            drawClassName(canvas);
            drawBadgeCount(canvas);

            drawFolderCountBadge(canvas);
        }
        // The listener hears about every completed draw, not just the first one.
        if (startViewListener != null) {
            startViewListener.onIndex(1);
        }
    }

    /**
     * Draws the large cover at the animated position and scale. With currentScale 0.4 a 270px
     * cover is drawn 108px wide.
     */
    public void drawScaledMainCover(Canvas canvas) {
        if (mainCover != null) {
            canvas.save();
            canvas.translate(coverCurX, coverCurY);
            canvas.scale(currentScale, currentScale);
            mainCover.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Draws the large cover at the margins, then the title, progress line and status overlays
     * below or over it.
     */
    public void drawNormalMode(Canvas canvas) {

        if (mainCover != null) {
            canvas.save();

            canvas.translate(MARGIN_LEFT, MARGIN_TOP);
            mainCover.draw(canvas);
            // The finished icon sits at the cover's bottom-left when progress is shown and has
            // reached 1.0, the cover is not checked, and the cover's count is not 13.
            if (showReadProgress && readProgress >= 1.0f && !mainCover.isChecked() && mainCover.count != 13) {
                canvas.save();
                canvas.translate(readFinishIconX, BOOK_HEIGHT - readFinishIcon.getIntrinsicHeight());
                readFinishIcon.draw(canvas);
                canvas.restore();
            }

            canvas.restore();
        }
        // Relies on bookNameLayout having been built by setBookName or setShowClassName while
        // BOOK_WIDTH was positive.
        if (!isDragging && StringUtils.isNotNullText(bookName)) {
            canvas.save();
            canvas.translate(MARGIN_LEFT, MARGIN_TOP + BOOK_HEIGHT + TITLE_GAP);
            bookNameLayout.draw(canvas);
            canvas.restore();
        }
        if (!isDragging && showReadProgress && progressMode == 1) {
            // Shown up to and including 1.0, or at any value while the cover is checked. Both this
            // and the next lines read mainCover and bookNameLayout without null checks.
            if (readProgress <= 1.0f || mainCover.isChecked()) {
                canvas.save();
                // Places the line LINE_SPACING_GAP below the bottom of the title layout, using the
                // layout's actual height.
                int lineHeight = MARGIN_TOP + BOOK_HEIGHT + TITLE_GAP + bookNameLayout.getHeight() + LINE_SPACING_GAP;
                canvas.translate(MARGIN_LEFT, lineHeight);

                String readProgressText;
                // Truncates to two decimals of a percent. 0.12345 gives (int) 1234.5 = 1234, then
                // 12.34, printed "12.34%". 1.0 gives 100.00, which the check below shortens to
                // "100%".
                Float progress = ((int) (readProgress * 10000)) / 100.0f;
                DecimalFormat mFormat = new DecimalFormat("0.00");
                String tmp = mFormat.format(progress);
                if (tmp.equals("100.00")) {
                    tmp = "100";
                }
                tmp = tmp + "%";
                readProgressText = tmp;
                // Using minus the font's top metric as the baseline puts the tallest glyphs at the
                // translated y instead of above it.
                float progressTextYPos = -progressTextPaint.getFontMetrics().top;
                canvas.drawText(readProgressText, 0, progressTextYPos, progressTextPaint);
                canvas.restore();
            }
        }

        // Overlays are drawn last so they sit above the cover, title and progress text.
        if (mImageStatus == ImageStatus.Edit) {
            drawReadFinishIcon(canvas, R.drawable.books_management_share);
        } else if (mImageStatus == ImageStatus.Selected) {
            drawCoverShadow(canvas);
            drawReadFinishIcon(canvas, R.drawable.books_management_skinfont_focus);
        }

    }

    /**
     * Each case draws its own cover and delegates the earlier ones, so 3 draws the top-left,
     * top-right and bottom-left covers. Counts outside 1 to 4 draw nothing.
     */
    public void drawByBookCounts(Canvas canvas) {

        switch (bookCounts) {
            case 1:
                drawTopLeftCover(canvas);
                break;
            case 2:
                drawTopRightCover(canvas);
                break;
            case 3:
                drawTopRightAndBottomLeft(canvas);
                break;
            case 4:
                drawBottomRightCover(canvas);
                break;
            default:
                break;
        }
    }

    /**
     * Fixed two-by-two grid. With MARGIN_LEFT 30, COVER_INSET_START 18, COVER_GAP_X 15 and
     * COVER_WIDTH 109, the columns start at x 48 and 172. With MARGIN_TOP 15, COVER_TOP_OFFSET 27,
     * COVER_HEIGHT 145 and a 15px gap, the rows start at y 42 and 202.
     */
    public void drawCovers(Canvas canvas) {
        canvas.save();
        if (topLeftCover != null) {
            canvas.save();
            canvas.translate(COVER_INSET_START + MARGIN_LEFT, MARGIN_TOP + COVER_TOP_OFFSET + 0);
            topLeftCover.draw(canvas);
            canvas.restore();
        }
        if (topRightCover != null) {
            canvas.save();
            canvas.translate(COVER_INSET_START + MARGIN_LEFT + COVER_WIDTH + COVER_GAP_X, MARGIN_TOP + COVER_TOP_OFFSET + 0);
            topRightCover.draw(canvas);
            canvas.restore();
        }

        if (bottomLeftCover != null) {
            canvas.save();
            canvas.translate(COVER_INSET_START + MARGIN_LEFT, MARGIN_TOP + COVER_TOP_OFFSET + COVER_HEIGHT + COVER_GAP_Y + 0 + 0);
            bottomLeftCover.draw(canvas);
            canvas.restore();
        }
        if (bottomRightCover != null) {
            canvas.save();
            canvas.translate(COVER_INSET_START + MARGIN_LEFT + COVER_WIDTH + COVER_GAP_X, MARGIN_TOP + COVER_TOP_OFFSET + COVER_HEIGHT + COVER_GAP_Y + 0 + 0);
            bottomRightCover.draw(canvas);
            canvas.restore();
        }

        canvas.restore();
    }

    /**
     * Draws at the animated position from ExpandAnimation rather than the grid slot.
     */
    public void drawTopLeftCover(Canvas canvas) {
        if (topLeftCover != null) {

            canvas.save();
            canvas.translate(curXCoverC, curYCoverC);

            topLeftCover.draw(canvas);

            canvas.restore();
        }
    }

    /**
     * Draws the top-left cover first, then the top-right one at its animated position.
     */
    public void drawTopRightCover(Canvas canvas) {

        drawTopLeftCover(canvas);

        if (topRightCover != null) {
            canvas.save();
            canvas.translate(curXCoverD, curYCoverD);
            topRightCover.draw(canvas);

            canvas.restore();
        }
    }

    /**
     * Adds the bottom-left cover to the top-left and top-right ones.
     */
    public void drawTopRightAndBottomLeft(Canvas canvas) {

        drawTopRightCover(canvas);
        if (bottomLeftCover != null) {
            canvas.save();
            canvas.translate(curXCoverE, curYCoverE);
            bottomLeftCover.draw(canvas);

            canvas.restore();
        }
    }

    /**
     * Adds the bottom-right cover to the three earlier ones.
     */
    public void drawBottomRightCover(Canvas canvas) {
        drawTopRightAndBottomLeft(canvas);

        if (bottomRightCover != null) {
            canvas.save();
            // 右下越界的书裁剪掉
            canvas.clipRect(COVER_INSET_START + MARGIN_LEFT + COVER_WIDTH + COVER_GAP_X, MARGIN_TOP + COVER_TOP_OFFSET + COVER_HEIGHT + COVER_GAP_Y, VIEW_WIDTH - MARGIN_RIGHT - COVER_INSET_END, viewBottom);
            canvas.translate(curXCoverF, curYCoverF);

            bottomRightCover.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Only a measure with a positive width while VIEW_HEIGHT is still -1 computes the shared
     * geometry. Every other measure, of any instance, recomputes just the per-instance values from
     * it, so later width changes leave the geometry as first computed.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newSize = MeasureSpec.getSize(widthMeasureSpec);
        if (newSize > 0 && VIEW_HEIGHT == -1) {
            int bookWidth = newSize - MARGIN_LEFT - MARGIN_RIGHT;

            BOOK_WIDTH = bookWidth;
            // Covers keep a 3:4 ratio. A 330px cell with 30px margins gives BOOK_WIDTH 270 and
            // BOOK_HEIGHT 360.
            BOOK_HEIGHT = bookWidth * 4 / 3;
            // Two small covers and one gap fill the cover width inside the insets: (270 - 18 - 18
            // - 15) >> 1 = 109, so COVER_HEIGHT is 109 * 4 / 3 = 145.
            COVER_WIDTH = (bookWidth - COVER_INSET_START - COVER_INSET_END - COVER_GAP_X) >> 1;
            COVER_HEIGHT = COVER_WIDTH * 4 / 3;
            // Centers two rows and the vertical gap inside the cover height: (360 - 290 - 15) >> 1
            // = 27.
            COVER_TOP_OFFSET = (BOOK_HEIGHT - (COVER_HEIGHT << 1) - COVER_GAP_Y) >> 1;
            COVER_ALT_TOP_OFFSET = COVER_TOP_OFFSET;

            IMAGE_PADDING_TOP_VALUE = IMAGE_PADDING_TOP;
            bookCenterY = IMAGE_PADDING_TOP + MARGIN_TOP + (BOOK_HEIGHT >> 1);
            FOLDER_CENTER_Y = bookCenterY;
            VIEW_CENTER_X = newSize >> 1;
            // Example: 109 / 270 is about 0.404, the scale that shrinks the large cover onto one
            // small slot.
            COVER_SCALE_RATIO = (float) (COVER_WIDTH) / bookWidth;
            viewBottom = IMAGE_PADDING_TOP + MARGIN_TOP + BOTTOM_PADDING + BOOK_HEIGHT;
            VIEW_HEIGHT = viewBottom;

            VIEW_WIDTH = newSize;
            bottomHalfHeight = (viewBottom - bookCenterY);
            TOP_LEFT_CENTER_X = MARGIN_LEFT + COVER_INSET_START + (COVER_WIDTH >> 1);
            ROW_CENTER_Y = rightCoverCenterY = MARGIN_TOP + COVER_TOP_OFFSET + IMAGE_PADDING_TOP + (COVER_HEIGHT >> 1);
            // Cover area in view coordinates, shifted down by the top padding that onDraw applies.
            singleBookBounds = new Rect(MARGIN_LEFT, IMAGE_PADDING_TOP + MARGIN_TOP, VIEW_WIDTH - MARGIN_RIGHT, viewBottom - BOTTOM_PADDING);
        } else {
            bookCenterY = IMAGE_PADDING_TOP + MARGIN_TOP + (BOOK_HEIGHT >> 1);
            viewBottom = IMAGE_PADDING_TOP + MARGIN_TOP + BOTTOM_PADDING + BOOK_HEIGHT;
            bottomHalfHeight = (viewBottom - bookCenterY);
            rightCoverCenterY = MARGIN_TOP + COVER_TOP_OFFSET + IMAGE_PADDING_TOP + (COVER_HEIGHT >> 1);
            singleBookBounds = new Rect(MARGIN_LEFT, IMAGE_PADDING_TOP + MARGIN_TOP, VIEW_WIDTH - MARGIN_RIGHT, viewBottom - BOTTOM_PADDING);
        }
        // 设置每个封面的size
        updateCoverBounds();

        // The height is always viewBottom, whatever heightMeasureSpec asks for.
        setMeasuredDimension(newSize, viewBottom);
    }

    /**
     * 设置每个封面的size
     */
    public void updateCoverBounds() {
        // Re-sizes the existing drawables after measuring, since covers created before the first
        // measure got -1 sizes.
        if (mainCover != null) {
            mainCover.layoutBounds(0, 0, BOOK_WIDTH, BOOK_HEIGHT);
        }
        if (topLeftCover != null) {
            topLeftCover.layoutBounds(0, 0, COVER_WIDTH, COVER_HEIGHT);
        }
        if (topRightCover != null) {
            topRightCover.layoutBounds(0, 0, COVER_WIDTH, COVER_HEIGHT);
        }
        if (bottomLeftCover != null) {
            bottomLeftCover.layoutBounds(0, 0, COVER_WIDTH, COVER_HEIGHT);
        }
        if (bottomRightCover != null) {
            bottomRightCover.layoutBounds(0, 0, COVER_WIDTH, COVER_HEIGHT);
        }
        BitmapDrawable labelDrawable = classNameDrawable;
        if (labelDrawable != null) {
            labelDrawable.setBounds(0, 0, BOOK_WIDTH, CoverLabelDrawable.LABEL_HEIGHT);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press inside the cover area applies the tint, and any move clears it. Other actions
        // leave the tint as it is. super still handles every event, so clicks keep working.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setDrawableColorFilter(false);
                break;
            case MotionEvent.ACTION_DOWN:

                if (isTouchInBookBounds(event)) {
                    setDrawableColorFilter(true);
                }
                LOG.I("LOG", "setPressed ACTION_DOWN");
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * 检查点击坐标是否在封面内
     */
    public boolean isTouchInBookBounds(MotionEvent event) {
        // Event coordinates are view-local, as are the bounds, which include the top padding. It
        // needs a prior measure, because the bounds are null until then.
        int x = (int) event.getX();
        int y = (int) event.getY();
        Rect bounds = getSingleBookBounds();
        if (bounds.contains(x, y)) {
            return true;
        }
        return false;
    }

    @Override
    public void setVisibility(int visibility) {
        // The animation is cleared only on a real change, so repeating the current visibility does
        // not cancel a running animation.
        if (getVisibility() != visibility) {
            clearAnimation();
        }
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Becoming visible also removes any press tint left from before the view was hidden.
            setDrawableColorFilter(false);
        }
    }

    public Rect getSingleBookBounds() {
        return singleBookBounds;
    }

    /**
     * When full and the key is new, the last holder is dropped and the new one goes to the front:
     * [A,B,C,D] plus E gives [E,A,B,C]. When full and the key is present, it returns false. Below
     * capacity the key is inserted at the front even if already present.
     */
    public boolean addChildHolderReplacing(CacheKey cacheKey) {
        if (childHolders.size() == MAX_HOLDER_COUNT && !childHolders.contains(cacheKey)) {
            childHolders.remove(MAX_HOLDER_COUNT - 1);
            childHolders.add(0, cacheKey);
            return true;
        } else if (childHolders.size() < MAX_HOLDER_COUNT) {
            childHolders.add(0, cacheKey);
            return true;
        }

        return false;
    }

    public void setFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }


    public void setIBgAnimationListener(IndexEventListener bgAnimationListener) {
        this.bgAnimationListener = bgAnimationListener;
    }

    public void setmIStartViewVisibleListener(IndexListener startViewListener) {
        this.startViewListener = startViewListener;
    }

    public void setmITransAnimationListener(ShortValueListener transAnimationListener) {
        this.transAnimationListener = transAnimationListener;
    }

    /**
     * Returns the shared static, so it stays -1 until the first measure.
     */
    public float getImagePaddingTop() {
        return IMAGE_PADDING_TOP_VALUE;
    }

    /**
     * Drives the staggered cover fade. It writes only animProgress and the covers' alphaScale, not
     * the view's own transformation.
     */
    public class CoverAlphaAnimation extends Animation {
        public CoverAlphaAnimation() {
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // 更新整体动画进度
            animProgress = interpolatedTime;

            // 应用封面透明度
            applyCoverAlpha();

            // 请求视图重绘
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Set in initialize, so every restart runs 500 ms. Fill-after keeps the final state
            // once it ends.
            setDuration(500);
            setFillAfter(true);
        }
    }

    /**
     * For each slot whose offset is not -1, alpha becomes offset plus progress, capped at 1. Slots
     * at -1 keep their alpha. The assignment sits inside the condition, so the uncapped sum is
     * stored first and then clamped.
     */
    public void applyCoverAlpha() {
        // 主封面
        if (coverAlphas[0] != -1) {
            if (mainCover != null && (mainCover.alphaScale = animProgress + coverAlphas[0]) > 1) {
                mainCover.alphaScale = 1;
            }
        }
        // 左上
        if (coverAlphas[1] != -1) {
            if (topLeftCover != null && (topLeftCover.alphaScale = animProgress + coverAlphas[1]) > 1) {
                topLeftCover.alphaScale = 1;
            }
        }
        // 右上
        if (coverAlphas[2] != -1) {
            if (topRightCover != null && (topRightCover.alphaScale = animProgress + coverAlphas[2]) > 1) {
                topRightCover.alphaScale = 1;
            }
        }
        // 左下
        if (coverAlphas[3] != -1) {
            if (bottomLeftCover != null && (bottomLeftCover.alphaScale = animProgress + coverAlphas[3]) > 1) {
                bottomLeftCover.alphaScale = 1;
            }
        }
        // 右下
        if (coverAlphas[4] != -1) {
            if (bottomRightCover != null && (bottomRightCover.alphaScale = animProgress + coverAlphas[4]) > 1) {
                bottomRightCover.alphaScale = 1;
            }
        }

    }

    /**
     * Slots already fading keep the progress they have made. Example: slot 1 starts at offset 0;
     * at progress 0.4 slot 2 starts, so slot 1's offset becomes 0.4 and slot 2's 0. When the
     * restarted animation reaches 0.6, slot 1 is at 1.0 and slot 2 at 0.6.
     */
    public void startSlotAnimation(Animation animation, int slotIndex) {
        // 已在动画中的封面累加当前进度
        for (int i = 0; i < coverAlphas.length; i++) {
            if (coverAlphas[i] != -1) {
                coverAlphas[i] = coverAlphas[i] + animProgress;
            }
        }
        // 设置slotIndex的透明度
        coverAlphas[slotIndex] = 0;
        // While the view is hidden only the offsets change, and no cover's alpha is updated until
        // a later run.
        if (getVisibility() == View.VISIBLE) {
            // 启动动画
            super.startAnimation(animation);
        }
    }

    /**
     * -1 marks a slot as not fading, so applyCoverAlpha leaves it alone until startSlotAnimation
     * picks it again.
     */
    public void resetCoverAlphas() {
        // 还原成初始状态
        for (int i = 0; i < coverAlphas.length; i++) {
            coverAlphas[i] = -1;
        }
        animProgress = 0;
    }

    /**
     * Clears the holders, the four small cover drawables, the animated rectangle and the drag,
     * background and status flags. The large cover drawable and the fade offsets are not touched
     * here.
     */
    public void resetBookCovers() {
        childHolders.clear();

        topLeftCover = null;
        topRightCover = null;
        bottomLeftCover = null;
        bottomRightCover = null;
        rectCurBottom = rectCurLeft = rectCurRight = rectCurTop = 0;
        hasDragged = false;
        showFolderBackground = false;
        mImageStatus = ImageStatus.Normal;
    }

    /**
     * 设置文件夹书背景
     *
     * @param resId 背景图片
     */
    public void setFolderBackground(int resId) {
        // Loads the drawable from the application's resources. Both folder background draw methods
        // stretch it to their rectangle.
        Drawable drawable = IreaderApplication.getInstance().getResources().getDrawable(resId);
        folderBgDrawable = drawable;
    }

    /**
     * 设置文件夹书背景透明度
     */
    public void setFolderBgAlpha(int batValue) {
        folderBgAlpha = batValue;
    }

    /**
     * 设置文件夹书的数量
     *
     * @param bookCount
     */
    public void setFolderSelectedBookCounts(int bookCount) {
        this.folderBookCount = bookCount;
    }

    /**
     * Sets up a grow: it starts at the cover rectangle and ends at a rectangle from top 0 down
     * through the title area (MARGIN_TOP + BOOK_HEIGHT + BOTTOM_PADDING). resetEndRects sets up
     * the reverse.
     */
    public void resetStartRects() {
        rectStartLeft = MARGIN_LEFT;
        rectStartRight = MARGIN_LEFT + BOOK_WIDTH;
        rectStartTop = MARGIN_TOP;
        rectStartBottom = MARGIN_TOP + BOOK_HEIGHT;

        rectEndLeft = MARGIN_TOP;
        rectEndRight = MARGIN_LEFT + BOOK_WIDTH + MARGIN_TOP;
        rectEndTop = 0;
        rectEndBottom = MARGIN_TOP + BOOK_HEIGHT + BOTTOM_PADDING;

    }

    /**
     * Start points are the four grid slots used by drawCovers. Each cover targets the next slot in
     * reading order: top-left to top-right, top-right to bottom-left, bottom-left to bottom-right.
     * The bottom-right cover slides right to x = VIEW_WIDTH, where drawBottomRightCover's clip
     * hides it.
     */
    public void computeAnimationTargets() {
        // 小封面的起始位置
        startXCoverC = COVER_INSET_START + MARGIN_LEFT;
        startXCoverD = COVER_INSET_START + MARGIN_LEFT + COVER_WIDTH + COVER_GAP_X;
        startXCoverE = COVER_INSET_START + MARGIN_LEFT;
        startXCoverF = COVER_INSET_START + MARGIN_LEFT + COVER_WIDTH + COVER_GAP_X;

        startYCoverC = MARGIN_TOP + COVER_TOP_OFFSET;
        startYCoverD = MARGIN_TOP + COVER_TOP_OFFSET;
        startYCoverE = MARGIN_TOP + COVER_TOP_OFFSET + COVER_HEIGHT + COVER_GAP_Y;
        startYCoverF = MARGIN_TOP + COVER_TOP_OFFSET + COVER_HEIGHT + COVER_GAP_Y;

        // 每个小封面移动到下一个位置，右下角的移出到视图右边
        endXCoverC = startXCoverD;
        endXCoverD = startXCoverE;
        endXCoverE = startXCoverF;
        endXCoverF = VIEW_WIDTH;

        endYCoverC = startYCoverD;
        endYCoverD = startYCoverE;
        endYCoverE = startYCoverF;
        endYCoverF = startYCoverF;
    }

    /**
     * Works in the shared Util.position2 array and returns that same array. A non-zero x is
     * returned untouched. Otherwise the array is filled with the view's window location, x is
     * shifted by MARGIN_LEFT, and Util.distance becomes that x minus Util.position1's x minus
     * VIEW_WIDTH. A null view returns the array as it is.
     */
    public static int[] getEndLocation(BookImageView view) {
        if (view == null) {
            return Util.position2;
        }
        int[] location = Util.position2;
        if (location[0] != 0) {
            return location;
        }
        view.getLocationInWindow(location);
        int[] endLocation = Util.position2;
        endLocation[0] += MARGIN_LEFT;
        Util.distance = endLocation[0] - Util.position1[0] - VIEW_WIDTH;
        return Util.position2;
    }

    /**
     * The large cover moves from its full-size spot at the margins to the top-right slot,
     * shrinking from 1 to COVER_SCALE_RATIO. ScaleMoveAnimation interpolates these values.
     */
    public void captureStartPositions() {
        coverStartX = MARGIN_LEFT;
        coverStartY = MARGIN_TOP;
        coverEndX = COVER_INSET_START + MARGIN_LEFT + COVER_WIDTH + COVER_GAP_X;
        coverEndY = MARGIN_TOP + COVER_TOP_OFFSET;
        coverStartScale = 1;
        coverEndScale = COVER_SCALE_RATIO;
    }

    /**
     * 文件中书的数量累加
     */
    public void incrementFolderBookCount() {
        folderBookCount++;
    }

    /**
     * 文件中书的数量递减，不小于0
     */
    public void decrementFolderBookCount() {
        // Clamps at zero: decrementing 0 gives -1, which is reset to 0.
        if (--folderBookCount < 0) {
            folderBookCount = 0;
        }
    }

    /**
     * The animated rectangle is truncated to whole pixels. It is drawn in the
     * top-padding-translated coordinates onDraw set up.
     */
    public void drawBackgroundRect(Canvas canvas) {
        if (folderBgDrawable != null) {
            folderBgDrawable.setBounds((int) rectCurLeft, (int) rectCurTop, (int) rectCurRight, (int) rectCurBottom);
            folderBgDrawable.draw(canvas);
        } else {
            tempRect.set((int) rectCurLeft, (int) rectCurTop, (int) rectCurRight, (int) rectCurBottom);
            canvas.drawRect(tempRect, bgPaint);
        }
    }

    /**
     * The canvas moves to the cover's center, and the badge's bounds are centered on the origin,
     * so the badge sits over the cover's middle. While scaleAnimation runs, each frame scales the
     * bounds and invalidates again to keep frames coming.
     */
    public void drawFolderCountBadge(Canvas canvas) {
        if (isFolder && badgeCount > 0) {
            canvas.save();
            Rect bounds = new Rect(badgeDrawable.getBounds());
            canvas.translate((BOOK_WIDTH >> 1) + MARGIN_LEFT, (BOOK_HEIGHT >> 1) + MARGIN_TOP);

            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            if (scaleAnimation != null && (!scaleAnimation.hasEnded() || scaleAnimation.getFillAfter())) {
                if (!scaleAnimation.hasStarted()) {
                    scaleAnimation.setStartTime(currentTime);
                }
                float[] floats = new float[]{1, 1};
                scaleAnimation.getTransformation(currentTime, transformation);

                // The animation pivots at the origin, so mapping the point (1, 1) yields the
                // current x and y scale factors. Halfway through the 0 to 1.3 phase both are 0.65,
                // so a 96px badge is drawn at 62px.
                transformation.getMatrix().mapPoints(floats);
                int toBadgeW = Math.round(folderBadgeWidth * floats[0]);
                int toBadgeH = Math.round(folderBadgeHeight * floats[1]);
                LOG.E("BookImageView", "new With : " + toBadgeW + "newHeight :　" + toBadgeH);
                int centerX = bounds.centerX();
                // The bounds stay symmetric around the origin, so their center is 0 on both axes
                // and the scaled badge stays centered.
                bounds.set(centerX - toBadgeW / 2, centerX - toBadgeH / 2, centerX + toBadgeW / 2, centerX + toBadgeH / 2);

                invalidate();
            }
            badgeDrawable.setBounds(bounds);
            badgeDrawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Shows a "+n" badge over the cover: it grows from 0 to 1.3 in 200 ms, shrinks to 1 in 200 ms,
     * and is removed 300 ms later, after which onComplete runs. Each phase advances only while
     * drawFolderCountBadge is being drawn, because that is where scaleAnimation is stepped.
     */
    public void showBadgeCount(int count, final Runnable onComplete) {
        badgeCount = count;// 数量
        int halfWidth = folderBadgeWidth >> 1;

        // 数字大小
        int textSize = Util.dipToPixel2(getContext(), 17);
        //圆圈填充的背景图
        int bgResId = R.drawable.bookshelf__folder_grid_view__num_background;

        TextBadgeDrawable textDrawable = new TextBadgeDrawable(getContext(), false, bgResId, textSize);
        badgeDrawable = textDrawable;

        // Bounds centered on the origin, so drawFolderCountBadge can center the badge by
        // translating alone.
        textDrawable.setBounds(-halfWidth, -halfWidth, halfWidth, halfWidth);

        // Example: 5 shows "+5", while 120 shows "99+".
        badgeDrawable.setText(count < 100 ? "+" + count : "99+");

        // 先放大到 1.3
        startScaleAnimation(0, 1.3f, 0, 1.3f, 255, 255, new Runnable() {
            @Override
            public void run() {
                // 再从 1.3 恢复正常大小
                startScaleAnimation(1.3f, 1, 1.3f, 1, 255, 255, new Runnable() {
                    @Override
                    public void run() {
                        // 300ms后消失
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                badgeCount = 0;
                                badgeDrawable = null;
                                invalidate();// 刷新状态
                                if (onComplete != null) {
                                    onComplete.run();
                                }
                            }
                        }, 300);
                    }
                });
            }
        });
    }

    /**
     * The reverse of resetStartRects: it starts at the rectangle covering the cover and title area
     * and ends at the cover rectangle.
     */
    public void resetEndRects() {
        rectEndLeft = MARGIN_LEFT;
        rectEndRight = MARGIN_LEFT + BOOK_WIDTH;
        rectEndTop = MARGIN_TOP;
        rectEndBottom = MARGIN_TOP + BOOK_HEIGHT;

        rectStartLeft = MARGIN_TOP;
        rectStartRight = MARGIN_LEFT + BOOK_WIDTH + MARGIN_TOP;
        rectStartTop = 0;
        rectStartBottom = MARGIN_TOP + BOOK_HEIGHT + BOTTOM_PADDING;
    }

    /**
     * Returns a new array holding the cover's top-left in window coordinates. y is shifted down by
     * the top padding and margin and up by the menu header height; x is shifted by MARGIN_LEFT.
     */
    public static int[] getWindowLocation(BookImageView view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        location[1] += IMAGE_PADDING_TOP_VALUE + MARGIN_TOP - IMenu.MENU_HEAD_HEI;
        location[0] += MARGIN_LEFT;
        return location;
    }

    /**
     * Writes into and returns the shared Util.position1, so location and startLocation are the
     * same array. A null view returns it unchanged. getEndLocation reads its x when computing
     * Util.distance.
     */
    public static int[] getStartLocation(BookImageView view) {
        if (view == null) {
            return Util.position1;
        }
        view.getLocationInWindow(Util.position1);
        int[] location = Util.position1;
        location[1] = location[1] + IMAGE_PADDING_TOP_VALUE + MARGIN_TOP - IMenu.MENU_HEAD_HEI;
        int[] startLocation = Util.position1;
        startLocation[0] += MARGIN_LEFT;
        return startLocation;
    }

    /**
     * Draws the status icon in the cover's top-right corner, inset by BADGE_MARGIN. It is scaled
     * around its own center by the same scaleAnimation the count badge uses, so a running badge
     * animation also resizes this icon.
     */
    public void drawReadFinishIcon(Canvas canvas, int resId) {
        if (readFinishDrawable == null) {
            readFinishDrawable = new ShareIconDrawable();
        }
        canvas.save();
        final int wh = ShareIconDrawable.iconWidth;
        canvas.translate(((BOOK_WIDTH - wh) - BADGE_MARGIN) + MARGIN_LEFT, MARGIN_TOP + BADGE_MARGIN);
        Rect bounds = new Rect(readFinishDrawable.getBounds());
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        if (scaleAnimation != null && (!scaleAnimation.hasEnded() || scaleAnimation.getFillAfter())) {
            if (!scaleAnimation.hasStarted()) {
                scaleAnimation.setStartTime(currentTime);
            }
            float[] floats = new float[]{1, 1};
            scaleAnimation.getTransformation(currentTime, transformation);

            transformation.getMatrix().mapPoints(floats);
            int iconW = Math.round(ShareIconDrawable.iconWidth * floats[0]);
            int iconH = Math.round(ShareIconDrawable.iconHeight * floats[1]);
            LOG.E("BookImageView", "new With : " + iconW + "newHeight :　" + iconH);
            int centerX = bounds.centerX();
            int centerY = bounds.centerY();
            // Unlike the count badge, this recenters on the bounds' own x and y centers.
            bounds.set(centerX - iconW / 2, centerY - iconH / 2, centerX + iconW / 2, centerY + iconH / 2);

            invalidate();
        }
        readFinishDrawable.setBounds(bounds);
        readFinishDrawable.drawIcon(canvas, resId);
        canvas.restore();
    }


    public void setmImageStatus(ImageStatus mImageStatus) {
        this.mImageStatus = mImageStatus;
    }

    public ImageStatus getmImageStatus() {
        return mImageStatus;
    }
}
