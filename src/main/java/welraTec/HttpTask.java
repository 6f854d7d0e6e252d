/*
 * Measures an HTTP request to the task's host with ApiHttpClient and reports the response text and
 * elapsed milliseconds as a BookDetail2. The client callback acts only on states 5 and 0. In each
 * of those it records the end time, marks the task completed, reports to the result listener and
 * then calls the step listener's onStart. Any other state leaves the task waiting. cancel() stops
 * the client and signals onEnd when no result has arrived.
 */
package welraTec;

import android.text.TextUtils;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import com.torbedor.net.OnHttpEventListener;
import ixvaVel.BookDetail2;
import net.jalvovia.ApiHttpClient;

import java.util.concurrent.atomic.AtomicBoolean;

public class HttpTask extends WelraTec<BookDetail2> {
    public long startTime, endTime;


    public ApiHttpClient httpClient;
    /**
     * Set once a result is reported, so that cancel() stays silent afterwards; cleared at each
     * start.
     */
    private final AtomicBoolean completed = new AtomicBoolean();

    public HttpTask(ResultListener<BookDetail2> l, String url) {
        super(l, url);
    }


    @Override
    public void start() {
        // Fails synchronously, and resultListener must be non-null here, unlike in the callback.
        if (TextUtils.isEmpty(host)) {
            resultListener.onFailure(new DiagnoseException("地址不能为空"));
            if (stepListener != null) {
                stepListener.onStart();
            }
            return;
        }
        completed.set(false);
        // Each start builds a fresh client, so a later cancel() stops only the latest request.
        httpClient = new ApiHttpClient();
        httpClient.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(app.http.HttpTask channel, int state, final Object obj) {
                switch (state) {
                    // request finished with a response body
                    case 5:
                        endTime = System.currentTimeMillis();
                        completed.set(true);
                        // A null body is reported as a failure and stepListener is notified.
                        if (obj == null) {
                            if (resultListener != null) {
                                resultListener.onFailure(new DiagnoseException("请求失败", endTime - startTime));
                            }
                            if (stepListener != null) {
                                stepListener.onStart();
                            }
                            return;
                        }
                        // The body is cast to String, so the client must deliver text in this
                        // state.
                        String summary = (String) obj;
                        BookDetail2 bookDetail2 = new BookDetail2();
                        bookDetail2.setSummary(summary);
                        // A request sent at 1000 ms and answered at 1250 ms reports 250.
                        bookDetail2.setUpdateTime(endTime - startTime);
                        if (resultListener != null) {
                            resultListener.onSuccess(bookDetail2);
                        }
                        if (stepListener != null) {
                            stepListener.onStart();
                        }
                        break;
                    // request failed
                    case 0:
                        endTime = System.currentTimeMillis();
                        completed.set(true);
                        if (resultListener != null) {
                            resultListener.onFailure(new DiagnoseException("请求失败", endTime - startTime));
                        }
                        if (stepListener != null) {
                            stepListener.onStart();
                        }
                        break;
                }
            }
        });


        // Stamped after the listener is attached and just before the request is queued, so the
        // elapsed time covers the request itself.
        startTime = System.currentTimeMillis();

        httpClient.enqueueAsync(host);
    }

    @Override
    public void cancel() {
        // onEnd fires only if start() got as far as creating the client and no result was reported.
        if (httpClient != null && !completed.get()) {
            httpClient.cancel();
            if (stepListener != null) {
                stepListener.onEnd();
            }
        }
    }
}
