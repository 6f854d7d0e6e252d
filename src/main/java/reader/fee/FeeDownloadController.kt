/*
 * Coordinates paid-chapter handling for one book in the reader. It asks the server for a chapter's
 * fee template or ad-unlock status, fetches preview text, and starts either a whole-book or a
 * single-chapter download depending on the activity's page mode. Fee requests are serialized
 * through feeQueue and currentRequestId: requestFeeTemplate enqueues a chapter, normally only the
 * head runs, and removeFromQueue drops a finished chapter and starts the next head. Results are
 * written into per-chapter ChapterFeeState objects obtained from FeeReadController, and
 * postPageRefresh then asks the activity to redraw that chapter's page on the UI thread.
 */
package reader.fee

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import api.BookFeeRepository
import app.api.DownloadService
import app.api.FeeApi
import app.autoorder.AutoOrderManager
import app.bus.ReportHelper
import app.chapter.download.BookDownloadManager
import app.chapter.download.ChapterDownloadManager
import app.drawable.SettingKeys
import app.stats.EventLogger
import app.stats.EventTracker
import app.util3.StringUtils
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.model.EventLastPageAction
import com.torbedor.read.kt.statistic.model.ReadPageHideLoadingEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ui.dialog.CommonDialog
import java.util.ArrayDeque
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * 责任：处理收费章节的费率请求、预览拉取及下载。
 *
 *
 * 注意事项：
 * 1. currentRequestId 记录正在请求费率的章节，配合 feeQueue 保序。
 * 2. requestingIds 控制预览请求的去重，避免重复拉取。
 */
