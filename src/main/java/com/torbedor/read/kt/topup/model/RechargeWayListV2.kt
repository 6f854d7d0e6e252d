/*
 * Bundles recharge methods with saved cards; show_type falls back to 3 unless given.
 */
package com.torbedor.read.kt.topup.model

data class RechargeWayListV2(
    val show_type: Int = 3,
    val recharge_list: MutableList<RechargeWayV2>,
    val paymentTokenID: MutableList<PayMaxCreditCard>?,
    val doubleFold: Int,
)
