/*
 * Listens for telephony display info changes and, on each change, passes one of two numbers to
 * zzfb.transient__6 for the owner, chosen from the override network type.
 */
package app.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import com.google.android.gms.internal.ads.zzfb;

/**
 * Needs API level 31, where TelephonyCallback was added.
 */
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final zzfb owner;
    public DisplayInfoCallback(zzfb owner) {
        this.owner = owner;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int n = telephonyDisplayInfo.getOverrideNetworkType();
        // Override types 3, 4 and 5 report 10, all others 5.
        boolean bl = n == 3 || n == 4 || n == 5;
        zzfb.transient__6(this.owner, 1 == (bl ? 1 : 0) ? 10 : 5);
    }
}
