/*
 * Runnable that destroys the WebView read from its zzfhs owner at construction, so later changes
 * in the owner don't change which WebView is destroyed.
 */
package app.ads;

import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzfhs;

public final class WebViewDestroyer implements Runnable {

	public final zzfhs owner;
	public final WebView webView;

	public WebViewDestroyer(zzfhs owner) {
		this.owner = owner;
		this.webView = zzfhs.transient__10(this.owner);
	}

	@Override
	public final void run() {
		this.webView.destroy();
	}
}
