/*
 * Live collection of a map's values. Size, emptiness, membership and clearing go straight to the
 * backing map, and iteration wraps the map's entry iterator in a ValueIterator. The removal
 * methods first try the AbstractCollection versions, which remove through the iterator. When those
 * throw UnsupportedOperationException, they fall back to removing keys from the backing map.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfou;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * Implementation of a map's values view (as a collection).
 */
public final class MapValuesView extends AbstractCollection {

    public final Map backingMap;

    public MapValuesView(Map initialMap) {
        this.backingMap = initialMap;
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        return this.backingMap.containsValue(o);
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ValueIterator(this.backingMap.entrySet().iterator());
    }

    @Override
    public final boolean remove(@CheckForNull Object o) {
        try {
            return super.remove(o);
        } catch (UnsupportedOperationException e) {
            // Removes only the first entry whose value matches by zzfou.transient__4, then returns
            // true. With no match it falls through to false.
            for (Map.Entry entry : (Set<Map.Entry>) this.backingMap.entrySet()) {
                if (zzfou.transient__4(o, entry.getValue())) {
                    this.backingMap.remove(entry.getKey());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        try {
            // A null collection is rejected with NullPointerException before any work is done.
            if (collection == null) {
                throw null;
            }
            return super.removeAll(collection);
        } catch (UnsupportedOperationException e) {
            // Collects the keys whose values are in the collection, then removes them. For
            // example, map {a=1, b=2, c=1} with collection [1] loses a and c and returns true.
            Set<Object> hashSet = new HashSet<>();
            for (Map.Entry entry : (Set<Map.Entry>) this.backingMap.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.backingMap.keySet().removeAll(hashSet);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        try {
            if (collection == null) {
                throw null;
            }
            return super.retainAll(collection);
        } catch (UnsupportedOperationException e) {
            // Gathers the same matching keys, but keeps only those. For example, {a=1, b=2} with
            // [1] keeps only a and returns true.
            Set<Object> hashSet = new HashSet<>();
            for (Map.Entry entry : (Set<Map.Entry>) this.backingMap.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.backingMap.keySet().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }
}
