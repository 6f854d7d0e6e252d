/*
 * Grid of books inside an opened shelf folder that turns a 300 ms long press into a drag: a
 * snapshot of the pressed item floats in a full-screen popup, touch moves are forwarded to it, and
 * hovering over another slot reorders books by rewriting their in-folder order in the database.
 * Before a drag view exists, onTouchEvent arms longPressRunnable on ACTION_DOWN, cancels it once
 * the finger leaves the touch slop, and reports a plain tap on ACTION_UP. During a drag, the drag
 * view calls back through dragListener and dragAnimationListener, which drive autoScrollRunnable,
 * handleDragMove, handleDrop and the return animation. Touch coordinates are shifted by
 * targetPosition, taken on first draw, so they line up with window coordinates below the status
 * bar.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;

import app.book.CacheKey;
import app.callback5.BookshelfCallback;
import app.ui.listener.ActionListener;
import app.ui.listener.BookImageListener;
import app.ui.listener.DragListener;
import app.ui.listener.IndexProvider;
import app.ui.listener.IntEventListener;
import app.ui.listener.ModeListener;
import app.ui.listener.TextListener;
import app.ui.listener.TouchListener;
import app.crypto.ScreenType;
import app.bookshelf.BookShelfManager;
import app.bookshelf.ViewActionCallback;

public class ViewGridFolder extends AbsViewGridBookShelf {
    /**
     * Height of the folder panel, always 80% of the display height; for a 2000 px display it is
     * 1600 px.
     */
    public int folderHeight;
    public TextListener notifyListener;
    public String className;
    public DragListener dismissListener;
    /**
     * Window y above which a drop hands the book to dismissListener; with a 2000 px display it is
     * 2000 - 1600 - IMenu.MENU_HEAD_HEI, so 400 px minus the menu head height.
     */
    public int bottomBound;
    public int displayHeight;

    public ViewGridFolder(Context context){
        super(context);
        initLayout(context);
    }

    public ViewGridFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public ViewGridFolder(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        initLayout(context);
    }

    /**
     * Recomputes the display-dependent bounds after a configuration change; unlike initLayout it
     * leaves dropPosition and dragStartY as they were.
     */
    private void updateDisplaySize() {
        displayHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        folderHeight = (int)(displayHeight * 0.8F);
        bottomBound = displayHeight - folderHeight - IMenu.MENU_HEAD_HEI;
    }

    private void initLayout(Context context) {
        displayHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        folderHeight = (int)(displayHeight * 0.8F);
        // Auto-scroll thresholds: a drag point above dropPosition (25 dp) scrolls up, and one
        // below dragStartY (panel height minus two 65 dp steps) scrolls down; see
        // autoScrollRunnable.
        dropPosition = Util.dipToPixel2(APP.getAppContext(), 25);
        dragStartY = folderHeight - Util.dipToPixel2(APP.getAppContext(), 65) * 2;
        bottomBound = displayHeight - folderHeight - IMenu.MENU_HEAD_HEI;
    }

    /**
     * Three phases: while the drag view is shown, every event is remapped and forwarded to it;
     * while the grid is scrolling, pending long presses are dropped; otherwise the events arm,
     * cancel or complete a long press or tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragView != null && dragView.isShown()) {
            // The drag point is kept in view coordinates here; autoScrollRunnable and
            // handleDragMove compare touchDownY against this view's bounds, while the forwarded
            // event uses the window-adjusted y.
            touchDownX = ev.getX();
            touchDownY = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    ev.setLocation(touchDownX, toAdjustedY((int) touchDownY));
                    dragView.handleTouch(ev);
                    break;

                case MotionEvent.ACTION_UP:
                    ev.setLocation(touchDownX, toAdjustedY(touchDownY));
                    dragView.handleTouch(ev);
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    ev.setLocation(touchDownX, toAdjustedY(touchDownY));
                    dragView.handleTouch(ev);
                    break;
            }
            // dragAlpha and lastMoveTime are updated only after handleTouch, so while the drag
            // view handles this event they still hold the previous event's y and time, which
            // handleDragMove uses as its speed baseline.
            dragAlpha = touchDownY;
            lastMoveTime = ev.getEventTime();
            // The event is consumed, so the grid underneath does not scroll while an item is
            // dragged.
            return true;
        }
        if (scrolling) {
            if (longPressed) {
                IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
                longPressed = false;
            }
            dragFinished = false;
            return super.onTouchEvent(ev);
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                // A press that lands on no item (-1) arms nothing, so no drag can start from empty
                // space.
                dragStartRow = getPositionByCoordinates((int) lastTouchX, (int) lastTouchY);
                if (dragStartRow != -1) {
                    longPressed = true;
                    dragFinished = true;
                    // The drag starts only if the finger stays within the touch slop for 300 ms;
                    // leaving the slop or lifting first removes this callback.
                    IreaderApplication.getInstance().getHandler().postDelayed(longPressRunnable, 300L);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float nextTouchX = (int) ev.getX();
                float nextTouchY = (int) ev.getY();
                // Movement inside the slop is passed to the grid without disarming the long press;
                // moving beyond it clears both flags, so the gesture becomes an ordinary scroll
                // and the later ACTION_UP reports no tap.
                if ((longPressed || dragFinished) && !BookSHUtil.withinTouchSlop(lastTouchX, lastTouchY, nextTouchX, nextTouchY)) {
                    IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
                    longPressed = false;
                    dragFinished = false;
                    break;
                }
                return super.onTouchEvent(ev);

            case MotionEvent.ACTION_UP:
                // dragFinished still being set means the finger never left the slop, so the
                // release counts as a tap and is reported to dragHelper with action 1 and the
                // child index.
                if (dragFinished) {
                    BookImageFolderView v = (BookImageFolderView) getChildAt(dragStartRow - getFirstVisiblePosition());
                    cancelLongPress();
                    dragFinished = false;
                    if (dragHelper != null) {
                        dragHelper.onItemAction(v, 1, dragStartRow - getFirstVisiblePosition());
                    }
                }
            // ACTION_UP falls through here on purpose, so the color filter is cleared and the
            // long-press callback removed for taps as well as cancels.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                int index = dragStartRow - getFirstVisiblePosition();
                // The bounds check covers the case where the pressed item scrolled out of view and
                // has no child view any more.
                if (index >= 0 && index < getChildCount()) {
                    BookImageView v = (BookImageFolderView) getChildAt(index);
                    if (v != null) {
                        v.setDrawableColorFilter(false);
                    }
                }
                if (longPressed) {
                    IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
                    longPressed = false;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The popup reference is cleared in finally, so even if dismiss throws, a later drag creates a
     * fresh popup.
     */
    private void dismissPopupWindow() {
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
     * Runs from dispatchDraw, so the offset is taken once the view has a window position, and only
     * while targetPosition is -1; for a view at window y 500 under a 60 px status bar it becomes
     * 440.
     */
    private void initOffsetY() {
        if (targetPosition == -1) {
            int p[] = new int[2];
            getLocationInWindow(p);
            targetPosition = p[1] - ScreenType.getStatusBarHeight();
        }
    }

    /* converts a y coordinate inside this view to one inside the window, below the status bar */
    private int toAdjustedY(float originalY) {
        return (int) (originalY + targetPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Display height and with it the folder bounds can change on rotation, so they are
        // recomputed here.
        updateDisplaySize();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        initOffsetY();
    }

    @Override
    public void cancelLongPress() {
        if (longPressed) {
            IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
            longPressed = false;
        }
    }

    /**
     * While shelfListener reports blocking, every event is consumed before any child or
     * onTouchEvent sees it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (shelfListener.shouldBlockTouch()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setiNotifyListener(TextListener mINotifyListener) {
        this.notifyListener = mINotifyListener;
    }

    public void setClassName(String file) {
        className = file;
    }

    public String getClassName() {
        return className;
    }

    public void setIDismissFolderLitener(DragListener mIDismissListener) {
        this.dismissListener = mIDismissListener;
    }

    public void setOnBookItemClickListener(ViewActionCallback listener) {
        dragHelper = listener;
    }

    /**
     * Fires 300 ms after ACTION_DOWN; if the pressed item has since scrolled out of the visible
     * range there is no child to lift, so the long press is abandoned.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            resetDragState();
            if (dragStartRow > getLastVisiblePosition() || dragStartRow < getFirstVisiblePosition()) {
                longPressed = false;
                return;
            }
            startDragAt(lastTouchX, lastTouchY);
        }
    };

    /**
     * These static helpers forward to private steps of the given folder; the listeners below go
     * through them.
     */
    public static void startDragFor(ViewGridFolder folder, float x, float y) {
        folder.startDragAt(x, y);
    }

    /**
     * Expects dragStartRow to be a visible position, since the child is cast and used without a
     * null check.
     */
    private void startDragAt(float x, float y) {
        BookImageFolderView view = (BookImageFolderView) getChildAt(dragStartRow - getFirstVisiblePosition());
        view.setDraging(true);
        view.clearAnimation();
        view.setDrawableColorFilter(false);
        if (BookShelfManager.getInstance().getShelfState() == BookshelfCallback.EditMode.Normal) {
            view.setmImageStatus(BookImageView.ImageStatus.Selected);
        }
        dragAdapterHelper = view.getChildHolder(0);
        // The drawing-cache bitmap is copied before the cache is destroyed; if the copy fails the
        // method returns before any popup or drag view is set up.
        view.setDrawingCacheEnabled(true);
        Bitmap dragbitmap = null;
        try {
            dragbitmap = Bitmap.createBitmap(view.getDrawingCache());
            VolleyLoader.getInstance().addCache("drag_bitmap_cache_folder", dragbitmap);
        } catch (Exception e) {
            return;
        }
        view.destroyDrawingCache();
        dragView = (BookDragView) dragLayout.findViewById(com.torbedor.read.R.id.bookshelf_book_image);
        dragView.reset();
        dragView.inFolderArea = true;
        dragView.setmIDragOnBookFolderListener(dragListener);
        dragPopup = new BasePopupWindow(dragLayout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // PopupWindow.setAttachedInDecor exists only from API 22, hence the version check.
        if (Build.VERSION.SDK_INT >= 22) {
            dragPopup.setAttachedInDecor(false);
        }
        dragView.setmIDragAnimationListener(dragAnimationListener);
        dragView.animatingY = true;
        int[] position = new int[2];
        view.getLocationInWindow(position);
        // Start of the lift animation is the book's center in window coordinates minus the status
        // bar, the same space toAdjustedY produces for the finger.
        int x2 = position[0] + BookImageView.VIEW_CENTER_X;
        int y2 = position[1] + BookImageFolderView.cachedBookCenterY - ScreenType.getStatusBarHeight();
        int y3 = toAdjustedY(y);
        // Animates from the book center to the finger, scaling from 1.0 to 1.1 over 250 ms; code
        // 21 comes back through dragAnimationListener when the lift ends.
        dragView.animateTo(x2, x, y2, y3, 1.0F, 1.1F, 250L, 21, -1);
        BitmapDrawable dragDrawable = new BitmapDrawable(dragbitmap);
        // The bounds put the drawable's origin at the book's center, so the snapshot stays
        // centered on the drag view's position.
        dragDrawable.setBounds(new Rect(-BookImageView.VIEW_CENTER_X, -BookImageFolderView.cachedBookCenterY, BookImageView.VIEW_CENTER_X, BookImageFolderView.cachedCenterToBottom));
        dragView.setImageDrawable(dragDrawable);
        gestureHelper = (IndexProvider) getAdapter();
        if (gestureHelper != null) {
            // The adapter gets the dragged index here and -100 once the drag ends.
            gestureHelper.setIndex(dragStartRow);
        }
        dragPopup.showAtLocation(this, Gravity.LEFT | Gravity.TOP, 0, 0);
        dragView.setmIBookDragViewVisibleListener(new IntEventListener() {

            @Override
            public void onValue(int value) {
                // The listener removes itself, so the source item is hidden once, when the
                // floating copy first becomes visible, leaving the copy as the only visible image.
                if (value == 1) {
                    if (dragView != null && dragView.isShown()) {
                        dragView.setmIBookDragViewVisibleListener(null);
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                BookImageView view = (BookImageFolderView) getChildAt(dragStartRow - getFirstVisiblePosition());
                                if (view != null) {
                                    view.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    }
                }

            }
        });

        dragView.setonViewStateChangeListener(new BookDragView.ViewStateListener() {
            @Override
            public void onViewStateChange() {
                // Once the drag view reports its state change, the references are dropped, which
                // ends the drag branch of onTouchEvent, and the item's cover is rebound in
                // Edit_Normal mode.
                if (dragView != null) {
                    dragView.setmMode(BookDragView.MODE_NORMAL);
                }
                dragPopup = null;
                dragView = null;
                if (shelfListener != null) {
                    BookImageFolderView view = (BookImageFolderView) getChildAt(dragStartRow - getFirstVisiblePosition());
                    shelfListener.bindCover(BookshelfCallback.EditMode.Edit_Normal, view, null);
                }
            }
        });

    }

    public void setmILongClickListener(BookImageListener listener) {
        itemHelper = listener;
    }

    /**
     * Reports the long click as action 1 for the dragged item; called when the lift animation
     * (code 21) finishes.
     */
    private void notifyLongClick() {
        BookImageFolderView v = (BookImageFolderView) getChildAt(dragStartRow - getFirstVisiblePosition());
        BookImageListener listener = itemHelper;
        if (listener != null && v != null) {
            listener.onImageIndex(v, 1);
        }
    }

    public static void notifyLongClickFor(ViewGridFolder folder) {
        folder.notifyLongClick();
    }

    /**
     * Waits 250 ms, the length of the return animations, before removing the popup.
     */
    private void postDismissPopup() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopupFor(ViewGridFolder.this);
            }
        }, 250L);
    }

    public static void dismissPopupFor(ViewGridFolder folder) {
        folder.dismissPopupWindow();
    }

    public static void handleDropFor(ViewGridFolder folder, MotionEvent event) {
        folder.handleDrop(event);
    }

    public static void animateBackToGridFor(ViewGridFolder folder) {
        folder.animateBackToGrid();
    }

    public static Runnable getAutoScrollRunnable(ViewGridFolder folder) {
        return folder.autoScrollRunnable;
    }

    /**
     * Maps events reported by the drag view: ACTION_MOVE starts animateBackToGrid, ACTION_UP goes
     * to handleDrop.
     */
    public TouchListener dragListener = new TouchListener() {
        @Override
        public void onTouch(int what, MotionEvent arg1) {
            switch (what) {
                case MotionEvent.ACTION_MOVE:
                    animateBackToGridFor(ViewGridFolder.this);
                    break;

                case MotionEvent.ACTION_UP:
                    handleDropFor(ViewGridFolder.this, arg1);

                    break;

            }
        }
    };

    /**
     * Mode 1 marks an animation as running and blocks reordering; mode 2 ends it, with layout
     * matching the code passed to animateTo in this file: 21 lift done, 22 returned into a visible
     * slot, 23 returned to a slot out of view.
     */
    public ModeListener dragAnimationListener = new ModeListener() {

        @Override
        public void onModeChanged(int mode, int layout, int id) {
            switch (mode) {
                case 1:
                    animationEnabled = false;
                    break;

                case 2:
                    animationEnabled = true;
                    switch (layout) {
                        case 21:
                            // Lift finished, so the drag view stops animating y and the long click
                            // is reported.
                            dragView.animatingY = false;
                            notifyLongClickFor(ViewGridFolder.this);
                            break;

                        case 22:
                            // Back in its own slot: auto-scroll stops, the real item is shown
                            // again and the popup is dismissed after the delay.
                            stopAutoScroll();
                            gestureHelper = (IndexProvider) getAdapter();
                            if (gestureHelper != null) {
                                gestureHelper.setIndex(-100);
                            }
                            BookImageView v = (BookImageFolderView) getChildAt(dragStartRow - getFirstVisiblePosition());
                            if (v != null) {
                                v.setDraging(false);
                                v.setVisibility(View.VISIBLE);
                            }
                            postDismissPopupFor(ViewGridFolder.this);
                            break;

                        case 23:
                            // The slot is off screen, so there is no child to reveal; only the
                            // scroll and popup are cleaned up.
                            stopAutoScroll();
                            gestureHelper = (IndexProvider) getAdapter();
                            if (gestureHelper != null) {
                                gestureHelper.setIndex(-100);
                            }
                            postDismissPopupFor(ViewGridFolder.this);
                            break;
                    }
                    break;
            }
        }
    };

    public static void postDismissPopupFor(ViewGridFolder folder) {
        folder.postDismissPopup();
    }

    /**
     * Picks the return target by where the dragged item now sits: below the visible range it flies
     * to the bottom, above it to just under the panel top, otherwise into its own cell.
     */
    private void animateBackToGrid() {
        if (dragView == null) {
            return;
        }
        dragView.animatingX = true;
        dragView.setmMode(BookDragView.MODE_DISABLED);
        if (dragStartRow > getLastVisiblePosition()) {
            // getChildAt(dragStartRow % columns) takes the child in the same column of the first
            // visible row, used only for its x.
            View v = getChildAt(dragStartRow % getNumColumns());
            if (v == null) {
                return;
            }
            int[] position = new int[2];
            v.getLocationInWindow(position);
            int y = position[0] + BookImageView.VIEW_CENTER_X;
            int y2 = toAdjustedY(touchDownY);
            // Ends at 1.1 times the display height, below the screen; for a 2000 px display that
            // is y 2200.
            int y3 = (int) (displayHeight * 1.1);
            dragView.animateTo(touchDownX, y, y2, y3, 1.1F, 1.0F, 250L, 23, -1);

        } else if (dragStartRow < getFirstVisiblePosition()) {
            View v = getChildAt(dragStartRow % getNumColumns());
            if (v == null) {
                return;
            }
            int[] position = new int[2];
            v.getLocationInWindow(position);
            int y = position[0] + BookImageView.VIEW_CENTER_X;
            int y2 = toAdjustedY(touchDownY);
            // Ends just inside the top of the panel: panel top plus 65 dp plus the image padding.
            int y3 = displayHeight - folderHeight + Util.dipToPixel2(APP.getAppContext(), 65) + BookImageFolderView.cachedImagePaddingTop;
            dragView.animateTo(touchDownX, y, y2, y3, 1.1F, 1.0F, 250L, 23, -1);
        } else {
            BookImageView iv = (BookImageView) getChildAt(dragStartRow - getFirstVisiblePosition());
            if (iv == null) {
                return;
            }
            int[] position = new int[2];
            iv.getLocationInWindow(position);
            int y = position[0] + BookImageView.VIEW_CENTER_X;
            int y2 = toAdjustedY(touchDownY);
            int y3 = position[1] + BookImageFolderView.cachedBookCenterY - ScreenType.getStatusBarHeight();
            dragView.animateTo(touchDownX, y, y2, y3, 1.1F, 1.0F, 250L, 22, -1);
        }
    }

    public ActionListener dismissPopupListener = new ActionListener() {

        @Override
        public void onAction() {
            dismissPopupFor(ViewGridFolder.this);
        }
    };

    /**
     * Clearing dragEnabled also lets handleDragMove reorder again.
     */
    public void stopAutoScroll() {
        removeCallbacks(autoScrollRunnable);
        dragEnabled = false;
    }

    /**
     * A drop higher than bottomBound logs the event and, if dismissListener is set, passes the
     * dragged book and drag view to it, with auto-scroll stopped; otherwise it is treated as a
     * move over the grid.
     */
    private void handleDrop(MotionEvent event) {
        if (event.getY() < bottomBound) {
            BEvent.event("ps0602");
            if (dismissListener != null) {
                dragEnabled = false;
                removeCallbacks(autoScrollRunnable);
                dragView.setmIRecyleFolderListener(dismissPopupListener);
                dismissListener.onDrag(dragAdapterHelper, dragView);
                return;
            }
        }
        handleDragMove(event);
    }

    /**
     * Reorders only when no shift animation runs, no earlier reorder is pending and auto-scroll is
     * not active; each call also schedules autoScrollRunnable 10 ms later.
     */
    public void handleDragMove(MotionEvent event) {
        if (!animationEnabled) {
            return;
        }
        if (!animationIdle) {
            return;
        }
        if (dragEnabled) {
            return;
        }
        postDelayed(autoScrollRunnable, 10L);

        long eventTime = event.getEventTime();
        float displacement = Math.abs(touchDownY - dragAlpha);
        // Speed in px/s since the previous event: 30 px in 20 ms gives 1500, and over touchSlop *
        // 3 the pointer is taken as passing through, so no target is recorded; a zero interval
        // gives an infinite quotient whose int cast exceeds the limit too.
        int velocity = (int) (displacement * 1000F / (eventTime - lastMoveTime));
        if (velocity > touchSlop * 3) {
            dragPosition = AdapterView.INVALID_POSITION;
            return;
        }
        int position = getPositionAtPoint((int) touchDownX, (int) touchDownY);
        // Hovering the item's own slot or a gap only records the position, without reordering.
        if (position == dragStartRow || position == AdapterView.INVALID_POSITION) {
            dragPosition = position;
            return;
        }

        // The hover timer restarts each time the pointer enters a new slot; a swap needs more than
        // 250 ms on the same one.
        if (position != dragPosition) {
            dragStartTime = eventTime;
        }
        long duration = eventTime - dragStartTime;
        if (duration <= 250L) {
            dragPosition = position;
            return;
        }
        BookImageFolderView child = (BookImageFolderView) getChildAt(position - getFirstVisiblePosition());

        // Checks the row edges: entering the first item of a later row only at its left margin, or
        // the last item of an earlier row only at its right margin, does not count as a target
        // yet.
        if (position > dragStartRow && position % getNumColumns() == 0 &&
                touchDownX < child.getLeft() + BookImageView.MARGIN_LEFT + DRAG_OFFSET) {
            /* pointer only at the left edge of the first item of a row: no swap yet */
            return;
        } else if (position < dragStartRow && (position + 1) % getNumColumns() == 0 &&
                touchDownX > child.getRight() - BookImageView.MARGIN_RIGHT - DRAG_OFFSET) {
            /* pointer only at the right edge of the last item of a row: no swap yet */
            return;
        }

        /* moving forward but not yet past the target's right part: stop one position earlier */
        if (position > dragStartRow &&
                touchDownX < child.getRight() - BookImageView.MARGIN_RIGHT - DRAG_OFFSET && touchDownY < child.getBottom()) {
            // For example, dragging item 2 onto item 5 with the pointer left of item 5's right
            // part reorders to 4, so the book goes before the item under the finger.
            position--;
        }
        if (position != dragStartRow) {
            reorderItem(position);
        }
        dragPosition = position;
    }

    /**
     * Called when a long press fires, before startDragAt; lastMoveTime 0 makes the first speed
     * check measure over the whole event time, so it reads as slow.
     */
    public void resetDragState() {
        this.dragPosition = AdapterView.INVALID_POSITION;
        this.dragAlpha = 0;
        this.lastMoveTime = 0L;
        this.dragEnabled = false;
        this.animationIdle = true;
    }

    /**
     * Moves the dragged book to the target slot in the database, then animates the items in
     * between once the grid has re-laid out.
     */
    private void reorderItem(int currentPosition) {
        if (!animationEnabled) {
            return;
        }
        if (animationIdle == false) {
            return;
        } else {
            animationIdle = false;
        }
        // Shelf orders are looked up by the timestamp key held by each item's first child holder.
        int startShelfOrderInFolderById = DBAdapter.getInstance().queryShelfOrderInFolderById(dragAdapterHelper.timestamp);
        BookImageView targetView = (BookImageFolderView) getChildAt(currentPosition - getFirstVisiblePosition());
        if (targetView == null) {
            return;
        }
        CacheKey endItem = targetView.getChildHolder(0);
        if (endItem == null) {
            return;
        }
        int endShelfOrderInFolderById = DBAdapter.getInstance().queryShelfOrderInFolderById(endItem.timestamp);
        // From order 2 to order 5 the orders in that range shift down by one; from 5 to 2 they
        // shift up; equal orders leave the database untouched, and the dragged book then takes the
        // target's order.
        if (startShelfOrderInFolderById < endShelfOrderInFolderById) {
            DBAdapter.getInstance().updateShelfOrderInFolderSubtract1FromTo(startShelfOrderInFolderById, endShelfOrderInFolderById, className);
        } else if (startShelfOrderInFolderById > endShelfOrderInFolderById) {
            DBAdapter.getInstance().updateShelfOrderInFolderPlus1FromTo(endShelfOrderInFolderById, startShelfOrderInFolderById, className);
        } else {
            return;
        }
        DBAdapter.getInstance().updateShelfOrderInFolderById(dragAdapterHelper.timestamp, endShelfOrderInFolderById);

        gestureHelper = (IndexProvider) getAdapter();
        gestureHelper.setIndex(currentPosition);
        // notifyListener gets the folder name after the database changes, before the shift
        // animation.
        notifyListener.onText(className);

        // dragStartX keeps the old slot, and dragStartRow follows the book to its new slot for the
        // next reorder.
        dragStartX = dragStartRow;
        dragStartRow = currentPosition;
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The pre-draw listener removes itself, so the shift runs once, on the first frame
                // after the data change.
                observer.removeOnPreDrawListener(this);
                // The old slot is clamped to the visible range, since only visible children can be
                // animated.
                if (dragStartX > getLastVisiblePosition()) {
                    dragStartX = getLastVisiblePosition();
                } else if (dragStartX < getFirstVisiblePosition()) {
                    dragStartX = getFirstVisiblePosition();
                }
                animateShiftRange(dragStartX, currentPosition);
                return true;
            }
        });
    }

    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (dragView != null && dragView.isShown()) {
                // Below dragStartY the grid scrolls down by HORIZONTAL_SPACING every 10 ms, unless
                // the last item is visible with its bottom inside the view.
                if (touchDownY > dragStartY) {
                    if (getLastVisiblePosition() != getCount() - 1 || getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getTop() + BookImageFolderView.cachedViewHeight > getHeight()) {
                        dragEnabled = true;
                        smoothScrollBy(HORIZONTAL_SPACING, 10);
                        postDelayed(autoScrollRunnable, 10L);
                        return;
                    }
                }
            }
            if (dragView != null && dragView.isShown()) {
                if (touchDownY < dropPosition) {
                    // Above dropPosition it scrolls up unless the first item is fully visible; a
                    // partly hidden first row scrolls by its top only, so with spacing 20 and top
                    // -8 the offset is -8 and the row stops at 0.
                    if (getFirstVisiblePosition() != 0 || getChildAt(0).getTop() < 0) {
                        dragEnabled = true;
                        int offset = -HORIZONTAL_SPACING;
                        if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() < 0 && getChildAt(0).getTop() > offset) {
                            offset = getChildAt(0).getTop();
                        }
                        smoothScrollBy(offset, 10);
                        postDelayed(autoScrollRunnable, 10L);
                        return;
                    }
                }
            }
            // No scrolling needed: dragEnabled is cleared and the runnable is not posted again,
            // which lets handleDragMove reorder once more.
            dragEnabled = false;
        }
    };

    /**
     * Reports the number of child views currently laid out, not the item count.
     */
    @Override
    public int getFingureCount() {
        return getChildCount();
    }

    @Override
    public int getImagePaddingTop() {
        return BookImageFolderView.cachedImagePaddingTop;
    }
}
