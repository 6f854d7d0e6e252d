/*
 * Abstract GridView base for a bookshelf that supports drag-and-drop reordering. It holds the
 * shared drag state as public fields: positions, touch coordinates, timestamps and flags. A scroll
 * listener keeps the fling flag current. Shift animations slide visible items one cell along
 * during a reorder, and the listener on the final item sets animationIdle back to true. Coordinate
 * lookups walk the visible children row by row, assuming row-major layout with getNumColumns items
 * per row. Subclasses supply the visible item count, long-press cancelling and the image's top
 * padding.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.read.R;

import app.book.CacheKey;
import app.bookshelf.ViewActionCallback;
import app.callback5.BookshelfCallback;
import app.ui.listener.BookImageListener;
import app.ui.listener.IndexProvider;

/**
 * 书架 列表控件 抽象 Grid View
 */
public abstract class AbsViewGridBookShelf extends GridView {

    public static final int HORIZONTAL_SPACING = Util.dipToPixel2(APP.getAppContext(), 15); //水平间距
    public static final int SCROLL_DELAY = 200;
    public static final int SHIFT_DURATION = 250;  //交换动画时长
    public static final int DROP_DURATION = 250;
    public static final int RETURN_DURATION = 250;
    public static final int DRAG_OFFSET = Util.dipToPixel(IreaderApplication.getInstance(), 25);   //按坐标查找位置时的横向偏移
    public static final int LONG_PRESS_DELAY = 300;
    public static final float DRAG_SCALE = 1.10f;
    public static final float DROP_SCALE = 0.95f;
    public static final float NORMAL_SCALE = 1.0f;
    /**
     * Equal to GridView.INVALID_POSITION, so it can be compared directly with framework position
     * results.
     */
    public final static int NO_POSITION = GridView.INVALID_POSITION;
    public final static int NO_POSITION_COLUMN = -1;
    /**
     * Adapter position of the dragged item, not a child index; NO_POSITION when nothing is being
     * dragged.
     */
    public int dragPosition = NO_POSITION;   //当前拖动的位置(list中位置)
    /**
     * Refreshed at the start of each shift animation; -1 until then.
     */
    public int columnCount = -1;         //列数
    public int dragStartRow;        //拖拽开始行
    public int dragStartColumn;     //拖拽开始列
    public BookDragView dragView;                        //拖拽的子view
    public FrameLayout dragLayout;                       //承载拖拽子view的容器
    public CacheKey dragAdapterHelper;
    public IndexProvider gestureHelper;
    public BookshelfCallback shelfListener;
    public BookImageListener itemHelper;
    public ViewActionCallback dragHelper;
    public PopupWindow dragPopup;
    public int touchSlop;      //最小滑动距离
    public int dragStartX;     //拖拽开始位置
    public int dragStartY;
    public long dragStartTime = 0;  //拖拽开始时间戳
    public int targetPosition = NO_POSITION; //拖拽时 目标交换位置
    public float dragAlpha = 0f;               //拖拽时 透明度
    public long lastMoveTime = 0;              //上次拖动时间戳
    public float touchDownX;           //触屏下X坐标
    public float touchDownY;           //触屏下Y坐标
    public float lastTouchX;
    public float lastTouchY;
    public boolean scrolling = false;            //list惯性滑动中
    public boolean animationIdle = true;         //排序动画空闲状态
    public boolean animationEnabled = true;      //排序动画是否可用
    public boolean longPressed = false;          //长按标记
    public boolean dragEnabled;      //是否可以拖拽
    public boolean dragFinished = false;
    public int dropPosition;         //掉落交换位置

