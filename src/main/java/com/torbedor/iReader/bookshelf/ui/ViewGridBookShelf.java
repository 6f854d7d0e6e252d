package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickEditEventModel;
import com.torbedor.read.kt.statistic.model.EnterBookshelfEditEventModel;

import app.book.CacheKey;

import app.bookshelf.CoverBadgeDrawable;
import app.bookshelf.BookShelfManager;
import app.bookshelf.BookshelfAdapter;
import app.bookshelf.ViewActionCallback;

import app.callback5.BookshelfCallback;

import app.stats.EventTracker;

import app.ui.listener.BookImageListener;
import app.ui.listener.GestureListener;
import app.ui.listener.IndexEventListener;
import app.ui.listener.IndexListener;
import app.ui.listener.IndexProvider;
import app.ui.listener.IntEventListener;
import app.ui.listener.ModeListener;
import app.ui.listener.MotionListener;
import app.ui.listener.PageSelectListener;
import app.ui.listener.ShortValueListener;
import app.ui.listener.SimpleActionListener;

import app.crypto.ScreenType;

public class ViewGridBookShelf extends AbsViewGridBookShelf implements PageSelectListener {
    /**
     * Resource id read from attribute index 1 of the BookShelfView styleable and loaded by
     * loadShelfDrawables as dockDrawable; it is 0 when the attribute is absent.
     */
    public int layerResId;
    /**
     * Drawables and sizes filled by loadShelfDrawables; drawDockLayer skips drawing while
     * dockDrawable is null.
     */
    public Drawable dockDrawable;
    public Drawable centerDrawable;
    /**
     * Pixel offset from the bookshelf_dock_yoffset dimension; onDraw subtracts it from the first
     * child's bottom when computing boundY.
     */
    public int dockYOffset = 0;
    public int dockHeight;
    /**
     * Stays -1 until the first onDraw sets it to BookImageView.VIEW_HEIGHT; drawCenterLayer uses
     * it as the height of the centre layer bounds.
     */
    public int cachedColumnHeight = -1;
    /**
     * Adapter position of the cover currently drawn as a merge target (isChecked), or -1 when
     * there is none; clearHighlight turns it back into a child index by subtracting the first
     * visible position.
     */
    public int highlightPosition = -1;
    /**
     * -1 while the finger is over no other cell, 0 while it is inside a target cover's inner
     * rectangle, and 1 while it is over a cell but outside that rectangle. handleMoveTarget and
     * handleDragTouch merge only when the value is 0.
     */
    public int touchState = -1;
    /**
     * Scale the floating cover currently has, passed as the start scale of each animateTo. The
     * action 10 and 13 callbacks set it to 1.1, action 14 sets it to 1.0, and resetTouchState
     * restores 1.0.
     */
    public float dragScale = 1.0F;
    /**
     * Set by beginExternalDrag. While it is true, handleExternalDragMove returns at once and
     * handleDragTouch keeps a copy of the release in pendingEvent instead of acting on it.
     */
    public boolean externalDragging;
    /**
     * Copied from the dragged cell in startDragAt. A folder being dragged is never highlighted or
     * merged into another cell, and reorderDraggedItem looks up its order by class name instead of
     * by id.
     */
    public boolean isFolderDrag;
    /**
     * Called by notifyDataChanged after every database change made here, so the owner can reload
     * the adapter.
     */
    public SimpleActionListener notifyListener;
    /**
     * When true, updateOffsets and showFirstItemHint do nothing; resetTouchState sets it back to
     * false.
     */
    public boolean guideMode;
    /**
     * Copy of a release made by MotionEvent.obtain during an external drag. onPageSelected(2)
     * replays it, and resetTouchState recycles it.
     */
    public MotionEvent pendingEvent;

    /**
     * Read once per instance. updateOffsets sets dragStartY to the display height minus twice this
     * value; for example, a 1920 px display with a 144 px bar gives 1632.
     */
    public float topBarHeight = APP.getResources().getDimension(R.dimen.default_public_top_hei);

    /**
     * Receives external-drag gestures from dragView: mode 1 is a move and goes to
     * handleExternalDragMove, mode 2 goes to handleDragTouch. Both are ignored unless dragView is
     * on screen.
     */
    public GestureListener dragToGridListener = new GestureListener() {
        @Override
        public void onGesture(int mode, MotionEvent e, float alpha, long time) {
            switch (mode) {
                case 1:
                    if (dragView != null && dragView.isShown()) {
                        handleExternalDragMove(e, alpha, time);
                    }
                    break;
                case 2:
                    if (dragView != null && dragView.isShown()) {
                        handleDragTouch(e);
                    }
                    break;
            }
        }
    };

    /**
     * ACTION_NONE is the action passed to dragHelper.onItemAction when a tap ends on a cell.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_FOLDER = 1;
    public static final int ACTION_MOVE = 1;

    /**
     * Mode 1 marks an animation as running and mode 2 marks it finished. On finish, the action
     * value selects follow-up work; the cases match the codes this class passes to
     * dragView.animateTo: 31 from dropDraggedBook, 10 from startDragAt, 12 and 15 from
     * animateDragBackToSlot, 13 from scaleUpDrag and 14 from scaleDownDrag.
     */
    public ModeListener dragAnimationListener = new ModeListener() {
        @Override
        public void onModeChanged(int mode, int action, int position) {
            switch (mode) {
                case 1:
                    // While animationEnabled is false, handleTouchMove, handleExternalDragMove and
                    // both reorder methods return early, so no reorder starts during a running
                    // animation.
                    animationEnabled = false;
                    break;
                case 2:
                    animationEnabled = true;
                    switch (action) {
                        // Writes the dragged book to class 书架, passing position to
                        // updateShelfItemAll and setting dragAdapterHelper.importPath to match,
                        // then clears the adapter's drag index and runs cleanupDragView.
                        case 31:
                            dragView.animatingX = false;
                            long bookId = dragAdapterHelper.timestamp;
                            String folderName = "书架";
                            dragAdapterHelper.importPath = folderName;
                            DBAdapter.getInstance().updateBookClass(bookId, folderName);
                            DBAdapter.getInstance().updateShelfItemAll(bookId, folderName, -1, position, 1);
                            if (gestureHelper != null) {
                                // -100 is the index value every drag-ending path here sets,
                                // replacing the dragStartRow set by startDragAt.
                                gestureHelper.setIndex(-100);
                            }
                            cleanupDragView();
                            break;

                        case 10: {
                            // Grows dragScale to 1.1 and tells the long-click listener about the
                            // lifted cover through notifyItemLongClick.
                            dragView.animatingY = false;
                            setDragScaleFor(ViewGridBookShelf.this, 1.1f);
                            notifyItemLongClick();
                        }
                        break;

                        case 12:
                            // Animation back to a visible slot has ended: auto-scroll stops, the
                            // drag index is cleared, and playDropAnimation shows the original cell
                            // again and dismisses the popup.
                            cancelAutoScroll();
                            dragView.animatingX = false;

                            if (gestureHelper != null) {
                                gestureHelper.setIndex(-100);
                            }
                            playDropAnimation();
                            break;

                        case 15:
                            // The drag flew to a slot off screen, so there is no visible cell to
                            // reveal; only the popup is dismissed.
                            cancelAutoScroll();
                            dragView.animatingX = false;

                            if (gestureHelper != null) {
                                gestureHelper.setIndex(-100);
                            }

                            // post runs dismissPopup after this callback has returned instead of
                            // inside it.
                            post(new Runnable() {

                                @Override
                                public void run() {
                                    dismissPopup();
                                }
                            });
                            break;

                        case 13: {
                            // Keeps dragScale equal to the end scale of the scaleUpDrag (13)
                            // animation and resets it to 1.0 after the scaleDownDrag (14)
                            // animation.
                            setDragScaleFor(ViewGridBookShelf.this, 1.1f);
                        }
                        break;

                        case 14: {
                            setDragScaleFor(ViewGridBookShelf.this, 1.0f);
                        }
                        break;
                    }

                    break;
            }
        }
    };

    /**
     * Routes motion from dragView during an on-shelf drag: type 1 goes to handleTouchMove for
     * every move, and type 2 goes to handleMoveTarget on release.
     */
    public MotionListener dragOnShelfListener = new MotionListener() {
        @Override
        public void onMotion(int type, MotionEvent e) {
            switch (type) {
                case 1:
                    handleTouchMove(e);
                    break;
                case 2:
                    handleMoveTarget();
                    break;
            }
        }
    };

    /**
     * Re-posts itself every 10 ms while the finger stays past an edge and the list can still
     * scroll that way. The lower edge is touchDownY above dragStartY and the upper edge is
     * touchDownY below dropPosition. While it scrolls, dragEnabled is true, which makes both move
     * handlers skip hit-testing.
     */
    public Runnable autoScrollRunnable = new Runnable() {
        public void run() {
            // 自动下滑
            if ((dragView != null)
                    && (dragView.isShown())
                    && (touchDownY > dragStartY)
                    && (getLastVisiblePosition() != getCount() - 1 || getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getTop()
                            + BookImageView.VIEW_HEIGHT > ViewGridBookShelf.this.getHeight())) {
                dragEnabled = true;
                // Scrolls one HORIZONTAL_SPACING step over 10 ms, so a held finger scrolls roughly
                // one step per repost.
                smoothScrollBy(AbsViewGridBookShelf.HORIZONTAL_SPACING, 10);

                // 连贯滚动
                postDelayed(autoScrollRunnable, 10);
                // Cells are moving under the finger, so the float is grown back and any merge
                // highlight is dropped.
                scaleUpDrag();
                clearHighlight();

            }
            // 自动上滑
            else if ((dragView != null)
                    && (dragView.isShown())
                    && (touchDownY < dropPosition)
                    && (getFirstVisiblePosition() != 0 || getChildAt(0).getTop() < getPaddingTop() + AbsViewGridBookShelf.HORIZONTAL_SPACING)) {
                dragEnabled = true;

                int scrollH = -AbsViewGridBookShelf.HORIZONTAL_SPACING;

                // Clamps the last step so the first row stops flush. For example, with a step of
                // -20 and a first child top of -8, the scroll is -8 instead of -20.
                if (getFirstVisiblePosition() == 0 && (getChildAt(0).getTop() < 0 && getChildAt(0).getTop() > scrollH)) {
                    scrollH = getChildAt(0).getTop();
                }
                smoothScrollBy(scrollH, 10);

                // 连续滚动
                postDelayed(autoScrollRunnable, 10);

                scaleUpDrag();
                clearHighlight();
            } else {
                // Not reposting ends the loop, and clearing dragEnabled lets the move handlers
                // hit-test again.
                dragEnabled = false;
            }
        }
    };

