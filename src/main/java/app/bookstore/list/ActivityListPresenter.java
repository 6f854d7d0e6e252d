/*
 * Requests one page of activity subjects, twenty per page, from the store's activity list endpoint
 * and delivers the parsed SubjectHomeBean list to the owning fragment through its ListDataCallback
 * side. The inherited loaded flag is set when a request starts and cleared on each handled
 * outcome, so a new page can only be requested after the previous one has answered. The listener
 * receives event 5 with the response string or event 0 on failure, and each outcome ends in either
 * showPage or setLoading.
 */
package app.bookstore.list;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.SubjectHomeBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bookstore.ListDataCallback;
import app.channel.BookStoreSection;

public class ActivityListPresenter extends BookStoreSection {

    public ActivityListPresenter(BookStoreFragmentBase fragment) {
        super(fragment);
        // The fragment must also implement ListDataCallback; otherwise this cast throws
        // ClassCastException during construction.
        adapterData = (ListDataCallback) fragment;
    }

    @Override
    public void requestPage(final int page, final boolean isShowProgress, boolean clearData) {
        // Skips the call when no view is attached or an earlier request is still pending, so
        // asking for page 2 twice in a row produces a single network call.
        if (isViewAttached() && loaded.get() == false) {
            loaded.set(true);
            String url = "https://api.bookstore.example/store/activity/list" + "?current_page=" + page + "&page_size=20";
            adapterData.setRefreshing(isShowProgress);
            RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean cache, int _event, Object obj) {
                    switch (_event) {
                        // response received
                        case 5:
                            try {
                                // If the view went away while the request was in flight, the flag
                                // is cleared and nothing is delivered, so a reattached view can
                                // request again.
                                if (!isViewAttached()) {
                                    loaded.set(false);
                                    return;
                                }
                                String result = (String) obj;
                                LOG.I("dev", page + " " + result);
                                JSONObject j = new JSONObject(result);
                                int code = j.getInt("code");
                                // body and data are read with the throwing getters before code is
                                // checked, so a response lacking either key lands in the catch
                                // block even when code is nonzero.
                                JSONObject body = j.getJSONObject("body");
                                JSONArray data = body.getJSONArray("data");
                                if (code == 0) {
                                    List<SubjectHomeBean> subjectList = new ArrayList<>();
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject obj1 = data.getJSONObject(i);
                                        SubjectHomeBean subject = SubjectHomeBean.json2Obj(obj1);
                                        subjectList.add(subject);
                                    }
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
