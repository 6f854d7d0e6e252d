/*
 * Drives a subscription payment and reports its result. `submitPayment` records a start event,
 * then either hands the order to `PayManager` or, for pay type 3, shows a loading dialog and asks
 * the server how to proceed. The server reply leads to one of three things: an external
 * authorization page, polling of the contract result, or failure. After authorization,
 * `onAgreementResult` polls the agreement until it is ACTIVE and then replays `submitPayment` with
 * the arguments saved in `pendingPay`. All steps share `loadingDialog`, which is touched only on
 * the UI thread, and `activity` must be set before any dialog can appear.
 */
package app.subscribe

import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.topup.dialog.SubscribeLoadingEndDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import app.bus.ReportHelper
import app.datastore.PayManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import topup.RechargeRepository
import app.fee.ui.TextProgressDialog

/**
 * 直接订阅支付流程处理器
 * 订阅支付的流程：签约 -> 授权 -> loading -> 轮询 -> 结果上报
 */
class SubscribePayFlow {

    /**
     * When this is null, `showLoadingDialog` and `runShowEndDialog` do nothing, so no loading or
     * retry dialog is shown.
     */
    var activity: FragmentActivity? = null
    /**
     * Created lazily by `showLoadingDialog` and set back to null by `dismissLoadingOnly`, so the
     * next show builds a new dialog.
     */
    var loadingDialog: TextProgressDialog? = null
    /**
     * Set only in the type-3 branch and cleared by `finishPay`; `onAgreementResult` ignores
     * callbacks while it is null.
     */
    private var pendingPay: PendingPayInfo? = null

    /**
     * 提交支付请求。
     * 支付类型为 2 时委托给 PayManager；
     * 支付类型为 3（PayPal 订阅）时走内部签约流程；
     * 其余支付类型不在此处理。
     */
    fun submitPayment(
        payWay: RechargeWayWrapV2,
        payOrderId: String,
        totalPrice: String,
        moneyConfigId: String,
        scene: String,
        callPrice: String?,
        renewPriceId: String?
    ) {
        // The start event is traced before branching, so it is logged even for pay types that the
        // `when` below does not handle.
        val trackMap: MutableMap<String, String> = HashMap()
        trackMap["recharge_type"] = "36"
        trackMap["inner_item_id"] = moneyConfigId
        trackMap["outer_item_id"] = payOrderId
        tracePayEvent("pay_start", trackMap)

        when (RechargeRepository.toSubscribePayType(payWay).payType) {
            2 -> {
                PayManager.getInstance().startSubscribe(payOrderId, totalPrice, moneyConfigId, scene, callPrice, renewPriceId)
            }
            3 -> {
                showLoadingDialog()
                // Saved so that `onAgreementResult` can replay the same request once the agreement
                // becomes active.
                pendingPay = PendingPayInfo(payWay, payOrderId, totalPrice, moneyConfigId, scene, callPrice, renewPriceId)
                // A null `renewPriceId` is sent as "0".
                startSubscribeRequest(payOrderId, scene, renewPriceId ?: "0")
            }
        }
    }

    /**
     * 处理 PayPal 签约授权回调。
     * @param success 签约是否成功
     * @param purchaseToken 用于查询签约状态的 token
     */
    fun onAgreementResult(success: Boolean, purchaseToken: String?) {
        val pending = pendingPay ?: return
        // A failed authorization or a missing or blank token ends the flow as a failure with a
        // toast.
        if (!success || purchaseToken.isNullOrBlank()) {
            finishPay(false, purchaseToken)
            return
        }
        showLoadingDialog()
        // The lambda runs inside the polling coroutine; replaying `submitPayment` stores
        // `pendingPay` again and sends a new server request.
        startAgreementPoll(purchaseToken) { canAutoRenew ->
            if (canAutoRenew) {
                submitPayment(
                    pending.payWay,
                    pending.payOrderId,
                    pending.totalPrice,
                    pending.moneyConfigId,
                    pending.scene,
                    pending.callPrice,
                    pending.renewPriceId
                )
            } else {
                finishPay(false, purchaseToken)
            }
        }
    }

