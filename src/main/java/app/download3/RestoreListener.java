/*
 * Reports whether a restore ended well, with the operation type it ran.
 */
package app.download3;

public interface RestoreListener {
    void onRestoreFailed(OperationType operationType);

    void onRestoreSucceeded(OperationType operationType);
}