    /**
     * Posted on the application handler 300 ms after ACTION_DOWN lands on a cell, and removed
     * there if the finger moves past slop, lifts, or scrolling takes over.
     */
    public Runnable longPressRunnable = new Runnable() {
        public void run() {
            // Clears leftover drag state, such as highlight, touchState, dragScale and any
            // pendingEvent, before deciding whether to start a new drag.
            resetTouchState();
            // If the list scrolled so that the pressed cell is no longer visible, the long press
            // is dropped.
            if (dragStartRow > getLastVisiblePosition() || dragStartRow < getFirstVisiblePosition()) {
                longPressed = false;
                return;
            }

            BookImageView dragCurBookImageView = (BookImageView) getChildAt(dragStartRow - getFirstVisiblePosition());
            if (dragCurBookImageView == null) {
                return;
            }

            // 类型为 13 的单本不响应长按
            if (!dragCurBookImageView.isFolder) {
                CacheKey bookItem = dragCurBookImageView.getChildHolder(0);
                if (bookItem != null && bookItem.revision == 13) {
                    longPressed = false;
                    return;
                }
            }
            // With filterLongPress set, a long press only notifies the long-click listener and
            // never starts a drag.
            if (filterLongPress) {
                notifyItemLongClick();
            } else {
                // Java precedence groups this as A || (B && C): the drag starts when the edit
                // state is not Filter, or when the shelf state is neither Edit_Drag nor
                // Edit_Normal.
                if (BookShelfManager.getInstance().getEditState() != BookshelfCallback.FilterMode.Filter ||
                        BookShelfManager.getInstance().getShelfState() != BookshelfCallback.EditMode.Edit_Drag &&
                                BookShelfManager.getInstance().getShelfState() != BookshelfCallback.EditMode.Edit_Normal) {
                    startDragAt(lastTouchX, lastTouchY);
                    EventTracker.trackEvent(new EnterBookshelfEditEventModel());
                }
            }
            longPressed = false;
        }
    };

    /**
     * Set through setFilterLongPress; it also makes onTouchEvent consume every event it reaches
     * without passing it to the list.
     */
    public boolean filterLongPress = false;


    /**
     * Static accessors that let other classes reach this view's private steps; each one forwards
     * to the member of the same purpose, and this one returns the scale it stored.
     */
    public static float setDragScaleFor(ViewGridBookShelf viewGridBookShelf, float dragScale) {
        viewGridBookShelf.dragScale = dragScale;
        return dragScale;
    }


    /**
     * Forwards to notifyDataChanged, so callers outside this class trigger the same reload as an
     * internal reorder.
     */
    public static void notifyDataChangedFor(ViewGridBookShelf viewGridBookShelf) {
        viewGridBookShelf.notifyDataChanged();
    }

    public static Runnable getAutoScrollRunnable(ViewGridBookShelf viewGridBookShelf) {
        return viewGridBookShelf.autoScrollRunnable;
    }



    public static void startDragAtFor(ViewGridBookShelf viewGridBookShelf, float x, float y) {
        viewGridBookShelf.startDragAt(x, y);
    }

    public static void handleTouchUpFor(ViewGridBookShelf viewGridBookShelf) {
        viewGridBookShelf.handleMoveTarget();
    }

    public static void handleTouchMoveFor(ViewGridBookShelf viewGridBookShelf, MotionEvent event) {
        viewGridBookShelf.handleTouchMove(event);
    }

    public static void scaleUpDragFor(ViewGridBookShelf viewGridBookShelf) {
        viewGridBookShelf.scaleUpDrag();
    }

    public static void clearHighlightFor(ViewGridBookShelf viewGridBookShelf) {
        viewGridBookShelf.clearHighlight();
    }


    public static void playDropAnimationFor(ViewGridBookShelf viewGridBookShelf) {
        viewGridBookShelf.playDropAnimation();
    }

    public static void cleanupDragViewFor(ViewGridBookShelf viewGridBookShelf) {
        viewGridBookShelf.cleanupDragView();
    }
    public static void finishNewFileAnimationFor(ViewGridBookShelf viewGridBookShelf, BookImageView bookImage) {
        viewGridBookShelf.finishNewFileAnimation(bookImage);
    }
    public static void finishDragToGridFor(ViewGridBookShelf viewGridBookShelf, BookImageView bookImage) {
        viewGridBookShelf.finishDragToGrid(bookImage);
    }
    public static void notifyItemLongClickFor(ViewGridBookShelf viewGridBookShelf) {
        viewGridBookShelf.notifyItemLongClick();
    }

    public static void dismissPopupFor(ViewGridBookShelf viewGridBookShelf) {
        viewGridBookShelf.dismissPopup();
    }

    public static boolean isFilterLongPressFor(ViewGridBookShelf viewGridBookShelf) {
        return viewGridBookShelf.filterLongPress;
    }
    /**
     * Returns the highlighted cover to its plain look through resetFolderBackground and forgets
     * its position. If that cell has scrolled out of view, getChildAt returns null and only the
     * position is cleared.
     */
    private void clearHighlight() {
        if (highlightPosition == -1) {
            return;
        }

        BookImageView oldHighlightedView = (BookImageView) getChildAt(highlightPosition - getFirstVisiblePosition());
        if (oldHighlightedView != null) {
            resetFolderBackground(oldHighlightedView);
        }

        highlightPosition = -1;
    }


    /**
     * Flies the float back to its starting slot and clears the merge state, so nothing is written
     * to the database.
     */
    private void cancelDrag() {
        animateDragBackToSlot();
        touchState = -1;
        clearHighlight();
    }

    /**
     * Chooses the target by where the start cell is. If it is below the visible range, the float
     * flies below the screen (1.1 × display height) with code 15. If it is above, the float flies
     * to -0.1 × display height with code 15. If it is visible, the float flies to the cell's
     * centre with code 12. Each flight takes 250 ms and ends at scale 1.
     */
    private void animateDragBackToSlot() {
        if (dragView == null) {
            return;
        }
        // Set true here and cleared in the action 12, 15 and 31 callbacks of
        // dragAnimationListener.
        dragView.animatingX = true;
        if (dragStartRow > getLastVisiblePosition()) {
            // For an off-screen start cell, only the x of its column is needed. dragStartRow %
            // columns picks the child with the same column index; for example, row 17 in a
            // 4-column grid uses child 1.
            View view = getChildAt(dragStartRow % getNumColumns());
            if (view == null) {
                return;
            }
            int pos[] = new int[2];
            view.getLocationInWindow(pos);
            dragView.animateTo(touchDownX,
                    pos[0] + BookImageView.VIEW_CENTER_X,
                    getMoveY(),
                    (int) (DeviceInfor.DisplayHeight() * 1.1),
                    dragScale,
                    1f,
                    250,
                    15, -1);

        } else if (dragStartRow < getFirstVisiblePosition()) {
            View view = getChildAt(dragStartRow % getNumColumns());
            if (view == null) {
                return;
            }
            int pos[] = new int[2];
            view.getLocationInWindow(pos);
            dragView.animateTo(touchDownX,
                    pos[0] + BookImageView.VIEW_CENTER_X,
                    getMoveY(),
                    (int) (-DeviceInfor.DisplayHeight() * 0.1),
                    dragScale,
                    1f,
                    250,
                    15, -1);

        } else {
            int[] pos = new int[2];
            BookImageView view = (BookImageView) getChildAt(dragStartRow
                    - getFirstVisiblePosition());
            if (view == null) {
                return;
            }
            view.getLocationInWindow(pos);

            dragView.animateTo(touchDownX,
                    pos[0] + BookImageView.VIEW_CENTER_X,
                    getMoveY(),
                    pos[1] + BookImageView.FOLDER_CENTER_Y - ScreenType.getStatusBarHeight(),
                    dragScale,
                    1f,
                    250,
                    12, -1);
        }
    }

