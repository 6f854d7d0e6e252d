/*
 * Shows one bitmap over a dimmed backdrop. It animates the bitmap from a start spot and scale
 * (startX/startY, initialScale) to a centred fit scale, and then supports panning, a vertical drag
 * to dismiss, pinch zoom with rotation, double taps and flings. The image's centre position
 * (offsetX/offsetY), scale and rotation are shared fields. Touch handling and the two Animation
 * subclasses write these fields, and onDraw reads them on each frame. A caller sets the bitmap,
 * the start position and imageRect before layout, because onLayout calls layoutImage to compute
 * fitScale and the centre and then starts the show animation. Results reach stateListener through
 * callbacks posted when each animation ends.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

/**
 * The drawable's bounds are centred on the origin (see layoutImage), so offsetX/offsetY always
 * mark the image centre in view coordinates, and all edge and fling maths below adds or subtracts
 * half the scaled size from them.
 */
public class PinchImageView extends AppCompatImageView {
    public static final int TYPE_SHOW = 1;
    public static final int TYPE_FIX = 2;
    public static final int TYPE_GONE = 3;

    /**
     * Bit flags OR-ed together by getBoundAround and getBoundAroundForMove; each one marks a side
     * where the scaled image edge sits inside the padded view area, leaving a gap.
     */
    public final static int EDGE_LEFT = 0x1;
    public final static int EDGE_RIGHT = 0x2;
    public final static int EDGE_TOP = 0x8;
    public final static int EDGE_BOTTOM = 0x10;
    public final static int EDGE_NONE = 0x0;

    /**
     * Only the first FIX animation to finish records the saved pixel size and reports
     * onImageViewShow; it then clears this flag.
     */
    public boolean firstFix = true;
    public boolean hasOpenAnim = true;
    public boolean keepScale = false;
    public boolean isDragging = false;
    public boolean layoutValid = false;
    public boolean needAnimationOnShow = true;
    public boolean needsInitialScale = false;
    public boolean positionApplied = false;
    public boolean layoutAnimating = false;
    public boolean longPressPending = false;

    public int viewHeight;
    public int viewWidth;
    public int lastOrientation = -1;
    public int tapCount = 0;
    public int imageAlpha = 255;
    public int halfImageWidth;
    public int halfImageHeight;
    public int savedPixelWidth = 0;
    public int savedPixelHeight = 0;
    /**
     * Set to 1 on ACTION_DOWN, to 3 when a second finger lands more than 10 px away, and to 2 once
     * a vertical drag starts at fit scale; every action that reaches the default branch of
     * onTouchEvent sets it back to 0.
     */
    public int touchMode = 0; // 0:none, 1:pan, 2:drag to dismiss, 3:zoom

    public float centerX;
    public float centerY;
    /**
     * Starts negative; layoutImage recomputes it through updateScaleLimits on every layout pass
     * that is not skipped.
     */
    public float fitScale = -1f;
    /**
     * Scale restored in onLayout when keepScale is set, derived by computeFillScale from the pixel
     * size saved at the end of the first FIX animation.
     */
    public float fillScale = 1f;
    /**
     * Scale of the image at its start position; onDraw makes the backdrop fully transparent at or
     * below this scale.
     */
    public float initialScale = 1f;
    /**
     * Start and end values shared by both animations, which interpolate linearly between them;
     * they must be set before each startAnimation call.
     */
    public float animStartY = 0f;
    public float animEndY = 0f;
    public float animStartX = 0f;
    public float animEndX = 0f;
    public float animStartScale = 0f;
    public float animEndScale = 0f;
    /**
     * Scale when the current pinch began; the live pinch scale is this value times the ratio of
     * the current finger span to pinchSpan.
     */
    public float pinchBaseScale = 1f;
    public float pinchSpan;
    public float offsetX = 0f;
    public float offsetY = 0f;
    public float rotation = 0f;
    public float scale = 1f;
    /**
     * The fling distance is velocity × 0.2 × 0.8 = velocity × 0.16; for example, 2000 px/s gives a
     * 320 px fling.
     */
    public float flingFactor1 = 0.2f;
    public float flingFactor2 = 0.8f;

    /**
     * Upper bound for backdrop alpha; the drag-to-dismiss gesture lowers it as the image leaves
     * the centre, and layout, pinch start and resetToFit restore it to 255.
     */
    public int maxAlpha = 255;
    /**
     * On pinch release, a scale above 4 × fitScale is animated back down to exactly 4 × fitScale.
     */
    public float maxScaleFactor = 4f;
    /**
     * Pans are halved once a vertical edge would separate further from the padding.
     */
    public float slowFactor = 0.5f;

    /**
     * A second tap within 200 ms cancels the pending single-tap runnable and takes the double-tap
     * action instead.
     */
    public long doubleTapDelay = 200;
    /**
     * Event-time deadline for continuing a mode-2 drag; it starts at 0, so the first mode-2 move
     * only opens a 500 ms window.
     */
    public long dragTimeLimit;

    /**
     * Boxed so layoutImage can check for null before copying them into the offsets.
     */
    public Float startX = 0f;
    public Float startY = 0f;

    public BitmapDrawable image;
    public Rect imageRect;
    public Paint paint;
    public ColorMatrixColorFilter nightFilter;
    public ColorFilter colorFilter;
    public NinePatch ninePatch;

    public int[] location = new int[2];

