/*
 * Builds the ad_max_hide analytics event. Its block fields come from the ad unit and type, and its
 * position fields come from the nullable placement through the base-class helpers.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.applovin.mediation.MaxAd

class AdMaxHide(adUnit:String,adType:String,adPlacement:String?,maxAd:MaxAd?):AbsAdMaxBase(){
    init {
        eventName="ad_max_hide"
        page_type="max"
        event_time= ActivityStack.getJniTimestamp().toString()
        block= adTypeToBlock(adType)
        block_id=adUnit
        block_type= adTypeToBlockType(adType)
        this.position=placementToPosition(adPlacement)
        position_id= placementToPositionId(adPlacement)
        this.position_type= placementToPositionType(adPlacement)
        // For network N and placement P, content_code becomes "N__P"; status carries the revenue
        // as text, and msg carries the revenue precision.
        if (maxAd!=null){
            val adContent=ContentParam(content_code = maxAd.networkName+"__"+maxAd.networkPlacement, time = maxAd.requestLatencyMillis.toInt(), status = maxAd.revenue.toString(), msg =maxAd.revenuePrecision)
            content=ContentParam.Companion.toJsonStr(adContent)
        }
    }
}
