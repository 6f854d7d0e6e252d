/*
 * Parcelable creator that rebuilds zzads objects from a Parcel and allocates zzads arrays of the
 * requested length.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzads;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzads(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzads[i];
    }
}
