/*
 * Four lifecycle labels: running, pending, paused, stopped.
 */
package app.download3;

public enum TaskState {
    RUNNING,
    PENDING,
    PAUSED,
    STOPPED;

    TaskState() {
    }
}
