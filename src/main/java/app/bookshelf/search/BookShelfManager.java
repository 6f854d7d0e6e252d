package app.bookshelf.search;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.book.CacheKey;

/**
 * The bookshelf's local search: the books whose name, author or pinyin holds the keyword, read
 * through a SearchBookCursor, and the removal of a missing book from the shelf.
 */
public class BookShelfManager {

    public static BookShelfManager instance;

    public SearchBookCursor searchCursor;
    public List<CacheKey> bookList;
    /** True while the full pinyin of the books is being rebuilt. */
    public boolean updating;

    public static synchronized BookShelfManager getInstance() {
        if (instance == null) {
            instance = new BookShelfManager();
        }
        return instance;
    }

    /**
     * Runs the search for keyword. An empty keyword clears the result.
     */
    public synchronized void setKeyword(String keyword) {
        if (searchCursor != null) {
            Util.close(searchCursor.getCursor());
            searchCursor = null;
        }
        bookList = null;
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String like = "%" + keyword + "%";
        Cursor cursor = DBAdapter.getInstance().queryBooks(
                "name like ? or author like ? or pinyin like ? or ext_txt3 like ?", "readlasttime desc",
                new String[]{like, like, like, like});
        searchCursor = new SearchBookCursor(cursor);
        bookList = searchCursor.getBookItems(0);
    }

    public synchronized SearchBookCursor getSearchCursor() {
        return searchCursor;
    }

    public synchronized List<CacheKey> getBookList() {
        return bookList;
    }

    public synchronized void prepareSearch(String keyword) {
        setKeyword(keyword);
    }

    /**
     * The books found for keyword; prepareSearch with the same keyword runs the search.
     */
    public synchronized ArrayList<CacheKey> searchBooks(String keyword) {
        return bookList == null ? new ArrayList<CacheKey>() : new ArrayList<CacheKey>(bookList);
    }

    public synchronized void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /**
     * Takes the book at path off the shelf and out of the search result.
     */
    public synchronized void removeBookFromShelf(String path) {
        app.bookshelf.BookShelfManager shelf = app.bookshelf.BookShelfManager.getInstance();
        for (CacheKey book : shelf.getAllBooks()) {
            if (TextUtils.equals(book.tag, path)) {
                shelf.removeBook(book.timestamp);
            }
        }
        if (bookList != null) {
            Iterator<CacheKey> it = bookList.iterator();
            while (it.hasNext()) {
                if (TextUtils.equals(it.next().tag, path)) {
                    it.remove();
                }
            }
        }
    }
}
