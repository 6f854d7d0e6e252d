/*
 * Main-thread step that, while the zap helper's b flag is set, picks one way to surface a failed
 * ConnectionResult. A result with a resolution starts GoogleApiActivity with request code 1.
 * Otherwise, if the helper's e object returns non-null from transient__8, it calls transient__20
 * with request code 2. Any other error code except 18 goes to zap.transient__6 with the status
 * code. Code 18 gets a dialog from transient__16, plus a DialogDismissTask registered through
 * transient__17.
 */
package connection2;

import android.app.Dialog;
import android.content.Intent;

import androidx.annotation.MainThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;
import com.safedk.android.utils.Logger;

public final class ErrorDialogRunnable implements Runnable {
    public final zap manager;
    public final ConnectionResultHolder connectionResultHolder;

    public ErrorDialogRunnable(zap helper, ConnectionResultHolder connectionResultHolder) {
        this.manager = helper;
        this.connectionResultHolder = connectionResultHolder;
    }

    @Override
    @MainThread
    public final void run() {
        // When b is false the run does nothing, so a posted result is dropped.
        if (!this.manager.b) {
            return;
        }
        ConnectionResult connectionResult = this.connectionResultHolder.getConnectionResult();
        if (connectionResult.hasResolution()) {
            LifecycleCallback lifecycleCallback = this.manager;
            // checkNotNull guards getResolution right after hasResolution; the status code, false
            // and request code 1 are passed through unchanged.
            startActivityForResultLogged(lifecycleCallback.mLifecycleFragment, GoogleApiActivity.transient__4(lifecycleCallback.getActivity(), Preconditions.checkNotNull(connectionResult.getResolution()), this.connectionResultHolder.getStatusCode(), false), 1);
        } else if (this.manager.e.transient__8(this.manager.getActivity(), connectionResult.getErrorCode(), null) != null) {
            zap activeHelper = this.manager;
            activeHelper.e.transient__20(activeHelper.getActivity(), this.manager.mLifecycleFragment, connectionResult.getErrorCode(), 2, this.manager);
        } else if (connectionResult.getErrorCode() != 18) {
            zap.transient__6(this.manager, connectionResult, this.connectionResultHolder.getStatusCode());
        } else {
            Dialog dialog = this.manager.e.transient__16(this.manager.getActivity(), this.manager);
            zap updateHelper = this.manager;
            // The dismiss task gets the dialog returned by transient__16 and is registered against
            // the application context, not the activity.
            updateHelper.e.transient__17(updateHelper.getActivity().getApplicationContext(), new DialogDismissTask(this, dialog));
        }
    }

    /**
     * Logs the call first, then starts the activity only for a non-null intent; a null intent is
     * ignored after logging.
     */
    public static void startActivityForResultLogged(LifecycleFragment lifecycleFragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/internal/LifecycleFragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        lifecycleFragment.startActivityForResult(intent, requestCode);
    }
}
