/*
 * Loads a Drawable from a location string and returns a Result instead of throwing. HTTPS URLs are
 * decoded from the stream returned by `a.a`, and any other string is treated as a local file path.
 * Missing files, data that cannot be decoded and thrown exceptions all become Result.failure.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File

class c(
    connectionFactory: a_2 = b.a,
) : d {

    @JvmField
    val a: a_2 = connectionFactory

    private fun b(url: String) = a.a(url).use {
        // `use` closes the stream even when decoding throws; the file-name part of the URL is only
        // the source name passed to the decoder.
        Drawable.createFromStream(it, File(url).name)
    }?.let {
        Result.success(it)
    } ?: (Result.failure(Exception("failed to create a drawable")))

    override fun a(url: String): Result<Drawable> = try {
        if (URLUtil.isHttpsUrl(url)) {
            b(url)
        } else {
            val file = File(url)

            if (file.exists()) {
                Drawable.createFromPath(file.path)?.let {
                    Result.success(it)
                } ?: (Result.failure(Exception("failed to create a drawable")))
            } else {
                Result.failure(Exception("file does not exists"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
