/*
 * Receives the outcome of a permission tip dialog: the user declines, or asks to retry.
 */
package app.permission;

public interface PermissionCallback {
    void cancel();

    void retryPermission();
}
