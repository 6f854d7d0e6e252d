/*
 * Draws a catch-the-gift scene: a half-transparent dark layer with a clear circular hole, the
 * moving sprites over it, then a ring frame and gift image centered horizontally near the top.
 * setDrawables fixes the drawable bounds and the centerX, centerY and shootRadius that collision
 * and the hole depend on, so it must run before the gifts can appear. Each onDraw first marks hit
 * if any sprite lies inside the hit radius, then steps a pulse that scales the hole and images,
 * then paints. A LoopAnimation started by start() updates the sprites and requests each redraw.
 */
package com.torbedor.iReader.catchGift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import catchgift.GiftAnimationDrawable;

import java.util.ArrayList;
import java.util.List;

public class CatchGiftView extends View {

    /**
     * Length in milliseconds of one animation cycle; LoopAnimation also multiplies its progress by
     * it to get elapsed time.
     */
    public static final long DURATION = 100000L;

    /**
     * Scales are fixed-point integers over BASE_SCALE so the pulse can stop exactly on 1.0; with
     * these values one swell from 1.0 to 1.1 takes ten draws and the return takes ten more.
     */
    public static final int MAX_SCALE = 11000; //  最大scale 1.1
    public static final int BASE_SCALE = 10000; // 基础scale 1.0
    public static final int SCALE_STEP = 100; //脉冲放大缩小的步长 0.01


    public static final int RING_SIZE = 214;

    public static final int TOP_MARGIN = 70;

    public static final int GIFT_WIDTH = 230;
    public static final int GIFT_HEIGHT = 213;


    public static final int RADIUS_NUMERATOR = 303; // 命中区域半径 分子
    public static final int RADIUS_DENOMINATOR = 856; // 命中区域半径 分母

    /**
     * Created with this view so each animation frame can reach the sprite list and trigger a
     * redraw.
     */
    public Animation animation = new LoopAnimation(this);

    /**
     * Shared with LoopAnimation through getSprites and read by collision and drawing on every
     * frame.
     */
    public List<GiftAnimationDrawable> sprites = new ArrayList<>();

    public Paint strokePaint;
    public Paint overlayPaint;

    public PorterDuffXfermode clearXfermode;

    public int overlayColor = 0x7f000000; // 背景色
    public int centerX, centerY;
    public int shootRadius;
    /**
     * Recomputed on every draw by checkCollision, so it reflects only the latest frame.
     */
    public boolean hit = false;

    @Nullable
    public Drawable frameDrawable;
    @Nullable
    public Drawable giftDrawable;


    public int pulseScale = BASE_SCALE; // 默认scale为 1.0
    public boolean pulseUp = true; // 脉冲缩放方向


    public CatchGiftView(Context context) {
        super(context);
        initPaints(context);
    }

    public CatchGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CatchGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /**
     * Returns the live list, not a copy, as a raw List that callers must cast.
     */
    public static List getSprites(CatchGiftView view) {
        return view.sprites;
    }

    /**
     * Both images share the top margin and the horizontal center; the pulse scales about the
     * ring's center, which is also where the hole is drawn.
     */
    public void setDrawables(@NonNull Drawable frameDrawable, @NonNull Drawable giftDrawable) {
        Context context = getContext();
        this.frameDrawable = frameDrawable;
        this.giftDrawable = giftDrawable;
        int ringSize = Util.dipToPixel(context, RING_SIZE);
        int ringheight = Util.dipToPixel(context, RING_SIZE);
        int top = 0;
        int bottom = 0;
        // 命中区域半径
        shootRadius = ringSize * RADIUS_NUMERATOR / RADIUS_DENOMINATOR;
        int left = 0;
        int right = 0;
        int width = DeviceInfor.DisplayWidth(); //屏幕宽度
        centerX = width / 2; // 中心点x

        left = centerX - ringSize / 2;
        top = Util.dipToPixel(context, TOP_MARGIN);
        centerY = top + ringheight / 2;
        right = left + ringSize;
        bottom = top + ringheight;
        frameDrawable.setBounds(left, top, right, bottom);

        // 盒子图像
        ringSize = Util.dipToPixel(context, GIFT_WIDTH);
        ringheight = Util.dipToPixel(context, GIFT_HEIGHT);
        left = centerX - ringSize / 2;
        top = Util.dipToPixel(context, TOP_MARGIN);
        right = left + ringSize;
        bottom = top + ringheight;
        giftDrawable.setBounds(left, top, right, bottom);
        invalidate();
    }

