/*
 * Parcelable.Creator for zzaeh: createFromParcel builds one through zzaeh's Parcel constructor,
 * and newArray returns a null-filled array of the requested length.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaeh;

public final class ParcelCreatorAeh implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaeh(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzaeh[i];
    }
}
