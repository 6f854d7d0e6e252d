/*
 * zabw callback that holds a zabe weakly; when triggered, it calls zabe.implements__10 on the
 * entry if it has not been collected, and does nothing otherwise.
 */
package connection2;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabw;

import java.lang.ref.WeakReference;

public final class WeakStopTask extends zabw {
    public final WeakReference<zabe> entryRef;

    public WeakStopTask(zabe managerEntry) {
        this.entryRef = new WeakReference<>(managerEntry);
    }

    @Override
    public final void transient__4() {
        zabe entry = this.entryRef.get();
        if (entry == null) {
            return;
        }
        zabe.implements__10(entry);
    }
}
