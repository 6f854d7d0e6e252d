/*
 * Wraps the Play Billing client for one app: it keeps a single client connected, launches purchase
 * and subscription-replacement flows, verifies returned purchases, consumes or acknowledges them,
 * and reports each step to a BillingUpdatesListener and to event tracers. Purchase, query and
 * consume requests pass through executeServiceRequest, which runs them at once when the client is
 * ready or hands them to startServiceConnection to run after a successful setup. Connection
 * attempts are serialized on connectLock and share lastStartConnectionTime, restartDelayTime and
 * one reused state listener. Failed or dropped connections are retried by handler-posted runnables
 * with growing delays. mIsPurchasing blocks a second purchase flow from a successful launch until
 * a purchase result or setup result clears it.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.subscribe.ProductCache;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util3.StringUtils;

import app.stats.EventLogger;

import app.tracking.SensorDataHelper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.SkuDetailsParams;

/**
 * Handles all the interactions with Play Store (via BillingClient), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {

    public final static String    TAG = "BillingManager";
    /**
     * Source tag for the constructor's first connect; startServiceConnection skips its preliminary
     * endConnection on a state-0 client only for this tag.
     */
    public static final String FROM_INIT = "init";
    /**
     * Purchases from purchase callbacks that passed the signature check; emptied at the start of
     * each new purchase or subscription replacement, so it reflects the latest flow.
     */
    public final List<Purchase> mPurchases = new ArrayList<>();
    public final Context mContext;
    /**
     * Public key handed to Security.verifyPurchase for each purchase signature check.
     */
    public final String mPublickKey;
    /**
     * Volatile because it is read from the UI thread, handler callbacks and async tasks, and is
     * replaced by reCreateBillingClient or set to null by destroy; most uses re-check it for null
     * first.
     */
    @Nullable
    public volatile BillingClient mBillingClient;
    public final BillingUpdatesListener mBillingUpdatesListener;
    /**
     * Tokens handed to the one-argument consumeAsync whose consume has not yet succeeded; created
     * on first use, and a token leaves it only on a successful consume.
     */
    public Set<String> mTokensToBeConsumed;
    /**
     * True while a purchase flow is showing; initiatePurchaseFlow and updateSubscribe refuse to
     * start while it is set. Raised after a launch, cleared by onPurchasesUpdated and by every
     * onBillingSetupFinished.
     */
    public volatile boolean mIsPurchasing;
    /**
     * One state listener reused for every startConnection call; it carries the pending runnable
     * and source tag. destroy sets it to null and startServiceConnection builds a new one when
     * needed.
     */
    public ZyBillingClientStateListener mBillingClientStateListener = null;
    /**
     * Kept as a single instance so removeCallbacks in restartServiceConnectionDelay can cancel a
     * queued retry before posting the next; at most one retry is queued.
     */
    public final ConnectRunnable mConnectRunnable = new ConnectRunnable();
    /**
     * Wall-clock time of the latest startConnection call, read by the 60 s in-progress guard in
     * startServiceConnection and by the MAX_RETRY_TIME gate in
     * startServiceConnectionOnServiceUnavailable.
     */
    public volatile long lastStartConnectionTime = 0;
    /**
     * Posted two minutes after each startConnection, replacing any earlier post, to restart a
     * connection still stuck mid-setup.
     */
    public final CheckConnectionStatusRunnable mCheckConnectionStatusRunnable = new CheckConnectionStatusRunnable();
    /**
     * Compared with whole seconds elapsed since lastStartConnectionTime in
     * startServiceConnectionOnServiceUnavailable.
     */
    public final int MAX_RETRY_TIME = 20;//重连最短间隔，单位秒


    /**
     * Builds the client with pending purchases enabled and this object as purchase listener, then
     * starts the first connection asynchronously. The listener passed in receives every setup,
     * purchase, consume and query result. Field initializers such as connectLock and the runnables
     * have run before this body, so the async connect can use them.
     */
    public BillingManager(Context context, String key, final BillingUpdatesListener updatesListener) {
        mPublickKey = key;
        LOG.I(TAG, "Creating Billing client.");
        mContext = context;
        mBillingUpdatesListener = updatesListener;
        mBillingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();

        LOG.I(TAG, "Starting setup.");

        // The state listener must exist before startServiceConnection stores the pending runnable
        // and source in it.
        mBillingClientStateListener = new ZyBillingClientStateListener();
        startServiceConnection(null, FROM_INIT);
    }

    /**
     * Work is handed to APP.runAsync. When the client is ready the runnable runs there; otherwise
     * it is stored as executeOnSuccess and runs from onBillingSetupFinished after a code 0 setup.
     * The state listener keeps only one pending runnable, so a later call that reaches
     * startConnection replaces an earlier one.
     */
    private void executeServiceRequest(final Runnable runnable, final String from) {
        APP.runAsync(new Runnable() {
            @Override
            public void run() {
                if (isServiceConnected()) {
                    runnable.run();
                } else {
                    // If billing service was disconnected, we try to reconnect.
                    startServiceConnection(runnable, from);
                }
            }
        });
    }

    /**
     * Only purchases whose JSON and signature verify against mPublickKey enter mPurchases; a
     * failed check is logged and reported as sign_error. The listener still receives the
     * unfiltered list through onPurchasesUpdated.
     */
    private void handlePurchase(Purchase purchase) {
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            LOG.I(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            BEvent.logPayFailedInfoByFba("sign_error");
            return;
        }

        LOG.I(TAG, "Got a verified purchase: " + purchase);

        mPurchases.add(purchase);
    }

    /**
     * A null activity or null params never reach the client; the failure trace records which of
     * the two was null.
     */
    private void launchBillingFlow(final Activity activity, final BillingFlowParams params) {
        if (activity != null && params != null) {
            // The client's launchBillingFlow is invoked on the activity's UI thread. mIsPurchasing
            // is raised only when the launch returns code 0, and every launch result is traced
            // with its code and debug message.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBillingClient != null) {
                        BillingResult result = mBillingClient.launchBillingFlow(activity, params);
                        if (result.getResponseCode() == 0) {
                            mIsPurchasing = true;
                        }
                        Map<String, String> extraInfo = new HashMap<>();
                        extraInfo.put("msg", result.getDebugMessage());
                        extraInfo.put("code", result.getResponseCode() + "");
                        PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_result", extraInfo, result.getResponseCode() + "");
                    } else {
                        HashMap<String, String> extraInfo = new HashMap<>();
                        extraInfo.put("clientIsNull", "true");
                        PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_fail", extraInfo, null);
                    }
                }
            });
        } else {
            HashMap<String, String> extraInfo = new HashMap<>();
            extraInfo.put("actIsNull", (activity == null) + "");
            extraInfo.put("billingIsNull", (params == null) + "");
            PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_fail", extraInfo, null);
        }
    }


    /**
     * Cancels any queued reconnect and drops the state listener before ending the connection, so a
     * late retry cannot reuse the old listener.
     */
    public void destroy() {
        LOG.I(TAG, "Destroying the manager.");
        mBillingClientStateListener=null;
        IreaderApplication.getInstance().getHandler().removeCallbacks(mConnectRunnable);
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }


    /**
     * Handle a callback that purchases were updated from the Billing library
     * 处理器GooglePlay支付结果
     */

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        //回调支付结果，0成功、1取消
        int responseCode = billingResult.getResponseCode();
        // Code 0 with a non-null list verifies and stores each purchase; 1, the cancel code, and
        // any other code only log. In every case the listener then receives the unfiltered list
        // and code, and mIsPurchasing is cleared so a new flow may start. initiatePurchaseFlow and
        // updateSubscribe also call this with an empty list when product details cannot be
        // fetched, turning that into a purchase failure for the listener.
        switch (responseCode) {
            case 0:
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                }
                break;
            case 1:
                LOG.I(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                break;
            default:
                LOG.E(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
        }

        mBillingUpdatesListener.onPurchasesUpdated(purchases, responseCode, (billingResult != null ? billingResult.getDebugMessage() : ""));
        mIsPurchasing = false;
    }

    /**
     * Start a purchase flow
     */
    public void initiatePurchaseFlow(final String skuId, final String skuType, final String amount, final String profileId) {
        // Rejects an empty sku or type, a flow already in progress, or a sku made only of digits;
        // for example "12345" is refused while "coins_100" passes. The rejection is traced and the
        // listener is not called.
        if (StringUtils.isNullText(skuId) || StringUtils.isNullText(skuType) || mIsPurchasing || TextUtils.isDigitsOnly(skuId)) {
            HashMap<String, String> extraInfo = new HashMap<>();
            extraInfo.put("skuId", skuId);
            extraInfo.put("type", skuType);
            extraInfo.put("amount", amount);
            extraInfo.put("mIsPurchasing", mIsPurchasing + "");
            PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_fail", extraInfo);
            return;
        }
        // Clears the prior flow's verified purchases before the new request is queued.
        mPurchases.clear();
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                LOG.I(TAG, "Launching in-app purchase flow. SKU= " + skuId);

                List<String> skuList = new ArrayList<>();
                skuList.add(skuId);
                // Built up front because both the cache-hit traces and the query path use it.
                SkuDetailsParams skusParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();

                // The current activity is read once here for the cache paths; the query path
                // re-reads it when the details arrive. If the client or activity is missing, the
                // request ends with no launch and no callback.
                final Activity act = APP.getCurrActivity();
                //缓存中没有商品详情时，就去请求一次
                if (mBillingClient != null && act != null) {
                    // A cached subscription detail launches the flow at once, skipping the details
                    // query; a miss falls through to the query below.
                    if (skuType.equals("subs")) {
                        SkuDetails productDetail = ProductCache.INSTANCE.getProductDetail(skuId);
                        if (productDetail != null) {
                            Map<String, String> extraInfo = new HashMap<>();
                            extraInfo.put("c", String.valueOf(productDetail));
                            extraInfo.put("skuId", skuId);
                            extraInfo.put("type", skuType);
                            extraInfo.put("amount", amount);
                            extraInfo.put("paramsGetSkuType", skusParams.getSkuType());
                            extraInfo.put("paramsGetSkusList", String.valueOf(skusParams.getSkusList()));
                            PayModelFunKt.tracePayErrorEvent("querySkuDetailsFromCache_ok", extraInfo, skuId);
                            //传入账号md5
                            BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(productDetail);
                            billingFlowParamsBuilder.setObfuscatedAccountId(ParamOnPurchase.Companion.getAccountMd5());
                            billingFlowParamsBuilder.setObfuscatedProfileId(profileId);
                            final BillingFlowParams billingFlowParams = billingFlowParamsBuilder.build();
                            launchBillingFlow(act, billingFlowParams);
                            String event = "subscription_click";
                            SensorDataHelper.INSTANCE.trackEvent(event,
                                    "source", SensorDataHelper.getSourceToRecharge(),
                                    "type", "GooglePay",
                                    "amount", Util.parseDouble(amount),
                                    "billing_id", skuId,
                                    "is_normal_expose", true,
                                    "error_code","0");
                            // Returning keeps a cache hit from also running the details query
                            // below.
                            return;
                        }
                    }
                    else if (skuType.equals("inapp")) {
                        // In-app products use a separate cache from subscriptions, keyed by the
                        // same sku id.
                        SkuDetails skuDetail = ProductCache.INSTANCE.getSkuDetail(skuId);
                        if (skuDetail != null) {
                            Map<String, String> extraInfo = new HashMap<>();
                            extraInfo.put("c", String.valueOf(skuDetail));
                            extraInfo.put("skuId", skuId);
                            extraInfo.put("type", skuType);
                            extraInfo.put("amount", amount);
                            extraInfo.put("paramsGetSkuType", skusParams.getSkuType());
                            extraInfo.put("paramsGetSkusList", String.valueOf(skusParams.getSkusList()));
                            PayModelFunKt.tracePayErrorEvent("querySkuDetailsFromCache_ok", extraInfo, skuId);
                            //传入账号md5
                            BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetail);
                            billingFlowParamsBuilder.setObfuscatedAccountId(ParamOnPurchase.Companion.getAccountMd5());
                            billingFlowParamsBuilder.setObfuscatedProfileId(profileId);
                            final BillingFlowParams billingFlowParams = billingFlowParamsBuilder.build();
                            launchBillingFlow(act, billingFlowParams);
                            // Within this branch skuType is "inapp", so event resolves to
                            // top_up_click.
                            String event = "subs".equals(skuType)?"subscription_click":"top_up_click";
                            SensorDataHelper.INSTANCE.trackEvent(event,
                                    "source", SensorDataHelper.getSourceToRecharge(),
                                    "type", "GooglePay",
                                    "amount", Util.parseDouble(amount),
                                    "billing_id", skuId,
                                    "is_normal_expose", true,
                                    "error_code","0");
                            return;
                        }
                    }

                    // Reached on a cache miss or when the type is neither subs nor inapp; such
                    // other types always query.
                    mBillingClient.querySkuDetailsAsync(skusParams,
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult skuDetailsResponseListener,
                                                                 List<SkuDetails> skuDetailsList) {
                                    // A non-zero code, a null list and an empty list all count as
                                    // failure: traced, then reported through onPurchasesUpdated
                                    // with an empty list so the listener sees the query's code and
                                    // mIsPurchasing is cleared.
                                    if (skuDetailsResponseListener.getResponseCode() != 0
                                    || skuDetailsList == null
                                            || skuDetailsList.isEmpty()) {
                                        Map<String, String> extraInfo = new HashMap<>();
                                        extraInfo.put("resultCode", String.valueOf(skuDetailsResponseListener.getResponseCode()));
                                        extraInfo.put("list", String.valueOf(skuDetailsList));
                                        extraInfo.put("msg", skuDetailsResponseListener.getDebugMessage());
                                        extraInfo.put("skuId", skuId);
                                        extraInfo.put("type", skuType);
                                        extraInfo.put("amount", amount);
                                        extraInfo.put("paramsGetSkuType", skusParams.getSkuType());
                                        extraInfo.put("paramsGetSkusList", String.valueOf(skusParams.getSkusList()));
                                        PayModelFunKt.tracePayErrorEvent("querySkuDetailsAsync", extraInfo, skuDetailsResponseListener.getResponseCode() + "");
                                        //启动支付弹窗不成功走到失败回调
                                        onPurchasesUpdated(skuDetailsResponseListener, new ArrayList<Purchase>());
                                    } else {
                                        Map<String, String> extraInfo = new HashMap<>();
                                        extraInfo.put("resultCode", String.valueOf(skuDetailsResponseListener.getResponseCode()));
                                        extraInfo.put("list", String.valueOf(skuDetailsList));
                                        extraInfo.put("msg", skuDetailsResponseListener.getDebugMessage());
                                        extraInfo.put("skuId", skuId);
                                        extraInfo.put("type", skuType);
                                        extraInfo.put("amount", amount);
                                        extraInfo.put("paramsGetSkuType", skusParams.getSkuType());
                                        extraInfo.put("paramsGetSkusList", String.valueOf(skusParams.getSkusList()));
                                        PayModelFunKt.tracePayErrorEvent("querySkuDetailsAsync_ok", extraInfo, skuDetailsResponseListener.getResponseCode() + "");
                                        //获取当前SkuDetail并缓存
                                        SkuDetails skuDetail = skuDetailsList.get(0);
                                        if(skuDetail.getType().equals("subs")){
                                            ProductCache.INSTANCE.putProductDetail(skuId,skuDetail);
                                        }else if(skuDetail.getType().equals("inapp")){
                                            ProductCache.INSTANCE.putSkuDetail(skuId,skuDetail);
                                        }

                                        BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetail);
                                        billingFlowParamsBuilder.setObfuscatedAccountId(ParamOnPurchase.Companion.getAccountMd5());
                                        billingFlowParamsBuilder.setObfuscatedProfileId(profileId);
                                        final BillingFlowParams billingFlowParams = billingFlowParamsBuilder.build();
                                        // Client and activity are checked again because this
                                        // callback arrives later, possibly after destroy or an
                                        // activity change; if either is gone nothing is launched
                                        // and no callback is made.
                                        if (mBillingClient != null && APP.getCurrActivity() != null) {
                                            launchBillingFlow(APP.getCurrActivity(), billingFlowParams);
                                            String event = "subs".equals(skuType)?"subscription_click":"top_up_click";
                                            SensorDataHelper.INSTANCE.trackEvent(event,
                                                    "source", SensorDataHelper.getSourceToRecharge(),
                                                    "type", "GooglePay",
                                                    "amount", Util.parseDouble(amount),
                                                    "billing_id", skuId,
                                                    "is_normal_expose", true,
                                                    "error_code","0");
                                        }
                                    }
                                }
                            });
                }
            }
        }, "initiatePurchaseFlow");

    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener
     */
    private void onQueryPurchasesFinished(final BillingResult result, final List<Purchase> purchases, final String type) {
        // Have we been disposed of in the meantime? If so, then quit
        if (mBillingClient == null) {
            // The result is dropped without reaching the listener when the client has been
            // cleared.
            LOG.E(TAG, "Billing client was null  - quitting");
            return;
        }
        // Forwards one query's result per product type; the type string tells which of the two
        // queries in queryPurchases produced it.
        LOG.I(TAG, (type.toUpperCase()) + ", Query inventory was finished. size : " + (purchases != null ? purchases.size() : null));

        if (mBillingUpdatesListener != null) {
            mBillingUpdatesListener.onQueryPurchasesFinished(purchases, result.getResponseCode(), result != null ? result.getDebugMessage() : "", type);
        }

    }

    /**
     * Replaces the client with a new one built on the application context, with the same
     * pending-purchase and listener settings. Called only from startServiceConnection under
     * connectLock, when the old client reports state 3 after an end.
     */
    private void reCreateBillingClient(){
        mBillingClient = BillingClient.newBuilder(IreaderApplication.getInstance())
                .enablePendingPurchases()
                .setListener(BillingManager.this)
                .build();
    }


    /**
     * The single connection callback. startServiceConnection writes executeOnSuccess and from
     * before each startConnection, so they describe the latest attempt.
     */
    public class ZyBillingClientStateListener implements BillingClientStateListener {
        public Runnable executeOnSuccess = null;
        //记录初始化Client来源
        public String from = null;

        private ZyBillingClientStateListener() {}

        /**
         * On code 0 the backoff counter resets, the listener hears success and the pending request
         * runs inside this callback. On failure the counter resets too; code -1 then schedules a
         * reconnect that keeps the pending request, and with the counter at 0 that first delay is
         * 2 s. Any other code reports failure to the listener and schedules no retry.
         * mIsPurchasing is cleared on every outcome.
         */
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            int responseCode = billingResult.getResponseCode();
            LOG.I(TAG, "Setup finished. Response code: " + responseCode);
            if (responseCode == 0) {
                // The billing client is ready. You can query purchases here.
                restartDelayTime = 0;
                if (mBillingUpdatesListener != null) {
                    mBillingUpdatesListener.onBillingClientSetupFinished(billingResult, true);
                }
                if (executeOnSuccess != null) {
                    executeOnSuccess.run();
                }

                Map<String, String> extraInfo = new HashMap<>();
                extraInfo.put("m", "onBillingSetupFinished");
                extraInfo.put("code", String.valueOf(responseCode));
                onSetupSuccessEvent(extraInfo, from);


            } else {
                Map<String, String> extraInfo = new HashMap<>();
                extraInfo.put("m", "onBillingSetupFinished");
                extraInfo.put("code", String.valueOf(responseCode));
                extraInfo.put("msg", billingResult.getDebugMessage());
                onSetupFailEvent(extraInfo, from);
                //使用失败都会重置
                restartDelayTime = 0;
                if (responseCode == -1) {
                    PayModelFunKt.tracePayEvent("reCreateBillingClient", extraInfo,from);
                    restartServiceConnectionDelay(executeOnSuccess);
                } else if (mBillingUpdatesListener != null) {
                    mBillingUpdatesListener.onBillingClientSetupFinished(billingResult, false);
                }

                //上报GooglePlay版本
                if (responseCode == -2 || responseCode == 3 || responseCode == 2) {
                    traceGPVersion();
                }
            }
            //支付完毕再次支付时需要重置mIsPurchasing
            mIsPurchasing = false;
        }

        /**
         * Each drop schedules a retry without resetting restartDelayTime, so consecutive drops
         * lengthen the wait to 2 s, 4 s, 8 s and so on up to 128 s, until a setup result or a
         * connected check resets it. The pending request and source tag are carried over.
         */
        @Override
        public void onBillingServiceDisconnected() {
            PayModelFunKt.tracePayEvent("reCreateBillingClient", new HashMap<String, String>(),from);
            restartServiceConnectionDelay(executeOnSuccess);
            Map<String, String> extraInfo = new HashMap<>();
            extraInfo.put("m", "onBillingServiceDisconnected");
            onSetupFailEvent(extraInfo, "onBillingServiceDisconnected_" + from);
        }

    }


    /**
     * Callbacks to the owner. onPurchasesUpdated receives the raw list, not only verified
     * purchases; onConsumeFinished fires only for the one-argument consumeAsync;
     * onQueryPurchasesFinished fires once per queried type.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished(BillingResult setupFinishedResult, boolean b);

        void onPurchasesUpdated(List<Purchase> purchases, int resultCode, String debugMessage);

        void onConsumeFinished(String token, int resultCode, String debugMessage);

        void onQueryPurchasesFinished(List<Purchase> purchases, int resultCode, String debugMessage, String type);
    }


    public BillingClient getBillingClient() {
        return mBillingClient;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * A null client counts as not connected, which sends requests through startServiceConnection.
     */
    public boolean isServiceConnected() {
        return mBillingClient != null && mBillingClient.isReady();
    }

    /**
     * Checks if subscriptions are supported for current client
     */
    public boolean areSubscriptionsSupported() {
        // A null client and any non-zero code from the feature check both mean unsupported.
        if (mBillingClient == null) return false;
        BillingResult result = mBillingClient.isFeatureSupported("subscriptions");
        int responseCode = result.getResponseCode();
        if (responseCode != 0) {
            LOG.E(TAG, "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }


    /**
     * Query purchases across various use cases and deliver the result in a formalized way through
     * a listener
     */
    public void queryPurchases() {
        // Runs inside executeServiceRequest so both queries wait for a ready client. The in-app
        // query always runs, and the subscription query runs only when the feature check passes,
        // so the listener gets one or two onQueryPurchasesFinished calls. Both elapsed times are
        // measured from the same start, newTime.
        executeServiceRequest(() -> {
            final long newTime = System.currentTimeMillis();
            if (mBillingClient == null) {
                return;
            }
            // Querying INAPP purchases
            mBillingClient.queryPurchasesAsync("inapp", (purchasesResult, list) -> {
                onQueryPurchasesFinished(purchasesResult, list, "inapp");
                if (purchasesResult.getResponseCode() != 0) {
                    LOG.E(TAG, "queryPurchasesAsync(SkuType.INAPP) got an error response code: " + purchasesResult.getResponseCode());
                }
                LOG.I(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - newTime) + "ms");
            });

            // If there are subscriptions supported, we add subscription rows as well
            if (areSubscriptionsSupported()) {
                mBillingClient.queryPurchasesAsync("subs", (purchasesResult, list) -> {
                    onQueryPurchasesFinished(purchasesResult, list, "subs");
                    if (purchasesResult.getResponseCode() != 0) {
                        LOG.E(TAG, "queryPurchasesAsync(SkuType.SUBS) got an error response code: " + purchasesResult.getResponseCode());
                    }
                    LOG.I(TAG, "Querying subscriptions elapsed time: " + (System.currentTimeMillis() - newTime) + "ms");
                });
            } else {
                LOG.I(TAG, "Skipped subscription purchases query since they are not supported");
            }
        }, "queryPurchases");
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        // An IOException from Security.verifyPurchase is logged and treated as an invalid
        // signature, so handlePurchase skips the purchase.
        try {
            return Security.verifyPurchase(mPublickKey, signedData, signature);
        } catch (IOException e) {
            LOG.E(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * Fetches product details for any sku list and type once the client is ready. The caller's
     * listener gets the raw result first, and a null listener is allowed. A failure code, null
     * list or empty list then also traces the Play Store version.
     */
    public void querySkuDetailsAsync(final String skuType, final List<String> skuList, final SkuDetailsResponseListener listener) {
        executeServiceRequest(() -> {
            final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(skuType);
            if (mBillingClient != null)
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@NonNull BillingResult p1, @Nullable List<SkuDetails> p2) {
                        if (listener != null) {
                            listener.onSkuDetailsResponse(p1, p2);
                        }
                        if (p1.getResponseCode() != 0 || p2 == null || p2.isEmpty()) {
                            //没有商品的时候也按没有GooglePlay看待
                            traceGPVersion();
                        }

                    }
                });
        }, "querySkuDetailsAsync");

    }

    /**
     * Runs its checks and the connect on an async task inside connectLock, so two callers never
     * start connections at once. Order: bail on a null client; skip if already ready; in state 1
     * skip when the last start was at most 60 s ago, else end it; for any source other than
     * FROM_INIT end a state-0 client; rebuild a client left in state 3; then store the pending
     * runnable and source, stamp the time, connect and re-arm the two-minute check.
     */
    public void startServiceConnection(final Runnable executeOnSuccess, final String from) {
        APP.runAsync(new Runnable() {
            @Override
            public void run() {

                synchronized (connectLock) {
                    if (mBillingClient == null) {
                        Map<String, String> extraInfo = new HashMap<>();
                        extraInfo.put("m", "startServiceConnection");
                        extraInfo.put("info", "mBillingClient is null");
                        onSetupFailEvent(extraInfo, from);
                        return;
                    }
                    //如果是Client已连接不再连接
                    if (mBillingClient.isReady()) {
                        PayModelFunKt.tracePayEvent("Client_isReady", new HashMap<String, String>(), from);
                        return;
                    }
                    //如果有start了没有完成连接，60秒之内不再连接
                    if (mBillingClient.getConnectionState() == 1) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        // Example: a start 30 000 ms ago gives 30 000 ≤ 60 000, so the call
                        // returns; a start 70 000 ms ago goes on to endConnection and a fresh
                        // start.
                        if (currentTimeMillis - lastStartConnectionTime <= 60000) {
                            PayModelFunKt.tracePayEvent("hasStartConnection", new HashMap<String, String>(), from);
                            return;
                        } else {
                            PayModelFunKt.tracePayEvent("StartConnectionTooLong", new HashMap<String, String>(), from);
                            //超过60秒仍未连上，先断开
                            mBillingClient.endConnection();
                        }
                    }
                    //非初始化来源时先断开连接
                    if (!FROM_INIT.equals(from) && mBillingClient.getConnectionState() == 0) {
                        mBillingClient.endConnection();
                    }
                    //如果前面EndConnection后连接不上，就重建Client
                    if (mBillingClient.getConnectionState() == 3) {
                        Map<String, String> extraInfo = new HashMap<>();
                        extraInfo.put("m", "startServiceConnection");
                        PayModelFunKt.tracePayEvent("reCreateBillingClient", extraInfo, from);
                        reCreateBillingClient();
                    }
                    onSetupInitEvent(new HashMap<String, String>(), from);
                    if (mBillingClientStateListener == null) {
                        mBillingClientStateListener = new ZyBillingClientStateListener();
                    }
                    // Overwrites any earlier pending runnable; the early returns above leave the
                    // stored one unchanged.
                    mBillingClientStateListener.executeOnSuccess = executeOnSuccess;
                    mBillingClientStateListener.from = from;

                    // Stamped before startConnection so the 60 s guard covers this attempt from
                    // its start.
                    lastStartConnectionTime = System.currentTimeMillis();
                    mBillingClient.startConnection(mBillingClientStateListener);
                    //2分钟后检查一次是否连接上
                    IreaderApplication.getInstance().getHandler().removeCallbacks(mCheckConnectionStatusRunnable);
                    IreaderApplication.getInstance().getHandler().postDelayed(mCheckConnectionStatusRunnable, 2 * 60 * 1000);
                }

            }

        });
    }

    /**
     * Reconnects only when the whole seconds since the last start exceed MAX_RETRY_TIME. For
     * example, 25 000 ms gives 25 > 20 and reconnects, while 20 999 ms gives 20 by integer
     * division and does nothing. The source is prefixed so traces show what triggered it.
     */
    public void startServiceConnectionOnServiceUnavailable(final String from) {
        APP.runAsync(new Runnable() {
            @Override
            public void run() {
                final long newTime = System.currentTimeMillis();
                final long time = (newTime - lastStartConnectionTime) / 1000;
                if (time > MAX_RETRY_TIME) {
                    mBillingClient.endConnection();//断开连接
                    startServiceConnection(null, "ServiceUnavailable_" + from);
                }
            }
        });
    }

    /**
     * Requires a non-empty sku, no flow in progress and a client; otherwise nothing happens. Owned
     * subscriptions are queried directly on the client without waiting for readiness. If none is
     * owned, it falls back to a normal initiatePurchaseFlow for "subs".
     */
    public void updateSubscribe(final String skuId, final String amount, final String profileId) {
        if (!StringUtils.isNullText(skuId) && !mIsPurchasing && mBillingClient != null) {
            mBillingClient.queryPurchasesAsync("subs", (purchasesResult, list) -> {
                if (list.isEmpty()) {
                    initiatePurchaseFlow(skuId, "subs", amount, profileId);
                } else {
                    mPurchases.clear();
                    // Only the first owned subscription is replaced; its token becomes the old
                    // purchase token in the update params.
                    final Purchase purchase = list.get(0);
                    executeServiceRequest(() -> {
                        LOG.I(TAG, "Launching in-app purchase flow. SKU= " + skuId);
                        List<String> skuList = new ArrayList<>();
                        skuList.add(skuId);
                        SkuDetailsParams skusParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("subs").build();
                        if (mBillingClient == null) {
                            return;
                        }
                        mBillingClient.querySkuDetailsAsync(skusParams, (skuResult, skuDetailsList) -> {
                            if (skuResult.getResponseCode() == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                SkuDetails skuDetail = skuDetailsList.get(0);
                                //用已有订阅的token替换订阅
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                                .setOldPurchaseToken(purchase.getPurchaseToken()).setReplaceProrationMode(4).build())
                                        .setSkuDetails(skuDetail).build();
                                // Re-checked because this runs in a later callback, after the
                                // client or activity may have gone.
                                if (mBillingClient == null || APP.getCurrActivity() == null) {
                                    return;
                                }
                                // Launched directly rather than through launchBillingFlow: it
                                // writes no launch trace and raises mIsPurchasing without reading
                                // the launch code.
                                mBillingClient.launchBillingFlow(APP.getCurrActivity(), billingFlowParams);
                                mIsPurchasing = true;
                                SensorDataHelper.INSTANCE.trackEvent("subscription_click",
                                        "source", SensorDataHelper.getSourceToRecharge(),
                                        "type", "GooglePay",
                                        "amount", Util.parseDouble(amount),
                                        "billing_ids", skuDetail.getSku(),
                                        "is_normal_expose", true,
                                        "error_code", "0");
                            } else {
                                // A failed or empty details query is reported as a purchase
                                // failure with an empty list, which also clears mIsPurchasing.
                                onPurchasesUpdated(skuResult, new ArrayList<Purchase>());
                            }
                        });
                    }, "updateSubscribe");
                }
            });
        }
    }

    /**
     * Posted by restartServiceConnectionDelay. When it runs, it reconnects under the "reStart"
     * source if still not connected, carrying executeOnSuccess, and resets the backoff counter
     * once a connection is found.
     */
    public class ConnectRunnable implements Runnable {
        public Runnable executeOnSuccess = null;

        private ConnectRunnable() {}

        @Override
        public void run() {
            if (!isServiceConnected()) {
                startServiceConnection(executeOnSuccess, "reStart");
            } else {
                //连接成功后重置重连延迟
                restartDelayTime = 0;
            }
        }
    }

    /**
     * Consecutive retry count driving the backoff; reset to 0 by every setup result and by
     * ConnectRunnable finding a connection.
     */
    public int restartDelayTime = 0;
    /**
     * Guards the whole check-and-connect sequence in startServiceConnection.
     */
    public final Object connectLock = new Object();

    /**
     * The delay is 2^min(count, 7) seconds after the count is incremented: count 1 waits 2 s,
     * count 3 waits 8 s, and count 7 or more waits 128 s. The retry replaces any queued one and
     * takes executeOnSuccess along.
     */
    private void restartServiceConnectionDelay(Runnable executeOnSuccess) {
        restartDelayTime++;
        //指数退避重连，最长128秒
        mConnectRunnable.executeOnSuccess = executeOnSuccess;
        IreaderApplication.getInstance().getHandler().removeCallbacks(mConnectRunnable);
        IreaderApplication.getInstance().getHandler().postDelayed(mConnectRunnable, (long) Math.pow(2, Math.min(restartDelayTime, 7)) * 1000);
    }


    /**
     * Forwards straight to the client without waiting for readiness; with a null client the
     * listener is never called.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams consumeParams, AcknowledgePurchaseResponseListener listener) {
        if (mBillingClient != null) {
            mBillingClient.acknowledgePurchase(consumeParams, listener);
        }
    }

    /**
     * Consumes an in-app purchase. Interested listeners can watch to this consume event.
     *
     * @param purchaseToken Token of the purchase to consume
     */
    public void consumeAsync(final String purchaseToken) {

        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchaseToken)) {
            LOG.I(TAG, "Token was already scheduled to be consumed - skipping...");
            BEvent.logPayFailedInfoByFba("pay_tk_al_csmd");
        }
        // The token is recorded before the consume is queued, so it is tracked even while a
        // reconnect is pending.
        mTokensToBeConsumed.add(purchaseToken);

        // Generating Consume Response listener
        final ConsumeResponseListener onConsumeListener = (billingResult, purchaseToken1) -> {
            // Only a successful consume removes the token, so failed tokens stay in
            // mTokensToBeConsumed; the listener is told every outcome with its code.
            if (billingResult.getResponseCode() == 0) {
                mTokensToBeConsumed.remove(purchaseToken1);
            }
            mBillingUpdatesListener.onConsumeFinished(purchaseToken1, billingResult.getResponseCode(), (billingResult != null ? billingResult.getDebugMessage() : ""));

        };
        // Params are built on the caller's thread; the consume itself waits for a ready client
        // through executeServiceRequest.
        final ConsumeParams paramsEntity = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        executeServiceRequest(() -> {
            if (mBillingClient != null) {
                // Consume the purchase async
                mBillingClient.consumeAsync(paramsEntity, onConsumeListener);
            }
        }, "consumeAsync");
    }

    /**
     * Variant for callers with their own listener: it does no token tracking and makes no
     * BillingUpdatesListener callback. The consume runs once the client is ready.
     */
    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener consumeListener) {
        final ConsumeParams paramsEntity = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        executeServiceRequest(() -> {
            if (mBillingClient != null)
                // Consume the purchase async
                mBillingClient.consumeAsync(paramsEntity, consumeListener);
        }, "consumeAsync");
    }

    /**
     * Logs the installed Play Store package's version name and code to the PAY channel; it is
     * called after certain setup failures and failed details queries. A missing package or any
     * other exception is logged with the exception class name as the value.
     */
    final void traceGPVersion() {
        try {
            PackageInfo packageInfo = IreaderApplication.getInstance().getPackageManager().getPackageInfo("com.android.vending",
                    0);

            if (packageInfo != null) {
                HashMap<String, String> extraInfo = new HashMap<>();
                extraInfo.put("v", packageInfo.versionName);
                extraInfo.put("vc", packageInfo.versionCode + "");
                EventLogger.logInfo(EventLogger.EventChannel.PAY.name(), "googlePlayVersion", extraInfo, packageInfo.versionCode + "");
            } else {
                EventLogger.logInfo(EventLogger.EventChannel.PAY.name(), "googlePlayVersion", new HashMap<String, String>(), "null");

            }
        } catch (Exception e) {
            HashMap<String, String> extraInfo = new HashMap<>();
            if (e instanceof PackageManager.NameNotFoundException) {
                extraInfo.put("msg", "NameNotFoundException");
            } else {
                extraInfo.put("msg", Log.getStackTraceString(e));

            }
            EventLogger.logInfo(EventLogger.EventChannel.PAY.name(), "googlePlayVersion", new HashMap<String, String>(), e.getClass().getName());

        }
    }

    /**
     * Posted by startServiceConnection two minutes after each connect. It logs the client's state
     * to the BILL channel and, if the state is still 1, calls startServiceConnection with the
     * "checkConnect" source; any other state ends the check.
     */
    public class CheckConnectionStatusRunnable implements Runnable {
        public Runnable executeOnSuccess = null;

        private CheckConnectionStatusRunnable() {}

        @Override
        public void run() {
            if(mBillingClient==null){
                return;
            }
            int status = mBillingClient.getConnectionState();
            Map<String, String> logMap = new HashMap<>();
            logMap.put("status ", status+"");
            EventLogger.logInfo(EventLogger.EventChannel.BILL.name(), "checkConnectStatus", logMap, status + "");
            if(status== 1){
                startServiceConnection(executeOnSuccess,"checkConnect");
            }
        }
    }




    //事件上报
    public void onSetupSuccessEvent(Map<String, String> extraInfo,String from) {
        // Setup start and success go through tracePayEvent and failures through
        // tracePayErrorEvent, each tagged with the connection source.
        PayModelFunKt.tracePayEvent("Setup_success", extraInfo,from);
    }
    public void onSetupFailEvent(Map<String, String> extraInfo,String from) {
        PayModelFunKt.tracePayErrorEvent("Setup_failure", extraInfo,from);
    }
    public void onSetupInitEvent(Map<String, String> extraInfo,String from) {
        PayModelFunKt.tracePayEvent("Setup_init", extraInfo,from);
    }
    public void onConsumeFinishedEvent(Map<String, String> extraInfo) {
        PayModelFunKt.tracePayErrorEvent("ConsumeFinished", extraInfo);
    }
    public void onPurchasesUpdatedEvent(Map<String, String> extraInfo, String from) {
        PayModelFunKt.tracePayErrorEvent("onPurchasesUpdated", extraInfo,from);
    }
    public void onQueryPurchasesFinishedEvent(Map<String, String> extraInfo, String from) {
        PayModelFunKt.tracePayErrorEvent("onQueryPurchasesFinished", extraInfo,from);
    }
    public  void onQueryPurchasesFinishedResultEvent(Map<String, String> extraInfo, String from) {
        PayModelFunKt.tracePayErrorEvent("onQueryPurchasesFinishedResult", extraInfo,from);
    }

}
