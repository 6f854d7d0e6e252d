/*
 * Carries page tracking parameters with defaults; being Serializable, Java serialization can store
 * or transfer it.
 */
package com.torbedor.read.kt.statistic.model

import java.io.Serializable

data class PageEventParam(
    val page_type: String = "freq",
    var page_key: String? = "",
    var page: String? = "",//入口名称
    var page_number: Int = 0
) : Serializable
