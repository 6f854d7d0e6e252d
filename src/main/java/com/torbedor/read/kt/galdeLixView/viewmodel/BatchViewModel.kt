/*
 * Runs the batch-purchase flow for a book: it loads the batch list, asks for fee details for a
 * chapter range, then asks for download details and starts the chapter download. Each network call
 * runs in a viewModelScope coroutine. The repository's callback method gets the coroutine's
 * continuation, so each call reads as a plain result. Results go out through LiveData: the base
 * class's item for lists and feeResult for fees. Failures are traced and posted as null, so
 * observers must treat null as failure.
 */
package com.torbedor.read.kt.galdeLixView.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.DownloadService
import app.bus.ReportHelper
import app.chapter.download.ChapterDownloadManager3
import app.config.InternalBookLoader
import galdelix.GaldeLixRepository
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.galdeLixView.model.GaldeLixItemList
import com.torbedor.read.kt.model.EventOpenBookInfoError
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class BatchViewModel : BaseViewModel<GaldeLixItemList, GaldeLixRepository>() {

    /**
     * Latest fee lookup outcome, replaced on each fetchFeeInfo call; null means the lookup failed,
     * threw, or returned a rejected code.
     */
    var feeResult: MutableLiveData<Result<FeeResultBean?>?> = MutableLiveData()

    /**
     * Returns the shared item LiveData at once; the body is posted later. An OK response with an
     * empty or missing discountInfo is still posted, only traced differently. Any failure or
     * exception posts null.
     */
    fun loadBatchList(bookId: String, chapterId: String?): MutableLiveData<GaldeLixItemList> {
        viewModelScope.launch {
            try {
                traceReadEvent("request_batchlist_start", bookId, chapterId)
                // The repository gets the continuation and resumes it with its Result. If the
                // lambda returns anything but the suspension marker, that value is used at once.
                // The result is still null-checked below.
                val result = suspendCoroutineUninterceptedOrReturn<Result<GaldeLixItemList>> { repository.getGaldeLixList(bookId, chapterId, it) }
                if (result != null && result.isOk) {
                    val items = result.body
                    val size = items?.discountInfo?.size ?: 0
                    if (size > 0) {
                        traceReadEvent("request_batchlist_ok", bookId, chapterId)
                    } else {
                        // An OK reply whose list is empty reuses the "ok" event name but goes
                        // through the failure tracer with code "0".
                        traceReadFailEvent("request_batchlist_ok", bookId, chapterId, "200", "0", "list is null")
                    }
                    item.postValue(result.body)
                } else {
                    traceReadFailEvent("request_batchlist_fail", bookId, chapterId, "200", result?.code.toString(), result?.msg ?: "")
                    item.postValue(null)
                }
            } catch (e: Exception) {
                traceReadFailEvent("request_batchlist_fail", bookId, chapterId, "0", "0", Log.getStackTraceString(e))
                item.postValue(null)
            }
        }
        // Callers of this method and loadBatchItemList observe the same item, so the last response
        // to arrive wins.
        return item
    }

    /**
     * Same flow and events as loadBatchList but calls getGaldeLixItems, so trace events cannot
     * tell the two requests apart.
     */
    fun loadBatchItemList(bookId: String, chapterId: String?): MutableLiveData<GaldeLixItemList> {
        viewModelScope.launch {
            try {
                traceReadEvent("request_batchlist_start", bookId, chapterId)
                val result = suspendCoroutineUninterceptedOrReturn<Result<GaldeLixItemList>> { repository.getGaldeLixItems(bookId, chapterId, it) }
                if (result != null && result.isOk) {
                    val items = result.body
                    val size = items?.discountInfo?.size ?: 0
                    if (size > 0) {
                        traceReadEvent("request_batchlist_ok", bookId, chapterId)
                    } else {
                        traceReadFailEvent("request_batchlist_ok", bookId, chapterId, "200", "0", "list is null")
                    }
                    item.postValue(result.body)
                } else {
                    traceReadFailEvent("request_batchlist_fail", bookId, chapterId, "200", result?.code.toString(), result?.msg ?: "")
                    item.postValue(null)
                }
            } catch (e: Exception) {
                traceReadFailEvent("request_batchlist_fail", bookId, chapterId, "0", "0", Log.getStackTraceString(e))
                item.postValue(null)
            }
        }
        return item
    }

    /**
     * Trace events need a non-null body to count as OK. The posted value needs only isOk, so an OK
     * reply with a null body reaches observers as a non-null Result whose body is null.
     */
    fun fetchFeeInfo(bookId: String, chapterId: String?, chapterCount: Int): MutableLiveData<Result<FeeResultBean?>?> {
        viewModelScope.launch {
            try {
                val map: MutableMap<String, String> = HashMap()
                map["b"] = bookId
                // A null chapterId becomes the text "null" in the trace map.
                map["c"] = chapterId.toString() + ""
                map["cc"] = chapterCount.toString() + ""
                traceReadEvent("request_batchitem_feeinfo_start", map)
                val result = suspendCoroutineUninterceptedOrReturn<Result<FeeResultBean?>> { repository.getFeeResult(bookId, chapterId, chapterCount, it) }
                if (result != null && result.isOk && result.body != null) {
                    traceReadEvent("request_batchitem_feeinfo_ok", map)
                } else {
                    if (result?.body == null) {
                        traceReadFailEvent("request_batchitem_feeinfo_fail", bookId, chapterId, "200", result?.code.toString(), result?.msg ?: "body is null")
                    } else {
                        traceReadFailEvent("request_batchitem_feeinfo_fail", bookId, chapterId, "200", result?.code.toString(), result?.msg)
                    }
                }
                if (result != null && result.isOk) {
                    feeResult.postValue(result)
                } else if (result != null && result.code == 100011) {
                    APP.showToast(R.string.copyright_limit)
                    feeResult.postValue(null)
                } else if (result != null && result.code == 100012) {
                    feeResult.postValue(null)
                } else {
                    feeResult.postValue(null)
                }
            } catch (e: Exception) {
                traceReadFailEvent("request_batchitem_feeinfo_fail", bookId, chapterId, "0", "0", Log.getStackTraceString(e))
                feeResult.postValue(null)
            }
        }
        return feeResult
    }

    /**
     * Returns nothing; the outcome shows only through trace events, the progress dialog and the
     * download manager. The trace map is built before launch and gets more keys on each outcome,
     * so its fields differ between the ok and fail events.
     */
    fun requestDownloadInfo(bookId: String, chapterIndex: Int, chapterCount: Int, feeBean: FeeResultBean?, feeId: String?, fileName: String) {
        val manager = DownloadService()
        var forBuyEntrance: String? = null
        // A chapterIndex of 0 or below sends a null entrance to the repository; 7 sends "7".
        if (chapterIndex > 0) {
            forBuyEntrance = chapterIndex.toString() + ""
        }
        val map: MutableMap<String, String> = HashMap()
        map["b"] = bookId
        map["c"] = chapterIndex.toString() + ""
        map["cc"] = chapterCount.toString() + ""
        viewModelScope.launch {
            try {
                traceReadEvent("request_batch_download_info_start", map)
                val result = suspendCoroutineUninterceptedOrReturn<Result<DownloadBookBean>> { repository.getDownloadBook(bookId, forBuyEntrance, chapterCount, feeId, it) }
                if (result != null && result.isOk && result.body != null) {
                    val downloadBook = result.body
                    map["canDownload"] = downloadBook?.canDownload.toString()
                    traceReadEvent("request_batch_download_info_ok", map)
                    // Only canDownload == 1 goes on to the download. Any other value is traced
                    // with its canDownload value and only hides the progress dialog.
                    if (downloadBook?.canDownload == 1) {
                        handleDownloadResult(downloadBook, bookId, feeBean, fileName)
                    } else {
                        APP.hideProgressDialog()
                    }
                } else {
                    map["co"] = "200"
                    map["bc"] = result?.code.toString()
                    map["msg"] = result?.msg ?: ""
                    traceReadFailEvent("request_batch_download_info_fail", map)
                    APP.hideProgressDialog()
                    // Here the reported chapter comes from parseChapterIndex, so chapterIndex 7 is
                    // reported as 6.
                    ReportHelper.logEventSafe(EventOpenBookInfoError(bookId, parseChapterIndex(chapterIndex.toString())))
                }
            } catch (e: Exception) {
                map["co"] = "0"
                map["bc"] = "0"
                map["msg"] = Log.getStackTraceString(e)
                traceReadFailEvent("request_batch_download_info_fail", map)
                APP.hideProgressDialog()
                ReportHelper.logEventSafe(EventOpenBookInfoError(bookId, parseChapterIndex(chapterIndex.toString())))
            }
        }
    }

    /**
     * Runs on the coroutine's thread after a canDownload == 1 reply and hides the progress dialog
     * before anything else. Any exception here, including a null feeBean at the !! check, lands in
     * the catch and is reported as an open-book error.
     */
    private fun handleDownloadResult(downloadBook: DownloadBookBean?, bookId: String?, feeBean: FeeResultBean?, fileName: String?) {
        APP.hideProgressDialog()
        try {
            if (downloadBook != null) {
                // Chapter-divided books take no step here beyond hiding the dialog.
                if (!downloadBook.is_chapter_divided) {
                    var url = downloadBook.url
                    // A stale file is removed only if all three hold: a file name is given, its
                    // open-fail marker exists, and Device.getDeviceInfoCode() is not -1. Both the
                    // cache-suffix file and the file itself are deleted, so the download starts
                    // fresh.
                    if (!TextUtils.isEmpty(fileName) && FILE.isExist(PATH.openFailPath(fileName)) && Device.getDeviceInfoCode() != -1) {
                        FILE.delete(PATH.cacheSuffixPath(fileName))
                        FILE.delete(fileName)
                    }
                    url = InternalBookLoader.getInstance().addInternalSrcParam(url, Util.parseInt(bookId))
                    // The purchase-completed toast shows only when the reader activity is in
                    // front.
                    if (APP.getCurrActivity() is Activity_BookBrowser_TXT) {
                        APP.showToast(APP.getString(R.string.purchase_completed))
                    }
                    val priceStr: String
                    var startChapterId: Int
                    var endChapterId: Int
                    feeBean!!
                    val fee_info = feeBean.fee_info
                    // With fee_info present, price and range come from it. Without it, price is
                    // "0" and the range comes from download_info, which is dereferenced without a
                    // null check.
                    if (fee_info != null) {
                        priceStr = fee_info.price.toString() + ""
                        startChapterId = fee_info.start_chapter_id
                        endChapterId = fee_info.end_chapter_id
                    } else {
                        priceStr = "0"
                        startChapterId = feeBean.download_info.start_chapter_id
                        endChapterId = feeBean.download_info.end_chapter_id
                    }
                    ChapterDownloadManager3.getInstance().downloadChapters(
                        Util.parseInt(bookId),
                        priceStr, startChapterId, endChapterId,
                        "", url, fileName
                    )
                }
            } else {
                // A null downloadBook is reported against fee_info's start chapter. If that is
                // missing, the text "null" goes to parseChapterIndex.
                val chapterIndex = parseChapterIndex(feeBean?.fee_info?.start_chapter_id.toString())
                ReportHelper.logEventSafe(EventOpenBookInfoError(bookId, chapterIndex))
            }
        } catch (e: Exception) {
            LOG.E("handleBatchDownload", e.message)
            // The elvis to null does nothing; a missing start chapter becomes the text "null" in
            // the next line.
            val startChapterIndex = feeBean?.fee_info?.start_chapter_id ?: null
            val chapterIndex = parseChapterIndex(startChapterIndex.toString() + "")
            ReportHelper.logEventSafe(EventOpenBookInfoError(bookId, chapterIndex))
        }
    }

    /**
     * Turns a one-based chapter text into a zero-based index. If Util.parseInt gives 5 the result
     * is 4, and any negative value gives 0. Note that 0 gives -1, since only values below zero are
     * clamped.
     */
    private fun parseChapterIndex(chapterStr: String?): Int {
        val chapterIndex = Util.parseInt(chapterStr)
        return if (chapterIndex < 0) {
            0
        } else {
            chapterIndex - 1
        }
    }

    /**
     * Called by the base class to supply the repository used in every request above.
     */
    override fun createRepository(): GaldeLixRepository {
        return GaldeLixRepository()
    }
}
