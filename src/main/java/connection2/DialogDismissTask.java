/*
 * zabw callback created by ErrorDialogRunnable for its error-code-18 branch; when triggered, it
 * calls zap.transient__5 on the owning helper and then closes the dialog.
 */
package connection2;

import android.app.Dialog;

import com.google.android.gms.common.api.internal.zabw;
import com.google.android.gms.common.api.internal.zap;

public final class DialogDismissTask extends zabw {
    public final Dialog dialog;
    public final ErrorDialogRunnable owner;

    public DialogDismissTask(ErrorDialogRunnable helper, Dialog dialog) {
        this.owner = helper;
        this.dialog = dialog;
    }

    @Override
    public final void transient__4() {
        zap.transient__5(this.owner.manager);
        // The isShowing check skips dismissing a dialog that is already closed.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
