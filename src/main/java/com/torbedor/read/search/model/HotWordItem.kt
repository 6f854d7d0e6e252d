/*
 * One hot word: its text, display style, link type and target link.
 */
package com.torbedor.read.search.model

data class HotWordItem(
    /*
    * 词条
    * */
    val word: String,
    /*
    * 词条的展示类型
    * */
    val style: Int,
    /*
    * url的跳转类型
    * */
    val url_type: String,
    /*
    * 词跳转的链接地址
    * */
    val url: String

) {
}
