/*
 * Generic callback that receives a single value of type T.
 */
package app.book2;

public interface ValueCallback2<T> {
    void onValue(T value);
}
