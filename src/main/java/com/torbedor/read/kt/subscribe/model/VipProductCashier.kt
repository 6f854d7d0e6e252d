package com.torbedor.read.kt.subscribe.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.annotation.Keep

/**
 * A VIP subscription product of the cashier: productId is the app's product, externalProductId
 * the Play subscription id; the *Show fields are the texts shown for it.
 */
@Keep
data class VipProductCashier(
    val productId: String = "",
    val externalProductId: String = "",
    val nameShow: String? = null,
    val titleShow: String? = null,
    val subTitleShow: String? = null,
    val priceShow: String? = null,
    val normalPriceShow: String? = null,
    val introducePriceShow: String? = null,
    val introducePrice: IntroducePrice? = null,
    val firstGetRightShow: String? = null,
    val cornerShow: String? = null,
    /** The rights the card lists, one line each (up to three shown). */
    val rightShow: List<String> = emptyList(),
    /** The billing cycle, 1 upwards; picks the card colours. */
    val productCycleType: Int = 1
) : CashierItemType {

    companion object {
        private val NUMBER = Regex("\\d+(\\.\\d+)?")

        /** The numbers in text drawn at sizeDp. */
        @JvmStatic
        fun getNumberInStrSizeSpan(text: String?, sizeDp: Int): CharSequence {
            val span = SpannableString(text ?: "")
            NUMBER.findAll(span).forEach {
                span.setSpan(AbsoluteSizeSpan(sizeDp, true), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return span
        }

        /** The numbers in text drawn in color. */
        @JvmStatic
        fun getNumberInStrColorSpan(text: String?, color: Int): CharSequence {
            val span = SpannableString(text ?: "")
            NUMBER.findAll(span).forEach {
                span.setSpan(ForegroundColorSpan(color), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return span
        }

        /** text with [start, end) struck through (the old price after an introductory one). */
        @JvmStatic
        fun getPriceStrikethroughSpan(text: String, start: Int, end: Int): CharSequence {
            val span = SpannableString(text)
            if (start in 0..end && end <= text.length) {
                span.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return span
        }
    }
}
