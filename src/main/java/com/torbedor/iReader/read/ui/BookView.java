/*
 * Frame layout that hosts the book page, reporting each size change to one registered listener and
 * feeding touch events to a lazily built slide-up detector. When the open-success flag is set, the
 * size report is posted to the view's message queue instead of being applied inside the layout
 * pass.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.torbedor.iReader.read.Config.ConfigMgr;

import app.reader.SlideUpDetector;

public class BookView extends FrameLayout {

    public interface SizeListener {
        void applySize(int w, int h);
    }

    public SizeListener sizeListener;

    public boolean callOnJNIEventBookOpenSuccess;//when set, size changes are posted instead of applied directly

    public SlideUpDetector effectHandler;

    public BookView(Context context) {
        super(context);
    }

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizeListener(SizeListener l) {
        sizeListener = l;
    }

    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeListener != null) {
            // Posting defers applySize until the current layout pass returns; w and h are captured
            // as finals, so the posted call uses this change's size even if another change follows
            // before it runs.
            if (callOnJNIEventBookOpenSuccess) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        sizeListener.applySize(w, h);
                    }
                });
            } else {
                sizeListener.applySize(w, h);
            }
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children handle the event first and their result is what gets returned, so the detector
        // only observes events and cannot consume them.
        boolean flag = super.dispatchTouchEvent(ev);

        // effect mode 3 does not use the slide-up detector
        if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3) {
            // The detector is built on the first touch seen outside mode 3 and reused for every
            // later event.
            if (effectHandler == null) {
                effectHandler = new SlideUpDetector(this);
            }
            effectHandler.onTouch(this, ev);
        }

        return flag;
    }

    public void setCallOnJNIEventBookOpenSuccess(boolean callOnJNIEventBookOpenSuccess) {
        this.callOnJNIEventBookOpenSuccess = callOnJNIEventBookOpenSuccess;
    }
}
