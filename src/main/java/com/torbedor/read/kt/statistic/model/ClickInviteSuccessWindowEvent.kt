package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/**
 * A button of the invite-code popup is clicked; the window keys are the ones
 * [ShowInviteSuccessWindowEvent] reported for the same popup, [button] is "sure" or "close".
 */
class ClickInviteSuccessWindowEvent(actId: String, isAuto: Boolean, button: String, isCashType: Boolean) : EventModel() {
    private var isColdLaunch = false
    var window_name: String = ""
    var window_type: String = ""
    var window_config_id: String = actId
    var content: String? = null

    constructor(actId: String, isAuto: Boolean, button: String, isCashType: Boolean, isColdLaunch: Boolean) : this(actId, isAuto, button, isCashType) {
        this.isColdLaunch = isColdLaunch
        setWindowKey(isAuto, isCashType)
    }

    init {
        eventName = "click_window"
        page_type = "popup_window"
        setWindowKey(isAuto, isCashType)
        event_time = ActivityStack.readJniTimestamp(4).toString()
        content = ContentParam.toJsonStr(ContentParam(button, 0, button, "button"))
    }

    private fun setWindowKey(isAuto: Boolean, isCashType: Boolean) {
        val dia = if (isColdLaunch) {
            "cash_pull_new_recharge"
        } else if (isAuto) {
            if (isCashType) "bind_cash_invite_code_auto" else "bind_invite_code_auto"
        } else {
            if (isCashType) "bind_cash_invite_code" else "bind_invite_code"
        }
        page_key = dia
        window_name = dia
        window_type = dia
    }

    override fun isPopWindowEvent(): Boolean = true
}
