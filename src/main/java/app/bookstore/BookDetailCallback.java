/*
 * Declares callbacks for a book detail screen: detail and info display, favorite state, series and
 * related books, chapter ranges with an order value, and the start, error and retry steps of
 * loading.
 */
package app.bookstore;

import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;

import java.util.ArrayList;
import java.util.List;

public interface BookDetailCallback {
    void showBookDetail(BookDetailBean detail);
    void setFavorite(boolean isFavorite);
    void showSeriesBooks(boolean hasSeries, List<BookDetailBean> books);
    void showRelatedBooks(ArrayList<BookDetailBean> books);
    void onDetailStart();
    void onDetailError();
    void onDetailRetry();
    void showBookInfo(BookDetailBean detail);
    void showChapters(List<ChapterBean> chapters, int start, int end, int order);
}
