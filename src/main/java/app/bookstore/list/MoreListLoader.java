/*
 * Loads paged book lists for either a section or a tag keyword, signs each request, and sends the
 * parsed books and tags to a BookItemCallback. The loading flag allows one request at a time. Page
 * 1 results clear the list and carry tags; later pages are shown without clearing. The signature
 * covers the query parameters and the same timestamp sent in a header. View updates are posted to
 * the main thread and skipped after detach, but parseBooks calls setHasMore directly from the
 * response callback.
 */
package app.bookstore.list;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.kt.model.TagsBean;

import app.bookstore.BookItemCallback;
import app.http.HttpTask;
import app.util2.PageTracker;
import app.util3.StringUtils;
import net.jalvovia.ApiHttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreListLoader {

    public AtomicBoolean loading = new AtomicBoolean(false);

    public BookItemCallback view;
    public String targetKey;
    public String listType;
    public String sectionType;
    /**
     * Used both in the URL and in the signed parameter map, so the two carry the same size.
     */
    public static final int PAGE_SIZE = 10;

    public MoreListLoader(BookItemCallback view, String targetKey, String listType, String sectionType) {
        this.view = view;
        this.targetKey = targetKey;
        this.listType = listType;
        this.sectionType = sectionType;
    }

    public void detach() {
        view = null;
    }

    public void setTargetKey(String targetKey) {
        this.targetKey = targetKey;
    }

    public void loadPage(int page) {
        loadPageWithTrack(page, null);
    }

    public void loadPageWithTrack(final int page, String trackParams) {
        // A cheap early exit; the compareAndSet below is what admits only one caller.
        // onHideLoading for page 1 runs only when no request is active.
        if (loading.get()) return;
        if (page == 1) {
            view.onHideLoading();
        }
        if (loading.compareAndSet(false, true)) {
            Map<String, String> params = new HashMap<>();
            String originUrl = "";
            // listType picks the endpoint and its parameter names; the map mirrors the query
            // parameters of the chosen URL so they can be signed.
            if (listType.equals(MoreListFragment.SECTION_ID_KEY)) {
                originUrl = "https://api.bookstore.example/store/section/books?section_id=" + targetKey + "&type=" + StringUtils.emptyIfNull(sectionType) + "&page=" + page + "&size=" + PAGE_SIZE;
                params.put("section_id", targetKey);
                params.put("type", StringUtils.emptyIfNull(sectionType));
                params.put("page", String.valueOf(page));
                params.put("size", String.valueOf(PAGE_SIZE));
            } else if (listType.equals(MoreListFragment.KEYWORD_KEY)) {
                String encodeKey = null;
                try {
                    // The tag name is URL-encoded only for the URL; the map keeps the raw name, so
                    // the signature covers the unencoded value.
                    encodeKey = URLEncoder.encode(targetKey, "UTF-8");
                } catch (Exception ee) {
                    // If encoding throws, the raw key goes into the URL instead.
                    encodeKey = targetKey;
                }
                // The tag endpoint names its paging fields current_page and page_size instead of
                // page and size.
                originUrl = "https://api.bookstore.example/store/book/tag/all?tag_name=" + encodeKey + "&current_page=" + page + "&page_size=" + PAGE_SIZE;
                params.put("tag_name", targetKey);
                params.put("current_page", String.valueOf(page));
                params.put("page_size", String.valueOf(PAGE_SIZE));
            }
            long timeMillis = System.currentTimeMillis();
            String pa = String.valueOf(timeMillis);
            // The same timestamp string is signed and sent as X-ZY-Timestamp, so the two always
            // match.
            params.put("timestamp", pa);

            String url = originUrl;

            if (!TextUtils.isEmpty(trackParams)) {
                // The track value is encoded for the URL with the platform's default charset but
                // goes into the signed map unencoded.
                url = PageTracker.appendTrackParam(originUrl, URLEncoder.encode(trackParams));
                params.put("track", trackParams);
            }
            // The request is signed with a hash of the sorted query parameters
            String sign = Util.getSortedParamStr(params);
            String hash = Security.hash(sign);
            Map<String, String> requestHeaders = new HashMap<>();
            requestHeaders.put("X-ZY-Sign", hash);
            requestHeaders.put("X-ZY-Client", URL.getCommonParams());
            requestHeaders.put("X-ZY-Timestamp", pa);
            ApiHttpClient client = new ApiHttpClient(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpTask task, int eventType, Object getData) {
                    switch (eventType) {
                        case 0:
                            if (page == 1) {
                                // A failed first page shows the empty state; a failed later page
                                // only makes the footer visible.
                                notifyLoadResult(true);
                            } else {
                                notifyLoadResult(false);
                            }
                            loading.set(false);
                            break;
                        case 5:
                            // The flag is cleared before parsing, so a parse failure still lets
                            // the next call start.
                            loading.set(false);
                            List<BookItemBean> dataList;
                            List<String> tagList = null;
                            TagsBean tags = null;
                            try {
                                String d = (String) getData;

                                dataList = parseBooks(d, page);

                                // body is read again with the strict getter, so a response without
                                // a body fails here even though parseBooks returned an empty list
                                // for it. A tag_info without a tag_list array also fails the whole
                                // page.
                                JSONObject body = new JSONObject(d).getJSONObject("body");
                                JSONObject tagObject = body.optJSONObject("tag_info");
                                if (tagObject != null) {
                                    tags = new TagsBean();
                                    tags.buildFrom(tagObject.getJSONArray("tag_list"));
                                }

                            } catch (Exception e) {
                                notifyLoadResult(page == 1);
                                return;
                            }
                            // Tags are passed only with page 1; later pages send null tags.
                            if (page == 1) {
                                if (tags != null) {
                                    tagList = tags.getTagList();
                                }
                                deliverBooks(true, dataList, tagList);
                            } else {
                                deliverBooks(false, dataList, null);
                            }
                            break;
                    }
                }
            });
            client.requestWithHeaders(url, requestHeaders);
        }
    }

    /**
     * Returns an empty list for null text or a missing body; a missing data array throws to the
     * caller. setHasMore(false) is called once requestPage reaches page_count, for example page 3
     * of 3 or page 5 of 3. Page 2 of 3 leaves hasMore untouched. Every book gets the same
     * popular_count_show value, 0 when it is absent.
     */
    private List<BookItemBean> parseBooks(String text, int requestPage) throws Exception {
        List<BookItemBean> results = new ArrayList<>();
        if (text != null) {
            JSONObject root = new JSONObject(text);
            JSONObject body = root.optJSONObject("body");
            if (body != null) {
                JSONArray jsonArray = body.getJSONArray("data");
                JSONObject pageObj = body.optJSONObject("page");
                if (pageObj != null) {
                    int pageCount = pageObj.optInt("page_count");
                    if (requestPage >= pageCount) {
                        //当前当前的页码数大于等于总页码数，则没有更多数据
                        view.setHasMore(false);
                    }
                }
                int showPopuCount = body.optInt("popular_count_show");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    BookItemBean book = BookItemBean.parse(item);
                    if (book != null) {
                        book.setShowPopularCount(showPopuCount);
                        results.add(book);
                    }
                }
            }
        }
        return results;
    }

    private void deliverBooks(boolean first, List<BookItemBean> dataList, List<String> tagList) {
        // Runs on the main thread, where view is checked again because detach may have cleared it
        // after the response arrived.
        APP.runOnMainThread((Runnable) new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                if (first) {
                    // The first page clears the list before showing books with tags; later pages
                    // go to showBookItems without a clear.
                    view.onClearList();
                    view.showBooksWithTags(dataList, tagList);
                } else {
                    view.showBookItems(dataList);
                }
            }
        });
    }

    /**
     * empty true clears the list and shows the empty state; false only makes the footer visible.
     */
    private void notifyLoadResult(boolean empty) {
        APP.runOnMainThread((Runnable) new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                if (empty) {
                    view.onClearList();
                    view.onShowEmpty();
                } else {
                    view.setFooterVisible(true);
                }
            }
        });
    }
}
