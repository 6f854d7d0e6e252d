/*
 * Records open and close times from the owner's clock via elapsedRealtime and exports them into a
 * Bundle under topen and tclose. Both start at -1, so a bundle taken before recordOpen or
 * recordClose reports -1 for the missing time.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbyv;

/**
 * Tiny class for recording timestamp of openings and closings of something.
 */
public final class OpenCloseTimer {

    public final zzbyv owner;
    public long openTime;
    public long closeTime;

    public OpenCloseTimer(zzbyv owner) {
        this.owner = owner;
        this.openTime = -1;
        this.closeTime = -1;
    }

    public final void recordOpen() {
        this.openTime = zzbyv.transient__8(this.owner).elapsedRealtime();
    }

    public final void recordClose() {
        this.closeTime = zzbyv.transient__8(this.owner).elapsedRealtime();
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("topen", this.openTime);
        bundle.putLong("tclose", this.closeTime);
        return bundle;
    }

    public final long getCloseTime() {
        return this.closeTime;
    }
}
