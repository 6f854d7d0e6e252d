/*
 * Adds paged and unpaged item display, typed by T, to StateListener.
 */
package app.bookstore;

import java.util.List;

public interface ListDataCallback<T> extends StateListener {
    void showPage(int page, boolean hasMore, List<T> items);
    void showItems(List<T> items);
}
