package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/**
 * Models the app quit event; quit_type stays "none" unless a caller changes it.
 */
class QuitAppEventModel : EventModel() {
    var quit_type: String = "none"

    init {
        setEventName("quit_App")
        setPointId("662")
        setEvent_time(ActivityStack.getJniTimestamp().toString())
    }
}
