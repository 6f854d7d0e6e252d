package com.torbedor.read.kt.floatviewandbanner.model

/**
 * A floating view or banner of the server's popup list (/activity/popup/list): what it shows and
 * opens, its priority and time window, its template and the places ([position]) it goes to.
 */
data class FloatViewAndBannerData(
    val id: Int = 0,
    val img_url: String = "",
    val native_url: String = "",
    val priority: Int = 0,
    val start_time: String = "",
    val end_time: String = "",
    val title: String = "",
    val sub_title: String = "",
    val pop_template: Int = 0,
    val position: List<Int> = emptyList()
)

/** The answer of /activity/popup/list/v2. */
class FloatViewAndBannerDataV2

/**
 * The items kept on the device for one place ([position]) and template: they are shown in turn
 * from [lastShowIndex]; an item the user closed stays closed.
 */
class FloatViewAndBannerLocalData(
    data: List<FloatViewAndBannerLocalDataItem>,
    var lastShowIndex: Int,
    val pop_template: Int,
    val position: Int
) {
    var data: MutableList<FloatViewAndBannerLocalDataItem> = ArrayList(data)

    /** Takes the items of [newData]; an item with the same content as a closed one stays closed. */
    fun mergeData(newData: FloatViewAndBannerLocalData) {
        val merged = ArrayList<FloatViewAndBannerLocalDataItem>()
        for (item in newData.data) {
            if (data.any { it.isDeleted && it.equals(item) }) {
                item.isDeleted = true
            }
            merged.add(item)
        }
        data = merged
    }
}
