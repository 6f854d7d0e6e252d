/*
 * Reports the outcome of a load started at startTimeMs. Both paths measure the elapsed time on the
 * owner's clock and record it through zzefk.transient__6. They also pass it to implements__3 when
 * volatile__4 is true, then finish through transient__7. On failure, the throwable's type is
 * mapped to a status code, and an optional detailed error code and signal state are recorded. The
 * converted error may be rewrapped before being handed on; success always reports status 0.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzdtz;
import com.google.android.gms.internal.ads.zzebz;
import com.google.android.gms.internal.ads.zzeex;
import com.google.android.gms.internal.ads.zzefk;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfaf;
import com.google.android.gms.internal.ads.zzfba;
import com.google.android.gms.internal.ads.zzfgf;
import com.google.android.gms.internal.ads.zzfgj;
import com.google.android.gms.internal.ads.zzfvn;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class LoadFailureCallback implements zzfvn {

	public final zzefk owner;
	public final long startTimeMs;
	public final String adUnitId;
	public final zzezf request;
	public final zzezi adSlot;
	public final zzfgf signalBuilder;
	public final zzezr signalState;

	public LoadFailureCallback(zzefk owner, long startTimeMs, String adUnitId, zzezf request, zzezi adSlot, zzfgf signalBuilder, zzezr signalState) {
		this.owner = owner;
		this.startTimeMs = startTimeMs;
		this.adUnitId = adUnitId;
		this.request = request;
		this.adSlot = adSlot;
		this.signalBuilder = signalBuilder;
		this.signalState = signalState;
	}

	@Override
	public final void zza(Throwable throwable) {
		// For example, a start of 10000 and a clock reading of 10250 give a duration of 250 ms.
		long duration = zzefk.strictfp__3(this.owner).elapsedRealtime() - this.startTimeMs;
		// Stays 6 unless a branch below matches. The checks run in order and the first matching
		// type wins: for example, a TimeoutException gives 2.
		int statusCode = 6;
		Integer adErrorCode = null;

		if (throwable instanceof TimeoutException) {
			statusCode = 2;
		} else if (throwable instanceof zzeex) {
			statusCode = 3;
		} else if (throwable instanceof CancellationException) {
			statusCode = 4;
		} else if (throwable instanceof zzfaf) {
			statusCode = 5;
		} else if (throwable instanceof zzdtz) {
			zze adError = zzfba.transient__4(throwable);
			// An error code of 3 from the converted zzdtz gives status 1; any other code keeps 6.
			statusCode = adError.zza == 3 ? 1 : 6;

			zzbbc showDetailedErrorCodes = zzbbk.G0;
			// The detailed code comes only from a zzebz and only while zzbbk.G0 is on; otherwise
			// it stays null.
			if (((Boolean) zzba.zzc().transient__4(showDetailedErrorCodes)).booleanValue()
					&& (throwable instanceof zzebz)) {
				zze ebzError = ((zzebz) throwable).zzb();
				if (ebzError != null) {
					adErrorCode = ebzError.zza;
				}
			}
		}

		zzefk.transient__6(this.owner, this.adUnitId, statusCode, duration, this.request.o, adErrorCode);
		if (zzefk.volatile__4(this.owner)) {
			zzefk.implements__3(this.owner)
					.transient__4(this.adSlot, this.request, statusCode, (throwable instanceof zzebz) ? (zzebz) throwable : null, duration);
		}

		zzbbc logSignalState = zzbbk.Z6;
		if (((Boolean) zzba.zzc().transient__4(logSignalState)).booleanValue()) {
			zzfgj stateLogger = zzefk.continue__3(this.owner);
			zzfgf builder = this.signalBuilder;
			zzezr response = this.signalState;
			stateLogger.transient__4(builder.transient__4(response, this.request, this.request.class__3));
		}

		zze adError = zzfba.transient__4(throwable);
		int responseCode = adError.zza;
		// Codes 3 and 0 carrying an inner error whose zzc differs from
		// "com.google.android.gms.ads" are rewrapped as a zzebz with code 13 around that inner
		// error, then converted again.
		if (responseCode == 3 || responseCode == 0) {
			zze innerError = adError.zzd;
			if (innerError != null && !innerError.zzc.equals("com.google.android.gms.ads")) {
				adError = zzfba.transient__4(new zzebz(13, adError.zzd));
			}
		}

		zzefk.transient__7(this.owner)
				.transient__5(this.request, duration, adError);
	}

	@Override
	public final void zzb(Object object) {
		long duration = zzefk.strictfp__3(this.owner).elapsedRealtime() - this.startTimeMs;

		// Success reports status 0 and no detailed code.
		zzefk.transient__6(this.owner, this.adUnitId, 0, duration, this.request.o, null);
		if (zzefk.volatile__4(this.owner)) {
			zzefk.implements__3(this.owner).transient__4(this.adSlot, this.request, 0, null, duration);
		}

		zzefk.transient__7(this.owner).implements__4(this.request, duration, null);
	}
}
