/*
 * Runs Google Play in-app purchases and subscriptions as a shared singleton built on
 * PayOrderHandler. The start methods build a ParamOnPurchase, cache it under a key and pass that
 * key to BillingManager. The client's answers come back through BillingUpdateHandler and the
 * static bridge methods at the end, then go to processPurchaseSuccess or processQuerySuccess and
 * on to the inherited order checks. Purchases that could not be settled are stored as JSON in
 * SPHelper under "sKeyFailedPayInfo" by onPayRetry and onSubsRetry, and retryFailedPurchases
 * replays them. initBillingManager must run first, because launches, queries and SKU lookups all
 * check isBillingReady, and release tears the client down so initialization can run again.
 */
package app.datastore;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.BillingManager;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Login.ui.LoginDialogActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.statistic.model.PayFailure;
import com.torbedor.read.kt.statistic.model.PaySuccess;
import com.torbedor.read.kt.statistic.model.StartPay;
import com.torbedor.read.kt.statistic.model.StartSubscription;
import com.torbedor.read.kt.statistic.model.SubscriptionFailure;
import com.torbedor.read.kt.statistic.model.SubscriptionSuccess;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.UserRepository;
import app.autoorder.PayOrderHandler;
import app.stats.EventLogger;
import app.stats.EventTracker;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import app.tracking.SensorDataHelper;
import app.util3.StringUtils;

/**
 * 支付管理器
 * 负责管理 Google Play 支付流程，包括内购与订阅。
 */
public class PayManager extends PayOrderHandler {

    // 支付渠道标识
    public String payChannel = "FeeGooglePlay";

    // Billing 管理器是否已开始初始化
    public volatile static boolean isWorking = false;
    // 缓存过期时间（毫秒）
    public static final long EXPIRY_DURATION = 12 * 60 * 60 * 1000L;

    public final String mainPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAot3fR3Y0WYGt+S2AISRHOZTjzrLsk9izcX6TUpIS9HiiEr3EMoNqP1ynpUW71Wo9PfnHCIMhorZKKH/2FRmEOdjMEcbY5Y5hQBYcvPW0gfdo0EB6fBHf6djgeinloayaTbGO823zbdLCAZ7h8d94gHEkaZKsP6cu/T41R7ac0WhvKcHfP28yhcfQo5lbQWF2ZYkxJBiY2TZuBVm8KMRq4iagq0m95K7mvRpUkj5vs8VdH7RR5fY5bV0nVVQUP/Ln3LSnfkoeTpAh7xBlx9JSKbdfUN0nbpiparr73uTbF/k+KJRHPdxH3zKUkf8mJL//F9CnhaV9sFKQmq0bijXujQIDAQAB";

    public final String backupPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsqEDlkXeMT4Px60SDEpGsG/AbkKeafpchxn7xHc9M87c2VmuQ/Ywjp6IqK6N33s2irDlpYSuF/i8Smd/3s2DRIDJVoTEpoLWcg3xJb25Ns6mxBaMR7yixATKeXuTR9nj9jdlC1u2VSIKJcmb1p8j7oZ3SvfKdR+9zkoGiTus15rWZ1FksE/93MZReCSgVCQ8LLohydJaet0PKyNPMYhqDjF0Qw5JCwVM3vM0ucCRjAY2xwIohaMek1mq0pb1IIvAekpxgG68vW+29TDUZeu5GIOqBS2r25T3w9yA1U8C1IEcIKokQU0SYPM8Sm9JEuzKYPVUVIFFOnbxL4yj5epCFwIDAQAB";

    public final String int_key1 = "6etsQRjvL2C4gjA5nHeN7";

    public final byte[] index1 = new byte[]{120, 124, 124, 119, 124, 95, 116, 123, 119, 82, 94, 68, 93, 94, 92, 114, 12, 66};
    public final byte[] index2 = new byte[]{9, 123, 120, 104, 124, 127, 120, 120, 118, 122, 120, 104, 1, 120, 116, 112, 112, 123, 122, 94, 114, 122, 120, 104, 124, 120, 11, 92, 112, 114, 65, 114};
    public final byte[] index3 = new byte[]{22, 94, 108, 127, 92};
    public final byte[] index4 = new byte[]{90, 70, 98, 71, 7, 90, 119, 125, 119, 102, 74, 24, 10, 105, 5, 120, 87, 24, 84, 11, 119, 67, 92, 6, 118, 28, 24, 24, 123, 86, 107, 120, 69, 116, 90, 65, 97, 73, 84};
    public final byte[] index5 = new byte[]{64, 117, 122, 125, 94, 111, 98, 113, 11, 78, 106, 77, 77, 121, 85, 14, 109, 106, 119, 109, 23, 123, 96, 86, 113, 77, 83, 64, 97, 10, 93, 86, 80, 65, 64, 83, 87, 97, 82, 75, 14, 110};
    public final byte[] index6 = new byte[]{5, 70, 120, 83, 83, 113, 66, 28, 103, 115, 4, 121, 65, 100, 101, 97, 79, 101, 83, 83, 113, 71, 78, 83, 126, 64, 86, 69, 121, 117, 14, 114, 14, 120, 110, 115, 120, 70, 14, 68, 93, 82, 113};
    public final byte[] index7 = new byte[]{126, 102, 105, 68, 101, 96, 87, 90, 8, 127, 27, 83, 125, 64, 3, 103, 65, 90, 116, 89, 67, 83, 70, 96, 84, 9, 64, 86, 84, 27, 125, 98, 84, 119, 86, 65, 118, 67, 86, 96, 120, 85, 119, 72, 82, 9, 8, 92, 116};
    public final byte[] index8 = new byte[]{68, 122, 118, 95, 83, 118, 7, 96, 65, 118, 5, 76, 65, 71, 71, 82, 64, 6, 97, 93, 97, 100, 2, 126, 102};
    public final byte[] index9 = new byte[]{119, 87, 89, 86, 125, 64, 112, 75, 83, 89, 91, 71, 87, 97, 122, 122, 105, 118, 30, 91, 120, 66, 103, 93, 117, 72, 120, 94, 69, 26, 5, 26};
    public final byte[] index10 = new byte[]{89, 123, 116, 127, 103, 81, 91, 124, 120, 75, 117, 81, 75, 25, 71, 97, 99, 120, 83, 10, 98, 89, 84, 101, 85, 3, 118, 106, 71};
    public final byte[] index11 = new byte[]{97, 90, 114, 76, 94, 9, 120, 126, 125, 120, 122, 64, 72, 88, 84, 76, 94, 64, 107, 78, 99, 117, 124, 114, 125, 79, 82, 123, 8, 119};
    public final byte[] index12 = new byte[]{117, 85, 82, 6, 70, 125, 116, 97, 85, 127, 120, 120, 127, 113, 7, 96, 116, 116, 90, 92, 117, 94, 88, 93, 67, 97, 125, 96, 80, 80, 82, 66, 28, 84, 120, 81, 126, 65, 15, 113, 89, 102, 126, 115, 118, 102, 118, 117};

