/*
 * Fetches one page of a boxed set's volumes per call and hands the parsed books to the fragment
 * through BookVolumesCallback. The page counter is shared state: it starts at 1, tells the view
 * whether a result is the first page, and advances only after a successful parse. The loading flag
 * blocks a second request while one is in flight. Every view update is skipped once the presenter
 * reports its view detached.
 */
package app.bookstore.list;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;
import com.torbedor.iReader.tools.RequestUtil;

import app.bookstore.BookVolumesCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoxedSetPresenter extends BasePresenter {
    public String bookId;
    public BookVolumesCallback view;
    public boolean loading = false;
    /**
     * Next page to request, counted from 1; page == 1 is what marks a response as the first page
     * for the view.
     */
    public int page = 1;
    public int pageSize = 20;

    public BoxedSetPresenter(BookStoreFragmentBase fragment, String bookId) {
        super(fragment);
        this.bookId = bookId;
        // The fragment must implement BookVolumesCallback, or this cast throws ClassCastException.
        view = (BookVolumesCallback) fragment;
    }

    public void loadBooks() {
        // Calls made while a request is pending are dropped rather than queued, so the same page
        // is not requested twice.
        if (loading) return;
        loading = true;
        String url = "https://api.bookstore.example/store/book/boxedset_books?book_id=" + bookId + "&is_recommend=0&page=" + page + "&size="
                + pageSize;
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            public void onHttpEvent(boolean isCache, int type, Object getData) {
                boolean z = true;
                switch (type) {
                    // Event 0 is the failed-request path: the view gets setVolumesVisible(true)
                    // only while still on page 1, and false for any later page.
                    case 0:
                        if (isViewAttached()) {
                            loading = false;
                            if (view != null) {
                                BookVolumesCallback bookVolumesCallback = view;
                                if (page != 1) {
                                    z = false;
                                }
                                bookVolumesCallback.setVolumesVisible(z);
                                return;
                            }
                            return;
                        }
                        return;
                    // Event 5 carries the response text; the cast and all parsing run inside the
                    // try, so any failure falls through to the same view call as a non-zero code.
                    case 5:
                        if (isViewAttached()) {
                            loading = false;
                            try {
                                JSONObject root = new JSONObject((String) getData);
                                if (root.optInt("code") == 0) {
                                    JSONObject body = root.optJSONObject("body");
                                    boolean hasMore;
                                    JSONObject pageInfo = body.optJSONObject("page");
                                    // hasMore is false only when a page object exists and
                                    // current_page has reached page_count. For example, 3 of 3
                                    // gives false, 2 of 3 gives true, and a missing page object
                                    // gives true.
                                    if (pageInfo != null && pageInfo.optInt("current_page") >= pageInfo.optInt("page_count")) {
                                        hasMore = false;
                                    } else {
                                        hasMore = true;
                                    }
                                    JSONArray dataArray = body.optJSONArray("data");
                                    if (dataArray != null) {
                                        List<BookVolumesItemBean> books = new ArrayList<>();
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            // getJSONObject throws if an entry is not an object,
                                            // which abandons the whole page through the catch
                                            // below.
                                            JSONObject obj = dataArray.getJSONObject(i);
                                            BookVolumesItemBean bookItem = new BookVolumesItemBean();
                                            bookItem.bookId = obj.optString("id");
                                            bookItem.bookName = obj.optString("name");
                                            bookItem.author = obj.optString("author");
                                            bookItem.coverUrl = obj.optString("cover");
                                            bookItem.isKrForbid = obj.optBoolean("is_kr_forbid");
                                            books.add(bookItem);
                                        }
                                        if (view != null) {
                                            view.showVolumes(page == 1, hasMore, books);
                                        }
                                        // The counter moves on only after delivery, so a failed
                                        // response makes the next call ask for the same page
                                        // again.
                                        page++;
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached when code is not 0, the data array is missing, body is
                            // absent, or parsing threw; no books are shown and page stays
                            // unchanged.
                            if (view != null) {
                                view.setVolumesVisible(page == 1);
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
