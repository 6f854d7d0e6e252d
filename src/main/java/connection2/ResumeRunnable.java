/*
 * Runnable that, when run, passes the stored zak to zact.transient__6 together with the stored
 * zact, so the handling happens on whatever thread runs it.
 */
package connection2;

import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.signin.internal.zak;

public final class ResumeRunnable implements Runnable {
    public final zak signInResult;
    public final zact manager;

    public ResumeRunnable(zact manager, zak signInResult) {
        this.manager = manager;
        this.signInResult = signInResult;
    }

    @Override
    public final void run() {
        zact.transient__6(this.manager, this.signInResult);
    }
}
