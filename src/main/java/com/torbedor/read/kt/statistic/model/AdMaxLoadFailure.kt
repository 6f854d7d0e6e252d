/*
 * Builds the ad_max_load_failure event. It fills block and position fields like the other MAX
 * events, and when an error is given it packs the error into content JSON.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.applovin.mediation.MaxError

class AdMaxLoadFailure(adUnit:String,adType:String,adPlacement:String?=null,error:MaxError?): AbsAdMaxBase(){
    init {
        eventName="ad_max_load_failure"
        page_type="max"
        event_time= ActivityStack.getJniTimestamp().toString()
        block= adTypeToBlock(adType)
        block_id=adUnit
        block_type= adTypeToBlockType(adType)
        this.position=placementToPosition(adPlacement)
        position_id= placementToPositionId(adPlacement)
        this.position_type= placementToPositionType(adPlacement)
        if (error!=null){
            // For mediated code -1 and message "timeout", content_code is "-1__timeout"; status
            // holds the top-level message, msg holds the MAX error code, and time holds the
            // request latency truncated to Int.
            val adContent=ContentParam(content_code = error.mediatedNetworkErrorCode.toString()+"__"+error.mediatedNetworkErrorMessage, time = error.requestLatencyMillis.toInt(), status = error.message.toString(), msg =error.code.toString())
            content=ContentParam.Companion.toJsonStr(adContent)
        }
    }
}
