/*
 * Callback that reports a chapter task's state, one of the four constants, together with its
 * ChapterList info and key.
 */
package cartoon;

public interface CartoonTaskListener {
    public static final int STATE_IDLE = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_ERROR = 4;

    void onTaskChanged(int state, ChapterList info, String key);
}
