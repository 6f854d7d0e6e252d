/*
 * Keeps one process-wide registry of shelf books, keyed by each CacheKey's timestamp. bookMap is
 * the lookup, bookList holds the same books newest-added first, and systemBookMap is the subset
 * whose importPath DBAdapter classes as system. Adding, removing or clearing books posts count
 * updates to the main looper. setShelfState calls state observers at once on the caller's thread.
 * reset() also drops the singleton, so the next getInstance() builds an empty manager.
 */
package app.bookshelf;

import android.os.Handler;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.book.CacheKey;
import app.callback5.BookshelfCallback;

public class BookShelfManager {

    public static BookShelfManager instance;

    /**
     * Each book added goes to the front, so this list runs newest first, the reverse of bookMap's
     * order.
     */
    public LinkedList<CacheKey> bookList = new LinkedList<>();

    /**
     * Insertion-ordered, so getAllBooks, getBookIds and getShareableBooks walk the books
     * oldest-added first.
     */
    public LinkedHashMap<Long, CacheKey> bookMap = new LinkedHashMap<>();

    public LinkedHashMap<Long, CacheKey> systemBookMap = new LinkedHashMap<>();

    public final LinkedList<ShelfCountObserver> countListeners = new LinkedList<>();

    /**
     * Both this and editState must be Normal for isNormal() and canOperate() to return true.
     */
    public BookshelfCallback.EditMode shelfState = BookshelfCallback.EditMode.Normal;

    public BookshelfCallback.FilterMode editState = BookshelfCallback.FilterMode.Normal;

    public List<ShelfStateObserver> stateObservers = new ArrayList<>();

    public static final int MAX_BOOKS = 100;

    public interface ShelfCountObserver {

        void onCountChanged(int count);
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops two threads from both creating one.
     */
    public static BookShelfManager getInstance() {
        if (instance == null) {
            synchronized (BookShelfManager.class) {
                if (instance == null) {
                    instance = new BookShelfManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    public synchronized void removeCountListener(ShelfCountObserver listener) {
        countListeners.remove(listener);
    }

    // Count listeners are notified on the main thread
    private synchronized void notifyCountChanged() {
        // Each listener gets its own runnable, and each reads bookMap.size() when it runs on the
        // main thread, not when posted. If a book is added to 3 books and one removed before the
        // runnables run, every listener sees 3.
        Handler mainHandler = new Handler(APP.getAppContext().getMainLooper());
        for (final ShelfCountObserver listener : countListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCountChanged(bookMap.size());
                }
            });
        }
    }

    private synchronized void removeFromList(Long timestamp) {
        CacheKey bookToRemove = null;
        for (CacheKey book : bookList) {
            // Only the first entry with a matching timestamp is removed; null entries are skipped.
            if (book != null && book.timestamp == timestamp) {
                bookToRemove = book;
                break;
            }
        }
        if (bookToRemove != null) {
            bookList.remove(bookToRemove);
        }
    }

    public synchronized boolean isNormal() {
        return getShelfState() == BookshelfCallback.EditMode.Normal
                && getEditState() == BookshelfCallback.FilterMode.Normal;
    }

    public synchronized boolean canOperate() {
        return isShelfNormal() && isEditNormal();
    }

    public synchronized boolean isShelfNormal() {
        return shelfState == BookshelfCallback.EditMode.Normal;
    }

    public synchronized boolean isEditNormal() {
        return editState == BookshelfCallback.FilterMode.Normal;
    }

    public synchronized void updateBook(CacheKey book) {
        if (book == null) {
            return;
        }
        // The contains check uses equals(), and the loop matches by timestamp. The matched entry
        // takes maxAge, importPath and minAge from the argument. A book not in the list changes
        // nothing.
        if (bookList.contains(book)) {
            for (CacheKey b : bookList) {
                if (b != null && b.timestamp == book.timestamp) {
                    b.maxAge = book.maxAge;
                    b.importPath = book.importPath;
                    b.minAge = book.minAge;
                    return;
                }
            }
        }
    }

    public synchronized void addBook(CacheKey book) {
        // A timestamp already in bookMap makes this a no-op with no notification, so duplicates
        // never reach bookList.
        if (book != null && !bookMap.containsKey(book.timestamp)) {
            bookMap.put(book.timestamp, book);
            bookList.addFirst(book);
            if (DBAdapter.isSystemClassName(book.importPath)) {
                systemBookMap.put(book.timestamp, book);
            }
            notifyCountChanged();
        }
    }

    public synchronized void addSystemBook(CacheKey book) {
        if (book != null && !systemBookMap.containsKey(book.timestamp)) {
            // Registers only books already in bookMap that DBAdapter classes as system; any other
            // call changes nothing.
            if (bookMap.containsKey(book.timestamp) &&
                    DBAdapter.isSystemClassName(book.importPath)) {
                systemBookMap.put(book.timestamp, book);
            }
        }
    }

    public synchronized void removeBook(Long timestamp) {
        // An unknown timestamp changes nothing and notifies no listener.
        if (bookMap.containsKey(timestamp)) {
            bookMap.remove(timestamp);
            removeFromList(timestamp);
            systemBookMap.remove(timestamp);
            notifyCountChanged();
        }
    }

    public synchronized void removeSystemBook(Long timestamp) {
        systemBookMap.remove(timestamp);
    }

    public synchronized boolean containsBook(Long timestamp) {
        return bookMap.containsKey(timestamp);
    }

    public synchronized int getBookCount() {
        return bookMap.size();
    }

    public synchronized int getSystemBookCount() {
        return systemBookMap.size();
    }

    /**
     * Returns the live list, not a copy, so caller changes show up here without any count
     * notification; getBookMap works the same way.
     */
    public synchronized LinkedList<CacheKey> getBookList() {
        return bookList;
    }

    public synchronized LinkedHashMap<Long, CacheKey> getBookMap() {
        return bookMap;
    }

    public synchronized LinkedHashMap<Long, CacheKey> copyBookMap() {
        // LinkedHashMap.clone copies the map, not the CacheKey objects, so changes to a book show
        // in both maps.
        return (LinkedHashMap<Long, CacheKey>) bookMap.clone();
    }

    public synchronized List<CacheKey> getAllBooks() {
        List<CacheKey> result = new ArrayList<>();
        for (Map.Entry<Long, CacheKey> entry : bookMap.entrySet()) {
            result.add(entry.getValue());
        }
        return result;
    }

    public synchronized List<Long> getBookIds() {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, CacheKey> entry : bookMap.entrySet()) {
            ids.add(entry.getKey());
        }
        return ids;
    }

