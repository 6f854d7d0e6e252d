/*
 * Runnable carrying a zabq and an int code, both passed unchanged to the static zabq.transient__17
 * when run.
 */
package connection2;

import com.google.android.gms.common.api.internal.zabq;

public final class RemovalRunnable implements Runnable {
    public final zabq client;
    public final int errorCode;

    public RemovalRunnable(zabq client, int code) {
        this.client = client;
        this.errorCode = code;
    }

    @Override
    public final void run() {
        zabq.transient__17(this.client, this.errorCode);
    }
}
