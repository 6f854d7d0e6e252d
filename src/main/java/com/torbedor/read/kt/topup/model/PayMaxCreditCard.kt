/*
 * Holds a saved card's token details and maps its brand, ignoring case, to a card type: "visa"
 * gives 2, while null or unknown brands give 0.
 */
package com.torbedor.read.kt.topup.model

data class PayMaxCreditCard(
    val paymentTokenID: String?,
    val userId: String?,
    val tokenScope: String?,
    val paymentTokenExpiry: String?,
    val paymentTokenStatus: String?,
    val cardInfo: String,
    val brand: String?,
) {
    val cardType: Int get() =
        when {
            brand == null -> 0
            brand.equals("FenmeNo", true) -> 1
            brand.equals("VISA", true) -> 2
            brand.equals("union", true) -> 3
            brand.equals("jcb", true) -> 4
            else -> 0
        }
}
