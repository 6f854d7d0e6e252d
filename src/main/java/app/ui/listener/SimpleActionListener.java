/*
 * Callback interface with a single no-argument method, onEvent.
 */
package app.ui.listener;

public interface SimpleActionListener {
    void onEvent();
}
