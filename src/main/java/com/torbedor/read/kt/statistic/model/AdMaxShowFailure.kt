/*
 * Builds the ad_max_show_failure event, with the same block and position mapping as the load
 * failure. The nullable MaxError supplies the content JSON.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.applovin.mediation.MaxError

class AdMaxShowFailure(adUnit:String,adType:String,adPlacement:String?,error:MaxError?): AbsAdMaxBase(){
    init {
        eventName="ad_max_show_failure"
        page_type="max"
        event_time= ActivityStack.getJniTimestamp().toString()
        block= adTypeToBlock(adType)
        block_id=adUnit
        block_type= adTypeToBlockType(adType)
        this.position=placementToPosition(adPlacement)
        position_id= placementToPositionId(adPlacement)
        this.position_type= placementToPositionType(adPlacement)
        if (error!=null){
            // With no error, content is left unset; otherwise content_code joins mediated network
            // code and message with "__", status takes the message, and msg the error code.
            val adContent=ContentParam(content_code = error.mediatedNetworkErrorCode.toString()+"__"+error.mediatedNetworkErrorMessage, time = error.requestLatencyMillis.toInt(), status = error.message, msg =error.code.toString())
            content=ContentParam.Companion.toJsonStr(adContent)
        }
    }
}
