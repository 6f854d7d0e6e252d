/*
 * Single-int callback, onSelection, alongside two int constants valued 1 and 2.
 */
package app.ui.listener;

public interface IndexEventListener {

    int SEL_ONE = 1;
    int SEL_TWO = 2;

    void onSelection(int itemIndex);
}
