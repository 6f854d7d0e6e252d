/*
 * Holds the hot-word entries under the snake_case key word_list.
 */
package com.torbedor.read.search.model

data class HotWordBody(
    /*
    * 词条
    * */
    val word_list: List<HotWordItem>
) {
}
