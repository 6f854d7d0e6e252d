/*
 * Starts paid purchases and subscriptions, and later checks whether a backend-created order was
 * paid. Callers set cashierItem, rechargeWay and the scene fields, then call startPay. Way id 36
 * is handed to PayManager. Other ways create an order through requestCreateOrder, which opens the
 * returned payment page and stores a ThirdPayQueryParam. queryPayResult later sends that stored
 * order to the backend and posts the status to handleQueryResult, which shows a toast and clears
 * the order on status 1 or logs a failure otherwise. Subscriptions go through startVipPay or
 * startVipPayById straight to PayManager.startSubscribe.
 */
package app.subscribe

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import api.NewUserRechargeRepository
import app.api.RechargeService
import app.bus.ReportHelper
import app.datastore.PayManager
import app.fenmeno.FenmeNoPopWindow
import app.stats.EventLogger
import app.stats.EventTracker
import app.tabs.CustomTabsUtil
import app.util3.StringUtils
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.statistic.model.StartPay
import com.torbedor.read.kt.statistic.model.tech.tracePayErrorEvent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.topup.fenmeno.FenmeNoDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThirdPayFlow {

    /**
     * Identifies one created order for the later status query. payWay holds the way id as decimal
     * text and is parsed back with toInt, so it must stay numeric or queryPayResult and
     * handleQueryResult throw NumberFormatException.
     */
    data class ThirdPayQueryParam(
        val orderId: String,
        val payWay: String,
        val feeId: String,
        val inner_item_id: String
    )

    /**
     * Set only after requestCreateOrder gets order data back. It is cleared when a query returns
     * status 1 or the query call itself fails. While it is null, queryPayResult does nothing.
     */
    var queryParam: ThirdPayQueryParam? = null
    var pending = false

    /**
     * way.id picks the route in startPay: 36 goes to PayManager, and any other id creates a
     * backend order. A null id is sent as 0. Ids 76 and 127 also take a token from paymentTokenID.
     */
    var rechargeWay: RechargeWayWrapV2? = null
    /**
     * When non-null, openPayWebPage shows the page in a FenmeNoDialog on this activity; otherwise
     * it uses a FenmeNoPopWindow on APP.getCurrActivity().
     */
    var activity: FragmentActivity? = null
    /**
     * The item being bought; startPay and startVipPay return at once when it is null. Its runtime
     * type, ChargeBean or VipProductCashier, decides which ids and prices are sent.
     */
    var cashierItem: CashierItemType? = null
    /**
     * This field and the string fields below are passed unchanged to PayManager.startPayFull, and
     * only on the way-36 route.
     */
    var payScene = 0
    var fromPage = ""

    var bizType: String = ""
    var scene: String = ""
    var orderNo: String = ""

    var rechargeType: String = ""


    fun queryPayResult() {
        val param = queryParam
        // Nothing to query until requestCreateOrder has stored an order.
        if (param == null) {
            return
        }

        // 76 的支付结果不在这里查询
        if (param.payWay.toInt() == 76) {
            return
        }

        // The voucher price is captured before the async call, so handleQueryResult picks its
        // toast from the value at query start even if cashierItem changes meanwhile. It is 0 when
        // no ChargeBean is set.
        val finalVoucherId = Ref.FloatRef()
        finalVoucherId.element = chargeBean?.mVoucherPrice ?: 0f

        // The same map is reused by the start log, the failure callback and handleQueryResult, so
        // keys added later (co, bc, msg) are logged next to the order and item ids.
        val logMap = hashMapOf<String, String>()
        logMap["orderid"] = param.orderId
        logMap["recharge_type"] = param.payWay
        param.feeId.let { logMap["outer_item_id"] = it }
        param.inner_item_id.let { logMap["inner_item_id"] = it }
        EventLogger.logInfo("pay", "pay_third_query_start", logMap)

        val service = RechargeService()
        val call = service.fetchChargeResult(param.orderId)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A transport failure drops the stored order, so later queryPayResult calls will
                // not check it again. A non-1 status keeps it for another try.
                queryParam = null
                logMap["co"] = "-1"
                logMap["msg"] = t.message.toString()
                EventLogger.logError("pay", "pay_third_query_fail", logMap)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // code stays -1 unless the reply parses and holds a "body" object. For example, an
                // HTTP 500 or malformed JSON ends as -1, while a body without "status" gives 0
                // from optInt; both count as failure.
                var code = -1
                // Held in a Ref so the try, catch and later handleQueryResult can all write the
                // same message.
                val msg = Ref.ObjectRef<String>().apply { this.element = "" }
                try {
                    if (response.isSuccessful && response.body() != null) {
                        val jsStr = response.body()!!.string()
                        val o = JSONObject(jsStr).optJSONObject("body")
                        if (o != null) {
                            code = o.optInt("status")
                            // On a parsed reply this is the HTTP reason phrase, not a message from
                            // the body.
                            msg.element = response.message()
                        }
                    } else {
                        val co = response.code()
                        logMap["co"] = co.toString()
                        msg.element = response.message()
                    }
                } catch (e: Exception) {
                    msg.element = e.message.toString()
                } finally {
                    // The finally block posts in every case, including a thrown exception, so each
                    // response reaches handleQueryResult exactly once. code is copied to a val for
                    // the lambda.
                    val finalC = code
                    APP.post(Runnable {
                        handleQueryResult(finalC, param, finalVoucherId, logMap, msg)
                    })
                }
            }
        })

    }

    /**
     * Only status 1 counts as paid. Every other value, including -1 from transport or parse
     * problems, is logged as a failure. On failure the stored query param is left in place.
     */
    private fun handleQueryResult(
        code: Int,
        queryParam: ThirdPayQueryParam,
        finalVoucherId: Ref.FloatRef,
        logMap: MutableMap<String, String>,
        msg: Ref.ObjectRef<String>
    ) {
        if (code == 1) {

            // The first EventPayResult argument is 0 here for success and 1 in the failure branch.
            ReportHelper.logEventSafe(EventPayResult(0, queryParam.payWay.toInt()))

            // A voucher price of 0 or less shows the purchase-success toast unless toasts are
            // suppressed. A positive price, e.g. 1.5f, always shows top_up_tip_after_recharge.
            if (finalVoucherId.element <= 0) {
                if (!APP.isToastSuppressed()) APP.showToast(R.string.vip_buy_succ)
            } else {
                APP.showToast(R.string.top_up_tip_after_recharge)
            }
            NewUserRechargeRepository.scheduleFetch()
            if (this.rechargeWay?.way?.id == 36) {
            } else {
                resetChargeBean(null)
            }
            // Clearing the param stops a repeated query from reporting the same paid order again.
            this.queryParam = null
            EventLogger.logInfo("pay", "pay_third_query_ok", logMap)
        } else {

            ReportHelper.logEventSafe(EventPayResult(1, queryParam.payWay.toInt()))
            // A blank reason phrase or exception message is replaced by a fixed default text
            // before logging.
            if (StringUtils.isBlank(msg.element)) {
                msg.element = "充值失败或取消"
            }
            logMap["bc"] = code.toString()
            logMap["msg"] = msg.element.toString()
            EventLogger.logError("pay", "pay_third_query_fail", logMap)
        }
    }

    /**
     * payAmount defaults to 0 and is forwarded unchanged on both routes. Null payWayCode or
     * payWayName become "none", so requestCreateOrder, which takes a non-null code, always gets a
     * value.
     */
    fun startPay(payAmount: Int = 0, payWayCode: String?, payWayName: String?) {

        if (cashierItem == null) {
            return
        }
        var payWayCode: String? = payWayCode
        var payWayName: String? = payWayName
        if (payWayCode == null) {
            payWayCode = "none"
        }

        if (payWayName == null) {
            payWayName = "none"
        }


        // Only a ChargeBean gets the retain-pay event and can create a backend order. A
        // VipProductCashier is sent only on the way-36 route. On other routes it does nothing
        // beyond the pay_start log.
        val isCharge = cashierItem is ChargeBean

        if (isCharge) {
            val chargeBean = cashierItem as ChargeBean
            ReportHelper.logEventSafe(EventRetainPay(chargeBean.mBuiltInVoucherInstanceID))
        }

        if (rechargeWay != null) {
            val params = hashMapOf<String, String>()
            // If way is null, recharge_type is logged as the text "null", because toString is
            // called on a null id.
            params["recharge_type"] = rechargeWay!!.way?.id.toString()

            if (isCharge) {
                val chargeBean = cashierItem as ChargeBean
                params["inner_item_id"] = chargeBean.mID
                params["outer_item_id"] = chargeBean.mFeeID
            } else if (cashierItem is VipProductCashier) {
                params["inner_item_id"] = (cashierItem as VipProductCashier).productId
                params["outer_item_id"] = (cashierItem as VipProductCashier).externalProductId
            }

            tracePayEvent("pay_start", params)
        }

        // The first startPayFull argument is false for a ChargeBean and true for a
        // VipProductCashier. The VipProductCashier call sends 0 as the voucher price and voucher
        // instance, and an empty item id.
        if (rechargeWay?.way?.id == 36) {

            if (isCharge) {
                val chargeBean = cashierItem as ChargeBean
                PayManager.getInstance().startPayFull(
                    false,
                    chargeBean.mFeeID,
                    chargeBean.mDoloar.toString(),
                    "",
                    payAmount,
                    chargeBean.mVoucherPrice,
                    payWayCode,
                    payWayName,
                    chargeBean.mBuiltInVoucherInstanceID,
                    fromPage,
                    chargeBean.mID,
                    payScene,
                    bizType,
                    scene,
                    orderNo,
                    rechargeType
                )
            } else if (cashierItem is VipProductCashier) {

                PayManager.getInstance().startPayFull(
                    true,
                    (cashierItem as VipProductCashier).externalProductId,
                    (cashierItem as VipProductCashier).normalPriceShow,
                    "",
                    payAmount,
                    0f,
                    payWayCode,
                    payWayName,
                    0,
                    fromPage,
                    "",
                    payScene,
                    bizType,
                    scene,
                    orderNo,
                    rechargeType
                )
            }
        } else {
            if (isCharge) {
                val chargeBean = cashierItem as ChargeBean
                var feeId = chargeBean.mFeeID
                // A blank fee id falls back to the item's own id; e.g. mFeeID "" with mID "p12"
                // sends "p12".
                if (feeId.isBlank()) {
                    feeId = chargeBean.mID
                }
                var fenmeNoToken = ""
                if (rechargeWay?.way?.id == 76) {
                    val jumpUrl = rechargeWay?.way?.paymentTokenID
                    if (jumpUrl != null && jumpUrl.startsWith("fenmeNoToken://")) {
                        fenmeNoToken = jumpUrl.substring("fenmeNoToken://".length)
                    }
                }
                var payMaxCardToken = ""
                if (rechargeWay?.way?.id == 127) {
                    val jumpUrl = rechargeWay?.way?.paymentTokenID
                    if (jumpUrl != null && jumpUrl.startsWith("payMaxCardToken://")) {
                        payMaxCardToken = jumpUrl.substring("payMaxCardToken://".length)
                    }
                }
                requestCreateOrder(
                    feeId,
                    rechargeWay?.way?.id ?: 0,
                    payAmount,
                    chargeBean.mDoloar.toString(),
                    payWayCode,
                    fenmeNoToken,
                    chargeBean.mBuiltInVoucherInstanceID,
                    chargeBean.mID,
                    payMaxCardToken
                )
            }
        }
    }

    val chargeBean: ChargeBean?
        get() {
            // as? yields null for a VipProductCashier or a null item instead of throwing.
            return cashierItem as? ChargeBean
        }

    val vipCashier: VipProductCashier?
        get() {
            return cashierItem as? VipProductCashier
        }

    fun resetChargeBean(chargeBean: ChargeBean?) {

    }

    fun resetVipCashier(vipCashier: VipProductCashier?) {

    }

    /**
     * Returns when cashierItem is null. pay_start is logged only when the item is a
     * VipProductCashier. The amount sent is the introductory price's amount as text; a missing
     * price becomes the text "null".
     */
    fun startVipPay(payWayCode: String?, payWayName: String?, paySource: String?) {

        if (cashierItem == null) {
            return
        }

        if (vipCashier != null) {
            val params = hashMapOf<String, String>()
            // Subscriptions are always logged under way 36, because they always go to PayManager.
            params["recharge_type"] = "36"
            params["inner_item_id"] = vipCashier!!.productId
            params["outer_item_id"] = vipCashier!!.externalProductId
            tracePayEvent("pay_start", params)
        }


        PayManager.getInstance().startSubscribe(
            vipCashier?.externalProductId,
            vipCashier?.introducePrice?.amount.toString(),
            vipCashier?.productId,
            payWayCode,
            payWayName,
            paySource
        )
    }

    /**
     * Takes the ids and amount directly, so it needs no cashierItem and never reads vipCashier.
     * pay_start is always logged.
     */
    fun startVipPayById(
        externalId: String,
        amount: String,
        productId: String,
        payWayCode: String?,
        payWayName: String?,
        paySource: String?
    ) {
        val params = hashMapOf<String, String>()
        params["recharge_type"] = "36"
        params["inner_item_id"] = productId
        params["outer_item_id"] = externalId
        tracePayEvent("pay_start", params)

        // 直接调用 PayManager，不设置 vipCashier
        PayManager.getInstance().startSubscribe(
            externalId,
            amount,
            productId,
            payWayCode,
            payWayName,
            paySource
        )
    }

    /**
     * 向计费后台发起支付请求
     */
    private fun requestCreateOrder(
        feeId: String, payWayId: Int, payAmout: Int, price: String,
        payWayCode: String, fenmeNoToken: String?, builtInVoucherInstanceID: Int,
        innerItemId: String, payMaxCardToken: String
    ) {
        // The progress dialog is hidden in both onResponse and onFailure, so every completed call
        // dismisses it.
        APP.showProgressDialog()

        val service = RechargeService()

        val rsp = service.submitCodapayOrder(
            feeId,
            payWayId,
            payAmout,
            payWayCode,
            fenmeNoToken,
            builtInVoucherInstanceID,
            innerItemId,
            payMaxCardToken
        )

        rsp.enqueue(object : Callback<ResponseBody> {

            override fun onResponse(
                call: Call<ResponseBody>, response: Response<ResponseBody>
            ) {
                APP.hideProgressDialog()
                if (response.isSuccessful && response.body() != null) {
                    try {
                        val jsStr = response.body()!!.string()
                        val root = JSONObject(jsStr)
                        val o = root.optJSONObject("body")
                        // code is read from the root and is used only in the failure log when
                        // "body" is missing.
                        val code = root.optInt("code")
                        if (o != null) {
                            val data = o.optJSONObject("data")
                            if (data != null) {

                                // optString never returns null, so a reply without order_id still
                                // opens a page and stores a query param.
                                val orderId = data.optString("order_id")
                                val tradeId = data.optString("trade_id")
                                val payUrl = data.optString("jump_url")
                                val bindCardUrl = data.optString("bind_card_url")

                                // Way 45 opens jump_url in the in-app Online page with pay flags.
                                // Way 76 opens the page built by openPayWebPage. Every other way
                                // opens jump_url in a custom tab.
                                when (payWayId) {
                                    45 -> {
                                        val bundle = Bundle()
                                        bundle.putBoolean("isForPay", true)
                                        bundle.putInt("payType", payWayId)
                                        bundle.putString("title", "PayPal")
                                        Online.openUrl(APP.getCurrActivity(), data.optString("jump_url"), bundle)
                                    }

                                    76 -> {
                                        openPayWebPage(bindCardUrl, payUrl, orderId ?: "", tradeId, fenmeNoToken)
                                    }

                                    else -> {
                                        CustomTabsUtil.open(APP.getCurrActivity(), true, data.optString("jump_url"))
                                    }
                                }

                                // The last argument is "1" when no fenmeNoToken was sent and "2"
                                // when one was.
                                EventTracker.trackEvent(
                                    StartPay.getStarPayEvent(
                                        "$payWayId", price, feeId, "orderPlugin", orderId, if (fenmeNoToken == null || fenmeNoToken.isBlank()) "1" else "2"
                                    )
                                )

                                val map = hashMapOf<String, String>()
                                map["recharge_type"] = payWayId.toString()
                                map["inner_item_id"] = innerItemId
                                map["outer_item_id"] = feeId
                                map["inner_order"] = orderId.toString()
                                tracePayEvent("pay_third_create_order_success", map)

                                // Stored last, after the page opens and events are logged, so an
                                // exception earlier in this block leaves no order for
                                // queryPayResult. A new order replaces any earlier one.
                                queryParam = ThirdPayQueryParam(orderId, payWayId.toString(), feeId, innerItemId)
                            } else {
                                // A body without data is logged with the whole reply, and no order
                                // is stored.
                                val map = hashMapOf<String, String>()
                                map["recharge_type"] = payWayId.toString()
                                map["inner_item_id"] = innerItemId
                                map["outer_item_id"] = feeId
                                map["msg"] = root.toString()
                                tracePayEvent("pay_third_create_order_failure", map)
                            }
                        } else {
                            val map = hashMapOf<String, String>()
                            map["recharge_type"] = payWayId.toString()
                            map["inner_item_id"] = innerItemId
                            map["outer_item_id"] = feeId
                            map["bc"] = code.toString()
                            map["msg"] = root.toString()
                            tracePayEvent("pay_third_create_order_failure", map)
                        }

                    } catch (e: Exception) {
                        // JSON or page-opening exceptions are reported with the stack trace. The
                        // dialog is already hidden at the top of onResponse.
                        val map = hashMapOf<String, String>()
                        map["recharge_type"] = payWayId.toString()
                        map["inner_item_id"] = innerItemId
                        map["outer_item_id"] = feeId
                        map["msg"] = Log.getStackTraceString(e)
                        tracePayErrorEvent("pay_third_create_order_failure", map)
                        e.printStackTrace()

                    }

                } else {
                    // Non-2xx replies and empty bodies are reported with the HTTP code and reason
                    // phrase.
                    val map = hashMapOf<String, String>()
                    map["recharge_type"] = payWayId.toString()
                    map["inner_item_id"] = innerItemId
                    map["outer_item_id"] = feeId
                    map["co"] = response.code().toString()
                    map["msg"] = response.message()
                    tracePayErrorEvent("pay_third_create_order_failure", map)
                }

            }

            // A transport failure stores no order; the dialog is hidden after logging.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                val map = hashMapOf<String, String>()
                map["recharge_type"] = payWayId.toString()
                map["inner_item_id"] = innerItemId
                map["outer_item_id"] = feeId
                map["msg"] = Log.getStackTraceString(t)
                tracePayErrorEvent("pay_third_create_order_failure", map)
                APP.hideProgressDialog()
            }

        })
    }

    /**
     * Prefers bind_card_url over jump_url when the former is non-blank, then appends order details
     * as query parameters. chargeBean is cast with as, so cashierItem must be a ChargeBean here;
     * startPay only reaches this path with one.
     */
    private fun openPayWebPage(bindCardUrl: String?, jumpUrl: String, orderId: String, transactionId: String, fenmeNoToken: String?) {
        val url =
            if (bindCardUrl == null || bindCardUrl.isBlank()) jumpUrl else bindCardUrl
        val sb = StringBuilder(url)

        // "?" is added only when the URL has none. For example, "pay/start" becomes
        // "pay/start?orderId=9&transactionId=t1&iVouchers=…".
        if (!url.contains("?")) {
            sb.append("?")
        }
        sb.append("orderId=$orderId")
        sb.append("&transactionId=$transactionId")
        sb.append("&iVouchers=${(chargeBean as ChargeBean).iVouchers}")
        sb.append("&orderCurrency=${(chargeBean as ChargeBean).mTradePriceCurrency}")
        sb.append("&orderAmount=${(chargeBean as ChargeBean).mTradePrice}")
        // The token parameter is added only when a non-blank token was extracted in startPay.
        if (!(fenmeNoToken == null || fenmeNoToken.isBlank())) {
            sb.append("&token=${fenmeNoToken}")
        }

        // With no activity set, a pop window on the current activity is used instead, and it gets
        // the token through its property.
        if (activity != null) {
            FenmeNoDialog.show(
                activity!!,
                sb.toString(),
                fenmeNoToken
            )
        } else {
            val fenmeNoPopWindow = FenmeNoPopWindow(
                APP.getCurrActivity(),
                sb.toString()
            )
            fenmeNoPopWindow.token = fenmeNoToken
            fenmeNoPopWindow.showInWindow()
        }
    }
}
