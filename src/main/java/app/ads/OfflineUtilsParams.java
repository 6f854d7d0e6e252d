/*
 * Holds eight values behind zzebp's accessors and compares them by value. equals accepts any zzebp
 * and compares its accessor results field by field, hashCode mixes the same fields, and toString
 * lists them, so all three must change together when a field is added. Only adOverlay may be null;
 * every other field is used without a null check, so a null there throws in equals, hashCode and
 * toString. The builder argument is not stored.
 */
package app.ads;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeat;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzebp;
import com.google.android.gms.internal.ads.zzfen;

public final class OfflineUtilsParams extends zzebp {
    public final Activity activity;
    public final zzl adOverlay;
    public final zzbr workManagerUtil;
    public final zzebc databaseManager;
    public final zzdqc csiReporter;
    public final zzfen logger;
    public final String gwsQueryId;
    public final String uri;

    public OfflineUtilsParams(Activity activity, zzl adOverlay, zzbr workManagerUtil, zzebc databaseManager, zzdqc csiReporter, zzfen logger, String gwsQueryId, String uri, zzeat builder) {
        this.activity = activity;
        this.adOverlay = adOverlay;
        this.workManagerUtil = workManagerUtil;
        this.databaseManager = databaseManager;
        this.csiReporter = csiReporter;
        this.logger = logger;
        this.gwsQueryId = gwsQueryId;
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Any zzebp can be equal to this object, not only this class, as long as its accessors
        // return equal values.
        if (!(other instanceof zzebp)) {
            return false;
        }
        zzebp that = (zzebp) other;
        // Accessor pairing: transient__4 is activity, implements__3 adOverlay, continue__3
        // workManagerUtil, volatile__4 databaseManager, strictfp__3 csiReporter, interface__4
        // logger, protected__4 gwsQueryId and instanceof__4 uri. A null adOverlay is equal only to
        // another null.
        return this.activity.equals(that.transient__4()) && ((this.adOverlay == null ? that.implements__3() == null : this.adOverlay.equals(that.implements__3())) && this.workManagerUtil.equals(that.continue__3()) && this.databaseManager.equals(that.volatile__4()) && this.csiReporter.equals(that.strictfp__3()) && this.logger.equals(that.interface__4()) && this.gwsQueryId.equals(that.protected__4()) && this.uri.equals(that.instanceof__4()));
    }

    @Override
    @Nullable
    public final zzl implements__3() {
        return this.adOverlay;
    }

    @Override
    public final zzfen interface__4() {
        return this.logger;
    }

    @Override
    public final String instanceof__4() {
        return this.uri;
    }

    @Override
    public final zzdqc strictfp__3() {
        return this.csiReporter;
    }

    @Override
    public final String protected__4() {
        return this.gwsQueryId;
    }

    @Override
    public final Activity transient__4() {
        return this.activity;
    }

    @Override
    public final zzebc volatile__4() {
        return this.databaseManager;
    }

    @Override
    public final zzbr continue__3() {
        return this.workManagerUtil;
    }

    @Override
    public final int hashCode() {
        // Multiply-xor chain with the constant 1000003. Each step computes h * 1000003 ^
        // fieldHash, and int overflow simply wraps.
        int h = this.activity.hashCode() ^ 1000003;
        // A null adOverlay adds 0, which matches equals treating two nulls as equal.
        return ((((((h * 1000003 ^ (this.adOverlay == null ? 0 : this.adOverlay.hashCode())) * 1000003
                ^ this.workManagerUtil.hashCode()) * 1000003 ^ this.databaseManager.hashCode()) * 1000003
                ^ this.csiReporter.hashCode()) * 1000003 ^ this.logger.hashCode()) * 1000003
                ^ this.gwsQueryId.hashCode()) * 1000003 ^ this.uri.hashCode();
    }

    @Override
    public final String toString() {
        String activityObj = this.activity.toString();
        // Only adOverlay has a null guard; a null prints as the text null.
        String adOverlayObj = this.adOverlay == null ? "null" : this.adOverlay.toString();
        String workManagerUtilObj = this.workManagerUtil.toString();
        String databaseManagerObj = this.databaseManager.toString();
        String csiReporterObj = this.csiReporter.toString();
        String loggerObj = this.logger.toString();
        String gwsQueryId = this.gwsQueryId;
        String uriObj = this.uri;
        StringBuilder result = new StringBuilder();
        // The printed prefix is OfflineUtilsParamsBuilder, not the class name, so searches of the
        // output must use that text.
        result.append("OfflineUtilsParamsBuilder{activity=");
        result.append(activityObj);
        result.append(", adOverlay=");
        result.append(adOverlayObj);
        result.append(", workManagerUtil=");
        result.append(workManagerUtilObj);
        result.append(", databaseManager=");
        result.append(databaseManagerObj);
        result.append(", csiReporter=");
        result.append(csiReporterObj);
        result.append(", logger=");
        result.append(loggerObj);
        result.append(", gwsQueryId=");
        result.append(gwsQueryId);
        result.append(", uri=");
        result.append(uriObj);
        result.append("}");
        return result.toString();
    }
}
