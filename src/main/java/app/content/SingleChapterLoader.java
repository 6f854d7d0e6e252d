/*
 * Pages through the single-chapter price list of one book, identified by both bookId and rowKey,
 * and delivers PriceItem lists to ShelfCallback.notifyGroupChanged. An AtomicBoolean blocks
 * overlapping loads, and event 5 parses the body. Event 0 or any parse failure calls
 * setEditing(currentPage == 1). currentPage rises only after a page reaches an attached listener.
 */
package app.content;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import app.purchase.PriceItem;
import bookshelf.callback.ShelfCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单章节数据加载器
 */
public class SingleChapterLoader {

    public String bookId;
    public String rowKey;
    public ShelfCallback listener;
    public AtomicBoolean loading = new AtomicBoolean(false);
    public int currentPage = 1;
    public int pageSize = 10;

    public SingleChapterLoader(ShelfCallback listener, String bookId, String rowKey) {
        this.listener = listener;
        this.bookId = bookId;
        this.rowKey = rowKey;
    }

    /**
     * 加载该书下的单章列表
     */
    public void loadSingleChapterList() {
        if (!loading.compareAndSet(false, true)) {
            return;
        }
        // For example, bookId 42 and rowKey k on page 1 give
        // ?book_id=42&row_key=k&current_page=1&page_size=10.
        String url = "https://api.books.example/account/single_chapter/list?book_id=" + bookId + "&row_key=" +
                rowKey + "&current_page=" + currentPage + "&page_size=" + pageSize;
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean result, int eventType, Object objResult) {
                switch (eventType) {
                    case 0:
                        if (listener != null) {
                            listener.setEditing(currentPage == 1);
                        }
                        loading.set(false);
                        break;
                    case 5:
                        String response = (String) objResult;
                        handleSingleChapterResponse(response);
                        // Cleared after the handler returns, so a load started from within
                        // notifyGroupChanged is refused.
                        loading.set(false);
                        break;
                }
            }
        });
    }

    /**
     * For example, page_count 4 with current_page 4 delivers hasMore false. An absent or empty
     * data array still delivers an empty list as a success.
     */
    private void handleSingleChapterResponse(String response) {
        try {
            JSONObject rootJson = new JSONObject(response);
            int code = rootJson.optInt("code");
            if (code == 0) {
                JSONObject bodyJson = rootJson.optJSONObject("body");
                JSONObject pageInfo = bodyJson.optJSONObject("page");
                int pageCount = pageInfo.optInt("page_count");
                int currentPageInRes = pageInfo.optInt("current_page");
                JSONArray dataArray = bodyJson.optJSONArray("data");
                List<PriceItem> list = new ArrayList<>();
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        list.add(PriceItem.parse(obj));
                    }
                }
                if (listener != null) {
                    listener.notifyGroupChanged(list, currentPageInRes < pageCount);
                    currentPage++;
                }
                return;
            }

        } catch (Exception e) {
            // ignore
        }
        if (listener != null) {
            listener.setEditing(currentPage == 1);
        }
    }

    /**
     * Nulls the listener; later responses still clear loading but call nothing.
     */
    public void detachListener() {
        this.listener = null;
    }

}
