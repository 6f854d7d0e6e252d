/*
 * Builds an analytics event for a tap on the recharge page's bottom button, filling fixed page
 * fields and serializing the caller's tag, action id and task id into a JSON content string.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ClickRechargeEndButtonEventModel(tag:String, actionId:String, taskId: String) : EventModel() {
    var pay_amount: String = ""
    var recharge_sub_id: String = ""
    var button: String = "TOP UP"
    var icoins: String = ""
    var ivouchers: String = ""
    var recharge_type: String = ""
    var content: String? = null

    init {
        eventName = "click_Recharge_End_Button"
        pointId = "638"
        page = "充值页"
        block = "底部"
        page_type = "recharge"
        // Init runs after the property initializers, so this replaces the declared "TOP UP" and a
        // new instance holds "top up".
        button = "top up"
        event_time = ActivityStack.getJniTimestamp().toString()
        // Reuses EnterRechargeEventModel's stored key so this click shares the recharge page
        // visit's key.
        page_arrive_key = EnterRechargeEventModel.s_page_arrive_key


        val cParam = ContentParam(tag, 0, actionId, taskId)
        content = ContentParam.toJsonStr(cParam)
    }
}
