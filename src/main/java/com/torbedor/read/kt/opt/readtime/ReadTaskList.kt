/*
 * Holds a reading-time task list and works out from the seconds read so far which minute-based
 * steps are finished, rewarded or still claimable.
 */
package com.torbedor.read.kt.opt.readtime

import androidx.annotation.Keep

@Keep
data class ReadTaskList(
    var readList: ArrayList<ReadTaskInSign?>?,
    var readTimeNow: Int = 0,
    val actId: Int,
    val activityName: String?
) {
    fun getTimeQuota(position: Int): Int {
        return readList?.get(position)?.readTimeConfig ?: 0
    }

    val max_curr_min: Int
        get() = readList?.lastOrNull()?.readTimeConfig ?: 0

    val user_curr_min: Int
        get() = readTimeNow / 60

    /**
     * readTimeNow counts seconds and readTimeConfig counts minutes, so a last step of 30 needs
     * 1800; an empty or null list gives 0, which always reads as finished.
     */
    val isAllFinished: Boolean
        get() = readTimeNow >= ((readList?.lastOrNull()?.readTimeConfig ?: 0) * 60)

    val isAllRewarded: Boolean
        get() = readList?.lastOrNull()?.receiveStatus == true


    fun isFinished(position: Int): Boolean {
        val config = readList?.get(position)?.readTimeConfig ?: 0
        return readTimeNow >= config * 60
    }

    fun isRewarded(position: Int): Boolean {
        return readList?.get(position)?.receiveStatus == true
    }

    val rewardSteps: String
        get() {
            val list = readList ?: return ""
            // Null entries are dropped, so finished but unreceived steps 1 and 3 give "1,3".
            return list
                .filter { it != null && isFinished(it) && !it.receiveStatus }
                .joinToString(",", prefix = "") { it!!.step.toString() }
        }

    fun isFinished(readTaskInSign: ReadTaskInSign?): Boolean {
        val config = readTaskInSign?.readTimeConfig ?: 0
        return readTimeNow >= config * 60
    }
}
