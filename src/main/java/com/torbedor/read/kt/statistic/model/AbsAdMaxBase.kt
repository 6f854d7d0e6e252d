package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

/**
 * Base of the AppLovin MAX ad rows: the block is the ad unit ([block_id]) and its format, the
 * position the placement it is shown in. [content] holds the ContentParam JSON of the ad, when any.
 */
open class AbsAdMaxBase : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var position_id: String? = null
    var position_type: String? = null
    var content: String? = null
}

/** Name of an ad format ("app_open", "interstitial", ...) as the block of a row. */
fun adTypeToBlock(adType: String?): String = when (adType) {
    "app_open" -> "开屏广告"
    "interstitial" -> "插页广告"
    "rewarded" -> "激励视频广告"
    "banner" -> "横幅广告"
    "mrec" -> "MREC广告"
    null, "" -> "none"
    else -> if (adType.startsWith("native")) "原生广告" else adType
}

/** The ad format itself, native formats folded into "native". */
fun adTypeToBlockType(adType: String?): String = when {
    adType.isNullOrEmpty() -> "none"
    adType.startsWith("native") -> "native"
    else -> adType
}

/** The placement name ("开屏", "书架", "阅读器吸底", ...) as the position of a row. */
fun placementToPosition(placement: String?): String = if (placement.isNullOrEmpty()) "none" else placement

fun placementToPositionId(placement: String?): String = when (placement) {
    "开屏" -> "open_ad"
    "书架" -> "bookshelf_ad"
    "阅读器吸底" -> "read_bottom_ad"
    "阅读器插页" -> "read_interstitial_ad"
    "章节解锁" -> "read_unlock_ad"
    null, "" -> "none"
    else -> placement
}

/** The page kind the placement is on, as the page_type of the other ad rows. */
fun placementToPositionType(placement: String?): String = when {
    placement.isNullOrEmpty() -> "none"
    placement == "开屏" -> "open"
    placement == "书架" -> "bookshelf"
    placement.startsWith("阅读器") || placement == "章节解锁" -> "read"
    placement.startsWith("福利") -> "welfare"
    else -> "other"
}

/**
 * The served AppLovin SDK has no requestLatencyMillis on MaxAd/MaxError; the latency of the ad's
 * waterfall is the same request time (0 when the SDK gives no waterfall).
 */
val MaxAd.requestLatencyMillis: Long get() = waterfall?.latencyMillis ?: 0L

val MaxError.requestLatencyMillis: Long get() = waterfall?.latencyMillis ?: 0L
