/*
 * Models a failed recharge event built on the StartPay fields. The constructor stamps the event
 * name and time. getPayFailureEvent fills in the failure code, failure type and purchase details.
 * It then copies StartPay's shared page arrive key at the moment it is called, so that key must
 * already be set before a failure is reported.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/**
 * pay_failure：充值失败上报
 */
class PayFailure : StartPay() {
    /**
     * Stored as text, because getPayFailureEvent turns the integer code into a string, so -3
     * becomes "-3".
     */
    var pay_failure_code: String? = ""
    var pay_failure_type: String? = ""
    var product: String? = null

    init {
        setEventName("pay_failure")
        setEvent_time(ActivityStack.getJniTimestamp().toString())
    }

    companion object {
        /**
         * Values meant for pay_failure_type.
         */
        const val FAIL_TYPE_TIMEOUT = "超时"
        const val FAIL_TYPE_CANCEL = "cancel"
        const val FAIL_TYPE_OTHER = "其他"

        /**
         * Only payAmount has a default (null); the other nullable strings are stored exactly as
         * given, so a null failType or product is reported as null.
         */
        fun getPayFailureEvent(
            failCode: Int, failType: String?,
            type: String?,
            payAmount: String? = null,
            feeId: String?,
            page: String?,
            product : String?
        ): PayFailure {
            val event = PayFailure()
            event.pay_failure_code = failCode.toString()
            event.pay_failure_type = failType
            event.setFee_id(feeId)
            event.setPay_amount(payAmount)
            event.setRecharge_type(type)
            event.setRecharge_page(page)
            event.product = product

            event.setPage_arrive_key(StartPay.s_page_arrive_key)
            return event
        }

        /**
         * Each of these codes reaches the event only as the failCode argument, converted to text.
         */
        const val FAIL_CODE_FEATURE_NOT_SUPPORTED = -2 //使用的 Play 商店版本不支持请求的功能。
        const val FAIL_CODE_SERVICE_DISCONNECTED = -1// 调用前应与 Play 商店建立连接。例如，您应调用 startConnection() 且接收 onBillingSetupFinished()
        const val FAIL_CODE_SERVICE_TIMEOUT = -3//交易超时
        const val FAIL_CODE_USER_CANCELED = 1// 交易因用户操作而取消
        const val FAIL_CODE_SERVICE_UNAVAILABLE = 2// 网络连接中断
        const val FAIL_CODE_BILLING_UNAVAILABLE = 3// 当前客户端的 API 版本不支持交易中的请求类型
        const val FAIL_CODE_ITEM_UNAVAILABLE = 4//请求的商品无法登录商品信息
        const val FAIL_CODE_DEVELOPER_ERROR = 5//提供给 API 的参数无效。此错误也可表示对用于应用内交易的 APK 进行了错误的签名，或应用不具有有效的许可证 ID
        const val FAIL_CODE_ERROR = 6// 传出交易时出现严重错误
        const val FAIL_CODE_ITEM_ALREADY_OWNED = 7// 无法购买用户已拥有的商品
        const val FAIL_CODE_ITEM_ITEM_NOT_OWNED = 8// 要使用的商品尚未属于用户
        const val FAIL_CODE_ITEM_ITEM_SUBTYPE_UNAVAILABLE = 9//无法购买相应的商品类型


        const val FAIL_CODE_CHECK_BILLING_READY_FAIL_ON_START = 100// onBillingStart 里添加一次性商品状态失败
        const val FAIL_CODE_PURCHASE_STATE_PENDING = 101// result.getPurchasesList() 对应 getPurchaseState() 的状态为 PurchaseState.PENDING

    }
}
