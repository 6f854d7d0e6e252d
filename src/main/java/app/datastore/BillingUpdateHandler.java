/*
 * Turns billing client callbacks into PayManager state changes, UI feedback and failure reports.
 * Setup completion clears the initializing flag, then either queries owned purchases or restarts
 * the service connection. A purchase update first forwards a summary to the billing manager. It
 * then either fulfils each purchase with the parameters stored under the account's profile id, or
 * reports the failure by result code, shows a toast, reconnects for some codes and resets the
 * paying flag and loading view. Query results pass each purchase in state 1 to handlePurchase,
 * which acknowledges subscriptions and consumes everything else.
 */
package app.datastore;

import app.bus.ReportHelper;
import app.stats.EventLogger;
import app.subscribe.ProductCache;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.BillingManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingUpdateHandler implements BillingManager.BillingUpdatesListener {
    /**
     * Shared PayManager whose billing manager, paying flag, loading view and stored purchase
     * parameters every callback here reads or updates through PayManager's static helpers.
     */
    public final PayManager presenter;

    public BillingUpdateHandler(PayManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBillingClientSetupFinished(BillingResult result, boolean isServiceUnavaliable) {
        // Cleared before any branching, so the flag is reset on every setup outcome, including a
        // null result and the reconnect path.
        PayManager.setInitializing(false);
        // When isServiceUnavaliable is true, setup is treated as finished: it logs success and
        // runs each query only if APP.isQueryBlocked() is false, checked separately before each
        // call.
        if (isServiceUnavaliable) {
            LOG.I(PayManager.getPayChannel(presenter), "Setup successful. Querying inventory.");
            if (!APP.isQueryBlocked()) presenter.queryOwnedPurchases();
            if (!APP.isQueryBlocked()) ProductCache.INSTANCE.refreshWhenVisible();
        } else if (result != null) {
            // With the flag false, codes -3, -1, 2 and 6 restart the connection when a billing
            // manager exists. Any other code, or a null result, ends the call with nothing more
            // done.
            int code = result.getResponseCode();
            if ((code == -3
                    || code == -1
                    || code == 2
                    || code == 6)
                    && PayManager.getBillingManagerFrom(presenter) != null) {
                PayManager.getBillingManagerFrom(presenter)
                        .startServiceConnection(null, "onBillingClientSetupFinished");
            }
        }
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, int resultCode, String msg) {
        // The summary of code, purchase list text and message is forwarded before any branching,
        // so the billing manager receives it for every outcome, success or not.
        Map<String, String> map = new HashMap<>();
        map.put("resultCode", String.valueOf(resultCode));
        map.put("list", String.valueOf(purchases));
        map.put("msg", msg);
        if (PayManager.getBillingManagerFrom(presenter) != null) {
            PayManager.getBillingManagerFrom(presenter)
                    .onPurchasesUpdatedEvent(map, "" + resultCode);
        }

        // Code 2 also starts the manager's reconnect-on-unavailable routine, whatever the
        // branching below then does with the same code.
        if (PayManager.getBillingManagerFrom(presenter) != null
                && resultCode == 2) {
            PayManager.getBillingManagerFrom(presenter)
                    .startServiceConnectionOnServiceUnavailable("OnPurchase");
        }

        // Success needs code 0 or 7 and at least one purchase. Example: code 7 with an empty list
        // is not success and falls to the code-7 branch below, which resets the UI and re-queries
        // owned purchases.
        boolean isSuccess = (resultCode == 0
                || resultCode == 7)
                && purchases != null && !purchases.isEmpty();

        if (isSuccess) {
            // Each purchase is handled on its own, so one batch can start fulfilment for some
            // purchases and report failures for others. After the loop the method returns without
            // reaching the toasts, reconnects and final cleanup below.
            for (Purchase purchase : purchases) {
                // Only state 1 with a non-empty getSkus() starts fulfilment. On that path the
                // progress dialog is left showing.
                int state = purchase.getPurchaseState();
                if (state == 1
                        && !purchase.getSkus().isEmpty()) {
                    APP.showProgressDialog(APP.getString(R.string.progressing), false);

                    String key;
                    // The key may be null when getAccountIdentifiers() is null. It is still passed to
                    // getParamFrom.
                    if (purchase.getAccountIdentifiers() != null) {
                        key = purchase.getAccountIdentifiers().getObfuscatedProfileId();
                        LOG.E("PurchaseMap ", " getObfuscatedAccountId " + purchase.getAccountIdentifiers().getObfuscatedAccountId());
                    } else {
                        key = null;
                    }
                    LOG.E("PurchaseMap ", " getObfuscatedProfileId " + key);

                    // The key selects the stored ParamOnPurchase that fulfils this purchase. With
                    // no match, the purchase and key are logged as an error, the dialog, paying
                    // flag and loading view are reset, and owned purchases are queried again.
                    ParamOnPurchase param = PayManager.getParamFrom(presenter, key);
                    if (param != null) {
                        PayManager.handlePurchaseSuccess(presenter, param, purchase);
                    } else {
                        Map<String, String> stringMap = new HashMap<>();
                        stringMap.put("key", key);
                        stringMap.put("purchase", purchase.toString());
                        EventLogger.logError(EventLogger.EventChannel.PAY.toString(), "paraIsNullOnPurchasesUpdated", stringMap, key);
                        APP.hideProgressDialog();
                        PayManager.resetPayingFlag(presenter, false);
                        if (PayManager.getLoadingViewFrom(presenter) != null) {
                            PayManager.getLoadingViewFrom(presenter).stop();
                            PayManager.getLoadingViewFrom(presenter).dismiss();
                        }
                        presenter.queryOwnedPurchases();
                    }
                } else {
                    // Clears the dialog, paying flag and loading view, then reports a failure. It
                    // uses the current param's amount and product details when one exists, and
                    // only the code and errorMap otherwise.
                    APP.hideProgressDialog();
                    PayManager.setPayingFlag(presenter, false);
                    if (PayManager.getLoadingViewFrom(presenter) != null) {
                        PayManager.getLoadingViewFrom(presenter).stop();
                        PayManager.getLoadingViewFrom(presenter).dismiss();
                    }
                    BEvent.logPayFailedInfoByFba("pchs_st_" + state);
                    Map<String, String> errorMap = new HashMap<>();
                    errorMap.put("m", "onPurchasesUpdated_1");
                    errorMap.put("resultCode", String.valueOf(resultCode));

                    ParamOnPurchase param = PayManager.getCurrentParamFrom(presenter);

                    if (param != null) {
                        // A state other than 1 is reported as 101. State 1 with an empty getSkus()
                        // is reported with the result code. Example: state 2 logs "pchs_st_2" and
                        // reports 101.
                        if (state != 1) {
                            presenter.reportPayFailure("其他", 101,
                                    param.getAmount(), param.getSkuType(), param.getSkuId(),
                                    param.getProductId(), param.getRechargePage(), errorMap);
                        } else {
                            presenter.reportPayFailure("其他", resultCode, param.getAmount(),
                                    param.getSkuType(), param.getSkuId(), param.getProductId(),
                                    param.getRechargePage(), errorMap);
                        }
                    } else {
                        if (state != 1) {
                            presenter.reportPayFailureWithMap("其他",
                                    101, errorMap);
                        } else {
                            presenter.reportPayFailureWithMap("其他", resultCode, errorMap);
                        }
                    }
                }
            }
            return;
        }

        // Reached only when success is false, meaning the code is neither 0 nor 7, or no purchases
        // were delivered.
        Map<String, String> errorMap = new HashMap<>();
        // Code 7 here means the list was null or empty. It resets the UI and paying flag,
        // re-queries owned purchases and returns before any failure report, toast or reconnect.
        if (resultCode == 7) {
            APP.hideProgressDialog();
            if (PayManager.getLoadingViewFrom(presenter) != null) {
                PayManager.getLoadingViewFrom(presenter).stop();
                PayManager.getLoadingViewFrom(presenter).dismiss();
            }
            PayManager.updatePayingFlag(presenter, false);
            presenter.queryOwnedPurchases();
            return;
        }

        // Every code except 1 logs a "pchs_upst_" event and clears the key cache for that code
        // before reporting. Code -3 is reported as "超时" with only the message; every other code is
        // reported as "其他" with a method tag, the code and the message.
        if (resultCode != 1) {
            BEvent.logPayFailedInfoByFba("pchs_upst_" + resultCode);
            PayManager.clearKeyCacheFor(presenter, "" + resultCode);
            if (resultCode == -3) {
                errorMap.put("message", msg);
                ParamOnPurchase param = PayManager.getCurrentParamFrom(presenter);
                if (param != null) {
                    presenter.reportPayFailure("超时", resultCode, param.getAmount(),
                            param.getSkuType(), param.getSkuId(), param.getProductId(),
                            param.getRechargePage(), errorMap);
                } else {
                    presenter.reportPayFailureWithMap("超时", resultCode, errorMap);
                }
            } else {
                errorMap.put("m", "onPurchasesUpdated_2");
                errorMap.put("resultCode", String.valueOf(resultCode));
                errorMap.put("message", msg);
                ParamOnPurchase param = PayManager.getCurrentParamFrom(presenter);
                if (param != null) {
                    presenter.reportPayFailure("其他", resultCode, param.getAmount(),
                            param.getSkuType(), param.getSkuId(), param.getProductId(),
                            param.getRechargePage(), errorMap);
                } else {
                    presenter.reportPayFailureWithMap("其他", resultCode, errorMap);
                }
            }
        } else {
            // Code 1 takes the cancel path: onStartup runs, a pay-result event carries the retry
            // count, result 2 is notified, and the failure is reported as "cancel" with code 1.
            PayManager.onStartup(presenter);
            ReportHelper.logEventSafe(new EventPayResult(1, PayManager.getRetryCount(presenter)));
            errorMap.put("message", msg);
            ParamOnPurchase param = PayManager.getCurrentParamFrom(presenter);
            if (param != null) {
                PayManager.notifyPayResult(presenter, 2, param.getSkuId(), param.isRenew());
                presenter.reportPayFailure("cancel", 1,
                        param.getAmount(), param.getSkuType(), param.getSkuId(),
                        param.getProductId(), param.getRechargePage(), errorMap);
            } else {
                PayManager.notifyPayResult(presenter, 2, "", false);
                presenter.reportPayFailureWithMap("cancel",
                        1, errorMap);
            }
        }

        // After reporting, some codes get extra handling. Codes -3 and -1 show the retry toast and
        // reconnect, 6 shows the clear-cache toast and reconnects, 1 logs a "topupcancel" event,
        // and 2 only shows the toast because its reconnect was started above.
        if (resultCode == -3
                || resultCode == -1) {
            APP.showToast(R.string.recharge_no_gp_service_tip_and_retry);
            PayManager.getBillingManagerFrom(presenter)
                    .startServiceConnection(null, "onPurchasesUpdated");
        } else if (resultCode == 6) {
            APP.showToast(R.string.please_clear_google_play_cache);
            PayManager.getBillingManagerFrom(presenter)
                    .startServiceConnection(null, "onPurchasesUpdated");
        } else if (resultCode == 1) {
            ParamOnPurchase param = PayManager.getCurrentParamFrom(presenter);
            if (param != null) {
                // The event's last value differs by branch: the pending count when a current param
                // exists, and the queue size when it does not.
                BEvent.firebaseEvent("recharge_click", "topupcancel", param.getSkuId(),
                        String.valueOf(PayManager.getPendingCount(presenter)));
            } else {
                BEvent.firebaseEvent("recharge_click", "topupcancel", "",
                        String.valueOf(PayManager.getQueueSize(presenter)));
            }
        } else if (resultCode == 2) {
            APP.showToast(R.string.recharge_no_gp_service_tip_and_retry);
        }

        // Every code that reaches this point, including the cancel code 1, ends with the paying
        // flag, progress dialog and loading view cleared.
        PayManager.clearPayingFlag(presenter, false);
        APP.hideProgressDialog();
        if (PayManager.getLoadingViewFrom(presenter) != null) {
            PayManager.getLoadingViewFrom(presenter).stop();
            PayManager.getLoadingViewFrom(presenter).dismiss();
        }
    }

    @Override
    public void onQueryPurchasesFinished(List<Purchase> list, int responseCode, String errorMsg, String skuType) {
        // Works like onPurchasesUpdated: the summary map is forwarded first, and code 2 starts the
        // unavailable-service reconnect.
        Map<String, String> map = new HashMap<>();
        map.put("resultCode", String.valueOf(responseCode));
        map.put("message", errorMsg);
        map.put("list", String.valueOf(list));
        if (PayManager.getBillingManagerFrom(presenter) != null) {
            PayManager.getBillingManagerFrom(presenter).onQueryPurchasesFinishedEvent(map, "" + responseCode);
        }

        if (PayManager.getBillingManagerFrom(presenter) != null
                && responseCode == 2) {
            PayManager.getBillingManagerFrom(presenter).startServiceConnectionOnServiceUnavailable("onQuery");
        }

        // Only code 0 with a non-empty list processes purchases, and only those in state 1.
        // skuType is passed on so handlePurchase can choose between acknowledge and consume.
        if (responseCode == 0
                && list != null && !list.isEmpty()) {
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == 1) {
                    handlePurchase(purchase, skuType);
                }
            }
        }

        // Codes -3, -1 and 6 reconnect after any processing. Unlike onPurchasesUpdated, no toast
        // is shown and no UI or paying flag is reset here.
        if (responseCode == -3
                || responseCode == -1
                || responseCode == 6) {
            PayManager.getBillingManagerFrom(presenter)
                    .startServiceConnection(null, "onQueryPurchasesFinished");
        }
    }

    @Override
    public void onConsumeFinished(String token, int result, String msg) {
        // Only forwards token, code and message to the billing manager; PayManager state is not
        // touched.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("code", "" + result);
        map.put("msg", msg);
        if (PayManager.getBillingManagerFrom(presenter) != null) {
            PayManager.getBillingManagerFrom(presenter).onConsumeFinishedEvent(map);
        }
    }

    /**
     * Without a billing manager it returns at once, so neither the presenter notification nor the
     * acknowledge or consume runs.
     */
    private void handlePurchase(Purchase purchase, String skuType) {
        if (PayManager.getBillingManagerFrom(presenter) == null) return;
        // isAcknowledged() is read before isAutoRenewing() runs. That earlier value is what the failure logs
        // carry.
        boolean acknowledged = purchase.isAcknowledged();
        purchase.isAutoRenewing();
        // The presenter is notified only when that value is false and getSkus() is non-empty.
        // Acknowledge or consume still runs either way.
        if (!acknowledged && !purchase.getSkus().isEmpty()) {
            PayManager.notifyQuerySuccess(presenter, skuType, purchase);
        }

        // Only skuType "subs" is acknowledged by purchase token. Any other value, including null,
        // is consumed instead; for example "inapp" goes to consumeAsync.
        if ("subs".equals(skuType)) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            PayManager.getBillingManagerFrom(presenter).acknowledgePurchase(
                    acknowledgePurchaseParams,
                    result -> {
                        // Runs when the acknowledge completes. It forwards the code with isRenew
                        // "true", and for a non-zero code logs the acknowledged value with the
                        // order id. Example: acknowledged false and code 5 log "qpf_csmr_false_5".
                        Map<String, String> map = new HashMap<>();
                        map.put("resultCode", String.valueOf(result.getResponseCode()));
                        map.put("isRenew", "true");
                        if (PayManager.getBillingManagerFrom(presenter) != null) {
                            PayManager.getBillingManagerFrom(presenter).onQueryPurchasesFinishedResultEvent(map, "" + result.getResponseCode());
                        }
                        if (result.getResponseCode() != 0) {
                            BEvent.logPayFailedInfoByFba("qpf_csmr_" + acknowledged + "_" + result.getResponseCode(), purchase.getOrderId());
                        }
                    }
            );
        } else {
            PayManager.getBillingManagerFrom(presenter).consumeAsync(purchase.getPurchaseToken(),
                    (result, purchaseToken) -> {
                        // Same as the subscription callback, but with isRenew "false" and the
                        // "qpf_csm_" prefix. The billing manager is fetched again because the
                        // callback runs later and the lookup can return null.
                        Map<String, String> map = new HashMap<>();
                        map.put("resultCode", String.valueOf(result.getResponseCode()));
                        map.put("isRenew", "false");
                        if (PayManager.getBillingManagerFrom(presenter) != null) {
                            PayManager.getBillingManagerFrom(presenter).onQueryPurchasesFinishedResultEvent(map, "" + result.getResponseCode());
                        }
                        if (result.getResponseCode() != 0) {
                            BEvent.logPayFailedInfoByFba("qpf_csm_" + acknowledged + "_" + result.getResponseCode(), purchase.getOrderId());
                        }
                    });
        }
    }
}
