package com.torbedor.read.kt.statistic.model

import java.io.Serializable

/**
 * Where a page was opened from, carried into the reader and the detail page for their events:
 * the page's name, its type and the key of the item (book id, channel, ...).
 */
data class FromPageParam @JvmOverloads constructor(
    var fromPage: String = "",
    var fromPageType: String = "",
    var fromPageKey: String = ""
) : Serializable
