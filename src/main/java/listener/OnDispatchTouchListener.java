package listener;

import android.view.MotionEvent;

/** Told of every touch event a layout dispatches to its children, before they get it. */
public interface OnDispatchTouchListener {
    void onDispatchTouch(MotionEvent ev);
}
