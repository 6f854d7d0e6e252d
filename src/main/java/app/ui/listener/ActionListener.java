/*
 * Callback interface with one no-argument method, onAction, carrying no data.
 */
package app.ui.listener;

public interface ActionListener {

    /**
     * Event callback.
     */
    void onAction();
}
