package com.torbedor.iReader.search.net

import androidx.annotation.Keep

/** The search service's envelope {code, msg, body}; code 0 is success. */
@Keep
class Result<T> {
    @JvmField
    var code: Int = -1

    @JvmField
    var msg: String? = null

    @JvmField
    var body: T? = null
}
