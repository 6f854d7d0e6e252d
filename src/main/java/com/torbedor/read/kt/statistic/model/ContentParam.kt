package com.torbedor.read.kt.statistic.model

import com.google.gson.Gson
import java.io.Serializable

/**
 * The "content" part of an event row, sent as a JSON string. The ad events fill only
 * content_code, time, status and msg; null fields are left out of the JSON.
 */
data class ContentParam @JvmOverloads constructor(
    var content: String? = null,
    var content_number: Int = 0,
    var content_id: String? = null,
    var content_type: String? = null,
    var content_code: String? = null,
    var time: Int? = null,
    var status: String? = null,
    var msg: String? = null
) : Serializable {
    companion object {
        @JvmStatic
        fun toJsonStr(param: ContentParam): String = Gson().toJson(param)
    }
}
