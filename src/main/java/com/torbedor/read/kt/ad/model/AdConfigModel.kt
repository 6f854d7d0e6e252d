/*
 * Holds the ad setup for one media and answers lookups per placement. Each lookup maps every
 * adShowConfig entry's position through AdPositionConstants.toPosition and takes the first entry
 * that equals the placement, so among duplicates the earliest one wins.
 */
package com.torbedor.read.kt.ad.model

import ad.max.AdPositionConstants

data class AdConfigModel(
    val media: String,
    //全局投放分层配置
    val adShowConfig: List<AdShowConfigItem>,
    val adRequestConfig: AdRequestConfig
) {

    /**
     * 指定广告位是否可以展示广告
     * @param adPlacement 广告位
     */
    fun canShowAd(adPlacement: String): Boolean =
        adShowConfig.find { AdPositionConstants.toPosition(it.position) == adPlacement }
        ?.supportAdList?.find { it.adSwitch } != null


    /**
     * Returns null when no entry matches; otherwise the matched entry's getNextAdType chooses the
     * result from curAdType.
     */
    fun getAdNextType(adPlacement: String, curAdType: String?) =
        adShowConfig.find { AdPositionConstants.toPosition(it.position) == adPlacement }?.getNextAdType(curAdType)

    /**
     * 获取配置
     */
    fun getAdShowConfigItem(placement: String?): AdShowConfigItem? {
        // A null or blank placement returns null before any search.
        if (placement.isNullOrBlank()) return null
        return adShowConfig.find { AdPositionConstants.toPosition(it.position) == placement }
    }

    /**
     * 获取配置
     */
    fun getMisTouch(placement: String?): MisTouch? {
        if (placement.isNullOrBlank()) return null
        // Both a missing entry and an entry without misTouchDto give null.
        val find = adShowConfig.find { AdPositionConstants.toPosition(it.position) == placement } ?: return null
        return find.misTouchDto
    }

    override fun toString(): String =
        "AdConfigModel(media='$media', adShowConfig=$adShowConfig, adRequestConfig=$adRequestConfig)"
}
