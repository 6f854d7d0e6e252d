/*
 * Adds an item selection callback, typed by T, to StateListener.
 */
package app.bookstore;

public interface GenericStateListener<T> extends StateListener {
    void onItemSelected(T item);
}
