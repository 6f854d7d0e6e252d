package com.torbedor.read.kt.topup.model

/**
 * A pay way as the recharge page lays it out: showType as RechargeWayItemBinder reads it (2 small
 * icon and name, 3 large icon and name, 4 name only) and its icon.
 */
data class RechargeWayWrapV2(
    val way: RechargeWayV2,
    val showType: Int,
    val drawableId: Int
) {
    /** A name on two lines (a saved card's number) is drawn smaller. */
    fun needResizeNameView(): Boolean = way.name?.contains("\n") == true
}