    public AbsViewGridBookShelf(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public AbsViewGridBookShelf(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AbsViewGridBookShelf(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Minimum distance in pixels that a finger must move before the system counts it as a
        // scroll rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 1080x1800 屏幕调整水平间距和列宽
        if (DeviceInfor.DisplayWidth() == 1080 && DeviceInfor.DisplayHeight() == 1800) {
            setHorizontalSpacing(Util.dipToPixel2(context, 15));
            setColumnWidth(Util.dipToPixel2(context, 103));
        }
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a fling sets the flag; idle and finger-driven scrolling both clear it.
                if (scrollState == SCROLL_STATE_FLING) {
                    scrolling = true;   //惯性滑动
                } else {
                    scrolling = false;  //空闲或触摸滑动
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout is not attached to this grid and the root's XML
        // layout params are not applied.
        dragLayout = (FrameLayout) inflater.inflate(R.layout.bookshelf_drag_layout, null);
    }

    public void setShelfListener(BookshelfCallback listener) {
        this.shelfListener = listener;
    }

    /**
     * The position lookups treat this as the number of visible children and read getChildAt(count
     * - 1), so it must not exceed getChildCount.
     */
    public abstract int getFingureCount();     //item子项数量

    @Override
    public abstract void cancelLongPress();  //取消长按

    public abstract int getImagePaddingTop();     //图片顶部内边距

    /**
     * Walks from startPosition down to endPosition inclusive. Each on-screen item is animated
     * across one cell, or wrapped across the row if it sits in the last column. Example with 3
     * columns, start 5 and end 3: item 5 (last column) gets the row-wide offset (-(width +
     * distance) * 2 with the item's height), and items 4 and 3 get width + distance. The listener
     * goes only on the two lowest positions, end + 1 and end, and either one ending restores
     * animationIdle.
     */
    public void animateShiftBack(int startPosition, int endPosition) {
        columnCount = getNumColumns();
        Rect fromRight = new Rect();
        Animation.AnimationListener shiftListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationIdle = true;
            }
        };
        for (int i = startPosition; i >= endPosition; i--) {
            // Children are indexed relative to the first visible position; items scrolled off
            // screen give null and are skipped.
            View animateImage = getChildAt(i - getFirstVisiblePosition());
            if (animateImage != null) {
                // Adding columnCount does not change the remainder for non-negative i; true for
                // the last column, e.g. i = 2, 5, 8 with 3 columns.
                if ((i + 1 + columnCount) % columnCount == 0) {
                    fromRight.set(0, 0, (-animateImage.getWidth() - Util.distance) * (columnCount - 1), animateImage.getHeight());
                } else {
                    fromRight.set(0, 0, animateImage.getWidth() + Util.distance, 0);
                }
                AnimationHelper.translateView(animateImage, fromRight.left, fromRight.right, fromRight.top, fromRight.bottom, SHIFT_DURATION, true, i > endPosition + 1 ? null : shiftListener);
            }
        }
    }

    /**
     * GridView.getNumColumns exists only from API level 11, so older platforms fall back to the
     * cached columnCount field.
     */
    @Override
    public int getNumColumns() {
        if (Build.VERSION.SDK_INT < 11) {
            return columnCount;
        }
        return super.getNumColumns();
    }

    /**
     * Shifts the visible items between two positions by one cell, toward startPosition when
     * endPosition is larger and away from endPosition otherwise. The end position is excluded.
     * Example with 4 columns, start 2 and end 6: items 2 to 5 move, item 3 (last column) gets the
     * row-wide offset with the item's height, and only item 5 carries the listener. When start
     * equals end, nothing animates and animationIdle is not reset by this call.
     */
    public void animateShiftRange(int startPosition, int endPosition) {
        columnCount = getNumColumns();

        boolean backward = true;
        if (endPosition > startPosition) {
            backward = true;
        } else {
            backward = false;
        }

        Rect fromRight = new Rect();

        Animation.AnimationListener shiftListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationIdle = true;
            }
        };

