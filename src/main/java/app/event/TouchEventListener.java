/*
 * Single-method callback that receives each touch MotionEvent passed to it, returning nothing to
 * the caller.
 */
package app.event;

import android.view.MotionEvent;

/**
 * 触屏事件
 *
 */
public interface TouchEventListener {

    void onTouchEvent(MotionEvent ev);
}
