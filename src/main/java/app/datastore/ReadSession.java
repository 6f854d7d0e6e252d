package app.datastore;

import android.os.SystemClock;

/**
 * The reading session of the open book: it runs while the reader is in front, a pause adds the
 * time read so far, and release ends the session when the reader closes.
 */
public class ReadSession {
    private static long startedAt;
    private static long readMillis;

    public static synchronized void onResume() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public static synchronized void onPause() {
        if (startedAt > 0) {
            readMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = 0;
        }
    }

    public static synchronized long getReadMillis() {
        return readMillis;
    }

    public static synchronized void release() {
        startedAt = 0;
        readMillis = 0;
    }
}
