/*
 * Keeps values in a SparseArray under ascending int keys, with a cursor that resolves a key to the
 * entry covering it. append adds at or after the last key, get moves the cursor, trimBefore drops
 * leading entries and releaseAll empties the queue; values that are removed or replaced are handed
 * to zzvb.transient__15.
 */
package app.ads;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzec;
import com.google.android.gms.internal.ads.zzvb;
import com.google.android.gms.internal.ads.zzvh;

public final class KeyedSparseQueue {
    public int currentIndex;
    public final SparseArray entries = new SparseArray();
    public final zzec owner;

    public KeyedSparseQueue() {
        // Always throws.
        zzvh defaultOwner = zzvh.transient__4;
        throw null;
    }

    public KeyedSparseQueue(zzec owner) {
        this.owner = owner;
        // -1 means no cursor position exists yet; append and get both change it to 0.
        this.currentIndex = -1;
    }

    public final boolean isEmpty() {
        return this.entries.size() == 0;
    }

    public final void releaseAll() {
        for (int i = 0; i < this.entries.size(); i++) {
            zzvb.transient__15((DecoderConfig) this.entries.valueAt(i));
        }
        this.currentIndex = -1;
        this.entries.clear();
    }

    public final void append(int i, Object obj) {
        int i2 = this.currentIndex;
        if (i2 == -1) {
            // With no cursor yet, the array is expected to be empty, and that condition goes to
            // zzdy.implements__3.
            zzdy.implements__3(this.entries.size() == 0);
            this.currentIndex = 0;
        }
        if (this.entries.size() > 0) {
            SparseArray sparseArray = this.entries;
            int keyAt = sparseArray.keyAt(sparseArray.size() - 1);
            zzdy.transient__7(i >= keyAt);
            // If the key repeats the last key, the new value replaces the old one, because
            // SparseArray.append falls back to put; the old value goes to zzvb.transient__15
            // first.
            if (keyAt == i) {
                SparseArray sparseArray2 = this.entries;
                zzvb.transient__15((DecoderConfig) sparseArray2.valueAt(sparseArray2.size() - 1));
            }
        }
        this.entries.append(i, obj);
    }

    public final void trimBefore(int i) {
        int i2 = 0;
        // Index 0 is removed repeatedly while the second key is at most i, so at least one entry
        // stays; keys 0, 10, 20 with i = 15 leave 10 and 20, and the cursor steps down once per
        // removal.
        while (i2 < this.entries.size() - 1) {
            SparseArray sparseArray = this.entries;
            int i3 = i2 + 1;
            if (i >= sparseArray.keyAt(i3)) {
                zzvb.transient__15((DecoderConfig) this.entries.valueAt(i2));
                this.entries.removeAt(i2);
                int i4 = this.currentIndex;
                if (i4 > 0) {
                    this.currentIndex = i4 - 1;
                }
                i2 = i3 - 1;
            } else {
                return;
            }
        }
    }

    public final Object peekLast() {
        SparseArray sparseArray = this.entries;
        return sparseArray.valueAt(sparseArray.size() - 1);
    }

    public final Object get(int i) {
        if (this.currentIndex == -1) {
            this.currentIndex = 0;
        }
        while (true) {
            int i2 = this.currentIndex;
            // Moves the cursor back, then forward, to the entry with the largest key at most i, or
            // to the first entry when i is below every key; the array must not be empty. With keys
            // 0, 10, 20, get(15) stops at key 10.
            if (i2 <= 0 || i >= this.entries.keyAt(i2)) {
                while (this.currentIndex < this.entries.size() - 1 && i >= this.entries.keyAt(this.currentIndex + 1)) {
                    this.currentIndex++;
                }
                SparseArray sparseArray = this.entries;
                return sparseArray.valueAt(this.currentIndex);
            }
            this.currentIndex--;
        }
    }
}
