/*
 * Wraps the recommended books under the snake_case key book_list.
 */
package com.torbedor.read.search.model

data class SearchRecommendBookBody(
    val book_list: List<SearchRecommendBook>
) {
}
