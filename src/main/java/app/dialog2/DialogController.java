/*
 * Builds and shows a confirm dialog from a message, an optional title and a button label array,
 * and reports the outcome through one ListenerDialogEvent. Only one dialog is held at a time: each
 * show first dismisses any showing dialog, then creates a new GroupButtonDialog. A button press
 * reports event 1 with the button value and index and then dismisses the dialog. A cancel reports
 * event 2 with false and the data given to the dialog. dismiss clears the dialog, data and type so
 * the controller can be reused.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import app.util3.StringUtils;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

public final class DialogController {

    public static final int MODE_STANDARD = 4097;
    public GroupButtonDialog dialog;
    public Object data;
    public int type;
    public ListenerDialogEvent eventListener;
    public DialogInterface.OnKeyListener keyListener;

    public void applyType(int value) {
    }

    /**
     * Clears data, type and the dialog reference even when no dialog was showing.
     */
    public synchronized void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        data = null;
        type = 0;
        dialog = null;
    }

    public synchronized void setData(Object data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEventListener(ListenerDialogEvent eventListener) {
        this.eventListener = eventListener;
    }

    public void setKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * 设置dialog是否可以点外面取消掉
     */
    public void setCancelable(boolean b) {
        // Only changes the dialog currently held. showDialog sets cancelability again from its
        // rebAPP argument, and Dialog.setCancelable also governs the back key.
        if (dialog != null)
            dialog.setCancelable(b);
    }

    /**
     * Returns without showing when the Activity is finishing, and leaves any earlier dialog
     * untouched.
     */
    private void showDialog(Context context, String msg, int mode, boolean rebAPP) {

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // Button values in array order, false then true, handed to the group button and reported
        // as value on a press.
        Boolean YES_NO[] = {false, true};
        int selection_YesColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int selection_NoColor = APP.getResources().getColor(R.color.color_font_default_hint);
        int default_color = APP.getResources().getColor(R.color.color_font_default_hint);

        dialog = new GroupButtonDialog(context);
        dialog.setTipText(msg);
        dialog.setData(this.data);
        dialog.setCancelable(rebAPP);

        dialog.setCompoundChangeListener(new Listener_CompoundChange() {

            @Override
            public void onCompoundChangeListener(View compoundButton, CharSequence textMessage, int index, Object value) {
                if (eventListener != null) {
                    // Event 1 is a button press. data is this controller's field as it is at press
                    // time, so it is null after dismiss.
                    eventListener.onEvent(1, value, data, index);
                }
                // Runs after the listener, so the press is reported while the dialog is still
                // held. Dismissing is not a cancel, so no event 2 follows.
                dialog.dismiss();
            }

        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyListener != null) {
                    return keyListener.onKey(dialog, keyCode, event);
                }
                return false;
            }
        });

        // obj is the data reference given to the dialog at creation, so it is still set after the
        // controller's own dismiss has cleared data.
        dialog.setCancelListener(new DialogCallback() {
            @Override
            public void onResult(Object obj) {
                LOG.I("LOG", "setDialogCancelListener");
                try {
                    if (eventListener != null) {
                        eventListener.onEvent(2, false, obj, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // mode is a string-array resource whose entries become the button labels.
        dialog.setButtonsFromResource(mode, YES_NO, selection_YesColor, selection_NoColor, default_color);
        dialog.show();
    }

    public void showMessage(Context context, String message, String title, int mode) {

        // -1 selects the default alert_btn_d label array. Any other value is used as the array
        // resource itself.
        int tempMode = mode == -1 ? R.array.alert_btn_d : mode;

        showDialog(context, message, tempMode, true);

        if (dialog != null && !StringUtils.isBlank(title)) {
            dialog.setTitleText(title);
        }

    }

    public void showMessageWithHint(Context context, String message, String title) {

        showDialog(context, message, R.array.alert_btn_d, true);

        if (dialog != null && !StringUtils.isBlank(title)) {
            dialog.setTitleText(title);
        }

    }


    public void showMessageWithType(Context context, String message, String title, int mode, int type) {
        this.type = type;
        showMessage(context, message, title, mode);
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showSimple(Context context, String message) {
        showMessageWithHint(context, message, "");
    }

    public void showCustom(final Context context, String message, String title, int mode, int type, boolean rebAPP) {
        this.type = type;
        showDialog(context, message, mode == -1 ? R.array.alert_btn_d : mode, rebAPP);
        if (!StringUtils.isBlank(title)) {
            if (dialog != null) {
                dialog.setTitleText(title);
            }
        }

    }
}
