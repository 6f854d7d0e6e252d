/*
 * Notifies an owner's click listener when an incoming event map has eventName "_ac", and ignores
 * every other event. The owner is reached through a weak reference, so the listener never keeps it
 * alive. When the flag read through zzba.zzc() is true, it also calls zzr on a second owner
 * member, and then zzs when the map holds a non-empty "sccg" value.
 */
package app.ads;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzdft;
import com.google.android.gms.internal.ads.zzdfz;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class AdClickListener implements zzbii {
    /**
     * Weak, so once the owner is collected every later event does nothing.
     */
    public final WeakReference ownerRef;

    public AdClickListener(zzdfz owner, zzdft parent) {
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final void transient__4(Object obj, Map map) {
        zzdfz owner = (zzdfz) this.ownerRef.get();
        if (owner != null) {
            if ("_ac".equals((String) map.get("eventName"))) {
                zzdfz.transient__19(owner).onAdClicked();
                zzbbc flag = zzbbk.x8;
                if (((Boolean) zzba.zzc().transient__4(flag)).booleanValue()) {
                    zzdfz.continue__5(owner).zzr();
                    if (!TextUtils.isEmpty((CharSequence) map.get("sccg"))) {
                        zzdfz.continue__5(owner).zzs();
                    }
                }
            }
        }
    }
}