    /**
     * Handles an external drop that was not over a merge target. When the book has no slot yet, or
     * its slot is off screen, the book is inserted at the first visible cell's order, and the
     * cells are shifted and animated. Otherwise the book already sits at dragStartRow through
     * reorderDraggedBook, and the float flies into that cell. Both branches end with action 31 and
     * the computed slot.
     */
    private void dropDraggedBook() {
        if (dragView == null) {
            return;
        }
        dragView.animatingX = true;
        BookImageView bookImage = null;
        if (dragStartRow == -1 || dragStartRow > getLastVisiblePosition()
                || dragStartRow < getFirstVisiblePosition()) {
            bookImage = (BookImageView) getChildAt(0);
            if (bookImage == null) {
                return;
            }

            CacheKey bookItem = bookImage.getChildHolder(0);
            if (bookItem == null) {
                return;
            }

            // The insertion slot is the first visible cell's order: the folder's order when that
            // cell is a folder, the fixed 1000000 for a revision-13 item, and otherwise the book's
            // own order.
            int slot = 0;
            if (bookImage.isFolder) {
                slot = DBAdapter.getInstance().queryShelfOrderByClass(bookItem.importPath);
            } else {
                if (bookItem.revision == 13) {
                    slot = 1000000;
                } else {
                    slot = DBAdapter.getInstance().queryShelfOrderById(bookItem.timestamp);
                }
            }

            int last = DBAdapter.getInstance().queryLastOrder();
            // Called with the range from slot to the current last order before the dragged book is
            // written at slot.
            DBAdapter.getInstance().updateShelfOrderByFolderPlus1FromTo(slot, last);

            long bkID = dragAdapterHelper.timestamp;
            // Holds the adapter's monitor and wraps the class change and item update in one
            // transaction, so the two writes are grouped.
            synchronized (DBAdapter.getInstance()) {
                DBAdapter.getInstance().beginTransaction();
                DBAdapter.getInstance().updateBookClass(bkID, "书架");
                DBAdapter.getInstance().updateShelfItemAll(bkID, "书架", -1, slot,
                        1);
                DBAdapter.getInstance().setTransactionSuccessful();
                DBAdapter.getInstance().endTransaction();
            }
            // Tells the adapter that the first visible position is now the drag slot, and makes
            // dragStartRow match before the reload.
            gestureHelper = (IndexProvider) getAdapter();
            gestureHelper.setIndex(getFirstVisiblePosition());

            dragStartRow = getFirstVisiblePosition();

            notifyDataChanged();
            final ViewTreeObserver observer = getViewTreeObserver();
            // One-shot pre-draw listener: it removes itself first so it runs only on the first
            // frame after the reload, then animates the range between the last visible cell and
            // the first visible cell.
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    observer.removeOnPreDrawListener(this);
                    {
                        int last = getLastVisiblePosition();
                        // When the last visible cell is the adapter's final item, the range stops
                        // one earlier; for example, with 20 items and the last visible at 19, the
                        // range ends at 18.
                        if(last == getAdapter().getCount() - 1)
                        {
                            last--;
                        }
                        animateShiftRange(Math.max(0, last), getFirstVisiblePosition());
                    }
                    return true;
                }
            });

            int pos[] = new int[2];
            bookImage.getLocationInWindow(pos);
            int centerX = pos[0] + BookImageView.VIEW_CENTER_X;
            int centerY = pos[1] + BookImageView.FOLDER_CENTER_Y - ScreenType.getStatusBarHeight();
            // Flies from the finger to the first cell's centre, shrinking from 1.1 to 1 over 250
            // ms, and reports code 31 with slot, which the listener hands to the database write.
            dragView.animateTo(touchDownX, centerX, getMoveY(), centerY, 1.1f, 1f, 250,
                    31, slot);
        } else {
            bookImage = (BookImageView) getChildAt(dragStartRow
                    - getFirstVisiblePosition());
            if (bookImage == null) {
                return;
            }

            int slot = 0;
            if (bookImage.isFolder) {
                CacheKey bookItem = bookImage.getChildHolder(0);
                slot = DBAdapter.getInstance().queryShelfOrderByClass(bookItem.importPath);
            } else {
                CacheKey bookItem = bookImage.getChildHolder(0);
                slot = DBAdapter.getInstance().queryShelfOrderById(bookItem.timestamp);
            }
            int pos[] = new int[2];
            bookImage.getLocationInWindow(pos);
            int centerX = pos[0] + BookImageView.VIEW_CENTER_X;
            int centerY = pos[1] + BookImageView.FOLDER_CENTER_Y;
            dragView.animateTo(touchDownX, centerX, getMoveY(), centerY, 1.1f, 1f, 250,
                    31, slot);

        }
    }


    /**
     * Reveals the start cell again and dismisses the popup twice over: once after a 250 ms delay,
     * and once when the cell reports event 1 through its start-view listener. The delayed
     * dismissal is posted even when the cell is off screen and the method returns early.
     */
    private void playDropAnimation() {
        postDelayed(new Runnable() {

            @Override
            public void run() {
                dismissPopup();
            }
        }, 250);

        BookImageView bookImage = (BookImageView) getChildAt(dragStartRow - getFirstVisiblePosition());

        if (bookImage == null) return;
        bookImage.setmIStartViewVisibleListener(new IndexListener() {
            @Override
            public void onIndex(int type) {
                switch (type) {
                    // The listener unregisters itself on first use, so later visibility events on
                    // a recycled cell do not dismiss a new drag's popup.
                    case 1: {
                        BookImageView adapterImageView = (BookImageView) getChildAt(dragStartRow
                                - getFirstVisiblePosition());
                        if (adapterImageView != null) {
                            adapterImageView.setmIStartViewVisibleListener(null);
                        }
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {

                            @Override
                            public void run() {
                                dismissPopup();
                            }
                        });
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        bookImage.setVisibility(View.VISIBLE);
        bookImage.setDraging(false);
        bookImage.invalidate();

    }

    /**
     * Ends an external drop made through action 31. The start cell's dragging look is cleared; if
     * the cell is off screen, getChildAt returns null and the catch prints the exception instead.
     * The dragged item is registered with addSystemBook, the shelf is reloaded, and dragView is
     * recycled and released 250 ms later.
     */
    private void cleanupDragView() {

        try {
            BookImageView bookImage = (BookImageView) getChildAt(dragStartRow
                    - getFirstVisiblePosition());
            bookImage.setDraging(false);
            bookImage.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dragAdapterHelper != null) {
            BookShelfManager.getInstance().addSystemBook(
                    dragAdapterHelper);
        }

        notifyDataChanged();

        postDelayed(new Runnable() {

            @Override
            public void run() {
                if (dragView != null) {
                    dragView.notifyRecycleFolder();
                    dragView = null;
                }
            }
        }, 250);
    }

    /**
     * Leaves the current cell as if no cell were hovered: the float is grown back, the highlight
     * is cleared, and dragPosition is -1, so the next move restarts the dwell timer.
     */
    private void resetDragState() {
        dragPosition = -1;
        touchState = -1;
        scaleUpDrag();
        clearHighlight();
    }

    public ViewGridBookShelf(Context context) {
        super(context);
    }

    public ViewGridBookShelf(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0);

    }

    public ViewGridBookShelf(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs, defStyle);
    }

    /**
     * Reads the dock layer resource from the styleable, loads the shelf drawables, and recycles
     * the TypedArray once the id has been copied out.
     */
    private void initAttributes(final Context context, AttributeSet attrs,
                                int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.BookShelfView, defStyle, 0);

        layerResId = a.getResourceId(1, 0);

        loadShelfDrawables(false);

        a.recycle();
    }

    /**
     * Any exception, such as a missing resource for layerResId 0, is swallowed, and the fields
     * keep whatever they already held. postInvalidate requests a redraw so new drawables appear.
     */
    public void loadShelfDrawables(boolean force) {
        try {
            centerDrawable = APP.getResources().getDrawable(R.drawable.bookshelf_layer_center);
            dockDrawable = APP.getResources().getDrawable(layerResId);
            dockHeight = dockDrawable.getIntrinsicHeight();
            dockYOffset = APP.getResources().getDimensionPixelOffset(R.dimen.bookshelf_dock_yoffset);
            postInvalidate();
        } catch (Exception e) {
        }
    }

    /**
     * Draws the centre layer across the full width, cachedColumnHeight tall, starting at dockBase.
     * The save/restore pair keeps the translation from affecting later drawing.
     */
    private void drawCenterLayer(int dockBase, Canvas canvas) {
        int offsetY = dockBase;

        canvas.save();
        canvas.translate(0, offsetY);

        centerDrawable.setBounds(0, 0, getWidth(), cachedColumnHeight);
        centerDrawable.draw(canvas);

        canvas.restore();
    }

    /**
     * Draws the dock layer at dockBase with its intrinsic height across the full width, and does
     * nothing while dockDrawable is null.
     */
    private void drawDockLayer(int dockBase, Canvas canvas) {
        if (dockDrawable != null) {
            int offsetY = dockBase - 0;

            canvas.save();

            canvas.translate(0, offsetY);
            dockDrawable.setBounds(0, 0, getWidth(), dockHeight);
            dockDrawable.draw(canvas);
            canvas.restore();

        }

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        updateLayoutMetrics();
        showFirstItemHint();
        super.dispatchDraw(canvas);
        if (drawCompleteListener != null) {
            drawCompleteListener.onDrawComplete();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (shelfListener.shouldBlockTouch()) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void cancelLongPress() {
        if (longPressed) {
            IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
            longPressed = false;
        }
    }

    @Override
    public int getFingureCount() {
        BookImageView lastView = (BookImageView) getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        if (lastView != null) {
            CacheKey bookItem = lastView.getChildHolder(0);
            if (bookItem != null && 13 == bookItem.revision) {
                return getChildCount() - 1;
            }
        }
        return getChildCount();
    }

    @Override
    public int getImagePaddingTop() {
        return BookImageView.IMAGE_PADDING_TOP_VALUE;
    }


    @Override
    public void onDraw(Canvas canvas) {
        updateLayoutMetrics();

        // cachedColumnHeight is filled lazily on the first draw, because drawCenterLayer needs it
        // as a bound.
        if (cachedColumnHeight == -1) {
            cachedColumnHeight = BookImageView.VIEW_HEIGHT * 1;
        }

        int itemCount = getChildCount();
        int dockBase = getHeight();
        int columnIndex = getFirstVisiblePosition() / getNumColumns();
        int lastColumnIndex = cachedColumnHeight / 1;

        if (itemCount > 0) {
            int offsetTop = getChildAt(0).getTop();
            int centerIndex = columnIndex % 1;
            int h = getChildAt(0).getHeight();
            int boundY = getChildAt(0).getBottom() - BookImageView.BOTTOM_PADDING - dockYOffset;

            if (getFirstVisiblePosition() != 0 && boundY - BookImageView.VIEW_HEIGHT
                    + dockHeight > getPaddingTop()) {
                int rowHeight = BookImageView.VIEW_HEIGHT;
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            super.smoothScrollToPosition(position);
        } else {
            super.smoothScrollToPositionFromTop(position, 0);
        }
    }

    /**
     * Computes the drag offsets once, or again when force is set. targetPosition is this view's
     * window y minus the status bar; for example, window y 300 with a 72 px bar gives 228, which
     * getMoveY adds to finger y. dropPosition (15 dp) is the upper auto-scroll edge. The first
     * child's start location is recorded while Util.position1 is still (0, 0).
     */
    public void updateOffsets(boolean force) {
        if (guideMode) {
            return;
        }
        if (targetPosition == -1 || force) {
            int[] pos = new int[2];
            getLocationInWindow(pos);

            targetPosition = pos[1] - ScreenType.getStatusBarHeight();

            dropPosition = Util.dipToPixel2(APP.getAppContext(), 15);

            // 长按拖动时向下自动滚动的边界
            dragStartY = (int) (DeviceInfor.DisplayHeight() - topBarHeight * 2);
        }

        if (Util.position1[0] == 0 && Util.position1[1] == 0) {
            BookImageView.getStartLocation((BookImageView) getChildAt(0));
        }
    }

    /**
     * dispatchDraw and onDraw call this each pass, but updateOffsets only recomputes the first
     * time because force is false.
     */
    private void updateLayoutMetrics() {
        updateOffsets(false);
    }

    /**
     * While Util.position2's x is still 0, the second child's location is recorded as the end
     * location; with fewer than two children nothing happens.
     */
    private void showFirstItemHint() {
        if (!guideMode && Util.position2[0] == 0) {
            BookImageView bookImage = (BookImageView) getChildAt(1);
            if (bookImage != null) {
                BookImageView.getEndLocation(bookImage);
            }
        }
    }

    /**
     * dragPopup is set to null in finally, so even when dismiss throws, the next drag does not see
     * a stale popup.
     */
    private void dismissPopup() {
        try {
            if (dragPopup != null && dragPopup.isShowing()) {
                dragPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dragPopup = null;
        }
    }

    /**
     * Returns false for an empty shelf, and for a shelf with one item unless that item is a
     * folder; with two or more items it returns true.
     */
    private boolean hasMovableItems() {
        if (getCount() > 0) {
            return getCount() != 1 || ((BookImageView) getChildAt(0)).isFolder;
        }
        return false;
    }

    public void setGuideMode(boolean guideMode) {
        this.guideMode = guideMode;
    }

    public void setFilterLongPress(boolean filterLongPress) {
        this.filterLongPress = filterLongPress;
    }

    public void setILongClickListener(BookImageListener listener) {
        itemHelper = listener;
    }

    public void setOnBookItemClickListener(ViewActionCallback listener) {
        dragHelper = listener;
    }


    /**
     * Starts an external drag. The given view and item become the float and dragged item, both
     * listeners that drive the external path are attached, and folderCreated is cleared so
     * tryCreateFolder can insert once for this drag.
     */
    public void beginExternalDrag(CacheKey bookItem, BookDragView dragLayout) {
        externalDragging = true;
        dragView = dragLayout;
        dragAdapterHelper = bookItem;
        // 初始化监听
        dragView.setmIDragAnimationListener(dragAnimationListener);
        dragView.setmIDragToGridShelfListener(dragToGridListener);
        folderCreated = false;
    }

    /**
     * Uses dragStartColumn, the index before startDragAt adjusts it for float positions, so the
     * listener gets the cell actually pressed. The cover's colour filter is cleared before
     * onImageIndex(view, 0).
     */
    private void notifyItemLongClick() {
        final int index = dragStartColumn;
        final BookImageView bookImage = (BookImageView) getChildAt(index
                - getFirstVisiblePosition());
        if (itemHelper != null && bookImage != null) {
            CoverBadgeDrawable coverDrawable = bookImage.getBookCoverDrawable();
            if (coverDrawable != null) {
                coverDrawable.setColorFilter(null);
            }
            itemHelper.onImageIndex(bookImage, 0);
        }
    }

    private void notifyDataChanged() {
        if (notifyListener != null) {
            notifyListener.onEvent();
        }
    }

    /**
     * dragStarted makes this and scaleUpDrag alternate, so repeated calls do not restart the
     * animation. This one shrinks the float in place from dragScale to 0.95 over 200 ms with code
     * 14.
     */
    private void scaleDownDrag() {
        if (dragView == null || dragView.dragStarted == true) {
            return;
        }

        dragView.dragStarted = true;
        float x = touchDownX;
        float y = getMoveY();
        dragView.animateTo(x, x, y, y, dragScale, 0.95f, 200,
                14, -1);
    }

    /**
     * Reverses scaleDownDrag, growing the float in place to 1.1 over 200 ms with code 13, but only
     * if it was shrunk.
     */
    private void scaleUpDrag() {
        if (dragView == null || dragView.dragStarted != true) {
            return;
        }

        dragView.dragStarted = false;
        float x = touchDownX;
        float y = getMoveY();
        dragView.animateTo(x, x, y, y, dragScale, 1.1f, 200, 13,
                -1);
    }

    /**
     * Converts touchDownY from view coordinates to the popup's coordinates by adding
     * targetPosition.
     */
    private float getMoveY() {
        return touchDownY + getmOffsetTop();
    }

    /**
     * Returns targetPosition, as set by updateOffsets, in both branches.
     */
    private int getmOffsetTop() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            return targetPosition;

        }
        return targetPosition;
    }

    /**
     * Per-move logic for an on-shelf drag: after a 250 ms dwell over another cell, a slow finger
     * inside the cell's inner rectangle highlights it as a merge target, and a slow finger
     * elsewhere on it moves the dragged item to that slot. dragPosition and dragStartTime carry
     * the dwell between calls.
     */
    private void handleTouchMove(MotionEvent e) {
        if (dragEnabled) {
            return;
        }
        // Every move re-posts the auto-scroll check, which only scrolls while the finger is past
        // an edge.
        postDelayed(autoScrollRunnable, 10);
        if (animationIdle == false) {
            return;
        }
        if (animationEnabled == false) {
            return;
        }

        // Hit-tests the last finger position, which onTouchEvent stored in view coordinates.
        int pos = getPositionAtPoint((int) touchDownX, (int) touchDownY);
        final long curTime = e.getEventTime();
        if (pos != dragStartRow && pos != -1) {

            // Entering a different cell restarts the dwell timer and drops any highlight from the
            // previous cell.
            if (pos != dragPosition) {
                scaleUpDrag();
                clearHighlight();
                dragStartTime = curTime;
            }

            if (curTime - dragStartTime > 250) {

                // Speed in px/s since the previous event; for example, 30 px in 20 ms gives 1500.
                // If no time passed, a nonzero move gives Infinity, which casts to
                // Integer.MAX_VALUE and returns; a zero move gives NaN, which casts to 0 and
                // continues.
                float dragSpeed = (Math.abs(touchDownY - dragAlpha)) * 1000
                        / (curTime - lastMoveTime);

                // A finger moving faster than three touch slops per second is passing over the
                // cell, so nothing happens yet.
                if ((int) dragSpeed > touchSlop * 3) {
                    return;
                }

                BookImageView bookImage = (BookImageView) getChildAt(pos
                        - getFirstVisiblePosition());
                if (bookImage == null) {
                    return;
                }

                // The merge zone is the cell shrunk by its margins plus DRAG_OFFSET on each side,
                // starting below the image padding and top margin and ending above the bottom
                // padding.
                Rect rec = new Rect();
                rec.set(bookImage.getLeft() + BookImageView.MARGIN_LEFT + DRAG_OFFSET,
                        bookImage.getTop() + BookImageView.IMAGE_PADDING_TOP_VALUE
                                + BookImageView.MARGIN_TOP,
                        bookImage.getRight() - BookImageView.MARGIN_RIGHT - DRAG_OFFSET,
                        bookImage.getBottom() - BookImageView.BOTTOM_PADDING);

                if (rec.contains((int) touchDownX, (int) touchDownY)) {
                    // Crossing between merge zone and reorder zone restarts the dwell timer, so
                    // each zone needs its own settle time.
                    if (touchState != 0) {
                        dragStartTime = curTime;
                    }

                    touchState = 0;

                    // A folder cannot be dropped into another cell, so hovering a merge zone while
                    // dragging one only resets the hover state.
                    if (isFolderDrag) {
                        resetDragState();
                        return;
                    }

                    BEvent.event("ps0603");

                    if (highlightPosition != -1 && highlightPosition != pos) {
                        clearHighlight();
                    }

                    // Highlights the target and shrinks the float so it reads as going into the
                    // cover.
                    highlightView(bookImage);
                    scaleDownDrag();

                    highlightPosition = pos;

                } else {
                    if (touchState != 1) {
                        dragStartTime = curTime;
                    }
                    touchState = 1;
                    scaleUpDrag();
                    clearHighlight();
                    // A reorder needs a second 250 ms dwell in the reorder zone after the zone was
                    // entered.
                    if (curTime - dragStartTime > 250) {
                        // Ignores the left gutter of a first-column cell beyond the start, and the
                        // right gutter of a last-column cell before it; for example, in a 4-column
                        // grid, position 8 with the finger left of its inner left edge.
                        if (pos > dragStartRow && pos % getNumColumns() == 0
                                && touchDownX < bookImage.getLeft() + BookImageView.MARGIN_LEFT + DRAG_OFFSET) {
                            return;
                        }
                        if (pos < dragStartRow && (pos + 1) % getNumColumns() == 0
                                && touchDownX > bookImage.getRight() - BookImageView.MARGIN_RIGHT - DRAG_OFFSET) {
                            return;
                        }

                        // Moving forward while still left of the cell's inner right edge and above
                        // its bottom targets the slot just before pos; for example, a start of 2
                        // and a pos of 5 becomes 4.
                        if (pos > dragStartRow && touchDownX < bookImage.getRight() - BookImageView.MARGIN_RIGHT
                                - DRAG_OFFSET && touchDownY < bookImage.getBottom()) {
                            pos--;
                        }

                        if (pos != dragStartRow) {
                            reorderDraggedItem(pos);
                        } else {
                            resetDragState();
                        }
                    }
                }
            }
        } else {
            touchState = -1;
            scaleUpDrag();
            clearHighlight();
        }

        // Remembered so that the next move can tell whether the finger changed cells.
        dragPosition = pos;
    }

    /**
     * Handles the release of an on-shelf drag. A folder drag, or a release outside a merge zone,
     * flies back to the start slot. A shelf with nothing movable cancels. A release on a book or
     * folder cover merges: into that folder, or together with that book into a new folder.
     */
    private void handleMoveTarget() {
        // The move statistic is sent whenever the release cell differs from the pressed cell,
        // before any early return.
        if (getPositionAtPointExcludingLast((int) touchDownX, (int) touchDownY) != dragStartColumn) {
            EventTracker.trackEvent(new ClickEditEventModel("move"));
        }
        if (dragView == null) {
            return;
        }

        // Disables dragView before deciding, so it does not keep handling input while the drop
        // animations run.
        dragView.setmMode(BookDragView.MODE_DISABLED);

        if (isFolderDrag) {
            animateDragBackToSlot();
            return;
        }
        if (touchState != 0) {
            animateDragBackToSlot();
            return;
        }
        if (!hasMovableItems()) {
            cancelDrag();
            return;
        }

        int pos = getPositionAtPointExcludingLast((int) touchDownX, (int) touchDownY);
        if (pos != dragStartRow && pos != -1) {
            final BookImageView bookImage = (BookImageView) getChildAt(pos - getFirstVisiblePosition());
            if (bookImage == null) {
                return;
            }
            dragView.animatingX = true;
            int pos2[] = new int[2];
            bookImage.getLocationInWindow(pos2);
            float centerX = pos2[0] + BookImageView.TOP_LEFT_CENTER_X;
            float centerY = pos2[1] + BookImageView.ROW_CENTER_Y;
            // Flies the float to the target cover's top-left slot, scaling to COVER_SCALE_RATIO
            // over 250 ms with code 11.
            dragView.animateTo(touchDownX, centerX, getMoveY(), centerY, dragScale,
                    BookImageView.COVER_SCALE_RATIO, 250, 11, -1);

            // For a folder target, the cover expands, and when it reports 2, the dragged book is
            // moved into that folder one order before the folder's first item; for example, first
            // 1000000 gives 999999.
            if (bookImage.isFolder) {
                bookImage.computeAnimationTargets();
                bookImage.setBookCounts(bookImage.getChildHolderCount());
                bookImage.hasCoverAnimation = true;
                bookImage.setmITransAnimationListener(new ShortValueListener() {
                    @Override
                    public void onShortValue(int which) {
                        switch (which) {
                            case 2:
                                CacheKey target = dragAdapterHelper;
                                if (target != null) {
                                    DBAdapter.getInstance().updateBookClass(target.timestamp,
                                            bookImage.getFolderName());
                                    int folderSlot = DBAdapter.getInstance()
                                            .queryFirstInFolderOrder(bookImage.getFolderName());
                                    DBAdapter.getInstance().updateShelfItemAll(target.timestamp,
                                            bookImage.getFolderName(), folderSlot - 1, -1, 3);
                                }
                                finishDragToGrid(bookImage);
                                break;
                            default:
                                break;
                        }
                    }
                });
                bookImage.resetEndRects();
                bookImage.isChecked = false;
                bookImage.showFolderBackground = true;

                bookImage.startExpandAnimation(250);
            } else {
                // For a book target, the cover scales, and when it reports 2, both books are put
                // into a new folder. The folder takes the target book's shelf order, the dragged
                // book gets in-folder order 1000000 and the target gets 1000001.
                bookImage.captureStartPositions();
                bookImage.isScaled = true;
                bookImage.hasCoverAnimation = true;
                bookImage.setmITransAnimationListener(new ShortValueListener() {

                    @Override
                    public void onShortValue(int which) {
                        switch (which) {
                            case 2:
                                CacheKey target = dragAdapterHelper;
                                String folderName;

                                CacheKey bookItem = bookImage.getChildHolder(0);
                                if (bookItem == null) {
                                    return;
                                }

                                int slot = DBAdapter.getInstance().queryShelfOrderById(
                                        bookItem.timestamp);

                                if (target != null) {
                                    int index = 1; // 文件夹名称后缀
                                    // Takes the lowest unused suffix from 1; for example, if
                                    // folder names with 1 and 2 exist, index becomes 3. If every
                                    // tried name is taken, index stays 1.
                                    for (int i = 1; i < 100000; i++) {
                                        if (!DBAdapter.getInstance()
                                                .queryIfExisClassNameFolder(
                                                        APP.getString(R.string.bksh_folder) + i)) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    folderName = APP.getString(R.string.bksh_folder) + index;
                                    // The two class changes, the two item updates and the folder
                                    // insert happen in one transaction while holding the adapter's
                                    // monitor.
                                    synchronized (DBAdapter.getInstance()) {
                                        DBAdapter.getInstance().beginTransaction();
                                        DBAdapter.getInstance().updateBookClass(target.timestamp,
                                                folderName);
                                        DBAdapter.getInstance().updateBookClass(bookItem.timestamp,
                                                folderName);
                                        DBAdapter.getInstance().updateShelfItemAll(target.timestamp,
                                                folderName, 1000000, -1, 3);
                                        DBAdapter.getInstance().updateShelfItemAll(
                                                bookItem.timestamp, folderName,
                                                1000001, -1, 3);
                                        DBAdapter.getInstance().insertShelfItemFolder(folderName, slot);
                                        DBAdapter.getInstance().setTransactionSuccessful();
                                        DBAdapter.getInstance().endTransaction();
                                    }
                                }
                                if (bookItem != null) {
                                    // The target book now lives in the folder, so it is removed
                                    // from the system book list before the grid is refreshed.
                                    BookShelfManager.getInstance().removeSystemBook(bookItem.timestamp);
                                }
                                finishDragToGrid(bookImage);
                                TaskMgr.getInstance().addFeatureTask(2);
                                break;
                            default:
                                break;
                        }
                    }
                });
                bookImage.resetEndRects();
                bookImage.isChecked = false;
                bookImage.showFolderBackground = true;

                bookImage.startScaleMoveAnimation(250);
            }
        } else {
            cancelDrag();
        }
    }

    /**
     * Moves the dragged item's order from oldSlot to the order of the cell at pos, shifting the
     * items in between by one. For example, moving 3 to 7 calls the subtract range 3–7 and then
     * writes 7. Folders are looked up and written by class name, books by id.
     */
    private void reorderDraggedItem(int pos) {
        if (animationEnabled == false) {
            return;
        }

        if (animationIdle == false) {
            return;
        }
        // animationIdle blocks further reorders until it is set true again; in this file,
        // resetTouchState does that.
        animationIdle = false;

        BEvent.event("mu0601");

        if (dragAdapterHelper == null) {
            return;
        }

        int oldSlot = 0;
        if (isFolderDrag) {
            oldSlot = DBAdapter.getInstance().queryShelfOrderByClass(dragAdapterHelper.importPath);
        } else {
            oldSlot = DBAdapter.getInstance().queryShelfOrderById(dragAdapterHelper.timestamp);
        }

        BookImageView adapterImageView = (BookImageView) getChildAt(pos - getFirstVisiblePosition());
        if (adapterImageView == null) return;

        CacheKey bookItem = adapterImageView.getChildHolder(0);
        if (bookItem == null) {
            return;
        }

        int slot = 0;
        if (adapterImageView.isFolder) {
            slot = DBAdapter.getInstance().queryShelfOrderByClass(bookItem.importPath);
        } else {
            slot = DBAdapter.getInstance().queryShelfOrderById(bookItem.timestamp);
        }

        // Equal orders mean there is nothing to move, so the method returns without writing or
        // reloading.
        if (oldSlot < slot) {
            DBAdapter.getInstance().updateShelfOrderSubtract1FromTo(oldSlot, slot);
        } else if (oldSlot > slot) {
            DBAdapter.getInstance().updateShelfOrderPlus1FromTo(slot, oldSlot);
        } else {
            return;
        }

        if (isFolderDrag) {
            DBAdapter.getInstance().updateShelfOrderByClass(dragAdapterHelper.importPath,
                    slot);
        } else {
            DBAdapter.getInstance().updateShelfOrderById(dragAdapterHelper.timestamp, slot);
        }

        // Tells the adapter that pos is now the drag slot before the reload, so the new cell at
        // pos is built as the slot being dragged.
        gestureHelper = (IndexProvider) getAdapter();
        gestureHelper.setIndex(pos);

        notifyDataChanged();

        final ViewTreeObserver observer = getViewTreeObserver();

        // dragStartX keeps the old slot and dragStartRow advances to pos, so the next move
        // compares against the new slot.
        dragStartX = dragStartRow;
        dragStartRow = pos;

        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);

                // The old slot may have scrolled away after the reload, so it is clamped into the
                // visible range before animating the cells between it and pos.
                if (dragStartX > getLastVisiblePosition()) {
                    dragStartX = getLastVisiblePosition();
                } else if (dragStartX < getFirstVisiblePosition()) {
                    dragStartX = getFirstVisiblePosition();
                }

                animateShiftRange(dragStartX, pos);

                return true;
            }
        });

    }

    /**
     * Same reorder as reorderDraggedItem, but for an externally dragged book, which is always
     * looked up and written by id. When no old slot exists, it animates from pos to the cell
     * before the last visible one.
     */
    private void reorderDraggedBook(int pos) {
        if (animationEnabled == false) {
            return;
        }

        if (animationIdle == false) {
            return;
        }
        animationIdle = false;

        if (dragAdapterHelper == null) {
            return;
        }

        int oldSlot = DBAdapter.getInstance().queryShelfOrderById(dragAdapterHelper.timestamp);

        BookImageView adapterImageView = (BookImageView) getChildAt(pos - getFirstVisiblePosition());
        if (adapterImageView == null) return;

        CacheKey bookItem = adapterImageView.getChildHolder(0);
        if (bookItem == null) {
            return;
        }

        int slot = 0;
        if (adapterImageView.isFolder) {
            slot = DBAdapter.getInstance().queryShelfOrderByClass(bookItem.importPath);
        } else {
            slot = DBAdapter.getInstance().queryShelfOrderById(bookItem.timestamp);
        }

        if (oldSlot < slot) {
            DBAdapter.getInstance().updateShelfOrderSubtract1FromTo(oldSlot, slot);
        } else if (oldSlot > slot) {
            DBAdapter.getInstance().updateShelfOrderPlus1FromTo(slot, oldSlot);
        } else {
            return;
        }

        DBAdapter.getInstance().updateShelfOrderById(dragAdapterHelper.timestamp, slot);

        gestureHelper = (IndexProvider) getAdapter();
        gestureHelper.setIndex(pos);

        notifyDataChanged();

        dragStartX = dragStartRow;
        dragStartRow = pos;

        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);

                if (dragStartX > getLastVisiblePosition()) {
                    dragStartX = getLastVisiblePosition();
                } else if (dragStartX < getFirstVisiblePosition()) {
                    dragStartX = getFirstVisiblePosition();
                }

                if (dragStartX == -1) {
                    animateShiftRange(pos, getLastVisiblePosition() - 1);
                } else {
                    animateShiftRange(dragStartX, pos);
                }

                return true;
            }
        });

    }

    /**
     * Gives an external book its first place on the shelf at pos, once per drag. It makes room
     * from the target's order to the last order, sets the book's shelf type to 1 at that order,
     * and deletes the book's former folder if it is now empty. It returns false when the book
     * already has a slot (dragStartRow is not -1), when it has already run, or when the target
     * cell is missing.
     */
    private boolean tryCreateFolder(int pos) {
        if (this.dragStartRow != -1) {
            return false;
        }

        if (folderCreated) {
            return false;
        }

        BookImageView bookImage = (BookImageView) getChildAt(pos - getFirstVisiblePosition());
        if (bookImage == null) return false;
        CacheKey bookItem = bookImage.getChildHolder(0);
        if (bookItem == null) {
            return false;
        }

        int oldSlot = 0;
        int templateSlot = 0;
        if (bookImage.isFolder) {
            oldSlot = DBAdapter.getInstance().queryShelfOrderByClass(bookItem.importPath);
            templateSlot = DBAdapter.getInstance().queryLastOrder();
            DBAdapter.getInstance().updateShelfOrderByFolderPlus1FromTo(oldSlot, templateSlot);
        } else {
            // For a revision-13 target, the book goes one past the last order and nothing is
            // shifted.
            if (bookItem.revision == 13) {
                oldSlot = DBAdapter.getInstance().queryLastOrder() + 1;
            } else {
                oldSlot = DBAdapter.getInstance().queryShelfOrderById(bookItem.timestamp);
                templateSlot = DBAdapter.getInstance().queryLastOrder();
                DBAdapter.getInstance().updateShelfOrderByFolderPlus1FromTo(oldSlot,
                        templateSlot);
            }
        }

        long bkID = dragAdapterHelper.timestamp;
        DBAdapter.getInstance().updateShelftype(bkID, 1);
        DBAdapter.getInstance().updateShelfOrderById(bkID, oldSlot);
        DBAdapter.getInstance().deleteFolderIfIsEmpty(dragAdapterHelper.importPath);

        gestureHelper = (IndexProvider) getAdapter();
        gestureHelper.setIndex(pos);

        notifyDataChanged();
        folderCreated = true;
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);
                // dragStartRow is set only after the reload, so the following moves treat pos as
                // the book's own slot.
                dragStartRow = pos;
                {
                    int last = getLastVisiblePosition();
                    if(last == getAdapter().getCount() - 1)
                    {
                        last--;
                    }
                    animateShiftRange(Math.max(0, last), dragStartRow);
                }
                return true;
            }
        });

        return true;
    }

    /**
     * Stops the auto-scroll loop and re-enables hit-testing in the move handlers.
     */
    public void cancelAutoScroll() {
        removeCallbacks(autoScrollRunnable);
        dragEnabled = false;
    }

    /**
     * Per-move logic for an external drag, similar to handleTouchMove. The finger comes from the
     * event, converted to view coordinates. A fast pass records the cell and restarts the dwell.
     * After the dwell, the book is first given a slot through tryCreateFolder and then reordered
     * like a shelf item.
     */
    public void handleExternalDragMove(MotionEvent e, float alpha, long time) {
        if (externalDragging) {
            return;
        }
        postDelayed(autoScrollRunnable, 10);  // 自动滚动
        if (animationIdle == false) {
            return;
        }
        if (animationEnabled == false) {
            return;
        }
        if (!hasMovableItems()) {
            return;
        }

        // Subtracting targetPosition converts popup coordinates back into this view's coordinates
        // for hit-testing.
        touchDownX = e.getX();
        touchDownY = e.getY() - getmOffsetTop();

        if (dragEnabled) {
            return;
        }

        final long curTime = e.getEventTime();
        int pos = getPositionAtPoint((int) touchDownX, (int) touchDownY);
        if (pos != dragStartRow && pos != -1) {

            if (pos != dragPosition) {
                scaleUpDrag();
                clearHighlight();
                dragStartTime = curTime;
            }

            if (curTime - dragStartTime > 250) {

                // alpha and time are the previous y and timestamp given by dragView, used with the
                // same px/s rule as handleTouchMove.
                float dragSpeed = (Math.abs(e.getY() - alpha)) * 1000
                        / (curTime - time);

                if ((int) dragSpeed > touchSlop * 3) {

                    // Unlike the shelf path, a fast pass still records the cell and restarts the
                    // dwell, so the 250 ms count starts once the finger slows on it.
                    dragPosition = pos;
                    dragStartTime = curTime;

                    return;
                }

                BookImageView bookImage = (BookImageView) getChildAt(pos
                        - getFirstVisiblePosition());
                if (bookImage == null) {
                    return;
                }

                Rect rec = new Rect();
                rec.set(bookImage.getLeft() + BookImageView.MARGIN_LEFT + DRAG_OFFSET,
                        bookImage.getTop() + BookImageView.IMAGE_PADDING_TOP_VALUE
                                + BookImageView.MARGIN_TOP,
                        bookImage.getRight() - BookImageView.MARGIN_RIGHT - DRAG_OFFSET,
                        bookImage.getBottom() - BookImageView.BOTTOM_PADDING);

                if (rec.contains((int) touchDownX, (int) touchDownY)) {
                    if (touchState != 0) {
                        dragStartTime = curTime;
                    }

                    touchState = 0;

                    if (highlightPosition != -1 && highlightPosition != pos) {
                        clearHighlight();
                    }

                    highlightView(bookImage);
                    scaleDownDrag();

                    highlightPosition = pos;

                } else {
                    if (touchState != 1) {
                        dragStartTime = curTime;
                    }
                    touchState = 1;
                    scaleUpDrag();
                    clearHighlight();
                    if (curTime - dragStartTime > 250) {
                        // Java groups this as (A && B) || C: the book is inserted after pos when
                        // pos is among the last two items and the finger is right of the inner
                        // right edge, or when the finger is below the cell.
                        if (pos >= getAdapter().getCount() - 2 && touchDownX > bookImage.getRight()
                                - BookImageView.MARGIN_RIGHT || touchDownY > bookImage.getBottom()) {
                            if (tryCreateFolder(pos + 1)) {
                                return;
                            }
                        } else if (tryCreateFolder(pos)) {
                            return;
                        }

                        // In the forward direction, a first-column cell is skipped unless it is
                        // the second-to-last item. In the backward direction, a last-column cell
                        // is skipped when the finger is in its right gutter.
                        if (pos > dragStartRow && pos % getNumColumns() == 0 && pos != getCount() - 2) {
                            return;
                        } else if (pos < dragStartRow && (pos + 1) % getNumColumns() == 0) {
                            if (touchDownX > bookImage.getRight() - BookImageView.MARGIN_RIGHT) {
                                return;
                            }
                        }

                        if (pos > dragStartRow && touchDownX < bookImage.getRight() - BookImageView.MARGIN_RIGHT
                                - DRAG_OFFSET && touchDownY < bookImage.getBottom()) {
                            pos--;
                        }

                        if (pos != dragStartRow) {
                            reorderDraggedBook(pos);
                        } else {
                            scaleUpDrag();
                            clearHighlight();
                        }
                    }
                }
            }
        } else {
            touchState = -1;
            scaleUpDrag();
            clearHighlight();
        }

        dragPosition = pos;

    }

    /**
     * Handles the release of an external drag. Outside a merge zone the book is dropped into a
     * shelf slot through dropDraggedBook. Over a folder it joins that folder. Over a book it forms
     * a new folder with it. A release arriving while externalDragging is still set is kept for
     * onPageSelected.
     */
    public void handleDragTouch(MotionEvent e) {
        if (dragView == null) {
            return;
        }
        if (getCount() == 0) {
            return;
        }

        dragView.setmMode(BookDragView.MODE_DISABLED);

        if (externalDragging) {
            // The system may reuse the event after dispatch, so an owned copy is kept;
            // resetTouchState recycles it.
            pendingEvent = MotionEvent.obtain(e);
            return;
        }

        touchDownX = e.getX();
        touchDownY = e.getY() - getmOffsetTop();

        if (touchState != 0) {
            dropDraggedBook();
        } else {
            int pos = getPositionAtPointExcludingLast((int) touchDownX, (int) touchDownY);
            if (pos != dragStartRow && pos != -1 && !externalDragging) {
                BookImageView bookImage = (BookImageView) getChildAt(pos - getFirstVisiblePosition());
                if (bookImage == null) {
                    return;
                }
                dragView.animatingX = true;
                int pos2[] = new int[2];
                bookImage.getLocationInWindow(pos2);
                float centerX = pos2[0] + BookImageView.TOP_LEFT_CENTER_X;
                float centerY = pos2[1] + BookImageView.ROW_CENTER_Y;
                // Flies the float into the target cover at COVER_SCALE_RATIO over 250 ms, passing
                // -1 as the action code.
                dragView.animateTo(touchDownX, centerX, getMoveY(), centerY, dragScale,
                        BookImageView.COVER_SCALE_RATIO, 250, -1, -1);

                if (bookImage.isFolder) {
                    bookImage.computeAnimationTargets();
                    bookImage.setBookCounts(bookImage.getChildHolderCount());
                    bookImage.hasCoverAnimation = true;
                    bookImage.setmITransAnimationListener(new ShortValueListener() {
                        @Override
                        public void onShortValue(int which) {
                            switch (which) {
                                case 2:

                                    if (dragAdapterHelper != null) {
                                        synchronized (DBAdapter.getInstance()) {
                                            DBAdapter.getInstance().updateBookClass(
                                                    dragAdapterHelper.timestamp,
                                                    bookImage.getFolderName());
                                            int folderSlot = DBAdapter.getInstance()
                                                    .queryFirstInFolderOrder(bookImage.getFolderName());
                                            DBAdapter.getInstance().updateShelfItemAll(
                                                    dragAdapterHelper.timestamp, bookImage.getFolderName(),
                                                    folderSlot - 1, -1, 3);
                                            // After the dragged book is written one order before
                                            // the folder's first item, every other item in the
                                            // folder has its in-folder order raised by one; the
                                            // cursor is closed once the loop ends.
                                            Cursor cursor = DBAdapter.getInstance().queryShelfInFolderItemsByClass(
                                                    bookImage.getFolderName());
                                            while (cursor.moveToNext()) {
                                                long bookId = cursor.getInt(cursor
                                                        .getColumnIndex("shelfItemId"));
                                                if (bookId != dragAdapterHelper.timestamp) {
                                                    int order = cursor.getInt(cursor
                                                            .getColumnIndex("shelfItemOrderInFolder"));
                                                    DBAdapter.getInstance().updateShelfOrderInFolder(bookId,
                                                            order + 1);
                                                }
                                            }
                                            Util.close(cursor);
                                        }
                                    }
                                    finishNewFileAnimation(bookImage);

                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    bookImage.resetEndRects();
                    bookImage.isChecked = false;
                    bookImage.showFolderBackground = true;

                    bookImage.startExpandAnimation(250);
                } else {
                    bookImage.captureStartPositions();
                    bookImage.isScaled = true;
                    bookImage.hasCoverAnimation = true;
                    bookImage.setmITransAnimationListener(new ShortValueListener() {

                        @Override
                        public void onShortValue(int which) {
                            switch (which) {
                                case 2:
                                    CacheKey target = dragAdapterHelper;
                                    String folderName;

                                    CacheKey bookItem = bookImage.getChildHolder(0);
                                    if (bookItem == null) {
                                        return;
                                    }

                                    int slot = DBAdapter.getInstance().queryShelfOrderById(
                                            bookItem.timestamp);

                                    if (target != null) {
                                        int index = 1; // 文件夹名称后缀
                                        // Same lowest-free-suffix search as in handleMoveTarget,
                                        // trying suffixes below 10000 here.
                                        for (int i = 1; i < 10000; i++) {
                                            if (!DBAdapter.getInstance()
                                                    .queryIfExisClassNameFolder(
                                                            APP.getString(R.string.bksh_folder) + i)) {
                                                index = i;
                                                break;
                                            }
                                        }
                                        folderName = APP.getString(R.string.bksh_folder) + index;
                                        synchronized (DBAdapter.getInstance()) {
                                            DBAdapter.getInstance().beginTransaction();
                                            DBAdapter.getInstance().updateBookClass(target.timestamp,
                                                    folderName);
                                            DBAdapter.getInstance().updateBookClass(bookItem.timestamp,
                                                    folderName);
                                            DBAdapter.getInstance().updateShelfItemAll(target.timestamp,
                                                    folderName, 1000000, -1,
                                                    3);
                                            DBAdapter.getInstance().updateShelfItemAll(
                                                    bookItem.timestamp, folderName,
                                                    1000001, -1,
                                                    3);
                                            DBAdapter.getInstance().insertShelfItemFolder(folderName, slot);
                                            DBAdapter.getInstance().setTransactionSuccessful();
                                            DBAdapter.getInstance().endTransaction();
                                        }
                                    }
                                    if (bookItem != null) {
                                        BookShelfManager.getInstance().removeSystemBook(bookItem.timestamp);
                                    }
                                    finishNewFileAnimation(bookImage);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    bookImage.resetEndRects();
                    bookImage.isChecked = false;
                    bookImage.showFolderBackground = true;

                    bookImage.startScaleMoveAnimation(250);
                }

            } else {
                cancelDrag();
            }
        }
    }

    /**
     * Ends an external merge on the next handler pass. Cover-animation flags are cleared, the drag
     * index is reset and the shelf is reloaded. After the next layout, dragView is recycled and
     * released, and the cells from the start slot to the last visible one are animated when the
     * start slot is visible and before the last.
     */
    private void finishNewFileAnimation(final BookImageView bookImage) {
        BEvent.event("newfile");
        IreaderApplication.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {

                bookImage.isScaled = false;
                bookImage.hasCoverAnimation = false;

                if (gestureHelper != null) {
                    gestureHelper.setIndex(-100);
                }
                notifyDataChanged();
                final ViewTreeObserver observer = getViewTreeObserver();
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        observer.removeOnPreDrawListener(this);
                        post(new Runnable() {

                            @Override
                            public void run() {
                                if (dragView != null) {
                                    dragView.notifyRecycleFolder();
                                    dragView.animatingX = false;
                                    dragView = null;
                                }
                            }
                        });
                        if (dragStartRow >= getFirstVisiblePosition() && dragStartRow < getLastVisiblePosition()) {
                            int last = getLastVisiblePosition();
                            if(last == getAdapter().getCount())
                            {
                                last--;
                            }
                            animateShiftRange(dragStartRow, last);
                            return true;
                        }
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Ends an on-shelf merge on the next handler pass. The dragged item is removed from the system
     * books, the target's drag look and animation flags are cleared and the shelf is reloaded.
     * After the next layout, the popup is dismissed and the cells after the start slot are
     * animated as in finishNewFileAnimation.
     */
    private void finishDragToGrid(final BookImageView bookImage) {
        BEvent.event("newfile");
        IreaderApplication.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                if (dragAdapterHelper != null) {
                    BookShelfManager.getInstance().removeSystemBook(dragAdapterHelper.timestamp);
                }

                bookImage.isScaled = false;
                bookImage.hasCoverAnimation = false;
                bookImage.setDraging(false);
                bookImage.invalidate();

                if (gestureHelper != null) {
                    gestureHelper.setIndex(-100);
                }
                notifyDataChanged();
                final ViewTreeObserver observer = getViewTreeObserver();
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        observer.removeOnPreDrawListener(this);

                        post(new Runnable() {

                            @Override
                            public void run() {
                                dismissPopup();
                            }
                        });
                        if (dragStartRow >= getFirstVisiblePosition() && dragStartRow < getLastVisiblePosition()) {
                            int last = getLastVisiblePosition();
                            if(last == getAdapter().getCount())
                            {
                                last--;
                            }
                            animateShiftRange(dragStartRow, Math.max(0, last));
                            return true;
                        }
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 返回可见区域中名称匹配（忽略大小写）的文件夹视图
     *
     * @param name
     */
    public BookImageView findFolderView(String name) {

        // Walks the children covering the visible range and returns the first folder whose name
        // matches without regard to case, or null when none does.
        int firstShowPos = getFirstVisiblePosition();
        int lastShowPos = getLastVisiblePosition();
        int ShowCount = lastShowPos + 1 - firstShowPos;

        for (int i = 0; i < ShowCount; i++) {

            BookImageView view = (BookImageView) (this.getChildAt(i));

            if (view != null) {

                if (view.isFolder) {

                    if (view.getFolderName().equalsIgnoreCase(name)) {
                        return view;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Animates a highlighted cover back to its plain state over 200 ms; covers that are not
     * checked are left alone. When the animation reports 2, a book cover drops the folder
     * background and the listener, while a folder keeps both.
     */
    private void resetFolderBackground(final BookImageView bookImage) {

        if (bookImage == null || !bookImage.isChecked) {
            return;
        }
        bookImage.isChecked = false;
        bookImage.showFolderBackground = true;
        bookImage.setIBgAnimationListener(new IndexEventListener() {

            @Override
            public void onSelection(int which) {
                switch (which) {
                    case 2:
                        if (!bookImage.isFolder) {
                            bookImage.showFolderBackground = false;
                            bookImage.setIBgAnimationListener(null);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        bookImage.resetEndRects();
        bookImage.startPositionAnimation(200);

    }

    /**
     * Does nothing for a cover that is already checked, so repeated hovering does not restart the
     * 200 ms highlight animation.
     */
    private void highlightView(BookImageView bookImage) {
        if (bookImage != null && !bookImage.isChecked) {

            bookImage.isChecked = true;
            bookImage.showFolderBackground = true;
            bookImage.resetStartRects();
            bookImage.startPositionAnimation(200);
        }

    }

    /**
     * Puts every drag field back to its idle value, sets animationIdle so reorders may run again,
     * and recycles any stored release; longPressRunnable calls this before each drag.
     */
    public void resetTouchState() {
        guideMode = false;
        highlightPosition = -1;
        dragPosition = -1;
        touchState = -1;
        dragScale = 1.0f;
        dragAlpha = 0;
        lastMoveTime = 0;
        animationIdle = true;
        if (pendingEvent != null) {
            pendingEvent.recycle();
            pendingEvent = null;
        }
    }

    /**
     * Called at the end of every dispatchDraw, after the children have been drawn.
     */
    public abstract interface OnDrawCompleteListener {
        public abstract void onDrawComplete();
    }

    public OnDrawCompleteListener drawCompleteListener;

    @Override
    public boolean canScrollVertically(int direction) {
        if (dragPopup != null && dragPopup.isShowing()) {
            return true;
        }
        if (shelfListener.canDelete()) {
            return true;
        }
        return super.canScrollVertically(direction);
    }

    public void setIdrawCompleteListener(OnDrawCompleteListener listener) {
        drawCompleteListener = listener;
    }

    public void setiNotifyListener(SimpleActionListener iNotifyListener) {
        this.notifyListener = iNotifyListener;
    }

    /**
     * Set by tryCreateFolder and cleared by beginExternalDrag, so an external book is inserted
     * into the shelf at most once per drag.
     */
    public boolean folderCreated = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a drag is on screen, every event goes to dragView with y moved into popup
        // coordinates, and the list does not scroll. The previous y and time are kept for the
        // speed check in handleTouchMove.
        if (dragView != null && dragView.isShown()) {
            touchDownX = event.getX();
            touchDownY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // setLocation rewrites the event in place, so dragView gets popup coordinates
                    // while touchDownX and touchDownY stay in view coordinates.
                    event.setLocation(touchDownX, getMoveY());
                    dragView.handleTouch(event);
                    break;
                case MotionEvent.ACTION_UP:
                    event.setLocation(touchDownX, getMoveY());
                    dragView.handleTouch(event);
                    scrolling = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    event.setLocation(touchDownX, getMoveY());
                    dragView.handleTouch(event);
                    scrolling = false;
                    break;

            }
            dragAlpha = touchDownY;
            lastMoveTime = event.getEventTime();
            return true;
        }

        // Once the list has started scrolling, a pending long press is cancelled and the event
        // goes to the list unchanged.
        if (scrolling) {
            if (longPressed) {
                IreaderApplication.getInstance().getHandler()
                        .removeCallbacks(longPressRunnable);
                longPressed = false;
            }
            dragFinished = false;
            scrolling = false;
            return super.onTouchEvent(event);
        }

        ViewActionCallback dialogListener = null;
        BookImageView bookImage = null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchX = (int) event.getX();
                lastTouchY = (int) event.getY();
                // Remembers the pressed cell and arms both the long press and the tap, which later
                // moves or the release can cancel.
                dragStartRow = getPositionByCoordinates((int) lastTouchX, (int) lastTouchY);

                if (dragStartRow != -1) {
                    longPressed = true;
                    dragFinished = true;
                    IreaderApplication.getInstance().getHandler()
                            .postDelayed(longPressRunnable, 300);
                }
            }
            break;

            case MotionEvent.ACTION_UP:
                // dragFinished still being set means the finger neither moved past slop nor had
                // its press turned into selection, so the release counts as a tap on the pressed
                // cell.
                if (dragFinished) {
                    bookImage = (BookImageView) getChildAt(dragStartRow - getFirstVisiblePosition());
                    cancelLongPress();
                    dragFinished = false;
                    dialogListener = dragHelper;
                    if (dialogListener != null && bookImage != null) {
                        dialogListener.onItemAction(bookImage, ACTION_NONE, dragStartRow - getFirstVisiblePosition());
                    }
                }
            // ACTION_UP has no break, so it falls through here to clear the press tint and the
            // long-press and tap flags as well.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                // The bounds check keeps getChildAt within the current children when the pressed
                // cell has scrolled away.
                if (dragStartRow - getFirstVisiblePosition() >= 0 && dragStartRow - getFirstVisiblePosition() < getChildCount()) {
                    bookImage = (BookImageView) getChildAt(dragStartRow
                            - getFirstVisiblePosition());
                    if (bookImage != null) {
                        bookImage.setDrawableColorFilter(false);
                    }
                }
                if (longPressed) {
                    IreaderApplication.getInstance().getHandler()
                            .removeCallbacks(longPressRunnable);
                    longPressed = false;
                }
                dragFinished = false;
                scrolling = false;
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                final int moveX = (int) event.getX();
                final int moveY = (int) event.getY();

                if (longPressed || dragFinished) {
                    // Moving past touch slop from the press point cancels both the pending long
                    // press and the tap.
                    if (!BookSHUtil.withinTouchSlop(lastTouchX, lastTouchY,
                            moveX, moveY)) {
                        IreaderApplication.getInstance().getHandler()
                                .removeCallbacks(longPressRunnable);
                        longPressed = false;
                        dragFinished = false;
                    }
                }
            }
            break;
        }

        // With filterLongPress set, the grid keeps every event for itself, so the list underneath
        // never scrolls or clicks.
        if (filterLongPress) {
            return true;
        }
        return super.onTouchEvent(event);

    }

    /**
     * Returns the ids of shelf items whose type is not 3, 4 or 5, in shelf order, joined with
     * commas, such as "12,7,30". It returns null when the query finds no rows.
     */
    public String getShelfAllShowOrder() {
        Cursor cursor = DBAdapter
                .getInstance()
                .execRawQuery(
                        " select shelfItemId from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 and shelfItemType <> 5 order by shelfItemOrder");
        String orderstring = null;

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int bookId = cursor.getInt(cursor
                        .getColumnIndex("shelfItemId"));
                if (orderstring == null) {
                    orderstring = String.valueOf(bookId);
                } else {
                    orderstring += "," + bookId;
                }
            }
        }
        Util.close(cursor);
        return orderstring;
    }

    @Override
    public void onPageSelected(int position) {
        // Page 2 replays the release that handleDragTouch stored during an external drag, now that
        // externalDragging no longer blocks it.
        switch (position) {
            case 2:
                if (pendingEvent != null) {
                    handleDragTouch(pendingEvent);
                }
                break;
        }
    }

    /**
     * Starts a long-press drag from the pressed cell, unless the cell is gone, empty or has
     * fallback 5. In the Normal shelf state the press only selects the cover. In the other states
     * the cover is snapshotted into dragView inside a full-screen popup, and the float flies from
     * the cell to the finger.
     */
    private void startDragAt(float x, float y) {

        BookImageView bookImage = (BookImageView) getChildAt(dragStartRow - getFirstVisiblePosition());
        if (bookImage == null) {
            return;
        }

        final CacheKey bookItem = bookImage.getChildHolder(0);
        if (bookItem == null) {
            return;
        }
        if (bookItem.fallback == 5) {
            return;
        }
        // 清空动画
        bookImage.clearAnimation();

        // In the Normal state the cover is selected and bound for Edit_Normal instead.
        // dragFinished is cleared so the coming ACTION_UP is not taken as a tap.
        if (BookShelfManager.getInstance().getShelfState() == BookshelfCallback.EditMode.Normal) {
            bookImage.setmImageStatus(BookImageView.ImageStatus.Selected);
            if (shelfListener != null) {
                shelfListener.bindCover(BookshelfCallback.EditMode.Edit_Normal, bookImage, null);
                dragFinished = false;
            }
            return;
        } else {

            bookImage.setDraging(true);
            bookImage.setDrawableColorFilter(false);
            bookImage.setDrawingCacheEnabled(true);

            Bitmap cacheBitmap;
            try {
                // Copies the drawing cache into a separate bitmap so it survives
                // destroyDrawingCache. If no cache can be built, the exception ends the drag
                // start.
                cacheBitmap = Bitmap.createBitmap(bookImage.getDrawingCache());
                VolleyLoader.getInstance().addCache("drag_bitmap_cache", cacheBitmap);
            } catch (Exception e) {
                return;
            }
            bookImage.destroyDrawingCache();

            dragAdapterHelper = bookImage.getChildHolder(0);

            isFolderDrag = bookImage.isFolder;

            // dragStartColumn keeps the pressed index. dragStartRow is lowered by one when the
            // adapter reports that index as a float position, so reorders count slots without it.
            dragStartColumn = dragStartRow;
            final ListAdapter listAdpater = getAdapter();
            if (listAdpater instanceof BookshelfAdapter) {
                BookshelfAdapter adapter = (BookshelfAdapter) listAdpater;
                if (adapter.isFloatPosition(dragStartRow)) {
                    dragStartRow--;
                }
            }

            dragView = (BookDragView) dragLayout.findViewById(R.id.bookshelf_book_image);
            dragView.reset();
            dragView.inFolderArea = false;

            // -1 width and height (MATCH_PARENT) make the popup cover the window. From API 22 it
            // is not attached to the parent's decor frame.
            PopupWindow window = dragPopup = new BasePopupWindow(dragLayout, -1, -1);
            if (Build.VERSION.SDK_INT >= 22) {
                window.setAttachedInDecor(false);
            }

            dragView.animatingY = true;
            int pos2[] = new int[2];
            bookImage.getLocationInWindow(pos2);
            int centerX = pos2[0] + BookImageView.VIEW_CENTER_X;
            int centerY = pos2[1] + BookImageView.FOLDER_CENTER_Y - ScreenType.getStatusBarHeight();
            float newx = x;
            float newy = y + getmOffsetTop();
            // Flies from the cell's centre to the finger, growing from dragScale to 1.1 over 200
            // ms with code 10. The finger y is moved into popup coordinates by getmOffsetTop.
            dragView.animateTo(centerX, newx, centerY, newy, dragScale, 1.1f, 200, 10, -1);

            BitmapDrawable drawable = new BitmapDrawable(cacheBitmap);
            int centerXInt = Math.round(bookImage.getWidth() / 2.0F);
            // Bounds are centred on the origin horizontally and shifted by 3.5 image paddings
            // vertically. For example, a 200×300 cell with padding 10 gives centerX 100 and
            // centerY round(335 / 2) = 168, so the bounds are (-100, -133, 100, 168).
            int centerYInt = Math.round((bookImage.getHeight() + BookImageView.IMAGE_PADDING_TOP_VALUE * 3.5F) / 2.0F);
            Rect bound = new Rect(-centerXInt, (int) (BookImageView.IMAGE_PADDING_TOP_VALUE * 3.5F - centerYInt),
                    centerXInt, centerYInt);
            drawable.setBounds(bound);

            dragView.setImageDrawable(drawable);

            dragView.setmIDragAnimationListener(dragAnimationListener);
            dragView.setmIDragOnBookShelfListener(dragOnShelfListener);
            // Unregisters itself after the first event 1, so the original cell is hidden only once
            // per drag, on the next handler pass.
            dragView.setmIBookDragViewVisibleListener(new IntEventListener() {
                @Override
                public void onValue(int which) {
                    switch (which) {
                        case 1:
                            if (dragView != null) {
                                dragView.setmIBookDragViewVisibleListener(null);
                            }
                            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    BookImageView adapterImageView = (BookImageView) getChildAt(
                                            dragStartColumn - getFirstVisiblePosition());
                                    // 拖动时隐藏原位置的视图，但仍占用空间
                                    if (adapterImageView != null) {
                                        adapterImageView.setVisibility(View.INVISIBLE);
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            });
            // When dragView reports a state change, it is put back in normal mode, the popup and
            // view references are dropped, and the pressed cover is rebound for Edit_Normal.
            dragView.setonViewStateChangeListener(new BookDragView.ViewStateListener() {

                @Override
                public void onViewStateChange() {
                    if (dragView != null) {
                        dragView.setmMode(BookDragView.MODE_NORMAL);
                    }
                    dragPopup = null;
                    dragView = null;
                    if (shelfListener != null) {
                        BookImageView adapterImageView = (BookImageView) getChildAt(dragStartColumn - getFirstVisiblePosition());
                        shelfListener.bindCover(BookshelfCallback.EditMode.Edit_Normal, adapterImageView, null);
                    }
                }
            });

            // Shows the popup at the window's top-left corner, the origin assumed by all the
            // popup-space coordinates above.
            dragPopup.showAtLocation(this, Gravity.LEFT | Gravity.TOP, 0, 0);

            // Tells the adapter which slot is being dragged, so the reloads that follow treat that
            // cell as the drag slot.
            gestureHelper = (IndexProvider) getAdapter();
            if (gestureHelper != null) {
                gestureHelper.setIndex(dragStartRow);
            }

        }
    }
}
