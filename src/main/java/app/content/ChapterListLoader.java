/*
 * Loads a book's chapter purchase records one page at a time. It parses each data entry with
 * ChapterPurchaseRecord.parse and passes the list to ShelfGroupListener.refreshShelves with a
 * has-more flag. An AtomicBoolean refuses a new load while one is running. currentPage advances
 * only after a page is delivered, and failures call setShowCheckbox with whether no page has
 * loaded yet.
 */
package app.content;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import app.purchase.ChapterPurchaseRecord;
import bookshelf.callback.ShelfGroupListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 章节列表加载器
 */
public class ChapterListLoader {
    public ShelfGroupListener listener;
    public String bookId;
    public AtomicBoolean loading = new AtomicBoolean(false);
    public int currentPage = 1;
    public int pageSize = 10;

    public ChapterListLoader(ShelfGroupListener listener, String bookId) {
        this.listener = listener;
        this.bookId = bookId;
    }

    /**
     * 加载章节列表
     */
    public void loadChapterList() {
        if (!loading.compareAndSet(false, true)) {
            return;
        }

        // For example, bookId 42 on the first call requests
        // ?book_id=42&current_page=1&page_size=10.
        String url = "https://api.books.example/account/chapters/list?book_id=" + bookId +
                "&current_page=" + currentPage + "&page_size=" + pageSize;

        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean result, int eventType, Object objResult) {
                switch (eventType) {
                    case 0:
                        if (listener != null) {
                            listener.setShowCheckbox(currentPage == 1);
                        }
                        loading.set(false);
                        break;
                    case 5:
                        String response = (String) objResult;
                        handleChapterResponse(response);
                        // Cleared after the handler returns, so a load triggered from inside
                        // refreshShelves is refused.
                        loading.set(false);
                        break;
                }
            }
        });
    }

    /**
     * hasMore is current_page < page_count from body.page. A missing body or page throws inside
     * the try and, like a non-zero code, ends in the failure call.
     */
    private void handleChapterResponse(String response) {
        try {
            JSONObject rootJson = new JSONObject(response);
            int code = rootJson.optInt("code");
            if (code == 0) {
                JSONObject bodyJson = rootJson.optJSONObject("body");
                JSONObject pageInfo = bodyJson.optJSONObject("page");
                int pageCount = pageInfo.optInt("page_count");
                int currentPageInRes = pageInfo.optInt("current_page");
                JSONArray dataArray = bodyJson.optJSONArray("data");
                List<ChapterPurchaseRecord> records = new ArrayList<>();
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        records.add(ChapterPurchaseRecord.parse(obj));
                    }
                }
                if (listener != null) {
                    listener.refreshShelves(records, currentPageInRes < pageCount);
                    // Skipped when detached, so the page number does not advance for a response
                    // that nobody received.
                    currentPage++;
                }
                return;
            }
        } catch (Exception e) {
            // ignore
        }
        if (listener != null) {
            listener.setShowCheckbox(currentPage == 1);
        }
    }

    /**
     * Drops the listener; a pending response still clears loading but reaches no callback.
     */
    public void detachListener() {
        this.listener = null;
    }
}
