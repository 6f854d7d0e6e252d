/*
 * Lets an implementer report cancellation; by default it never reports being cancelled.
 */
package app.account.callback;

public interface Cancellable {
    default boolean isCancelled() {
        return false;
    }
}