    public byte[][] msgs = {index1, index2, index3, index4, index5, index6,
            index7, index8, index9, index10, index11, index12};

    public byte[] salt = new byte[]{113, 37, 114, 118, 34, 113, 114, 112, 33, 38, 117};

    /**
     * Google Play Billing 管理器，负责连接、查询和处理支付
     */
    public BillingManager mGPlayBillingManager;
    @NonNull
    public final Map<String, String> mPurchaseMap = new HashMap<>();
    /**
     * Maps the key from ParamOnPurchase.getParamKey to the purchase parameters. Billing callbacks
     * only carry that key, so they recover the parameters through getParamFrom.
     */
    public ConcurrentHashMap<String, ParamOnPurchase> mParamOnPurchaseMap = new ConcurrentHashMap<>();
    /**
     * Key of the most recent launch made through cachePurchaseParam. While it is empty,
     * getCurrParamOnPurchase returns null without touching the map.
     */
    public String currentPurchaseKey = "";
    /**
     * Set to the page of the last successful in-app purchase by processPurchaseSuccess.
     * handlePayResult reads it, then empties it, to decide whether to check the account binding.
     */
    public String rechargePage = "";
    /**
     * Holds the orderId argument of the last handlePayResult call that reported success.
     */
    public String mLastPaySuccessSkuId;
    /**
     * Created on the first launch that reaches the billing flow, reused after that, and dismissed
     * by release.
     */
    public DialogHelper mLoadingView;
    // A purchase flow is running; further taps are rejected until it ends
    public boolean isPaying = false;


    /**
     * Callback for verifyAccountBinding. onFinished runs whenever the check ends without opening
     * the login screen: on an empty response, on a network failure, or when bindings exist.
     */
    public interface PayCallback {
        void onFinished();
    }

    // 单例模式
    public static PayManager instance = new PayManager();

    public PayManager() {
    }

    /**
     * Returns the single instance created eagerly when the class loads.
     */
    public static PayManager getInstance() {
        return instance;
    }

    // 空函数占位
    private void releaseStub() {
    }

    private void clearKeyCache(String paramStr) {
    }

    /**
     * Returns null for a null or empty key instead of asking the map, since ConcurrentHashMap.get
     * throws on a null key.
     */
    private ParamOnPurchase getParamOnPurchase(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return mParamOnPurchaseMap.get(key);
    }

    /**
     * Same lookup for the key of the latest launch; null before any purchase has been launched.
     */
    private ParamOnPurchase getCurrParamOnPurchase() {
        if (TextUtils.isEmpty(currentPurchaseKey)) {
            return null;
        }
        return mParamOnPurchaseMap.get(currentPurchaseKey);
    }

    /**
     * Forwards to startPayFull with zero voucher ids and prices and empty page, activity and
     * source fields.
     */
    public void startPaySimple(boolean isSubsProduct, String productId, String amount, String payScene) {
        startPayFull(isSubsProduct, productId, amount, payScene, 0, 0.0f, "", "", 0, "", "", 0, "", "", "", "");
    }

