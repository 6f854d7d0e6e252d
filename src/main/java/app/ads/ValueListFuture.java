/*
 * Collects each input future's result into the list slot at its index, then passes the list to
 * combine and sets this future to the result. The list starts with one null per input. Once
 * releaseValue drops the list, setValue and combineAndSet do nothing.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrm;
import com.google.android.gms.internal.ads.zzfsf;

import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

public abstract class ValueListFuture extends AggregateFuture {
    @CheckForNull
    public List values;

    public ValueListFuture(zzfrm futures, boolean unusedFlag) {
        super(futures, true, true);
        List list;
        if (futures.isEmpty()) {
            list = Collections.emptyList();
        } else {
            list = zzfsf.transient__4(futures.size());
        }
        // Pre-filling with nulls lets setValue use list.set by index. On empty input the loop
        // never runs, so nothing is added to the immutable empty list.
        for (int i = 0; i < futures.size(); i++) {
            list.add((Object) null);
        }
        this.values = list;
    }

    public abstract Object combine(List list);

    @Override
    public final void combineAndSet() {
        List list = this.values;
        if (list != null) {
            this.set(this.combine(list));
        }
    }

    @Override
    public final void setValue(int i, Object obj) {
        List list = this.values;
        if (list != null) {
            // Wrapping in PresentValue keeps a null result distinct from a slot still holding the
            // initial null.
            list.set(i, new PresentValue(obj));
        }
    }

    @Override
    public final void releaseValue(int i) {
        super.releaseValue(i);
        // Calls the superclass first, then discards the whole list rather than only slot i.
        this.values = null;
    }
}
