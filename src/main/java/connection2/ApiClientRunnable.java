/*
 * Runnable that, when run, passes its stored zabq to the static zabq.continue__5.
 */
package connection2;

import com.google.android.gms.common.api.internal.zabq;

public final class ApiClientRunnable implements Runnable {
    public final zabq client;

    public ApiClientRunnable(zabq client) {
        this.client = client;
    }

    @Override
    public final void run() {
        zabq.continue__5(this.client);
    }
}
