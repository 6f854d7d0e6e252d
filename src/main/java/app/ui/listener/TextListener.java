/*
 * Callback interface that hands one String to onText.
 */
package app.ui.listener;

public interface TextListener {
    void onText(String text);
}
