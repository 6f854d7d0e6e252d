/*
 * Extends zzabn with a timestamp conversion and a duration getter, both working in long values.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzabn;

public interface TimeSource extends zzabn {
    long convertTimestamp(long timestamp);

    long getDurationUs();
}
