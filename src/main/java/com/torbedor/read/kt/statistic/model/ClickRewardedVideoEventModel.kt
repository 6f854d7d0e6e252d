/*
 * Builds a "click_window" event for a tap in the reader's reward-activity popup; the caller
 * supplies the arrive key, and an empty choice text falls back to "sure" before being serialized.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils
import app.clock.ActivityStack

class ClickRewardedVideoEventModel(avaiable:String, bookid: Int, p_arrive_key:String) : EventModel(){
    var content: String? = null
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "readpage_reward_activity"
        window_name = "readpage_reward_activity"
        window_type = "readpage_reward_activity"
        window_config_id = "readpage_reward_activity"
        page = "弹窗"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = p_arrive_key
        // Shadows the constructor parameter with a mutable local so the fallback below can replace
        // it.
        var avaiable = avaiable
        // TextUtils.isEmpty is true for null or "", so an empty value is recorded as "sure".
        if(TextUtils.isEmpty(avaiable)){
            avaiable = "sure"
        }
        // The same text fills both the first and third ContentParam arguments.
        val cParam = ContentParam(avaiable, 0, avaiable, "button")
        content = ContentParam.toJsonStr(cParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
