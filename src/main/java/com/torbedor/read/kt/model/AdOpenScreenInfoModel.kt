package com.torbedor.read.kt.model

import com.google.gson.Gson

/** The opening-screen ad of /activity/ad/openScreen; kept as JSON under "key_op_ad_id". */
data class AdOpenScreenInfoModel(val adId: String? = null) {
    companion object {
        /** Parses a stored model; null when the text is not one. */
        fun getModel(json: String): AdOpenScreenInfoModel? = try {
            Gson().fromJson(json, AdOpenScreenInfoModel::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
