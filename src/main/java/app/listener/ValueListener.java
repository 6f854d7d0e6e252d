/*
 * Receives either an integer value change or a boolean toggle from a control.
 */
package app.listener;

public interface ValueListener {
    void onValueChanged(int value);

    void onToggle(boolean value);
}
