package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.torbedor.iReader.JNI.runtime.LayoutCore;

/**
 * Follows the picture gallery the text engine reports on the current page (messages 90052 and
 * 90053, 90054): where it stands on the page, which of its pictures shows and how many it has.
 * A sideways swipe over it (or the left/right keys) moves to the next or previous picture; a page
 * turn drops it until the engine reports the gallery of the new page.
 */
public class GalleryManager {
    private final Activity activity;
    private final LayoutCore layoutCore;
    private final Rect galleryRect = new Rect();
    private int galleryType;
    private int pictureIndex;
    private int pictureCount;
    private boolean scrolling;
    private boolean showing;
    private float downX;
    private GestureDetector gestureDetector;

    public GalleryManager(Activity activity, LayoutCore layoutCore) {
        this.activity = activity;
        this.layoutCore = layoutCore;
    }

    public void updateGallery(Rect rect, int type, int index, int count, boolean scrolling) {
        if (rect != null) {
            galleryRect.set(rect);
        }
        this.galleryType = type;
        this.pictureIndex = index;
        this.pictureCount = count;
        this.scrolling = scrolling;
        this.showing = count > 0;
    }

    public void onPageChanged() {
        showing = false;
        galleryRect.setEmpty();
        pictureIndex = 0;
        pictureCount = 0;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isGalleryActive() {
        return showing;
    }

    public void resetGallery() {
        pictureIndex = 0;
    }

    public int getPictureIndex() {
        return pictureIndex;
    }

    private void move(int step) {
        pictureIndex = Math.max(0, Math.min(pictureCount - 1, pictureIndex + step));
    }

    /** A touch that starts inside the gallery goes to it. */
    public boolean shouldInterceptTouch(MotionEvent event) {
        return showing && galleryRect.contains((int) event.getX(), (int) event.getY());
    }

    /** Follows a swipe: at its end a move of more than a fifth of the gallery's width turns the picture. */
    public boolean dispatchTouch(MotionEvent event) {
        if (!showing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > galleryRect.width() / 5f) {
                    move(dx < 0 ? 1 : -1);
                }
                return true;
            default:
                return true;
        }
    }

    /** While a gallery shows, its gestures (a fling turns the picture); else null. */
    public GestureDetector getGestureDetector() {
        if (!showing) {
            return null;
        }
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    move(velocityX < 0 ? 1 : -1);
                    return true;
                }
            });
        }
        return gestureDetector;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (!showing) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            move(1);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            move(-1);
            return true;
        }
        return false;
    }
}
