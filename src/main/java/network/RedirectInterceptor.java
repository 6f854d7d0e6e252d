/*
 * OkHttp interceptor that first lets the request proceed, then fills host, path and scheme on the
 * RequestRecord carried as the request tag. When the response status is 300 to 303, it stores that
 * code on the record, reports the record through HttpClientHelper and resets it; other statuses
 * leave the record unreported.
 */
package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.http.HttpClientHelper;
import app.http.RequestRecord;

public class RedirectInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The record is touched only after proceed returns, so an IOException from the chain skips
        // all of the updates below.
        Response response = chain.proceed(request);
        // The tag must be a RequestRecord: another tag type throws ClassCastException, and a null
        // tag fails with NullPointerException at the first field access.
        RequestRecord record = (RequestRecord) request.tag();
        if (request.url() != null) {
            record.host = request.url().host();
            record.requestPath = request.url().encodedPath();
            record.scheme = request.url().scheme();
        }
        if (record.valid) {
            // Sets bit 3 (value 8) when record.valid is true, and leaves the other bits unchanged.
            record.flags |= 1<<3;
        }
        switch (response.code()) {
            case 300:
                // 300 Multiple Choices
            case 301:
                // 301 Moved Permanently
            case 302:
                // 302 Found
            case 303:
                // 303 See Other
                record.netType = response.code();
                HttpClientHelper.reportNetStatus(record);
                // The reset comes after reporting, so the report still sees the filled host, path
                // and status code.
                record.reset();
                break;
            default:
                break;
        }
        return response;
    }
}
