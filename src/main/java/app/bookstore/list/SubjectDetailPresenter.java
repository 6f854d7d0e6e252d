/*
 * Replaces the channel load of StoreItemListPresenter with a signed request for one subject's item
 * list, reusing the parent's storeItems, loadFailed, handler and view. loadDataInternal builds the
 * subject URL, posts an early onFooterRetry and sends the request through a persistent
 * CacheRequest. Its listener parses the JSON with HomePageParser and updates the view on the
 * handler thread. The request carries a hash of the sorted timestamp and subject id parameters,
 * plus that timestamp and the common parameter string, as headers.
 */
package app.bookstore.list;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.SubjectDetailFragment;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.tools.Util;

import app.cache.CacheRequest;
import app.util2.HomePageParser;
import app.util2.PageTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectDetailPresenter extends StoreItemListPresenter {

    public SubjectDetailPresenter(BookStoreFragmentBase fragment) {
        super(fragment);
    }

    @Override
    public void loadDataInternal(String others, String preSat, boolean quiet) {
        // The first parameter, named stat_code in the parent, carries the subject id here.
        String subject_id = others;

        String url = "https://api.bookstore.example/store/subject/info?subject_id="+subject_id;
        url = PageTracker.appendTrackParam(url, preSat);
        String cookie = URL.getCommonParams();

        // Posted before the request is sent, so onFooterRetry runs on the handler thread at the
        // start of every load, quiet or not.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                view.onFooterRetry();
            }
        });

        OnHttpsEventCacheListener listener1 = new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int evt_tag, Object data) {
                switch (evt_tag) {
                    case 0: {
                        // Tag 0 with non-null data reports the fixed error code "-1", and only
                        // while the fragment is attached; a null payload is ignored.
                        if (data != null) {
                            if (isViewAttached()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view == null) {
                                            return;
                                        }
                                        view.showError("-1");
                                    }
                                });
                            } else {
                                return;
                            }
                        }
                        break;
                    }
                    case 5: {
                        if (data != null) {
                            if (!isViewAttached()) {
                                return;
                            }

                            String json = (String) data;

                            // Parsing happens inside the posted runnable, so the JSON is turned
                            // into items on the handler thread, and a parse failure is caught
                            // below.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        List<BaseStoreItemBean> parsed = HomePageParser.parseItems(json);

                                        boolean hasComment = false;
                                        if (parsed != null) {
                                            for (int i = 0; i < parsed.size(); i++) {
                                                BaseStoreItemBean item = parsed.get(i);
                                                if ("comment".equals(item.mStyle)) {
                                                    hasComment = true;
                                                    break;
                                                }
                                            }
                                        }
                                        final boolean finalHasComment = hasComment;

                                        // As in the parent, the result is stored before the view
                                        // checks, so it is kept even if the screen is gone.
                                        loadFailed = false;
                                        storeItems = parsed;

                                        if (view == null) {
                                            return;
                                        }
                                        // Checked again on the handler thread because the fragment
                                        // can lose its activity between the callback and this
                                        // runnable.
                                        if (getFragment() == null || getFragment().isActivityGone()) {
                                            return;
                                        }
                                        if (!isCache) {
                                            view.onRefreshDone();
                                        }
                                        view.showStoreItems(parsed);
                                        if (finalHasComment) {
                                            // Only quiet loads notify the channel manager, and
                                            // only when the fragment is a SubjectDetailFragment;
                                            // onHeaderRetry follows in every case that has a
                                            // comment item.
                                            if (quiet) {
                                                if (getFragment() instanceof SubjectDetailFragment) {
                                                    ((SubjectDetailFragment)getFragment()).getChannelManager().onCommentLoaded();
                                                }

                                            }
                                            view.onHeaderRetry();
                                        }
                                    } catch (Exception e) {
                                        // The exception message is passed to showError as the
                                        // code.
                                        if (view != null) {
                                            view.showError(e.getMessage());
                                        }
                                    }
                                }
                            });
                        }
                        break;
                    }
                }
            }
        };

        CacheRequest cacheRequest = CacheRequest.createPersistent(quiet, true, listener1);

        // One timestamp value goes into both the signed string and the X-ZY-Timestamp header, so
        // the two agree.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put("timestamp", timestamp);
        params.put("subject_id", subject_id);
        // Built from timestamp and subject_id only, so these two values alone are covered by the
        // hash.
        String paramStr = Util.getSortedParamStr(params);

        // track 在生成签名串之后才加入，不参与签名
        if (!TextUtils.isEmpty(preSat)) {
            params.put("track", preSat);
        }

        Map<String, String> headers = new HashMap<>();
        String X_ZY_Sign = Security.hash(paramStr);
        headers.put("X-ZY-Sign", X_ZY_Sign);
        headers.put("X-ZY-Client", cookie);
        headers.put("X-ZY-Timestamp", timestamp);
        // The second argument joins the URL and the common parameter string with an ampersand.
        cacheRequest.request(url, url + "&" + cookie, headers);
    }
}
