package com.torbedor.read.kt.topup.model

/** The pay ways of the recharge page, ready to show. */
data class RechargeWayListV2Wrap(
    val show_type: Int,
    val recharge_list: List<RechargeWayWrapV2>,
    val doubleFold: Int = 0
)
