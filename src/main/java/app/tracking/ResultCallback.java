/*
 * Reports a single success-or-failure outcome through onResult.
 */
package app.tracking;

public interface ResultCallback {
    void onResult(boolean success);
}
