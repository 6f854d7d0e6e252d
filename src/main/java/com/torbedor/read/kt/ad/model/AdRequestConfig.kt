/*
 * Holds the timing settings for ad requests and app-open ads, given in seconds according to the
 * field docs.
 */
package com.torbedor.read.kt.ad.model

/**
 * The last two fields are nullable and default to 0, so callers may leave them out.
 */
data class AdRequestConfig(
    /**
     * 广告重试时间（s）
     */
    val refreshAdStrategyTime: Int,

    /**
     * 热启动开屏广告加载超时时间（s）
     */
    val hotStartOpenAdTimeOut: Int,

    /**
     * 冷启动开屏广告加载超时时间（s）
     */
    val coldStartOpenAdTimeOut: Int,

    /**
     * 热启动展示开屏广告间隔，防止频繁展示（s）
     */
    val hotStartShowAdTimeInterval: Int,

    /**
     * 开屏广告从点击到关闭中间间隔大于多少s，不穿插后续广告
     */
    val startShowBreakTime: Int? = 0,
    /**
     * 开屏广告展示时长，超过广告将失效
     */
    val appOpenDisplayTime: Int? = 0,
    )
