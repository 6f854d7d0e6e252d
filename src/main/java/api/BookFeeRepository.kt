/*
 * Builds book and chapter purchase, pricing, download and ad-unlock requests against ApiService.
 * Batch options go out as a Retrofit Call signed with buildParams. The remaining methods are
 * suspend functions that run the request inside the caller's coroutine and return the parsed
 * Result directly. The purchase methods share one rule for the optional extra param: an empty
 * string is sent as null, and any other value is URL-encoded first.
 */
package api

import android.text.TextUtils

import com.appsflyer.AppsFlyerLib
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.model.FeeBatchBean
import com.torbedor.read.kt.read.models.BookPrice
import com.torbedor.read.kt.topup.model.MaxDiscountBanner

import java.net.URLEncoder
import java.util.HashMap

import retrofit2.Call

import app.adconfig.AdConfigRepository

class BookFeeRepository: BaseRepository() {

    /**
     * 获取所有的批量订阅选项
     */
    fun fetchFeeBatch(bookId: String, startChapterId: String = "0"): Call<Result<FeeBatchBean>> {
        // linkedMapOf keeps insertion order, so book_id comes before start_chapter_id in the map
        // given to buildParams; the same two values are also passed as separate arguments, so the
        // keys and the arguments must stay in step.
        val map = linkedMapOf(
            "book_id" to bookId,
            "start_chapter_id" to startChapterId
        )
        val params = buildParams(
            false,
            map
        )
        return (getService() as ApiService).getBatchOptions(
            sign = params.sign,
            client = params.client,
            timestamp = params.timestamp,
            book_id = bookId,
            start_chapter_id = startChapterId
        )
    }


    // 全本购买
    suspend fun fetchFeeResult(book: String, param: String): Result<FeeResultBean> {
        // takeIf turns an empty param into null and otherwise URLEncoder form-encodes it, so "a
        // b&c" is sent as "a+b%26c".
        return (getService() as ApiService).getBookFeeTemplate(book, param.takeIf { !TextUtils.isEmpty(it) }?.let { URLEncoder.encode(it) })
    }

    suspend fun fetchMaxDiscountBanner(book: String): Result<MaxDiscountBanner> {
        return (getService() as ApiService).getMaxDiscountByPortrait(book)
    }

    // 单本购买
    suspend fun purchaseBook(book: String, param: String): Result<FeeResultBean> {
        return (getService() as ApiService).getBookSubscriptionFeeTemplate(book, param.takeIf { !TextUtils.isEmpty(it) }?.let { URLEncoder.encode(it) })
    }

    // 批量购买
    suspend fun purchaseChapters(book: String, chapterId: String, count: Int, param: String): Result<FeeResultBean> {
        return (getService() as ApiService).getChapterSubscriptionFeeTemplate(book, chapterId, count, param.takeIf { !TextUtils.isEmpty(it) }?.let { URLEncoder.encode(it) })
    }

    // 获取章节下载信息
    suspend fun fetchDownloadBook(book: String, chapter_id: Int, ticket: String): Result<DownloadBookBean> {
        val map = linkedMapOf(
            "book_id" to book,
            "chapter_id" to chapter_id.toString()
        )
        return (getService() as ApiService).donateChapter(book, chapter_id, ticket)
    }

    // 批量下载章节信息
    suspend fun fetchChapterInfo(book: String, chapterId: Int, chapterCount: Int = 10): Result<HashMap<String, String>> {
        val map = linkedMapOf(
            "book_id" to book,
            "chapter_id" to chapterId.toString(),
            "chapter_count" to chapterCount.toString()
        )
        return (getService() as ApiService).downloadChapterContentBatch(book,
            chapterId,chapterCount)
    }

    // 获取单本书籍定价信息
    suspend fun fetchBookPrice(book: String): Result<BookPrice> {
        return (getService() as ApiService).getBookPrice(book)
    }

    // 单个章节购买
    suspend fun purchaseBookChapter(book: String, chapterId: String, count: Int, param: String): Result<FeeResultBean> {
        return (getService() as ApiService).getChapterFeeTemplate(book, chapterId, count, param.takeIf { !TextUtils.isEmpty(it) }?.let { URLEncoder.encode(it) })
    }

    /**
     * Unlike the purchase calls, this request also carries the environment value from
     * AdConfigRepository and the device's AppsFlyer UID.
     */
    suspend fun watchAdToUnlock(book: String, chapterId: String): Result<WatchAdDownloadInfo> {
        // The elvis operator substitutes an empty string when the SDK returns no UID, which keeps
        // the argument non-null.
        val afId = AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()) ?: ""
        // Ad format and pool are fixed for every unlock.
        return (getService() as ApiService).getWatchAdDownloadInfo(
            AdConfigRepository.getFreeNovelEnv(),
            afId,
            adType = "rewarded",
            position = "unlock_rewarded",
            bookId = book,
            chapterId = chapterId
        )
    }

}
