/*
 * Zoomable, pannable image view for one comic page. When gestures are enabled it draws the bitmap
 * itself, using a scale and an offset from the page's centred position that the inner ZoomScroller
 * holds. onTouchEvent turns drags and pinches into immediate scroller steps. On release, fling
 * animates back inside the scale limits and view edges, or coasts with the measured velocity. Each
 * pinch or tap-zoom step goes through startScroll and invalidate; computeScroll then advances the
 * animation and onDraw maps the visible part of the scaled image onto the view. Points passed to
 * onProgress by the TapGestureDetector toggle between fit-width and a 1.5× zoom.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.callback4.PageLoadListener;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.read.R;
import app.cartoon.download.TapGestureDetector;

import java.util.HashMap;

public class ZoomImageView extends AppCompatImageView implements PageLoadListener
{

    /**
     * The filtering flag smooths the bitmap when drawBitmap scales it.
     */
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    
    /**
     * State of the current touch sequence, stored in touchMode: DOWN sets PRESSED, moving past
     * touchSlop sets DRAGGING, a second finger sets ZOOMING, and UP or CANCEL returns to NONE.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_PRESSED = 1;
    public static final int MODE_FLING = 2;
    public static final int MODE_DRAGGING = 3;
    public static final int MODE_ZOOMING = 4;

    /**
     * Both are multiples of the fit-width scale, viewWidth / bitmapWidth. With a 720 px bitmap in
     * a 1080 px view, fit is 1.5, the upper limit is 4.5 and the tap zoom is 2.25.
     */
    public static final float MAX_SCALE = 3.0F;
    public static final float DOUBLE_TAP_SCALE = 1.5F;

    public boolean gestureEnabled = true;
    public int touchMode = MODE_NONE;
    public int touchSlop;
    public boolean allowFreeMove;
    public int bitmapWidth;
    public int bitmapHeight;
    public int viewHeight;
    public int viewWidth;
    public Bitmap bitmap;

    /**
     * Last finger position that drag offsets are measured from.
     */
    public int lastX;
    public int lastY;

    /**
     * Snapshot at the moment a second finger lands. Pinch scale is relative to pinchStartDistance
     * and pinchStartScale, and zooms keep the point at the pinch centre still.
     */
    public float pinchStartDistance;
    public float pinchStartScale;
    public int pinchCenterX;
    public int pinchCenterY;

    public VelocityTracker velocityTracker;
    public TapGestureDetector gestureDetector;
    /**
     * imageRect is the scaled image in view coordinates. srcRect is the part of the bitmap that is
     * drawn, and dstRect is where it lands on screen.
     */
    public Rect srcRect;
    public Rect dstRect;
    public Rect imageRect;
    /**
     * A release velocity is turned into a distance by multiplying by 0.2 × 0.8 = 0.16. For
     * example, 5000 px/s gives an 800 px fling.
     */
    public float flingFactor = 0.2F;
    public float flingDecay = 0.8F;
    public Interpolator decelerateInterpolator;
    public Interpolator overshootInterpolator;
    public ZoomScroller scroller;

    public ZoomImageView(Context context){
        super(context);
        srcRect = new Rect();
        dstRect = new Rect();
        imageRect = new Rect();
        decelerateInterpolator = new DecelerateInterpolator();
        overshootInterpolator = new OvershootInterpolator();
        scroller = new ZoomScroller(decelerateInterpolator);
        initGesture();
    }

    public ZoomImageView(Context context, AttributeSet attrs){
        super(context, attrs);
        srcRect = new Rect();
        dstRect = new Rect();
        imageRect = new Rect();
        decelerateInterpolator = new DecelerateInterpolator();
        overshootInterpolator = new OvershootInterpolator();
        scroller = new ZoomScroller(decelerateInterpolator);
        initGesture();
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        srcRect = new Rect();
        dstRect = new Rect();
        imageRect = new Rect();
        decelerateInterpolator = new DecelerateInterpolator();
        overshootInterpolator = new OvershootInterpolator();
        scroller = new ZoomScroller(decelerateInterpolator);
        initGesture();
    }

    /**
     * Multiplies every edge and rounds to the nearest pixel. For example, (0,0,100,200) scaled by
     * 1.5 becomes (0,0,150,300). A factor of exactly 1 leaves the rect untouched.
     */
    public void scaleRect(Rect rect, float f)
    {
        if (f != 1.0F)
        {
            int j = (int) (0.5F + rect.left * f);
            rect.left = j;
            int k = (int) (0.5F + rect.top * f);
            rect.top = k;
            int l = (int) (0.5F + rect.right * f);
            rect.right = l;
            int i1 = (int) (f * rect.bottom + 0.5F);
            rect.bottom = i1;
        }
    }

    @Override
    public void computeScroll()
    {
        // computeScrollOffset also returns true on the frame that ends an animation, so the final
        // position is still drawn.
        if (scroller.computeScrollOffset())
        {
            invalidate();
        }
    }

    public Bitmap getBitmap(){
        return bitmap;
    }

    public boolean isGestureEnabled()
    {
        return gestureEnabled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The screen size may have changed, so metrics are refreshed and the scale is reset to 0,
        // which makes the next draw refit to the width.
        gestureDetector.updateScreenMetrics();
        scroller.reset();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // With gestures off or no bitmap, ImageView's own drawing is used, for example for the
        // background colour resource set while loading.
        if (!gestureEnabled)
        {
            super.onDraw(canvas);
            return;
        }
        if (bitmap == null)
        {
            super.onDraw(canvas);
            return;
        }
        if (bitmap != null && viewWidth != 0 && viewHeight != 0 && bitmap != null)
        {
            // A scale of 0 means reset, so the image is fitted to the view width. A 720 px bitmap
            // in a 1080 px view gets 1.5.
            if (scroller.getCurrentScale() == 0.0F)
            {
                scroller.setCurrentScale((float) viewWidth / bitmapWidth);
            }
            computeDisplayRect();
            // If the image starts right of the view's left edge, the bitmap is drawn from its left
            // edge onward. Otherwise the part hidden off the left is skipped. For example, left =
            // -300 starts the source at 300 scaled pixels.
            if (imageRect.left > 0)
            {
                srcRect.right = Math.min(viewWidth - imageRect.left, imageRect.width());
                srcRect.left = 0;
                dstRect.left = imageRect.left;
                dstRect.right = Math.min(viewWidth, imageRect.right);
            }
            else
            {
                srcRect.right = -imageRect.left + Math.min(viewWidth, imageRect.right);
                srcRect.left = -imageRect.left;
                dstRect.left = 0;
                dstRect.right = Math.min(viewWidth, imageRect.right);
            }
            // The vertical axis uses the same rules as the horizontal one.
            if (imageRect.top > 0)
            {
                srcRect.top = 0;
                srcRect.bottom = Math.min(viewHeight - imageRect.top, imageRect.height());
                dstRect.top = imageRect.top;
                dstRect.bottom = Math.min(viewHeight, imageRect.bottom);
            }
            else
            {
                srcRect.top = -imageRect.top;
                srcRect.bottom = -imageRect.top + Math.min(viewHeight, imageRect.bottom);
                dstRect.top = 0;
                dstRect.bottom = Math.min(viewHeight, imageRect.bottom);
            }
            // srcRect was built in scaled-image pixels and is divided back into bitmap pixels. At
            // scale 2, 300 scaled pixels becomes bitmap column 150.
            scaleRect(srcRect, 1.0F / scroller.getCurrentScale());        
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint); 
        }       
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Both measure and layout refresh the cached size, which onDraw and fling use for centring
        // and for the fit scale.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getWidth();
        viewHeight = getHeight();
        gestureDetector.updateScreenMetrics();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!gestureEnabled)
        {
            return false;
        }
        // The tap detector sees every event, even with no bitmap. Its result only decides whether
        // ACTION_DOWN stops a running animation.
        boolean consumed = gestureDetector.onTouchEvent(event);
        if (bitmap == null)
        {
            // Without a bitmap, events are consumed but do nothing.
            return true;
        }
        int mode = event.getAction();
        switch (mode & MotionEvent.ACTION_MASK)
        {
        case MotionEvent.ACTION_POINTER_DOWN:        
            // Records a picScaling event with tg 0 for a pinch start; onProgress records tg 1.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("tg", String.valueOf(0));
            BEvent.event("picScaling", map);
            
            touchMode = MODE_ZOOMING;      
            // Stops the parent from taking the gesture while two fingers pinch.
            getParent().requestDisallowInterceptTouchEvent(true);
            lastX = (int) event.getX();
            lastY = (int) event.getY();
            int pointer1X = (int) event.getX(1);
            int pointer1Y = (int) event.getY(1);
            // The pinch centre is the midpoint of the first two pointers, and the start distance
            // is their Euclidean separation.
            pinchCenterX = (lastX + pointer1X) / 2;
            pinchCenterY = (lastY + pointer1Y) / 2;
            int offX = pointer1X - lastX;
            int offY = pointer1Y - lastY;
            pinchStartDistance = (float)Math.sqrt(offX * offX + offY * offY);
            pinchStartScale = scroller.getCurrentScale();
            return true;
        case MotionEvent.ACTION_POINTER_UP:          
            // When one of the first two fingers lifts, the drag continues from the other one. Only
            // pointer indices 0 and 1 are handled.
            int fingerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            if (fingerIndex == 0)
            {
                lastX = (int) event.getX(1);
                lastY = (int) event.getY(1);
            }
            else if (fingerIndex == 1)
            {
                lastX = (int) event.getX();
                lastY = (int) event.getY();
            }
            // A zero-velocity fling snaps the scale and edges back into range after the pinch.
            fling(0, 0);
            touchMode = MODE_DRAGGING;
            return true;
        case MotionEvent.ACTION_DOWN:       
            touchMode = MODE_PRESSED;
            lastX = (int) event.getX();
            lastY = (int) event.getY();
            // Only when the tap detector did not consume the DOWN is a running animation stopped,
            // so the image stays where it is under the finger.
            if (!consumed)
            {
                scroller.abortAnimation();
            }
            velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(event);
            // If the whole image fits inside the view, the parent may still intercept, for example
            // to change pages. Otherwise the parent is told to keep out.
            if (imageRect.left >= 0 && imageRect.right <= getWidth() && imageRect.top >= 0 && imageRect.bottom <= getHeight())
            {
                return true;
            }
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        case MotionEvent.ACTION_MOVE:
            int offsetX;
            int offsetY;
            int newX = (int) event.getX();
            int newY = (int) event.getY();
            switch (touchMode)
            {
            case MODE_PRESSED:
                // The drag starts once the finger leaves a square of ±touchSlop around the press
                // point.
                if (newX < lastX - touchSlop || newX > lastX + touchSlop || newY < lastY - touchSlop || newY > lastY + touchSlop)
                {
                    touchMode = MODE_DRAGGING;
                }
                return true;
            case MODE_DRAGGING:
             
                offsetX = newX - lastX;
                offsetY = newY - lastY;
                // Drag steps are ignored while an animation runs, and lastX is not updated, so the
                // offset builds up until the animation ends.
                if (scroller.isFinished())
                {
                    if (canMoveBy(offsetX, offsetY))
                    {
         
                        // keep the image inside the view, centered when smaller than it
                        if (!allowFreeMove)
                        {
                            int imageHeight = imageRect.height();
                            if (imageHeight < viewHeight)
                            {
                                // When the image is shorter than the view, any vertical drag is
                                // replaced by the offset that re-centres it. When taller, the step
                                // is trimmed so neither edge opens a gap.
                                offsetY = viewHeight / 2 - imageRect.centerY();
                            }
                            else
                            {
                                if (imageRect.top + offsetY > 0)
                                {
                                    offsetY = -imageRect.top;
                                }
                                if (imageRect.bottom + offsetY < viewHeight)
                                {
                                    offsetY = viewHeight - imageRect.bottom;
                                }
                            }
                            int imageWidth = imageRect.width();
                            if (imageWidth < viewWidth)
                            {
                                offsetX = viewWidth / 2 - imageRect.centerX();
                            }
                            else
                            {
                                if (imageRect.left + offsetX > 0)
                                {
                                    offsetX = -imageRect.left;
                                }
                                if (imageRect.right + offsetX < viewWidth)
                                {
                                    offsetX = viewWidth - imageRect.right;
                                }
                            }
                        }
                        // A duration of 0 applies the step at once.
                        scroller.startScroll(offsetX, offsetY, 0, 0);
                        lastX = newX;
                        lastY = newY;
                        if (velocityTracker != null)
                        {
                            velocityTracker.addMovement(event);
                        }
                        invalidate();
                    }
                    else
                    {
  
                        // image is at its edge: let the parent take the gesture
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
                break;
            case MODE_ZOOMING:     
                if (event.getPointerCount() > 1)
                {
                    int secondX = (int) event.getX(1);
                    int secondY = (int) event.getY(1);
                    offsetX = secondX - newX;
                    offsetY = secondY - newY;
                    float distance = (float) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                    float currentScale = scroller.getCurrentScale();
                    // New scale = start scale × current distance / start distance. For example,
                    // 1.5 × 300 / 200 = 2.25. The offset f1 × (centre − pinch point) keeps the
                    // pinch point fixed; growing by 50% with the centre 200 px right of it shifts
                    // the image 100 px further right.
                    float newScale = pinchStartScale * distance / pinchStartDistance;
                    float f1 = newScale / currentScale - 1.0F;
                    float f2 = f1 * (imageRect.centerX() - pinchCenterX);
                    float f3 = f1 * (imageRect.centerY() - pinchCenterY);
                    scroller.startScroll((int) f2, (int) f3, newScale - currentScale, 0);
                    invalidate();
                }
                break;
            case MODE_FLING:
                break;
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            touchMode = MODE_NONE;
            getParent().requestDisallowInterceptTouchEvent(false);
            if (velocityTracker != null)
            {
                velocityTracker.addMovement(event);
                // Velocity is measured in pixels per second and passed to fling for coasting or
                // snap-back. The tracker is recycled and cleared, so the next DOWN obtains a fresh
                // one.
                velocityTracker.computeCurrentVelocity(1000);
                fling(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                velocityTracker.recycle();
                velocityTracker = null;
            }
            return true;
        }
        return true;
    }

    public void setGestureEnable(boolean b)
    {
        gestureEnabled = b;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        // The bitmap is stored in both modes, so getBitmap works even when ImageView draws it.
        this.bitmap = bitmap;
        if (!gestureEnabled)
        {
            super.setImageBitmap(bitmap);
            return;
        }
        setBackgroundResource(R.color.cartoon_page_bg);
        if (bitmap != null)
        {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }
        // Resetting the scale to 0 makes the next onDraw fit the new bitmap to the width, with the
        // offset back at the centre.
        scroller.reset();
        invalidate();
    }

    // whether the image itself can move by the given offset instead of handing the drag to the parent
    private boolean canMoveBy(int offsetX, int offsetY)
    {
        boolean mayVFling = true;
        // An image that fits inside the view never moves, and the drag goes to the parent. A drag
        // counts as horizontal while |dx|×2 ≥ |dy|; for example, dx 10 and dy 15 gives 20 ≥ 15. It
        // is refused when the image is already at the edge it would pull away from.
        if (imageRect.left < 0 || imageRect.right > getWidth() || imageRect.top < 0 || imageRect.bottom > getHeight())
        {
            if (Math.abs(offsetX) * 2 >= Math.abs(offsetY))
            {
                if (offsetX > 0 && imageRect.left >= 0)
                {
                    mayVFling = false;
                }
                else if (offsetX < 0 && imageRect.right <= viewWidth)
                {
                    mayVFling = false;
                }
            }
            else if (offsetY > 0)
            {
                // A vertical drag is refused only when the vertical edge it would expose is
                // already reached and the horizontal component pushes against a reached side edge
                // too.
                if (imageRect.top >= 0 && (offsetX > 0 && imageRect.left >= 0 || offsetX < 0 && imageRect.right <= viewWidth))
                {
                    mayVFling = false;
                }
            }
            else if (imageRect.bottom <= getHeight() && (offsetX > 0 && imageRect.left >= 0 || offsetX < 0 && imageRect.right <= viewWidth))
            {
                mayVFling = false;
            }
        }
        else
        {
            mayVFling = false;
        }
        return mayVFling;
    }

    private void computeDisplayRect()
    {
        // Scales the bitmap bounds, centres them in the view, then adds the scroller's offset.
        // currentX and currentY are therefore offsets from the centred position.
        imageRect.set(0, 0, bitmapWidth, bitmapHeight);
        scaleRect(imageRect, scroller.getCurrentScale());
        imageRect.offset(viewWidth / 2 - imageRect.centerX(), viewHeight / 2 - imageRect.centerY());
        imageRect.offset(scroller.getCurrentX(), scroller.getCurrentY());
    }

    private void fling(float vX, float vY)
    {
        // Does nothing while another animation runs or when there is no bitmap.
        if (!scroller.isFinished())
        {
            return;
        }
        if (bitmap == null)
            return;
        computeDisplayRect();
        scroller.setInterpolator(decelerateInterpolator);
        int duration = 400;
        float minScale = (float) viewWidth / bitmapWidth;
        float maxScale = MAX_SCALE * minScale;
        float currentScale = scroller.getCurrentScale();
        int offsetX = 0;
        int offsetY = 0;
        float scale = 0.0F;
        // Below fit-width, the image animates back to fit scale and the centre over 400 ms,
        // ignoring velocity.
        if (currentScale < minScale)
        {
            scale = minScale - currentScale;
            offsetX = viewWidth / 2 - imageRect.centerX();
            offsetY = viewHeight / 2 - imageRect.centerY();
            scroller.startScroll(offsetX, offsetY, scale, duration);
            invalidate();
            return;
        }
        // Above the upper limit, it animates down to the limit around the last pinch centre, using
        // the same fixed-point offset as the pinch.
        if (currentScale > maxScale)
        {
            scale = maxScale - currentScale;
            float f1 = 1.0F - maxScale / currentScale;
            float f2 = f1 * (pinchCenterX - imageRect.centerX());
            float f3 = f1 * (pinchCenterY - imageRect.centerY());
            offsetX = (int) f2;
            offsetY = (int) f3;
            scroller.startScroll(offsetX, offsetY, scale, duration);
            invalidate();
            return;
        }
        // Velocities are truncated to whole numbers before the 0.16 factor is applied.
        vX = (int) vX;
        vY = (int) vY;
        offsetX = (int) (vX * flingFactor * flingDecay);
        offsetY = (int) (vY * flingFactor * flingDecay);
        // fling time grows with the horizontal distance, at least 200 ms
        int flingDuration = (int) ((float) Math.atan(Math.abs(offsetX * 0.001)) * 1400.0F / 3.1415925F);
        // For example, a 5000 px/s fling gives offsetX 800 and atan(0.8) × 1400 / π ≈ 300 ms. 1000
        // px/s gives 160 px, about 71 ms, which is raised to 200.
        if (flingDuration < 200)
        {
            flingDuration = 200;
        }
        // A gap on the left snaps back. A fling that would open one stops at the edge, with an
        // overshoot bounce. The right edge is handled the same way.
        if (imageRect.left > 0)
        {
            offsetX = -imageRect.left;
            flingDuration = 400;
        }
        else if (imageRect.left <= 0 && imageRect.left + offsetX > 0)
        {
            offsetX = -imageRect.left;
            scroller.setInterpolator(overshootInterpolator);
            flingDuration = 400;
        }
        else if (imageRect.right >= viewWidth && imageRect.right + offsetX < viewWidth)
        {
            offsetX = viewWidth - imageRect.right;
            scroller.setInterpolator(overshootInterpolator);
            flingDuration = 400;
        }
        else if (imageRect.right < viewWidth)
        {
            offsetX = viewWidth - imageRect.right;
            flingDuration = 400;
        }
        // An image shorter than the view is re-centred vertically. Otherwise the same edge rules
        // as for the horizontal axis apply.
        if (imageRect.height() < viewHeight)
        {
            offsetY = viewHeight / 2 - imageRect.height() / 2 - imageRect.top;
        }
        else if (imageRect.top > 0)
        {
            offsetY = -imageRect.top;
        }
        else if (imageRect.top <= 0 && imageRect.top + offsetY > 0)
        {
            offsetY = -imageRect.top;
            scroller.setInterpolator(overshootInterpolator);
        }
        else if (imageRect.bottom >= viewHeight && imageRect.bottom + offsetY < viewHeight)
        {
            offsetY = viewHeight - imageRect.bottom;
            scroller.setInterpolator(overshootInterpolator);
        }
        else if (imageRect.bottom < viewHeight)
        {
            offsetY = viewHeight - imageRect.bottom;
        }
        else
        {
            // The velocity-based duration applies only when no vertical edge case matched; every
            // other path uses 400 ms.
            duration = flingDuration;
        }
        if (offsetX != 0 || offsetY != 0 || scale != 0.0F)
        {
            scroller.startScroll(offsetX, offsetY, scale, duration);
            invalidate();
        }
    }

    private void initGesture()
    {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        gestureDetector = new TapGestureDetector(touchSlop, ViewConfiguration.getDoubleTapTimeout(), ViewConfiguration.get(getContext())
                .getScaledDoubleTapSlop());
        gestureDetector.setListener(this);
    }

    private void animateZoom(float scale)
    {
        // Skipped while an animation runs or without a bitmap, like fling.
        if (!scroller.isFinished() || bitmap == null)
        {
            return;
        }
        computeDisplayRect();
        scroller.setInterpolator(decelerateInterpolator);
        int duration = 400;
        float minScale = (float) viewWidth / bitmapWidth;
    
        float doubleTapScale = DOUBLE_TAP_SCALE * minScale;
        float currentScale = scroller.getCurrentScale();
        int offsetX = 0;
        int offsetY = 0;
        float deltaScale = 0.0F;

        // Only two target values are recognised, by exact equality: minScale returns to centred
        // fit-width, and DOUBLE_TAP_SCALE zooms to 1.5× fit around pinchCenterX and pinchCenterY.
        // Any other value leaves the view as it is.
        if (scale == minScale)
        {
            deltaScale = minScale - currentScale;
            offsetX = viewWidth / 2 - imageRect.centerX();
            offsetY = viewHeight / 2 - imageRect.centerY();
        }
        else if (scale == DOUBLE_TAP_SCALE)
        {
            deltaScale = doubleTapScale - currentScale;
            float f1 = 1.0F - doubleTapScale / currentScale;
            float f2 = f1 * (pinchCenterX - imageRect.centerX());
            float f3 = f1 * (pinchCenterY - imageRect.centerY());
            offsetX = (int) f2;
            offsetY = (int) f3;
        }
        if (offsetX != 0 || offsetY != 0 || deltaScale != 0.0F)
        {
            scroller.startScroll(offsetX, offsetY, deltaScale, duration);
            invalidate();
        }
    }

    @Override
    public void onProgress(int x, int y)
    {
        if (!gestureEnabled)
            return;
        if (bitmap == null)
            return;
        boolean isDoubleClickZoomable = CartoonHelper.isCartoonDoubleClickZoomable();
        if (!isDoubleClickZoomable) 
            return;
        // The given point becomes the zoom centre that animateZoom reads.
        pinchCenterX = x;
        pinchCenterY = y;
        float minScale = (float) viewWidth / bitmapWidth;
        // Toggles between states: at any scale other than fit-width the image returns to fit,
        // otherwise it zooms to 1.5× at the given point.
        if (scroller.getCurrentScale() != minScale)
        {
            animateZoom(minScale);
        }
        else
        {
            animateZoom(DOUBLE_TAP_SCALE);
        }
        
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tg", String.valueOf(1));
        BEvent.event("picScaling", map);
    }

    /**
     * Holds the current offset from centre and the scale. It animates them from their current
     * values by a delta over a set duration, using the chosen interpolator.
     */
    public class ZoomScroller
    {

        public float currentScale;
        public int currentX;
        public int currentY;
        public float deltaScale;
        public float deltaX;
        public float deltaY;
        public int duration;
        public boolean finished;
        public Interpolator interpolator;
        public float invDuration;
        public float startScale;
        public int startX;
        public int startY;
        public long startTime;

        public ZoomScroller(Interpolator interpolator)
        {
            finished = true;
            this.interpolator = interpolator;
        }

        /**
         * Stops the animation at its current values; finish instead jumps to the end values.
         */
        public final void abortAnimation()
        {
            finished = true;
        }

        public boolean computeScrollOffset()
        {
            if (finished)
            {
                return false;
            }
            // Elapsed time is scaled to 0–1 by invDuration. For example, with a
            // DecelerateInterpolator at 200 of 400 ms, progress is 0.75, so a scale going from 1.5
            // by 0.75 reads 2.0625.
            int elapsedTime = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
            if (elapsedTime < duration)
            {
                float progress = interpolator.getInterpolation(elapsedTime * invDuration);
                currentX = startX + Math.round(deltaX * progress);
                currentY = startY + Math.round(deltaY * progress);
                currentScale = startScale + progress * deltaScale;
                return true;
            }
            // After the duration, the end values are set exactly and the animation is marked
            // finished.
            currentX = (int) (startX + deltaX);
            currentY = (int) (startY + deltaY);
            currentScale = startScale + deltaScale;
            finished = true;
            return true;
        }

        public void reset()
        {
            // Leaves finished unchanged, and the scale of 0 is what onDraw treats as refit.
            currentX = 0;
            currentY = 0;
            currentScale = 0.0F;
        }

        public float getCurrentScale()
        {
            return currentScale;
        }

        public final boolean isFinished()
        {
            return finished;
        }

        public int getCurrentX()
        {
            return currentX;
        }

        // a duration of 0 applies the offsets at once
        public void startScroll(int startX, int startY, float distance, int duration)
        {
            // The first two arguments are deltas added to the current offset, not start positions.
            if (duration == 0)
            {
                finished = true;
                currentX += startX;
                currentY += startY;
                currentScale += distance;
            }
            else
            {
                finished = false;
                this.duration = duration;
                startTime = AnimationUtils.currentAnimationTimeMillis();
                // The start values are the current ones, so a new animation continues smoothly
                // from wherever the last one stopped.
                this.startX = currentX;
                this.startY = currentY;
                startScale = currentScale;
                deltaX = startX;
                deltaY = startY;
                deltaScale = distance;
                invDuration = 1.0F / this.duration;
            }
        }

        public int getCurrentY()
        {
            return currentY;
        }

        public void setCurrentY(int newY)
        {
            currentY = newY;
        }

        public void finish()
        {
            currentX = (int) (startX + deltaX);
            currentY = (int) (startY + deltaY);
            currentScale = startScale + deltaScale;
            finished = true;
        }

        public void setCurrentX(int newX)
        {
            currentX = newX;
        }

        public void setCurrentScale(float newScale)
        {
            currentScale = newScale;
        }

        public void setInterpolator(Interpolator interpolator)
        {
            this.interpolator = interpolator;
        }
    }
}
