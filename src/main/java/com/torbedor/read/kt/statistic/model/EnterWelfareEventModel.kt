/*
 * Statistics event that sets fixed name, point id, page and tab fields when constructed, and
 * always reports itself as a page-show event.
 */
package com.torbedor.read.kt.statistic.model

class EnterWelfareEventModel : EventModel() {

    init {
        eventName = "enter_Welfare_Page"
        pointId = "636"
        page = "福利页"
        page_type = "welfare"
        page_key = "none"
        tab = "福利页"
    }

    override fun isPageShowEvent(): Boolean = true
}
