/*
 * Builds the ad_max_revenue event. Block and position fields come from the ad unit, type and
 * placement, and the ad's revenue data goes into content when an ad is given.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.applovin.mediation.MaxAd

class AdMaxRevenue(adUnit:String,adType:String,adPlacement:String?,maxAd:MaxAd?): AbsAdMaxBase(){
    init {
        eventName="ad_max_revenue"
        page_type="max"
        event_time= ActivityStack.getJniTimestamp().toString()
        block= adTypeToBlock(adType)
        block_id=adUnit
        block_type= adTypeToBlockType(adType)
        this.position=placementToPosition(adPlacement)
        position_id= placementToPositionId(adPlacement)
        this.position_type= placementToPositionType(adPlacement)
        // Revenue is stored through toString in status, and precision in msg, so the revenue
        // figure goes out as text rather than a number.
        if (maxAd!=null){
            val adContent=ContentParam(content_code = maxAd.networkName+"__"+maxAd.networkPlacement, time = maxAd.requestLatencyMillis.toInt(), status = maxAd.revenue.toString(), msg =maxAd.revenuePrecision)
            content=ContentParam.Companion.toJsonStr(adContent)
        }
    }
}
