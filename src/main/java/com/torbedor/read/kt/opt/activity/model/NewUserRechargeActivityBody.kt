package com.torbedor.read.kt.opt.activity.model

/** The new-user recharge campaign (/activity/info?actType=3): its name and its offers. */
data class NewUserRechargeActivityBody(
    val name: String? = null,
    val itemList: List<NewUserRechargeItem>? = null
)

/** One offer of the campaign: the page it opens and the gifts a recharge gives. */
data class NewUserRechargeItem(
    val url: String = "",
    val giftList: List<NewUserRechargeGift> = emptyList()
)

/** A gift of an offer and how much of it is given. */
data class NewUserRechargeGift(val rewardValue: Int = 0)