        if (backward) {
            for (int i = startPosition; i < endPosition; i++) {

                View animateImage = getChildAt(i - getFirstVisiblePosition());
                if (animateImage == null) {
                    continue;
                }
                // Clears each shifted item's dragging look and forces a redraw before it moves.
                if (animateImage instanceof BookImageView) {
                    ((BookImageView) animateImage).setDraging(false);
                    animateImage.invalidate();
                }
                // A last-column item wraps across the row: it starts columnCount - 1 widths to the
                // left with a vertical offset of one height.
                if ((i + 1) % columnCount == 0) {
                    fromRight.set(-animateImage.getWidth() * (columnCount - 1), animateImage.getHeight(), 0, 0);
                } else {
                    fromRight.set(animateImage.getWidth(), 0, 0, 0);
                }
                AnimationHelper.translateView(animateImage, fromRight.left, fromRight.right, fromRight.top, fromRight.bottom, SHIFT_DURATION, false, i < endPosition - 1 ? null : shiftListener);

            }
        } else {
            for (int i = startPosition; i > endPosition; i--) {
                View animateImage = getChildAt(i - getFirstVisiblePosition());
                if (animateImage == null) {
                    continue;
                }
                if (animateImage instanceof BookImageView) {
                    ((BookImageView) animateImage).setDraging(false);
                    animateImage.invalidate();
                }
                // A first-column item (i a multiple of columnCount) wraps the other way:
                // columnCount - 1 widths to the right with a vertical offset of minus one height.
                if ((i + columnCount) % columnCount == 0) {
                    fromRight.set(animateImage.getWidth() * (columnCount - 1), -animateImage.getHeight(), 0, 0);
                } else {
                    fromRight.set(-animateImage.getWidth(), 0, 0, 0);
                }
                // Only the item at endPosition + 1, the last one this loop animates, gets the
                // listener that marks animations idle.
                AnimationHelper.translateView(animateImage, fromRight.left, fromRight.right, fromRight.top, fromRight.bottom, SHIFT_DURATION, false, i > endPosition + 1 ? null : shiftListener);

            }
        }
    }

    /**
     * A point below the bottom of the last visible item snaps to the last visible position. With
     * no visible items, the row search finds nothing and the result is -1.
     */
    public int getPositionAtPoint(int x, int y) {
        final int count = getFingureCount();
        if (count > 0 && y > getChildAt(count - 1).getBottom()) {
            return getFirstVisiblePosition() + count - 1;
        }
        return findPositionInRow(x, y);
    }

    /**
     * Picks the row by testing only the first child of each row: y must lie between that child's
     * top plus image padding and margin and its bottom. The column is then chosen from boundaries
     * at each item's right edge minus MARGIN_RIGHT and DRAG_OFFSET. The result is firstVisible +
     * row * columns + column, or -1 when no row matches.
     */
    private int findPositionInRow(int x, int y) {
        int count = getFingureCount();
        int pStart = -1, pEnd = -1;
        for (int i = 0; i < count; i += getNumColumns()) {
            View item = getChildAt(i);
            if (y <= item.getBottom() && y >= item.getTop() + getImagePaddingTop() + BookImageView.MARGIN_TOP) {
                pStart = i / getNumColumns();
                break;
            }
        }
        if (pStart == -1) {
            return -1;
        }
        int itemCountInRow = getNumColumns();
        // Detects a partial last row, e.g. 7 items in 3 columns at row 2: 7 - 6 = 1 < 3, so the
        // row holds 7 % 3 = 1 item.
        if (count - getNumColumns() * pStart < getNumColumns()) {
            itemCountInRow = count % getNumColumns();
        }
        if (itemCountInRow != 1) {
            for (int i = 0; i < itemCountInRow; i++) {
                View item = getChildAt(getNumColumns() * pStart + i);
                // The last column accepts any x at or beyond the previous item's boundary, so
                // points right of the final item still select it.
                if (i == itemCountInRow - 1) {
                    View itemPre = getChildAt(getNumColumns() * pStart + itemCountInRow - 2);
                    if (x >= itemPre.getRight() - BookImageView.MARGIN_RIGHT - DRAG_OFFSET) {
                        pEnd = i;
                        break;
                    }
                } else if (i == 0) {
                    if (x <= item.getRight() - BookImageView.MARGIN_RIGHT - DRAG_OFFSET) {
                        pEnd = i;
                        break;
                    }
                } else {
                    // A middle column takes x from just past the previous item's boundary up to
                    // and including its own.
                    if ((x <= item.getRight() - BookImageView.MARGIN_RIGHT - DRAG_OFFSET) && (x > getChildAt(getNumColumns() * pStart + i - 1).getRight() - BookImageView.MARGIN_RIGHT - DRAG_OFFSET)) {
                        pEnd = i;
                        break;
                    }
                }
            }
        } else {
            // 该行只有一项时取第一列
            pEnd = 0;
        }
        if (pStart == -1 || pEnd == -1) {
            return -1;
        } else {
            return getFirstVisiblePosition() + pStart * getNumColumns() + pEnd;
        }
    }

    /**
     * Same lookup as getPositionAtPoint, except that a point below the last visible item gives -1
     * instead of the last position.
     */
    public int getPositionAtPointExcludingLast(int x, int y) {
        int count = getFingureCount();
        if (count > 0 && y > getChildAt(count - 1).getBottom()) {
            return -1;
        }
        return findPositionInRow(x, y);
    }

    /**
     * A stricter hit test than findPositionInRow. It counts all children, and the row band
     * excludes BOTTOM_PADDING at the bottom. A column matches only when x falls strictly inside
     * the item's left margin and within its right margin, with no drag offset. Points in the gaps
     * between items, or with no children present, return -1.
     */
    public int getPositionByCoordinates(int x, int y) {
        int count = getChildCount();
        int childX = 0;
        int pStart = -1, pEnd = -1;
        for (int i = 0; i < count; i += getNumColumns()) {
            childX = i;
            View item = getChildAt(childX);
            if (y <= item.getBottom() - BookImageView.BOTTOM_PADDING && y >= item.getTop() + getImagePaddingTop() + BookImageView.MARGIN_TOP) {
                pStart = i / getNumColumns();
                break;
            }
        }
        if (pStart == -1) {
            return -1;
        }
        int itemCountInRow = getNumColumns();
        // Same partial-row count as findPositionInRow, but based on getChildCount rather than
        // getFingureCount.
        if (count - getNumColumns() * pStart < getNumColumns()) {
            itemCountInRow = count % getNumColumns();
        }
        for (int i = 0; i < itemCountInRow; i++) {
            View item = getChildAt(getNumColumns() * pStart + i);
            if (x <= item.getRight() - BookImageView.MARGIN_RIGHT && x > item.getLeft() + BookImageView.MARGIN_LEFT) {
                pEnd = i;
                break;
            }
        }
        if (pStart == -1 || pEnd == -1) {
            return -1;
        } else {
            return getFirstVisiblePosition() + pStart * getNumColumns() + pEnd;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
