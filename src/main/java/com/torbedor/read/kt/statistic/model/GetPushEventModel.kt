package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/**
 * A push notification shown ("get_push"); the push's type, id, title and its target as content.
 */
open class GetPushEventModel(name: String = "get_push") : EventModel(name) {
    var type: String? = null
    var push_id: String? = null
    var push_name: String? = null
    var content: String? = null

    init {
        page_type = "push"
        event_time = ActivityStack.getJniTimestamp().toString()
    }
}

/** A push notification tapped. */
class ClickPushEventModel : GetPushEventModel("click_push")
