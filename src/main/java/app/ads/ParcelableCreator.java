/*
 * Lets Android rebuild zzaes objects from a Parcel and allocate zzaes arrays of the requested
 * length.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaes;

public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaes(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzaes[i];
    }
}
