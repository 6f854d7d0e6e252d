package app.detail;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

/**
 * Opens the store's detail page of a book from places outside the store (the reader's title
 * bar): the source page goes along as the track of the visit.
 */
public class BookDetailOpener {
    private static final BookDetailOpener INSTANCE = new BookDetailOpener();

    public static BookDetailOpener getInstance() {
        return INSTANCE;
    }

    /**
     * @param fromType  where the request comes from (1: the reading page)
     * @param position  position of the book in the list it was picked from
     * @param track     the page that opens the detail, e.g. "readPage"
     */
    public boolean openBookDetail(int bookId, int fromType, int position, boolean krForbid, String cover,
                                  String track, String name, View view) {
        if (bookId <= 0) {
            return false;
        }
        return BookStoreFragmentManager.getInstance().openBookDetail(String.valueOf(bookId), cover, name, "",
                krForbid, track, view);
    }
}
