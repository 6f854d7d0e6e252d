/*
 * Builds the ad_max_click analytics event from a MAX ad unit, an ad type and an optional
 * placement. The inherited mapping helpers fill in the block and position fields.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.applovin.mediation.MaxAd

class AdMaxClick(adUnit:String,adType:String,adPlacement:String?,maxAd:MaxAd?): AbsAdMaxBase(){
    init {
        eventName="ad_max_click"
        page_type="max"
        event_time= ActivityStack.getJniTimestamp().toString()
        block= adTypeToBlock(adType)
        block_id=adUnit
        block_type= adTypeToBlockType(adType)
        this.position=placementToPosition(adPlacement)
        position_id= placementToPositionId(adPlacement)
        this.position_type= placementToPositionType(adPlacement)
        // With no ad, content is left unset; otherwise it holds JSON with network name and
        // placement joined by "__", latency truncated to Int, revenue text and precision.
        if (maxAd!=null){
            val adContent=ContentParam(content_code = maxAd.networkName+"__"+maxAd.networkPlacement, time = maxAd.requestLatencyMillis.toInt(), status = maxAd.revenue.toString(), msg =maxAd.revenuePrecision)
            content=ContentParam.Companion.toJsonStr(adContent)
        }
    }
}