    public PointF downPoint, lastPoint;
    public PointF pinchPoint0 = new PointF();
    public PointF pinchPoint1 = new PointF();
    public ImageViewInBookAnimation animation = new ImageViewInBookAnimation();
    public onImageViewStateChangeListener stateListener = null;

    public Interpolator decelerateInterpolator = new DecelerateInterpolator();
    public Interpolator overshootInterpolator = new OvershootInterpolator();

    public VelocityTracker velocityTracker;

    public OffSetAnimation offsetAnimation = new OffSetAnimation();

    /**
     * Single-tap action when zoomed in: animates back to the view centre at fitScale and clears
     * the tap counter.
     */
    public Runnable fixRunnable = new Runnable() {
        @Override
        public void run() {
            tapCount = 0;
            animation.resetDate();
            animation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
            animStartX = offsetX;
            animEndX = centerX;
            animStartY = offsetY;
            animEndY = centerY;
            animStartScale = scale;
            animEndScale = fitScale;
            startAnimation(animation);
        }
    };

    /**
     * Single-tap action at fit scale: animates back to the start position and initialScale; the
     * GONE type makes the animation end call onImageViewDismiss.
     */
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            tapCount = 0;
            animation.resetDate();
            animation.setAnimationType(ImageViewInBookAnimation.GONE_TYPE);
            animStartX = offsetX;
            animEndX = startX;
            animStartY = offsetY;
            animEndY = startY;
            animStartScale = scale;
            animEndScale = initialScale;
            startAnimation(animation);
        }
    };

    public interface onImageViewStateChangeListener {

        void onImageViewShow();

        void onShareShow();

        void onShareHide();

        void onImageViewDismiss();
    }

    /**
     * One instance is reused for the show, fix and dismiss motions; type only decides what
     * onAnimationEnd reports, and every type takes 300 ms.
     */
    public class ImageViewInBookAnimation extends Animation {

        public static final int SHOW_TYPE = 1;
        public static final int FIX_TYPE = 2;
        public static final int GONE_TYPE = 3;

        public static final long SHOW_TYPE_DURATION_MILLIS = 300L;
        public static final long FIX_TYPE_DURATION_MILLIS = 300L;
        public static final long GONE_TYPE_DURATION_MILLIS = 300L;

        public int type = SHOW_TYPE;
        public float startRotation = 0;
        public float endRotation = 0;

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear mix of each field, e.g. start 100, end 300 and time 0.25 give an offset of
            // 150; the interpolator set in initialize keeps the time linear.
            offsetX = animStartX + (animEndX - animStartX) * interpolatedTime;
            offsetY = animStartY + (animEndY - animStartY) * interpolatedTime;
            scale = animStartScale + (animEndScale - animStartScale) * interpolatedTime;
            // Rotation runs from startRotation at time 0 to endRotation at time 1, so a tilted
            // image turns back to 0 unless a caller set endRotation.
            rotation = endRotation + (startRotation - endRotation) * (1 - interpolatedTime);
            invalidateImage();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Keeps the final transformation after the animation ends, so the image does not jump
            // back for a frame before clearAnimation.
            setFillAfter(true);
            setInterpolator(new LinearInterpolator());
            // Captures the live rotation at start, overriding any value given to setStartRotation,
            // so the unwind begins from where the fingers left the image.
            startRotation = rotation;
            setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Detaching the animation leaves offsetX, offsetY and scale at the values last
                    // written by applyTransformation.
                    clearAnimation();
                    if (type == GONE_TYPE) {
                        if (stateListener != null) {
                            // Posting lets the listener run after this animation callback returns,
                            // so it may safely change or remove the view.
                            post(new Runnable() {
                                public void run() {
                                    stateListener.onImageViewDismiss();
                                }
                            });
                        }
                    } else if (type == SHOW_TYPE) {
                        if (stateListener != null) {
                            // Makes the next layoutImage recompute initialScale from imageRect, so
                            // a later dismiss shrinks the image back to the rect's width.
                            needsInitialScale = true;
                            post(new Runnable() {
                                public void run() {
                                    stateListener.onImageViewShow();
                                }
                            });
                        }
                    } else if (type == FIX_TYPE) {
                        if (firstFix) {
                            keepScale = true;
                            int imageWidth = getImageWidth();
                            int imageHeight = getImageHeight();
                            // save the pixel sizes used during fix to preserve in init
                            savedPixelWidth = (int) (imageWidth * scale);
                            savedPixelHeight = (int) (imageHeight * scale);
                            setIsFirstFix(false);
                            if (stateListener != null) {
                                needsInitialScale = true;
                                post(new Runnable() {
                                    public void run() {
                                        stateListener.onImageViewShow();
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }

        public void setAnimationType(int type) {
            this.type = type;
            // Every caller gets a 300 ms duration, which matches all three duration constants.
            setDuration(300L);
        }

        /**
         * Clears both rotation endpoints and falls back to SHOW_TYPE; callers then call
         * setAnimationType to choose a different type and to set the duration.
         */
        public void resetDate() {
            startRotation = 0;
            endRotation = 0;
            type = SHOW_TYPE;
        }

        public void setEndRotation(float endRotation) {
            this.endRotation = endRotation;
        }

        public void setStartRotation(float startRotation) {
            this.startRotation = startRotation;
        }
    }

    /**
     * Moves the image without changing scale or rotation, and has no end listener; startFling sets
     * its interpolator and duration before each run.
     */
    public class OffSetAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            offsetX = animStartX + (animEndX - animStartX) * interpolatedTime;
            offsetY = animStartY + (animEndY - animStartY) * interpolatedTime;
            invalidateImage();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
        }
    }

    public PinchImageView(Context context) {
        super(context);
        initView();
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        paint = new Paint();
        // The black paint fills the backdrop behind the image; onDraw changes only its alpha.
        paint.setColor(Color.BLACK);
        downPoint = new PointF();
        lastPoint = new PointF();
        // The image is still null at this point, so this call only requests a layout and a redraw.
        refreshImage();
        // halves the RGB channels for night mode
        ColorMatrix matrix = new ColorMatrix();
        // Row-major 4×5 matrix: each colour channel is multiplied by 0.5, alpha passes through
        // unchanged, and there are no offsets.
        matrix.set(new float[]{0.5f, 0, 0, 0, 0, 0, 0.5f, 0, 0, 0, 0, 0, 0.5f, 0, 0, 0, 0, 0, 1, 0});

        nightFilter = new ColorMatrixColorFilter(matrix);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Forces layoutImage to run fully again after the view is reattached.
        layoutValid = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing stops once the bitmap is recycled, because drawing a recycled bitmap throws.
        if (image != null && !isImageRecycled()) {

            // Rounding both values to four decimals lets animated floats compare equal, e.g.
            // 0.49999997 and 0.5 both become 0.5; the share callbacks then fire on every frame.
            float currentScale = Math.round(scale * 10000) / 10000.0f;
            float scaleTemp = Math.round(fitScale * 10000) / 10000.0f;
            if (currentScale == scaleTemp && stateListener != null) {
                stateListener.onShareShow();
            } else if (stateListener != null) {
                stateListener.onShareHide();
            }

            if (android.os.Build.VERSION.SDK_INT >= 14) {
                int alpha;
                // The backdrop fades in with scale, e.g. initialScale 0.2, fitScale 1.0 and scale
                // 0.6 give 0.4 / 0.8 × 255 = 127.
                if (scale >= fitScale) {
                    alpha = maxAlpha;
                } else if (scale <= initialScale) {
                    alpha = 0;
                } else {
                    alpha = (int) (Math.abs((scale - initialScale) / (fitScale - initialScale)) * maxAlpha);
                }
                if (alpha > maxAlpha) {
                    alpha = maxAlpha;
                }
                paint.setAlpha(alpha);
            }

            if (ninePatch != null) {
                // Below API 19 the nine-patch is drawn without checking whether its bitmap was
                // recycled.
                if (android.os.Build.VERSION.SDK_INT < 19) {
                    ninePatch.draw(canvas, imageRect);
                } else if (ninePatch.getBitmap() != null && !ninePatch.getBitmap().isRecycled()) {
                    ninePatch.draw(canvas, imageRect);
                }
            }

            // The backdrop covers the whole view and is drawn after the nine-patch, so the
            // nine-patch shows through only while the backdrop alpha is low.
            canvas.drawRect(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), paint);
            // The transforms below apply only to the image; restore at the end undoes them for the
            // next frame.
            canvas.save();

            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // The order is translate, then rotate, then scale. Because the bounds are centred on
            // the origin, the image rotates and scales around its own centre, which sits at the
            // offset.
            canvas.translate(offsetX, offsetY);
            if (rotation != 0) {
                canvas.rotate(rotation);
            }
            if (scale != 1.0f) {
                canvas.scale(scale, scale);
            }

            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                image.setColorFilter(nightFilter);
            }

            image.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Uses the size stored in onMeasure; layoutImage itself returns early when nothing has
        // changed.
        if (changed || !layoutValid)
            layoutImage(viewWidth, viewHeight, getResources().getConfiguration().orientation);

        maxAlpha = 255;

        // The show animation starts only once, because layoutAnimating stays true in this branch;
        // later layouts return here and skip the nudge below.
        if (needAnimationOnShow) {
            if (layoutAnimating) {
                return;
            }
            layoutAnimating = true;
            animation.resetDate();
            animStartX = startX;
            animEndX = centerX;
            animStartY = startY;
            animEndY = centerY;
            animStartScale = initialScale;
            animEndScale = fitScale;
            if (hasOpenAnim) {
                // When hasOpenAnim is false, the type stays SHOW from resetDate and the duration
                // keeps its previous value.
                animation.setAnimationType(ImageViewInBookAnimation.SHOW_TYPE);
            }
            startAnimation(animation);
        } else {
            // Without an animation the image jumps to its start spot, unless keepScale asks to
            // restore the fill scale from the first fix; keepScale is used up here.
            if (!keepScale) {
                offsetX = startX;
                offsetY = startY;
                scale = initialScale;
                pinchBaseScale = scale;
            } else {
                scale = fillScale;
                pinchBaseScale = scale;
            }

            keepScale = false;
            rotation = 0;
            layoutAnimating = false;
        }

        // Keeps initialScale below fitScale, so the fit-scale checks in onDraw and onTouchEvent
        // can tell the two states apart; for example, 1.0 becomes 0.99, and setInitalScale also
        // applies 0.99 to scale and pinchBaseScale.
        if (initialScale == fitScale)
            setInitalScale(initialScale -= 0.01f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as given, whatever the measure mode.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (image != null) {
            // Wrap-content height follows the image aspect ratio, e.g. an 800×600 image in a 1080
            // px wide view gets a height of 810.
            if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                viewHeight = Math.round(getImageHeight() / (float) getImageWidth() * viewWidth);
            }

        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking removes the pointer index, so secondary finger events compare as
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        float distance = 10;
        int pointerCount = event.getPointerCount();

        // longPressPending marks a quick tap: it is set on down, cleared after 500 ms, when the
        // finger moves more than 10 dp, or on any other action.
        if (action == MotionEvent.ACTION_DOWN) {
            longPressPending = true;
            postDelayed(new Runnable() {
                public void run() {
                    longPressPending = false;
                }
            }, 500);
        } else if (action == MotionEvent.ACTION_UP && longPressPending) {
            longPressPending = false;
            // A quick tap while zoomed in counts toward a double tap and returns before the
            // switch, so this UP skips the pan snap-back and fling below.
            if (scale > fitScale) {
                tapCount++;
                postDelayed(fixRunnable, doubleTapDelay);
                // On the second tap, every queued fixRunnable is removed and one is posted to run
                // right away.
                if (tapCount >= 2) {
                    removeCallbacks(fixRunnable);
                    post(fixRunnable);
                }
                return true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (pointDistance(downPoint, new PointF(event.getX(), event.getY())) > Util.dipToPixel(getContext(), 10))
                longPressPending = false;
        } else {
            longPressPending = false;
        }

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // Each gesture gets a new tracker; startFling recycles it and sets the field to
                // null.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // While zoomed or shrunk, the parent may not steal the gesture; at fit scale it
                // may still intercept, for example to page.
                if (scale != fitScale)
                    getParent().requestDisallowInterceptTouchEvent(true);
                downPoint.set(event.getX(), event.getY());
                lastPoint.set(event.getX(), event.getY());
                isDragging = false;
                touchMode = 1;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                pinchSpan = getPointerSpan(event);
                pinchPoint0.set(event.getX(0), event.getY(0));
                pinchPoint1.set(event.getX(1), event.getY(1));
                pinchBaseScale = scale;

                // A second finger more than 10 px away starts pinch mode, and the image centre
                // jumps to the midpoint between the fingers.
                if (pinchSpan > 10) {
                    setMaxAlpha(255);
                    touchMode = 3;
                    offsetX = (event.getX(0) + event.getX(1)) / 2;
                    offsetY = (event.getY(0) + event.getY(1)) / 2;
                    invalidateImage();
                }

                break;

            case MotionEvent.ACTION_MOVE:
                // 单手指移动
                if (touchMode == 1) {
                    // Panning only works while the image is larger than its fit size.
                    if (getScale() > fitScale) {
                        if (velocityTracker != null)
                            velocityTracker.addMovement(event);
                        isDragging = true;
                        float adjust = 1;
                        // Only edges that the current move would pull further from the padding are
                        // reported.
                        int bound = getBoundAroundForMove(event);
                        if ((bound & EDGE_BOTTOM) == EDGE_BOTTOM || (bound & EDGE_TOP) == EDGE_TOP) {
                            adjust = slowFactor;
                        }
                        // When a side edge is exposed, the event is changed to UP and fed back in.
                        // That runs the release branch (snap back or fling) and resets touchMode,
                        // and this call returns false.
                        if ((bound & EDGE_RIGHT) != EDGE_RIGHT
                                && (bound & EDGE_LEFT) != EDGE_LEFT) {
                            // An image taller than the padded area pans on both axes; otherwise
                            // only x moves and lastPoint.y stays fixed.
                            if (getImageHeight() * scale > viewHeight - getPaddingBottom()
                                    - getPaddingTop()) {
                                translate((event.getX() - lastPoint.x) * adjust, adjust
                                        * (event.getY() - lastPoint.y));
                                lastPoint.set(event.getX(), event.getY());
                            } else {
                                translate((event.getX() - lastPoint.x) * 1, 0);
                                lastPoint.set(event.getX(), lastPoint.y);
                            }
                            invalidateImage();
                            return true;
                        } else {
                            event.setAction(MotionEvent.ACTION_UP);
                            onTouchEvent(event);
                            return false;
                        }

                    } else if (getScale() == fitScale) {
                        // At fit scale, a mostly vertical move starts drag-to-dismiss; for
                        // example, dx 5 and dy 20 qualify because 15 < 20.
                        if (Math.abs(event.getX() - lastPoint.x) * 3 < Math.abs(event.getY()
                                - lastPoint.y)) {
                            // drag up/down
                            isDragging = true;
                            translate(0, event.getY() - lastPoint.y);
                            lastPoint.set(lastPoint.x, event.getY());

                            // Fade progress: with viewHeight 1200, a 200 px drag gives 0.5 and a
                            // maxAlpha of 127; at 400 px the backdrop is fully transparent.
                            float progress = 3 * Math.abs(offsetY - centerY) / viewHeight;
                            if (progress >= 1)
                                setMaxAlpha(0);
                            else
                                setMaxAlpha((int) (255 * (1 - progress)));

                            touchMode = 2;
                            invalidateImage();
                            return true;
                        }
                    }
                } else if (touchMode == 2) {
                    // Once the deadline has passed, this move is not applied and a new 500 ms
                    // window starts from this event's time.
                    if (event.getEventTime() < dragTimeLimit) {
                        isDragging = true;
                        translate(0, event.getY() - lastPoint.y);
                        lastPoint.set(lastPoint.x, event.getY());
                        float progress = 3 * Math.abs(offsetY - centerY) / viewHeight;
                        if (progress >= 1)
                            setMaxAlpha(0);
                        else
                            setMaxAlpha((int) (255 * (1 - progress)));
                        invalidateImage();
                        return true;
                    }

                    dragTimeLimit = event.getEventTime() + 500;
                } else if (touchMode == 3 || pointerCount == 2) {
                    // 多手指移动
                    float span = getPointerSpan(event);
                    isDragging = true;

                    // Scale follows the span ratio from the pinch start, e.g. base 1.0 with spans
                    // 200 → 300 gives 1.5.
                    scale = pinchBaseScale * (span / pinchSpan);
                    // Rotation is skipped when either the old or the new finger pair lies level.
                    if (event.getY(0) - event.getY(1) != 0 && pinchPoint0.y - pinchPoint1.y != 0) {
                        rotate((float) computeRotation(pinchPoint0.x, pinchPoint0.y, pinchPoint1.x,
                                pinchPoint1.y, event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                    }
                    PointF mid = new PointF((pinchPoint0.x + pinchPoint1.x) / 2,
                            (pinchPoint0.y + pinchPoint1.y) / 2);
                    PointF d = new PointF();
                    computeMidpoint(d, event);

                    // The image centre follows the current midpoint between the two fingers.
                    setOffset(d.x, d.y);
                    invalidateImage();
                    // The saved points move on each event, so rotation adds up in small steps,
                    // while scale stays relative to the fixed start span.
                    pinchPoint0.set(event.getX(0), event.getY(0));
                    pinchPoint1.set(event.getX(1), event.getY(1));
                    return true;
                }

                break;

            default:
                // 滑动的后的自动回弹
                if (pointerCount == 1 && action == MotionEvent.ACTION_CANCEL) {
                    startFling(event);
                }
                if (pointerCount == 1 && action == MotionEvent.ACTION_UP) {
                    if (touchMode == 2) {
                        // Releasing a vertical drag always dismisses, however far it went.
                        post(dismissRunnable);
                    }
                    // 处理单手指模式下的双击问题
                    else if (touchMode == 1 && !isDragging) {
                        // A tap without dragging queues a dismiss; a second tap within 200 ms
                        // cancels it and zooms to 2 × fitScale at the centre. tapCount is shared
                        // with the quick-tap path above.
                        postDelayed(dismissRunnable, doubleTapDelay);
                        tapCount++;
                        if (tapCount >= 2) {
                            tapCount = 0;
                            removeCallbacks(dismissRunnable);
                            animation.resetDate();
                            animation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
                            animStartX = offsetX;
                            animEndX = centerX;
                            animStartY = offsetY;
                            animEndY = centerY;
                            animStartScale = scale;
                            animEndScale = fitScale * 2;
                            startAnimation(animation);
                        }
                    } else if (touchMode == 1 && isDragging) {
                        // Releasing a pan pulls exposed edges back to the padding, e.g. view 1200,
                        // offsetY 500 and scaled height 800 leave the bottom at 900, so the image
                        // moves down 300.
                        int bounds = getBoundAround();
                        float imageWidth = scale * getImageWidth();
                        float imageHeight = scale * getImageHeight();
                        getLocationInWindow(location);
                        float offsetYTo = 0;
                        float offsetXTo = 0;
                        if ((bounds & EDGE_BOTTOM) == EDGE_BOTTOM) {
                            offsetYTo = viewHeight - getPaddingBottom()
                                    - (offsetY + imageHeight / 2.0f);
                        }
                        // Top is checked after bottom, and right after left, so when both opposite
                        // edges are exposed the later one wins.
                        if ((bounds & EDGE_TOP) == EDGE_TOP) {
                            offsetYTo = getPaddingTop()
                                    - (offsetY - imageHeight / 2.0f);
                        }
                        if ((bounds & EDGE_LEFT) == EDGE_LEFT) {
                            offsetXTo = getPaddingLeft()
                                    - (offsetX - imageWidth / 2.0f);
                        }
                        if ((bounds & EDGE_RIGHT) == EDGE_RIGHT) {
                            offsetXTo = viewWidth - getPaddingRight()
                                    - (offsetX + imageWidth / 2.0f);
                        }
                        // 处理垂直居中问题
                        if (imageHeight <= viewHeight - getPaddingTop() - getPaddingBottom()) {
                            offsetYTo = 0;
                        }
                        // With something to correct, the image snaps back at its current scale and
                        // rotation; otherwise the release velocity drives a fling.
                        if (offsetXTo != 0 || offsetYTo != 0) {
                            animation.resetDate();
                            animation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
                            animation.setStartRotation(rotation);
                            animation.setEndRotation(rotation);
                            animStartX = offsetX;
                            animEndX = offsetX + offsetXTo;
                            animStartY = offsetY;
                            animEndY = offsetY + offsetYTo;
                            animStartScale = scale;
                            animEndScale = scale;
                            startAnimation(animation);
                        } else {
                            startFling(event);
                        }
                    }
                }

                // The pinch release arrives as ACTION_POINTER_UP while two pointers are still
                // reported, so only this block runs; touchMode then becomes 0, so the last
                // finger's UP runs none of these branches.
                if (touchMode == 3) {
                    // 双手指动画
                    if (scale / fitScale >= 0.7f && scale / fitScale <= 1f) {
                        // 动画到最小
                        animation.resetDate();
                        animation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
                        animation.setStartRotation(rotation);
                        animStartX = offsetX;
                        animEndX = centerX;
                        animStartY = offsetY;
                        animEndY = centerY;
                        animStartScale = scale;
                        animEndScale = fitScale;
                        startAnimation(animation);
                    } else if (scale / fitScale < 0.7) {
                        // 返回到初始界面
                        animation.resetDate();
                        animation.setAnimationType(ImageViewInBookAnimation.GONE_TYPE);
                        animation.setStartRotation(rotation);
                        animStartX = offsetX;
                        animEndX = startX;
                        animStartY = offsetY;
                        animEndY = startY;
                        animStartScale = scale;
                        animEndScale = initialScale;
                        startAnimation(animation);
                    } else if (scale / fitScale > 1) {
                        // 回到最大
                        animation.resetDate();
                        animation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
                        animation.setStartRotation(rotation);
                        animStartX = offsetX;
                        animEndX = centerX;
                        animStartY = offsetY;
                        animEndY = centerY;
                        animStartScale = scale;
                        // Within the limit the zoom level is kept, and only the position
                        // re-centres.
                        if (animStartScale / fitScale > maxScaleFactor) {
                            animEndScale = maxScaleFactor * fitScale;
                        } else {
                            animEndScale = animStartScale;
                        }

                        startAnimation(animation);
                    }
                }

                // Any gesture end hands interception back to the parent.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                        || action == MotionEvent.ACTION_OUTSIDE) {
                    // Handing interception back lets the parent handle the next gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                touchMode = 0;

                if (Math.abs(event.getX() - downPoint.x) > distance
                        || Math.abs(event.getY() - downPoint.y) > distance || isDragging)
                    return true;

                break;
        }

        return true;
    }


    /**
     * Flags a side only when that image edge is already inside the padding and the finger is
     * moving in the direction that widens the gap.
     */
    private int getBoundAroundForMove(MotionEvent event) {
        int edge = 0;
        float imageWidth = scale * getImageWidth();
        float imageHeight = scale * getImageHeight();
        getLocationInWindow(location);
        if (offsetY - imageHeight / 2 > getPaddingTop() && event.getY() - lastPoint.y > 0) {
            edge |= EDGE_TOP;
        }
        if (offsetY + imageHeight / 2 < viewHeight - getPaddingBottom() && event.getY() - lastPoint.y < 0) {
            edge |= EDGE_BOTTOM;
        }
        if (offsetX - imageWidth / 2 > getPaddingLeft() && event.getX() - lastPoint.x > 0) {
            edge |= EDGE_LEFT;
        }
        if (offsetX + imageWidth / 2 < viewWidth - getPaddingRight() && event.getX() - lastPoint.x < 0) {
            edge |= EDGE_RIGHT;
        }
        return edge;
    }

    /**
     * Same edge test as getBoundAroundForMove, without the direction of movement; used when a pan
     * is released.
     */
    private int getBoundAround() {
        int edge = 0;
        float imageWidth = scale * getImageWidth();
        float imageHeight = scale * getImageHeight();
        getLocationInWindow(location);
        if (offsetY - imageHeight / 2 > getPaddingTop()) {
            edge |= EDGE_TOP;
        }
        if (offsetY + imageHeight / 2 < viewHeight - getPaddingBottom()) {
            edge |= EDGE_BOTTOM;
        }
        if (offsetX - imageWidth / 2 > getPaddingLeft()) {
            edge |= EDGE_LEFT;
        }
        if (offsetX + imageWidth / 2 < viewWidth - getPaddingRight()) {
            edge |= EDGE_RIGHT;
        }
        return edge;
    }

    private float pointDistance(PointF p1, PointF p2) {
        return (float) Math.sqrt(((p1.x - p2.x) * (p1.x - p2.x)) + ((p1.y - p2.y) * (p1.y - p2.y)));
    }

    /**
     * Distance between the first two pointers; the event must carry at least two.
     */
    private float getPointerSpan(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Turns release velocity into a target offset, then overrides the target so image edges do not
     * stay inside the view; the checks use the raw 0 and the view width and height, not the
     * padding.
     */
    private void startFling(MotionEvent event) {
        if (velocityTracker != null) {
            float imageWidth = scale * getImageWidth();
            float imageHeight = scale * getImageHeight();
            velocityTracker.addMovement(event);
            velocityTracker.computeCurrentVelocity(1000);
            offsetAnimation.setInterpolator(decelerateInterpolator);

            float velocityX = velocityTracker.getXVelocity();
            float velocityY = velocityTracker.getYVelocity();

            // For example, vx = 2000 px/s gives 2000 × 0.2 × 0.8 = 320 px.
            int flingDistanceX = (int) ((int) velocityX * flingFactor1 * flingFactor2);
            int flingDistanceY = (int) ((int) velocityY * flingFactor1 * flingFactor2);

            // Duration grows with distance along an arctangent curve and approaches 700 ms; for
            // 320 px, atan(0.32) ≈ 0.31, which gives about 138 ms and is then raised to 200.
            int time = (int) ((float) Math.atan(Math.abs(0.001 * flingDistanceX)) * 1400 / 3.1415925f);

            if (time < 200)
                time = 200;
            // The animation lasts 400 ms unless the vertical checks reach the final else, which
            // uses the x-derived time instead.
            int anim = 400;
            // 比较x轴
            int leftX = (int) (offsetX - imageWidth / 2);
            int rightX = (int) (offsetX + imageWidth / 2);
            // A gap on the left pulls the left edge back to 0; a fling that would open such a gap
            // stops at 0 with an overshoot.
            if (leftX > 0) { // left is out of bound ,so need anim to 0
                flingDistanceX = -leftX;
                time = 400;
            } else if (leftX <= 0 && leftX + flingDistanceX > 0) { // left is in bound, but we
                // fling too much, so
                // use an overshoot anim
                flingDistanceX = -leftX;
                offsetAnimation.setInterpolator(overshootInterpolator);
                time = 400;
            } else if (rightX >= getWidth() && rightX + flingDistanceX < getWidth()) { // right is out of bound, but we fling too much, so  use an overshoot anim
                flingDistanceX = getWidth() - rightX;
                offsetAnimation.setInterpolator(overshootInterpolator);
                time = 400;
            } else if (rightX < getWidth()) {
                flingDistanceX = getWidth() - rightX;
                time = 400;
            }


            int topY = (int) (offsetY - imageHeight / 2);
            int bottomY = (int) (offsetY + imageHeight / 2);
            // A short image is centred vertically, e.g. height 1200, image 800 and top 100 give
            // 600 − 400 − 100 = 100, moving the top to 200.
            if (imageHeight < getHeight()) {
                flingDistanceY = (int) (getHeight() / 2 - imageHeight / 2 - topY);
            } else if (topY > 0) {
                flingDistanceY = -topY;
            } else if (topY <= 0 && topY + flingDistanceY > 0) {
                flingDistanceY = -topY;
                offsetAnimation.setInterpolator(overshootInterpolator);
            } else if (bottomY >= getHeight() && bottomY + flingDistanceY < getHeight()) {
                flingDistanceY = getHeight() - bottomY;
                offsetAnimation.setInterpolator(overshootInterpolator);
            } else if (bottomY < getHeight()) {
                flingDistanceY = getHeight() - bottomY;
            } else {
                anim = time;
            }
            offsetAnimation.setDuration(anim);

            animStartX = offsetX;
            animEndX = animStartX + flingDistanceX;
            animStartY = offsetY;
            animEndY = animStartY + flingDistanceY;
            startAnimation(offsetAnimation);
            // Clearing the field makes later calls do nothing until the next ACTION_DOWN obtains a
            // new tracker.
            velocityTracker.recycle();
            velocityTracker = null;

        }
    }

    /**
     * The smaller ratio makes the whole image fit, e.g. a 2000×1000 image in a 1000×1500 area
     * gives min(1.5, 0.5) = 0.5.
     */
    public void computeFitScale(int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        fitScale = Math.min(viewHeight / (float) imageHeight, viewWidth / (float) imageWidth);
    }

    /**
     * For example, a 1000×500 image with saved sizes 500×250 gives min(0.5, 0.5) = 0.5.
     */
    public void computeFillScale(int imageWidth, int imageHeight, int savedW, int savedH) {
        // preserve the scaled pixel sizes from the fix animation
        fillScale = Math.min(savedH / (float) imageHeight,
                savedW / (float) imageWidth);
    }


    /**
     * Angle between the old and new finger vectors, from their dot product; cos is clamped to [−1,
     * 1] so rounding cannot make acos return NaN. Comparing slopes sets the sign: old (100, 100)
     * and new (100, 200) give about +18.4°.
     */
    public double computeRotation(double x1, double y1, double x2, double y2, double x1a, double y1a, double x2a, double y2a) {
        double cos = ((x1 - x2) * (x1a - x2a) + (y1 - y2) * (y1a - y2a))
                / Math.sqrt(((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) * ((x1a - x2a) * (x1a - x2a) + (y1a - y2a) * (y1a - y2a)));
        double angle = Math.acos(Math.max(-1.0, Math.min(1.0, cos)));

        angle = Math.toDegrees(angle);
        if (((y1a - y2a) / (x1a - x2a)) <= ((y1 - y2) / (x1 - x2)))
            angle *= -1;
        return angle;
    }


    /**
     * Same motion as dismissRunnable, but tapCount is not reset.
     */
    public void dismiss() {
        animation.resetDate();
        animation.setAnimationType(ImageViewInBookAnimation.GONE_TYPE);
        animStartX = offsetX;
        animEndX = startX;
        animStartY = offsetY;
        animEndY = startY;
        animStartScale = scale;
        animEndScale = initialScale;
        startAnimation(animation);

    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    /**
     * Returns this view's own drawable, not the one held by the ImageView base class.
     */
    public Drawable getDrawable() {
        return image;
    }

    public float getDrawableRotation() {
        return rotation;
    }


    /**
     * Prefers the bitmap's pixel height and falls back to the intrinsic height when that is 0;
     * returns 0 with no image. getImageWidth works the same way.
     */
    public int getImageHeight() {
        int i = 0;
        if (image != null) {
            if (image instanceof BitmapDrawable) {
                Bitmap bmp = image.getBitmap();
                if (bmp != null) {
                    i = bmp.getHeight();
                }
            }
            if (i <= 0) {
                i = image.getIntrinsicHeight();
            }
        }
        return i;
    }

    public int getImageWidth() {
        int i = 0;
        if (image != null) {
            if (image instanceof BitmapDrawable) {
                Bitmap bmp = image.getBitmap();
                if (bmp != null) {
                    i = bmp.getWidth();
                }
            }
            if (i <= 0) {
                i = image.getIntrinsicWidth();
            }
        }
        return i;
    }

    public float getInitalScale() {
        return initialScale;
    }

    public float getScale() {
        return scale;
    }


    /**
     * postInvalidate can be called from any thread and redraws on the UI thread.
     */
    public void invalidateImage() {
        postInvalidate();
    }

    public boolean isDragging() {
        return isDragging;
    }


    public boolean isImageRecycled() {
        boolean recycled = false;
        if (image != null && image instanceof BitmapDrawable) {
            Bitmap bitmap = image.getBitmap();
            if (bitmap != null)
                recycled = bitmap.isRecycled();
        }
        return recycled;
    }


    /**
     * Does real work only when the orientation changed, layout was invalidated, and an image is
     * set.
     */
    public void layoutImage(int width, int height, int orientation) {
        if (lastOrientation != orientation) {
            layoutValid = false;
            lastOrientation = orientation;
        }

        if (image == null || layoutValid) return;

        int imageWidth = getImageWidth();
        int imageHeight = getImageHeight();
        halfImageWidth = Math.round(imageWidth / 2.0f);
        halfImageHeight = Math.round(imageHeight / 2.0f);

        // These locals hide the fields; they hold the area inside the padding.
        int viewWidth = width - (getPaddingLeft() + getPaddingRight());
        int viewHeight = height - (getPaddingTop() + getPaddingBottom());

        updateScaleLimits(imageWidth, imageHeight, viewWidth, viewHeight);
        if (fitScale <= 0.0f) computeFitScale(imageWidth, imageHeight, viewWidth, viewHeight);
        // With no show animation and no kept scale, the image starts directly at fit scale.
        if (!needAnimationOnShow && !keepScale) {
            scale = fitScale;
        }

        if (needsInitialScale) {
            if (!keepScale) {
                scale = fitScale;
            }
            // For example, a 200 px wide rect and a 1000 px image give 0.2; imageRect must be set
            // before this runs.
            initialScale = imageRect.width() / (imageWidth * 1.0f);
            needsInitialScale = false;
        }

        if (keepScale) computeFillScale(imageWidth, imageHeight, savedPixelWidth, savedPixelHeight);

        // The centre of the padded size, without adding the left or top padding.
        centerX = viewWidth / 2.0f;
        centerY = viewHeight / 2.0f;

        // The start position is copied into the offsets only once, so later layouts keep the
        // user's pan.
        if (startX != null && !positionApplied)
            offsetX = startX.floatValue();

        if (startY != null && !positionApplied) {
            offsetY = startY.floatValue();
            positionApplied = true;
        }

        // For example, a 1000×600 image gets the bounds (−500, −300, 500, 300).
        image.setBounds(-halfImageWidth, -halfImageHeight, halfImageWidth, halfImageHeight);
        layoutValid = true;
    }

    public void rotate(float a) {
        rotation += a;
    }

    // moves the image back to the center at the fit scale
    public void resetToFit() {
        offsetX = centerX;
        offsetY = centerY;
        scale = fitScale;
        maxAlpha = 255;
        invalidateImage();
    }


    /**
     * The stored value is applied again by refreshImage when a new bitmap arrives.
     */
    @Override
    public void setAlpha(int alpha) {
        imageAlpha = alpha;
        if (image != null)
            image.setAlpha(alpha);
    }

    /**
     * A null bitmap keeps the previous image but still forces a new layout pass.
     */
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null)
            image = new BitmapDrawable(getResources(), bitmap);
        layoutValid = false;
        refreshImage();
    }


    public void setImageResource(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        setImageBitmap(bitmap);
    }

    /**
     * The nine-patch uses the bitmap's own chunk and is drawn into imageRect behind the backdrop.
     */
    public void setImageViewBgNinePath(Bitmap bitmap) {
        if (bitmap != null)
            ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        else
            ninePatch = null;
    }

    public void setImageViewRect(Rect rect) {
        imageRect = rect;
    }

    /**
     * Also sets the live scale and the pinch base, so the next pinch starts from this value.
     */
    public void setInitalScale(float scale) {
        initialScale = scale;
        this.scale = scale;
        pinchBaseScale = scale;
    }

    public void setIsFirstFix(boolean b) {
        firstFix = b;
    }

    public void setisHasOpenAnim(boolean b) {
        hasOpenAnim = b;
    }

    public void setisNeedAnimationOnShow(boolean b) {
        needAnimationOnShow = b;
    }


    public void setMaxAlpha(int value) {
        maxAlpha = value;
    }

    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Boxed into Float fields that layoutImage copies into the offsets only once.
     */
    public void setStartingPosition(float x, float y) {
        startX = x;
        startY = y;
    }

    public void setonImageViewStateChangeListener(
            onImageViewStateChangeListener stateChangeListener) {
        stateListener = stateChangeListener;
    }

    public void translate(float a, float b) {
        offsetX += a;
        offsetY += b;
    }

    private void computeMidpoint(PointF m, MotionEvent event) {
        m.set((event.getX(0) + event.getX(1)) / 2,
                (event.getY(0) + event.getY(1)) / 2);
    }

    /**
     * Only the fit scale is computed; the upper zoom limit comes from maxScaleFactor at pinch
     * release.
     */
    public void updateScaleLimits(int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        computeFitScale(imageWidth, imageHeight, viewWidth, viewHeight);
    }

    /**
     * Applies the stored alpha, bitmap filtering and any colour filter to the current drawable,
     * then requests layout and a redraw if the layout is marked invalid.
     */
    public void refreshImage() {
        if (image != null) {
            image.setAlpha(imageAlpha);
            image.setFilterBitmap(true);

            if (colorFilter != null)
                image.setColorFilter(colorFilter);
        }

        if (!layoutValid) {
            requestLayout();
            invalidateImage();
        }
    }

}
