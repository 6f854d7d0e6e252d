package app.ads;

import com.google.android.gms.internal.ads.zzfxc;
import com.google.android.gms.internal.ads.zzgdh;

/**
 * Wraps the source together with the value of its {@code volatile__4()}.
 */
public final class FutureAdapter {
    public final zzgdh source;

    public FutureAdapter(zzgdh source) {
        this.source = source;
    }

    public final zzfxc toFuture() {
        zzgdh current = this.source;
        // volatile__4() is read once per call and handed over together with source.
        return new SourceBackedResult(current, current.volatile__4());
    }
}
