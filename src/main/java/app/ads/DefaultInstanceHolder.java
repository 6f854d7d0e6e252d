/*
 * Holds one zzchv, created when the class loads and shared by every caller of getSharedInstance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzchv;

public final class DefaultInstanceHolder {
	public static final zzchv sharedInstance = new zzchv();

	public static zzchv getSharedInstance() {
		return sharedInstance;
	}
}
