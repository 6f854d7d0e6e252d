/*
 * Builds the ad_max_init event on EventModel; it carries no block or position fields.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class AdMaxInit(): EventModel(){
    init {
        eventName="ad_max_init"
        page_type="max"
        event_time= ActivityStack.getJniTimestamp().toString()
    }
}
