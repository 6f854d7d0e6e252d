/*
 * Parcelable.Creator for zzaej: createFromParcel builds one through zzaej's Parcel constructor,
 * and newArray returns a null-filled array of the requested length.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaej;

public final class ParcelCreatorAej implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaej(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzaej[i];
    }
}
