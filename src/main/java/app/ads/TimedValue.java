/*
 * Immutable pairing of an int type with a long timestamp, readable through the static accessors as
 * well as through the public fields.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzafe;

public final class TimedValue {
    public final long timestamp;
    public final int type;

    public TimedValue(int type, long timestamp, zzafe owner) {
        this.type = type;
        this.timestamp = timestamp;
    }

    public static long getTimestamp(TimedValue timedValue) {
        return timedValue.timestamp;
    }

    public static int getType(TimedValue timedValue) {
        return timedValue.type;
    }
}
