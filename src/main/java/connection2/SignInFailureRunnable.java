/*
 * Runnable that, when run, reports a ConnectionResult with code 4 through implements__3 on the
 * object returned by zact.transient__8.
 */
package connection2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zact;

public final class SignInFailureRunnable implements Runnable {
    public final zact manager;

    public SignInFailureRunnable(zact manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        zact.transient__8(this.manager).implements__3(new ConnectionResult(4));
    }
}
