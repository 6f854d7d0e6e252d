package com.torbedor.read.kt.statistic.model.tech

import java.io.RandomAccessFile

/** CPU use of the device, read from /proc/stat (the "cpu" line: user nice system idle iowait ...). */
object CpuUtil {

    private var mLastTotal = 0L

    private var mLastIdle = 0L

    /**
     * Percent of CPU time in use since the previous call, since boot on the first one;
     * 0 when /proc/stat cannot be read.
     */
    @JvmStatic
    fun getCpuUsage(): Float {
        val times = try {
            RandomAccessFile("/proc/stat", "r").use { it.readLine() }
                .trim().split(Regex("\\s+")).drop(1).map { it.toLong() }
        } catch (e: Exception) {
            return 0f
        }
        if (times.size < 4) return 0f
        val total = times.sum()
        val idle = times[3] + (times.getOrNull(4) ?: 0L)
        val dTotal = total - mLastTotal
        val dIdle = idle - mLastIdle
        mLastTotal = total
        mLastIdle = idle
        return if (dTotal <= 0) 0f else (dTotal - dIdle) * 100f / dTotal
    }
}
