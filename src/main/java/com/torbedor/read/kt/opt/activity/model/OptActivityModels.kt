package com.torbedor.read.kt.opt.activity.model

/** The reading-box campaign of the reader (/activity/info): its id and its items. */
data class OptActivityBody(
    val id: Int = 0,
    val itemList: List<OptActivityItemBean>? = null
)

/**
 * One item of the campaign: the box now being filled, the box the reader has earned
 * ([realBoxId]), the key to claim it with, the popup that explains it, and the seconds until the
 * boxes are emptied.
 */
data class OptActivityItemBean(
    val box: OptActivityBox? = null,
    val realBoxId: Int = 0,
    val itemKey: String? = null,
    val popup: OptActivityPopupBean? = null,
    val clearCountdown: Int = 0
)

/** A box: its level, what must be read to open it, and how much the reader has read. */
data class OptActivityBox(val id: Int = 0, val amount: Int = 1, val userAmount: Int = 0)

/** The popup that explains the campaign: picture, title, text and button. */
data class OptActivityPopupBean(
    val pic: String? = null,
    val title: String? = null,
    val content: String? = null,
    val buttonContent: String? = null
)

/** What opening a box gave (rewardType 1 coins, 7 a top-up card, ...) and whether it can be doubled (1). */
data class OptActivityRewardBody(
    val rewardType: Int = 0,
    val rewardValue: String? = null,
    val hasDoubleGift: Int = 0
)
