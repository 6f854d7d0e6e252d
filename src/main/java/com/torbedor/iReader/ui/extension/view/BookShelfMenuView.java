/*
 * Draws the bookshelf unlock button as a bitmap that rotates by up to half a turn and scrolls
 * upward by the menu height while it opens. open and close reuse a single MenuAnimation, whose
 * frames write progress in the direction given by the open flag; onDraw reads progress to rotate
 * and scroll, and the OnCloseListener is told when closing finishes. While the button is closed,
 * touches above the icon are refused so that they reach the views underneath.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.window.BookShelfWindowMenu;
import com.torbedor.read.R;

/**
 *            书架上的解锁按钮
 */
public class BookShelfMenuView extends View {

    public float          progress = 0f; // 打开进度
    public boolean        open     = false; // 打开状态
    public float          menuHeight; // 解锁按钮初始高度
    public float          offsetY; // 解锁按钮初始偏移量
    public Bitmap         icon; // 解锁提示文案图片
    public Paint          paint;
    public MenuAnimation  animation;
    public static final int DURATION = 250;

    public BookShelfMenuView(Context context) {
        super(context);
        init();
    }

    /**
     * 解锁icon使用主题背景图片
     */
    private void init() {
        animation = new MenuAnimation();
        paint = new Paint();
        // The default height is two menu items until setMenuParams supplies the real layout
        // values.
        menuHeight = BookShelfWindowMenu.ITEM_HEIGHT * 2;
        icon = ((BitmapDrawable) APP.getResources().getDrawable(R.drawable.bookshelf_menu_open)).getBitmap();
    }

    public BookShelfMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setMenuParams(float height, float offsetY, Bitmap icon) {
        this.offsetY = offsetY;
        this.menuHeight = height;
        this.icon = icon;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The pivot is the center of a square as wide as the view, starting at the icon's top, so
        // the icon spins in place; e.g. progress 0.5 turns it 90° and scrolls it by half of
        // menuHeight.
        canvas.rotate(progress * 180, getWidth() / 2, offsetY + menuHeight + getWidth() / 2);
        scrollTo(0, (int) (menuHeight * progress));
        canvas.drawBitmap(icon, 0, menuHeight + offsetY, paint);
    }

    public void open() {
        open = true;
        startAnimation(animation);
    }

    public void close() {
        open = false;
        startAnimation(animation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!open) {
            // While closed, touches above the icon's top edge return false and fall through to the
            // views below; once open, the whole view handles touches.
            if (event.getY() < (menuHeight + offsetY)) {
                return false;
            } else {
                return super.onTouchEvent(event);
            }
        } else {
            return super.onTouchEvent(event);
        }
    }

    public class MenuAnimation extends Animation {

        public MenuAnimation() {
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Fill-after keeps the final transformation after the animation ends. The overshoot
            // interpolator can push progress past 1 for a moment, turning the icon beyond 180°.
            setFillAfter(true);
            setDuration(DURATION);
            setInterpolator(new OvershootInterpolator(1.5f));
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Each open or close restarts this animation from time 0, so closing always begins at
            // progress 1, even if opening had not finished.
            if (open) {
                progress = interpolatedTime;
            } else {
                progress = 1 - interpolatedTime;
                // The listener fires only on the closing frame whose interpolated time is exactly
                // 1.0.
                if (listener != null && interpolatedTime == 1.0f)
                    listener.onClosed();
            }
            invalidate();
        }

    }

    public static interface OnCloseListener {
        public void onClosed();
    }

    public void setIAnimationListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public OnCloseListener listener;

    /**
     * Reloads the default theme icon, replacing any bitmap set through setMenuParams.
     */
    public void reloadIcon() {
        icon = ((BitmapDrawable) APP.getResources().getDrawable(R.drawable.bookshelf_menu_open)).getBitmap();
        invalidate();
    }
}
