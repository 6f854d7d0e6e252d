/*
 * Reads system memory figures in kB. The total comes from the first line of /proc/meminfo, the
 * available amount comes from ActivityManager, and the two are combined into a free-memory
 * percentage.
 */
package com.torbedor.read.kt.statistic.model.tech

import android.app.ActivityManager
import android.content.Context
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.RandomAccessFile

object MemUtil {

    private var mLastCpuTime: Long? = null

    private var mLastAppCpuTime: Long? = null

    private var mProcStatFile: RandomAccessFile? = null

    private var mAppStatFile: RandomAccessFile? = null

    /***
     * 剩余内存占总内存的百分比
     */
    fun getMem_mp(mContext: Context): Float {
        // Multiplying by 1.0f makes the division floating point, so 2,000,000 kB free of 4,000,000
        // kB total gives 50.0.
        return ( getmem_UNUSED(mContext) * 1.0f) / getmem_TOLAL() *100
    }

    /**
     * 系统运行内存
     */
    fun getmem_TOLAL(): Long {
        var br: BufferedReader? = null
        var num: String? = null
        try {
            // Only the first line is read. If opening or reading fails, num stays null and num!!
            // below throws NullPointerException.
            br = BufferedReader(FileReader("/proc/meminfo"), 8)
            var str = br.readLine()
            if (str != null)
                num = str

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                br?.close()
            } catch (e: IOException) {

                e.printStackTrace()
            }
        }

        // 取 ':' 与 'k' 之间的数值（单位 kB）
        val subStr = num!!.substring(num.indexOf(':')+1,num.indexOf('k'))

        // The slice between ':' and 'k' is trimmed to its digits, so "MemTotal:   3875460 kB"
        // gives 3875460. A non-numeric slice throws NumberFormatException.
        return subStr.trim { it <= ' ' }.toInt().toLong()

    }

    /**
     * 系统剩余内存
     */
    fun getmem_UNUSED(mContext: Context): Long {
        val mi = ActivityManager.MemoryInfo()
        val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(mi)
        // availMem is in bytes; dividing by 1024 gives kB, the same unit as getmem_TOLAL.
        val availKb = mi.availMem / 1024
        return availKb
    }

}
