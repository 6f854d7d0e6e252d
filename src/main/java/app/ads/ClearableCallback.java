/*
 * Keeps the latest zzcox result in holder.l, locking on the holder for every access. zza clears
 * the field. zzb calls transient__4 on any previous result, installs the new one, links it to the
 * holder, registers a zzcoy through the holder, and finally calls implements__3 on it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcox;
import com.google.android.gms.internal.ads.zzcoy;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzevl;

public final class ClearableCallback implements zzeju {

	public final zzevl holder;

	public ClearableCallback(zzevl holder) {
		this.holder = holder;
	}

	@Override
	public final void zza() {
		synchronized (holder) {
			holder.l = null;
		}
	}

	@Override
	public final void zzb(Object object) {
		zzcox loadResult = (zzcox) object;
		// The whole swap-and-register sequence holds the same lock as zza, so the field cannot be
		// cleared halfway through it.
		synchronized (this.holder) {
			zzcox current = this.holder.l;
			if (current != null) {
				current.transient__4();
			}
			this.holder.l = loadResult;
			loadResult.transient__5(this.holder);
			zzevl holder = this.holder;
			zzevl.implements__3(holder)
					.transient__13(
						new zzcoy(loadResult, holder,
							zzevl.implements__3(holder),
							zzevl.transient__4(holder)));
			loadResult.implements__3();
		}
	}
}
