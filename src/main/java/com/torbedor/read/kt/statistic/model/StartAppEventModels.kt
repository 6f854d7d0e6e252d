package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/**
 * An app start ("start_App"): cold or warm, where it came from (launcher, push, appLinks,
 * clipboard) and the push id or link with its title. It waits [delayTime] (in the units of
 * [ActivityStack.getJniTimestamp]) for a deep link before it is sent.
 */
class StartAppEventModel : EventModel("start_App") {
    var start_type: String = "cold"
    var start_source: String = "launcher"
    var launch_key: String = "none"
    var launch_title: String = "none"

    @Transient
    var delayTime: Long = 3_000_000L

    init {
        event_time = ActivityStack.getJniTimestamp().toString()
    }
}

/** The launch ad page is shown. */
class StartAppAdEventModel : EventModel("enter_open_ad") {
    init {
        page = "开屏"
        page_type = "open_ad"
        event_time = ActivityStack.getJniTimestamp().toString()
    }

    override fun isPageShowEvent(): Boolean = true
}

/** The launch ad's content is shown; [adInfo] names the ad, [adType] its kind ("operation", ...). */
class ShowContentEventModel(adInfo: String?, adType: String?) : EventModel("get_open_ad_content") {
    var content: String? = ContentParam.toJsonStr(ContentParam(adInfo ?: "none", 0, adInfo ?: "none", adType ?: "none"))

    init {
        page = "开屏"
        page_type = "open_ad"
        event_time = ActivityStack.getJniTimestamp().toString()
    }
}

/** The launch ad's content is clicked. */
class ClickContentEventModel(adInfo: String?, adType: String?) : EventModel("click_open_ad_content") {
    var content: String? = ContentParam.toJsonStr(ContentParam(adInfo ?: "none", 0, adInfo ?: "none", adType ?: "none"))

    init {
        page = "开屏"
        page_type = "open_ad"
        event_time = ActivityStack.getJniTimestamp().toString()
    }
}

/** A technical row carrying the stack of a call that was dropped as a duplicate. */
class DebugEventMode(val info: String) : EventModel("debug_info") {
    init {
        event_time = ActivityStack.getJniTimestamp().toString()
    }
}
