/*
 * Collects the app's analytics calls into static helpers that build a key/value payload and hand
 * it to one of three sinks: the four-argument iEvent overload taking a JSONObject, the LogQueue
 * used by the deprecated event methods, or FirebaseAnalytics via logFBAEvent. The firebaseEvent
 * overloads chain from fewer arguments to more, filling unused slots with empty strings. The chain
 * ends in the map-and-value form, which adds the account user name and app language, copies the
 * map into a Bundle and logs it. Firebase calls are skipped when the application holds no
 * FirebaseAnalytics instance. The um page methods share mOnPageStartPage to remember the one page
 * currently started.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.stats2.LogEntry;
import app.stats2.LogQueue;

import app.crypto.LocaleHelper;

import app.util3.StringUtils;

public class BEvent {
    /**
     * Event name used by the one-argument logFBAEvent, so the deprecated ga and sign-in helpers
     * all log under it and are told apart by their CONTENT_TYPE.
     */
    public final static String IR_EVENT = "ir_event";
    /**
     * Event name firebaseDeeplink passes to firebaseEvent; it takes the default switch branch
     * there, so the deep-link param lands under "name".
     */
    public final static String DEEP_LINK = "deeplink";

    public final static String CHANNEL_CLICK = "channel_click";//频道点击情况
    public final static String BOOKSHELF_BOOK_CLICK = "bookshelf_book_click";//书架书籍点击情况
    public final static String BOOKSHELF_CLICK = "bookshelf_click";//书架工具栏点击情况
    public final static String BOOKLIST_CLICK = "booklist_click";//书单点击情况
    public final static String BOOK_READ_CLICK = "book_read_click";//阅读页工具栏点击情况
    public final static String COMIC_READ_CLICK = "comic_read_click";//漫画阅读页工具栏点击情况

    public final static String LAST_PAGE_CLICK = "last_page_click";
    public final static String ORDER_CLICK = "order_click";//订阅情况
    public final static String RECHARGE_CLICK = "recharge_click";//充值情况
    public final static String TOPIC_CLICK = "topic_click";//专题点击情况
    public final static String BOOK_DETAIL_CLICK = "book_detail_click";//书籍详情点击情况
    public final static String COMIC_CLICK = "comic_click";//漫画点击情况
    public final static String SHARE_CLICK = "share_click";//分享点击情况
    public final static String FICTION_CLICK = "fiction_click";//其它内容点击情况
    public final static String MINE_CLICK = "mine_click";//我的页面点击情况
    public final static String DISCOVER_CLICK = "discover_click";//发现点击情况
    public final static String MYACCOUNT_CLICK = "myaccount_click";//我的钱包页点击情况
    public final static String GIFT_CLICK = "gift_click";//礼品兑换(福利中心)点击情况

    public final static String CATEGORY_CLICK = "category_click";//分类点击情况
    public final static String OPERATING_CLICK = "operating_click";//运营位点击情况
    public final static String POP_UP_CLICK = "pop_up_click";//无标识弹窗、图片弹窗点击情况
    public final static String CHECKIN_CLICK = "checkin_click";//签到情况
    public final static String WELFARE_CLICK = "welfare_click";//福利活动点击情况
    public final static String COMMENT_CLICK = "comment_click";//评论情况
    public final static String TAB_CLICK = "tab_click";//TabItem点击点击情况
    public final static String BULK_ORDER_CLICK = "bulk_order_click";//批量订阅点击情况

    /**
     * Firebase event name for payment failures, logged by logPayFailedInfoByFba with CONTENT_TYPE
     * "pay_fail".
     */
    public final static String IR_PAY_ERROR = "ir_pay_error";

    public final static String USER_PROPERTY_ORIGIN = "user_origin";
    public final static String USER_PROPERTY_READ = "user_read";
    public final static String USER_PROPERTY_TYPE = "user_type";
    public final static String USER_PROPERTY_CHARGE = "user_charge";
    public final static String USER_PROPERTY_AD = "user_ad";
    public final static String USER_PROPERTY_VOUCHERS = "user_vouchers";
    public final static String USER_PROPERTY_UNINSTALL = "user_uninstall";

    /**
     * Page most recently started through umOnPageStart, or null once umOnPageEnd closes it; only
     * those two methods read and write it, without locking.
     */
    public static String mOnPageStartPage;
    public static final Object mLock = new Object[0];

    /**
     * Routes a payment event to iEvent under the fixed key "payEvent", with type as the value, the
     * current time, and extra wrapped into a JSON object under "extra".
     */
    public static void iEventPay(String type, String extra){
        iEvent("payEvent", type, System.currentTimeMillis(), extra);
    }

    /**
     * Wraps the plain extra string as {"extra": extra}; per org.json a null extra stores no key,
     * leaving an empty object, and a JSONException is only printed, so the event is still passed
     * on.
     */
    public static void iEvent(String key, String value, long eventTime, String extra) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        iEvent(key, value, eventTime, jsonObject);
    }

    public static void iEvent(String key, String value, String extra){
        iEvent(key, value, System.currentTimeMillis(), extra);
    }

    /**
     * Copies every map entry into a JSON object; a null or empty map gives an empty object, and if
     * a put throws, the entries copied so far are still passed on.
     */
    public static void iEvent(String key, String value, Map<String, String> map){
        JSONObject jsonObject = new JSONObject();
        try {
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        iEvent(key, value, System.currentTimeMillis(), jsonObject);
    }

    public static void iEvent(String key, String value, JSONObject extra){
        iEvent(key, value, System.currentTimeMillis(), extra);
    }

    public static void iEvent(String key, String value, long eventTime, JSONObject extra) {

    }

    /**
     * Map-only form: the event is sent with an empty value string.
     */
    public static void iEvent(String key, Map<String, String> map){
        iEvent(key, "", map);
    }

    /**
     * Builds a click event sent under the key "click" with key as its value; id goes to "type",
     * idType to "fromType" and idName to "fromId". For example iEventClick("shelf", "7", "book",
     * "b1") sends {type:7, fromType:book, fromId:b1}.
     */
    public static void iEventClick(String key, String id, String idType, String idName) {
        Map<String, String> map = new HashMap<>();
        map.put("type", id);
        map.put("fromType", idType);
        map.put("fromId", idName);
        iEvent("click", key, map);
    }

    /**
     * Queues a LogEntry with an empty value in the shared LogQueue; the String and int overloads
     * below do the same with the value as text.
     */
    @Deprecated
    public static void event(String event) {
        LogEntry logEntry = new LogEntry(event, "");
        LogQueue.getInstance().add(logEntry);
    }

    @Deprecated
    public static void event(String event, String value) {
        LogEntry logEntry = new LogEntry(event, value);
        LogQueue.getInstance().add(logEntry);
    }

    @Deprecated
    public static void event(String event, int value) {
        LogEntry logEntry = new LogEntry(event, String.valueOf(value));
        LogQueue.getInstance().add(logEntry);
    }

    /**
     * Queues a "close" entry through addAndMaybeFlush with true, whereas the other event methods
     * only call add.
     */
    @Deprecated
    public static void eventClose() {
        LogEntry logEntry = new LogEntry("close", "");
        LogQueue.getInstance().addAndMaybeFlush(logEntry, true);
    }

    /**
     * Facebook Event
     *
     * @param key    FBA key
     * @param id     the unique id eg: bookid 。
     * @param type   the type of object. eg:"book"
     * @param title  the title of object eg: bookname 。
     * @param layout the layout of object
     */
    @Deprecated
    public static void facebookEvent(String key, String id, String type, String title, long layout, Double price) {}

    @Deprecated
    public static void facebookEvent(String key, String id, String type, String title, long layout) {
        facebookEvent(key, id, type, title, layout, null);
    }

    /**
     * Facebook Event
     */
    @Deprecated
    public static void facebookPurchaseEvent(String key, String currency, double amount, String productId, String productName, boolean isSucceed) {
    }

    /**
     * Only writes the event name and map to the log under the tag iReaderUMeng; nothing is queued
     * or sent.
     */
    @Deprecated
    public static void umEvent(String eventName, HashMap<String, String> map) {
        LOG.I("iReaderUMeng", "event:" + eventName + " map:" + map.toString());
    }

    /**
     * Serialises the map to a JSON string and queues it through event(String, String); a null or
     * empty map queues nothing, and any exception drops the event after printing it.
     */
    @Deprecated
    public static void event(String event, HashMap<String, String> map) {
        if (null != map && !map.isEmpty()) {
            try {
                JSONObject json = new JSONObject();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
                event(event, json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Firebase 统计
     *
     * @param eventName 事件名称
     * @param type      书籍类别
     * @param id        Book id
     * @param param     那本书
     */
    public static void firebaseEvent(String eventName, String type, String id, String param) {
        firebaseEvent(eventName, type, id, param, "");
    }

    public static void firebaseEvent(String eventName, String type, String id) {
        firebaseEvent(eventName, type, id, "");
    }

    /**
     * Shortest form, where param becomes the "type" value while id and name stay empty. Trace for
     * firebaseEvent("x", "p"): it calls ("x", "p", ""), then ("x", "p", "", ""), then ("x", "p",
     * "", "", ""), giving {type:p, id:"", name:"", fail:""} before uid and lang are added.
     */
    public static void firebaseEvent(String eventName, String param) {
        firebaseEvent(eventName, param, "");
    }

    /**
     * Book variant that stores param under "bookname" instead of "name" and adds no "fail" key.
     */
    public static void firebaseEventBook(String eventName, String type, String id, String param) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("id", id);
        paramsMap.put("bookname", param);
        firebaseEvent(eventName, paramsMap);
    }

    public static void firebaseEvent(String eventName, String type, String id, String param, String failReason) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);

        // The welfare event names its id "activity_id"; this literal equals WELFARE_CLICK, so it
        // pairs with the activity_name case below.
        if ("welfare_click".equals(eventName)) {
            paramsMap.put("activity_id", id);
        } else {
            paramsMap.put("id", id);
        }

        // Chooses the key for param: recharge_click uses "rechargetype", welfare_click uses
        // "activity_name", share_click falls through to add both "share_type" and "name", and
        // every other event uses "name".
        switch (eventName) {
            case RECHARGE_CLICK:
                paramsMap.put("rechargetype", param);
                break;
            case WELFARE_CLICK:
                paramsMap.put("activity_name", param);
                break;
            case SHARE_CLICK:
                // share_click reports both share_type and name
                paramsMap.put("share_type", param);
            default:
                paramsMap.put("name", param);
                break;
        }
        // The fail key is always present, empty unless a reason was given.
        paramsMap.put("fail", failReason);
        firebaseEvent(eventName, paramsMap);
    }

    /**
     * Starts from type, id and name, always using "id" even for welfare_click. It then merges
     * otherParamsMap over them, so an extra entry named "name" or "id" replaces the base value;
     * entries whose key StringUtils.isNotNullText rejects are skipped.
     */
    public static void firebaseEvent(String eventName, String type, String id, String param, Map<String, String> otherParamsMap) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("id", id);
        paramsMap.put("name", param);
        if (otherParamsMap != null && !otherParamsMap.isEmpty()) {
            for (Map.Entry<String, String> entry : otherParamsMap.entrySet()) {
                if (StringUtils.isNotNullText(entry.getKey())) {
                    paramsMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        firebaseEvent(eventName, paramsMap);
    }

    /**
     * 与FirebaseAnalytics通信
     */
    public static void firebaseEvent(String eventName, @NonNull Map<String, String> paramsMap) {
        firebaseEvent(eventName, paramsMap, 1L);
    }

    /**
     * Every Firebase custom event here ends in this method. uid and lang are written into the
     * caller's map itself, so they overwrite any uid or lang the caller set and remain in that map
     * afterwards. A map that refuses put sends the whole call into the empty catch, and nothing is
     * logged.
     */
    public static void firebaseEvent(String eventName, @NonNull Map<String, String> paramsMap, long value) {
        try {
            Bundle bundle = new Bundle();
            paramsMap.put("uid", Account.getInstance().getUserName());
            paramsMap.put("lang", LocaleHelper.getAppLanguage());
            // Set before the map is copied, so a map entry keyed "value" replaces this long with a
            // string, since a Bundle holds one value per key.
            bundle.putLong("value", value);
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                if (StringUtils.isNotNullText(entry.getKey())) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }

            logFBAEvent(bundle, eventName);
        } catch (Exception e) {
        }
    }

    @Deprecated
    public static void logFBAEvent(Bundle bundle) {
        logFBAEvent(bundle, IR_EVENT);
    }

    /**
     * Sets a user-level property; does nothing while the application has no FirebaseAnalytics
     * instance.
     */
    public static void firebaseUserProperty(String key, String value) {
        FirebaseAnalytics firebaseAnalytics = IreaderApplication.getInstance().getFirebaseAnalytics();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty(key, value);
        }
    }

    /**
     * Logs a standard screen_view event 500 ms after the call, through APP.postDelayed.
     */
    public static void firebaseScreenEvent(String screenName) {
        APP.postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            // Read when the delayed task runs, so the class name is that of the activity current
            // after the delay, which may differ from the one that made the call.
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, APP.getCurrentActivity().getClass().getSimpleName());
            logFBAEvent(bundle, FirebaseAnalytics.Event.SCREEN_VIEW);
        }, 500L);
    }

    /**
     * Sends only when APP.isFirebaseEnabled is set; otherwise the deep link is not recorded.
     */
    public static void firebaseDeeplink(String type, String id, String param) {
        if (APP.isFirebaseEnabled) {
            firebaseEvent(DEEP_LINK, type, id, param);
        }
    }

    public static void logPayFailedInfoByFba(String errorInfo) {
        logPayFailedInfoByFba(errorInfo, "");
    }

    /**
     * 充值错误纪录
     *
     * @param errorType 错误原因
     */
    public static void logPayFailedInfoByFba(String errorType, String errorInfo) {
        // Records a payment failure twice: once to Firebase under IR_PAY_ERROR keyed by the user
        // name, and once through iEventPay.
        Bundle bundle = new Bundle();
        String username = Account.getInstance().getUserName();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, username);
        if (StringUtils.isNotNullText(errorType)) {
            // For errorType "timeout" and user "u1" the item name is "timeout_u1"; an errorType
            // that StringUtils.isNotNullText rejects leaves ITEM_NAME out.
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, errorType + "_" + username);
        }
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "pay_fail");
        logFBAEvent(bundle, IR_PAY_ERROR);
        // errorType becomes the payEvent value and errorInfo is wrapped under "extra".
        iEventPay(errorType, errorInfo);
    }

    /**
     * 将事件脉冲打点到firebase
     *
     * @param bundle firebase需要的常用参数封装在bundle类里面
     */
    public static void logFBAEvent(Bundle bundle, String eventType) {
        // Shared sink for the Firebase events here; with no FirebaseAnalytics instance the bundle
        // is dropped.
        FirebaseAnalytics firebaseAnalytics = IreaderApplication.getInstance().getFirebaseAnalytics();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventType, bundle);
        }
    }

    /**
     * Logs under IR_EVENT with the user name as ITEM_ID and content type "common_log"; a null
     * value omits the VALUE key, and any exception drops the event without a trace.
     */
    @Deprecated
    public static void gaEvent(String category, String name, String content, Long value) {
        try {
            Bundle bundle = new Bundle();
            String uid = Account.getInstance().getUserName();

            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, uid);
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            bundle.putString("content", content);

            if (value != null) {
                bundle.putLong(FirebaseAnalytics.Param.VALUE, value);
            }
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "common_log");
            logFBAEvent(bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Screen report under IR_EVENT tagged "send_screen", with the title as ITEM_NAME.
     */
    @Deprecated
    public static void gaSendScreen(String screenTitle) {
        try {
            Bundle bundle = new Bundle();
            String uid = Account.getInstance().getUserName();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, uid);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screenTitle);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "send_screen");

            logFBAEvent(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sign-in report under IR_EVENT tagged "user_sign_in", with the given id as ITEM_ID.
     */
    @Deprecated
    public static void onUserSignIn(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "user_sign_in");
        logFBAEvent(bundle);
    }

    /**
     * Remembers pageName as the started page; starting the same page again changes nothing, and
     * starting B after A replaces A without ending it.
     */
    @Deprecated
    public static void umOnPageStart(@NonNull String pageName) {
        if (pageName.equals(mOnPageStartPage)) {
            return;
        }

        mOnPageStartPage = pageName;
    }

    /**
     * Clears the started page only when pageName matches it: after starting A, ending B leaves A
     * in place and ending A sets it to null. With nothing started it returns at once.
     */
    @Deprecated
    public static void umOnPageEnd(@NonNull String pageName) {
        if (TextUtils.isEmpty(mOnPageStartPage)) {
            return;
        }

        if (pageName.equals(mOnPageStartPage)) {
            mOnPageStartPage = null;
        }
    }

    @Deprecated
    public static void umOnPageResume(Context context) {
    }

    @Deprecated
    public static void umOnPagePause(Context context) {
    }
}
