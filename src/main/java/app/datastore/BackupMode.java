/*
 * Two-value enum that tells a backup apart from a restore.
 */
package app.datastore;

public enum BackupMode {
    BACKUP, RESTORE
}
