/*
 * Pairs a Handler with a zztv listener as two fixed, final values.
 */
package app.ads;

import android.os.Handler;

import com.google.android.gms.internal.ads.zztv;

public final class HandlerListenerHolder {
    public final Handler handler;
    public final zztv listener;

    public HandlerListenerHolder(Handler handler, zztv listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
