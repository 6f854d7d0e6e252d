/*
 * Runs on the main thread and routes a failed create. A zero code whose message equals the
 * network-error string only gets a toast. Any other error goes to the screen's CreateCallback when
 * one was given.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class ErrorRunnable implements Runnable {
    private final CreateResultCallback parent;
    private final int                  code;
    private final String               message;

    public ErrorRunnable(final CreateResultCallback parent, final int code, final String message) {
        this.parent = parent;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (code == 0 && APP.getString(R.string.tip_net_error).equals
                (message)) {
            APP.showToast(message);
        } else {
            if (parent.callback != null) {
                parent.callback.onError(code, message);
            }
        }
    }
}
