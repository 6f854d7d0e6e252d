/*
 * Groups two book lists with the unlock time limit and the daily unlock count. Missing values
 * default to null or 0.
 */
package com.torbedor.read.kt.dalvaro.bean

import androidx.annotation.Keep

@Keep
data class DalvaRoBody(
    val wait_read_list: List<DalvaRoBook>? = null,
    val wait_lock_list: List<DalvaRoBook>? = null,
    val expire_time: Int = 0,//  解锁时限
    val count_per_day: Int = 0// 每日解锁次数

)
