/*
 * Records binding the user to the AppsFlyer UID, which is read once from the SDK when the object
 * is created.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.appsflyer.AppsFlyerLib
import com.torbedor.iReader.app.APP

open class userBindAfid: EventModel() {
    // appsflyer的UID
    val af_id = AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext())

    init {
        eventName = "user_bind_afid"
        event_time = (ActivityStack.jniTimestamp()).toString()
    }
}
