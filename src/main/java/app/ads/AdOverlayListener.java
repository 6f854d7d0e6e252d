/*
 * Implements two ad callback interfaces for an owner zzezf, holding a Context and a zzbsa config
 * alongside it. The three zzcwd callbacks do nothing, and zzn reads the owner's m settings only
 * when they exist and have their transient__4 flag set.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbsa;
import com.google.android.gms.internal.ads.zzbsb;
import com.google.android.gms.internal.ads.zzcwd;
import com.google.android.gms.internal.ads.zzcww;
import com.google.android.gms.internal.ads.zzezf;

import java.util.ArrayList;

public final class AdOverlayListener implements zzcww, zzcwd {
    public final zzbsa config;
    public final Context context;
    public final zzezf owner;

    public AdOverlayListener(Context context, zzezf owner, zzbsa config) {
        this.context = context;
        this.owner = owner;
        this.config = config;
    }

    /**
     * This and the next two zzcwd callbacks have empty bodies, so whatever Context they get, null
     * included, is ignored.
     */
    @Override // com.google.android.gms.internal.ads.zzcwd
    public final void continue__4(@Nullable Context context) {
    }

    @Override // com.google.android.gms.internal.ads.zzcwd
    public final void implements__3(@Nullable Context context) {
    }

    @Override // com.google.android.gms.internal.ads.zzcwd
    public final void strictfp__3(@Nullable Context context) {
    }

    @Override // com.google.android.gms.internal.ads.zzcww
    public final void zzn() {
        zzbsb settings = this.owner.m;
        // The null test comes first, so a missing settings object ends the method before its
        // transient__4 flag is read.
        if (settings != null && settings.transient__4) {
            ArrayList list = new ArrayList<>();
            // Only a non-empty implements__3 value is added; an empty one leaves the list with no
            // entries.
            if (!this.owner.m.implements__3.isEmpty()) {
                list.add(this.owner.m.implements__3);
            }
        }
    }
}
