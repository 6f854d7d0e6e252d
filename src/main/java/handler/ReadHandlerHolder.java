package handler;

import android.os.Handler;
import android.os.Looper;

/** The reader's main-thread handler; release drops what is still queued on it. */
public class ReadHandlerHolder {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
