/*
 * Builds fixed AdConfigModel instances in code: getDefaultConfig gives the "FREE_NOVEL" setup and
 * getTestConfig a "novelpark" variant, and both list the same seven placements, from app_open to
 * unlock_rewarded. The JvmName annotation lets Java callers reach both functions as static methods
 * on AdConfigModelKt. AdShowConfigItem, SupportAd and MisTouch take their values by position, so
 * these values must follow those constructors' parameter order. If those parameters are reordered,
 * values whose types match will shift silently and still compile.
 */
@file:JvmName("AdConfigModelKt")

package com.torbedor.read.kt.ad.model

/**
 * 默认配置类
 */
fun getDefaultConfig(): AdConfigModel {
    // Each call builds a new model. Only adRequestConfig is passed by name, and startShowBreakTime
    // and appOpenDisplayTime are left out, so both take their default of 0. Every placement lists
    // at least one SupportAd whose flag is true. Only read_bottom and read_interstitial carry a
    // MisTouch; the other placements pass null. read_bottom_top_right and read_interstitial_bottom
    // differ only in their second argument, 1 against 0.
    return AdConfigModel(
        "FREE_NOVEL",
        listOf(
            AdShowConfigItem(
                "app_open", 0, "", 0, 0, 0, 0,
                listOf(
                    SupportAd("interstitial", 1, true),
                    SupportAd("app_open", 2, false)
                ),
                0, "", null
            ),
            AdShowConfigItem(
                "bookshelf", 0, "", 0, 0, 0, 0,
                listOf(
                    SupportAd("native_manual", 1, true),
                ),
                0, "", null
            ),
            AdShowConfigItem(
                "read_bottom", 0, "", 60, 2, 0, 0,
                listOf(
                    SupportAd("native_manual", 1, true),
                    SupportAd("banner", 2, true),
                ),
                0, "",
                MisTouch(
                    3, 50, 3, 1
                )
            ),
            AdShowConfigItem(
                "read_interstitial", 1, "", 0, 2, 10, 0,
                listOf(
                    SupportAd("interstitial", 1, true),
                    SupportAd("native_manual", 2, true),
                    SupportAd("mrec", 3, true),
                ),
                0, "",
                MisTouch(
                    1, 50, 1, 2
                )
            ),
            AdShowConfigItem(
                "read_bottom_top_right", 1, "", 0, 2, 0, 0,
                listOf(
                    SupportAd("rewarded", 1, true),
                ),
                5,//奖励时长（分钟）
                "10",//插屏/信息流穿插
                null
            ),
            AdShowConfigItem(
                "read_interstitial_bottom", 0, "", 0, 2, 0, 0,
                listOf(
                    SupportAd("rewarded", 1, true),
                ),
                5,//奖励时长（分钟）
                "10",//插屏/信息流穿插
                null
            ),
            AdShowConfigItem(
                "unlock_rewarded", 0, "", 0, 0, 0, 0,
                listOf(
                    SupportAd("rewarded", 1, true),
                ),
                50,//奖励章节数
                "", null
            )
        ),
        adRequestConfig = AdRequestConfig(
            refreshAdStrategyTime = 60,//广告重拍时间
            hotStartOpenAdTimeOut = 2,//热启动广告超时时间
            coldStartOpenAdTimeOut = 5,
            hotStartShowAdTimeInterval = 120,
        )
    )
}


/**
 * 测试配置
 */
fun getTestConfig(): AdConfigModel {
    // Holds the same seven placements as getDefaultConfig, with these differences. app_open lists
    // four SupportAd entries, whose numbers run 1, 2, 4, 3 in list order. read_bottom passes 1 and
    // "1" where the default passes 0 and "". read_interstitial gives mrec 1 instead of 3 and uses
    // MisTouch(3, 50, 3, 1) instead of (1, 50, 1, 2). The request config raises the hot start
    // timeout from 2 to 4, lowers the interval from 120 to 30, and sets startShowBreakTime to 2
    // and appOpenDisplayTime to 10 instead of leaving them at 0.
    return AdConfigModel(
        media = "novelpark",
        adShowConfig = listOf(
            AdShowConfigItem(
                "app_open", 0, "", 0, 0, 0, 0,
                listOf(
                    SupportAd("interstitial", 1, true),
                    SupportAd("app_open", 2, false),
                    SupportAd("native_manual", 4, true),
                    SupportAd("mrec", 3, true),
                ),
                0, "", null
            ),
            AdShowConfigItem(
                "bookshelf", 0, "", 0, 0, 0, 0,
                listOf(
                    SupportAd("native_manual", 1, true),
                ),
                0, "", null
            ),
            AdShowConfigItem(
                "read_bottom", 0, "", 60, 2, 0, 0,
                listOf(
                    SupportAd("native_manual", 1, true),
                    SupportAd(
                        "banner", 2, true
                    ),
                ),
                1, "1",
                MisTouch(
                    3, 50, 3, 1
                )
            ),
            AdShowConfigItem(
                "read_interstitial", 1, "", 0, 2, 10, 0,
                listOf(
                    SupportAd("interstitial", 1, true),
                    SupportAd(
                        "native_manual", 2, true
                    ),
                    SupportAd("mrec", 1, true),
                ),
                0, "",
                MisTouch(
                    3, 50, 3, 1
                )
            ),
            AdShowConfigItem(
                "read_bottom_top_right", 1, "", 0, 2, 0, 0,
                listOf(
                    SupportAd("rewarded", 1, true),
                ),
                5,//奖励时长（分钟）
                "10",//插屏/信息流穿插
                null
            ),
            AdShowConfigItem(
                "read_interstitial_bottom", 0, "", 0, 2, 0, 0,
                listOf(
                    SupportAd("rewarded", 1, true),
                ),
                5,//奖励时长（分钟）
                "10",//插屏/信息流穿插
                null
            ),
            AdShowConfigItem(
                "unlock_rewarded", 0, "", 0, 0, 0, 0,
                listOf(
                    SupportAd("rewarded", 1, true),
                ),
                50,//奖励章节数
                "", null
            ),
        ),
        adRequestConfig = AdRequestConfig(
            refreshAdStrategyTime = 60,//广告重拍时间
            hotStartOpenAdTimeOut = 4,//热启动广告超时时间
            coldStartOpenAdTimeOut = 5,//冷启动广告超时时间
            hotStartShowAdTimeInterval = 30,//热启动广告展示间隔
            startShowBreakTime = 2,//启动广告不穿广告，时长
            appOpenDisplayTime = 10,//开屏广告有效展示时长
        )
    )
}
