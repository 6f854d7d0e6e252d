/*
 * Rebuilds zzaev objects from a Parcel and allocates typed arrays of them for Android's Parcelable
 * unmarshalling.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaev;

public final class AevCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaev(parcel, null);
    }

    @Override
    public final Object[] newArray(int n) {
        return new zzaev[n];
    }
}
