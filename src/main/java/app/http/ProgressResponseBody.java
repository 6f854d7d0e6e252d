/*
 * Wraps an OkHttp response body so that every read from its stream reports progress to an
 * OnHttpEventListener. Length and media type are forwarded unchanged to the wrapped body. source()
 * wraps the underlying source once and caches the buffered result, so all readers share one stream
 * and each chunk is reported once. Each report carries event code 4 and a RequestTag whose
 * requestId holds the total length and whose status holds the byte count of that read.
 */
package app.http;

import com.safedk.android.internal.partials.OkHttpNetworkBridge;
import com.torbedor.net.OnHttpEventListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 响应体处理,加入下载的进度
 */
public class ProgressResponseBody extends ResponseBody {

    public final ResponseBody body;
    public final OnHttpEventListener listener;
    public BufferedSource bufferedSource;
    public HttpTask task;

    public ProgressResponseBody(ResponseBody body, OnHttpEventListener listener, HttpTask task) {
        this.body = body;
        this.listener = listener;
        this.task = task;
    }

    public static HttpTask getTask(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.task;
    }

    public static ResponseBody getBody(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.body;
    }

    public static OnHttpEventListener getListener(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.listener;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        // Caching matters: a second wrapper over the same underlying source would split the data
        // and its progress reports.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(
                    wrapSource(OkHttpNetworkBridge.retrofitExceptionCatchingRequestBody_source(body))
            );
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                if (getListener(ProgressResponseBody.this) != null) {// read() returns the number of bytes read, or -1 if this source is exhausted.
                    RequestTag tag = new RequestTag();
                    // contentLength is -1 when unknown, and lengths beyond Integer.MAX_VALUE are
                    // truncated by the int cast.
                    tag.requestId = (int) getBody(ProgressResponseBody.this).contentLength();
                    // The count for this read only, not a running total; it is -1 once the source
                    // is exhausted.
                    tag.status = (int) bytesRead;
                    getListener(ProgressResponseBody.this).onHttpEvent(getTask(ProgressResponseBody.this), 4, tag);
                }
                return bytesRead;
            }
        };
    }
}
