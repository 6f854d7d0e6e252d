/*
 * Loads a category's books page by page, and its tag tree, turning each HTTP event into calls on a
 * CategoryTagCallback. Two flags split the work. loading guards the first-page request and also
 * blocks later pages while it runs; pageLoading guards a single later-page request. Category id,
 * sort order, book status and showCategory are set through setters and read each time a URL is
 * built, so they must be set before loading. After detach the view is null and the callbacks drop
 * their results.
 */
package app.bookstore.list;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;
import com.torbedor.iReader.tools.RequestUtil;

import app.bookstore.CategoryTagCallback;
import app.util2.PageTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryBooksPresenter {

    /**
     * The KIND constants serve both as book-status values and as the HTTP event codes matched in
     * the listeners. Only 0 (failure) and 5 (data) lead to any work; the other codes are ignored.
     */
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public CategoryTagCallback view;
    public String categoryId;
    public static final int KIND_4 = 4;
    public static final String SORT_DOWNLOAD = "download";
    public static final String SORT_UPDATE = "update";
    public static final String SORT_SCORE = "score";
    /**
     * The request URLs below hard-code size=10 instead of reading this constant.
     */
    public static final int PAGE_SIZE = 10;

    public String sortOrder = SORT_DOWNLOAD;
    public int bookStatus = KIND_0;
    /**
     * Set while a page after the first is in flight; it is independent of the loading flag.
     */
    public AtomicBoolean pageLoading = new AtomicBoolean(false);
    public AtomicBoolean loading = new AtomicBoolean(false);
    public boolean showCategory = false;

    public CategoryBooksPresenter(CategoryTagCallback view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public void setCategoryId(String c) {
        categoryId = c;
    }

    public void setShowCategory(boolean show) {
        showCategory = show;
    }

    public void setSortOrder(String s) {
        sortOrder = s;
    }

    public void setBookStatus(int i) {
        bookStatus = i;
    }

    /**
     * Restarts from page 1 without tracking parameters; it is ignored while a first-page load is
     * already running.
     */
    public void reload() {
        loadFirstPage(null);
    }

    /**
     * Reports only the first-page flag; a later-page request in flight is not reflected here.
     */
    public boolean isLoading() {
        return loading.get();
    }

    /**
     * Calls onCategoryEmpty and then onCategoryShown, in that order; this is used when the
     * first-page request fails.
     */
    private void finishLoading() {
        CategoryTagCallback categoryTagCallback = view;
        if (categoryTagCallback == null) {
            return;
        }
        categoryTagCallback.onCategoryEmpty();
        view.onCategoryShown();
    }

    public void loadFirstPage(String trackParams) {
        // compareAndSet lets exactly one caller start the first-page load; concurrent callers
        // return without doing anything.
        if (loading.compareAndSet(false, true)) {
            view.onCategoryHidden();
            String originUrl =
                    "https://api.bookstore.example/store/category/books?category_id=" + categoryId + "&order=" + sortOrder + "&book_status=" + bookStatus +
                            "&page=1&size=10";
            // info_type=show_category is added only when showCategory is true, on both first and
            // later pages.
            String url = showCategory ? originUrl + "&info_type=show_category" : originUrl;
            // Tracking parameters are added only to the first-page URL; loadPage sends none.
            url = PageTracker.appendTrackParam(url, trackParams);
            RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean isCache, int errorCode, Object data) {
                    switch (errorCode) {
                        case KIND_3:
                            break;
                        case KIND_2:
                            break;
                        case KIND_1:
                            break;
                        case KIND_0:
                            finishLoading();
                            // Because the flag is cleared only after the view calls, a reload
                            // triggered from inside them is rejected.
                            loading.set(false);
                            break;
                        case KIND_4:
                            break;
                        case 5:
                            List<BookItemBean> dataList;
                            try {
                                // parseBooks catches its own JSON errors, so this catch only sees
                                // failures such as a payload that is not a String.
                                dataList = parseBooks((String) data);
                            } catch (Exception e) {
                                handleLoadResult(false);
                                return;
                            }
                            // The first page goes through deliverBooks with false, which calls
                            // onCategoryEmpty before appendCategoryBooks.
                            deliverBooks(false, dataList);
                            loading.set(false);
                            break;
                    }
                }

            });
        }
    }

    public void loadPage(int loadCount) {
        // Later pages wait until the first-page load has finished; calls made during it are
        // dropped, not queued.
        if (loading.get()) {
            return;
        }
        // loadCount is the page number sent as page=; a second call while one is pending is
        // dropped.
        if (pageLoading.compareAndSet(false, true)) {
            String originUrl = "https://api.bookstore.example/store/category/books?category_id=" + categoryId + "&order=" + sortOrder + "&book_status=" + bookStatus +
                    "&page=" + loadCount + "&size=10";

            String url = showCategory ? originUrl + "&info_type=show_category" : originUrl;
            RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean isCache, int code, Object getData) {
                    switch (code) {
                        case KIND_3:
                            break;
                        case KIND_2:
                            break;
                        case KIND_1:
                            break;
                        case KIND_0:
                            // On failure the flag is cleared first. handleLoadResult(true) then
                            // skips onCategoryEmpty, so only onCategoryRetry follows
                            // setCategoryLoading(false).
                            pageLoading.set(false);
                            if (view != null) {
                                view.setCategoryLoading(false);
                            }
                            handleLoadResult(true);
                            break;
                        case KIND_4:
                            break;
                        case 5:
                            List<BookItemBean> dataList;
                            // The flag is cleared before parsing, so the next page can be
                            // requested even if this response parses to nothing.
                            // setCategoryLoading(true) is sent on every data event.
                            pageLoading.set(false);
                            if (view != null) {
                                view.setCategoryLoading(true);
                            }
                            try {
                                dataList = parseBooks((String) getData);
                            } catch (Exception e) {
                                handleLoadResult(true);
                                return;
                            }
                            // Passing true routes these books to showCategoryBooks, unlike the
                            // first-page path.
                            deliverBooks(true, dataList);
                            break;
                    }
                }
            });
        }
    }

    /**
     * With emptyShow true only onCategoryRetry is called; with false, onCategoryEmpty comes before
     * it. Nothing happens once the view is detached.
     */
    private void handleLoadResult(boolean emptyShow) {
        CategoryTagCallback categoryTagCallback = view;
        if (categoryTagCallback == null) {
            return;
        }
        if (!emptyShow) {
            categoryTagCallback.onCategoryEmpty();
        }
        view.onCategoryRetry();
    }

    public void loadCategoryTree(final String id, final String node) {
        // Neither loading flag guards this request, so repeated calls each send one; the depth is
        // fixed at 2.
        String url = "https://api.bookstore.example/store/category?id=" + id + "&node_id=" + node + "&depth=2";
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int type, Object getData) {
                switch (type) {
                    case KIND_3:
                        break;
                    case KIND_2:
                        break;
                    case KIND_1:
                        break;
                    case KIND_0:
                        if (view != null) {
                            // A failed request shows null tags, the same value parseCategories
                            // returns for a malformed body, so showCategoryTags must accept null.
                            view.showCategoryTags(null);
                        }
                        break;
                    case KIND_4:
                        break;
                    case 5:
                        List<CategoryTagBean> list;
                        try {
                            list = parseCategories((String) getData);
                            if (view != null) {
                                view.showCategoryTags(list);
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns the books parsed before any error instead of throwing. A missing body or data array
     * throws NullPointerException inside the try, which gives an empty list. Items that
     * BookItemBean.parse turns into null are skipped.
     */
    private List<BookItemBean> parseBooks(String data) {
        List<BookItemBean> arrayList = new ArrayList<>();
        try {
            JSONObject jSONObject = new JSONObject(data);
            int code = jSONObject.optInt("code");
            // A non-zero code or any msg does not stop parsing; books are read regardless.
            String msg = jSONObject.optString("msg");
            JSONObject body = jSONObject.optJSONObject("body");
            JSONObject pageObject = body.optJSONObject("page");
            if (null != pageObject) {
                int pageCount = pageObject.optInt("page_count");
                int page = pageObject.optInt("current_page");
                // For example, current_page 4 with page_count 3 returns nothing, while 3 of 3
                // still returns that page's books.
                if (page > pageCount) {
                    //如果当前页码数大于总页码数，返回空列表
                    return arrayList;
                }
            }
            JSONArray objList = body.optJSONArray("data");
            for (int i = KIND_0; i < objList.length(); i++) {
                JSONObject obj = objList.getJSONObject(i);
                BookItemBean bookItemBean = BookItemBean.parse(obj);
                if (null != bookItemBean) {
                    arrayList.add(bookItemBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Uses the strict getters, so a missing body, category or items key returns null rather than a
     * partial list. Entries that CategoryTagBean.parse turns into null are skipped.
     */
    private List<CategoryTagBean> parseCategories(String data) {
        try {
            List<CategoryTagBean> categories = new ArrayList<>();
            JSONObject json = new JSONObject(data);
            JSONObject body = json.getJSONObject("body");
            JSONObject category = body.getJSONObject("category");
            JSONArray items = category.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                CategoryTagBean c = CategoryTagBean.parse(item);
                if (c != null) {
                    categories.add(c);
                }
            }
            return categories;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The flag picks the view call. true calls showCategoryBooks; false calls onCategoryEmpty and
     * then appendCategoryBooks. loadFirstPage passes false and loadPage passes true.
     */
    private void deliverBooks(boolean first, List<BookItemBean> dataList) {
        CategoryTagCallback categoryTagCallback = view;
        if (categoryTagCallback == null) {
            return;
        }
        if (first) {
            categoryTagCallback.showCategoryBooks(dataList);
        } else {
            view.onCategoryEmpty();
            view.appendCategoryBooks(dataList);
        }
    }
}
