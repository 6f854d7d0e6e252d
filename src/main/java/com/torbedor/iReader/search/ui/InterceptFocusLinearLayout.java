/*
 * A LinearLayout that passes every touch event reaching dispatchTouchEvent to an optional listener
 * before normal dispatch.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.event.TouchEventListener;

public class InterceptFocusLinearLayout extends LinearLayout {

    /**
     * When null, dispatch runs without a callback.
     */
    public TouchEventListener touchListener;

    public InterceptFocusLinearLayout(Context context) {
        super(context);
    }

    public InterceptFocusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFocusLinearLayout(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener only observes: the event always goes on to normal dispatch, and the return
        // value comes from super alone.
        if (touchListener != null) {
            touchListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 设置onDispatchTouch事件的监听者.
     */
    public void setOnDispatchTouch(TouchEventListener touchListener) {

        this.touchListener = touchListener;

    }

}
