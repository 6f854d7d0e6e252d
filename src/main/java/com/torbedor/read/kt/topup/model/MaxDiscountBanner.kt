/*
 * Builds the banner's discount label: for maxDiscount 0.85 the fraction shifts to 85, and 100 − 85
 * gives "15" for fee_discount_s; values outside (0, 1) give "".
 */
package com.torbedor.read.kt.topup.model

import app.crypto.LocaleHelper
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

data class MaxDiscountBanner(
    var showBanner: Boolean = false,
    var maxDiscount: Float = 1f,
) {
    val maxDiscountStr: String get() {
        return if (maxDiscount > 0f && maxDiscount < 1f) {
            APP.getString(R.string.fee_discount_s).format(
                LocaleHelper.currentLocale,
                (100 - maxDiscount.toBigDecimal().movePointRight(2).toInt()).toString(),
            )
        } else {
            ""
        }
    }
}
