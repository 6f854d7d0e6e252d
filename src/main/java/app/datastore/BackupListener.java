/*
 * Declares start and end callbacks, each given the BackupMode of the operation.
 */
package app.datastore;

public interface BackupListener {
    void onStart(BackupMode type);
    void onEnd(BackupMode type);

}
