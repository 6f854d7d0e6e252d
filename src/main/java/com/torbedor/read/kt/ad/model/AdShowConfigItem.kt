package com.torbedor.read.kt.ad.model

/**
 * How one ad placement ([position]) is served: whether the first chapters of a book go without,
 * how often the ad refreshes (s) and is retried, every how many pages it shows, the ad-free
 * minutes a reward gives and how many of them are left, the ad types it may show in order, and
 * how it may be touched by mistake.
 */
data class AdShowConfigItem(
    val position: String,
    val firstXChapterOfPerBookNoAd: Int = 0,
    val positionName: String = "",
    val refreshAdTime: Int = 0,
    val retryTimes: Int = 0,
    val xpageShowAdPerBook: Int = 0,
    val xminNoADContentLeftCount: Int = 0,
    val supportAdList: List<SupportAd>? = null,
    val xminNoADContent: Int = 0,
    val interleave: String = "",
    val misTouchDto: MisTouch? = null
) {
    /**
     * The switched-on ad type to show after [curAdType], by priority; the first one when there is
     * no current type; null after the last one (callers walk the types until null) or when none is
     * switched on.
     */
    fun getNextAdType(curAdType: String?): String? {
        val types = supportAdList?.filter { it.adSwitch }?.sortedBy { it.priority }?.map { it.adType }
        if (types.isNullOrEmpty()) return null
        val index = types.indexOf(curAdType)
        return if (index < 0) types[0] else types.getOrNull(index + 1)
    }
}

/** An ad type a placement may show, its place in the order, and whether it is switched on. */
data class SupportAd(val adType: String, val priority: Int, val adSwitch: Boolean)

/**
 * The mistaken-touch rule of a placement: from which show the first one may come, in what share
 * of shows (%), every how many shows after that, and its priority.
 */
data class MisTouch(val startMisTouchCount: Int, val percent: Int, val misTouchFrequency: Int, val priority: Int)
