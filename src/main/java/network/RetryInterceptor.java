/*
 * Runs the rest of the OkHttp chain inside a loop bounded by record.version, where record is the
 * RequestRecord taken from the request tag. If the call is cancelled, the exception is rethrown at
 * once. The first failure sets a flag bit, and each retry is logged. A NoSuchElementException is
 * converted to IOException and is not retried.
 */
package network;

import java.io.IOException;
import java.util.NoSuchElementException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import app.http.HttpClientHelper;
import app.http.RequestRecord;

/**
 * Retries a failed call on IOException up to record.version times, waiting 300 ms between
 * attempts, and fills the record's URL and error fields.
 */
public class RetryInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestRecord record = (RequestRecord) request.tag();
        if (request.url() != null) {
            record.host = request.url().host();
            record.requestPath = request.url().encodedPath();
            record.scheme = request.url().scheme();
        }
        int errorNumber = 0;
        boolean succeeded = false;
        Response response = null;
        // Example with version 3: fail, fail, succeed makes three proceed calls and returns the
        // response, while three failures rethrow the third exception. If version is 0 or less, the
        // loop never runs and null is returned without calling the chain.
        while (!succeeded && errorNumber < record.version) {
            try {
                response = chain.proceed(request);
                succeeded = true;
            } catch (IOException e) {
                boolean cancelled;
                // If chain.call() or isCanceled throws, the call is treated as not cancelled, and
                // the failure goes on to the retry path.
                try {
                    Call call = chain.call();
                    cancelled = call.isCanceled();
                } catch (Throwable ignored) {
                    cancelled = false;
                }
                // A cancelled call is rethrown immediately, with no retry, no flag and no error
                // fields set.
                if (cancelled) {
                    throw e;
                }
                // mark the request as retried after its first failure
                if (errorNumber == 0) {
                    // Sets bit 4 (value 16) only once, no matter how many retries follow.
                    record.flags |= 1<<4;
                }
                errorNumber++;
                // The sleep happens only when another attempt will follow, so the final failure
                // throws without waiting.
                if (errorNumber < record.version ) {
                    try {
                        Thread.sleep(300);
                        HttpClientHelper.log(record.timestamp, false, "Retry: "+errorNumber);
                    } catch (InterruptedException interruptedException) {
                        // An interrupted sleep skips the retry log line, but the loop still
                        // continues to the next attempt.
                        interruptedException.printStackTrace();
                    }
                    continue;
                }
                // out of attempts: record the error and give up
                JSONObject json = new JSONObject();
                HttpClientHelper.putErrorDetail(e, json);
                // optString is used so that a key left out by putErrorDetail does not throw
                // JSONException.
                record.errorDetail = json.optString("error_detail");
                record.errorName = json.optString("error_name");
                throw e;
            } catch (NoSuchElementException e) {
                // Wrapping it as IOException matches the only checked exception intercept
                // declares; this path does not retry and sets no record fields.
                throw new IOException(e.getMessage());
            }
        }
        return response;
    }
}
