/*
 * Presents a map's entries as a set whose operations read or write the map returned by backingMap.
 * Size, emptiness and clear mirror that map directly. An entry counts as contained when the value
 * found for its key matches the entry's value. Removal and retention act on the map's keys. The
 * bulk operations first try a general route; if it throws UnsupportedOperationException, they fall
 * back to walking an iterator or collecting keys.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfou;
import com.google.android.gms.internal.ads.zzfsm;
import com.google.android.gms.internal.ads.zzftn;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import javax.annotation.CheckForNull;

public abstract class MapEntrySet extends BaseSet {
    public abstract Map backingMap();

    @Override
    public final void clear() {
        this.backingMap().clear();
    }

    @Override
    public boolean contains(@CheckForNull Object obj) {
        boolean isEntry = obj instanceof Map.Entry;
        boolean result = false;
        if (isEntry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = zzfsm.transient__4(this.backingMap(), key);
            // A non-null match returns at once. A null match falls through to the presence check
            // below.
            if (zzfou.transient__4(value, entry.getValue())) {
                if (value != null) {
                    return true;
                }
                // A null value only counts when the key is actually present
                if (this.backingMap().containsKey(key)) {
                    return true;
                }
            }
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap().isEmpty();
    }

    @Override
    public boolean remove(@CheckForNull Object obj) {
        // Checking contains first means an entry whose value differs leaves the map unchanged. The
        // removal then goes by key through keySet and reports whether the map changed.
        if (this.contains(obj) && obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            return this.backingMap().keySet().remove(entry.getKey());
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        try {
            // A null collection raises NullPointerException through throw null, which the catch
            // below does not intercept.
            if (collection == null) throw null;
            return zzftn.transient__7(this, collection);
        } catch (UnsupportedOperationException e) {
            return zzftn.transient__8(this, collection.iterator());
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        try {
            if (collection != null) return super.retainAll(collection);
            else throw null;
        } catch (UnsupportedOperationException e) {
            // Sizes the HashSet so it need not grow. For 2 elements the capacity is 3, for 6 it is
            // ceil(6/0.75)=8, and from 2^30 upward it is Integer.MAX_VALUE.
            int size = collection.size();
            int capacity;
            if (size < 3) {
                CollectionChecks.checkNonnegative(size, "expectedSize");
                capacity = size + 1;
            } else if (size < 1073741824) {
                capacity = (int) Math.ceil(size / 0.75);
            } else {
                capacity = Integer.MAX_VALUE;
            }
            HashSet keys = new HashSet(capacity);
            for (Object next : collection) {
                // Only entries this set contains contribute keys, so an entry with a mismatched
                // value causes its key to be dropped from the map.
                if (this.contains(next) && (next instanceof Map.Entry)) {
                    keys.add(((Map.Entry) next).getKey());
                }
            }
            // Retains keys rather than entries and returns true if any key was removed.
            return this.backingMap().keySet().retainAll(keys);
        }
    }

    @Override
    public final int size() {
        return this.backingMap().size();
    }
}
