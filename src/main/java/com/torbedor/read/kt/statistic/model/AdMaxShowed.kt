package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.applovin.mediation.MaxAd

class AdMaxShowed(adUnit: String, adType: String, adPlacement: String?, maxAd: MaxAd?) :
    AbsAdMaxBase() {
    init {
        eventName = "ad_max_showed"
        page_type = "max"
        event_time = ActivityStack.jniTimestamp.toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // With a null maxAd, content is left untouched. Otherwise it gets JSON whose first value
        // joins network and placement with a double underscore, so "N" and "p" give "N__p", and
        // whose latency is converted to Int.
        maxAd?.let {
            content = ContentParam.toJsonStr(
                ContentParam(
                    "${it.networkName}__${it.networkPlacement}",
                    it.requestLatencyMillis.toInt(),
                    it.revenue.toString(),
                    it.revenuePrecision
                )
            )
        }
    }
}
