/*
 * Parcelable.Creator for zzac: createFromParcel builds one through zzac's Parcel constructor, and
 * newArray returns a null-filled array of the requested length.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzac;

public final class ParcelCreatorAc implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzac(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzac[i];
    }
}
