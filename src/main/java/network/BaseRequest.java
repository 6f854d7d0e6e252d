package network;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Response;

/**
 * One request of the image loader: its method and URL, retry policy and priority. A result goes
 * to {@link #deliverResponse}, an error to the error listener.
 */
public abstract class BaseRequest<T> {

    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    public final int method;
    public final String url;
    public final Response.ErrorListener errorListener;
    public RetryPolicy retryPolicy;
    public volatile boolean canceled;

    public BaseRequest(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        return getUrl();
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public abstract void deliverResponse(T response);

    public void deliverError(ErrorVolley error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
