package readtime;

/**
 * Adds up the reader's time in front: record takes the timestamp taken when the reader resumed
 * (System.currentTimeMillis) and counts the time since then.
 */
public class ReadTimeRecorder {
    public static final ReadTimeRecorder INSTANCE = new ReadTimeRecorder();

    private long resumedAt;
    private long totalMillis;
    private long todayMillis;

    /** The reader came to the front. */
    public synchronized void resume() {
        resumedAt = System.currentTimeMillis();
    }

    public synchronized long getResumedAt() {
        return resumedAt;
    }

    /** With reading true the time also counts as reading time of today. */
    public synchronized void record(long resumeTime, boolean reading) {
        if (resumeTime <= 0) {
            return;
        }
        long spent = System.currentTimeMillis() - resumeTime;
        if (spent <= 0) {
            return;
        }
        totalMillis += spent;
        if (reading) {
            todayMillis += spent;
        }
    }

    public synchronized long getTotalMillis() {
        return totalMillis;
    }

    public synchronized long getTodayMillis() {
        return todayMillis;
    }
}
