package com.torbedor.read.kt.model

import com.google.gson.Gson
import java.io.Serializable

/**
 * An opening-screen ad of /activity/ad/openScreenV2. adType "operation" is the app's own
 * promotion (image, book, link); other types name an ad network. Stored as JSON between launches.
 */
class AdOpenScreeConfigModelV2 : Serializable {
    var adId: String = ""
    var adType: String = ""
    var imgUrl: String? = null
    var imgUrlId: String? = null
    var bookId: String? = null
    var bookName: String? = null
    var bookImgUrl: String? = null
    var desc: String? = null
    var url: String? = null
    var delClientCache: Boolean = false

    /** An ad can be shown when it names its type and id. */
    fun isValid(): Boolean = adType.isNotEmpty() && adId.isNotEmpty()

    companion object {
        /** Parses a stored model; null when the text is not one. */
        fun getModel(json: String?): AdOpenScreeConfigModelV2? = try {
            if (json.isNullOrEmpty()) null else Gson().fromJson(json, AdOpenScreeConfigModelV2::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
