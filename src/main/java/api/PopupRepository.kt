/*
 * Groups popup reporting, popup info, gift claiming, preference tags, and per-book popup and
 * recommendation requests. Most methods put their request values into a map and pass it to
 * buildParams. They then forward the resulting sign, client and timestamp, together with the same
 * values, to a Retrofit Call. fetchRecommendByBook is instead a suspend call that returns the
 * Result directly.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.Successful
import util.MapUtil

import java.util.HashMap

import retrofit2.Call

class PopupRepository : BaseRepository() {

    // 弹窗上报
    fun fetchPopup(
        popId: String,
        bookId: String? = null
    ): Call<Result<Successful>> {
        // book_id enters the signed map only when bookId is non-null, which mirrors the choice of
        // endpoint below.
        val map = HashMap<String,String>().apply {
            put("pop_id",popId)
            bookId?.let{ put("book_id", bookId) }
        }
        val params = buildParams(false, map)
        // A non-null bookId selects reportPopupBook: fetchPopup("3", "9") signs pop_id and
        // book_id, while fetchPopup("3") signs pop_id alone and uses reportPopup.
        return if (bookId != null) {
            (getService() as ApiService).reportPopupBook(
                params.sign,
                params.client,
                params.timestamp,
                popId,
                bookId
            )
        } else {
            (getService() as ApiService).reportPopup(
                sign = params.sign,
                client = params.client,
                timestamp = params.timestamp,
                pop_id = popId
            )
        }

    }

    // 获取弹窗信息
    fun fetchPopupInfo(type: Int): Call<Result<PopupInfoBeanV2>> {
        buildParams(false, null)
        return (getService() as ApiService).getPopupInfoV2("0", type)
    }

    // 领取礼物
    fun receiveGift(popId: String, giftId: String): Call<Result<Successful>> {
        val map = HashMap<String,String>().apply {
            put("pop_id",popId)
            put("gift_id",giftId)
        }
        val params = buildParams(false, map)
        return (getService() as ApiService).giftPopup(
            sign = params.sign,
            client = params.client,
            timestamp = params.timestamp,
            pop_id = popId,
            gift_id = giftId
        )
    }

    // 更新偏好标签
    fun submitTags(tags: String): Call<Result<Successful>> {
        val params = buildParams(false, MapUtil.singleMap("tags" to tags))
        return (getService() as ApiService).setPreferTags(
            sign = params.sign,
            client = params.client,
            timestamp = params.timestamp,
            tags = tags
        )
    }

    // 根据 bookId 获取弹窗列表
    fun fetchPopupsByBook(bookId: String?): Call<Result<List<PopupBean>>> {
        // A null bookId is signed as an empty string, while the nullable bookId itself is what
        // goes to getPopupListByBook.
        val params = buildParams(
            false,
            MapUtil.singleMap("book_id" to (bookId ?: ""))
        )

        return (getService() as ApiService).getPopupListByBook(
            sign = params.sign,
            client = params.client,
            timestamp = params.timestamp,
            book_id = bookId
        )
    }

    /**
     * Pages through recommendations for bookId with no signing step; pageIndex and pageSize go
     * straight to the endpoint.
     */
    suspend fun fetchRecommendByBook(bookId: String, pageIndex: Int, pageSize: Int): Result<RecommendByBooKBody> {
        return (getService() as ApiService).getRecommendByBookPage(bookId, pageIndex, pageSize)
    }
}
