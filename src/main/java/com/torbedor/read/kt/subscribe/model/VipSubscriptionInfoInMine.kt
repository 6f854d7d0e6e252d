/*
 * Product entry that is available only when vipStatus equals 1.
 */
package com.torbedor.read.kt.subscribe.model

data class VipSubscriptionInfoInMine(val productId: String, val nameShow: String, val vipStatus: Int) {
    val isAvailable: Boolean
        get() = vipStatus == 1
}
