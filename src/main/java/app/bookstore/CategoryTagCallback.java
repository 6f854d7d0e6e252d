/*
 * Declares callbacks for category tags and their books: showing tags, replacing or appending the
 * book list, loading, retry, empty, shown and hidden states.
 */
package app.bookstore;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;

import java.util.List;

public interface CategoryTagCallback {
    void showCategoryTags(List<CategoryTagBean> tags);
    void onCategoryRetry();
    void onCategoryEmpty();
    void setCategoryLoading(boolean isLoading);
    void onCategoryShown();
    void showCategoryBooks(List<BookItemBean> items);
    void onCategoryHidden();
    void appendCategoryBooks(List<BookItemBean> items);
}
