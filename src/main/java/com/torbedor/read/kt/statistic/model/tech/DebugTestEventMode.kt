/*
 * Builds a tech event named debug_info that carries an info string and is timestamped once, at
 * construction.
 */
package com.torbedor.read.kt.statistic.model.tech

import app.clock.ActivityStack

class DebugTestEventMode @JvmOverloads constructor(val info: String = "") : TeckEventModel() {
    init {
        eventName = "debug_info"
        setEvent_time(ActivityStack.getJniTimestamp().toString())
    }

}
