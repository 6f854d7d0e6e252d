/*
 * Routes incoming ad events, received through the zzbvg callback methods, to four collaborators. A
 * click goes to clickListener. Two events go to loaderCallback: zzj calls zzb, and continue__3
 * calls zzf with a fixed value. Two go to impressionTracker, and two go to payloadHandler. zzi,
 * zzg, transient__6 and const__3 have empty bodies, so those events stop here.
 */
package app.ads;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbvg;
import com.google.android.gms.internal.ads.zzbvi;
import com.google.android.gms.internal.ads.zzcvg;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzcxo;
import com.google.android.gms.internal.ads.zzddf;
import com.google.android.gms.internal.ads.zzegr;

public final class AdEventListener extends zzbvg {
    public final zzcvg clickListener;
    public final zzcxo loaderCallback;
    public final zzcwp impressionTracker;
    public final zzddf payloadHandler;

    /**
     * Keeps the four collaborators the callbacks forward to. None is checked for null, so a null
     * argument only fails, with a NullPointerException, when its callback first fires.
     */
    public AdEventListener(zzegr eventSourceParam, zzcxo adLoaderCallback, zzcvg onClickListener, zzcwp impression, zzddf verificationPayloadHandler) {
        this.loaderCallback = adLoaderCallback;
        this.clickListener = onClickListener;
        this.impressionTracker = impression;
        this.payloadHandler = verificationPayloadHandler;
    }

    @Override
    public final void zze(IObjectWrapper obj) {
        this.clickListener.onAdClicked();
    }

    @Override
    public final void zzi(IObjectWrapper obj) {
    }

    @Override
    public final void zzj(IObjectWrapper obj) {
        this.loaderCallback.zzb();
    }

    @Override
    public final void interface__4(IObjectWrapper obj) {
        this.impressionTracker.zze();
    }

    @Override
    public final void continue__3(IObjectWrapper obj) {
        this.loaderCallback.zzf(4);
    }

    @Override
    public final void if__3(IObjectWrapper obj) {
        this.impressionTracker.zzb();
    }

    @Override
    public final void zzg(IObjectWrapper obj, int i) {
    }

    @Override
    public final void volatile__4(IObjectWrapper obj) {
        this.payloadHandler.zzc();
    }

    @Override
    public final void transient__6(IObjectWrapper obj, int i) {
    }

    @Override
    public final void const__3(IObjectWrapper obj) {
    }

    @Override
    public final void transient__5(IObjectWrapper obj, zzbvi eventData) {
        // The event data is passed on as received and is not read here.
        this.payloadHandler.transient__4(eventData);
    }
}
