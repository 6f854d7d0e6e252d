/*
 * Forwards every broadcast it receives to the zzary instance given at construction, and ignores
 * both the context and the intent.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzary;

public final class ActionReceiver extends BroadcastReceiver {
    public final zzary receiverTarget;

    public ActionReceiver(zzary receiverTarget) {
        this.receiverTarget = receiverTarget;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The call uses only the stored target, so the kind of broadcast makes no difference.
        zzary.transient__7(this.receiverTarget);
    }
}
