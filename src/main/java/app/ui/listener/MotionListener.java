package app.ui.listener;

import android.view.MotionEvent;

/**
 * Type codes 1 and 2 differ from MotionEvent's own action constants.
 */
public interface MotionListener {

    int ACTION_TAP = 1;
    int ACTION_MOVE_ALT = 2;

    /**
     * Gesture callback.
     * @param type int
     * @param event MotionEvent
     */
    void onMotion(int type, MotionEvent event);
}
