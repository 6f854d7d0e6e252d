/*
 * Delivers one response to its request. After request.zzw runs, a response that passes
 * transient__6 sends transient__4 to zzo; otherwise continue__3 goes to zzn. Next, zzm is called
 * with "intermediate-response" when strictfp__3 is set, or zzp with "done" when it is not. The
 * optional callback runs last.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzali;
import com.google.android.gms.internal.ads.zzalo;

public final class ResponseDispatcher implements Runnable {
    public final Runnable callback;
    public final zzali request;
    public final zzalo response;

    public ResponseDispatcher(zzali request, zzalo response, Runnable runnable) {
        this.request = request;
        this.response = response;
        this.callback = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.request.zzw();
        zzalo current = this.response;
        if (current.transient__6()) {
            this.request.zzo(current.transient__4);
        } else {
            this.request.zzn(current.continue__3);
        }
        zzalo latest = this.response;
        if (latest.strictfp__3) {
            this.request.zzm("intermediate-response");
        } else {
            this.request.zzp("done");
        }
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
    }
}
