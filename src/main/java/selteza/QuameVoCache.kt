/*
 * Fetches the popup list from the API, routes each remote entry into a fixed set of float and
 * banner lists by its pop_template and position values, and saves those lists as a dated JSON file
 * in the cache directory. loadData drives the flow: fetchRemoteData, then buildLocalData, then
 * mergeLocalData, which reads the existing file through readCache, folds the new lists into it and
 * saves through writeCache. The read, write and delete methods all share the one path from
 * cacheFilePath. A file written on an earlier date is deleted when read, and a failed or empty
 * fetch also deletes the file and yields null.
 */
package selteza

import android.text.TextUtils
import api.ApiService
import api.BaseRepository
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.torbedor.iReader.JNI.Common
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.MD5
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerData
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalData
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem

/**
 * Holds no fields of its own; all state between calls lives in the cache file, and getService and
 * buildParams come from outside this class.
 */
class QuameVoCache : BaseRepository() {

    /**
     * Merges fresh remote lists into the cached ones and saves the result. An entry is matched on
     * position plus pop_template, taking cached entries in order, so lists that share a pair each
     * keep their own entry across refreshes.
     */
    private fun mergeLocalData(newDataList: List<FloatViewAndBannerLocalData>?): List<FloatViewAndBannerLocalData> {
        val finalList = ArrayList<FloatViewAndBannerLocalData>()
        // readCache may itself delete a file from an earlier day and return null, in which case
        // the fresh lists are taken as they are.
        val cachedData = readCache()
        
        if (cachedData == null) {
            newDataList?.let { finalList.addAll(it) }
        } else {
            // Cached entries come first and stay even when the new data has no counterpart for
            // them; unmatched new entries are appended after them.
            finalList.addAll(cachedData)
            val matched = ArrayList<FloatViewAndBannerLocalData>()
            newDataList?.forEach { newData ->
                val existingData = cachedData.find { 
                    // With cached [A(8,7), B(8,7)] and new [X(8,7), Y(8,7)], X finds A and A goes
                    // into matched, so Y skips A and finds B; the identity test (===) keeps two
                    // equal-looking entries apart.
                    it.position == newData.position && it.pop_template == newData.pop_template &&
                        matched.none { m -> m === it }
                }
                if (existingData != null) {
                    matched.add(existingData)
                    // existingData is the same object finalList already holds, so whatever
                    // mergeData changes on it is what gets written.
                    existingData.mergeData(newData)
                } else {
                    finalList.add(newData)
                }
            }
        }
        
        // The Boolean from writeCache is not checked; the merged list is returned whether or not
        // saving succeeded.
        writeCache(finalList)
        return finalList
    }

