/*
 * Builds an event for a tap on the sign page's middle banner, storing fixed page fields and
 * serializing the banner url, banner id and caller-given type as content.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ClickSignBannerEventModel(url:String?, bannerId:String?, type:String) : EventModel(){
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null
    init {
        eventName = "click_sign_content"

        page_type = "sign"
        page_key = "none"
        page_number = "1"
        block_id = "mid_banner"
        block = "Mid Banner"
        block_type = "ad"
        page = "签到页"
        event_time = ActivityStack.getJniTimestamp().toString()
        // Shares WelfareHomeEventModel's arrive key with the sign page visit.
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key

        // url and bannerId are nullable and are passed on as given.
        val cParam = ContentParam(url, 0, bannerId, type)
        content = ContentParam.toJsonStr(cParam)
    }

}
