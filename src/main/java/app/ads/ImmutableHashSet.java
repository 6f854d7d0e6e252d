/*
 * Immutable set that stores its elements twice: in a plain array used for iteration and copying,
 * and in an open-addressed table used by contains. Size, hash code and the element array all come
 * from fields set at construction, so nothing is recomputed. The shared EMPTY instance has an
 * empty table, so contains returns false on it without probing.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzftr;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class ImmutableHashSet extends zzfrw {
    public static final Object[] EMPTY_ELEMENTS = new Object[0];
    public static final ImmutableHashSet EMPTY = new ImmutableHashSet(EMPTY_ELEMENTS, 0, EMPTY_ELEMENTS, 0, 0);
    public final transient Object[] elements;
    public final transient int elementCount;
    public final transient int hash;
    /**
     * Masking with this value must give an index inside table, so it has to be smaller than
     * table.length.
     */
    public final transient int tableMask;
    /**
     * A non-empty table needs at least one null slot; otherwise looking up an absent element never
     * ends.
     */
    public final transient Object[] table;

    public ImmutableHashSet(Object[] elements, int hash, Object[] table, int tableMask, int elementCount) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.tableMask = tableMask;
        this.elementCount = elementCount;
    }

    // Open addressing lookup with linear probing.
    @Override
    public final boolean contains(@CheckForNull Object obj) {
        Object[] hashTable = this.table;
        if (obj == null || hashTable.length == 0) {
            return false;
        }
        // Example: with tableMask 7, a spread of 13 starts at slot 5 and then probes 6 and 7. It
        // wraps to 0 because the mask is applied again after each increment.
        int spread = HashSpreader.spread(obj);
        while (true) {
            spread &= this.tableMask;
            Object candidate = hashTable[spread];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(obj)) {
                return true;
            }
            spread++;
        }
    }

    @Override
    public final int size() {
        return this.elementCount;
    }

    @Override
    public final Iterator iterator() {
        return transient__5().listIterator(0);
    }

    @Override
    public final zzfrr strictfp__3() {
        return zzfrr.implements__4(this.elements, this.elementCount);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final boolean implements__3() {
        throw null;
    }

    @Override
    public final zzftr zze_3() {
        return transient__5().listIterator(0);
    }

    @Override
    public final int zzb() {
        return this.elementCount;
    }

    @Override
    public final int zzc() {
        return 0;
    }

    @Override
    public final Object[] continue__3() {
        return this.elements;
    }

    /**
     * Copies the first elementCount entries and returns the next free position. For example,
     * offset 3 with 4 elements returns 7.
     */
    @Override
    public final int transient__4(Object[] destination, int offset) {
        System.arraycopy(this.elements, 0, destination, offset, this.elementCount);
        return offset + this.elementCount;
    }

    @Override
    public final boolean interface__5() {
        return true;
    }
}
