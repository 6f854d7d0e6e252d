package app.ui.listener;

import android.view.MotionEvent;

/**
 * These type codes are 1 and 2, not MotionEvent's own action values.
 */
public interface TouchListener {

    int ACTION_DOWN = 1;
    int ACTION_MOVE = 2;

    /**
     * @param type {@link #ACTION_DOWN} or {@link #ACTION_MOVE}
     */
    void onTouch(int type, MotionEvent event);
}
