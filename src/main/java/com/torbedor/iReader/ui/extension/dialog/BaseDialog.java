/*
 * A Dialog that, once attached to its window, passes the window's content view to
 * NightModeViews.addOverlayOnLayout. The constructors only forward to Dialog.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import theme.NightModeViews;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getWindow can be null, so the overlay is added only when a window exists.
        if (getWindow() != null) {
            NightModeViews.addOverlayOnLayout(getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }
}
