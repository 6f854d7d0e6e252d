/*
 * Builds the ad_max_loaded event for a successful load. The ad unit and type give the block
 * fields, and the optional placement gives the position fields.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.applovin.mediation.MaxAd

class AdMaxLoaded(adUnit:String,adType:String,adPlacement:String?=null,maxAd:MaxAd?): AbsAdMaxBase(){
    init {
        eventName="ad_max_loaded"
        page_type="max"
        event_time= ActivityStack.getJniTimestamp().toString()
        block= adTypeToBlock(adType)
        block_id=adUnit
        block_type= adTypeToBlockType(adType)
        this.position=placementToPosition(adPlacement)
        position_id= placementToPositionId(adPlacement)
        this.position_type= placementToPositionType(adPlacement)
        // The ad's details are attached only when it is non-null: network and placement joined by
        // "__", latency truncated to Int, revenue as text and revenue precision.
        if (maxAd!=null){
            val adContent=ContentParam(content_code = maxAd.networkName+"__"+maxAd.networkPlacement, time = maxAd.requestLatencyMillis.toInt(), status = maxAd.revenue.toString(), msg =maxAd.revenuePrecision)
            content=ContentParam.Companion.toJsonStr(adContent)
        }
    }
}
