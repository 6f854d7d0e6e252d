/*
 * Passes the result of a mediation banner load to the zzbpj listener. For a non-null ad it sends
 * the ad's view, wrapped by ObjectWrapper, and returns a BannerAdWrapper around the stored zzboe.
 * A null ad is reported as a failure and null is returned. Both onFailure forms end at the
 * listener's zzf. A RemoteException from any listener call is logged and not rethrown.
 */
package app.ads;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpj;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;

public final class BannerLoadCallback implements MediationAdLoadCallback {
    public final zzbpj listener;
    public final zzboe bannerWrapper;

    public BannerLoadCallback(zzbqh owner, zzbpj listener, zzboe bannerWrapper) {
        this.listener = listener;
        this.bannerWrapper = bannerWrapper;
    }

    @Override
    @Nullable
    public final Object onSuccess(Object obj) {
        MediationBannerAd mediationBannerAd = (MediationBannerAd) obj;
        // A null ad counts as a failed load, so the listener gets a failure message instead of a
        // view.
        if (mediationBannerAd == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                this.listener.transient__5("Adapter returned null.");
                return null;
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
                return null;
            }
        } else {
            try {
                this.listener.int__3(ObjectWrapper.transient__5(mediationBannerAd.getView()));
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
            // Returned even when sending the view threw, because that exception is only logged.
            return new BannerAdWrapper(this.bannerWrapper);
        }
    }

    @Override
    public final void onFailure(String error) {
        // Uses code 0 and domain "undefined" so that string failures take the same AdError path.
        onFailure(new AdError(0, error, "undefined"));
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            this.listener.zzf(adError.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }
}
