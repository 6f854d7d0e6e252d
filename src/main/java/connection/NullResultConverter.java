/*
 * Result converter that discards its input, so a task completed through it ends with a null value.
 */
package connection;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

/**
 * Converter that always yields null.
 */
public final class NullResultConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(Result result) {
        return null;
    }
}
