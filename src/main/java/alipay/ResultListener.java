/*
 * Declares a single callback that reports a boolean enabled-state change.
 */
package alipay;

public interface ResultListener {
    void onEnabledChanged(boolean b);

}
