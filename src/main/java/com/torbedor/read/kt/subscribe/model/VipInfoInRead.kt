package com.torbedor.read.kt.subscribe.model

import androidx.annotation.Keep

/** The reader's VIP state in a fee answer (vip_info): vipStatus 1 valid. */
@Keep
data class VipInfoInRead(
    val vipStatus: Int = 0,
    val payType: Int = 2
) {
    /** Days until the VIP expires, shown while vipStatus is 3 (about to expire). */
    var expireDays: Int = 0
}
