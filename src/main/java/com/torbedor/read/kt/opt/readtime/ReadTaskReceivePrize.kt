package com.torbedor.read.kt.opt.readtime

/**
 * The answer to claiming read-time rewards (/activity/read/receive/prize): status 1 = claimed.
 */
data class ReadTaskReceivePrize(val status: Int = 0)
