/*
 * Reports store purchases to the app's billing server and turns each server answer into a pay
 * result for the user. The create-order methods post a purchase token with item and campaign
 * fields, and the subscription-check methods post the token for server verification. Each response
 * callback clears processing and parses a JSON code, then reports success, stops on a terminal
 * code, or schedules a delayed retry through schedulePayRetry or scheduleCheckRetry, which bump a
 * shared attempt counter and call the original method again. Outcomes are reported through
 * handlePayResult, and success or a terminal code removes the token's entry from the locally saved
 * failed-purchase JSON.
 */
package app.autoorder;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;

import java.util.HashMap;
import java.util.Map;

import app.util3.StringUtils;

import org.json.JSONObject;

import app.tracking.SensorDataHelper;

import app.account.command.SmsSender;

import app.bus.ReportHelper;

import app.stats.EventLogger;

import api.NewUserRechargeRepository;

public abstract class PayOrderHandler {
    /**
     * Wait between a failed server call and its automatic repeat, posted through APP.postDelayed.
     */
    public static final long RETRY_DELAY_MS = 2000L;

    /**
     * Preferences key whose value is a JSON object keyed by purchase token; removeFailedPayInfo
     * deletes one token's entry from it.
     */
    public static final String FAILED_PAY_INFO_KEY = "sKeyFailedPayInfo";
    /**
     * Called from handlePayResult only on SUCCESS, with the current orderId; when null, nothing is
     * notified.
     */
    public PayResultCallback resultCallback;

    /**
     * handlePayResult treats only SUCCESS as success; PAY_FAIL and CONSUM_FAIL both take its
     * failure branch.
     */
    public enum PayResult {SUCCESS, PAY_FAIL, CONSUM_FAIL}

    /**
     * Set from body.order_id by a create-order response; it is shared by all calls on this
     * instance, so the subscription paths pass on whatever the latest create-order response left
     * here, or null.
     */
    public String orderId;
    /**
     * Attempt counters start at 1 and are raised only in the schedule methods; a value above 3
     * stops further retries. payRetryCount serves createPayOrder and checkPurchaseSubscribe,
     * subsRetryCount serves checkSubscribeOrder and createPayOrderBySku, and both stay shared
     * across calls until reset.
     */
    public byte payRetryCount = 1;
    public byte subsRetryCount = 1;
    public int status;
    /**
     * Cleared on every early return and at the start of every response callback; volatile makes
     * that write, made inside the network callback, visible to threads reading isProcessing.
     */
    public volatile boolean processing;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_FAILED = 3;

    public void setResultCallback(PayResultCallback callback) {
        resultCallback = callback;
    }

    /**
     * Called after a successful response so the next purchase on this handler starts with the full
     * budget of three retries.
     */
    public void resetPayRetry() {
        payRetryCount = 1;
    }

    public void resetSubsRetry() {
        subsRetryCount = 1;
    }

    /**
     * Counting from 1, this first returns true after the third scheduled retry has raised the
     * counter to 4.
     */
    public boolean isPayRetryExhausted() {
        return payRetryCount > 3;
    }

    public boolean isSubsRetryExhausted() {
        return subsRetryCount > 3;
    }

    public boolean isProcessing() {
        return processing;
    }

    public void onPayStart() {
    }

    public void onPayFinished() {
    }

    /**
     * Empty hook; the subscription success paths call it with the price text and "US" unless
     * getRechargeType() returns 75.
     */
    public void onPaySuccessReport(String orderId, String price, String currency, String skuId, boolean isSubscribe) {
    }

    /**
     * Empty hooks run at the start of each schedule method, even when retries are used up, so an
     * override sees every failure that would have retried.
     */
    public void onPayRetry(ParamOnPurchase param, String token, String orderNo, String errorReason) {
    }

    public void onSubsRetry(boolean isChangeOrder, String skuId, String token, String orderNo, String errorReason) {
    }

    /**
     * Refreshes the user profile; when the refresh reports back, the callback cancels SmsSender
     * and posts app messages 606 and 603.
     */
    public void refreshVipAfterRecharge(String source) {
        APP.refreshUserInfo(source, event -> {
            SmsSender.cancel();
            APP.dispatchMessage(606);
            APP.sendEmptyMessage(603);
        }, null);
    }

    /**
     * Create-order endpoint shared by createPayOrder and createPayOrderBySku; a subclass can
     * override it to post elsewhere.
     */
    public String getNotifyUrl() {
        return "https://api.ireaderm.net/account/charge/googleplay/notify";
    }