    /**
     * Always returns the same 15 lists in the same order, including empty ones, so every list is
     * present in the cache even when no remote entry targets it.
     */
    private fun buildLocalData(remoteList: List<FloatViewAndBannerData>): List<FloatViewAndBannerLocalData> {
        val result = ArrayList<FloatViewAndBannerLocalData>()
        
        // Sorts ascending by priority; MutableList.sortWith is stable, so entries with equal
        // priority keep their remote order.
        val comparator = Comparator<FloatViewAndBannerLocalDataItem> { o1, o2 ->
            compareValues(o1.priority, o2.priority)
        }
        
        val bookShelfFloatList = FloatViewAndBannerLocalData(ArrayList(), 0, 8, 1)
        val myGiftFloatList = FloatViewAndBannerLocalData(ArrayList(), 0, 8, 6)
        val coinFloatList = FloatViewAndBannerLocalData(ArrayList(), 0, 9, 6)
        val readModeFloatList = FloatViewAndBannerLocalData(ArrayList(), 0, 8, 7)
        val activityFloatList = FloatViewAndBannerLocalData(ArrayList(), 0, 8, 8)
        val bookShelfBannerList = FloatViewAndBannerLocalData(ArrayList(), 0, 9, 1)
        val rightActivityFloatList = FloatViewAndBannerLocalData(ArrayList(), 0, 9, 2)
        val activityBannerList = FloatViewAndBannerLocalData(ArrayList(), 0, 9, 4)
        val readEndFloatList = FloatViewAndBannerLocalData(ArrayList(), 0, 8, 16)
        val readEndAutoBuyFloatList = FloatViewAndBannerLocalData(ArrayList(), 0, 17, 16)
        val readEndTopupFloatList = FloatViewAndBannerLocalData(ArrayList(), 0, 18, 16)
        val readEndAutoBuyBannerList = FloatViewAndBannerLocalData(ArrayList(), 0, 17, 7)
        val readEndTopupBannerList = FloatViewAndBannerLocalData(ArrayList(), 0, 18, 7)
        val listenAutoBuyList = FloatViewAndBannerLocalData(ArrayList(), 0, 18, 4)
        // Built with the same trailing arguments (8, 7) as readModeFloatList, and both receive
        // every template-8 entry that lists position 7; mergeLocalData's identity check keeps each
        // paired with its own cached entry.
        val defaultFloatTopupList = FloatViewAndBannerLocalData(ArrayList(), 0, 8, 7)
        
        // Entries whose pop_template is not 8, 9, 17 or 18 are dropped, and a position value not
        // handled in a branch adds nothing.
        remoteList.forEach { remoteData ->
            // Each target list gets its own item instance
            val createItem = {
                FloatViewAndBannerLocalDataItem(
                    remoteData.id,
                    remoteData.img_url,
                    remoteData.native_url,
                    remoteData.priority,
                    remoteData.start_time,
                    remoteData.end_time,
                    false,
                    remoteData.title,
                    remoteData.sub_title
                )
            }
            
            when (remoteData.pop_template) {
                8 -> {
                    // Position 10 is tested on its own, so [0, 10] fills readEndFloatList plus the
                    // four lists of the 0 branch, while [7] fills readModeFloatList and
                    // defaultFloatTopupList.
                    if (remoteData.position.contains(10)) {
                        readEndFloatList.data.add(createItem())
                    }
                    // Position 0 fans out to four lists and skips the per-position loop, so other
                    // positions in the same entry, such as 1 in [0, 1], add no second copy; 0
                    // never reaches defaultFloatTopupList.
                    if (remoteData.position.contains(0)) {
                        bookShelfFloatList.data.add(createItem())
                        myGiftFloatList.data.add(createItem())
                        readModeFloatList.data.add(createItem())
                        activityFloatList.data.add(createItem())
                    } else {
                        remoteData.position.forEach { pos ->
                            when (pos) {
                                1 -> bookShelfFloatList.data.add(createItem())
                                6 -> myGiftFloatList.data.add(createItem())
                                7 -> {
                                    readModeFloatList.data.add(createItem())
                                    defaultFloatTopupList.data.add(createItem())
                                }
                                8 -> activityFloatList.data.add(createItem())
                            }
                        }
                    }
                }
                9 -> {
                    // Position 0 fans out to all four template-9 lists; in the loop the coin list
                    // takes position 6 and activityBannerList position 4.
                    if (remoteData.position.contains(0)) {
                        bookShelfBannerList.data.add(createItem())
                        rightActivityFloatList.data.add(createItem())
                        coinFloatList.data.add(createItem())
                        activityBannerList.data.add(createItem())
                    } else {
                        remoteData.position.forEach { pos ->
                            when (pos) {
                                1 -> bookShelfBannerList.data.add(createItem())
                                2 -> rightActivityFloatList.data.add(createItem())
                                6 -> coinFloatList.data.add(createItem())
                                4 -> activityBannerList.data.add(createItem())
                            }
                        }
                    }
                }
                // Templates 18 and 17 have no 0 fan-out; each position is tested independently, so
                // template 18 with [4, 7, 10] fills three lists.
                18 -> {
                    if (remoteData.position.contains(10)) {
                        readEndTopupFloatList.data.add(createItem())
                    }
                    if (remoteData.position.contains(4)) {
                        listenAutoBuyList.data.add(createItem())
                    }
                    if (remoteData.position.contains(7)) {
                        readEndTopupBannerList.data.add(createItem())
                    }
                }
                17 -> {
                    if (remoteData.position.contains(10)) {
                        readEndAutoBuyFloatList.data.add(createItem())
                    }
                    if (remoteData.position.contains(7)) {
                        readEndAutoBuyBannerList.data.add(createItem())
                    }
                }
            }
        }
        
        // Only the lists fed by templates 8 and 9 are sorted; the five lists filled by templates
        // 17 and 18 keep remote order. Lists with 0 or 1 items have nothing to reorder.
        if (bookShelfFloatList.data.size > 1) bookShelfFloatList.data.sortWith(comparator)
        if (myGiftFloatList.data.size > 1) myGiftFloatList.data.sortWith(comparator)
        if (readModeFloatList.data.size > 1) readModeFloatList.data.sortWith(comparator)
        if (activityFloatList.data.size > 1) activityFloatList.data.sortWith(comparator)
        if (bookShelfBannerList.data.size > 1) bookShelfBannerList.data.sortWith(comparator)
        if (rightActivityFloatList.data.size > 1) rightActivityFloatList.data.sortWith(comparator)
        if (coinFloatList.data.size > 1) coinFloatList.data.sortWith(comparator)
        if (activityBannerList.data.size > 1) activityBannerList.data.sortWith(comparator)
        if (readEndFloatList.data.size > 1) readEndFloatList.data.sortWith(comparator)
        if (defaultFloatTopupList.data.size > 1) defaultFloatTopupList.data.sortWith(comparator)
        
        // This order is the order written to the cache and the order mergeLocalData searches, so
        // changing it changes which cached entry a duplicate pair matches.
        result.add(bookShelfFloatList)
        result.add(myGiftFloatList)
        result.add(readModeFloatList)
        result.add(activityFloatList)
        result.add(bookShelfBannerList)
        result.add(rightActivityFloatList)
        result.add(activityBannerList)
        result.add(readEndFloatList)
        result.add(readEndAutoBuyFloatList)
        result.add(readEndTopupFloatList)
        result.add(readEndAutoBuyBannerList)
        result.add(readEndTopupBannerList)
        result.add(listenAutoBuyList)
        result.add(defaultFloatTopupList)
        result.add(coinFloatList)
        
        return result
    }

