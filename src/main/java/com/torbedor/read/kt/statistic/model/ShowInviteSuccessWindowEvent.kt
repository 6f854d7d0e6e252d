/*
 * Builds the popup_window analytics event for invite-code and cold-launch popups. One derived name
 * fills page_key, window_name and window_type, and actId becomes window_config_id. Cold-launch
 * events come from the secondary constructor, which runs after init.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/**
 * description : 1.邀请码弹窗事件上报
 *               2.冷启动弹窗事件上报
 */
class ShowInviteSuccessWindowEvent(actId: String, var isAuto: Boolean = false, var isCashType: Boolean) : EventModel() {
    private var isColdLaunch = false
    var window_name: String = ""
    var window_type: String = ""
    var window_config_id: String = ""
    override fun isPopWindowEvent(): Boolean = true

    /**
     * isColdLaunch is still false while init runs, so this block overwrites the name chosen in
     * init; e.g. with isAuto and isCashType true, init gives bind_cash_invite_code_auto and this
     * block then gives cash_pull_new_recharge.
     */
    constructor(actId: String, isAuto: Boolean = false, isCashType: Boolean, isColdLaunch: Boolean) : this(actId, isAuto, isCashType) {
        this.isColdLaunch = isColdLaunch
        if (isColdLaunch) {
            val dia = "cash_pull_new_recharge"
            page_key = dia
            window_name = dia
            window_type = dia
        }
    }

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        val dia = if (isColdLaunch) {
            "cash_pull_new_recharge"
        } else {
            if (isAuto) {
                if (isCashType) "bind_cash_invite_code_auto" else "bind_invite_code_auto"
            } else {
                if (isCashType) "bind_cash_invite_code" else "bind_invite_code"
            }
        }

        page_key = dia
        window_name = dia
        window_type = dia
        window_config_id = actId

        event_time = ActivityStack.readJniTimestamp(4).toString()
    }
}