    private void drawSprites(Canvas canvas) {

        if (!sprites.isEmpty()) {
            for (GiftAnimationDrawable sprite : sprites) {
                sprite.draw(canvas);
            }
        }
    }

    /**
     * The hole follows the pulse, so a 1.05 scale widens it by five percent.
     */
    private void drawOverlay(Canvas canvas) {
        //先绘制背景
        overlayPaint.setColor(overlayColor);
        canvas.drawRect(getLeft(), getTop(), getRight(), getBottom(), overlayPaint);
        //再绘制命中框
        overlayPaint.setXfermode(clearXfermode);
        overlayPaint.setColor(Color.TRANSPARENT);
        canvas.drawCircle(centerX, centerY, shootRadius * getRealShootRectScale(), overlayPaint);
        overlayPaint.setXfermode(null);
    }

    private void drawGifts(Canvas canvas) {
        if (frameDrawable == null || giftDrawable == null) {
            return;
        }
        // drawGifts runs last in onDraw, so the scale left on the canvas touches only the frame
        // and gift.
        if (pulseScale != BASE_SCALE) {
            canvas.scale(getRealShootRectScale(), getRealShootRectScale(), centerX, centerY);
            frameDrawable.draw(canvas);
            giftDrawable.draw(canvas);
        } else {
            frameDrawable.draw(canvas);
            giftDrawable.draw(canvas);
        }

    }

    /**
     * Converts fixed-point to float, e.g. 10500 becomes 1.05f.
     */
    private float getRealShootRectScale() {
        return pulseScale * 1.0f / BASE_SCALE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Collision comes before the pulse step so this frame's hit starts the pulse at once; the
        // overlay is drawn before the sprites so they sit above the dark layer.
        checkCollision(canvas);
        updatePulse();
        drawOverlay(canvas);
        drawSprites(canvas);
        drawGifts(canvas);
    }

    private void initPaints(Context context) {
        strokePaint = new Paint();
        strokePaint.setColor(Color.GREEN);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3);
        overlayPaint = new Paint();
        overlayPaint.setStyle(Paint.Style.FILL);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    /**
     * Compares each sprite position with the ring center against the unscaled radius, strictly
     * less than; the first match ends the loop.
     */
    private void checkCollision(Canvas canvas) {
        boolean collision = false;
        for (GiftAnimationDrawable sprite : sprites) {
            if (distance(centerX, centerY,
                    sprite.getX(), sprite.getY()) < shootRadius) {
                collision = true;
                break;
            }
        }
        hit = collision;
    }

    /**
     * Clears any running animation and resets every sprite so a restart begins from their initial
     * state.
     */
    public void start() {
        clearAnimation();
        for (GiftAnimationDrawable sprite : sprites) {
            sprite.reset();
        }
        startAnimation(animation);
        animation.start();
    }

    public void stop() {
        clearAnimation();
        animation.reset();
    }

    /**
     * Idle at 1.0 without a hit; otherwise steps by SCALE_STEP and turns at the bounds, so a pulse
     * once begun runs to completion. Example: 10000 with a hit goes 10100 up to 11000 (turn down),
     * back to 10000 (turn up), and stays there if hit is then false.
     */
    private void updatePulse() {
        if (!hit && pulseScale == BASE_SCALE) {
            pulseUp = true;
            return;
        } else {
            int nextScale = pulseScale + SCALE_STEP * (pulseUp ? 1 : -1);
            pulseScale = nextScale;
            if (nextScale >= MAX_SCALE) {
                pulseUp = false;
            } else if (nextScale <= BASE_SCALE) {
                pulseUp = true;
            }
        }
    }

    /**
     * The result is truncated toward zero, e.g. offsets of 3 and 4 give 5, and offsets of 1 and 1
     * give 1.
     */
    private int distance(int x1, int y1, int x2, int y2) {
        return (int) Math.sqrt(Math.pow(x1 - x2, 2.0D) +
                Math.pow(y1 - y2, 2.0D));
    }

    public void addSprite(GiftAnimationDrawable sprite) {
        sprites.add(sprite);
    }

    /**
     * Passes both values unchanged to each sprite.
     */
    public void moveSprites(int deltaTime, int height) {
        for (GiftAnimationDrawable sprite : sprites) {
            sprite.move(deltaTime, height);
        }
    }

    public boolean isHit() {
        return hit;
    }
}
