/*
 * Parcelable creator that rebuilds a zzaep from a Parcel through its Parcel constructor and
 * allocates zzaep arrays of the requested size.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaep;

public final class AepParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaep(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaep[size];
    }
}
