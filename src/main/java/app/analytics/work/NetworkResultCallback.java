package app.analytics.work;

import androidx.annotation.WorkerThread;

import java.util.Map;

/**
 * Receives the result of a network request.
 */
@WorkerThread
public interface NetworkResultCallback {
    void onNetworkResult(String origin, int status, Throwable error, byte[] payload, Map headers);
}
