/*
 * Implements zzcyd with empty bodies: the constructor drops its zzcqx argument, and both
 * overridden calls return at once without doing anything.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzcqx;
import com.google.android.gms.internal.ads.zzcyd;
import com.google.android.gms.internal.ads.zzezr;

public final class NoOpCallback implements zzcyd {
    public NoOpCallback(zzcqx callback) {}

    @Override
    public final void transient__8(zzezr signals) {}

    @Override
    public final void transient__11(zzbug failure) {}
}