    /**
     * Sends a one-time purchase to the server to create the matching order. showProgress puts up a
     * blocking dialog, savedRetry allows automatic repeats on non-terminal failures, and
     * errorReason only travels into tracing so a retry can be told apart from the first try.
     */
    public void createPayOrder(ParamOnPurchase param, String token, String orderNo, boolean showProgress,
            boolean savedRetry, String errorReason) {
        // Bad input ends the flow at once without a result callback or toast; processing and the
        // dialog are reset so the UI is not left waiting.
        if (param == null || !param.isValid() || TextUtils.isEmpty(token)) {
            processing = false;
            APP.hideProgressDialog();
            return;
        }

        // The response lambda captures this map and adds msg, inner_order or c to it before
        // tracing the outcome.
        Map<String, String> traceData = new HashMap<String, String>();
        traceData.put("outer_item_id", param.getSkuId());
        traceData.put("outer_order", orderNo);
        traceData.put("token", token);
        traceData.put("inner_item_id", param.getGearId());
        PayModelFunKt.tracePayEvent("INAPPS_create_order", traceData, errorReason);

        if (showProgress) {
            APP.showProgressDialog(APP.getString(R.string.progressing), false);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("fee_id", param.getSkuId());
        params.put("token", token);
        params.put("fee", param.getAmount());
        params.put("pkg_name", APP.getPackageName());
        params.put("recharge_type", String.valueOf(getRechargeType()));
        params.put("promo_code", param.getRedeemCode());
        params.put("client_id", DeviceInfor.getAaid());
        // Fallback for order_from when the purchase param carries no source.
        String fm = SensorDataHelper.getSourceToRecharge();

        if (!TextUtils.isEmpty(param.getSource())) {
            params.put("order_from", param.getSource());
        } else {
            params.put("order_from", fm);
        }

        if (!TextUtils.isEmpty(param.getActId())) {
            params.put("act_id", param.getActId());
        }

        // Example: actType "A" with gearId "12" sends act_type "A_12"; if either is empty the raw
        // actType is sent, which may itself be empty.
        if (!TextUtils.isEmpty(param.getActType()) && !TextUtils.isEmpty(param.getGearId())) {
            params.put("act_type", param.getActType() + "_" + param.getGearId());
        } else {
            params.put("act_type", param.getActType());
        }

        // voucher_id is sent even when no voucher applies, e.g. "0" alongside use_voucher "0".
        params.put("use_voucher", param.getUseVoucherId() > 0 ? "1" : "0");
        params.put("voucher_id", String.valueOf(param.getUseVoucherId()));

        // newPageKey becomes "operationAct" for that source and the param's recharge page
        // otherwise; it is the fallback for recharge_page and also decides the page key below.
        String newPageKey = "";
        if ("operationAct".equals(param.getSource())) {
            newPageKey = "operationAct";
        } else {
            newPageKey = param.getRechargePage();
        }

        if (!TextUtils.isEmpty(param.getRecharge_page())) {
            params.put("recharge_page", param.getRecharge_page());
        } else {
            params.put("recharge_page", newPageKey);
        }
        // When the page key resolves to "operationAct", the activity id is sent as
        // recharge_page_key, taking precedence over any explicit page key on the param.
        if ("operationAct".equals(newPageKey)) {
            params.put("recharge_page_key", param.getActId());
        } else if (!TextUtils.isEmpty(param.getRecharge_page_key())) {
            params.put("recharge_page_key", param.getRecharge_page_key());
        } else {
            params.put("recharge_page_key", param.getRechargePageKey());
        }

        if (!TextUtils.isEmpty(param.getGearId())) {
            params.put("client_item_id", param.getGearId());
        }

        // sub_source falls back to the activity id and then to the current channel, so the key is
        // always present even if its value is empty.
        if (!TextUtils.isEmpty(param.getSub_source())) {
            params.put("sub_source", param.getSub_source());
        } else if (!TextUtils.isEmpty(param.getSub_source())) {
            params.put("sub_source", param.getSub_source());
        } else {
            params.put("sub_source", StringUtils.isNotNullText(param.getActId()) ? param.getActId() : SensorDataHelper.getCurrentChannel());
        }

        // The built-in voucher flag follows the id the same way as use_voucher: only a positive id
        // gives "1".
        if (param.getBuiltInVoucherID() > 0) {
            params.put("use_built_in_voucher", "1");
        } else {
            params.put("use_built_in_voucher", "0");
        }
        params.put("built_in_voucher_id", String.valueOf(param.getBuiltInVoucherID()));

        params.put("af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()));
        // gaid and client_id both carry DeviceInfor.getAaid().
        params.put("gaid", DeviceInfor.getAaid());

        params.put("third_order_id", orderNo);

        // resultCode2 0 is handled as a network failure and 5 as a received body; any other code
        // only clears processing and leaves the dialog and result untouched.
        RequestUtil.onPostData(getNotifyUrl(), params, (listener, resultCode2, resultStr) -> {
            processing = false;
            if (resultCode2 == 0) {
                // A null result still gives the message "net error: ".
                String msg = "net error: " + (resultStr == null ? "" : resultStr.toString());
                traceData.put("msg", msg);
                PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", traceData, errorReason);
                // The user is told only when no repeat will follow. With savedRetry true, failures
                // at counts 1, 2 and 3 stay silent and reschedule; the failure at count 4 sends
                // CONSUM_FAIL, and schedulePayRetry then posts nothing.
                if (isPayRetryExhausted() || !savedRetry) {
                    notifyPayResult(PayResult.CONSUM_FAIL, token, param.isRenew(), param.getSkuId(),
                            param.getSendVoucherPrice(), null);
                }
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                if (savedRetry) {
                    schedulePayRetry(param, token, orderNo, msg);
                }
                return;
            }
            if (resultCode2 == 5) {
                int errCode = -1;
                boolean createOrderSuccess = false;
                boolean needSchedule = false;
                // Parse errors are swallowed, so finally sees an unsuccessful order with errCode
                // still -1, or the code read before the error; -1 is not terminal, so it retries
                // when savedRetry allows.
                try {
                    String data = (String) resultStr;
                    JSONObject obj = new JSONObject(data);
                    errCode = obj.optInt("code");
                    JSONObject body = obj.optJSONObject("body");
                    if (errCode == 0 && body != null) {
                        orderId = body.optString("order_id");
                        body.optString("amount");
                        // Success needs code 0, a body and a non-empty order_id; code 0 without
                        // order_id goes down the failure branch.
                        createOrderSuccess = StringUtils.isNotNullText(orderId);
                        traceData.put("inner_order", orderId);
                        PayModelFunKt.tracePayEvent("INAPPS_create_order_success", traceData, errorReason);
                    }
                } catch (Exception ignored) {
                } finally {
                    if (createOrderSuccess) {
                        resetPayRetry();
                        notifyPayResult(PayResult.SUCCESS, token, param.isRenew(), param.getSkuId(), param.getSendVoucherPrice(),
                                null);
                        BEvent.firebaseEvent("recharge_click", "topupsuccess",
                                param.getSkuId(),
                                String.valueOf(getRechargeType()));
                        // The server now holds the order, so the saved failed-purchase entry for
                        // this token is dropped.
                        removeFailedPayInfo(token, errCode);
                    } else {
                        traceData.put("c", errCode + "");
                        // 400007 is traced under the success event name and only hides the dialog,
                        // with no result, toast or callback.
                        if (errCode == 400007) {
                            PayModelFunKt.tracePayEvent("INAPPS_create_order_success", traceData, errorReason);
                        } else {
                            PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", traceData, errorReason);
                        }
                        // Codes 8, 2, 3 and 400007 end the flow: no retry, and the saved entry is
                        // removed. Any other code keeps the entry and retries when savedRetry is
                        // true.
                        if (errCode == 8 || errCode == 2 || errCode == 400007 || errCode == 3) {
                            needSchedule = false;
                            if (errCode == 400007) {
                                dismissProgressDialog(token, param.isRenew());
                            } else {
                                notifyPayResult(PayResult.CONSUM_FAIL, token, param.isRenew(), param.getSkuId(),
                                        param.getSendVoucherPrice(), null);
                                BEvent.logPayFailedInfoByFba("nt_fail_" + errCode);
                            }
                            removeFailedPayInfo(token, errCode);
                        } else {
                            needSchedule = true;
                            if (isPayRetryExhausted() || !savedRetry) {
                                notifyPayResult(PayResult.CONSUM_FAIL, token, param.isRenew(), param.getSkuId(),
                                        param.getSendVoucherPrice(), null);
                            }
                            BEvent.logPayFailedInfoByFba("nt_fail_" + errCode);
                        }
                        if (needSchedule && savedRetry) {
                            schedulePayRetry(param, token, orderNo, errCode + "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Verifies a subscription with the server from just a sku and token, sending product_id empty.
     * Its retries go through scheduleCheckRetry and subsRetryCount, which call back into this
     * method because the first argument is true.
     */
    public void checkSubscribeOrder(String skuId, String token, String orderNo, boolean showProgress,
            boolean savedRetry, String errorReason) {
        // Unlike createPayOrder, this logs a "sku_null" event before giving up on bad input.
        if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(token)) {
            BEvent.logPayFailedInfoByFba("sku_null");
            processing = false;
            APP.hideProgressDialog();
            return;
        }

        if (showProgress) {
            APP.showProgressDialog(APP.getString(R.string.progressing), false);
        }

        Map<String, String> reportMap = new HashMap<String, String>();
        reportMap.put("outer_item_id", skuId);
        reportMap.put("outer_order", orderNo);
        reportMap.put("token", token);
        PayModelFunKt.traceSubsEvent("SUBS_check_order", reportMap, errorReason);

        Map<String, String> params = new HashMap<String, String>();
        params.put("purchase_token", token);
        params.put("product_id", "");
        params.put("package_name", APP.getPackageName());
        params.put("external_product_id", skuId);
        params.put("gaid", DeviceInfor.getAaid());

        params.put("third_order_id", orderNo);

        // resultCode2 is read as in createPayOrder: 0 is a network failure, 5 a received body, any
        // other value only clears processing.
        RequestUtil.onPostData("https://api.ireaderm.net/account/charge/google/vip_subscribe", params, (listener, resultCode2, resultStr) -> {
            processing = false;
            if (resultCode2 == 0) {
                // Subscription results always pass changeOrder true and a voucher price of 0.
                if (isSubsRetryExhausted() || !savedRetry) {
                    notifyPayResult(PayResult.CONSUM_FAIL, token, true, skuId, 0, null);
                }
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                String msg = "net error: " + (resultStr == null ? "" : resultStr.toString());
                if (savedRetry) {
                    scheduleCheckRetry(true, skuId, token, orderNo, msg);
                }
                reportMap.put("msg", msg);
                PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", reportMap, errorReason);
                return;
            }
            if (resultCode2 == 5) {
                int errorCode = -1;
                boolean vipSuccess = false;
                boolean needSchedule = false;
                String subscribeToken = null;
                // Price text for onPaySuccessReport; it stays "" when the body is missing and
                // becomes "NaN" when the body has no numeric price, since optDouble then returns
                // NaN.
                String schedulePaySuccess = "";
                try {
                    String jsonStr = ((String) resultStr);
                    LOG.E("recharge", " result "
                            + jsonStr);
                    JSONObject json = new JSONObject(jsonStr);
                    errorCode = json.optInt("code");

                    if (errorCode == 0) {
                        PayModelFunKt.traceSubsEvent("SUBS_check_order_success", reportMap, errorReason);
                        // once the success event is traced, the order counts as paid even if the body can't be read
                        vipSuccess = true;
                        JSONObject body = json.optJSONObject("body");
                        if (body != null) {
                            // The body, tagged with infoType, reaches handlePayResult as JSON text
                            // and is set on the EventPayResult.
                            body.put("infoType", "vipSuccessTip");
                            subscribeToken = body.toString();
                            double weekly_show_price = body.optDouble("price");
                            schedulePaySuccess = weekly_show_price + "";
                        }
                    }
                } catch (Exception e) {
                    // vipSuccess and errorCode keep the values they had when the exception was
                    // thrown, so the finally block decides from those.
                    reportMap.put("msg", "Exception " + Log.getStackTraceString(e));
                    PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", reportMap, errorReason);
                } finally {
                    if (vipSuccess) {
                        resetSubsRetry();
                        notifyPayResult(PayResult.SUCCESS, token, true, skuId, 0, subscribeToken);
                        // orderId here is the instance field, which this method never assigns.
                        if (getRechargeType() != 75) {
                            onPaySuccessReport(orderId, schedulePaySuccess, "US", skuId, true);
                        }
                        BEvent.firebaseEvent("recharge_click", "topupsuccess", skuId,
                                String.valueOf(getRechargeType()));
                        removeFailedPayInfo(token, errorCode);
                    } else {
                        reportMap.put("c", errorCode + "");
                        // 400007 and -2062 are passed to the error tracer under the success event
                        // name; both only hide the dialog.
                        if (errorCode == 400007 || errorCode == -2062) {
                            PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_success", reportMap, errorReason);
                        } else {
                            PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", reportMap, errorReason);
                        }
                        // Codes 8, 2, 400007, 3 and -2062 stop retries and remove the saved entry;
                        // any other code keeps the entry and retries when savedRetry is true.
                        if (errorCode == 8 || errorCode == 2 || errorCode == 400007 ||
                                errorCode == 3 || errorCode == -2062) {
                            needSchedule = false;
                            if (errorCode == 400007 || errorCode == -2062) {
                                dismissProgressDialog(token, true);
                            } else {
                                // handlePayResult is called directly with showProgress as
                                // showToast, so the failure toast appears only when this call put
                                // up a dialog; notifyPayResult always shows it.
                                handlePayResult(PayResult.CONSUM_FAIL, token, true, skuId, 0, null, showProgress);
                                BEvent.logPayFailedInfoByFba("nt_fail_" + errorCode);
                            }
                            removeFailedPayInfo(token, errorCode);
                        } else {
                            needSchedule = true;//need to retry
                            if (isSubsRetryExhausted() || !savedRetry) {
                                handlePayResult(PayResult.CONSUM_FAIL, token, true, skuId, 0, null, showProgress);
                            }
                            BEvent.logPayFailedInfoByFba("nt_fail_" + errorCode);
                        }
                        if (needSchedule && savedRetry) {
                            scheduleCheckRetry(true, skuId, token, orderNo, errorCode + "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Verifies a subscription bought from a full purchase param, adding product id, scene and book
     * id to the request. It shares payRetryCount and schedulePayRetry with createPayOrder, and
     * that method uses param.isRenew() to pick the retry target: a renew param comes back here,
     * any other goes through createPayOrder.
     */
    public void checkPurchaseSubscribe(ParamOnPurchase param, String token, String orderNo,
            boolean showProgress, boolean savedRetry, String errorReason) {
        // Only the param is checked here; the token is not tested for emptiness as in the other
        // entry points.
        if (param == null || !param.isValid()) {
            BEvent.logPayFailedInfoByFba("sku_null");
            processing = false;
            APP.hideProgressDialog();
            return;
        }

        if (showProgress) {
            APP.showProgressDialog(APP.getString(R.string.progressing), false);
        }

        Map<String, String> reportMap = new HashMap<String, String>();
        reportMap.put("outer_item_id", param.getSkuId());
        reportMap.put("outer_order", orderNo);
        reportMap.put("token", token);
        reportMap.put("inner_item_id", param.getProductId());
        PayModelFunKt.traceSubsEvent("SUBS_check_order", reportMap, errorReason);

        Map<String, String> params = new HashMap<String, String>();
        params.put("purchase_token", token);
        params.put("product_id", param.getProductId());
        params.put("package_name", APP.getPackageName());
        params.put("external_product_id", param.getSkuId());
        params.put("subscribe_scene", param.getSubscribeScene());
        params.put("scene_key", param.getBookId());
        params.put("gaid", DeviceInfor.getAaid());

        params.put("third_order_id", orderNo);

        // Same endpoint and resultCode2 handling as checkSubscribeOrder, but retries use the pay
        // counter.
        RequestUtil.onPostData("https://api.ireaderm.net/account/charge/google/vip_subscribe", params, (listener, resultCode2, resultStr) -> {
            processing = false;
            if (resultCode2 == 0) {
                if (isPayRetryExhausted() || !savedRetry) {
                    notifyPayResult(PayResult.CONSUM_FAIL, token, true, param.getSkuId(), 0, null);
                }
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                String msg = "net error: " + (resultStr == null ? "" : resultStr.toString());
                if (savedRetry) {
                    schedulePayRetry(param, token, orderNo, msg);
                }
                reportMap.put("msg", msg);
                PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", reportMap, errorReason);

                return;
            }
            if (resultCode2 == 5) {
                int errorCode = -1;
                boolean vipSuccess = false;
                boolean needSchedule = false;
                String subscribeToken = null;
                String schedulePaySuccess = "";
                try {
                    String jsonStr = ((String) resultStr);
                    LOG.E("recharge", " result "
                            + jsonStr);
                    JSONObject json = new JSONObject(jsonStr);
                    errorCode = json.optInt("code");

                    if (errorCode == 0) {
                        PayModelFunKt.traceSubsEvent("SUBS_check_order_success", reportMap, errorReason);
                        // once the success event is traced, the order counts as paid even if the body can't be read
                        vipSuccess = true;
                        JSONObject body = json.optJSONObject("body");
                        if (body != null) {
                            body.put("infoType", "vipSuccessTip");
                            subscribeToken = body.toString();
                            double weekly_show_price = body.optDouble("price");
                            schedulePaySuccess = weekly_show_price + "";
                        }
                    }
                } catch (Exception e) {
                    // Any exception turns the outcome into a failure with code -1, which is not
                    // terminal, so it is retried when savedRetry allows.
                    errorCode = -1;
                    vipSuccess = false;
                    reportMap.put("msg", "Exception " + Log.getStackTraceString(e));
                    PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", reportMap, errorReason);
                } finally {
                    if (vipSuccess) {
                        // Success resets payRetryCount, the counter this path retries with.
                        resetPayRetry();
                        notifyPayResult(PayResult.SUCCESS, token, true, param.getSkuId(), 0, subscribeToken);
                        if (getRechargeType() != 75) {
                            onPaySuccessReport(orderId, schedulePaySuccess, "US", param.getSkuId(), true);
                        }
                        BEvent.firebaseEvent("recharge_click", "topupsuccess",
                                param.getSkuId(),
                                String.valueOf(getRechargeType()));
                        removeFailedPayInfo(token, errorCode);
                    } else {
                        reportMap.put("c", errorCode + "");
                        if (errorCode == 400007 || errorCode == -2062) {
                            PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_success", reportMap, errorReason);
                        } else {
                            PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", reportMap, errorReason);
                        }
                        if (errorCode == 8 || errorCode == 2 || errorCode == 400007 ||
                                errorCode == 3 || errorCode == -2062) {
                            needSchedule = false;
                            if (errorCode == 400007 || errorCode == -2062) {
                                dismissProgressDialog(token, true);
                            } else {
                                handlePayResult(PayResult.CONSUM_FAIL, token, true, param.getSkuId(), 0, null, showProgress);
                                BEvent.logPayFailedInfoByFba("nt_fail_" + errorCode);
                            }
                            removeFailedPayInfo(token, errorCode);
                        } else {
                            needSchedule = true;//need to retry
                            if (isPayRetryExhausted() || !savedRetry) {
                                handlePayResult(PayResult.CONSUM_FAIL, token, true, param.getSkuId(), 0, null, showProgress);
                            }
                            BEvent.logPayFailedInfoByFba("nt_fail_" + errorCode);
                        }
                        if (needSchedule && savedRetry) {
                            schedulePayRetry(param, token, orderNo, errorCode + "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates a one-time order from a bare sku, with fee fixed at "1" and no voucher, activity or
     * page fields. Its retries use subsRetryCount through scheduleCheckRetry(false, ...), which
     * calls back into this method.
     */
    public void createPayOrderBySku(String skuId, String token, String orderNo, boolean showProgress,
            boolean savedRetry, String errorReason) {
        if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(token)) {
            processing = false;
            APP.hideProgressDialog();
            return;
        }

        Map<String, String> traceData = new HashMap<String, String>();
        traceData.put("outer_item_id", skuId);
        traceData.put("outer_order", orderNo);
        traceData.put("token", token);
        PayModelFunKt.tracePayEvent("INAPPS_create_order", traceData, errorReason);

        if (showProgress) {
            APP.showProgressDialog(APP.getString(R.string.progressing), false);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("fee_id", skuId);
        params.put("token", token);
        params.put("fee", "1");
        params.put("pkg_name", APP.getPackageName());
        params.put("recharge_type", String.valueOf(getRechargeType()));
        params.put("client_id", DeviceInfor.getAaid());
        params.put("order_from", SensorDataHelper.getSourceToRecharge());
        params.put("sub_source", SensorDataHelper.getCurrentChannel());
        params.put("use_built_in_voucher", "0");
        params.put("af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()));
        params.put("gaid", DeviceInfor.getAaid());

        params.put("third_order_id", orderNo);

        RequestUtil.onPostData(getNotifyUrl(), params, (listener, resultCode2, resultStr) -> {
            processing = false;
            // Network failure: the exhaustion check reads subsRetryCount, matching the counter
            // scheduleCheckRetry raises.
            if (resultCode2 == 0) {
                String msg = "net error: " + (resultStr == null ? "" : resultStr.toString());
                traceData.put("msg", msg);
                PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", traceData, errorReason);
                if (isSubsRetryExhausted() || !savedRetry) {
                    notifyPayResult(PayResult.CONSUM_FAIL, token, false, skuId, 0, null);
                }
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                if (savedRetry) {
                    scheduleCheckRetry(false, skuId, token, orderNo, msg);
                }
                return;
            }
            if (resultCode2 == 5) {
                int errCode = -1;
                boolean createOrderSuccess = false;
                boolean needSchedule = false;
                try {
                    String data = (String) resultStr;
                    JSONObject obj = new JSONObject(data);
                    errCode = obj.optInt("code");
                    JSONObject body = obj.optJSONObject("body");
                    // Success needs code 0, a body and a non-empty order_id, as in createPayOrder;
                    // parse errors fall to the failure branch with errCode -1.
                    if (errCode == 0 && body != null) {
                        orderId = body.optString("order_id");
                        body.optString("amount");
                        createOrderSuccess = StringUtils.isNotNullText(orderId);
                        traceData.put("inner_order", orderId);
                        PayModelFunKt.tracePayEvent("INAPPS_create_order_success", traceData, errorReason);
                    }
                } catch (Exception ignored) {
                } finally {
                    if (createOrderSuccess) {
                        resetSubsRetry();
                        notifyPayResult(PayResult.SUCCESS, token, false, skuId, 0, null);
                        BEvent.firebaseEvent("recharge_click", "topupsuccess", skuId,
                                String.valueOf(getRechargeType()));
                        removeFailedPayInfo(token, errCode);
                    } else {
                        traceData.put("c", errCode + "");
                        if (errCode == 400007) {
                            PayModelFunKt.tracePayEvent("INAPPS_create_order_success", traceData, errorReason);
                        } else {
                            PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", traceData, errorReason);
                        }
                        // Same terminal codes as createPayOrder: 8, 2, 3 and 400007 stop retries
                        // and remove the saved entry.
                        if (errCode == 8 || errCode == 2 || errCode == 400007 || errCode == 3) {
                            needSchedule = false;
                            if (errCode == 400007) {
                                dismissProgressDialog(token, false);
                            } else {
                                notifyPayResult(PayResult.CONSUM_FAIL, token, false, skuId, 0, null);
                                BEvent.logPayFailedInfoByFba("nt_fail_" + errCode);
                            }
                            removeFailedPayInfo(token, errCode);
                        } else {
                            needSchedule = true;
                            if (isSubsRetryExhausted() || !savedRetry) {
                                notifyPayResult(PayResult.CONSUM_FAIL, token, false, skuId, 0, null);
                            }
                            BEvent.logPayFailedInfoByFba("nt_fail_" + errCode);
                        }
                        if (needSchedule) {
                            if (savedRetry) {
                                scheduleCheckRetry(false, skuId, token, orderNo, errCode + "");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs the onPayRetry hook first, then, if budget remains, raises payRetryCount and posts the
     * repeat with showProgress and savedRetry true. The reason string uses the counter as read
     * when the post runs, e.g. "saveFailedPayInfoAndTryAgain_2" for the first repeat.
     */
    private void schedulePayRetry(ParamOnPurchase param, String token, String orderNo, String errorReason) {
        onPayRetry(param, token, orderNo, errorReason);

        if (isPayRetryExhausted()) {
        } else {
            payRetryCount++;
            APP.postDelayed(() -> {
                // isRenew picks the target: a subscription check for renewals, a fresh
                // create-order otherwise.
                if (param.isRenew()) {
                    checkPurchaseSubscribe(param, token, orderNo, true, true,
                            "saveFailedPayInfoAndTryAgain_" + (int) payRetryCount);
                } else {
                    createPayOrder(param, token, orderNo, true, true,
                            "saveFailedPayInfoAndTryAgain_" + (int) payRetryCount);
                }
            }, RETRY_DELAY_MS);
        }
    }

    /**
     * Same pattern as schedulePayRetry, but on subsRetryCount and with the sku-only entry points.
     */
    private void scheduleCheckRetry(boolean isNowChangeOrd, String skuId, String token, String orderNo, String errorReason) {
        onSubsRetry(isNowChangeOrd, skuId, token, orderNo, errorReason);

        if (isSubsRetryExhausted()) {
        } else {
            subsRetryCount++;
            APP.postDelayed(() -> {
                // true calls checkSubscribeOrder again, false calls createPayOrderBySku.
                if (isNowChangeOrd) {
                    checkSubscribeOrder(skuId, token, orderNo, true, true,
                            "saveFailedPayInfoAndTryAgain_" + (int) subsRetryCount);
                } else {
                    createPayOrderBySku(skuId, token, orderNo, true, true,
                            "saveFailedPayInfoAndTryAgain_" + (int) subsRetryCount);
                }
            }, RETRY_DELAY_MS);
        }
    }

    /**
     * Used for codes that need no result shown; the base version only hides the dialog, and a
     * subclass can override it to act on the token.
     */
    public void dismissProgressDialog(String token, boolean isChangeOrder) {
        APP.hideProgressDialog();
    }

    /**
     * Always asks for the failure toast; the subscription paths call handlePayResult directly when
     * the toast should follow showProgress.
     */
    public void notifyPayResult(PayResult result, String token, boolean changeOrder, String skuId,
            float sendVoucherPrice, String subscribeToken) {
        handlePayResult(result, token, changeOrder, skuId, sendVoucherPrice, subscribeToken, true);
    }

    /**
     * Loads the saved JSON, removes this token's key and writes the object back only if a value
     * was removed. A null or empty token returns before logging; otherwise every call logs a
     * remove_local_cache event with the error code, including a miss or a parse error.
     */
    private void removeFailedPayInfo(String token, int errorCode) {
        if (StringUtils.isNullText(token)) {
            return;
        }
        Map<String, String> eventInfo = new HashMap<String, String>();
        eventInfo.put("t", token);
        String jsonStr = SPHelper.getInstance().getString(FAILED_PAY_INFO_KEY, "");
        try {
            if (StringUtils.isNotNullText(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                Object shouldBeRemoved = jsonObject.remove(token);
                if (shouldBeRemoved != null) {
                    SPHelper.getInstance().setString(FAILED_PAY_INFO_KEY, jsonObject.toString());
                    eventInfo.put("msg", shouldBeRemoved.toString());
                }
            }
        } catch (Exception e) {
            eventInfo.put("msg", Log.getStackTraceString(e));
        }
        EventLogger.logInfo(EventLogger.EventChannel.PAY.name(), "remove_local_cache", eventInfo, errorCode + "");
    }

    /**
     * Always hides the dialog first. SUCCESS logs EventPayResult 0 with the info JSON, picks a
     * toast by voucher price, refreshes new-user recharge data and notifies resultCallback; any
     * other result logs EventPayResult 2, shows the failure toast if asked and logs a topupfailed
     * event, without calling resultCallback.
     */
    public void handlePayResult(PayResult result, String token, boolean changeOrder, String skuId, float sendVoucherPrice,
            String subscribeToken, boolean showToast) {
        APP.hideProgressDialog();
        if (result == PayResult.SUCCESS) {
            EventPayResult event = new EventPayResult(0, getRechargeType());
            event.setInfoJson(subscribeToken);
            ReportHelper.logEventSafe(event);
            // Example: a voucher price of 0 shows vip_buy_succ and 1.99 shows
            // top_up_tip_after_recharge; each is shown only while the app is in the foreground.
            if (sendVoucherPrice <= 0) {
                if (!APP.isInBackground() && result == PayResult.SUCCESS) {
                    APP.showToast(R.string.vip_buy_succ);
                }
            } else {
                if (!APP.isInBackground()) {
                    APP.showToast(R.string.top_up_tip_after_recharge);
                }
            }
            NewUserRechargeRepository.Companion.checkAndFetch();
            if (resultCallback != null) {
                resultCallback.onPayResult(result, orderId);
            }
        } else {
            ReportHelper.logEventSafe(new EventPayResult(2, getRechargeType()));
            if (showToast) {
                APP.showToast(R.string.vip_buy_fail);
            }
            BEvent.firebaseEvent("recharge_click", "topupfailed", skuId,
                    String.valueOf(getRechargeType()));
        }
    }

    /**
     * Recharge type sent with each order and analytics event; a subclass overrides it, and a value
     * of 75 skips onPaySuccessReport on subscription success.
     */
    public int getRechargeType() {
        return 36;
    }

    public boolean checkOrderResponse(JSONObject jsonObject) {
        return false;
    }

    /**
     * Receives only successful results; orderNo is the handler's orderId field at that moment.
     */
    public interface PayResultCallback {
        void onPayResult(PayResult result, String orderNo);
    }

}
