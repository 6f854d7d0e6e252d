/*
 * Presenter for one book-store list section that holds a title, a loaded flag and list data;
 * requestPage has an empty body in this class.
 */
package app.channel;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

import java.util.concurrent.atomic.AtomicBoolean;

import app.bookstore.ListDataCallback;
import app.bookstore.list.BasePresenter;

public class BookStoreSection extends BasePresenter {

    public AtomicBoolean loaded = new AtomicBoolean(false);
    public ListDataCallback adapterData;
    public String title;

    public BookStoreSection(BookStoreFragmentBase listFragment) {
        super(listFragment);
    }

    /**
     * Asks for page 1 with loadMore false and passes show through.
     */
    public void requestRefresh(boolean show) {
        requestPage(1, false, show);
    }

    public void requestPage(int page, boolean loadMore, boolean show) {

    }

    public void setTitle(String title) {
        this.title = title;
    }
}
