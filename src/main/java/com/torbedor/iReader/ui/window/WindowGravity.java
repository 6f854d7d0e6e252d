package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

/** A reader window that shows one view at the top or the bottom of the page (the body gravity). */
public class WindowGravity extends WindowBase {
    public View mBodyView;
    public int mBodyGravity = Gravity.BOTTOM;

    public WindowGravity(Context context) {
        super(context);
    }

    public void setBodyView(View view) {
        mBodyView = view;
    }

    public void setBodyGravity(int gravity) {
        mBodyGravity = gravity;
    }

    @Override
    public void build(int windowId) {
        super.build(windowId);
        if (mBodyView == null) {
            return;
        }
        if (mBodyGravity == Gravity.TOP) {
            addTitleBar(mBodyView);
        } else {
            addButtom(mBodyView);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(mBodyGravity == Gravity.TOP ? ALIGN_PARENT_TOP : ALIGN_PARENT_BOTTOM);
        (mBodyGravity == Gravity.TOP ? mTitleBarLayout : mButtomLayout).setLayoutParams(lp);
    }
}
