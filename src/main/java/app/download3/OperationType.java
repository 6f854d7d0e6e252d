/*
 * Tells a RestoreListener which operation a result belongs to.
 */
package app.download3;

/**
 * 备份与恢复操作类型
 */
public enum OperationType {

    BACKUP,
    RESTORE;

    OperationType() {

    }
}
