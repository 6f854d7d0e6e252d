/*
 * Defines a flag whose stored string values transient__6 parses into Long objects. The constructor
 * passes true and null to the superclass whatever transientFlag holds.
 */
package app.events;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzhx;
import com.google.android.gms.internal.measurement.zzia;

import javax.annotation.Nullable;

/**
 * A flag representing a long.
 */
public final class LongFlag extends zzia {
    public LongFlag(zzhx phenotypeConfiguration, String name, Long defaultValue, boolean transientFlag) {
        super(phenotypeConfiguration, name, defaultValue, true, null);
    }

    @Nullable
    @Override
    public final Object transient__6(Object value) {
        Long longValue;

        try {
            longValue = Long.parseLong((String) value);
        } catch (NumberFormatException e) {
            // A value that is not a decimal long, such as "12a", is logged under the PhenotypeFlag
            // tag with the name from implements__3. Null is then returned instead of throwing.
            longValue = null;
            String flagName = super.implements__3();
            String invalidValue = (String) value;
            Log.e(
                "PhenotypeFlag",
                new StringBuilder(26 + String.valueOf(flagName).length() + String.valueOf(invalidValue).length())
                    .append("Invalid long value for ")
                    .append(flagName)
                    .append(": ")
                    .append(invalidValue)
            .toString());
        }
        return longValue;
    }
}
