/*
 * Holds one banner or floating-view entry with its image and target URLs, priority, time window
 * and titles, and gives its image URL to the banner layout through getUrl.
 */
package com.torbedor.read.kt.floatviewandbanner.model

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout

data class FloatViewAndBannerLocalDataItem(
    val id: Int,
    val img_url: String = "",
    val native_url: String = "",
    val priority: Int,
    val start_time: String = "",
    val end_time: String = "",
    var isDeleted: Boolean = false,
    var title: String = "",
    val sub_title: String = ""
) : BannerLayout.BannerItem {

    /**
     * Declared in the body, so the generated equals, hashCode and copy ignore it.
     */
    var dataIndex: Int = 0

    override fun getUrl(): String {
        return img_url;
    }

    /**
     * Compares the content fields, ignoring the deleted flag.
     */
    fun equals(other: FloatViewAndBannerLocalDataItem?): Boolean {
        return if (other == null) false else run {
            // This overload is chosen over the generated equals only when the argument's static
            // type is this class, and it also skips dataIndex.
            id == other.id &&
                    img_url == other.img_url &&
                    native_url == other.native_url &&
                    priority == other.priority &&
                    start_time == other.start_time &&
                    end_time == other.end_time &&
                    title == other.title &&
                    sub_title == other.sub_title
        } ?: false
    }


}
