/*
 * Loads paged notices of two types and deletes notices, reporting each outcome to one PayCallback.
 * Each load method keeps its own in-flight flag and next-page counter, so at most one request per
 * type runs at a time. The page counter advances only after a successful response. Responses
 * arrive through RequestUtil listeners: msgId 5 is parsed as response text, and msgId 0 is
 * reported the same way as a parse failure or a non-zero code. detach drops the callback, so later
 * responses stop reporting and stop advancing pages.
 */
package app.notice;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.message2.NoticeBean;
import paycallback.PayCallback;

/**
 * 公共Message数据统一加载
 */
public class NoticeLoader {

    /**
     * 消息类型 0
     */
    public static final String TYPE_ZERO = "0";

    /**
     * 消息类型 1
     */
    public static final String TYPE_ONE = "1";

    /**
     * Guards loadPageType1, so a second call while a request is pending returns at once. It is
     * cleared when msgId 5 or 0 arrives.
     */
    public AtomicBoolean mLoadingType1 = new AtomicBoolean(false);
    public AtomicBoolean mLoadingType0 = new AtomicBoolean(false);
    /**
     * The next type-1 page to request. It starts at 1, grows only after a response with code 0,
     * and is never reset here.
     */
    public int mPage1 = 1;
    /**
     * The matching page counter for loadPageType0.
     */
    public int mPage0 = 1;

    /**
     * Receives every result. It is nulled by detach, so each listener checks it before use.
     */
    public PayCallback mCallback;

    public NoticeLoader(PayCallback callback) {
        mCallback = callback;
    }

    /**
     * 清空该类型的全部消息
     */
    public void emptyNotices(String type) {
        // An id of 0 is passed because clearing a whole type targets no single notice.
        requestEmpty(true, type, 0, "https://api.app.example/user/notice/empty?type=" + type);
    }

    /**
     * 删除单条消息
     */
    public void emptySingleNotice(String type, String subtype, int id) {
        requestEmpty(false, type, id, "https://api.app.example/user/notice/single/empty?type=" + type + "&subtype=" + subtype + "&notice_id=" + id);
    }

    /**
     * 分页获取类型 1 的消息
     */
    public void loadPageType1() {
        // compareAndSet flips the flag atomically, so only the caller that changes it from false
        // to true sends a request.
        if (!mLoadingType1.compareAndSet(false, true)) {
            return;
        }

        String url = "https://api.app.example/user/notice/get?type=" + TYPE_ONE + "&current_page=" + mPage1 + "&page_size=10";
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCallBack, int msgId, Object statusDescription) {
                switch (msgId) {
                    case 5: {
                        //connect finish
                        mLoadingType1.set(false);
                        // The flag is already cleared, so a detached loader can still load again.
                        // With no callback, the page is not advanced.
                        if (mCallback == null) {
                            return;
                        }

                        try {
                            String content = (String) statusDescription;
                            JSONObject jsonObject = new JSONObject(content);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // A missing body or page object makes the next lines throw. The
                                // exception is caught and falls through to the failure report.
                                JSONObject body = jsonObject.optJSONObject("body");
                                JSONObject page = body.optJSONObject("page");
                                int pageCount = page.optInt("page_count");
                                int currentPage = page.optInt("current_page");
                                JSONArray datas = body.optJSONArray("datas");
                                if (mCallback != null) {
                                    // hasMore is currentPage < pageCount: page 2 of 3 gives true,
                                    // and page 3 of 3 gives false.
                                    mCallback.onItemsUpdated(NoticeBean.parseList(datas), currentPage < pageCount);
                                }

                                // Advanced only on success, so a failed page is requested again on
                                // the next call.
                                mPage1++;
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mCallback != null) {
                            // The flag is true only while no page has loaded yet, which lets the
                            // caller tell a first-load failure from a later one.
                            mCallback.onCheckResult(mPage1 == 1);
                        }
                        break;
                    }
                    case 0:
                        // Reported like a parse failure. Any msgId other than 5 or 0 leaves the
                        // flag set, so later calls are refused until one of those arrives.
                        mLoadingType1.set(false);
                        if (mCallback != null) {
                            mCallback.onCheckResult(mPage1 == 1);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 分页获取类型 0 的消息
     */
    public void loadPageType0() {
        // Mirrors loadPageType1 with its own flag and counter, but reports through onItemsLoaded
        // and onStateChanged instead.
        if (!mLoadingType0.compareAndSet(false, true)) {
            return;
        }

        String url = "https://api.app.example/user/notice/get?type=" + TYPE_ZERO + "&current_page=" + mPage0 + "&page_size=10";
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCallBack, int msgId, Object statusDescription) {
                switch (msgId) {
                    case 5: {
                        //connect finish
                        mLoadingType0.set(false);
                        if (mCallback == null) {
                            return;
                        }

                        try {
                            String content = (String) statusDescription;
                            JSONObject jsonObject = new JSONObject(content);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONObject body = jsonObject.optJSONObject("body");
                                JSONObject page = body.optJSONObject("page");
                                int pageCount = page.optInt("page_count");
                                int currentPage = page.optInt("current_page");
                                JSONArray datas = body.optJSONArray("datas");
                                if (mCallback != null) {
                                    mCallback.onItemsLoaded(NoticeBean.parseList(datas), currentPage < pageCount);
                                }

                                mPage0++;
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mCallback != null) {
                            // True only while no type-0 page has loaded yet.
                            mCallback.onStateChanged(mPage0 == 1);
                        }
                        break;
                    }
                    case 0:
                        mLoadingType0.set(false);
                        if (mCallback != null) {
                            mCallback.onStateChanged(mPage0 == 1);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 请求清空消息
     *
     * @param allNotice 是否删除所有消息
     * @param type      消息类型
     * @param requestId 消息ID
     * @param url       请求URL
     */
    private void requestEmpty(final boolean allNotice, final String type, final int requestId, final String url) {
        // This path has no in-flight guard, so each call sends its own request.
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCallBack, int msgId, Object statusDescription) {
                switch (msgId) {
                    case 5: {
                        //connect finish
                        if (mCallback == null) {
                            return;
                        }
                        try {
                            String content = (String) statusDescription;
                            JSONObject jsonObject = new JSONObject(content);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                if (mCallback != null) {
                                    // On code 0, a clear-all is reported through onError(type) and
                                    // a single delete through onStatus(type, requestId), chosen by
                                    // allNotice.
                                    if (allNotice) { // all
                                        mCallback.onError(type);
                                    } else {// single
                                        mCallback.onStatus(type, requestId);
                                    }
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mCallback != null) {
                            // A non-zero code, unparsable text and msgId 0 all end in
                            // onMessage(type).
                            mCallback.onMessage(type);
                        }
                        break;
                    }
                    case 0:
                        if (mCallback != null) {
                            mCallback.onMessage(type);
                        }
                        break;
                }
            }
        });
    }

    public void detach() {
        // Later responses then find no callback. Load flags are still cleared, but pages stop
        // advancing.
        mCallback = null;
    }
}
