/*
 * Declares callbacks for a book item list: showing items or items with tags, empty and cleared
 * states, footer visibility, and paging.
 */
package app.bookstore;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;

import java.util.List;

public interface BookItemCallback {
    void onShowEmpty();
    void showBookItems(List<BookItemBean> items);
    void showBooksWithTags(List<BookItemBean> topBooks, List<String> recommendedTags);
    void setFooterVisible(boolean visible);
    void onClearList();
    void onHideLoading();
    void setHasMore(boolean hasMore);
}
