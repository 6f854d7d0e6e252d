package app.ads;

import com.google.android.gms.internal.ads.zzfrr;

/**
 * Shows a zzfrr through IndexedViewBase. The base gets the list's size and the given int, and each
 * element is read from the list by its position.
 */
public final class IndexedListView extends IndexedViewBase {
    public final zzfrr list;

    public IndexedListView(zzfrr list, int i) {
        super(list.size(), i);
        this.list = list;
    }

    @Override
    public final Object elementAt(int i) {
        return this.list.get(i);
    }
}
