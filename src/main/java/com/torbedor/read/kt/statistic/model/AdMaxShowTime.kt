/*
 * Builds the ad_max_show_time event, which records a show duration with its outcome and network
 * info; the content JSON is always written.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class AdMaxShowTime(adUnit:String,adType: String,adPlacement:String?,millTime:Long,isSuccess : Boolean,networkInfo:String): AbsAdMaxBase(){
    init {
        eventName="ad_max_show_time"
        page_type="max"
        event_time= ActivityStack.getJniTimestamp().toString()
        block= adTypeToBlock(adType)
        block_id=adUnit
        block_type= adTypeToBlockType(adType)
        this.position=placementToPosition(adPlacement)
        position_id= placementToPositionId(adPlacement)
        this.position_type= placementToPositionType(adPlacement)
        // For millTime 800 and isSuccess true, content_code is "800", time is 0 and msg is
        // "success"; networkInfo is passed through as status.
        val adContent=ContentParam(content_code = millTime.toString(), time =0, status = networkInfo, msg = if (isSuccess) "success" else "failure")
        content=ContentParam.Companion.toJsonStr(adContent)
    }
}
