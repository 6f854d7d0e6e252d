package catchgift;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One gift flying over the camera picture: it drifts along its own loop over the screen, shows
 * its frames in turn, and is pushed aside as the phone is tilted (move).
 */
public class GiftAnimationDrawable extends Drawable {
    /** How long one frame of the gift shows, in ms. */
    public static final long FRAME_TIME = 150;
    public static final long PERIOD_X = 7000, PERIOD_Y = 5000;
    private static final Random RANDOM = new Random();

    private final List<Drawable> frames;
    private final double phase = RANDOM.nextDouble() * Math.PI * 2;
    private Drawable frame;
    private int x, y;
    private int offsetX, offsetY;

    public GiftAnimationDrawable(List<Drawable> frames) {
        this.frames = new ArrayList<>(frames);
        this.frame = frames.get(0);
    }

    /** Places the gift at time (ms since the animation started). */
    public void update(long time) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        double ax = time * 2 * Math.PI / PERIOD_X + phase;
        double ay = time * 2 * Math.PI / PERIOD_Y + phase * 1.7;
        x = clamp(width / 2 + (int) (width * 0.4 * Math.sin(ax)) + offsetX, width);
        y = clamp(height / 2 + (int) (height * 0.3 * Math.sin(ay)) + offsetY, height);
        frame = frames.get((int) ((time / FRAME_TIME) % frames.size()));
    }

    /** Tilting the phone by (pitch, roll) degrees pushes the gift down/up and right/left. */
    public void move(int pitch, int roll) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        offsetX = Math.max(-width / 2, Math.min(width / 2, offsetX + roll));
        offsetY = Math.max(-height / 2, Math.min(height / 2, offsetY + pitch));
    }

    public void reset() {
        offsetX = 0;
        offsetY = 0;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public void draw(Canvas canvas) {
        int w = frame.getIntrinsicWidth() / 2, h = frame.getIntrinsicHeight() / 2;
        frame.setBounds(x - w, y - h, x + w, y + h);
        frame.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable d : frames) {
            d.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable d : frames) {
            d.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
