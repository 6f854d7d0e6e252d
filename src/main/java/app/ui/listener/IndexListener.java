/*
 * One-int callback, onIndex, plus two int constants with values 1 and 2.
 */
package app.ui.listener;

public interface IndexListener {

    int STATE_ONE = 1;
    int STATE_TWO = 2;

    /**
     * @param index Index.
     */
    void onIndex(int index);
}
