/*
 * Holder for a single zadc reference, set once in the constructor.
 */
package connection2;

import com.google.android.gms.common.api.internal.zadc;

public final class CallbackHolder {
    public final zadc callback;

    public CallbackHolder(zadc callback) {
        this.callback = callback;
    }
}
