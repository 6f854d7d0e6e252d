/*
 * Runs a shake-to-open-book action from an otherwise empty activity and closes once the action's
 * dialog is dismissed. onCreate posts the work to the activity's handler. The posted task builds a
 * ShakeOpenBookAction with this activity and mShakeDetector, fires onShake, and hooks finish to
 * the dialog's dismissal.
 */
package com.torbedor.iReader.lab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import app.lab.ShakeOpenBookAction;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;

/**
 * 代理摇一摇操作，弹窗关闭后结束当前页面。
 */
public class ActivityShakeCompatProxy extends ActivityBase {

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations makes the proxy close without a transition.
        Util.overridePendingTransition(this, 0, 0);

    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        Handler handler = getHandler();
        if (handler != null) {
            // Posting delays the action until after onCreate returns; with no handler, nothing
            // runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ShakeOpenBookAction shakeAction = new ShakeOpenBookAction(ActivityShakeCompatProxy.this, mShakeDetector);
                    shakeAction.onShake();
                    // If onShake leaves no dialog, no dismiss listener is set and this code never
                    // calls finish.
                    if (shakeAction.getDialog() != null) {
                        shakeAction.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                }
            });
        }
    }
}