    /**
     * Saves a failed purchase with all its parameters in the SPHelper JSON map, keyed by
     * productId, so retryFailedPurchases can rebuild the ParamOnPurchase later. The method is
     * synchronized, so two calls cannot read and rewrite the stored string at the same time.
     */
    @Override
    public synchronized void onPayRetry(ParamOnPurchase paramOnPurchase, String productId, String orderId, String failReason) {
        // Invalid parameters or a missing productId leave the stored cache untouched.
        if (paramOnPurchase == null || !paramOnPurchase.isValid() || TextUtils.isEmpty(productId)) {
            return;
        }
        String failedPayInfo = SPHelper.getInstance().getString("sKeyFailedPayInfo", "");
        try {
            // An empty stored value starts a fresh object. A stored value that is not valid JSON
            // throws, and the error is only logged below.
            JSONObject jsonCache = StringUtils.isNullText(failedPayInfo) ? new JSONObject() : new JSONObject(failedPayInfo);
            JSONObject existing = jsonCache.optJSONObject(productId);
            // An entry already saved by this method (byQuery false) is kept. An entry saved by
            // onSubsRetry (byQuery true) is replaced by this fuller record.
            if (existing != null && !existing.optBoolean("byQuery", false)) {
                return;
            }

            JSONObject deviceObj = new JSONObject();
            deviceObj.put("skuType", paramOnPurchase.getSkuType());
            deviceObj.put("sku", paramOnPurchase.getSkuId());
            deviceObj.put("amount", paramOnPurchase.getAmount());
            deviceObj.put("redeemCode", paramOnPurchase.getRedeemCode());
            deviceObj.put("isRenew", paramOnPurchase.isRenew());
            // isCacheExpired measures against lastTime, so the entry is dropped on a retry pass
            // more than EXPIRY_DURATION after this moment.
            deviceObj.put("lastTime", System.currentTimeMillis());
            deviceObj.put("sendVoucherPrice", paramOnPurchase.getSendVoucherPrice());
            deviceObj.put("useVoucherId", paramOnPurchase.getUseVoucherId());
            deviceObj.put("rechargePage", paramOnPurchase.getRechargePage());
            deviceObj.put("rechargePageKey", paramOnPurchase.getRechargePageKey());
            deviceObj.put("builtInVoucherID", paramOnPurchase.getBuiltInVoucherID());
            deviceObj.put("actType", paramOnPurchase.getActType());
            deviceObj.put("gearId", paramOnPurchase.getGearId());
            deviceObj.put("actId", paramOnPurchase.getActId());
            deviceObj.put("recharge_page", paramOnPurchase.getRecharge_page());
            deviceObj.put("recharge_page_key", paramOnPurchase.getRecharge_page_key());
            deviceObj.put("source", paramOnPurchase.getSource());
            deviceObj.put("sub_source", paramOnPurchase.getSub_source());
            deviceObj.put("productId", paramOnPurchase.getProductId());
            deviceObj.put("bookId", paramOnPurchase.getBookId());
            deviceObj.put("scene", paramOnPurchase.getSubscribeScene());
            deviceObj.put("orderId", orderId);
            // byQuery false tells retryFailedPurchases to rebuild a full ParamOnPurchase from
            // these fields rather than retry by SKU alone.
            deviceObj.put("byQuery", false);

            jsonCache.put(productId, deviceObj);
            // The whole map is written back as one string, so every pending entry lives in this
            // single preference value.
            SPHelper.getInstance().setString("sKeyFailedPayInfo", jsonCache.toString());

            Map<String, String> logParams = new HashMap<>();
            logParams.put("t", productId);
            logParams.put("msg", deviceObj.toString());
            EventLogger.logInfo(EventLogger.EventChannel.PAY.name(), "save_local_cache", logParams, String.valueOf(failReason));
        } catch (Exception e) {
            // Any failure, including unparseable stored JSON, is only logged; nothing is saved for
            // this purchase.
            Map<String, String> logParams = new HashMap<>();
            logParams.put("t", productId);
            logParams.put("msg", Log.getStackTraceString(e));
            EventLogger.logInfo(EventLogger.EventChannel.PAY.name(), "save_local_cache_error", logParams, failReason);
        }
    }

