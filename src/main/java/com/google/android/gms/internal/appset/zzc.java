/*
 * Parcel helpers for the App Set binder calls: a nullable parcelable travels as a flag int
 * followed by its body, and is read back by checking that flag; an interface travels as a strong
 * binder.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzc {
    public static final ClassLoader transient__4 = zzc.class.getClassLoader();

    // A leading zero int marks a null parcelable.
    public static <T extends Parcelable> T transient__4(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    public static void transient__5(Parcel parcel, Parcelable parcelable) {
        // Always writes the present flag 1, so the parcelable must be non-null; the reader treats
        // any nonzero flag as present.
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
    }

    public static void transient__6(Parcel parcel, IInterface iInterface) {
        // The cast requires the object to also be an IBinder.
        parcel.writeStrongBinder((IBinder) iInterface);
    }
}
