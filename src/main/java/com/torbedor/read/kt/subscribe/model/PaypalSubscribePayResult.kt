package com.torbedor.read.kt.subscribe.model

import androidx.annotation.Keep

/**
 * The answer of starting a PayPal subscription. sign_status 1: the user's billing agreement is
 * already signed, so the charge goes ahead and contractId can be polled; otherwise approvalUrl is
 * the page where the user approves the agreement first.
 */
@Keep
data class PaypalSubscribePayResult(
    val sign_status: Int = 0,
    val approvalUrl: String? = null,
    val contractId: String? = null
) {
    fun needSign(): Boolean = sign_status == 1

    fun canCheckPayResult(): Boolean = !contractId.isNullOrEmpty()
}
