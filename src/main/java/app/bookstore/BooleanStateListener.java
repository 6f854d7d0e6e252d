/*
 * Declares load start and finish callbacks and loading and refreshing flags.
 */
package app.bookstore;

public interface BooleanStateListener {
    void onLoadStart();
    void setLoading(boolean isLoading);
    void onLoadFinish();
    void setRefreshing(boolean isRefreshing);
}
