/*
 * Draws an animated loading indicator of two filled circles that slide toward and past each other
 * in mirror image across a fixed 40×9 dp box. Each draw call schedules animationRunnable after
 * frameDelay. The runnable moves leftX by speed times the time elapsed since that draw, bounces it
 * off either edge, sets rightX as its mirror, and invalidates the drawable so draw runs again.
 * This keeps the loop going for as long as the host keeps drawing. Each bounce flips leftFirst,
 * which decides which circle is painted on top.
 */
package app.booknote;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

public class LoadingDrawable extends Drawable {
    public Paint paint;

    public int leftColor;
    public int rightColor;
    public boolean leftFirst = true;
    public float leftX;
    public float rightX;
    public float width;
    public float height;
    public float radius;
    public float centerY;

    /**
     * Signed velocity of the left circle; its sign is flipped at every bounce.
     */
    public float speed; //px/ms
    public long frameDelay = 20;
    public long lastDrawTime;
    public Handler handler;

    public LoadingDrawable() {
        super();
        this.leftColor = Color.parseColor("#eab16e");
        this.rightColor = Color.parseColor("#eb746e");

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        width = Util.dipToPixel2(APP.getAppContext(), 40);
        height = Util.dipToPixel2(APP.getAppContext(), 9);
        setBounds(0, 0, (int) width, (int) height);
        radius = height / 2;
        // Centers travel between radius and width - radius, a span of width - height. Two spans
        // per 1000 ms means one pass takes 500 ms and a full round trip takes one second, whatever
        // the screen density.
        speed = 2.0f * (width - height) / 1000;
        leftX = radius;
        rightX = width - radius;
        centerY = radius;
        handler = new Handler();
    }

    @Override
    public void draw(Canvas canvas) {
        // With leftFirst the right circle is painted last and so lies on top; otherwise the left
        // one does.
        if (leftFirst) {
            paint.setColor(leftColor);
            canvas.drawCircle(leftX, centerY, radius, paint);
            paint.setColor(rightColor);
            canvas.drawCircle(rightX, centerY, radius, paint);
        } else {
            paint.setColor(rightColor);
            canvas.drawCircle(rightX, centerY, radius, paint);
            paint.setColor(leftColor);
            canvas.drawCircle(leftX, centerY, radius, paint);
        }

        // The timestamp is read by the runnable to compute the elapsed time. Motion therefore
        // follows real elapsed time rather than a count of frames.
        lastDrawTime = SystemClock.elapsedRealtime();
        // Removing before posting keeps exactly one pending frame, even when draw is called
        // several times within frameDelay.
        handler.removeCallbacks(animationRunnable);
        handler.postDelayed(animationRunnable, frameDelay);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    // 左圆点到达边界时反弹,并交换两个圆点的绘制顺序
    public Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            long dt = SystemClock.elapsedRealtime() - lastDrawTime;
            LOG.I("LoadingDrawable", "dt:" + dt);
            leftX += speed * dt;

            // Overshoot is reflected back inside the range. Example with radius 10: leftX reaching
            // 7 becomes 10 + (10 - 7) = 13 and starts moving right.
            if (leftX <= radius) {
                leftFirst = true;
                speed = -speed;
                leftX = radius + (radius - leftX);
            } else if (leftX >= width - radius) {
                leftFirst = false;
                speed = -speed;
                // Same reflection at the right edge. Example with width 100 and radius 10: leftX
                // 93 becomes 90 - 3 = 87.
                leftX = width - radius - (leftX - (width - radius));
            }

            // Keeps the two centers symmetric about the middle, so leftX + rightX always equals
            // width.
            rightX = width - leftX;
            invalidateSelf();
        }
    };
}
