package com.torbedor.read.search.model

/** The envelope of the search page's requests (hot words, search words, recommended books); code 0 is success. */
data class Result<T>(
    var code: Int = -1,
    var msg: String? = null,
    var body: T? = null
)
