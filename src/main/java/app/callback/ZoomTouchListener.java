/*
 * Touch listener that drags and pinch-zooms an ImageView by editing its image matrix. It signals
 * the owner through handler message 2 on a double tap, on a single tap while unzoomed, and on
 * release after dragging near the left edge. ACTION_DOWN starts DRAG mode from the view's current
 * matrix. A second finger more than 10 px away switches to ZOOM, and each move rebuilds the matrix
 * from savedMatrix. While a drag is within 10 px of the left edge, the image is drawn translucent
 * with a red backdrop.
 */
package app.callback;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.account.command.MotionEventCompat2;

public class ZoomTouchListener implements View.OnTouchListener {
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;

    /**
     * One of NONE, DRAG or ZOOM; ACTION_MOVE acts only in DRAG or ZOOM.
     */
    public int mode = NONE;
    /**
     * Set on each drag move whose x is under 10 px; it drives the red backdrop and the message
     * sent on release.
     */
    public boolean nearLeftEdge;
    public int alpha;

    public Matrix matrix = new Matrix();
    /**
     * Snapshot taken at gesture start. Each move reapplies the total offset or scale to it, so
     * errors do not accumulate from move to move.
     */
    public Matrix savedMatrix = new Matrix();
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float oldDistance = 1f;//缩放时两根手指的初始距离
    /**
     * Holds the ratio of the most recent pinch only, not the combined zoom of several pinches; the
     * single-tap check compares it with 1.
     */
    public float currentScale = 1f;//当前缩放比例

    public ImageView imageView;
    public GestureDetector gestureDetector;
    public Handler handler;

    public ZoomTouchListener(Handler handler) {
        this.handler = handler;
        gestureDetector = new GestureDetector(new GestureListener());
        // Prepared here, once, before spacing() and midPoint() read pointer coordinates through
        // MotionEventCompat2.
        MotionEventCompat2.loadMethods();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reset on every event, so the view is translucent only while a move is near the left
        // edge.
        alpha = 255;
        imageView = (ImageView) v;
        // setImageMatrix below takes effect only in MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);

        // Events the gesture detector consumes, such as taps, skip the matrix handling entirely.
        if (gestureDetector.onTouchEvent(event))
            return true;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {//多点触控
            case MotionEvent.ACTION_DOWN:  //第一个点按下
                matrix.set(imageView.getImageMatrix());
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: //第二个点按下
                oldDistance = spacing(event);
                // Fingers closer than 10 px leave the mode as DRAG, which avoids dividing by a
                // tiny start distance.
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(midPoint, event);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:  //手指放开
            case MotionEvent.ACTION_UP:
                // Lifting either finger ends the gesture, so the remaining finger does not drag
                // until a new ACTION_DOWN.
                mode = NONE;
                if (nearLeftEdge)
                    handler.sendEmptyMessage(2);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // The offset is measured from the first touch, not from the previous move.
                    matrix.postTranslate(event.getX() - startPoint.x,
                            event.getY() - startPoint.y);
                    if (event.getX() < 10) {
                        nearLeftEdge = true;
                        alpha = 120;
                    } else {
                        nearLeftEdge = false;
                    }
                } else if (mode == ZOOM) {
                    float newDistance = spacing(event);
                    if (newDistance > 10f) {
                        matrix.set(savedMatrix);
                        // The scale is relative to the start of the pinch: fingers starting 200 px
                        // apart and now 300 px apart give 1.5, applied about their starting
                        // midpoint.
                        currentScale = newDistance / oldDistance;
                        matrix.postScale(currentScale, currentScale,
                                midPoint.x, midPoint.y);
                    }
                }
                break;
        }
        imageView.setImageMatrix(matrix);
        imageView.setAlpha(alpha);
        if (nearLeftEdge) {
            imageView.setColorFilter(Color.RED, PorterDuff.Mode.DST_OVER);
        } else {
            imageView.setColorFilter(null);
        }
        return true;
    }

    /**
     * Distance between the first two pointers, e.g. (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent event) { //两点触碰距离
        float x = MotionEventCompat2.getX(event, 0) - MotionEventCompat2.getX(event, 1);
        float y = MotionEventCompat2.getY(event, 0) - MotionEventCompat2.getY(event, 1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) { //两点中心
        float x = MotionEventCompat2.getX(event, 0) + MotionEventCompat2.getX(event, 1);
        float y = MotionEventCompat2.getY(event, 0) + MotionEventCompat2.getY(event, 1);
        point.set(x / 2, y / 2);
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap always notifies the owner, whatever the zoom.
            handler.sendEmptyMessage(2);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap notifies only when the last pinch ratio is exactly 1, i.e. no pinch has
            // changed the scale.
            if (currentScale == 1.0f)
                handler.sendEmptyMessage(2);
            return true;
        }

    }
}
