/*
 * Draws a 3x3 grid of touch targets and turns a finger stroke across them into a comma-separated
 * string of point indices. onDraw lays the grid out on its first call, then paints each point by
 * its stepCount and joins the points in selectedPoints with a rotated, stretched line bitmap.
 * onTouchEvent collects points while the finger is down. On release it drops a one-point stroke,
 * reports "-1" for a stroke shorter than minPasswordLength, or disables touch and reports the full
 * string to the OnCompleteListener. A Timer task later clears the selection and re-enables touch,
 * and the saved password lives in the general config read through ConfigMgr.
 */
package com.torbedor.iReader.applock;

import geometry.FloatPoint;
import geometry.GeometryUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocusPassWordView extends View {
    public Bitmap     normalBitmap;
    public Bitmap     pressedBitmap;
    public Bitmap     errorBitmap;
    public Bitmap     lineBitmap;
    public Bitmap     errorLineBitmap;
    public float      touchX;
    public float      touchY;
    /**
     * Side of the square grid area; initLayout shrinks the longer view dimension to match the
     * shorter one.
     */
    public float      boxWidth                 = 0;
    public float      boxHeight                = 0;
    public boolean    initialized              = false;
    public Paint      paint                    = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Grid points in row-major order; each point's offset field holds its index 0 to 8, which is
     * what the password string records.
     */
    public FloatPoint m_points[][]             = new FloatPoint[3][3];
    /**
     * Half the normal bitmap's height; used to centre each bitmap on its point and, plus 10dp, as
     * the hit radius.
     */
    public float      bitmapRadius             = 0;
    /**
     * Points in the order the finger reached them; only points not already in the list are added,
     * so each appears at most once.
     */
    public List<FloatPoint> selectedPoints     = new ArrayList<>();
    public boolean          isTouching         = false;
    /**
     * Milliseconds between a finished or rejected stroke and the automatic clear.
     */
    public long             clearDelay         = 500;
    public int              minPasswordLength  = 4;
    /**
     * Set false once a full-length stroke is reported, so no new stroke can start until
     * resetPoints runs.
     */
    public boolean          enabled            = true;
    public Matrix      matrix                 = new Matrix();
    /**
     * Alpha for the connecting lines; scheduleClear raises it to 130 while a clear is pending.
     */
    public int         lineAlpha              = 60;
    /**
     * When true, drawPoints adds a line from the last selected point to touchX/touchY, following
     * the finger between points.
     */
    public boolean     showTail               = false;
    public OnCompleteListener completeListener;
    /**
     * Runs clearTask off the UI thread, which is why redraws from the task use postInvalidate.
     */
    public Timer              timer            = new Timer();
    public TimerTask          clearTask        = null;

    public Context context;

    public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LocusPassWordView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 文件保存的password
     */
    private String getPassword() {
        return ConfigMgr.getInstance().getGeneralConfig().appLockPassword;
    }

    private float distance(float xSpan, float ySpan) {
        return (float) GeometryUtil.hypot(xSpan, ySpan);
    }

    /**
     * Called from the UI thread and from the timer thread, hence synchronized; it sets each
     * selected point's stepCount to FloatPoint.counter before emptying the list, then re-enables
     * touch.
     */
    private synchronized void resetPoints() {
        for (FloatPoint point : selectedPoints) {
            point.stepCount = FloatPoint.counter;
        }
        selectedPoints.clear();
        enableTouch();
    }

    /** 初始化各项坐标/资源文件等数据 */
    private void initLayout() {
        // Example: a 1080x1200 view gives leftTopY = 60 and a 1080x1080 box, so the grid is
        // centred vertically.
        boxWidth = getWidth();
        boxHeight = getHeight();
        float leftTopX = 0;
        float leftTopY = 0;
        if (boxWidth > boxHeight) {
            leftTopX = (boxWidth - boxHeight) / 2.0f;
            boxWidth = boxHeight;
        } else {
            leftTopY = (boxHeight - boxWidth) / 2.0f;
            boxHeight = boxWidth;
        }
        //加载位图资源
        normalBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.locus_round_original);
        pressedBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.locus_round_click);
        errorBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.locus_round_click);
        //Locus Line bitmap
        lineBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.locus_line);
        errorLineBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.locus_line);
        //缩放到屏幕区域
        float pSize = ((boxWidth > boxHeight ? boxHeight : boxWidth) / 12) * 2;
        float offset = pSize / 2;
        //如果大于相应长度就进行缩放
        if (normalBitmap.getWidth() > pSize) {
            float scale = (pSize * 1.0f) / normalBitmap.getWidth();
            normalBitmap = GeometryUtil.scaleBitmap(normalBitmap, scale);
            pressedBitmap = GeometryUtil.scaleBitmap(pressedBitmap, scale);
            errorBitmap = GeometryUtil.scaleBitmap(errorBitmap, scale);
            // The clamp applies only to the line bitmaps, which are never shrunk below a tenth;
            // the round bitmaps were already scaled by the unclamped factor.
            if (scale < 0.1) {
                scale = 0.1f;
            }
            lineBitmap = GeometryUtil.scaleBitmap(lineBitmap, scale);
            errorLineBitmap = GeometryUtil.scaleBitmap(errorLineBitmap, scale);
            offset = normalBitmap.getWidth() / 2.0f;
        }
        //设置九个点的位置坐标
        float padding = ((3 * offset) / 2);
        m_points[0][0] = new FloatPoint(leftTopX + padding + offset, leftTopY + padding + offset);
        m_points[0][1] = new FloatPoint(leftTopX + boxWidth / 2, leftTopY + padding + offset);
        m_points[0][2] = new FloatPoint(leftTopX + boxWidth - padding - offset, leftTopY + padding + offset);
        m_points[1][0] = new FloatPoint(leftTopX + padding + offset, leftTopY + boxHeight / 2);
        m_points[1][1] = new FloatPoint(leftTopX + boxWidth / 2, leftTopY + boxHeight / 2);
        m_points[1][2] = new FloatPoint(leftTopX + boxWidth - padding - offset, leftTopY + boxHeight / 2);
        m_points[2][0] = new FloatPoint(leftTopX + padding + offset, leftTopY + boxHeight - padding - offset);
        m_points[2][1] = new FloatPoint(leftTopX + boxWidth / 2, leftTopY + boxHeight - padding - offset);
        m_points[2][2] = new FloatPoint(leftTopX + boxWidth - padding - offset, leftTopY + boxHeight - padding - offset);

        // Numbers the points row by row, so the top row is 0, 1, 2 and the bottom row is 6, 7, 8.
        int index = 0;
        for (FloatPoint[] m_point : m_points) {
            for (FloatPoint aM_point : m_point) {
                aM_point.offset = index;
                index++;
            }
        }
        bitmapRadius = normalBitmap.getHeight() / 2f;
        // Set last, so onDraw skips layout on later frames.
        initialized = true;
    }

    /**
     * 把点的序号转换为行列
     */
    public int[] toRowCol(int position) {
        // Example: position 5 gives row 1, column 2, matching the numbering in initLayout.
        return new int[]{position / 3, position % 3};
    }

    /**
     * 绘制界面
     */
    private void drawPoints(Canvas canvas) {
        for (int i = 0; i < m_points.length; i++) {
            for (int j = 0; j < m_points[i].length; j++) {
                FloatPoint point = m_points[i][j];
                // The point style comes from stepCount: selected, error, or normal for any other
                // value.
                if (point.stepCount == FloatPoint.STEP_SELECTED) {
                    //手指拖动样式
                    canvas.drawBitmap(pressedBitmap, point.x - bitmapRadius, point.y - bitmapRadius, paint);
                } else if (point.stepCount == FloatPoint.STEP_ERROR) {
                    //错误样式
                    canvas.drawBitmap(errorBitmap, point.x - bitmapRadius, point.y - bitmapRadius, paint);
                } else {
                    //正常样式
                    canvas.drawBitmap(normalBitmap, point.x - bitmapRadius, point.y - bitmapRadius, paint);
                }

            }
        }

        // Lines join consecutive selected points in order; the paint alpha is switched to
        // lineAlpha for them and then restored.
        if (selectedPoints.size() > 0) {
            int alpha = paint.getAlpha();
            paint.setAlpha(lineAlpha);
            FloatPoint selectedPixel = selectedPoints.get(0);
            for (int i = 1; i < selectedPoints.size(); i++) {
                FloatPoint pixel = selectedPoints.get(i);
                drawLine(canvas, selectedPixel, pixel);
                selectedPixel = pixel;
            }
            if (showTail) {
                drawLine(canvas, selectedPixel, new FloatPoint((int) touchX, (int) touchY));
            }
            paint.setAlpha(alpha);
            lineAlpha = paint.getAlpha();
        }

    }

    /**
     * 获取角度
     */
    public float getAngle(FloatPoint cur, FloatPoint target) {
        // Returns the direction from cur to target in degrees, from 0 up to 360, measured
        // clockwise in screen coordinates where y grows downward, the same sense Canvas.rotate
        // uses. Example: cur (0,0) to target (-10,10) takes the targetX < curX, targetY > curY
        // branch and gives 90 + atan2(10,10) = 135.
        float curX = cur.x;
        float curY = cur.y;
        float targetX = target.x;
        float targetY = target.y;
        float dstAngle = 0.0f;
        // Vertical and horizontal cases are handled directly; identical points fall through with
        // 0.
        if (targetX == curX) {
            if (targetY > curY) {
                dstAngle = 90.0f;
            } else if (targetY < curY) {
                dstAngle = 270.0f;
            }
        } else if (targetY == curY) {
            // A target straight to the right leaves the angle at 0.
            if (targetX > curX) {
            } else if (targetX < curX) {
                dstAngle = 180.0f;
            }
        } else {
            if (targetX > curX) {
                if (targetY > curY) {
                    dstAngle = 0.0f + (float) Math.toDegrees(Math.atan2(Math.abs(targetY - curY), Math.abs(targetX - curX)));
                } else if (targetY < curY) {
                    dstAngle = 360.0f - (float) Math.toDegrees(Math.atan2(Math.abs(targetY - curY), Math.abs(targetX - curX)));
                }
            } else if (targetX < curX) {
                if (targetY > curY) {
                    dstAngle = 90.0f + (float) Math.toDegrees(Math.atan2(Math.abs(targetX - curX), Math.abs(targetY - curY)));
                } else if (targetY < curY) {
                    dstAngle = 270.0f - (float) Math.toDegrees(Math.atan2(Math.abs(targetX - curX), Math.abs(targetY - curY)));
                }
            }
        }
        return dstAngle;
    }

    /** 连线 */
    private void drawLine(Canvas canvas, FloatPoint a, FloatPoint b) {
        // Rotating the canvas about a lets the line be drawn as a horizontal bitmap stretched to
        // length d, starting at a and centred on its y; the segment takes its error style from its
        // starting point, and rotating back restores the canvas for the next segment.
        float d = (float) GeometryUtil.segmentLength(a.x, a.y, b.x, b.y);
        float ang = getAngle(a, b);
        canvas.rotate(ang, a.x, a.y);
        if (a.stepCount == FloatPoint.STEP_ERROR) {
            float sx = d / errorLineBitmap.getWidth();
            matrix.setScale(sx, 1);
            matrix.postTranslate(a.x, a.y - errorLineBitmap.getHeight() / 2.0f);
            canvas.drawBitmap(errorLineBitmap, matrix, paint);
        } else {
            float sx = d / lineBitmap.getWidth();
            matrix.setScale(sx, 1);
            matrix.postTranslate(a.x, a.y - lineBitmap.getHeight() / 2.0f);
            canvas.drawBitmap(lineBitmap, matrix, paint);
        }
        canvas.rotate(-ang, a.x, a.y);
    }

    public void enableTouch() {
        this.enabled = true;
    }

    private FloatPoint findPointAt(float x, float y) {
        for (int i = 0; i < m_points.length; i++) {
            for (int j = 0; j < m_points[i].length; j++) {
                final FloatPoint cp = m_points[i][j];
                // The hit area is the bitmap radius plus 10dp, so a touch slightly outside the
                // drawn circle still selects the point; the first match in row-major order wins.
                if (cp != null && GeometryUtil.isPointInCircle(cp.x, cp.y, bitmapRadius + Util.dipToPixel(context, 10), (int) x, (int) y)) {
                    return cp;
                }
            }
        }
        return null;
    }

    private String buildPasswordString() {
        // Example: a stroke through points 0, 1, 2, 5 yields "0,1,2,5"; each index is written with
        // a leading comma, and the first comma is then removed. Too-short strokes yield an empty
        // string.
        if (selectedPoints.size() >= minPasswordLength) {
            StringBuffer sb = new StringBuffer();
            for (FloatPoint aNumPointList : selectedPoints) {
                sb.append(",");
                sb.append(aNumPointList.offset);
            }
            sb.deleteCharAt(0);
            return sb.toString();
        } else {
            return "";
        }
    }

    public int getPasswordMinLength() {
        return this.minPasswordLength;
    }

    public void markErrorAndClear() {
        markErrorAndClearAfter(clearDelay);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so no pending clear runs after the view leaves the window.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!initialized) {
            initLayout();
        }
        drawPoints(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While touch is disabled, events are not consumed at all, so new strokes are ignored
        // until a clear calls enableTouch.
        if (!this.enabled) {
            return false;
        }

        boolean finished = false;

        showTail = false;
        final float x = event.getX();
        final float y = event.getY();
        FloatPoint nextPoint = null; // 值是：p1~p9的各种排列组合，因为不知道用户要滑过哪几个点圈

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press cancels any pending delayed clear so it cannot wipe the stroke being
                // started.
                if (clearTask != null) {
                    clearTask.cancel();
                    clearTask = null;
                }

                // 重置九宫格的外观，把所有点都变成正常的点（未选中之前的样式)
                resetPoints();

                // 找到用户按下的是不是九宫格的点，并且把点赋值给变量nextPoint
                nextPoint = findPointAt(x, y);
                // A press that misses every point leaves isTouching false, so the moves that
                // follow select nothing.
                if (nextPoint != null) {
                    isTouching = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                isTouching = false;
                finished = true;
                // The point under the release is looked up but not added, because finished skips
                // the selection step below.
                nextPoint = findPointAt(x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                if (isTouching) {
                    nextPoint = findPointAt(x, y);
                    // Between points, the tail follows the finger.
                    if (nextPoint == null) { // 画剩下的细线
                        showTail = true;
                        touchX = x;
                        touchY = y;
                    }
                }
                break;
        }

        // Status 0 adds a new point; 2 means the finger is back on an earlier, non-last point, so
        // only the tail is drawn; 1 leaves the stroke as it is.
        if (!finished && this.isTouching && nextPoint != null) {

            int status = getPointStatus(nextPoint); // 判断这次滑动点的状态，画图的时候用到
            switch (status) {
                case 0: {
                    //新节点
                    nextPoint.stepCount = FloatPoint.STEP_SELECTED;
                    addSelectedPoint(nextPoint);
                    break;
                }
                case 2: {
                    showTail = true;
                    touchX = x;
                    touchY = y;
                    break;
                }
                case 1:
                default:
                    break;

            }
        }
        if (finished) {

            // One-point strokes are discarded with no error style or callback; an empty stroke
            // reaches the final branch and does nothing there because its size is below the
            // minimum.
            if (selectedPoints.size() == 1) {
                // 比如只有一个点
                resetPoints(); // 本次手势作废
            } else if ((selectedPoints.size() < minPasswordLength) && (selectedPoints.size() > 0)) {
                // 手势小于规定长度也作废
                markErrors();
                // With the default minimum of 4, a stroke of 2 or 3 points is painted as an error,
                // cleared after clearDelay and reported as "-1".
                clearWithDefaultDelay();
                // 回调密码过短
                completeListener.onComplete("-1");
            } else {
                // 走到这里说明 maybe Password
                if (completeListener != null && selectedPoints.size() >= minPasswordLength) {
                    // maybe Password/手势格式->转换成string 回调出去
                    disableTouch();

                    // Touch stays disabled after this; only resetPoints, reached through
                    // scheduleClear, turns it back on.
                    String password = buildPasswordString();
                    completeListener.onComplete(password);

                }
            }

        }

        // Redraws after every event so the tail and point styles follow the finger.
        postInvalidate();

        return true;
    }

    /**
     * 设置九宫格完成结果回调
     */
    public void setOnCompleteListener(OnCompleteListener mCompleteListener) {
        this.completeListener = mCompleteListener;
    }

    /**
     * 设置最小的手势密码长度，默认为4
     */
    public void setPasswordMinLength(int passwordMinLength) {
        this.minPasswordLength = passwordMinLength;
    }

    private void addSelectedPoint(FloatPoint nextPoint) {
        selectedPoints.add(nextPoint);
    }

    public void clearWithDefaultDelay() {
        scheduleClear(clearDelay);
    }

    public void markErrors() {

        for (FloatPoint nodePoint : selectedPoints) {
            nodePoint.stepCount = (FloatPoint.STEP_ERROR);
        }
    }

    public void markErrorAndClearAfter(long delay) {
        markErrors();
        scheduleClear(delay);
    }

    public void disableTouch() {
        this.enabled = false;
    }

    public void scheduleClear(long delay) {
        // A delay of 1 or less clears at once on the calling thread. Longer delays replace any
        // pending task, brighten the lines to 130 during the wait, and then clear from the timer
        // thread.
        if (delay > 1) {
            if (clearTask != null) {
                clearTask.cancel();
            }
            lineAlpha = 130;
            this.postInvalidate();

            clearTask = new TimerTask() {
                @Override
                public void run() {
                    resetPoints();
                    postInvalidate();
                }
            };
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(clearTask, delay);
        } else {
            resetPoints();
            this.postInvalidate();
        }
    }

    public void savePassword(String password) {
        ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword(password);
    }

    private int getPointStatus(FloatPoint point) {
        // Returns 0 for a point not yet in the stroke. For a point already in it, returns 2 only
        // when the stroke has more than two points and the point is not the last one, otherwise 1.
        // For example, with stroke 0,1,2 a finger on 0 gives 2 and a finger on 2 gives 1.
        if (!selectedPoints.contains(point)) { // 这一句表示没出现过的点
            return 0;
        } else {
            if (selectedPoints.size() > 2) {
                if (selectedPoints.get(selectedPoints.size() - 1).offset != point.offset) {
                    return 2; // 已选过但不是最后一个点
                }
            }
            return 1; // 已经划过的点
        }
    }

    public boolean isPasswordEmpty() {
        // A null or empty stored value means no lock password has been saved.
        final String pwd = getPassword();
        return TextUtils.isEmpty(pwd);
    }

    public boolean checkPassword(String password) {
        final String pwd = getPassword();
        // A plain string comparison with the stored comma-separated indices; an empty input never
        // matches, even when nothing is stored.
        return !TextUtils.isEmpty(password) && password.equals(pwd);
    }

    /**
     * Receives either the comma-separated point string or "-1" for a too-short stroke.
     */
    public interface OnCompleteListener {
        void onComplete(String mPasswordString);
    }
}
