/*
 * Read-only iterator over the collection that zzgrv.transient__5 returns for source. Each element
 * is cast to String, so a non-string element fails with ClassCastException, and remove always
 * throws UnsupportedOperationException.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgrv;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator iterator;
    public final zzgrv source;

    public StringIterator(zzgrv source) {
        this.source = source;
        this.iterator = zzgrv.transient__5(source).iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return (String)this.iterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
