/*
 * Runnable that disconnects the client returned by zabq.transient__16 for the helper's zabq. The
 * disconnect message is that client's fully qualified class name followed by a signed-out note.
 */
package connection2;

import com.google.android.gms.common.api.internal.zabq;

public final class SignOutRunnable implements Runnable {
    public final SignOutHelper helper;

    public SignOutRunnable(SignOutHelper signOutHelper) {
        this.helper = signOutHelper;
    }

    @Override
    public final void run() {
        zabq client = this.helper.client;
        zabq.transient__16(client).disconnect(String.valueOf(zabq.transient__16(client).getClass().getName()).concat(" disconnecting because it was signed out."));
    }
}
