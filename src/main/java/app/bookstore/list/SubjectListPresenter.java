/*
 * Requests one page of subjects, twenty per page, from the store's subject list endpoint,
 * optionally filtered by the label given at construction, and delivers the parsed SubjectBean list
 * to the fragment as a ListDataCallback. The inherited loaded flag marks a request in flight and
 * is cleared on each handled outcome before another page can be asked for. Event 5 carries the
 * response string and event 0 a failure; success ends in showPage, anything else in setLoading.
 */
package app.bookstore.list;

import android.text.TextUtils;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bookstore.ListDataCallback;
import app.channel.BookStoreSection;

public class SubjectListPresenter extends BookStoreSection {

    public SubjectListPresenter(BookStoreFragmentBase fragment, String label) {
        super(fragment);
        adapterData = (ListDataCallback) fragment;
        // The label is kept in the inherited title field and reused as the query filter for every
        // page.
        this.title = label;
    }

    @Override
    public void requestRefresh(boolean isShowProgress) {
        // Refresh always reloads page 1, and the callbacks then receive false as the progress
        // flag.
        requestPage(1, false, isShowProgress);
    }

    @Override
    public void requestPage(final int page, final boolean isShowProgress, boolean clearData) {
        // Nothing happens while the view is missing or a page is still loading, so only one
        // request is in flight at a time.
        if (isViewAttached() && loaded.get() == false) {
            loaded.set(true);
            StringBuilder url = new StringBuilder("https://api.bookstore.example/store/subject/list");
            url.append("?");
            // The label parameter is left out when the label is null or empty. Label "x" with page
            // 3 gives "?label=x&current_page=3&page_size=20", and no label gives
            // "?current_page=3&page_size=20".
            if (!TextUtils.isEmpty(title)) {
                url.append("label=");
                url.append(title);
                url.append("&");
            }
            url.append("current_page=");
            url.append(page);
            url.append("&");
            url.append("page_size=");
            url.append("20");
            adapterData.setRefreshing(isShowProgress);
            RequestUtil.onGetData(false, url.toString(), new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean cache, int _event, Object obj) {
                    switch (_event) {
                        // response received
                        case 5:
                            try {
                                // A non-string payload or malformed JSON throws here and is
                                // handled by the catch block, which clears the flag.
                                String result = (String) obj;
                                LOG.I("dev", page + " " + result);
                                JSONObject j = new JSONObject(result);
                                int code = j.getInt("code");
                                JSONObject body = j.getJSONObject("body");
                                JSONArray data = body.getJSONArray("data");
                                if (code == 0) {
                                    List<SubjectBean> subjectList = new ArrayList<>();
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject obj1 = data.getJSONObject(i);
                                        SubjectBean subject = SubjectBean.json2Obj(obj1);
                                        subjectList.add(subject);
                                    }
                                    // Delivery goes through onLoadFinish and onLoadStart before
                                    // showPage receives the page number, the progress flag and the
                                    // list, in that order.
                                    adapterData.onLoadFinish();
                                    adapterData.onLoadStart();
                                    adapterData.showPage(page, isShowProgress, subjectList);
                                } else {
                                    adapterData.setLoading(isShowProgress);
                                }
                                loaded.set(false);
                            } catch (Exception e) {
                                loaded.set(false);
                                adapterData.setLoading(isShowProgress);
                            }
                            break;
                        // request failed
                        case 0:
                            loaded.set(false);
                            adapterData.setLoading(isShowProgress);
                            break;
                    }
                }
            });

        }
    }
}
