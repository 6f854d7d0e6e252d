/*
 * Single-method callback that hands back a result as an untyped Object.
 */
package app.account.callback;

public interface Callback2 {
    void onResult(Object result);
}
