/*
 * Gives every provide() call the same zzaol, created once by zzaol.public__2() when the class
 * loads.
 */
package app.ads;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzaol;

@VisibleForTesting
public final class ConstantProvider implements InstanceSource {
    public static final zzaol instance = zzaol.public__2();

    @Override
    public final zzaol provide() {
        return instance;
    }
}
