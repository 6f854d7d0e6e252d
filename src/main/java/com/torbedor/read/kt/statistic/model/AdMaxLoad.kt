/*
 * Builds the ad_max_load event when a MAX ad load starts. The placement defaults to null, and the
 * inherited helpers map it into the position fields. No content JSON is attached, since no ad or
 * error exists yet.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class AdMaxLoad(adUnit:String, adType:String, adPlacement:String?=null): AbsAdMaxBase(){
    init {
        eventName="ad_max_load"
        page_type="max"
        event_time= ActivityStack.getJniTimestamp().toString()
        block= adTypeToBlock(adType)
        block_id=adUnit
        block_type= adTypeToBlockType(adType)
        this.position=placementToPosition(adPlacement)
        position_id= placementToPositionId(adPlacement)
        this.position_type= placementToPositionType(adPlacement)
    }
}
