/*
 * Manages one LoadingDialog: createDialog builds it for an activity, showMessage sets the text and
 * shows it, hide and cancel dismiss or cancel it, and release tears it down. When the dialog
 * reports a result through its callback, the task from setTask runs with the stored payload. A
 * ReentrantLock guards task and payload between that callback and release. Until createDialog
 * runs, dialog and lock are null.
 */
package app.drawable;

import app.account.callback.Callback2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import app.dialog2.DialogCallback;
import app.dialog2.LoadingDialog;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.concurrent.locks.ReentrantLock;

public class ProgressHelper {

    public Object payload;
    public LoadingDialog dialog;
    public Callback2 task;
    public boolean cancelable = true;

    public ReentrantLock lock = null;

    public void release() {
        if (dialog == null)
            return;
        try {
            // Clearing task and payload under the lock keeps a concurrent dialog callback from
            // seeing one without the other.
            lock.lock();
            dialog.dismiss();
            dialog.release();
            task = null;
            payload = null;
            lock.unlock();
        } catch (Exception e) {
        }

    }

    public void hide() {
        if (dialog == null)
            return;
        LOG.I("ireader2", "ProgressDialog hide");
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before createDialog the flag is not recorded either, so the call has no effect.
     */
    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            this.cancelable = cancelable;
            dialog.setCancelable(cancelable);
        }
    }

    public void createDialog(Activity activity) {
        // 可重入锁
        lock = new ReentrantLock();
        if (dialog != null)
            return;
        try {
            dialog = new LoadingDialog(activity);
            dialog.initView();
            dialog.setDialogCallback(new DialogCallback() {
                public void onResult(Object object) {
                    try {
                        lock.lock();
                        if (task != null) {
                            task.onResult(payload);
                        }
                        lock.unlock();
                    } catch (Exception e) {
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                        KeyEvent event) {
                    // A back key press cancels the dialog only when cancelable and consumes the
                    // event; other keys get default handling.
                    if (cancelable && keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        ProgressHelper.this.dialog.cancel();
                        return true;
                    }
                    return false;
                }
            });

        } catch (Exception e) {
        }
    }

    public void showMessage(String msg) {
        LOG.I("ireader2", "ProgressDialog show");
        try {
            // A single space hides the message area; null or empty shows the default loading tip
            // instead.
            if (" ".equals(msg)) {
                dialog.setMessage("");
                dialog.setMessageVisible(false);
            } else {
                dialog.setMessageVisible(true);
                if (msg == null || msg.equals(""))
                    dialog.setMessageRes(R.string.tip_loading);
                else
                    dialog.setMessage(msg);
            }

            // Showing only when hidden lets repeated calls just update the message.
            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
        }

    }

    public void cancel() {
        if (dialog == null)
            return;
        dialog.cancel();
    }

    /**
     * The task runs later, from the dialog callback, with this payload.
     */
    public void setTask(Callback2 task, Object payload) {
        this.task = task;
        this.payload = payload;
    }
}
