/*
 * Builds the ad_max_init_ad event; it fills only the block fields, derived from the ad unit and ad
 * type, and leaves position and content unset.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class AdMaxInitAd(adUnit:String,adType:String): AbsAdMaxBase(){
    init {
        eventName="ad_max_init_ad"
        page_type="max"
        event_time= ActivityStack.getJniTimestamp().toString()
        block= adTypeToBlock(adType)
        block_id=adUnit
        block_type= adTypeToBlockType(adType)
    }
}
