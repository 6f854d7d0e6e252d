/*
 * AbstractEventBridge whose isFeatureEnabled() always returns false and whose static
 * throwUnsupported throws SecurityException for any arguments instead of returning a String.
 */
package app.analytics.work;

import com.google.android.gms.measurement.internal.zzlf;

public final class StubImplementation extends AbstractEventBridge {
    public static final String throwUnsupported(String str, String str2) {
        throw new SecurityException("This implementation should not be used.");
    }

    public StubImplementation(zzlf manager) {
        super(manager);
    }

    @Override
    public final boolean isFeatureEnabled() {
        return false;
    }
}
