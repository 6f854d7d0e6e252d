/*
 * Handles a click event for an ad that is held only weakly. It first notifies the ad's click
 * listener, reached through zzdfz.transient__19. Then, only while the boolean setting zzbbk.x8 is
 * on, it calls zzr on the ad's continue__5 collaborator.
 */
package app.ads;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzdfv;
import com.google.android.gms.internal.ads.zzdfz;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class AdClickHandler implements zzbii {

	public final WeakReference adRef;

	public AdClickHandler(zzdfz ad, zzdfv adShowListener) {
		// Held weakly so this handler never keeps the ad reachable; once the ad is collected,
		// every event is ignored.
		this.adRef = new WeakReference(ad);
	}

	@Override
	public final void transient__4(Object object, Map eventParams) {
		zzdfz ad = (zzdfz) adRef.get();
		if (ad == null) {
			return;
		}
		zzdfz.transient__19(ad).onAdClicked();

		zzbbc enableController = zzbbk.x8;
		if (!((Boolean) zzba.zzc().transient__4(enableController)).booleanValue()) {
			return;
		}

		zzdfz.continue__5(ad).zzr();
		// TextUtils.isEmpty is true for a missing key as well as an empty value, so zzs runs only
		// when "sccg" carries text.
		if (!TextUtils.isEmpty((CharSequence) eventParams.get("sccg"))) {
			zzdfz.continue__5(ad).zzs();
		}
	}
}
