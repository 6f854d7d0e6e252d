package com.torbedor.read.kt.dalvaro.bean

import androidx.annotation.Keep

/**
 * The wait-to-read state of a chapter in a fee answer (delay_info): status -1 can be waited for,
 * 0 is counting down, 2 another chapter of the book is already waiting.
 */
@Keep
data class DelayInfo(
    var status: Int = -1,
    val book_locked: Boolean = false,// 本书已有章节在等待解锁
    val wait_time: Int = 0,// 等待时长，单位小时
    val count_down: Int = 0,// 剩余秒数
    val last_chapter_limit: Int = 0
)
