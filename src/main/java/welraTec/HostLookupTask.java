/*
 * Resolves a host name three times on a background thread and reports its address, canonical name
 * and average lookup time as a BookSource. The name resolved is the configured server's host when
 * one is set, otherwise the task's own host. On completion the step listener is told before the
 * result listener, and the running flag ends true only after a success. Cancelling stops the
 * background work and signals onEnd in place of the usual onStart.
 */
package welraTec;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import ixvaVel.BookSource;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DNS解析
 */
public class HostLookupTask extends WelraTec<BookSource> {


    /**
     * Set true after a successful lookup and false after a failure or a cancel.
     */
    public AtomicBoolean running = new AtomicBoolean();
    public SimpleAsyncTask<BookSource> lookupTask;
    private final AtomicBoolean completed = new AtomicBoolean();

    public HostLookupTask(ResultListener<BookSource> l, String url) {
        super(l, url);
    }

    public boolean isRunning() {
        return running.get();
    }

    @Override
    public void start() {
        if (TextUtils.isEmpty(host)) {
            if (stepListener != null) {
                stepListener.onStart();
            }
            resultListener.onFailure(new DiagnoseException("地址不能为空"));
            return;
        }

        // Cleared so that cancel() can still signal onEnd for this run.
        completed.set(false);
        lookupTask = new SimpleAsyncTask<BookSource>() {
            public InetAddress ip = null;
            public long latency;
            public int count = 0;
            public long startm, endm, starts;


            @Override
            public BookSource computeResult() throws Exception {
                starts = System.currentTimeMillis();
                for (int i = 0; i < 3; i++) {
                    startm = System.currentTimeMillis();
                    // With the server address set (backend.url), the probe looks up that server's host.
                    String server = URL.getServerAddress();
                    // getByName throws when a name cannot be resolved, so a failed attempt ends
                    // the loop and the exception reaches onComplete.
                    InetAddress tmpAddr = InetAddress.getByName(TextUtils.isEmpty(server) ? host : Uri.parse(server).getHost());
                    endm = System.currentTimeMillis();
                    if (tmpAddr != null) { //Update the IP
                        latency += (endm - startm);
                        ++count;
                        ip = tmpAddr;
                    }
                }
                BookSource source = new BookSource();
                source.setPath(ip.getHostAddress());
                source.setName(ip.getCanonicalHostName());
                // Average per attempt: attempts of 30, 20 and 40 ms give 90 over a count of 3, so
                // 30.
                source.setUpdateTime(latency / count);
                return source;
            }


            // Runs on the main thread after the background work; a cancelled AsyncTask does not
            // get here, which is why cancel() sends onEnd itself.
            @Override
            public void onComplete(BookSource result, Exception ex) throws Exception {
                // total time of the whole lookup, including all attempts
                latency = System.currentTimeMillis() - starts;
                completed.set(true);
                if (stepListener != null) {
                    stepListener.onStart();
                }
                if (ex != null) {
                    running.set(false);
                    resultListener.onFailure(new DiagnoseException("解析DNS失败", ex, latency));
                } else {
                    running.set(true);
                    resultListener.onSuccess(result);

                }

            }
        };
        lookupTask.execute();
    }

    @Override
    public void cancel() {
        running.set(false);
        // onEnd fires only for a created task that was not already cancelled or completed.
        if (lookupTask != null && !lookupTask.isCancelled() && !completed.get()) {
            lookupTask.cancel(true);
            if (stepListener != null) {
                stepListener.onEnd();
            }
        }
    }
}
