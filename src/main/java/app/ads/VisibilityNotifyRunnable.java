/*
 * Sends a web view a windowVisibilityChanged event carrying the visibility flag, as a Runnable so
 * that it can be posted to run later.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbq;

public final class VisibilityNotifyRunnable implements Runnable {
    public final boolean visible;
    public final zzcbq webView;

    public VisibilityNotifyRunnable(zzcbq webView, boolean visible) {
        this.webView = webView;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The array is read as key and value, so the flag is sent as the string "true" or "false"
        // under the key isVisible.
        zzcbq.transient__13(this.webView, "windowVisibilityChanged", new String[]{"isVisible", String.valueOf(this.visible)});
    }
}
