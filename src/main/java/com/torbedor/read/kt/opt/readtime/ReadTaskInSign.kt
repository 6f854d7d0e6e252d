/*
 * Holds one reading-time task step: its minute quota, amount and claim state.
 */
package com.torbedor.read.kt.opt.readtime

import androidx.annotation.Keep

@Keep
data class ReadTaskInSign(
    val step: Int,
    var readTimeConfig: Int,
    val amount: Int,
    var receiveStatus: Boolean,
    val awardKey: Any
)
