/*
 * Callback pair notified when an error view is hidden or shown.
 */
package app.ui.common;

public interface ErrorStateListener {
    void onErrorHidden();

    void onErrorShown();
}
