/*
 * Builds the ad_max_reward_user event for a MAX ad. It sets the event name, page type and
 * timestamp, and maps the ad unit, type and placement onto the inherited fields.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.applovin.mediation.MaxAd

class AdMaxRewardUser(adUnit:String,adType:String,adPlacement:String?,maxAd:MaxAd?): AbsAdMaxBase(){
    init {
        eventName="ad_max_reward_user"
        page_type="max"
        event_time= ActivityStack.getJniTimestamp().toString()
        block= adTypeToBlock(adType)
        block_id=adUnit
        block_type= adTypeToBlockType(adType)
        this.position=placementToPosition(adPlacement)
        position_id= placementToPositionId(adPlacement)
        this.position_type= placementToPositionType(adPlacement)
        // Same content layout as the other ad events: content_code is network name plus "__" plus
        // network placement, and time is the request latency truncated to Int.
        if (maxAd!=null){
            val adContent=ContentParam(content_code = maxAd.networkName+"__"+maxAd.networkPlacement, time = maxAd.requestLatencyMillis.toInt(), status = maxAd.revenue.toString(), msg =maxAd.revenuePrecision)
            content=ContentParam.Companion.toJsonStr(adContent)
        }
    }
}
