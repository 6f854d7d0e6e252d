package com.torbedor.read.kt.ad.model

import androidx.annotation.Keep

/**
 * The answer of the watch-an-ad unlock template: watchAd true when an ad must be watched first;
 * downloadInfo names the chapter file once it may be read.
 */
@Keep
data class WatchAdDownloadInfo(
    val watchAd: Boolean = true,
    val downloadInfo: DownloadInfo? = null
) {
    @Keep
    data class DownloadInfo(
        val downloadUrl: String? = null,
        val fileSize: Long = 0,
        val feeUnit: String? = null
    )
}
