package com.torbedor.read.kt.pay.model

import com.torbedor.iReader.account.Account
import com.torbedor.iReader.tools.MD5

/**
 * What one Play purchase was started with, kept until the purchase comes back so the order can be
 * sent to the server with the same page, voucher and activity values. skuType "subs" is a
 * subscription (renewing), "inapp" a coin pack.
 */
data class ParamOnPurchase(
    val skuType: String,
    val skuId: String,
    val amount: String,
    val redeemCode: String,
    val useVoucherId: Int,
    val sendVoucherPrice: Float,
    val rechargePage: String,
    val rechargePageKey: String,
    val builtInVoucherID: Int,
    val actType: String,
    val gearId: String,
    val actId: String,
    val recharge_page: String,
    val recharge_page_key: String,
    val source: String,
    val sub_source: String,
    val subscribeScene: String,
    val productId: String,
    val bookId: String
) {
    fun isValid(): Boolean = skuType.isNotEmpty() && skuId.isNotEmpty()

    fun isRenew(): Boolean = skuType == "subs"

    companion object {
        /** The obfuscated account id handed to Play: the MD5 of the signed-in user name. */
        fun getAccountMd5(): String = MD5.getMD5(Account.getInstance().getUserName() ?: "")

        /** The obfuscated profile id handed to Play, by which the purchase finds its param again. */
        fun getParamKey(param: ParamOnPurchase): String = MD5.getMD5(param.toString())
    }
}
