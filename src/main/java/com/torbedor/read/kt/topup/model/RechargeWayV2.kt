package com.torbedor.read.kt.topup.model

import androidx.annotation.Keep
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.read.kt.model.RenewCoinV2
import com.torbedor.read.kt.subscribe.model.VipProductCashierList

/**
 * One pay way of the recharge page (id 36 Google Play, 45 PayPal, 76 card ...), with the gears,
 * renew-coin items and VIP products sold through it. is_hot 1 shows the tag with content;
 * paymentTokenID names a saved card.
 */
@Keep
data class RechargeWayV2(
    val payType: Int = 0,
    val id: Int = 36,
    var name: String? = null,
    var is_hot: Int = 0,
    val content: String? = null,
    val paymentTokenID: String? = null
) {
    var items: ArrayList<ChargeBean>? = null
    var act_time: Long = 0
    var is_recharge: Int = 0
    var renewcoin_items: List<RenewCoinV2>? = null
    var maxDiscountBanner: MaxDiscountBanner? = null
    var vip_product_cashier_list: VipProductCashierList? = null

    companion object {
        /** Google Play, the way offered when the server names none. */
        val defaultRechargeWay = arrayOf(RechargeWayV2(0, 36, "GooglePay", 0, "", ""))
    }
}
