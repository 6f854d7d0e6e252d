/*
 * Handles the result of a create submitted from the rename dialog. Codes 31213 through 31220 show
 * inline in the dialog's prompt, so the dialog stays open for another name; other errors become a
 * toast. On success it clears the dialog's submit callback, hides the keyboard and dismisses the
 * dialog before SuccessRunnable finishes the activity.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;

public class NameDialogCreateCallback implements ActivityBookListCreater.CreateCallback {
    private final NameSubmitListener submitListener;

    public NameDialogCreateCallback(NameSubmitListener nameSubmitListener) {
        this.submitListener = nameSubmitListener;
    }

    @Override
    public void onError(int code, String message) {
        if (code >= 31213 && code <= 31220) {
            submitListener.clickListener.adapter.creater.showPromptError(submitListener.dialog.getPromptText(), message);
        } else {
            APP.showToast(message);
        }
    }

    @Override
    public void onFinish() {
        submitListener.dialog.setCallback(null);
        UiUtil.hideVirtualKeyboard(APP.getAppContext(), submitListener.dialog.getSubmitView());
        submitListener.dialog.dismiss();
    }
}
