package com.torbedor.read.kt.subscribe.model

import androidx.annotation.Keep

/**
 * The subscribe page (/account/charge/vip/subscription): whether the user has subscriptions to
 * show and which, the products on offer with their tip, and the recommended books.
 */
@Keep
data class SubscriptionVipBody(
    val isShowSubscribed: Boolean = false,
    val vip_subscription_info: List<VipSubscriptionInfo>? = null,
    val vip_product_cashier_list: VipProductCashierList = VipProductCashierList(),
    val operation_rec_position: OperationRecPosition? = null
)

/**
 * A subscription of the user: the product, until when it runs, the vouchers it gives each
 * week (cycleType 1) or month (2), how many came this period and how many are left.
 */
@Keep
data class VipSubscriptionInfo(
    val productId: String? = null,
    val nameShow: String? = null,
    val vipStatus: Int = 0,
    val periodExpireTime: Long = 0L,
    val cycleType: Int = 0,
    val receivedAmount: Int = 0,
    val remainAmount: Int = 0
) {
    /** Only status 1 counts as available, as for VipSubscriptionInfoInMine. */
    val isAvailable: Boolean
        get() = vipStatus == 1
}
