/*
 * Returns an Iterator over the given sequence, driven by the zzfpm input.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfpm;

import java.util.Iterator;

public interface Splitter {
    Iterator split(zzfpm input, CharSequence sequence);
}
