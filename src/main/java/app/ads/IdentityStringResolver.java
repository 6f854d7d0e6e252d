/*
 * Overrides zzbby.transient__4 to ignore the input and always return the fallback argument
 * unchanged, even when the input is non-null.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbby;

public final class IdentityStringResolver extends zzbby {

    @Override
    public final String transient__4(@Nullable String input, String fallback) {
        return fallback;
    }
}
