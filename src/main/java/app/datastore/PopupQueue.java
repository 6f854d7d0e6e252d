package app.datastore;

import android.os.Handler;
import android.os.Looper;

/**
 * Shows popups one after another: each task added runs on the main thread after the tasks added
 * before it.
 */
public class PopupQueue {

    public interface Task {
        void onShow();
    }

    private static final PopupQueue INSTANCE = new PopupQueue();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static PopupQueue getInstance() {
        return INSTANCE;
    }

    public void add(Task task) {
        handler.post(task::onShow);
    }
}