    /**
     * Saves a minimal retry entry with only the SKU, the renewal flag and the order id, marked
     * byQuery true. retryFailedPurchases replays such entries through checkSubscribeOrder or
     * createPayOrderBySku.
     */
    @Override
    public void onSubsRetry(boolean isRenew, String skuId, String productId, String orderId, String failReason) {
        if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(productId)) {
            return;
        }
        String failedPayInfo = SPHelper.getInstance().getString("sKeyFailedPayInfo", "");
        try {
            JSONObject jsonCache = StringUtils.isNullText(failedPayInfo) ? new JSONObject() : new JSONObject(failedPayInfo);
            JSONObject existing = jsonCache.optJSONObject(productId);
            // Any existing entry for this productId, of either kind, is kept as it is, so a full
            // onPayRetry record is never overwritten by this smaller one.
            if (existing != null) {
                return;
            }

            JSONObject deviceObj = new JSONObject();
            deviceObj.put("sku", skuId);
            deviceObj.put("isRenew", isRenew);
            deviceObj.put("lastTime", System.currentTimeMillis());
            deviceObj.put("orderId", orderId);
            deviceObj.put("byQuery", true);
            jsonCache.put(productId, deviceObj);
            SPHelper.getInstance().setString("sKeyFailedPayInfo", jsonCache.toString());

            Map<String, String> logParams = new HashMap<>();
            logParams.put("t", productId);
            logParams.put("msg", deviceObj.toString());
            EventLogger.logInfo(EventLogger.EventChannel.PAY.name(), "save_local_cache", logParams, String.valueOf(failReason));
        } catch (Exception e) {
            Map<String, String> logParams = new HashMap<>();
            logParams.put("t", productId);
            logParams.put("msg", Log.getStackTraceString(e));
            EventLogger.logInfo(EventLogger.EventChannel.PAY.name(), "save_local_cache_error", logParams, failReason);
        }
    }

    /**
     * Packs the result into a JSON message and posts it with APP.sendMessage under id 660. orderId
     * comes from the object's state, not from a parameter. handlePayResult passes 0 for success
     * and 1 otherwise.
     */
    private void reportPayResult(int resultCode, String productId, boolean isRenew) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("productId", productId);
            jo.put("isRenew", isRenew);
            jo.put("orderId", orderId);
            jo.put("resultCode", resultCode);
            APP.sendMessage(660, jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for pages that start a one-time or subscription purchase. It builds the
     * ParamOnPurchase with skuType "subs" or "inapp" and launches it. The request is dropped when
     * Util.doubleClickFilter(0) returns true, productId or amount is empty, or isPaying is already
     * set.
     */
    public void startPayFull(boolean isSubsProduct, String productId, String amount,
                             String payScene, int voucherId, float buildInPrice,
                             String rechargePage, String rechargePageKey, int builtInVoucherID,
                             String actType, String gearId, int actId, String recharge_page,
                             String recharge_page_key, String source, String sub_source) {
        if (!Util.doubleClickFilter(0) && !StringUtils.isNullText(productId) &&
                !StringUtils.isNullText(amount) && !isPaying) {
            try {
                LOG.E("uilibcontrol", " source " + SensorDataHelper.getSourceToRecharge());
                String skuType = isSubsProduct ? "subs" : "inapp";
                // actId is turned into a string. The last three fields (scene, productId, bookId)
                // stay empty, as only the subscription paths fill them.
                ParamOnPurchase param = new ParamOnPurchase(skuType, productId, amount, payScene, voucherId, buildInPrice, rechargePage,
                        rechargePageKey, builtInVoucherID, actType, gearId, "" + actId, recharge_page, recharge_page_key, source, sub_source, "", "", "");
                startPurchase(param);
            } catch (Throwable e) {
                isPaying = false;
                Map<String, String> extraParams = new HashMap<>();
                extraParams.put("m", "startPay");
                extraParams.put("exception", e.getMessage());
                reportPayFailure("\u5176\u4ed6", 6, amount, "inapp", productId, "", rechargePage, extraParams);
            }
        } else {
            // While a purchase is running, a repeated tap only brings the progress dialog back.
            if (isPaying) {
                APP.showProgressDialog(" ", true);
            }
        }
    }

    /**
     * Shortest entry: no scene, and every optional field left at its default.
     */
    public void startPay(boolean isSubsProduct, String productId, String amount) {
        startPaySimple(isSubsProduct, productId, amount, "");
    }

    private void startPurchase(ParamOnPurchase param) {
        launchPurchase(false, param);
    }

    /**
     * Launches a subscription. skuId is the Play product, and productId and bookId are the app's
     * own ids, carried in the last three ParamOnPurchase fields. The request is dropped under the
     * same conditions as startPayFull.
     */
    public void startSubscribe(String skuId, String amount, String productId, String scene, String rechargePage, String bookId) {
        if (Util.doubleClickFilter(0) || StringUtils.isNullText(skuId) || StringUtils.isNullText(amount) || isPaying) {
            return;
        }
        try {
            ParamOnPurchase param = new ParamOnPurchase("subs", skuId, amount, "", 0, 0.0f, rechargePage, "", 0, "", "", "", "", "", "", "", scene, productId, bookId);
            startPurchase(param);
        } catch (Throwable e) {
            e.printStackTrace();
            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("m", "startPaySubscribe");
            extraParams.put("exception", e.getMessage());
            reportPayFailure("\u5176\u4ed6", 6, amount, "subs", skuId, productId, rechargePage, extraParams);
        }
    }

    public void startSubscribeQuery(String typeId, String productId) {
        if (Util.doubleClickFilter(0) || StringUtils.isNullText(typeId) || StringUtils.isNullText(productId) || isPaying) {
            return;
        }
        try {
            ParamOnPurchase param = null;
            noopHook();
            launchPurchase(true, param);
        } catch (Throwable e) {
            isPaying = false;
            e.printStackTrace();
        }
    }

    /**
     * Common launch path. It tracks start events, then either asks for a billing reconnect or
     * caches the parameters and opens the Play flow. isSilent selects updateSubscribe instead of
     * initiatePurchaseFlow.
     */
    private void launchPurchase(boolean isSilent, ParamOnPurchase param) {
        // Null or invalid parameters stop here, before any event is tracked.
        if (param == null || !param.isValid()) {
            return;
        }
        // The start event goes to the subscription tracker or the pay tracker depending on the app
        // mode, not on the SKU type checked below.
        if (APP.isSubscriptionMode()) {
            EventTracker.trackEvent(new StartSubscription(param.getAmount()+"", param.getSkuId(), param.getProductId(), param.getRechargePage()));
        } else {
            EventTracker.trackEvent(StartPay.Companion.getStarPayEvent("36", param.getAmount()+"", param.getSkuId(), param.getRechargePage(), "none", ""));
        }
        Map<String, String> pairs = new HashMap<>();
        pairs.put("outer_item_id", param.getSkuId());
        // Subscriptions are traced with the app productId as inner id, in-app purchases with the
        // gearId.
        if (param.getSkuType().equals("subs")) {
            pairs.put("inner_item_id", param.getProductId());
            PayModelFunKt.traceSubsEvent("SUBS", pairs);
        } else {
            pairs.put("inner_item_id", param.getGearId());
            PayModelFunKt.tracePayEvent("INAPPS", pairs);
        }
        // Without a connected billing service the user sees a toast and a reconnect is requested.
        // Failure code 100 is reported only when a billing client object exists, and isPaying
        // stays false.
        if (!isBillingReady()) {
            APP.showToast(R.string.recharge_no_gp_service_tip);
            mGPlayBillingManager.startServiceConnection(null, "startPurchase");
            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("ServiceConnected", "false");
            if (mGPlayBillingManager.getBillingClient() != null) {
                reportPayFailure("\u5176\u4ed6", 100, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), extraParams);
            }
        } else {
            APP.showProgressDialog(" ", false);
            if (mLoadingView == null) {
                mLoadingView = new DialogHelper();
            }
            mLoadingView.show(APP.getCurrActivity());
            // isPaying is set before the flow opens, so a second tap cannot launch a parallel
            // purchase. The setPayingFlag bridge and its aliases clear it when the handler calls
            // them.
            isPaying = true;
            // The parameters are cached before the flow starts, so the key given to BillingManager
            // already resolves when its answer comes back.
            String key = cachePurchaseParam(param);
            if (isSilent) {
                mGPlayBillingManager.updateSubscribe(param.getSkuId(), param.getAmount(), key);
            } else {
                mGPlayBillingManager.initiatePurchaseFlow(param.getSkuId(), param.getSkuType(), param.getAmount(), key);
            }
        }
    }

    /**
     * Handles a purchase request that arrives as JSON from a web page (traced with from "h5").
     * Returns true only when a purchase was launched, and false on a filtered double tap, missing
     * billing, an empty ProductId or an exception.
     */
    @Override
    public boolean checkOrderResponse(JSONObject obj) {
        try {
            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("recharge_type", "36");
            extraParams.put("inner_item_id", "");
            extraParams.put("outer_item_id", obj.optString("ProductId"));
            extraParams.put("from", "h5");
            PayModelFunKt.tracePayEvent("pay_click", extraParams);
            if (isBillingReady() && !Util.doubleClickFilter(0)) {
                LOG.info(" data:  " + obj.toString());
                // IsRenew true means a subscription. The amount is not in the JSON but parsed from
                // ProductId, so {"ProductId":"coins_9d99"} gives skuType "inapp" and amount
                // "9.99".
                String skuType = obj.optBoolean("IsRenew") ? "subs" : "inapp";
                String productId = obj.optString("ProductId");
                if (TextUtils.isEmpty(productId)) return false;
                String amount = parseAmountFromSku(productId);
                ParamOnPurchase param = new ParamOnPurchase(skuType, productId, amount, "", obj.optInt("outerVoucherId"), 0f, "", ""
                        , obj.optInt("innerVoucherId"), obj.optString("ActType"), "", obj.optString("ActId"), "", "",
                        obj.optString("source"), obj.optString("subSource"), "", "", "");
                EventTracker.trackEvent(StartPay.Companion.getStarPayEvent("36", param.getAmount() + "", param.getSkuId(), "operationAct", "none", ""));
                startPurchase(param);
                return true;
            } else {
                // A filtered double tap returns false silently; only missing billing shows the
                // toast.
                if (!isBillingReady()) {
                    APP.showToast(R.string.recharge_no_gp_service_tip);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 按字节与 mask 异或后转为字符串
     *
     * @param encrypted 待处理的字节数组
     * @param mask      异或掩码
     * @return 处理后的字符串
     */
    private String xorBytesToString(byte[] encrypted, int mask) {
        byte[] plain = new byte[encrypted.length];
        for (int i = 0; i < encrypted.length; i++) {
            plain[i] = (byte) (encrypted[i] ^ mask);
        }
        return new String(plain);
    }

    // 取 SKU 最后一段作为金额，其中 "d" 代表小数点
    private String parseAmountFromSku(String skuId) {
        // An empty SKU gives an empty amount.
        if (!StringUtils.isNotNullText(skuId)) {
            return "";
        }
        // A SKU made only of underscores splits into zero parts and gives "". A SKU without
        // underscores is used whole, with every "d" in it replaced.
        String[] parts = skuId.split("_");
        int length = parts.length;
        if (length > 0) {
            String lastPart = parts[length - 1];
            return lastPart.replace("d", ".");
        }
        return "";
    }

    /**
     * Forwards a SKU details query to BillingManager when connected.
     */
    public void querySkuDetails(String itemType, List<String> skuList,
                                SkuDetailsResponseListener listener) {
        if (isBillingReady()) {
            mGPlayBillingManager.querySkuDetailsAsync(itemType, skuList, listener);
        } else {
            // When billing is not connected, the listener is answered at once with response code
            // 6, which Play Billing defines as ERROR, and a null list, so listeners must handle
            // null.
            if (listener != null)
                listener.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(6).build(), null);
        }
    }

    /**
     * Walks every cached failed purchase. Expired entries are deleted; the rest are replayed
     * through the inherited order methods with source "reTryAllUnNotifiedPurchase". Entries that
     * are replayed stay in the cache, because only deletions cause a rewrite.
     */
    public void retryFailedPurchases() {
        String failedPayInfo = SPHelper.getInstance().getString("sKeyFailedPayInfo", "");
        try {
            boolean isModify = false;
            if (StringUtils.isNotNullText(failedPayInfo)) {
                JSONObject contentJsonObj = new JSONObject(failedPayInfo);
                Iterator<String> iterator = contentJsonObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject dataObj = contentJsonObj.optJSONObject(key);
                    // A key whose value is not a JSON object is skipped and left in place.
                    if (dataObj == null) {
                        continue;
                    }
                    // An entry without lastTime reads as 0 and therefore always counts as expired.
                    if (isCacheExpired(dataObj)) {
                        // Removing through the iterator is what allows deleting while the keys are
                        // walked.
                        iterator.remove();
                        isModify = true;
                        Map<String, String> extraParams = new HashMap<>();
                        extraParams.put("t", key);
                        extraParams.put("msg", dataObj.toString());
                        EventLogger.logInfo(EventLogger.EventChannel.PAY.name(), "remove_local_cache", extraParams, "invalid");
                        continue;
                    }
                    boolean byQuery = dataObj.optBoolean("byQuery", false);
                    String sku = dataObj.optString("sku");
                    String orderId = dataObj.optString("orderId");
                    // Entries from onSubsRetry carry only sku and orderId, so they go through the
                    // SKU-based order checks, chosen by the stored isRenew flag.
                    if (byQuery) {
                        boolean isRenew = dataObj.optBoolean("isRenew", false);
                        if (isRenew) {
                            checkSubscribeOrder(sku, key, orderId, false, false, "reTryAllUnNotifiedPurchase");
                        } else {
                            createPayOrderBySku(sku, key, orderId, false, true, "reTryAllUnNotifiedPurchase");
                        }
                    } else {
                        // Entries from onPayRetry are rebuilt field by field into a
                        // ParamOnPurchase in the same order the constructor expects. Missing
                        // numbers read as 0, and missing strings as empty.
                        String skuType = dataObj.optString("skuType");
                        String amount = dataObj.optString("amount");
                        String redeemCode = dataObj.optString("redeemCode");
                        float sendVoucherPrice = (float) dataObj.optDouble("sendVoucherPrice");
                        int useVoucherId = dataObj.optInt("useVoucherId");
                        String rechargePage = dataObj.optString("rechargePage");

                        String rechargePageKey = dataObj.optString("rechargePageKey");
                        int builtInVoucherID = dataObj.optInt("builtInVoucherID");
                        String actType = dataObj.optString("actType");
                        String gearId = dataObj.optString("gearId");
                        String actId = dataObj.optString("actId");
                        String recharge_page = dataObj.optString("recharge_page");
                        String recharge_page_key = dataObj.optString("recharge_page_key");
                        String source = dataObj.optString("source");
                        String sub_source = dataObj.optString("sub_source");
                        String productId = dataObj.optString("productId");
                        String bookId = dataObj.optString("bookId");
                        String scene = dataObj.optString("scene");
                        ParamOnPurchase param = new ParamOnPurchase(skuType, sku,
                                amount, redeemCode, useVoucherId, sendVoucherPrice, rechargePage, rechargePageKey, builtInVoucherID
                                , actType, gearId, actId, recharge_page, recharge_page_key, source, sub_source, scene, productId, bookId
                        );
                        // The renewal decision comes from the rebuilt ParamOnPurchase, not from
                        // the stored isRenew field directly.
                        boolean isRenew = param.isRenew();
                        if (isRenew) {
                            checkPurchaseSubscribe(param, key, orderId, false, false, "reTryAllUnNotifiedPurchase");
                        } else {
                            createPayOrder(param, key, orderId, false, false, "reTryAllUnNotifiedPurchase");
                        }
                    }
                    // The restore dialog is shown once for each replayed entry, never for expired
                    // or skipped ones.
                    APP.showProgressDialog(APP.getString(R.string.online_back_restore), true);
                }
                // The preference is rewritten only when at least one expired entry was removed.
                if (isModify) {
                    SPHelper.getInstance().setString("sKeyFailedPayInfo", contentJsonObj.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a successful payment once per token. The token is checked against the PaySuccess
     * cache and saved there afterwards, so a repeat call with the same orderId sends nothing.
     */
    public void reportPaySuccess(String orderId, String payFee, String type, Boolean isAutoRecharge, String rechargePage, String subContentID) {
        if (!PaySuccess.Companion.tokenHasReportToken(orderId)) {
            if (APP.isSubscriptionMode()) {
                // A null or empty page is reported with the source "queue".
                String source = rechargePage == null || TextUtils.isEmpty(rechargePage) ? "queue" : rechargePage;
                SubscriptionSuccess event = new SubscriptionSuccess(payFee, type, subContentID, source);
                event.setToken(orderId);
                EventTracker.trackEvent(event);
            } else {
                String rechargePageType = "";
                // Auto-recharge successes, which the callers pass for subscriptions, are tagged
                // with page type "vip".
                if (isAutoRecharge) {
                    rechargePageType = "vip";
                }
                EventTracker.trackEvent(PaySuccess.Companion.getPaySuccessEvent(orderId, "36", payFee, type, rechargePage, rechargePageType));
            }
            PaySuccess.Companion.saveTokenToCache(orderId);
        }
    }

    /**
     * Sends a failure to the SUBS or INAPPS error trace and to the subscription or pay failure
     * event, chosen by the app mode. Entries in map are added after the defaults, so they can
     * override outer_item_id, f or msg.
     */
    public void reportPayFailure(String type, int errorCode, String amount,
                                 String skuType, String skuId, String productId, String rechargePage, Map<String, String> map) {
        Map<String, String> params = new HashMap<>();
        params.put("outer_item_id", skuId);
        // f is "b" for any non-empty skuType and "q" otherwise. For example,
        // reportPayFailureWithMap passes "" and gets "q", while the launch paths pass "inapp" or
        // "subs" and get "b".
        boolean isRenew = !TextUtils.isEmpty(skuType);
        params.put("f", (isRenew) ? "b" : "q");
        params.put("msg", "{type:" + type +
                ",code:" + errorCode + "}");
        if (map != null) {
            params.putAll(map);
        }
        String rechargePageType = "";
        // Only "subs" selects the subscription trace and the "vip" page type; every other skuType
        // goes to the in-app trace.
        if ("subs".equals(skuType)) {
            PayModelFunKt.traceSubsErrorEvent("SUBS_failure", params);
            rechargePageType = "vip";
        } else {
            PayModelFunKt.tracePayErrorEvent("INAPPS_failure", params);
        }
        if (APP.isSubscriptionMode()) {
            // As in reportPaySuccess, a missing page is reported with the source "queue".
            String source = rechargePage == null || TextUtils.isEmpty(rechargePage) ? "queue" : rechargePage;
            SubscriptionFailure event = new SubscriptionFailure(amount + "", skuId, productId, source);
            event.setPay_failure_type(type);
            event.setPay_failure_code(errorCode + "");
            EventTracker.trackEvent(event);
        } else {
            EventTracker.trackEvent(PayFailure.Companion.getPayFailureEvent(errorCode, type, "36", amount, skuId, rechargePage, rechargePageType));
        }
    }

    /**
     * Same report without extra parameters.
     */
    public void reportPayFailureSimple(String type, int errorCode, String amount, String skuType, String skuId, String productId, String rechargePage) {
        reportPayFailure(type, errorCode, amount, skuType, skuId, productId, rechargePage, null);
    }

    /**
     * Report that carries only a type, a code and the given map; every item field is empty.
     */
    public void reportPayFailureWithMap(String type, int errorCode, Map<String, String> map) {
        reportPayFailure(type, errorCode, "", "", "",
                "", "", map);
    }

    /**
     * True only when the manager exists and reports a connected service. Purchases, queries and
     * SKU lookups all check this before calling the manager.
     */
    public boolean isBillingReady() {
        return mGPlayBillingManager != null && mGPlayBillingManager.isServiceConnected();
    }

    /**
     * Acknowledges a purchase by its token and ignores the response. Without a manager, it only
     * logs a failure marker.
     */
    private void acknowledgePurchase(String str) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(str)
                        .build();
        if (mGPlayBillingManager != null) {
            mGPlayBillingManager.acknowledgePurchase(acknowledgePurchaseParams, response -> {
            });
        } else {
            BEvent.logPayFailedInfoByFba("cfm_rnphs_null");
        }
    }

    /**
     * 初始化 Billing 管理器
     */
    public void initBillingManager() {
        // isWorking is set before the UI-thread post, so repeated calls before the post runs do
        // not queue more than one creation.
        if (isWorking) return;
        isWorking = true;
        APP.runOnUiThread(() -> {
            // A manager kept from earlier is reused; only release clears it.
            if (mGPlayBillingManager != null) {
                return;
            }
            // The public key is read from string resources, and BillingUpdateHandler receives this
            // instance to route the client's answers back through the bridge methods.
            mGPlayBillingManager = new BillingManager(
                    APP.getAppContext(), getGooglePublicKey2(), new BillingUpdateHandler(this)
            );
        });
    }

    private String getGooglePublicKey2() {
        return APP.getString(R.string.google_public_key);
    }

    @Override
    public void onPayStart() {
    }

    /**
     * 清理 Billing 客户端资源
     */
    public void release() {
        noopHook();
        // Resetting isWorking lets initBillingManager build a new client later. Nulling the
        // manager after destroy turns isBillingReady false, so no purchase can start until then.
        isWorking = false;
        resultCallback = null;
        if (mGPlayBillingManager != null) {
            mGPlayBillingManager.destroy();
            mGPlayBillingManager = null;
        }
        mPurchaseMap.clear();
        if (mLoadingView != null) {
            mLoadingView.dismiss();
        }
    }

    /**
     * Fixed id returned by getPendingCount and getQueueSize.
     */
    private String getConstantId() {
        return "5993870412975";
    }

    public void noopHook() {
    }

    /**
     * After the inherited dismissal, the token is acknowledged when hasPurchased is true and
     * consumed otherwise.
     */
    @Override
    public void dismissProgressDialog(String token, boolean hasPurchased) {
        super.dismissProgressDialog(token, hasPurchased);
        if (hasPurchased) {
            acknowledgePurchase(token);
        } else {
            consumePurchase(token);
        }
    }

    /**
     * Consumes a purchase by its token through the manager. Without a manager, it only logs a
     * failure marker.
     */
    private void consumePurchase(@NonNull String str) {
        if (mGPlayBillingManager != null) {
            mGPlayBillingManager.consumeAsync(str);
        } else {
            BEvent.logPayFailedInfoByFba("csm_asyc_null");
        }
    }

    /**
     * Always asks for the recharge callback to be shown.
     */
    @Override
    public void notifyPayResult(PayResult result, String orderId, boolean isRenew, String skuId, float originalPrice, String fromPage) {
        handlePayResult(result, orderId, isRenew, skuId, originalPrice, fromPage, true);
    }

    /**
     * After the inherited handling, clears the purchase on Play and posts the result code. This
     * happens for success and failure alike.
     */
    @Override
    public void handlePayResult(PayResult result, String orderId, boolean isRenew, String skuId, float originalPrice, String fromPage, boolean showRechargeCallback) {
        super.handlePayResult(result, orderId, isRenew, skuId, originalPrice, fromPage, showRechargeCallback);
        if (result == PayResult.SUCCESS) {
            // Only after a success that started from one of these three pages is rechargePage
            // cleared and the account binding checked, with no callback.
            if (!TextUtils.isEmpty(rechargePage) && ("orderpluginpopup".equals(rechargePage)
                    || "recharge".equals(rechargePage) || "orderPlugin".equals(rechargePage))) {
                rechargePage = "";
                verifyAccountBinding(null);
            }
        }
        // Renewing purchases are acknowledged and the others consumed, with orderId passed as the
        // token.
        if (isRenew) {
            acknowledgePurchase(orderId);
        } else {
            consumePurchase(orderId);
        }
        if (result == PayResult.SUCCESS) {
            mLastPaySuccessSkuId = orderId;
        }
        reportPayResult(result == PayResult.SUCCESS ? 0 : 1, skuId, isRenew);
    }

    /**
     * Handles a purchase found by queryOwnedPurchases rather than by a running flow. With no
     * cached parameters, it goes through the SKU-based order checks and tags traces with f "q".
     */
    private void processQuerySuccess(String skuType, Purchase purchase) {
        String skuId = "";
        // Only the first SKU of the purchase is used; with none, an empty skuId goes on to the
        // order call.
        if (purchase.getSkus().size() > 0) {
            skuId = (String) purchase.getSkus().get(0);
        }
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("outer_item_id", skuId);
        extraParams.put("f", "q");
        extraParams.put("outer_order", purchase.getOrderId());
        extraParams.put("token", purchase.getPurchaseToken());
        resetSubsRetry();
        if ("inapp".equals(skuType)) {
            createPayOrderBySku(skuId, purchase.getPurchaseToken(), purchase.getOrderId(), true, true, "onQuerySuccess");
            PayModelFunKt.tracePayEvent("INAPPS_success", extraParams);
            // The purchase token, not the Play order id, is passed as the dedupe key to
            // reportPaySuccess.
            reportPaySuccess(purchase.getPurchaseToken(), "", skuId, false, "", "");
        } else if ("subs".equals(skuType)) {
            checkSubscribeOrder(skuId, purchase.getPurchaseToken(), purchase.getOrderId(), true, true, "onQuerySuccess");
            PayModelFunKt.traceSubsEvent("SUBS_success", extraParams);
            reportPaySuccess(purchase.getPurchaseToken(), "", skuId, true, "", "");
        } else {
            PayModelFunKt.tracePayErrorEvent("SkuType_Error", extraParams);
        }
    }

    /**
     * 处理支付成功的逻辑
     */
    private void processPurchaseSuccess(ParamOnPurchase param, Purchase purchase) {
        // Traces carry f "b" to mark a purchase made through a running flow, against "q" in
        // processQuerySuccess.
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("outer_item_id", param.getSkuId());
        extraParams.put("f", "b");
        extraParams.put("outer_order", purchase.getOrderId());
        extraParams.put("token", purchase.getPurchaseToken());
        resetPayRetry();
        if ("inapp".equals(param.getSkuType())) {
            createPayOrder(param, purchase.getPurchaseToken(), purchase.getOrderId(), true, true, "onPurchaseSuccess");
            PayModelFunKt.tracePayEvent("INAPPS_success", extraParams);
            reportPaySuccess(purchase.getPurchaseToken(), param.getAmount(), param.getSkuId(), false, param.getRechargePage(),
                    param.getProductId());
            // Remembered only for in-app purchases, so handlePayResult can decide whether to check
            // the account binding.
            rechargePage = param.getRechargePage();
        } else if ("subs".equals(param.getSkuType())) {
            checkPurchaseSubscribe(param, purchase.getPurchaseToken(), purchase.getOrderId(), true, true, "onPurchaseSuccess");
            PayModelFunKt.traceSubsEvent("SUBS_success", extraParams);
            reportPaySuccess(purchase.getPurchaseToken(), param.getAmount(), param.getSkuId(), true, param.getRechargePage(),
                    param.getProductId());
        } else {
            PayModelFunKt.tracePayErrorEvent("SkuType_Error", extraParams);
        }
    }

    /**
     * Fetches the user info and opens LoginDialogActivity when the account has no bindings. In
     * every other outcome it calls mPayCallback if one was given.
     */
    public void verifyAccountBinding(PayCallback mPayCallback) {
        // The context is taken when the call starts and is used in the response to start the login
        // activity.
        Context context = APP.getCurrentContext();
        Call<Result<UserInfo>> call = new UserRepository().fetchUserInfo();
        call.enqueue(new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (response == null || response.body() == null || response.body().body == null) {
                    if (mPayCallback != null) mPayCallback.onFinished();
                    return;
                }
                boolean isHasBindings = response.body().body.toPersionalBean().isHasBindings();
                // Without bindings, the login dialog opens and onFinished is not called.
                if (!isHasBindings) {
                    context.startActivity(new Intent(context, LoginDialogActivity.class));
                } else {
                    if (mPayCallback != null) mPayCallback.onFinished();
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                if (mPayCallback != null) mPayCallback.onFinished();
            }
        });
    }

    /**
     * Stores the parameters under their key, makes it the current key and returns it for
     * BillingManager. An equal key from getParamKey replaces the earlier entry.
     */
    private String cachePurchaseParam(ParamOnPurchase param) {
        String key = ParamOnPurchase.Companion.getParamKey(param);
        LOG.E("PurchaseMap ", " key " + key);
        LOG.E("PurchaseMap ", " param " + param.toString());
        currentPurchaseKey = key;
        mParamOnPurchaseMap.put(key, param);
        return key;
    }

    /**
     * Owned purchases are queried first, then cached failures are retried. The query is skipped
     * when billing is not ready.
     */
    // ---------- for BillingUpdateHandler, which reports the billing client's answers ----------

    public static void setInitializing(boolean working) {
        // Lets the handler reset the guard used by initBillingManager.
        isWorking = working;
    }

    public static String getPayChannel(PayManager pm) {
        return pm.payChannel;
    }

    public static BillingManager getBillingManagerFrom(PayManager pm) {
        return pm.mGPlayBillingManager;
    }

    /**
     * Resolves the key that came back with a billing answer; null for an empty key.
     */
    public static ParamOnPurchase getParamFrom(PayManager pm, String key) {
        return pm.getParamOnPurchase(key);
    }

    public static ParamOnPurchase getCurrentParamFrom(PayManager pm) {
        return pm.getCurrParamOnPurchase();
    }

    /**
     * Runs the success path for a purchase whose cached parameters were found.
     */
    public static void handlePurchaseSuccess(PayManager pm, ParamOnPurchase param, Purchase purchase) {
        pm.processPurchaseSuccess(param, purchase);
    }

    public static void notifyQuerySuccess(PayManager pm, String skuType, Purchase purchase) {
        pm.processQuerySuccess(skuType, purchase);
    }

    public static void notifyPayResult(PayManager pm, int resultCode, String productId, boolean isRenew) {
        pm.reportPayResult(resultCode, productId, isRenew);
    }

    public static DialogHelper getLoadingViewFrom(PayManager pm) {
        return pm.mLoadingView;
    }

    /**
     * This method and its three aliases below all just set isPaying to the given value.
     */
    public static void setPayingFlag(PayManager pm, boolean paying) {
        pm.isPaying = paying;
    }

    public static void resetPayingFlag(PayManager pm, boolean paying) {
        setPayingFlag(pm, paying);
    }

    public static void updatePayingFlag(PayManager pm, boolean paying) {
        setPayingFlag(pm, paying);
    }

    public static void clearPayingFlag(PayManager pm, boolean paying) {
        setPayingFlag(pm, paying);
    }

    public static void clearKeyCacheFor(PayManager pm, String resultCode) {
        pm.clearKeyCache(resultCode);
    }

    public static void onStartup(PayManager pm) {
        pm.releaseStub();
    }

    /**
     * Returns getRechargeType from the parent class.
     */
    public static int getRetryCount(PayManager pm) {
        return pm.getRechargeType();
    }

    /**
     * Returns the fixed id from getConstantId, the same value as getQueueSize.
     */
    public static String getPendingCount(PayManager pm) {
        return pm.getConstantId();
    }

    public static String getQueueSize(PayManager pm) {
        return pm.getConstantId();
    }

    /**
     * Queries owned purchases first, then replays the cache. The replay runs even when billing is
     * not ready, since it only uses cached entries and the order methods.
     */
    public void refreshAndRetry() {
        queryOwnedPurchases();
        retryFailedPurchases();
    }

    /**
     * Does nothing when billing is not connected. Results arrive later through the handler and
     * processQuerySuccess.
     */
    public void queryOwnedPurchases() {
        if (isBillingReady()) {
            mGPlayBillingManager.queryPurchases();
        }
    }

    /**
     * 判断缓存是否过期
     */
    private boolean isCacheExpired(JSONObject obj) {
        // Null never counts as expired. With EXPIRY_DURATION at 12 × 60 × 60 × 1000 = 43,200,000
        // ms, an entry saved 13 hours ago is expired and one saved 11 hours ago is not.
        return obj != null && System.currentTimeMillis() - obj.optLong("lastTime") > EXPIRY_DURATION;
    }
}
