/*
 * Receives an adapter's rewarded-ad load result and reports it to listener. A failure passes the
 * AdError's zza value to listener.zzf. A success hands the ad to zzbqh.transient__16 with
 * adLoader, calls listener.zzg and returns a BannerAdWrapper over adFactory. A RemoteException
 * from any of these calls is caught and passed to zzbzt.zzh, so it never reaches the adapter.
 */
package app.ads;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbps;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;

public final class MediationRewardedLoadCallback implements MediationAdLoadCallback {
    public final zzboe adFactory;
    public final zzbps listener;
    public final zzbqh adLoader;

    public MediationRewardedLoadCallback(zzbqh adLoader, zzbps listener, zzboe adFactory) {
        this.adLoader = adLoader;
        this.listener = listener;
        this.adFactory = adFactory;
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final void onFailure(AdError adError) {
        try {
            this.listener.zzf(adError.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    @Nullable
    public final Object onSuccess(Object obj) {
        MediationRewardedAd mediationRewardedAd = (MediationRewardedAd) obj;
        // A null ad is treated as a failure: it is reported through listener.transient__4, and
        // null is returned in place of a wrapper.
        if (mediationRewardedAd == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                this.listener.transient__4("Adapter returned null.");
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
            return null;
        } else {
            try {
                // If this call throws, zzg is skipped, but the wrapper is still returned.
                zzbqh.transient__16(this.adLoader, mediationRewardedAd);
                this.listener.zzg();
            } catch (RemoteException e2) {
                zzbzt.zzh("", e2);
            }
            return new BannerAdWrapper(this.adFactory);
        }
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final void onFailure(String str) {
        // The plain message is wrapped as an AdError with code 0 and domain "undefined", so both
        // failure paths share one route.
        onFailure(new AdError(0, str, "undefined"));
    }
}
