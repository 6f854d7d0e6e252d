/*
 * One-method callback invoked with no arguments once an action completes.
 */
package app.renlarel;

public interface ActionCallback {
    public void onDone();
}
