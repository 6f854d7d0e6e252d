package com.torbedor.read.kt.subscribe.model

import androidx.annotation.Keep
import com.torbedor.read.kt.model.PkRightShow

/**
 * A VIP product as the reader's fee page and the VIP page show it: the pk* texts are the card's
 * parts (upper line, amount, lower line, corner icon, button), pkTitleShow one title per VIP state.
 */
@Keep
data class VipProductCashierV2(
    val productId: String = "",
    val externalProductId: String = "",
    val introducePrice: IntroducePrice? = null,
    val pkUpperShow: String? = null,
    val pkAmountShow: String? = null,
    val pkLowerShow: String? = null,
    val pkIconShow: String? = null,
    val pkButtonShow: String? = null,
    val pkMineButtonShow: String? = null,
    val pkTitleShow: List<TitleShow>? = null,
    val pkRightShow: MutableList<PkRightShow>? = null
) : CashierItemType {

    /** Set on the product the server wants selected by default. */
    var selectItem: Boolean = false

    /** The "mine" page title for each VIP state (0 not VIP, 1 VIP). */
    var pkMineTitleShow: List<com.torbedor.read.kt.model.PkMineTitleShow>? = null

    /** The title for users with vipStatus (0 not VIP, 1 VIP): text and icon. */
    @Keep
    data class TitleShow(
        val vipStatus: Int = 0,
        val content: String? = null,
        val imgUrl: String? = null
    )
}
