package app.ui.listener;

import android.view.MotionEvent;

/**
 * Type is GESTURE_ONE or GESTURE_TWO and comes with the event, a ratio and a duration.
 */
public interface GestureListener {

    int GESTURE_ONE = 1;
    int GESTURE_TWO = 2;

    /**
     * Gesture callback.
     * @param type int
     * @param e MotionEvent
     * @param ratio float
     * @param duration long
     */
    void onGesture(int type, MotionEvent e, float ratio, long duration);
}
