/*
 * Parcelable creator that rebuilds a zzady through its Parcel constructor, and makes zzady arrays
 * of the requested size whose slots start as null.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzady;

public final class ParcelCreator2 implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new zzady(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzady[size];
	}
}