    public synchronized ArrayList<CacheKey> getShareableBooks() {
        ArrayList<CacheKey> shareable = new ArrayList<>();
        int count = 0;
        for (Map.Entry<Long, CacheKey> entry : bookMap.entrySet()) {
            CacheKey book = entry.getValue();
            // Books whose inflated value prints as "0" are skipped and not counted. With 105 other
            // books, the 101st raises count past MAX_BOOKS, shows the toast and stops, and 100 are
            // returned.
            if ("0".equalsIgnoreCase(String.valueOf(book.inflated))) {
                continue;
            }
            count++;
            if (count > MAX_BOOKS) {
                APP.showToast(APP.getString(R.string.bookshelf_share_most_book));
                break;
            }
            shareable.add(book);
        }
        return shareable;
    }

    public synchronized void setShelfState(BookshelfCallback.EditMode state) {
        shelfState = state;
        // Observers run synchronously while this lock is held; addStateObserver and
        // removeStateObserver do not take the lock.
        for (ShelfStateObserver observer : stateObservers) {
            observer.onStateChanged(shelfState);
        }
    }

    public void addStateObserver(ShelfStateObserver observer) {
        if (observer != null) {
            stateObservers.add(observer);
        }
    }

    public void removeStateObserver(ShelfStateObserver observer) {
        if (observer != null) {
            stateObservers.remove(observer);
        }
    }

    public void clearStateObservers() {
        stateObservers.clear();
    }

    public interface ShelfStateObserver {
        void onStateChanged(BookshelfCallback.EditMode state);
    }

    public synchronized BookshelfCallback.EditMode getShelfState() {
        return shelfState;
    }

    public synchronized void setEditState(BookshelfCallback.FilterMode state) {
        // Unlike setShelfState, this tells no observer of the change.
        editState = state;
    }

    public synchronized BookshelfCallback.FilterMode getEditState() {
        return editState;
    }

    public synchronized void addCountListener(ShelfCountObserver listener) {
        countListeners.add(listener);
    }

    public synchronized void clearBooks() {
        // Keeps listeners and both states; reset() also clears those and the singleton, but leaves
        // stateObservers in place.
        bookList.clear();
        bookMap.clear();
        systemBookMap.clear();
        notifyCountChanged();
    }

    public synchronized void reset() {
        bookList.clear();
        bookMap.clear();
        systemBookMap.clear();
        countListeners.clear();
        shelfState = BookshelfCallback.EditMode.Normal;
        editState = BookshelfCallback.FilterMode.Normal;
        instance = null;
    }
}
