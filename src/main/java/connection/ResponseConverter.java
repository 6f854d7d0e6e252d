/*
 * Result converter that stores each incoming result in one wrapped Response and returns that same
 * Response object every time.
 */
package connection;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class ResponseConverter implements PendingResultUtil.ResultConverter {
    public final Response response;

    public ResponseConverter(Response response) {
        this.response = response;
    }

    @Override
    public final Object convert(Result result) {
        this.response.setResult(result);
        return this.response;
    }
}
