/*
 * Defines rules that pair an applicability test with a check; matches runs check only for
 * applicable data and otherwise returns false.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzabr;
import com.google.android.gms.internal.ads.zzce;
import com.google.android.gms.internal.ads.zzfd;

public abstract class AbstractRule {
    public AbstractRule(zzabr output) {
        this.output = output;
    }
    public abstract boolean isApplicable(zzfd data) throws zzce;
    public abstract boolean check(zzfd data, long l) throws zzce;

    /**
     * Set once by the constructor and never reassigned.
     */
    public final zzabr output;

    public final boolean matches(zzfd data, long l) throws zzce {
        if (isApplicable(data)) {
            return check(data, l);
        }
        return false;
    }
}
