/*
 * Builds the ad_max_load_time event, which records how long a load took and whether it succeeded;
 * content is always set, unlike the events built from an ad.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class AdMaxLoadTime(adUnit:String,adType: String,adPlacement:String?,millTime:Long,isSuccess : Boolean,networkInfo:String): AbsAdMaxBase(){
    init {
        eventName="ad_max_load_time"
        page_type="max"
        event_time= ActivityStack.getJniTimestamp().toString()
        block= adTypeToBlock(adType)
        block_id=adUnit
        block_type= adTypeToBlockType(adType)
        this.position=placementToPosition(adPlacement)
        position_id= placementToPositionId(adPlacement)
        this.position_type= placementToPositionType(adPlacement)
        // The duration goes in content_code as text and time is fixed at 0; for example millTime
        // 1500 with isSuccess false gives content_code "1500", status networkInfo, msg "failure".
        val adContent=ContentParam(content_code = millTime.toString(), time =0, status = networkInfo, msg = if (isSuccess) "success" else "failure")
        content=ContentParam.Companion.toJsonStr(adContent)
    }
}
