/*
 * Callback that reports a selected side, left or right.
 */
package app.login;

public interface SideCallback {
    void onSideSelected(Side side);

    enum Side {
        left, right
    }

}
