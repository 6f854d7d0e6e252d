package com.torbedor.read.kt.opt.activity.model

/**
 * The welfare entry of /activity/newInfo: tap_info.tap is what checking in today still gives
 * (0 once done).
 */
data class SignEnter(val tap_info: TapInfo = TapInfo())

data class TapInfo(val tap: Int = 0)