class FeeDownloadController(
    private val readerActivity: Activity_BookBrowser_TXT,
    private val feeHelper: FeeReadController,
    val bookId: Int,
    val fileName: String

) {

    /**
     * Created on first use, so the Retrofit-style service exists only once a download link is
     * actually requested.
     */
    private val downloadApi: DownloadService by lazy {
        DownloadService()
    }
    private val feeApi: BookFeeRepository by lazy { BookFeeRepository() }
    /**
     * Guards requestDownloadUrl. It is set on the calling thread and cleared inside the network
     * callbacks, which is why it is marked volatile.
     */
    @Volatile
    var downloading = false
    /**
     * Built once on the first showDrmDialog call and reused afterwards; only its confirm listener
     * changes between calls.
     */
    private var feeDialog: CommonDialog? = null
    /**
     * Chapters whose preview fetch is in flight. Each entry is removed when its fetch finishes,
     * whether it succeeds, fails or throws, so a later call can fetch again.
     */
    private var requestingIds = CopyOnWriteArrayList<Int>()
    /**
     * Chapter whose fee request is currently in flight, or -1 when none is running.
     * requestFeeTemplate reads it to decide whether a new request may start.
     */
    private var currentRequestId = AtomicInteger(-1)
    /**
     * FIFO of chapters waiting for a fee request, kept free of duplicates by enqueueId. The head
     * is the chapter whose request is expected to finish next.
     */
    private var feeQueue = ArrayDeque<Int>()

    var pendingFeeInfo: ChapterFeeState? = null

    /**
     * 方法说明：请求整本下载链接，同一时间只允许一个请求。
     *
     * @param chapterNumber 当前阅读章节。
     * @param voucher 解锁凭证。
     */
    fun requestDownloadUrl(chapterNumber: Int, voucher: String? = "") {
        // While an earlier whole-book request is pending, repeated calls return here, so at most
        // one such request runs at a time.
        if (downloading) {
            return
        }
        downloading = true
        APP.hideProgressDialog()

        downloadApi.downloadBookWithVoucher(bookId.toString(), voucher).enqueue(
            object : Callback<Result<DownloadBookBean>> {
                // Clearing the flag on failure lets a later call retry. The chapter is not removed
                // from feeQueue on this path.
                override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                    APP.hideProgressDialog()
                    downloading = false
                }

                override fun onResponse(
                    call: Call<Result<DownloadBookBean>>,
                    response: Response<Result<DownloadBookBean>>
                ) {
                    // The result is handled first, and then removeFromQueue drops this chapter and
                    // starts the next queued fee request. Only after that is the flag cleared.
                    handleFullDownloadResult(response.body(), chapterNumber)
                    removeFromQueue(chapterNumber)
                    downloading = false
                }
            }
        )
    }

    /**
     * 方法说明：请求单章下载链接。
     *
     * @param chapterNumber 待下载章节。
     * @param voucher 解锁凭证，为空时使用 feeHelper 中暂存的值。
     */
    fun requestChapterDownload(chapterNumber: Int, voucher: String? = "") {
        // An empty or null voucher falls back to feeHelper.filePath, which is reset to "" so the
        // stored value is used only once. For example, voucher "" with filePath "abc" sends "abc"
        // and leaves filePath empty.
        var voucher = voucher
        if (voucher == null || StringUtils.isEmpty(voucher)) {
            voucher = feeHelper.filePath
            feeHelper.filePath = ""
        }
        downloadApi.downloadChapterWithVoucher(
            bookId.toString(),
            chapterNumber.toString(),
            voucher
        ).enqueue(
            object : Callback<Result<DownloadBookBean>> {
                // On failure only the progress dialog is hidden. The feeQueue is not changed here.
                override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                    APP.hideProgressDialog()
                }

                override fun onResponse(
                    call: Call<Result<DownloadBookBean>>,
                    response: Response<Result<DownloadBookBean>>
                ) {
                    handleChapterDownloadResult(response.body(), chapterNumber)
                }
            }
        )
    }

    /**
     * 方法说明：在主线程刷新章节对应页面（索引为章节号减一）。
     *
     * @param chapterNumber 产生状态的章节号。
     */
    private fun postPageRefresh(chapterNumber: Int) {
        // Pages are zero-based, and the index is clamped at 0: chapter 1 and chapter 0 both
        // refresh page 0, while chapter 5 refreshes page 4.
        APP.postOnUiThread {
            readerActivity.refreshFeeContent(
                intArrayOf(Math.max(0, chapterNumber - 1))
            )
        }
    }

    /**
     * 方法说明：处理单章下载链接请求的结果，成功时开始下载该章节。
     */
    fun handleChapterDownloadResult(
        result: Result<DownloadBookBean>?,
        chapterNumber: Int
    ) {
        // Any exception thrown while starting the download is recorded as a "serialChap" event,
        // and the progress dialog is hidden, the same as for a failed result.
        try {
            if (result != null && result.isOk() && result.body != null) {
                val bookBean = result.body
                downloadFromBean(bookBean, chapterNumber)
            } else {
                val map = HashMap<String, String>()
                // The whole Result is logged through its string form, so a null result appears as
                // "err: null".
                map["m"] = "err: $result"
                EventLogger.logInfo("serialChap", "handleChapterDownload", map)
                APP.hideProgressDialog()
            }
        } catch (e: Exception) {
            val map = HashMap<String, String>()
            map["m"] = "exception: " + e.message
            EventLogger.logInfo("serialChap", "handleChapterDownload", map)
            APP.hideProgressDialog()
        }
    }

    /**
     * The single-chapter path uses only the URL from the bean; its size and DRM fields are ignored
     * here.
     */
    private fun downloadFromBean(bookBean: DownloadBookBean, chapterNumber: Int) {
        downloadChapterByUrl(bookBean.url, chapterNumber)
    }

    /**
     * 方法说明：按下载链接下载章节，已有进行中的任务时直接返回。
     *
     * @param downloadUrl 章节下载链接。
     * @param chapterNumber 目标章节。
     */
    fun downloadChapterByUrl(downloadUrl: String, chapterNumber: Int) {
        // The task path and the downloadChapter call use the same zero-based index, so chapter 5
        // maps to index 4 in both places.
        val path = PATH.getChapterFilePath(bookId, Math.max(0, chapterNumber - 1))
        if (ChapterDownloadManager.getInstance().hasTask(path)) {
            // A task that is still running is left alone. A task that exists but is not running
            // has its auto-order session discarded and is removed, so the call below starts a
            // fresh task with the new URL.
            if (ChapterDownloadManager.getInstance().isRunning(path)) {
                return
            }
            AutoOrderManager.getInstance().discardSession(path)
            ChapterDownloadManager.getInstance().removeTask(path)
        }
        ChapterDownloadManager.getInstance()
            .downloadChapter(bookId, Math.max(0, chapterNumber - 1), null, null, downloadUrl)
    }

    private fun requestByMode(chapterNumber: Int) {
        // Page mode 10 requests the whole-book link and 20 the single-chapter link. Any other mode
        // does nothing.
        when (readerActivity.getPageMode()) {
            10 -> requestDownloadUrl(chapterNumber)
            20 -> requestChapterDownload(chapterNumber)
        }
    }

    /**
     * 方法说明：清除章节收费信息后重新请求费率模板。
     *
     * @param chapterNumber 目标章节。
     * @param autoOpen 是否自动购买。
     */
    fun onFeeChapterReady(chapterNumber: Int, autoOpen: Boolean = false) {
        // The chapter's feeInfo is cleared so that the next fee result is applied from scratch. A
        // chapter in the error state also gets a fresh preview fetch, which runs alongside the fee
        // request.
        val cacheState = FeeReadController.getOrCreateChapterFee(bookId, chapterNumber)
        cacheState.feeInfo = null
        if (cacheState.isErrorState) {
            requestPreview(chapterNumber)
        }
        requestFeeTemplate(chapterNumber, autoOpen, 0)
    }

    /**
     * 方法说明：根据下载信息触发下载；没有下载信息时按模式重新请求。
     *
     * @param cacheState 当前章节的缓存对象。
     * @param chapterNumber 目标章节。
     * @param downLoadBean 授权结果。
     */
    fun handleDownloadInfo(
        cacheState: ChapterFeeState?,
        chapterNumber: Int,
        downLoadBean: DownloadBookBean?
    ) {
        // With no download info, a link is requested through the page mode, and the method returns
        // before touching the queue. In mode 10, requestDownloadUrl's response handler removes the
        // chapter from the queue.
        if (downLoadBean == null) {
            this.requestByMode(chapterNumber)
            return
        }
        when (readerActivity.getPageMode()) {
            10 -> handleDownloadBean(downLoadBean, chapterNumber)
            20 -> downloadFromBean(downLoadBean, chapterNumber)
        }
        // After a download is started, the chapter leaves the queue, which immediately starts the
        // next queued fee request.
        removeFromQueue(chapterNumber)
    }

    /**
     * 方法说明：按队列顺序请求章节费率模板。
     *
     * 重要程度：核心逻辑，决定是否需要广告解锁或直接下载。
     */
    fun requestFeeTemplate(chapterNumber: Int, autoOpen: Boolean = false, chOrderMode: Int = 0) {
        // The request returns early only when the chapter is not the queue head and another
        // request is in flight. For example, while 7 runs, a call for 8 is queued and waits. When
        // nothing is in flight, the call proceeds even if the chapter is not the head.
        enqueueId(chapterNumber)
        if (!isQueueHead(chapterNumber) && currentRequestId.get() != -1) {
            return
        }
        // A repeated call for the chapter that is already in flight is dropped, so the same
        // template is never requested twice at once.
        if (currentRequestId.get() == chapterNumber) {
            return
        }
        val cacheState = FeeReadController.getOrCreateChapterFee(bookId, chapterNumber)
        if (cacheState.isErrorState) {
            requestPreview(chapterNumber)
        }
        // When the network is available, the ad-unlock coroutine path is used. Otherwise a
        // Retrofit fee call is built from the page mode.
        if (APP.isNetworkAvailable()) {
            launchFeeRequest(chapterNumber, autoOpen, chOrderMode)
        } else {
            // createFeeCall returns null for page modes other than 10 and 20. In that case nothing
            // is sent, and the chapter stays in feeQueue.
            val call = createFeeCall(chapterNumber, chOrderMode) ?: return
            // The chapter is marked as in flight before enqueue, so calls arriving while the
            // request is pending are held back by the checks above.
            currentRequestId.set(chapterNumber)
            traceReadEvent("request_feetpl_start", bookId.toString(), chapterNumber.toString())
            call.enqueue(
                object : Callback<Result<FeeResultBean>> {
                    override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
                        traceReadFailEvent(
                            "request_feetpl_fail",
                            bookId.toString(),
                            chapterNumber.toString(),
                            "0",
                            "0",
                            Log.getStackTraceString(t)
                        )
                        APP.hideProgressDialog()
                        // On failure the chapter's page shows the load-error state and the
                        // in-flight marker is cleared. The chapter stays in feeQueue.
                        showFeeLoadError(chapterNumber)
                        currentRequestId.set(-1)
                    }

                    override fun onResponse(
                        call: Call<Result<FeeResultBean>>,
                        response: Response<Result<FeeResultBean>>
                    ) {
                        // The marker is cleared after handleFeeResult, which may already have
                        // dequeued this chapter and started the next one.
                        handleFeeResult(chapterNumber, response.body(), autoOpen, chOrderMode)
                        currentRequestId.set(-1)
                    }
                }
            )
        }
    }

    /**
     * 方法说明：拉取章节预览文案。
     */
    fun requestPreview(chapterNumber: Int) {
        // Preview fetches are deduplicated per chapter: a chapter whose fetch is already running
        // is skipped.
        if (!requestingIds.contains(chapterNumber)) {
            requestingIds.add(chapterNumber)
            // The fetch runs in the activity's lifecycleScope, so it is cancelled when the
            // activity is destroyed.
            readerActivity.lifecycleScope.launch {
                try {
                    traceReadEvent(
                        "request_preview_start",
                        bookId.toString(),
                        chapterNumber.toString()
                    )
                    val response =
                        feeApi.fetchChapterInfo(bookId.toString(), chapterNumber, 1)
                    if (response.isOk) {
                        val cacheState = FeeReadController.getOrCreateChapterFee(bookId, chapterNumber)
                        // The body is read as a map keyed by the chapter number as a string; for
                        // example, chapter 12 is looked up under "12".
                        val previewText1 =
                            (response.body as HashMap<String, String>?)?.get(chapterNumber.toString())
                        if (previewText1 != null && !StringUtils.isEmpty(previewText1)) {
                            traceReadEvent(
                                "request_preview_ok",
                                bookId.toString(),
                                chapterNumber.toString()
                            )
                            // The preview is trimmed, its chapter title is stripped, and it is
                            // converted to HTML paragraphs. An empty result is replaced by a
                            // single space so the cached text is never empty.
                            val previewText = previewText1.trim().toString()
                            val cleanText = feeHelper.stripChapterTitle(previewText, chapterNumber)
                            var htmlText = feeHelper.toHtmlParagraphs(cleanText, false)
                            if (StringUtils.isEmpty(htmlText)) {
                                htmlText = " "
                            }
                            FeeReadController.putChapterText(bookId, chapterNumber, htmlText)
                            // The HTML is stored in errorCode, the same field that
                            // showFeeLoadError sets to its marker string, so a successful preview
                            // replaces the error marker.
                            cacheState.errorCode = htmlText
                            // The page is redrawn here only when fee info is already present.
                            // Otherwise handleFeeResult redraws it when the fee result arrives.
                            if (cacheState.hasFeeInfo) {
                                postPageRefresh(chapterNumber)
                            }
                        } else {
                            traceReadFailEvent(
                                "request_preview_fail",
                                bookId.toString(),
                                chapterNumber.toString(),
                                "200",
                                "0",
                                "previewText is null"
                            )
                            showFeeLoadError(chapterNumber)
                        }
                        // Loading is hidden for the chapter currently being read, which need not
                        // be the chapter that was fetched.
                        hideLoadingForPage(readerActivity.getChapterNumber(), "ok")
                    } else {
                        showFeeLoadError(chapterNumber)
                        traceReadFailEvent(
                            "request_preview_fail",
                            bookId.toString(),
                            chapterNumber.toString(),
                            "200",
                            response.code.toString(),
                            response.msg
                        )
                        hideLoadingForPage(readerActivity.getChapterNumber(), "No")
                    }
                    requestingIds.remove(chapterNumber)
                } catch (t: Throwable) {
                    traceReadFailEvent(
                        "request_preview_fail",
                            bookId.toString(),
                            chapterNumber.toString(),
                            "0",
                            "0",
                            Log.getStackTraceString(t)
                    )
                    showFeeLoadError(chapterNumber)
                    requestingIds.remove(chapterNumber)
                    hideLoadingForPage(readerActivity.getChapterNumber(), "onFailure")
                }
            }
        }
    }

    /**
     * Puts the chapter into the load-error state by writing the marker string into errorCode, then
     * redraws its page.
     */
    fun showFeeLoadError(chapterNumber: Int) {
        val cacheState = FeeReadController.getOrCreateChapterFee(bookId, chapterNumber)
        cacheState.errorCode = "fee_preview_load_error"
        postPageRefresh(chapterNumber)
    }

    private fun handleFeeResult(
        chapterNumber: Int,
        result: Result<FeeResultBean>?,
        autoOpen: Boolean,
        chOrderMode: Int
    ) {
        val state = FeeReadController.getOrCreateChapterFee(bookId, chapterNumber)
        // Only tracking happens here. ft is "-1" for a free chapter, "3" when a recharge is
        // needed, and "2" otherwise; "auto" records whether fast auto-ordering is on.
        if (result == null || !result.isOk) {
            traceReadFailEvent(
                "request_feetpl_fail",
                bookId.toString(),
                chapterNumber.toString(),
                "200",
                if (result == null) "0" else result.code.toString(),
                result?.msg ?: "result is null"
            )
        } else {
            val payInfo = HashMap<String, String>()
            payInfo["b"] = bookId.toString()
            payInfo["c"] = chapterNumber.toString()
            val resultBean = result.body
            val ftValue = if (resultBean != null && resultBean.isFree()) {
                "-1"
            } else if (resultBean != null && resultBean.isNeedRecharge()) {
                "3"
            } else {
                "2"
            }
            payInfo["ft"] = ftValue
            payInfo["auto"] = AutoOrderManager.isAutoOrderFast(bookId).toString()
            traceReadEvent("request_feetpl_ok", payInfo)
        }
        if (result != null && result.code == 100011) {
            APP.hideProgressDialog()
            APP.showToast(R.string.copyright_limit)
            readerActivity.finish()
            clearQueue()
            return
        }
        if (result != null && result.code == 100012) {
            APP.hideProgressDialog()
            ReportHelper.logEventSafe(EventLastPageAction())
            clearQueue()
            return
        }
        val body = result?.body
        // Failed results and non-free chapters are handled in this block. Only a successful free
        // result falls through to the download at the end.
        if (result == null || !result.isOk || body == null || !body.isFree()) {
            if (body != null && body.fee_info != null) {
                // The cached chapter text, which may be the preview, is written into errorCode
                // before the fee data is applied to the state.
                state.errorCode = FeeReadController.getChapterText(bookId, chapterNumber)
                state.updateFromResult(body)
                if (state.canAffordFee) {
                    // Because && binds tighter than ||, this reads as autoOpen || (current chapter
                    // && fast auto-order). If either holds and the fee is affordable, the chapter
                    // is opened directly and the page is not refreshed.
                    if (autoOpen ||
                        readerActivity.getChapterNumber() == chapterNumber &&
                        AutoOrderManager.isAutoOrderFast(bookId)
                    ) {
                        applyFreeAccess(chapterNumber)
                        removeFromQueue(chapterNumber)
                        return
                    }
                }
                // Otherwise the page is redrawn with the fee info and the chapter is dequeued. A
                // chapter still in the error state gets its preview re-fetched.
                postPageRefresh(chapterNumber)
                removeFromQueue(chapterNumber)
                if (state.isErrorState) {
                    requestPreview(chapterNumber)
                }
                // chOrderMode 1 additionally shows the ad-privilege-expired toast.
                if (chOrderMode == 1) {
                    APP.showToast(R.string.ebk_drm_has_expired_free_privilege_by_ad)
                }
            } else {
                // A paid result without fee_info cannot be shown, so the chapter gets the
                // load-error state instead.
                APP.hideProgressDialog()
                showFeeLoadError(chapterNumber)
            }
            return
        }
        // For a free chapter the state is updated and its download_info is used. A null
        // download_info leads handleDownloadInfo to request the link through the page mode.
        state.updateFromResult(body)
        handleDownloadInfo(state, chapterNumber, body.download_info)
    }

    /**
     * 方法说明：按 feeHelper 的自动购买设置更新 AutoOrderManager，再按模式请求下载。
     *
     * @param chapterNumber 目标章节。
     */
    fun applyFreeAccess(chapterNumber: Int) {
        // Stores feeHelper's auto-buy choice for this book before the link is requested, so later
        // chapters see the updated setting.
        AutoOrderManager.setAutoOrder(bookId, feeHelper.autoBuy)
        requestByMode(chapterNumber)
    }

    /**
     * 方法说明：依据当前 pageMode 构造费率请求 Call。
     */
    private fun createFeeCall(
        chapterNumber: Int,
        chOrderMode: Int
    ): Call<Result<FeeResultBean>>? {
        // Page mode 10 asks for the whole-book fee and mode 20 for the chapter fee, passing
        // chOrderMode along. Other modes yield null.
        val api = FeeApi()
        when (readerActivity.getPageMode()) {
            10 -> return api.getBookFee(bookId.toString(), "")
            20 -> return api.getChapterFeeWithButton(
                bookId.toString(),
                chapterNumber.toString(),
                chOrderMode,
                ""
            )
        }
        return null
    }

    private fun launchFeeRequest(chapterNumber: Int, autoOpen: Boolean, chOrderMode: Int) {
        // The marker is set before the coroutine starts, so calls made in the meantime are already
        // blocked by requestFeeTemplate.
        currentRequestId.set(chapterNumber)
        readerActivity.lifecycleScope.launch {
            try {
                traceReadEvent("request_feetpl_start", bookId.toString(), chapterNumber.toString())
                // The ad-unlock endpoint takes the chapter first and the book second.
                val result = feeApi.watchAdToUnlock(chapterNumber.toString(), bookId.toString())
                // Both branches, and the catch block below, clear currentRequestId. Failures also
                // hide the progress dialog and put the chapter into the error state.
                if (result != null && result.isOk) {
                    handleWatchAdResponse(chapterNumber, result, autoOpen, chOrderMode)
                    currentRequestId.set(-1)
                } else {
                    traceReadFailEvent(
                        "request_feetpl_fail",
                        bookId.toString(),
                        chapterNumber.toString(),
                        "0",
                        "0",
                        result?.msg + " " + result!!.code
                    )
                    APP.hideProgressDialog()
                    showFeeLoadError(chapterNumber)
                    currentRequestId.set(-1)
                }
            } catch (t: Throwable) {
                traceReadFailEvent(
                    "request_feetpl_fail",
                    bookId.toString(),
                    chapterNumber.toString(),
                    "0",
                    "0",
                    Log.getStackTraceString(t)
                )
                LOG.error(t.message)
                APP.hideProgressDialog()
                showFeeLoadError(chapterNumber)
                currentRequestId.set(-1)
            }
        }
    }

    private fun handleWatchAdResponse(
        chapterNumber: Int,
        result: Result<WatchAdDownloadInfo>?,
        autoOpen: Boolean,
        chOrderMode: Int
    ) {
        val cacheState = FeeReadController.getOrCreateChapterFee(bookId, chapterNumber)
        // For tracking, ft is "2" when an ad must be watched and "-1" otherwise.
        if (result == null || !result.isOk) {
            traceReadFailEvent(
                "request_feetpl_fail",
                bookId.toString(),
                chapterNumber.toString(),
                "200",
                if (result == null) "0" else result.code.toString(),
                result?.msg ?: "result is null"
            )
        } else {
            val payInfo = HashMap<String, String>()
            payInfo["b"] = bookId.toString()
            payInfo["c"] = chapterNumber.toString()
            val resultBean = result.body
            val ftValue = if (resultBean != null && resultBean.watchAd) {
                "2"
            } else {
                "-1"
            }
            payInfo["ft"] = ftValue
            payInfo["auto"] = AutoOrderManager.isAutoOrderFast(bookId).toString()
            traceReadEvent("request_feetpl_ok", payInfo)
        }
        // The same two codes are handled as in handleFeeResult: 100011 finishes the reader, and
        // both 100011 and 100012 clear the whole queue.
        if (result != null && result.code == 100011) {
            APP.hideProgressDialog()
            APP.showToast(R.string.copyright_limit)
            readerActivity.finish()
            clearQueue()
            return
        }
        if (result != null && result.code == 100012) {
            APP.hideProgressDialog()
            ReportHelper.logEventSafe(EventLastPageAction())
            clearQueue()
            return
        }
        val watchAdInfo = result?.body
        // The ad info is cached even when it is null, so the state always reflects the latest
        // response.
        cacheState.watchAdInfo = watchAdInfo
        // A successful response that needs no ad counts as unlocked. Inside this branch watchAd !=
        // true always holds, so isDownloaded becomes true.
        if (result != null && result.isOk && watchAdInfo?.watchAd != true) {
            cacheState.isDownloaded = watchAdInfo?.watchAd != true
            val downloadInfo = watchAdInfo?.downloadInfo
            if (downloadInfo != null) {
                // The ad response's link is wrapped in a DownloadBookBean with DRM off and version
                // 0, so the usual handleDownloadInfo paths can handle it.
                val downloadBook = DownloadBookBean()
                downloadBook.url = downloadInfo.downloadUrl
                downloadBook.file_size = downloadInfo.fileSize
                downloadBook.is_need_drm = false
                downloadBook.drm_version = 0
                handleDownloadInfo(cacheState, chapterNumber, downloadBook)
            } else {
                // A successful unlock without download info ends the flow and drops every queued
                // chapter, not just this one.
                APP.hideProgressDialog()
                clearQueue()
            }
        } else if (watchAdInfo?.downloadInfo != null) {
            cacheState.errorCode = FeeReadController.getChapterText(bookId, chapterNumber)
            postPageRefresh(chapterNumber)
            removeFromQueue(chapterNumber)
            APP.hideProgressDialog()
            if (cacheState.isErrorState) {
                requestPreview(chapterNumber)
            }
            if (chOrderMode == 1) {
                APP.showToast(R.string.ebk_drm_has_expired_free_privilege_by_ad)
            }
        } else {
            APP.hideProgressDialog()
            showFeeLoadError(chapterNumber)
        }
    }

    /**
     * 方法说明：清空费率请求队列。
     */
    fun clearQueue() {
        // Only the queue is emptied; currentRequestId is left unchanged.
        feeQueue.clear()
    }

    /**
     * 方法说明：移除当前处理完成的章节 ID。
     *
     * @param id 章节编号。
     */
    fun removeFromQueue(id: Int) {
        // A mismatch with the head is only logged, and the id is still removed from wherever it
        // sits. For example, with queue [3,5], removing 5 logs an error, leaves [3], and
        // re-requests 3.
        val head = feeQueue.peek()
        if (head == null || id != head.toInt()) {
            LOG.E("feeviewpath", "ERROR!!!! removeFeeTplQueue $id")
        }
        feeQueue.remove(id)
        processNextInQueue()
    }

    /**
     * 方法说明：取出下一个待处理章节并触发请求。
     */
    private fun processNextInQueue() {
        // The next head is requested with autoOpen false and chOrderMode 0, whatever flags it was
        // first queued with.
        if (!feeQueue.isEmpty()) {
            val id = feeQueue.peek()
            requestFeeTemplate(id ?: 0, false, 0)
            return
        }
    }

    /**
     * 方法说明：检查章节是否位于处理队列头部。
     */
    private fun isQueueHead(id: Int): Boolean {
        // An empty queue has no head, so this returns false.
        val head = feeQueue.peek()
        return head != null && id == head.toInt()
    }

    /**
     * 方法说明：避免将重复章节重复加入队列。
     *
     * @param id 章节编号。
     */
    private fun enqueueId(id: Int) {
        // Duplicates are skipped, so a chapter requested many times occupies one slot and keeps
        // its original position.
        if (!isQueued(id)) {
            feeQueue.add(id)
        }
    }

    /**
     * 方法说明：判断章节是否已在队列内。
     */
    private fun isQueued(id: Int): Boolean {
        return feeQueue.contains(id)
    }

    /**
     * 方法说明：在预览结束后隐藏加载 UI。
     *
     * @param currentChapter 当前 UI 章节。
     * @param cause 触发原因。
     */
    private fun hideLoadingForPage(currentChapter: Int, cause: String?) {
        // The state is looked up for the chapter currently being read, not for currentChapter.
        // Nothing happens unless that chapter has an available fee.
        val eiFeeInfo = FeeReadController.getOrCreateChapterFee(
            bookId, readerActivity.getChapterNumber()
        )
        if (eiFeeInfo.hasAvailableFee) {
            APP.hideProgressDialog()
            // At every call site currentChapter is also read from getChapterNumber, so this check
            // fails only if the reader changed chapters between the two reads.
            if (currentChapter == readerActivity
                    .getChapterNumber()
            ) {
                // If the loading indicator is marked as shown, its flag is cleared, its delayed
                // hide runnable is cancelled, and a ReadPageHideLoadingEvent is tracked once.
                if (APP.isLoadingShown) {
                    APP.setLoadingShown(false)
                    if (APP.getCurrHandler() != null && readerActivity.hideLoadingRunnable != null
                    ) APP.getCurrHandler()
                        .removeCallbacks(readerActivity.hideLoadingRunnable)
                    val itemClone = readerActivity.getBookItem()
                    EventTracker.trackEvent(
                        ReadPageHideLoadingEvent(
                            bookId.toString(),
                            currentChapter.toString(),
                            itemClone?.mName
                        )
                    )
                }
            }
        }
    }

    /**
     * 方法说明：处理整本下载链接请求的结果。
     *
     * @param result 下载链接请求结果。
     * @param chapterNumber 当前阅读章节。
     */
    private fun handleFullDownloadResult( result: Result<DownloadBookBean>?, chapterNumber: Int) {
        APP.hideProgressDialog()
        try {
            // A failed or empty result is silently ignored here. Only exceptions thrown while
            // handling the bean are logged.
            if (result != null && result.isOk && result.body != null) {
                val bookBean = result.body
                handleDownloadBean(bookBean, chapterNumber)
            }
        } catch (e: Exception) {
            LOG.E("fullDownload", e.message)
        }
    }

    /**
     * 方法说明：根据授权结果决定如何触发下载；文件已存在时弹出确认框。
     *
     * 重要程度：核心逻辑。
     */
    private fun handleDownloadBean(
        bookBean: DownloadBookBean,
        chapterNumber: Int
    ): Boolean {
        APP.hideProgressDialog()
        // When the book file already exists, nothing is downloaded directly. If no dialog is up,
        // the link details are packed into JSON and the user is asked to confirm the replacement.
        // Both cases return true.
        if (FILE.isExist(this.fileName)) {
            if (readerActivity.isShowDialog()) {
                return true
            }
            val downloadInfo = JSONObject()
            downloadInfo.put("bookId", bookId)
            downloadInfo.put("filePathName", this.fileName)
            downloadInfo.put("feeURL", "")
            downloadInfo.put("downloadURL", bookBean.url)
            downloadInfo.put("Version", bookBean.drm_version)
            downloadInfo.put("getDrmAuth", bookBean.is_need_drm)
            showDrmDialog(downloadInfo, chapterNumber)
            return true
        }
        // A task already queued under this file name only triggers the "downloading" toast.
        // queueBookDownloadIfAbsent below is still called.
        if (!TextUtils.isEmpty(this.fileName) &&
            BookDownloadManager.getInstance()
                .hasTask(this.fileName)
        ) {
            APP.showToast(R.string.downloadeding)
            SettingKeys.logDebug(
                "toast2Log",
                this.fileName + " " + APP.getString(R.string.downloadeding)
            )
        }

        val bookVersion: HashMap<String, Any> = HashMap()
        bookVersion["getDRMAuth"] = bookBean.is_need_drm
        bookVersion["bookVersion"] = bookBean.drm_version

        // file_size is truncated to Int for the download manager.
        val taskId = BookDownloadManager.getInstance()
            .queueBookDownloadIfAbsent(
                bookId,
                this.fileName, bookBean.file_size.toInt(), "",
                bookBean.url, bookVersion
            )
        // openWithTip runs only when the task is neither running nor pending.
        if (!BookDownloadManager.getInstance()
                .isRunning(taskId)
        ) {
            if (!BookDownloadManager.getInstance()
                    .isPending(taskId)
            ) {
                BookDownloadManager.openWithTip(
                    APP.getString(R.string.opening_tip),
                    this.fileName
                )
            }
        }
        return false
    }

    /**
     * 方法说明：展示 DRM 授权确认弹窗。
     *
     * 重要程度：核心逻辑，二次确认后才触发 BookDownloadManager。
     */
    private fun showDrmDialog(downloadInfo: JSONObject, chapterNumber: Int) {
        // A second request while the dialog is visible is ignored, so its download info is
        // dropped.
        if (feeDialog != null && feeDialog!!.isShowing) {
            return
        }
        if (feeDialog == null) {
            feeDialog = CommonDialog(readerActivity)
            feeDialog!!.setCanceledOnTouchOutside(false)
            feeDialog!!.setDesc(
                APP.getString(R.string.down_chap2Pack)
            )

            feeDialog!!.setTitleText(APP.getString(R.string.tanks_tip))
            feeDialog!!.setButtonTextColor(APP.getColor(R.color.app_theme_color))
            feeDialog!!.setSingleButtonMode(false)
        }
        // The confirm action is set on every call, so it uses this call's download info and
        // chapter.
        feeDialog!!.setOkClickListener(View.OnClickListener { view: View? ->
                try {
                    // The fields are read back from the JSON built in handleDownloadBean. A
                    // missing getDrmAuth defaults to true.
                    val path = downloadInfo.getString("filePathName")
                    val bookId = downloadInfo.getInt("bookId")
                    val feeUrl = downloadInfo.getString("feeURL")
                    val downloadUrl = downloadInfo.getString("downloadURL")
                    val bookVersion: Int = downloadInfo.optInt("Version")
                    val isDrmAuth: Boolean = downloadInfo.optBoolean("getDrmAuth", true)
                    // The old file, its cache-suffix copy and its database record are removed
                    // before the book is downloaded again.
                    FILE.delete(path)
                    FILE.delete(PATH.cacheSuffixPath(path))
                    DBAdapter.getInstance().deleteBook(path)
                    val bookVersion1: HashMap<String, Any?> = HashMap()
                    bookVersion1["getDRMAuth"] = isDrmAuth
                    bookVersion1["bookVersion"] = bookVersion
                    // The book is reopened at the chapter only while the activity is alive, after
                    // its pending state has been reset.
                    if (readerActivity != null && !readerActivity.isFinishing()) {
                        readerActivity.resetPendingState()
                        ChapterDownloadManager.openBook(
                            this.fileName,
                            chapterNumber, false
                        )
                    }

                    // The download is queued with size 0 and the stored fee URL. As in
                    // handleDownloadBean, openWithTip runs only when the task is neither running
                    // nor pending.
                    val taskId = BookDownloadManager.getInstance()
                        .queueBookDownloadIfAbsent(
                            bookId,
                            path, 0, feeUrl,
                            downloadUrl, bookVersion1
                        )

                    if (!BookDownloadManager.getInstance()
                            .isRunning(taskId)
                    ) {
                        if (!BookDownloadManager.getInstance()
                                .isPending(taskId)
                        ) {
                            BookDownloadManager.openWithTip(
                                APP.getAppContext().getResources()
                                    .getString(R.string.opening_tip), path
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any failure inside the confirm action is only printed, and the dialog stays
                    // closed.
                    e.printStackTrace()
                }
            })
        feeDialog!!.show()
    }

    /**
     * 方法说明：广告解锁回调，当前不做处理。
     */
    fun onUnlockAd(chapterNumber: Int, unlockAdType: String = "") {
    }
}
