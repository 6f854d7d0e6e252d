/*
 * Describes one book entry with its chapter, its cover and its unlock, expiry and creation times,
 * which are kept as strings.
 */
package com.torbedor.read.kt.dalvaro.bean

import androidx.annotation.Keep

@Keep
data class DalvaRoBook(
    val userid: String,// 用户ID
    val book_name: String,// 书名
    val book_id: String,
    val chapter_id: Int,
    val cover: String,// 封面图片地址
    val chapter_name: String = "",// 章节名
    val count_down: String,
    val unlock_time: String,// 解锁时间
    val expire_time: String,// 到期时间
    val create_time: String,// 创建时间
    val book_type: Int,//  图书类型
)
