/*
 * Pages through two account lists over HTTP GET and hands the parsed items to a ShelfBookListener.
 * loadAssetList requests one page of assets, parses each data entry with BookItem2.parse and
 * passes the list to replaceBooks. loadRechargeList fetches recharge records, parses them with
 * CoinConsumeRecord.parse and passes them to updateBooks. Each list has its own AtomicBoolean, so
 * a second call made while that list's request is in flight returns at once. Page counters advance
 * only after a successful parse while a listener is attached.
 */
package app.content;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import app.purchase.BookItem2;
import app.purchase.CoinConsumeRecord;
import bookshelf.callback.ShelfBookListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账号资产数据加载器
 */
public class AccountAssetLoader {
    public ShelfBookListener listener;
    public final int pageSize = 10;
    /**
     * Next asset page to request. It starts at 1 and rises after each asset page reaches the
     * listener, so currentPage == 1 on failure means no page has been shown yet.
     */
    public int currentPage = 1;
    /**
     * Starts at 1 and rises after each recharge page reaches the listener. It is used only in the
     * true/false passed to setEditMode on failure.
     */
    public int loadedPage = 1;
    public AtomicBoolean assetLoading = new AtomicBoolean(false);
    public AtomicBoolean rechargeLoading = new AtomicBoolean(false);

    public AccountAssetLoader(ShelfBookListener listener) {
        this.listener = listener;
    }

    /**
     * 加载Recharge列表
     */
    public void loadRechargeList() {
        // Claims the recharge flag atomically, so an overlapping call is dropped rather than
        // queued. Only the event 0 and 5 branches below clear the flag again.
        if (!rechargeLoading.compareAndSet(false, true)) {
            return;
        }

        String url = "https://api.books.example/account/others_recharge/list";
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean result, int eventType, Object objResult) {
                // Event type 0 takes the same listener call as a failed parse, and type 5 carries
                // the body as a String. Any other type changes nothing.
                switch (eventType) {
                    case 0:
                        if (listener != null) {
                            listener.setEditMode(loadedPage == 1);
                        }
                        rechargeLoading.set(false);
                        break;
                    case 5:
                        String rechargeResponse = (String) objResult;
                        handleRechargeResponse(rechargeResponse);
                        // The flag is cleared only after parsing and delivery have returned, so a
                        // loadRechargeList call made from inside updateBooks is refused.
                        rechargeLoading.set(false);
                        break;
                }
            }
        });
    }

    /**
     * 加载资产列表
     */
    public void loadAssetList() {
        if (!assetLoading.compareAndSet(false, true)) {
            return;
        }

        // With the starting values the query ends in current_page=1&page_size=10.
        String url = "https://api.books.example/account/asset/list?current_page=" + currentPage + "&page_size=" + pageSize;
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean result, int eventType, Object objResult) {
                switch (eventType) {
                    case 0:
                        if (listener != null) {
                            listener.setAllSelected(currentPage == 1);
                        }
                        assetLoading.set(false);
                        break;
                    case 5:
                        String assetResponse = (String) objResult;
                        handleAssetResponse(assetResponse);
                        assetLoading.set(false);
                        break;
                }
            }
        });
    }

    /**
     * Only a root code of 0 counts as success. hasMore is current_page < page_count from
     * body.page: 2 of 3 gives true, 3 of 3 gives false. A non-zero code, malformed JSON or a
     * missing body or page object (which throws inside the try) falls through to the failure call
     * below.
     */
    private void handleRechargeResponse(String response) {
        try {
            JSONObject rootJson = new JSONObject(response);
            int code = rootJson.optInt("code");
            if (code == 0) {
                JSONObject bodyJson = rootJson.optJSONObject("body");
                JSONObject pageInfo = bodyJson.optJSONObject("page");
                int pageCount = pageInfo.optInt("page_count");
                int currentPageInRes = pageInfo.optInt("current_page");
                JSONArray dataArray = bodyJson.optJSONArray("data");
                List<CoinConsumeRecord> records = new ArrayList<>();
                // A missing data array yields an empty list, which is still delivered as a
                // successful page.
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        records.add(CoinConsumeRecord.parse(obj));
                    }
                }
                if (listener != null) {
                    listener.updateBooks(records, currentPageInRes < pageCount);
                    // Raised only while a listener is attached, so a response that arrives after
                    // detachListener leaves the counter unchanged.
                    loadedPage++;
                }
                return;
            }
        } catch (Exception e) {
            // ignore
        }
        if (listener != null) {
            listener.setEditMode(loadedPage == 1);
        }
    }

    /**
     * Same parsing and hasMore rule as the recharge handler, but the result goes to replaceBooks
     * and currentPage advances, which changes the page the next loadAssetList requests.
     */
    private void handleAssetResponse(String response) {
        try {
            JSONObject rootJson = new JSONObject(response);
            int code = rootJson.optInt("code");
            if (code == 0) {
                JSONObject bodyJson = rootJson.optJSONObject("body");
                JSONObject pageInfo = bodyJson.optJSONObject("page");
                int pageCount = pageInfo.optInt("page_count");
                int currentPageInRes = pageInfo.optInt("current_page");
                JSONArray dataArray = bodyJson.optJSONArray("data");
                List<BookItem2> books = new ArrayList<>();
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        books.add(BookItem2.parse(obj));
                    }
                }
                if (listener != null) {
                    listener.replaceBooks(books, currentPageInRes < pageCount);
                    currentPage++;
                }
                return;
            }
        } catch (Exception e) {
            // ignore
        }
        if (listener != null) {
            listener.setAllSelected(currentPage == 1);
        }
    }

    /**
     * 销毁/取消
     */
    public void detachListener() {
        // Only nulls the listener. A pending request still runs and clears its flag, but every
        // listener call is null-checked and skipped.
        this.listener = null;
    }
}
