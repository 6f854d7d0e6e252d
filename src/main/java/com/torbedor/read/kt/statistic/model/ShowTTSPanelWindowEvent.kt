/*
 * Popup-window event for the text-to-speech panel in the reader. The window fields are fixed to
 * "tts_panel", and from_page_type is preset to "reading".
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowTTSPanelWindowEvent : EventModel() {
    //弹窗
    var window_name = "tts_panel"

    val window_type = "tts_panel"

    val window_config_id = "tts_panel"

    init {
        eventName = "popup_window"
        page = "阅读器"
        from_page_type = "reading"
        page_type = "popup_window"
        page_number = "1"
        event_time = "" + ActivityStack.getJniTimestamp()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
