/*
 * Draws a floating book cover that follows the finger during a shelf drag and routes each move and
 * drop to one of three listeners. The inFolderArea and toGridShelf flags choose the listener.
 * handleTouch delivers moves and drops; onTouchEvent passes events on as drops only after
 * handleTouch has seen a drop and cleared touchDisabled. animateTo runs a DragAnimation that
 * writes the start, end and scale fields of this view and reports its start and end through
 * animationListener. reset returns every drag field to its initial value so the view can be reused
 * for the next drag.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.read.Config.ConfigMgr;

import app.ui.listener.ActionListener;
import app.ui.listener.GestureListener;
import app.ui.listener.IntEventListener;
import app.ui.listener.ModeListener;
import app.ui.listener.MotionListener;
import app.ui.listener.TouchListener;

public class BookDragView extends AppCompatImageView {
    public static final int MODE_DISABLED = 1;
    public static final int MODE_NORMAL = 0;
    public DragAnimation animation;
    public TouchListener bookFolderListener;
    public ColorMatrixColorFilter nightFilter;
    public ModeListener animationListener;
    public ActionListener recycleFolderListener;
    public GestureListener gridShelfListener;
    public MotionListener shelfListener;
    public IntEventListener visibleListener;
    public Drawable drawable;
    /**
     * Only ever set false in the shown code, by the constructors and reset.
     */
    public boolean dragStarted;
    public float endX;
    public float endY;
    /**
     * Y and time of the previous event, written after dispatch, so during dispatchMove they still
     * hold the prior event's values that go to gridShelfListener.
     */
    public float lastTouchY;
    public long lastTouchTime;
    /**
     * MODE_NORMAL or MODE_DISABLED; in MODE_DISABLED both handleTouch and onTouchEvent consume
     * events without acting.
     */
    public int mode;
    /**
     * Offsets are interpolated by DragAnimation only while one of these flags is true; reset
     * clears both.
     */
    public boolean animatingX;
    public boolean animatingY;
    public boolean toGridShelf;
    public boolean inFolderArea;
    /**
     * Starts true, so onTouchEvent swallows events until handleTouch has seen a drop; a move sets
     * it back to true.
     */
    public boolean touchDisabled;
    /**
     * Translation of the drawn cover, taken from the last touch point truncated to whole pixels.
     */
    public float offsetX;
    public float offsetY;
    public float startY;
    public float startX;
    /**
     * Current drawn scale; 1.0 skips the canvas scale call in onDraw.
     */
    public float scale;
    public float scaleStart;
    public float scaleEnd;

    public BookDragView(Context context) {
        super(context);
        // Each constructor sets the same defaults, including touch disabled and scale 1.0, and
        // builds one reusable DragAnimation.
        this.touchDisabled = true;
        this.lastTouchY = 0.0F;
        this.lastTouchTime = 0L;
        this.mode = MODE_NORMAL;
        this.dragStarted = false;
        this.scale = 1.0F;
        this.scaleStart = 1.0F;
        this.scaleEnd = 1.0F;
        this.animation = new DragAnimation();
        this.initColorFilter(context);
    }

    public BookDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchDisabled = true;
        this.lastTouchY = 0.0F;
        this.lastTouchTime = 0L;
        this.mode = MODE_NORMAL;
        this.dragStarted = false;
        this.scale = 1.0F;
        this.scaleStart = 1.0F;
        this.scaleEnd = 1.0F;
        this.animation = new DragAnimation();
        this.initColorFilter(context);
    }

    public BookDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchDisabled = true;
        this.lastTouchY = 0.0F;
        this.lastTouchTime = 0L;
        this.mode = MODE_NORMAL;
        this.dragStarted = false;
        this.scale = 1.0F;
        this.scaleStart = 1.0F;
        this.scaleEnd = 1.0F;
        this.animation = new DragAnimation();
        this.initColorFilter(context);
    }

    /**
     * configure runs before startAnimation because the animation listener reads the grid column
     * and row it stores when the animation starts.
     */
    public void animateTo(float startY, float endY, float startX, float endX, float scaleStart, float scaleEnd, long duration, int gridColumn, int gridRowIndex) {
        this.animation.configure(startY, endY, startX, endX, scaleStart, scaleEnd, gridColumn, gridRowIndex);
        this.animation.setDuration(duration);
        this.startAnimation(this.animation);
    }

    /**
     * In MODE_DISABLED every event is consumed and ignored. Any action other than ACTION_DOWN and
     * ACTION_MOVE, such as up or cancel, is delivered as a drop. The method always returns true.
     */
    public boolean handleTouch(MotionEvent event) {
        if (this.mode == MODE_DISABLED) {
            return true;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // a down event only records its position and time
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move re-disables onTouchEvent so only handleTouch drives the drag while
                    // the finger moves.
                    this.touchDisabled = true;
                    this.dispatchMove(event);
                    break;
                default:
                    this.touchDisabled = false;
                    this.dispatchUp(event);
            }

            this.lastTouchY = event.getY();
            this.lastTouchTime = event.getEventTime();
            return true;
        }
    }

    public void reset() {
        this.lastTouchY = 0.0F;
        this.lastTouchTime = 0L;
        this.mode = MODE_NORMAL;
        this.dragStarted = false;
        this.animatingX = false;
        this.animatingY = false;
        this.toGridShelf = false;
        this.inFolderArea = false;
        this.touchDisabled = true;
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
        this.startY = 0.0F;
        this.startX = 0.0F;
        this.endY = 0.0F;
        this.endX = 0.0F;
        this.scale = 1.0F;
        this.scaleStart = 1.0F;
        this.scaleEnd = 1.0F;
    }

    public void onDraw(Canvas canvas) {
        canvas.save();
        // Translating before scaling makes the scale act about the touch point: with offset (100,
        // 200) and scale 0.5, drawable point (40, 60) is drawn at (120, 230).
        canvas.translate(this.offsetX, this.offsetY);
        if (this.scale != 1.0F) {
            canvas.scale(this.scale, this.scale);
        }

        // The drawable's own bounds decide its size; draw happens on this.drawable, not through
        // the image view's super.onDraw.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            this.drawable.setColorFilter(this.nightFilter);
        }

        this.drawable.draw(canvas);
        canvas.restore();
        // Reports value 1 on every frame drawn, not only the first.
        if (this.visibleListener != null) {
            this.visibleListener.onValue(1);
        }

    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.viewStateListener != null) {
            this.viewStateListener.onViewStateChange();
        }

    }

    public void notifyRecycleFolder() {
        if (this.recycleFolderListener != null) {
            this.recycleFolderListener.onAction();
        }

    }

    /**
     * Any event reaching here while touch is enabled and mode is normal is treated as a drop.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (this.touchDisabled) {
            return true;
        } else if (this.mode == MODE_DISABLED) {
            return true;
        } else {
            this.dispatchUp(event);
            return true;
        }
    }

    /**
     * The offset is updated before listeners run, so the cover is drawn at the drop point. Action
     * code 2 marks a drop; gridShelfListener gets -1 for both the previous y and the previous
     * time.
     */
    private void dispatchUp(MotionEvent event) {
        this.updateOffset(event);
        if (this.inFolderArea) {
            if (this.toGridShelf) {
                if (this.gridShelfListener != null) {
                    this.gridShelfListener.onGesture(2, event, (float)-1, (long)-1);
                }
            } else if (this.bookFolderListener != null) {
                this.bookFolderListener.onTouch(2, event);
            }
        } else if (this.shelfListener != null) {
            this.shelfListener.onMotion(2, event);
        }

    }

    /**
     * Action code 1 marks a move. Listeners run before updateOffset, so inside the callback
     * offsetX and offsetY still hold the previous position.
     */
    private void dispatchMove(MotionEvent event) {
        if (this.inFolderArea) {
            if (this.toGridShelf) {
                if (this.gridShelfListener != null) {
                    this.gridShelfListener.onGesture(1, event, this.lastTouchY, this.lastTouchTime);
                }
            } else if (this.bookFolderListener != null) {
                this.bookFolderListener.onTouch(1, event);
            }
        } else if (this.shelfListener != null) {
            this.shelfListener.onMotion(1, event);
        }

        this.updateOffset(event);
    }

    private void updateOffset(MotionEvent event) {
        // The int cast truncates toward zero: 12.7 becomes 12 and -3.4 becomes -3.
        this.offsetX = (float) ((int) event.getX());
        this.offsetY = (float) ((int) event.getY());
        // postInvalidate may be called off the UI thread and leads to onDraw.
        this.postInvalidate();
    }

    public void setmMode(int mColumnMode) {
        this.mode = mColumnMode;
    }

    public void setmIDragOnBookFolderListener(TouchListener listener) {
        this.bookFolderListener = listener;
    }

    public void setmIDragOnBookShelfListener(MotionListener listener) {
        this.shelfListener = listener;
    }

    public void setmIDragToGridShelfListener(GestureListener listener) {
        this.gridShelfListener = listener;
    }

    public void setmIRecyleFolderListener(ActionListener listener) {
        this.recycleFolderListener = listener;
    }

    public void setmIDragAnimationListener(ModeListener listener) {
        this.animationListener = listener;
    }

    public void setmIBookDragViewVisibleListener(IntEventListener listener) {
        this.visibleListener = listener;
    }

    // halves the red, green and blue channels for night mode
    private void initColorFilter(Context context) {
        ColorMatrix cMatrix = new ColorMatrix();
        float brightness = 0.5F;
        cMatrix.set(new float[]{brightness, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, brightness, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, brightness, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        this.nightFilter = new ColorMatrixColorFilter(cMatrix);
    }

    /**
     * Stores the drawable only, without passing it to the image view; onDraw draws from this
     * field.
     */
    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setonViewStateChangeListener(ViewStateListener l) {
        this.viewStateListener = l;
    }

    public ViewStateListener viewStateListener;

    public interface ViewStateListener {
        void onViewStateChange();
    }

    /**
     * Inner class, so configure and applyTransformation write the enclosing view's fields
     * directly.
     */
    public class DragAnimation extends Animation
    {
        public int gridColumn;
        public int gridRow;

        public DragAnimation()
        {
        }

        public void configure(float y0, float y1, float x0, float x1, float s0, float s1, int column, int row)
        {
            gridColumn = column;
            gridRow = row;
            startY = y0;
            endY = y1;
            startX = x0;
            endX = x1;
            scaleStart = s0;
            scaleEnd = s1;
        }

        /**
         * The interpolator and listener are set on each initialize; AccelerateInterpolator makes
         * the motion start slowly and speed up.
         */
        public void initialize(int width, int height, int parentWidth, int parentHeight)
        {
            super.initialize(width, height, parentWidth, parentHeight);
            setInterpolator(new AccelerateInterpolator());
            setAnimationListener(new android.view.animation.Animation.AnimationListener() {

                public void onAnimationEnd(Animation animation)
                {
                    if(animationListener != null)
                    {
                        // Code 2 reports the end and code 1 the start, each with the grid column
                        // and row given to configure.
                        animationListener.onModeChanged(2, gridColumn, gridRow);
                    }
                }

                public void onAnimationRepeat(Animation animation)
                {
                }

                public void onAnimationStart(Animation animation)
                {
                    if(animationListener != null)
                    {
                        animationListener.onModeChanged(1, gridColumn, gridRow);
                    }
                }
            });
        }

        public void applyTransformation(float interpolatedTime, Transformation transformation)
        {
            if(animatingX || animatingY)
            {
                offsetX = startY + (endY - startY) * interpolatedTime;
                offsetY = startX + (endX - startX) * interpolatedTime;
            }
            // Linear in interpolated time: scaleStart 1.0 and scaleEnd 0.6 at interpolated time
            // 0.5 give 0.8. With the accelerating curve, half the duration yields interpolated
            // time 0.25 and scale 0.9.
            scale = scaleStart + (scaleEnd - scaleStart) * interpolatedTime;
            postInvalidate();
        }
    }

}