    /**
     * The cache directory string joined with the MD5 of a fixed key, so there is only one cache
     * file.
     */
    private fun cacheFilePath(): String {
        return PATH.getCacheDir() + MD5.getMD5("list_data_for_float_view_and_banner")
    }

    fun readCache(): List<FloatViewAndBannerLocalData>? {
        val filePath = cacheFilePath()
        val fileSize = FILE.getSize(filePath).toInt()
        // The buffer leaves out the last two bytes of the file, so a file of 2 bytes or fewer
        // holds no content and gives null.
        if (fileSize <= 2) return null

        val byteArray = ByteArray(fileSize - 2)
        
        // A nonzero result gives null but leaves the file in place, unlike a parse failure below,
        // which deletes it.
        if (Common.FileLoadDataCRC(filePath, byteArray, byteArray.size) != 0) return null
        
        try {
            val content = String(byteArray)
            val jsonParser = JsonParser()
            val jsonElement = jsonParser.parse(content)
            val data = jsonElement.asJsonObject
            // A missing date key makes data["date"] null and throws, landing in the catch, which
            // deletes the file.
            val date = data["date"].asString
            // Compared as a string against the value writeCache stores from the same
            // Util.getCurrDate().toString() call.
            val currentDate = Util.getCurrDate().toString()
            // Cached data is only valid on the day it was saved
            if (TextUtils.isEmpty(date) || date != currentDate) {
                deleteCache()
                return null
            }
            val localDataList = data["datalist"].asJsonArray
            val gson = Gson()
            // The TypeToken keeps the List element type at runtime so Gson builds
            // FloatViewAndBannerLocalData objects rather than maps.
            return gson.fromJson<List<FloatViewAndBannerLocalData>>(localDataList, object : TypeToken<List<FloatViewAndBannerLocalData>>() {}.getType())
        } catch (th: Throwable) {
            deleteCache()
        }
        
        return null
    }

    private suspend fun fetchRemoteData(): Result<List<FloatViewAndBannerData>> {
        // pop_type goes into the signed parameters, and the same value is also passed as a plain Int.
        val signedRequest = buildParams(false, mapOf("pop_type" to "1"))
        // Exceptions from the call are not caught here; loadData's catch handles them.
        return getService().getPopupList(
            sign = signedRequest.sign,
            client = signedRequest.client,
            timestamp = signedRequest.timestamp,
            pop_type = 1
        )
    }

    /**
     * forceRefresh only matters on success: it deletes the file first, so mergeLocalData finds no
     * cache and keeps only the fresh lists.
     */
    suspend fun loadData(forceRefresh: Boolean = false): List<FloatViewAndBannerLocalData>? {
        try {
            val result = fetchRemoteData()
            // A failed call or an empty or null body counts as failure, so an empty remote list
            // deletes the cache instead of keeping old entries.
            if (result.isOk && !result.body.isNullOrEmpty()) {
                if (forceRefresh) {
                    deleteCache()
                }
                return mergeLocalData(buildLocalData(result.body!!))
            }
        } catch (e: Exception) {
            // Any failure falls through to clearing the cache
        }
        deleteCache()
        return null
    }

    fun deleteCache() {
        val filePath = cacheFilePath()
        // The existence check makes this a no-op when there is no file, so it can be called
        // repeatedly.
        if (FILE.isExist(filePath)) {
            FILE.delete(filePath)
        }
    }

    fun writeCache(list: List<FloatViewAndBannerLocalData>?): Boolean {
        val filePath = cacheFilePath()
        val currentDate = Util.getCurrDate().toString()
        // A null list returns false without touching the existing file.
        if (list == null) return false
        val gson = Gson()
        val localDataArray: JsonArray = gson.toJsonTree(list, object : TypeToken<List<FloatViewAndBannerLocalData>>() {}.getType()).asJsonArray
        val jsonObject = JsonObject()
        // The saved content is {"date": ..., "datalist": [...]}, the shape readCache parses back.
        jsonObject.addProperty("date", currentDate)
        jsonObject.add("datalist", localDataArray)
        val cacheContent = jsonObject.toString()
        val byteArray = cacheContent.toByteArray()
        // Returns true only when Common.FileSaveDataCRC reports 0.
        return Common.FileSaveDataCRC(filePath, byteArray, byteArray.size) == 0
    }

    companion object {
        const val VERSION = 1
    }
}
