/*
 * Runs a touch-driven text selection overlay on top of a rendered page. It calls LayoutCore to
 * extend the highlight and reports results to the owning Handler as messages. On ACTION_DOWN,
 * hitTestHandle picks a target; ACTION_MOVE feeds moveHandle, which calls highlightTo and then
 * updateTurnPageState; ACTION_UP runs handleTouchUp. Holding a drag inside a turn-page area starts
 * a 10 ms polling Runnable that turns the page after longPressDelay and continues the selection
 * there. The touch path, the polling Runnable and onDraw share state such as pressing, showFlag,
 * hasDragged and dragPosition.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.HighLighter.SelectMode;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ViewHighLight extends View {

    /**
     * Drag by touch point enum.
     */
    public enum TouchTarget {
        /**
         * hitTestHandle returns out when no selection exists or both handles are missed, hand_top
         * for the start handle and hand_bottom for the end handle; line is set only by initView
         * and so governs drags until the next ACTION_DOWN.
         */
        out,line,hand_top,hand_bottom
    }
    /**
     * Sized from the up-handle bitmap; its right and bottom serve as the half-width and
     * half-height of each handle's hit box and as offsets for the drag position and magnifier.
     */
    public Rect handleBounds;
    public HighLighter highLighter;
    public LayoutCore layout;
    /**
     * Taken from HighLighter in initView and may be null, which updateTurnPageState checks before
     * testing a point.
     */
    public RectF nextTurnArea;
    public RectF prevTurnArea;
    public TouchTarget touchTarget;

    public Bitmap copyHandleDown;
    public Bitmap copyHandleUp;
    public Bitmap magnifierBitmap;
    /**
     * handleWidth and handleHeight size the magnifier frame, not the selection handles;
     * handleMargin is part of the first-drag distance threshold.
     */
    public int handleHeight;
    public int handleMargin;
    public int handleWidth;
    public RectF endHandleRect;
    public RectF startHandleRect;

    /**
     * Null until setSelection is called; while null, hitTestHandle returns out and drags on the
     * line target are ignored.
     */
    public TwoPointF selection;
    public Paint paint;

    public int displayHeight;
    public int displayWidth;

    public Handler handler;
    public boolean active;

    /**
     * pressing is true while the finger stays inside a turn area, pressStartTime marks when it
     * entered, and nextSide records which area it is.
     */
    public boolean pressing;
    public long pressStartTime;
    public boolean nextSide;
    public final int longPressDelay = 1500;
    public int viewHeight;
    /**
     * ACTION_MOVE only updates dragPosition.y while y lies strictly between these bounds.
     */
    public int maxDragY,minDragY;
    public boolean dictPluginInstalled;
    public boolean pageTurnDisabled;
    public boolean hasDragged;

    public boolean handVisible;

    /**
     * Builds a new TwoPointF but reuses the caller's PointF objects, so later changes to those
     * points show through; flag becomes showFlag, which gates which handles can be grabbed and
     * whether highlightTo runs.
     */
    public void setSelection(TwoPointF p, int flag){
        selection = new TwoPointF();
        selection.mPoint1 = p.mPoint1;
        selection.mPoint2 = p.mPoint2;
        showFlag = flag;
        LOG.I("LOG","showFlag:" + showFlag);
        this.invalidate();
    }
    /**
     * Set true by initView and cleared on the first ACTION_UP.
     */
    public boolean isActive() {
        return active;
    }
    public VelocityTracker velocityTracker;
    public BookItem bookItem;

    /**
     * handler, highLighter and layout must be assigned before initView, which reads the touch
     * point and turn areas from highLighter; the drag limits need handleBounds from initView, e.g.
     * height 1000 and a 50 px handle give minDragY 50 and maxDragY 950.
     */
    public ViewHighLight(Context context, Handler handler, HighLighter highLighter, LayoutCore layout, BookItem book, int height) {
        super(context);
        this.layout = layout;
        this.handler = handler;
        this.highLighter = highLighter;
        bookItem = book;
        initView(context);
        displayWidth = DeviceInfor.DisplayWidth(APP.getAppContext());
        displayHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        viewHeight = height;
        maxDragY = viewHeight - handleBounds.height();
        minDragY = handleBounds.height();
        // Added to handleMargin as the line-drag threshold when the system bar is shown, otherwise
        // zero.
        menuHeight = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar ? IMenu.MENU_HEAD_HEI:0;
    }

    private void initView(Context context) {
        touchTarget = TouchTarget.line;
        dragPosition = new Point();
        dragPoint = new PointF();
        magnifierBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_plus);
        copyHandleUp = VolleyLoader.getInstance().get(getContext(), R.drawable.copy_icon_up);
        copyHandleDown = VolleyLoader.getInstance().get(getContext(), R.drawable.copy_icon_down);

        handleBounds = new Rect(0, 0, copyHandleUp.getWidth(), copyHandleUp.getHeight());
        // 开始点把手frame
        startHandleRect = new RectF();
        // 终点把手frame
        endHandleRect = new RectF();
        handleWidth = Util.dipToPixel(context, 120);
        handleMargin = Util.dipToPixel(context, 10);

        // One and a half times the magnifier bitmap height: a 40 px bitmap gives 80 - 20 = 60.
        handleHeight = (magnifierBitmap.getHeight() << 1) - (magnifierBitmap.getHeight() >> 1);
        active = true;
        // Starting dragPosition at the long-press point makes the magnifier appear before any move
        // arrives.
        dragPosition.x = (int) highLighter.getTouchPointF().x;
        dragPosition.y = (int) highLighter.getTouchPointF().y;
        nextTurnArea = highLighter.getTurnPageAreaNext();
        prevTurnArea = highLighter.getTurnPageAreaPrev();
        // Both bits set, so both handles can be hit; highlightTo still requires showFlag to be
        // exactly 1 or 2.
        showFlag = 3;
        LOG.E("LOG","AreaNext:" + nextTurnArea + ",AreaPrev:" + prevTurnArea);
        Util.closeHardwareAccelerated(this);

        paint = new Paint();
        // Translucent green fill used for the long-press progress bar in drawMagnifier.
        paint.setColor(0x2200FF00);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();

        dictPluginInstalled = PluginFactory.createPlugin("plugin_dict").isInstall(0, false);
    }

    public ViewHighLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewHighLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Sends what 2000, carrying the local selection if set and otherwise HighLighter's own point
     * pair; obj stays null if both are missing.
     */
    private void sendHighlightMessage() {
        Message msg = handler.obtainMessage();
        msg.what = 2000;
        if(selection != null){
            msg.obj = selection;
        }else if(highLighter != null){
            msg.obj = highLighter.getTwoPointF();
        }
        handler.sendMessage(msg);
    }
    private void handleTouchUp() {
        if (highLighter == null) {
            return;
        }
        HighLighter.SelectMode mode = highLighter.getSelectMode();

        // A release that started off both handles reports what 2001 with the current select mode's
        // ordinal in arg1.
        if (touchTarget == TouchTarget.out) {
            Message msg = handler.obtainMessage();
            msg.what = 2001;
            msg.arg1 = mode.ordinal();
            handler.sendMessage(msg);
        } else {
            // A release on the line target without passing the drag threshold switches to rect
            // mode and re-highlights at the original touch point.
            if (!hasDragged && mode == SelectMode.line) {
                // 这个地方不用记录touch point 只需要将selectMode改为重选模式
                PointF p = highLighter.getTouchPointF();
                highLighter.setSelectMode(SelectMode.rect);
                highlightAt(p.x, p.y);
                sendHighlightMessage();
            } else if (mode == SelectMode.rect) {
                sendHighlightMessage();
                BEvent.event("ps_adjust_line");
            } else if (mode == SelectMode.line && !handVisible) {
                if (bookItem != null) {
                    BEvent.firebaseEvent("book_read_click","slid_note",
                            String.valueOf(bookItem.mBookID), bookItem.mName);
                }
            }
            // After any release on a handle or line, drawHand starts drawing the handles.
            handVisible = true;
        }
        // Clearing both flags ends the polling Runnable on its next tick.
        pressing = false;
        pendingPageTurn = false;
    }

    /**
     * Every layout highlight call first drops any queued what 7007 messages.
     */
    private void cancelPendingMessages() {
        if (handler != null){
            handler.removeMessages(7007);
        }
    }

    /**
     * The Runnable reruns every 10 ms while pressing and no page turn is pending, invalidating
     * each time so the progress bar grows. x and y are the values at entry, not later moves. After
     * 1500 ms it tries a page turn; success resets pressing and the start time, and failure sets
     * pendingPageTurn; either ends the loop.
     */
    private void scheduleTouchCheck(final float x, final float y) {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                ViewHighLight.this.invalidate();
                if (pressing && System.currentTimeMillis() - pressStartTime > longPressDelay) {
                    if (turnPageHighlight(nextSide, x, y)) {
                        pressing = false;
                        pressStartTime = System.currentTimeMillis();
                    } else {
                        pendingPageTurn = true;
                    }
                }

                if (pressing && !pendingPageTurn) {
                    scheduleTouchCheck(x, y);
                }
            }

        }, 10);
    }

    /**
     * Set when a page turn fails, so polling stops until the finger leaves the area or lifts.
     */
    public boolean pendingPageTurn;
    /**
     * Only the second point of p is passed to the layout; the call is skipped, returning false,
     * unless showFlag is exactly 1 or 2.
     */
    private boolean highlightTo(TwoPointF p, boolean isRect) {
        cancelPendingMessages();
        if ( showFlag != 1 && showFlag != 2 ){
            return false;
        }
        return layout.highlightTo(p.mPoint2.x, p.mPoint2.y, isRect);
    }

    private boolean highlightPoint(float x, float y) {
        cancelPendingMessages();
        return layout.highlightPoint(x, y);
    }

    private boolean highlightSection(float x, float y) {
        cancelPendingMessages();
        return layout.highlightSect(x, y);
    }

    /**
     * @param isNext 是否下一页
     * @return 是否有跳转
     */
    private boolean turnPageHighlight(boolean isNext, float tox, float toy) {
        // A turn happens only if the chapter has a page in that direction and showFlag is not
        // already that direction's value. After one turn forward, showFlag is 2, so a second
        // forward attempt shows the toast; it also leaves only the end handle hittable.
        cancelPendingMessages();
        boolean pageTurnented = true;
        SelectMode mode = highLighter.getSelectMode();
        if (isNext) {
            pageTurnented = !layout.hasNextPageThisChap();
            if ( showFlag == 2 ){
                pageTurnented = true;
            }
            if (pageTurnented == false) {
                showFlag = 2;
                // The selection is extended to the captured point on the new page only when the
                // layout reports the page change succeeded.
                if(layout.onHighlightNextPage()){
                    layout.highlightTo(tox,toy,mode == SelectMode.rect);
                }
            }
        } else {
            pageTurnented = !layout.hasPrevPageThisChap();
            if ( showFlag == 1 ){
                pageTurnented = true;
            }
            if (pageTurnented == false) {
                showFlag = 1;
                if(layout.onHighlightPrevPage()){
                    layout.highlightTo(tox,toy,mode == SelectMode.rect);
                }
            }
        }
        if(pageTurnented == false){
            return true;
        }else{
            APP.showToast(R.string.read_highlighter_toast);
            return false;
        }
    }

    /**
     * Without the dictionary plugin the tap selects a section; with it, a single point.
     */
    private void highlightAt(float x, float y) {
        if (!dictPluginInstalled) {
            highlightSection(x, y);
        } else {
            highlightPoint(x, y);
        }
    }

    /**
     * line and rect draw the same layers in the same order: page picture, handles, magnifier, then
     * turn areas; any other mode draws nothing beyond the base view.
     */
    @Override
    public void onDraw(Canvas canvas) {
        HighLighter.SelectMode mode = highLighter.getSelectMode();
        super.onDraw(canvas);
        switch (mode){
            case line:{
                drawPicture(canvas);
                drawHand(canvas);
                drawMagnifier(canvas);
                drawTurnPageArea(canvas);
                break;
            }
            case rect:{
                drawPicture(canvas);
                drawHand(canvas);
                drawMagnifier(canvas);
                drawTurnPageArea(canvas);
                break;
            }
        }
    }
    private void drawTurnPageArea(Canvas canvas) {
        if (turnAreaVisible == false ){
            return;
        }
        highLighter.drawTurnPageArea(canvas);
    }

    private void drawHand(Canvas canvas) {
        if (handVisible ==  false ){
            return;
        }
        highLighter.drawHand(canvas);
    }

    public boolean turnAreaVisible;
    /**
     * Skipped when dragPosition has a zero coordinate, as after ACTION_UP, or the target is out.
     */
    private void drawMagnifier(Canvas canvas) {
        if (dragPosition.x == 0 || dragPosition.y == 0 || touchTarget == TouchTarget.out) {
            return;
        }
        // The frame sits two frame heights above the finger, and the page is shifted up to match.
        // With finger y 500, height 60 and handle bottom 40, the clip spans 380-440 and shows page
        // rows 480-540.
        int capY = dragPosition.y - 2 * handleHeight;
        int capX = dragPosition.x - handleWidth / 2;
        int ofsetY = -(handleHeight + handleBounds.bottom);
        // Near the top the frame moves below the finger: finger y 100 gives clip 140-200 showing
        // page rows 80-140.
        if (capY < 0) {
            capY = dragPosition.y + handleBounds.bottom;
            ofsetY = handleHeight;
        }

        // The frame is clamped to the screen width; page content is not shifted horizontally, so
        // it keeps its own x.
        if (capX < 0) {
            capX = 0;
        } else if (capX + handleWidth > displayWidth) {
            capX = displayWidth - handleWidth;
        }

        canvas.save();
        Rect clipBounds = new Rect(capX, capY, capX + handleWidth, capY + handleHeight);
        canvas.clipRect(clipBounds);
        canvas.translate(0, ofsetY);
        drawPageContent(canvas);
        canvas.restore();

        canvas.save();
        // Same horizontal clamp as capX, used to place the nine-patch frame.
        int x1 = dragPosition.x - handleWidth / 2;
        if (x1 + handleWidth > displayWidth) {
            x1 = displayWidth - handleWidth;
        }else if (x1 < 0){
            x1 = 0;
        }
        canvas.translate(x1, capY);
        Rect bounds = new Rect(0, 0, handleWidth, handleHeight);
        new NinePatch(magnifierBitmap, magnifierBitmap.getNinePatchChunk(), null).draw(canvas, bounds);


        // The bar fills in proportion to elapsed press time, capped at full width: 750 ms of 1500
        // gives 0.5, so half of handleWidth.
        if (pageTurnDisabled == false && pressing) {
            float precent = (System.currentTimeMillis() - pressStartTime) / (float) longPressDelay;
            if (precent > 1) {
                precent = 1;
            }

            canvas.drawRoundRect(new RectF(0, 0, precent * handleWidth, handleHeight), 3, 3, paint);
        }
        canvas.restore();
    }


    private void drawPicture(Canvas canvas) {
        highLighter.drawPicture(canvas);
    }

    /**
     * Paints the background bitmap, then the text bitmap, both at the origin and each skipped if
     * null or recycled, then the highlight picture on top.
     */
    private void drawPageContent(Canvas canvas) {
        Bitmap mBgImage = layout.getBgBitmap();
        Bitmap mFontImage = layout.getFontBitmap();
        if (mBgImage != null && !mBgImage.isRecycled()) {
            canvas.drawBitmap(mBgImage, 0, 0, null);
        }
        if (mFontImage != null && !mFontImage.isRecycled()) {
            canvas.drawBitmap(mFontImage, 0, 0, null);
        }
        highLighter.getPicture().draw(canvas);
    }

    public int menuHeight;

    /**
     * For either handle the anchor is dragPoint from hitTestHandle and the finger is the moving
     * end. For line the anchor is the original touch point. The first move past handleMargin +
     * menuHeight (e.g. 30 + 0 px, so a 31 px move) sets hasDragged. Shorter moves still extend the
     * selection unless the dictionary plugin is installed.
     */
    private void moveHandle(int x, int y, TouchTarget touchTarget) {

        TwoPointF p = new TwoPointF();
        HighLighter.SelectMode mode = highLighter.getSelectMode();
        switch (touchTarget) {
            case hand_bottom:{

                turnAreaVisible = true;
                p.mPoint1 = dragPoint;
                p.mPoint2 = new PointF(x,y);
                highlightTo( p, mode == SelectMode.rect);
                break;
            }
            case hand_top:{
                turnAreaVisible = true;
                p.mPoint1 = dragPoint;
                p.mPoint2 = new PointF(x,y);
                highlightTo(p ,mode == SelectMode.rect);
                break;
            }
            case line: {
                if (selection == null) {
                    break;
                }
                p.mPoint1 = highLighter.getTouchPointF();
                p.mPoint2 = new PointF(x,y);

                if (hasDragged == false){
                    double dis = p.getDistance();
                    if ( dis > handleMargin + menuHeight) {
                        hasDragged = true;
                        turnAreaVisible = true;
                        highlightTo(p, false);
                        break;
                    }
                }

                if (dictPluginInstalled && !hasDragged) {
                    break;
                }

                turnAreaVisible = true;
                highlightTo(p,false);
                break;
            }
        }
        // Runs for every target, including out.
        updateTurnPageState(x, y);
    }

    /**
     * The previous-page area is tested before the next-page area. Entering one starts the timer
     * only if not already pressing; leaving both clears pressing and pendingPageTurn.
     */
    private void updateTurnPageState(float x, float y) {
        if (prevTurnArea != null && prevTurnArea.contains(x, y) && !pageTurnDisabled) {
            if (!pressing) {
                pressStartTime = System.currentTimeMillis();
                scheduleTouchCheck(x, y);
            }
            pressing = true;
            nextSide = false;

        } else if (nextTurnArea != null && nextTurnArea.contains(x, y) && !pageTurnDisabled) {
            if (!pressing) {
                pressStartTime = System.currentTimeMillis();
                scheduleTouchCheck(x, y);
            }
            pressing = true;
            nextSide = true;

        } else {
            pressing = false;
            pendingPageTurn = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if ( velocityTracker == null ){
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        int pointerCount = event.getPointerCount();
        int index = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Notifies the handler with what 2003 before hit-testing, so the target is known
                // for the following moves.
                handler.sendEmptyMessage(2003);
                touchTarget = hitTestHandle(x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                dragPosition.x = x;
                if (y < maxDragY && y > minDragY) {
                    // Offsets by half the handle height, down for hand_top and up otherwise: with
                    // handle bottom 40 and y 300, hand_top gives 320 and the others 280.
                    dragPosition.y = touchTarget == TouchTarget.hand_top ? y + (handleBounds.bottom >> 1) : y - (handleBounds.bottom >> 1);
                }
                moveHandle(x, y, touchTarget);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                LOG.E("LOG","ACTION_UP:" + index);
                // Zeroing dragPosition hides the magnifier on the next draw.
                dragPosition.x = 0;
                dragPosition.y = 0;
                active = false;
                handleTouchUp();
                invalidate();
                if ( pointerCount <= 1 ){
                    multiPointer = false;
                    LOG.E("LOG","not multiPointer");
                }
                turnAreaVisible = false;
                pressing = false;
                break;

            default:
                break;

        }
        super.onTouchEvent(event);
        return true;
    }
    /**
     * Minimum fling velocity in pixels per second.
     */
    public float minFlingVelocity;
    /**
     * Maximum fling velocity in pixels per second.
     */
    public float maxFlingVelocity;

    public boolean multiPointer;
    /**
     * Bit mask of the handles that may be dragged: 1 start handle, 2 end handle.
     */
    public int showFlag;
    /**
     * Current click point.
     */
    public Point dragPosition;

    /**
     * Anchor point of the selection, opposite the dragged handle.
     */
    public PointF dragPoint;
    /**
     * 触摸按压点
     *
     * @param x 触摸按压点的逻辑X点
     * @param y 触摸按压点的逻辑Y点
     * @return 触摸按压点所在位置
     */
    private TouchTarget hitTestHandle(int x, int y) {
        // Each handle's hit box spans twice the handle bitmap size around its endpoint and counts
        // only when its showFlag bit is set. If both are hit, the nearer endpoint wins, with ties
        // going to the start handle. dragPoint is set to the opposite endpoint, which moveHandle
        // keeps as the fixed anchor.
        if ( selection == null ){
            return TouchTarget.out;
        }
        // 开始把手rect
        PointF p1 = selection.mPoint1;
        startHandleRect.left = p1.x - handleBounds.right;
        startHandleRect.right = p1.x + handleBounds.right;
        startHandleRect.top = p1.y - handleBounds.bottom;
        startHandleRect.bottom = p1.y + handleBounds.bottom;

        // 终点把手rect
        PointF p2 = selection.mPoint2;
        endHandleRect.left = p2.x - handleBounds.right;
        endHandleRect.right = p2.x + handleBounds.right;
        endHandleRect.top = p2.y - handleBounds.bottom;
        endHandleRect.bottom = p2.y + handleBounds.bottom;

        boolean isHitStartHandle = startHandleRect.contains(x, y) && (showFlag & 1) == 1;
        boolean isHitEndHandle = endHandleRect.contains(x, y) && (showFlag & 2) == 2;

        //Hot zones
        if (isHitStartHandle && isHitEndHandle) {

            double startHandleDistance = TwoPointF.getDistanceOf(x, y, selection.mPoint1.x, selection.mPoint1.y);
            double endHandleDistance = TwoPointF.getDistanceOf(x, y, selection.mPoint2.x, selection.mPoint2.y);


            if (startHandleDistance > endHandleDistance) {
                dragPoint.set(selection.mPoint1.x, selection.mPoint1.y);
                return TouchTarget.hand_bottom;
            } else {
                dragPoint.set(selection.mPoint2.x, selection.mPoint2.y);
                return TouchTarget.hand_top;
            }
        } else if (isHitStartHandle && !isHitEndHandle) {
            dragPoint.set(selection.mPoint2.x, selection.mPoint2.y);
            return TouchTarget.hand_top;
        } else if (!isHitStartHandle && isHitEndHandle) {
            dragPoint.set(selection.mPoint1.x, selection.mPoint1.y);
            return TouchTarget.hand_bottom;
        }

        return TouchTarget.out;
    }

}
