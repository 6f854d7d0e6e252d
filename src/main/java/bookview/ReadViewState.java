package bookview;

/**
 * Whether the book view is in front: the reader marks it on resume and pause, and the parts
 * drawn over the page ask it before they refresh.
 */
public class ReadViewState {
    private static final ReadViewState INSTANCE = new ReadViewState();

    private boolean resumed;
    private long resumedAt;

    public static ReadViewState getInstance() {
        return INSTANCE;
    }

    public synchronized void onResume() {
        resumed = true;
        resumedAt = System.currentTimeMillis();
    }

    public synchronized void onPause() {
        resumed = false;
    }

    public synchronized boolean isResumed() {
        return resumed;
    }

    public synchronized long getResumedAt() {
        return resumedAt;
    }
}
