/*
 * A value object that holds a status code and a nullable session token and exposes them through
 * the zzfnf getters. equals compares through those getters, so it can match any zzfnf with the
 * same values, not just this class. hashCode follows the same two fields.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzfmm;
import com.google.android.gms.internal.ads.zzfnf;

public final class OverlayDisplayState extends zzfnf {
    public final int statusCode;
    public final String sessionToken;

    public OverlayDisplayState(int code, String sessionToken, zzfmm interstitialInfo) {
        this.statusCode = code;
        this.sessionToken = sessionToken;
    }

    @Override // com.google.android.gms.internal.ads.zzfnf
    @Nullable
    public final String implements__3() {
        return this.sessionToken;
    }

    @Override // com.google.android.gms.internal.ads.zzfnf
    public final int transient__4() {
        return this.statusCode;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzfnf) {
            zzfnf other = (zzfnf) obj;
            if (this.statusCode == other.transient__4()) {
                String str = this.sessionToken;
                // A null token only matches another null token. Otherwise the two strings are
                // compared with equals.
                if (str == null ? other.implements__3() == null : str.equals(other.implements__3())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i;
        int i2 = this.statusCode;
        String str = this.sessionToken;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        // The status code is XORed with 1000003 and multiplied by 1000003, with int overflow
        // wrapping, then XORed with the token's hash. A null token contributes 0, in line with
        // equals treating two nulls as equal.
        return ((i2 ^ 1000003) * 1000003) ^ i;
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = this.statusCode;
        String str = this.sessionToken;
        return "OverlayDisplayState{statusCode=" + i + ", sessionToken=" + str + "}";
    }
}
