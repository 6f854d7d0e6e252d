/*
 * Status-change hook carrying a type, a status code, the task key, a message and progress figures,
 * with named codes for states and error kinds.
 */
package app.download3;

public interface TaskStatusListener {
    public static final int ERROR_IO = 17;
    public static final int ERROR_NETWORK = 16;
    public static final int ERROR_SERVER = 18;
    public static final int ERROR_STORAGE = 19;
    public static final int PAUSED = 3;
    public static final int PENDING = 2;
    public static final int RUNNING = 1;
    public static final int UNKNOWN = -1;

    void onStatusChanged(int type, int status, String key, String message, int progress, int current, int total);
}
