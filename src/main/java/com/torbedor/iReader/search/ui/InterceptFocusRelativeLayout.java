/*
 * A RelativeLayout that passes each touch event reaching dispatchTouchEvent to an optional
 * listener, then dispatches it normally.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.event.TouchEventListener;

public class InterceptFocusRelativeLayout extends RelativeLayout {

    /**
     * When null, no callback happens.
     */
    public TouchEventListener touchListener;

    public InterceptFocusRelativeLayout(Context context) {
        super(context);
    }

    public InterceptFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFocusRelativeLayout(Context context, AttributeSet attrs,
                                        int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener cannot consume the event: super still handles it, and its result is what
        // dispatchTouchEvent returns.
        if (touchListener != null) {
            touchListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 设置OnDispatchTouch事件的监听者.
     */
    public void setOnDispatchTouch(TouchEventListener touchListener) {

        this.touchListener = touchListener;

    }

}
