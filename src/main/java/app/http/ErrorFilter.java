/*
 * Callback given a failed HttpTask and its Throwable, answering with a boolean decision.
 */
package app.http;

public interface ErrorFilter {
    boolean onError(HttpTask task, Throwable throwable);
}
