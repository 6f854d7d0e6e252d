/*
 * Declares callbacks for load start and finish and for loading and refreshing flags.
 */
package app.bookstore;

public interface StateListener {
    void onLoadStart();
    void setLoading(boolean isLoading);
    void onLoadFinish();
    void setRefreshing(boolean isRefreshing);
}
