package app.ads;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbul;
import com.google.android.gms.internal.ads.zzbuo;

/**
 * Pairs a zzbul with the value of zzt.zzB().transient__4(), read once in the constructor, so
 * createdAt is fixed when this holder is made.
 */
public final class TimedAdHolder {
    public final zzbul adSource;
    public final long createdAt;

    public TimedAdHolder(zzbuo owner, zzbul adSource) {
        this.adSource = adSource;
        this.createdAt = zzt.zzB().transient__4();
    }
}
