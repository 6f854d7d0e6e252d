/*
 * Single-method callback notified when the receiver should refresh its content.
 */
package app.window;

public interface RefreshCallback {

    void onRefresh();

}