    /**
     * 向 Server 发起直接订阅请求。
     */
    private fun startSubscribeRequest(payOrderId: String, scene: String, renewPriceId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val wrapper = RechargeRepository().fetchPaypalPayResult(payOrderId, scene, "3", renewPriceId)
            val result = wrapper
            // A null reply is treated as failure.
            if (result == null) {
                finishPay(false, null)
                return@launch
            }
            // The loading dialog is dismissed and the approval URL opened; `pendingPay` stays set
            // so a later `onAgreementResult` can resume the flow.
            if (!result.needSign()) {
                dismissLoadingOnly()
                Online.AuthorizePaypal(result.approvalUrl, 0, null, true, false)
                return@launch
            }
            if (result.canCheckPayResult()) {
                pollSubscribeResult(result.contractId!!)
                return@launch
            }
            // Reached when the reply needs signing but its result cannot be checked, which counts
            // as failure.
            finishPay(false, null)
        }
    }

    /**
     * 轮询订阅最终结果。
     */
    private fun pollSubscribeResult(contractId: String) {
        // Status 1 finishes as success and status 2 as failure; a null reply or any other status
        // keeps polling. With 5000 ms timeout and 800 ms interval and instant replies, requests go
        // out at 0, 800, … 5600 ms, which makes eight requests before the timeout.
        CoroutineScope(Dispatchers.IO).launch {
            var timedOut = false
            val startMs = System.currentTimeMillis()
            while (true) {
                val wrapper = RechargeRepository().fetchPaypalSubscribeResult(contractId)
                val result = wrapper
                if (result != null && result.status == 1) {
                    finishPay(true, contractId)
                    break
                }
                if (result != null && result.status == 2) {
                    finishPay(false, contractId)
                    break
                }
                // Elapsed time is checked after each request, so the last request always
                // completes. Because of `Math.abs`, a backwards clock jump also counts as elapsed
                // time.
                if (Math.abs(System.currentTimeMillis() - startMs) > POLL_TIMEOUT_MS) {
                    timedOut = true
                    break
                }
                kotlinx.coroutines.delay(POLL_INTERVAL_MS)
            }
            // A retry shows the loading dialog again and starts a fresh poll with a new 5 s
            // window; declining ends the flow as a failure.
            if (timedOut) {
                dismissLoadingOnly()
                runShowEndDialog { isRetry ->
                    if (isRetry) {
                        showLoadingDialog()
                        pollSubscribeResult(contractId)
                    } else {
                        finishPay(false, contractId)
                    }
                }
            }
        }
    }

    /**
     * 轮询签约状态。
     * @param callback isSuccess 参数表示是否成功获取到 ACTIVE 状态
     */
    private fun startAgreementPoll(purchaseToken: String, callback: ((Boolean) -> Unit)?) {
        // Only a case-insensitive "ACTIVE" status stops this loop early; every other status keeps
        // polling until the timeout.
        CoroutineScope(Dispatchers.IO).launch {
            var timedOut = false
            val startMs = System.currentTimeMillis()
            while (true) {
                val wrapper = RechargeRepository().fetchPaypalAgreement(purchaseToken)
                val result = wrapper
                if (result != null && result.status.equals("ACTIVE", ignoreCase = true)) {
                    callback?.invoke(true)
                    break
                }
                if (Math.abs(System.currentTimeMillis() - startMs) > POLL_TIMEOUT_MS) {
                    timedOut = true
                    break
                }
                kotlinx.coroutines.delay(POLL_INTERVAL_MS)
            }
            // The retry passes the same callback, so the eventual outcome still reaches the lambda
            // from `onAgreementResult`.
            if (timedOut) {
                dismissLoadingOnly()
                runShowEndDialog { isRetry ->
                    if (isRetry) {
                        showLoadingDialog()
                        startAgreementPoll(purchaseToken, callback)
                    } else {
                        callback?.invoke(false)
                    }
                }
            }
        }
    }

    /**
     * Repeated calls reuse the existing dialog and call `show` only when it is not already
     * showing, so dialogs never stack.
     */
    private fun showLoadingDialog() {
        APP.runOnUiThread {
            val ctx = activity ?: return@runOnUiThread
            if (loadingDialog == null) {
                loadingDialog = TextProgressDialog(ctx)
                loadingDialog!!.setMessage(APP.getString(R.string.tip_loading))
                loadingDialog!!.makeNotCancelable()
            }
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    private fun dismissLoadingOnly() {
        APP.runOnUiThread {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * The loading dialog is dismissed and `pendingPay` cleared before anything else. On failure,
     * the toast is posted 1000 ms later and the method returns, so the report below only ever
     * sends code 0. The token argument is the contract id when the call comes from
     * `pollSubscribeResult`.
     */
    private fun finishPay(sucess: Boolean, purchaseToken: String?) {
        dismissLoadingOnly()
        pendingPay = null
        if (!sucess) {
            APP.postDelayed(1000L) { APP.showToast(R.string.payment_failed) }
        }
        if (!sucess) {
            return
        }
        val payEvent = EventPayResult(if (sucess) 0 else 2, 46)
        payEvent.setInfoJson(purchaseToken)
        ReportHelper.logEventSafe(payEvent)
    }

    /**
     * The dialog reports true for retry and false for give up, and is dismissed before the
     * callback runs. If `activity` is null, the callback never fires and the flow stops without
     * finishing.
     */
    private fun runShowEndDialog(callback: ((Boolean) -> Unit)?) {
        APP.runOnUiThread {
            val ctx = activity ?: return@runOnUiThread
            val dialog = SubscribeLoadingEndDialog()
            dialog.resultCallback = { retry ->
                dialog.dismissAllowingStateLoss()
                callback?.invoke(retry)
            }
            dialog.show(ctx.getSupportFragmentManager(), "subscribe_loading_end_dialog")
        }
    }

    /**
     * 数据透传包装类。
     */
    class PendingPayInfo(
        var payWay: RechargeWayWrapV2,
        var payOrderId: String,
        var totalPrice: String,
        var moneyConfigId: String,
        var scene: String,
        var callPrice: String?,
        var renewPriceId: String?
    )

    /**
     * Both polls use these values, so changing them alters the retry window of each.
     */
    companion object {
        const val POLL_TIMEOUT_MS = 5000L
        const val POLL_INTERVAL_MS = 800L
    }
}
