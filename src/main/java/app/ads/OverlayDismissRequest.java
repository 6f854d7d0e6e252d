/*
 * Value object pairing a session token with an app id, either of which may be null. Equality is
 * checked against any zzfms through its implements__3 and transient__4 accessors, so an instance
 * can equal other zzfms types holding the same values. hashCode mixes both fields with the
 * constant 1000003.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzfmg;
import com.google.android.gms.internal.ads.zzfms;

public final class OverlayDismissRequest extends zzfms {
    public final String sessionToken;
    public final String appId;

    public OverlayDismissRequest(String sessionToken, String appId, zzfmg ignored) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof zzfms) {
            zzfms overlayRequest = (zzfms) object;
            // Null matches only null; otherwise String.equals compares the token, and the app id
            // is checked the same way.
            if (sessionToken == null
                ? overlayRequest.implements__3() == null
                : sessionToken.equals(
                    overlayRequest.implements__3())) {
              if (appId == null
                  ? overlayRequest
                      .transient__4() == null
                  : appId.equals(overlayRequest.transient__4()))
              return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int sessionHash = sessionToken == null ? 0 : sessionToken.hashCode();
        // A null field contributes 0; the token hash XOR 1000003 is multiplied by 1000003,
        // wrapping silently on int overflow, then XORed with the app-id hash.
        return (sessionHash ^ 1000003) * 1000003
            ^ (appId == null ? 0 : appId.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // The label printed is "OverlayDisplayDismissRequest", not the class name.
        builder.append("OverlayDisplayDismissRequest{sessionToken=")
                .append(sessionToken);
        builder.append(", appId=").append(appId).append("}");
        return builder.toString();
    }

    @Override
    @Nullable
    public final String implements__3() {
        return sessionToken;
    }

    @Override
    @Nullable
    public final String transient__4() {
        return appId;
    }
}
