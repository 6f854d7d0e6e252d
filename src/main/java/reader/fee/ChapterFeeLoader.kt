/*
 * Loads the fee page for reader chapters one at a time and, when a chapter can be read without
 * paying, starts the chapter or whole-book download instead. Load requests enter
 * loadingFeeTplQueue, and loadFeePage or loadFeeInNovelWorld starts a server request only when
 * loadingChapterIndex moves from -1 to the requested index, so at most one request runs and the
 * rest wait. Every result branch except code 100011 calls finishCurrentLoad, either directly or
 * from a download callback; it drops the finished index, resets the marker to -1 and starts the
 * queue head. Fee data lands in the shared per-chapter object from
 * FeeReadController.getOrCreateChapterFee and is shown through scheduleChapterSelect.
 */
package reader.fee

import android.text.TextUtils
import android.util.Log
import api.BookFeeRepository
import app.api.DownloadService
import app.autoorder.AutoOrderManager
import app.bus.ReportHelper
import app.chapter.download.BookDownloadManager
import app.chapter.download.ChapterDownloadManager
import app.drawable.SettingKeys
import app.stats.EventLogger
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventLastPageAction
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ui.dialog.CommonDialog
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * Bound to one reader activity and one book; fileName is the local book file that whole-book
 * downloads replace or create.
 */
class ChapterFeeLoader(
    private val readerActivity: Activity_BookBrowser_TXT,
    private val feeHelper: FeeReadController,
    val bookId: Int,
    val fileName: String
) {
    /**
     * Chapter indices waiting for a fee page, in arrival order; the head is loaded next, and
     * addToQueue keeps duplicates out.
     */
    private val loadingFeeTplQueue = CopyOnWriteArrayList<Int>()
    /**
     * Index whose fee request is in flight, or -1 when idle; compareAndSet(-1, index) in the load
     * methods is the only gate that lets a request start.
     */
    private val loadingChapterIndex = AtomicInteger(-1)

    /**
     * Set while a whole-book download URL request runs; fetchDownloadUrl drops calls that arrive
     * while it is true.
     */
    @Volatile
    private var isDownloading = false
    /**
     * Single confirm dialog shared by every whole-book download that finds the book file already
     * present.
     */
    private var loadingDialog: CommonDialog? = null
    private var pendingOk: (() -> Unit)? = null
    private var pendingCancel: (() -> Unit)? = null

    private var feeApi: BookFeeRepository? = null
    private var downloadApi: DownloadService? = null

    private fun getFeeApi(): BookFeeRepository {
        if (feeApi == null) feeApi = BookFeeRepository()
        return feeApi!!
    }

    /**
     * Created on first use and kept for the loader's lifetime.
     */
    private fun getDownloadApi(): DownloadService {
        if (downloadApi == null) downloadApi = DownloadService()
        return downloadApi!!
    }

    /**
     * Synchronized so the contains check and the add cannot interleave between two callers; a
     * repeated index is only logged, so each chapter appears in the queue at most once.
     */
    @Synchronized
    private fun addToQueue(index: Int) {
        if (!loadingFeeTplQueue.contains(index)) {
            loadingFeeTplQueue.add(index)
        } else {
            LOG.I("chapterFee", "addToFeeTplQueue has: $index  cur: ${readerActivity.getChapterNumber()}")
        }
    }

    /**
     * Order matters here: the reset to -1 must come before loadNextFromQueue, because the load it
     * calls can only pass its compareAndSet once the marker is back at -1.
     */
    private fun finishCurrentLoad() {
        removeFromQueue(loadingChapterIndex.get())
        resetLoadingIndex()
        loadNextFromQueue()
    }

    /**
     * Expects a non-empty queue, since reading element 0 of an empty list throws
     * IndexOutOfBoundsException. A mismatch with the head is only logged. The remove call removes
     * by value, not by position, so with a queue of [7, 3], removing 3 leaves [7].
     */
    fun removeFromQueue(index: Int) {
        val head = loadingFeeTplQueue[0]
        if (index != head) {
            LOG.E("feeviewpath", "ERROR!!!! removeFeeTplQueue $index")
        }
        loadingFeeTplQueue.remove(index)
    }

    private fun resetLoadingIndex() {
        loadingChapterIndex.set(-1)
    }

    /**
     * The variant is chosen by APP.isOnlyShowVip(). The head stays queued until its own
     * finishCurrentLoad removes it, so the addToQueue inside the load call only logs it as already
     * present.
     */
    private fun loadNextFromQueue() {
        if (loadingFeeTplQueue.isEmpty()) return

        if (APP.isOnlyShowVip()) {
            loadFeeInNovelWorld(loadingFeeTplQueue[0], "loadFeeTplFromQueue")
        } else {
            loadFeePage(loadingFeeTplQueue[0], "loadFeeTplFromQueue")
        }
    }

    /**
     * Posts to the main thread and refreshes the entry before index, clamped at 0: index 5
     * refreshes [4], while index 0 and index 1 both refresh [0].
     */
    private fun scheduleChapterSelect(index: Int) {
        APP.runOnMainThread {
            val prevIndex = previousIndex(index)
            readerActivity.refreshFeeContent(intArrayOf(max(0, prevIndex)))
        }
    }

    /**
     * Stores the fixed marker in errorCode, the same field that holds the preview text on success,
     * then refreshes the chapter's display.
     */
    fun onPreviewLoadError(index: Int) {
        FeeReadController.getOrCreateChapterFee(bookId, index).errorCode = "fee_preview_load_error"
        scheduleChapterSelect(index)
    }

    /**
     * Clears pending indices only; loadingChapterIndex keeps whatever value it has.
     */
    fun clearLoadingQueue() {
        loadingFeeTplQueue.clear()
    }

    /**
     * Setting feeInfo to null drops the chapter's cached fee data before the server is asked
     * again.
     */
    fun reloadFeeInNovelWorld(index: Int) {
        FeeReadController.getOrCreateChapterFee(bookId, index).feeInfo = null
        loadFeeInNovelWorld(index, "reloadChapterFee")
    }

    /**
     * Novel-world variant of loadFeePage with the same queue gate and result branches, but it
     * stores no batch discount and has no auto-order check before fetching a paid chapter's
     * download URL. A call made while another index is loading only queues its own index and
     * returns; that index is loaded later from loadNextFromQueue.
     */
    fun loadFeeInNovelWorld(index: Int, loadFrom: String? = null) {
        addToQueue(index)
        val expected = -1
        if (!loadingChapterIndex.compareAndSet(expected, index)) return
        readerActivity.readViewModel.requestFeeAggregationInNovelWorld(bookId.toString(), index, readerActivity.getChapterNumber(), loadFrom) { result: Result<ReadFeePageAggregationInNovelWorld>? ->
            result?.let {
                when {
                    // This code hides the loading view, closes the reader and empties the queue
                    // without calling finishCurrentLoad.
                    it.code == 100011 -> {
                        readerActivity.onLoadingHidden(index)
                        APP.showToast(R.string.copyright_limit)
                        readerActivity.finish()
                        clearLoadingQueue()
                    }
                    // Code 100012 logs the last-page event and moves on to the next queued
                    // chapter.
                    it.code == 100012 -> {
                        readerActivity.onLoadingHidden(index)
                        ReportHelper.logEventSafe(EventLastPageAction())
                        finishCurrentLoad()
                    }
                    it.isOk() -> {
                        it.body?.let { pageInfo ->
                            LOG.I("chapterFee", "loadChapterFeePageInfo $index  ${readerActivity.getChapterNumber()}")
                            // Writes the fee page into the chapter's shared entry only if the
                            // reader is still on index, so a late reply for a chapter already left
                            // does not overwrite anything. For chapter 12 the preview is taken
                            // from preChapterContent["12"], then trimmed, stripped of its title
                            // and turned into paragraphs; a blank result is stored as a single
                            // space.
                            val applyFeePage: () -> Unit = {
                                val chapterFee = FeeReadController.getOrCreateChapterFee(bookId, index)
                                if (index == readerActivity.getChapterNumber()) {
                                    chapterFee.updateFromResult(pageInfo.getChapterFeeTpl)
                                    val preContent = pageInfo.preChapterContent[index.toString()] ?: " "
                                    val formatted = feeHelper.stripChapterTitle(preContent.trim(), index)
                                    val previewText = feeHelper.toHtmlParagraphs(formatted, false)
                                    chapterFee.errorCode = if (!previewText.isBlank()) previewText else " "
                                    scheduleChapterSelect(index)
                                }
                            }
                            // A free chapter is downloaded rather than shown as a fee page; the
                            // fee page is applied only when downloadChapter reports false.
                            // finishCurrentLoad runs inside the callback, so the queue does not
                            // advance until the download step answers.
                            if (pageInfo.getChapterFeeTpl.isFree) {
                                downloadChapter(index, pageInfo.getChapterFeeTpl.download_info) { res ->
                                    if (!res) {
                                        applyFeePage()
                                        readerActivity.onLoadingHidden(index)
                                    }
                                    finishCurrentLoad()
                                }
                            } else if (!pageInfo.getChapterFeeTpl.isNeedRecharge && readerActivity.getChapterNumber() == index) {
                                // A chapter that needs no recharge and is still on screen tries to
                                // fetch its download URL directly; a false result falls back to
                                // the fee page.
                                fetchChapterDownloadUrl(index, pageInfo.getChapterFeeTpl.couponKey, "loadFeeTpl") { res ->
                                    if (!res) {
                                        applyFeePage()
                                        readerActivity.onLoadingHidden(index)
                                    }
                                    finishCurrentLoad()
                                }
                            } else {
                                // A chapter that needs a recharge, or is no longer current, gets
                                // the fee page at once.
                                applyFeePage()
                                readerActivity.onLoadingHidden(index)
                                finishCurrentLoad()
                            }
                        } ?: kotlin.run {
                            // An OK result without a body is handled as a preview load error;
                            // runCatching swallows any exception these steps throw.
                            runCatching {
                                readerActivity.onLoadingHidden(index)
                                onPreviewLoadError(index)
                                finishCurrentLoad()
                            }
                        }
                    }
                    else -> {
                        // Any other code is handled as a preview load error.
                        readerActivity.onLoadingHidden(index)
                        onPreviewLoadError(index)
                        finishCurrentLoad()
                    }
                }
            } ?: run {
                // A null result is handled the same way as an error code.
                runCatching {
                    readerActivity.onLoadingHidden(index)
                    onPreviewLoadError(index)
                    finishCurrentLoad()
                }
            }
        }
    }

    // page mode 10 downloads the whole book, 20 downloads the single chapter
    fun downloadChapter(index: Int, downloadInfo: DownloadBookBean, callback: ((Boolean) -> Unit)? = null) {
        // The callback reports whether a download took over, and false makes the caller show the
        // fee page. Mode 20 reports true as soon as the chapter download is queued, without
        // waiting for it to finish, and any mode other than 10 or 20 reports false.
        when (readerActivity.getPageMode()) {
            20 -> {
                startDownloadFromBean(downloadInfo, index)
                callback?.invoke(true)
            }
            10 -> {
                startBookDownload(downloadInfo, index, callback)
            }
            else -> callback?.invoke(false)
        }
    }

    /**
     * Same as reloadFeeInNovelWorld, but it reloads through loadFeePage.
     */
    fun reloadFeePage(index: Int) {
        FeeReadController.getOrCreateChapterFee(bookId, index).feeInfo = null
        loadFeePage(index, "reloadChapterFee")
    }

    /**
     * Sends bookId, the requested index, the reader's current chapter and loadFrom to the view
     * model. The reply goes through the same branches as in loadFeeInNovelWorld.
     */
    fun loadFeePage(index: Int, loadFrom: String? = null) {
        addToQueue(index)
        val expected = -1
        if (!loadingChapterIndex.compareAndSet(expected, index)) return
        readerActivity.readViewModel.requestFeeAggregation(bookId.toString(), index, readerActivity.getChapterNumber(), loadFrom) { result: Result<ReadFeePageAggregation>? ->
            result?.let {
                when {
                    it.code == 100011 -> {
                        readerActivity.onLoadingHidden(index)
                        APP.showToast(R.string.copyright_limit)
                        readerActivity.finish()
                        clearLoadingQueue()
                    }
                    it.code == 100012 -> {
                        readerActivity.onLoadingHidden(index)
                        ReportHelper.logEventSafe(EventLastPageAction())
                        finishCurrentLoad()
                    }
                    it.isOk() -> {
                        it.body?.let { pageInfo ->
                            LOG.I("chapterFee", "loadChapterFeePageInfo $index  ${readerActivity.getChapterNumber()}")
                            val applyFeePage: () -> Unit = {
                                val chapterFee = FeeReadController.getOrCreateChapterFee(bookId, index)
                                if (index == readerActivity.getChapterNumber()) {
                                    chapterFee.updateFromResult(pageInfo.getChapterFeeTpl)
                                    val preContent = pageInfo.preChapterContent[index.toString()] ?: " "
                                    val formatted = feeHelper.stripChapterTitle(preContent.trim(), index)
                                    val previewText = feeHelper.toHtmlParagraphs(formatted, false)
                                    chapterFee.errorCode = if (!previewText.isBlank()) previewText else " "
                                    // A batch discount is stored only when its discountInfo is
                                    // non-empty; otherwise the entry keeps its earlier value.
                                    if (!pageInfo.getBatchDiscountPortrait?.discountInfo.isNullOrEmpty()) {
                                        chapterFee.batchDiscount = pageInfo.getBatchDiscountPortrait
                                    }
                                    scheduleChapterSelect(index)
                                }
                            }
                            if (pageInfo.getChapterFeeTpl.isFree) {
                                downloadChapter(index, pageInfo.getChapterFeeTpl.download_info) { res ->
                                    if (!res) {
                                        applyFeePage()
                                        readerActivity.onLoadingHidden(index)
                                    }
                                    finishCurrentLoad()
                                }
                            } else if (!pageInfo.getChapterFeeTpl.isNeedRecharge && readerActivity.getChapterNumber() == index && AutoOrderManager.isAutoOrderFast(bookId)) {
                                // Unlike the novel-world path, this direct fetch also requires
                                // AutoOrderManager.isAutoOrderFast(bookId); without it, a paid
                                // chapter shows its fee page.
                                fetchChapterDownloadUrl(index, pageInfo.getChapterFeeTpl.couponKey, "loadFeeTpl") { res ->
                                    if (!res) {
                                        applyFeePage()
                                        readerActivity.onLoadingHidden(index)
                                    }
                                    finishCurrentLoad()
                                }
                            } else {
                                applyFeePage()
                                readerActivity.onLoadingHidden(index)
                                finishCurrentLoad()
                            }
                        } ?: kotlin.run {
                            runCatching {
                                readerActivity.onLoadingHidden(index)
                                onPreviewLoadError(index)
                                finishCurrentLoad()
                            }
                        }
                    }
                    else -> {
                        readerActivity.onLoadingHidden(index)
                        onPreviewLoadError(index)
                        finishCurrentLoad()
                    }
                }
            } ?: run {
                runCatching {
                    readerActivity.onLoadingHidden(index)
                    onPreviewLoadError(index)
                    finishCurrentLoad()
                }
            }
        }
    }

    /**
     * Mode 10 asks for the whole-book URL and any other mode for the single-chapter URL; logTag is
     * used only on the chapter path.
     */
    fun fetchChapterDownloadUrl(index: Int, voucher: String? = "", logTag: String? = null, callback: ((Boolean) -> Unit)?) {
        if (readerActivity.getPageMode() == 10) {
            fetchDownloadUrl(index, voucher, callback)
        } else {
            requestDownloadUrl(index, voucher, logTag, callback)
        }
    }

    fun requestDownloadUrl(chapterIndex: Int, voucher: String? = "", logTag: String? = null, callback: ((Boolean) -> Unit)? = null) {
        var downVoucher: String? = voucher
        // A missing voucher falls back to feeHelper.filePath, which is then emptied so that value
        // is used by one request only.
        if (downVoucher.isNullOrBlank()) {
            downVoucher = feeHelper.filePath
            feeHelper.filePath = ""
        }
        // The same map serves the start, ok and fail events, so later events carry b and c plus
        // the keys added on their own path.
        val logMap = HashMap<String, String>()
        logMap["b"] = bookId.toString()
        logMap["c"] = chapterIndex.toString()
        EventLogger.logInfo(EventLogger.EventChannel.READ.name, "request_chapter_downloadUrl_start", logMap, logTag)
        getDownloadApi().downloadChapterWithVoucher(bookId.toString(), chapterIndex.toString(), downVoucher).enqueue(object : Callback<Result<DownloadBookBean>> {
            // Transport failure: the callback gets false before logging, and co -1 with bc 0 marks
            // that no HTTP reply arrived.
            override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                callback?.invoke(false)
                logMap["co"] = "-1"
                logMap["bc"] = "0"
                logMap["msg"] = Log.getStackTraceString(t)
                EventLogger.logInfo(EventLogger.EventChannel.READ.name, "request_chapter_downloadUrl_fail", logMap, logTag)
            }

            override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                try {
                    // Logging and the download decision are separate checks, so a reply can log ok
                    // and still report false when canDownload is not 1.
                    if (!response.isSuccessful || response.body()?.isOk() != true) {
                        logMap["co"] = response.code().toString()
                        logMap["bc"] = response.body()?.code.toString()
                        logMap["msg"] = response.body()?.msg.toString()
                        EventLogger.logInfo(EventLogger.EventChannel.READ.name, "request_chapter_downloadUrl_fail", logMap, logTag)
                    } else {
                        logMap["canDownload"] = response.body()?.body?.canDownload.toString()
                        EventLogger.logInfo(EventLogger.EventChannel.READ.name, "request_chapter_downloadUrl_ok", logMap, logTag)
                    }
                    if (!response.isSuccessful || response.body()?.isOk() != true || response.body()?.body?.canDownload != 1) {
                        callback?.invoke(false)
                    } else {
                        // A null url throws here, before callback(true), so the catch block
                        // reports false instead.
                        downloadChapterFile(response.body()?.body?.url!!, bookId, chapterIndex)
                        callback?.invoke(true)
                    }
                } catch (e: Exception) {
                    callback?.invoke(false)
                    logMap["co"] = response.code().toString()
                    logMap["bc"] = response.body()?.code.toString()
                    logMap["msg"] = Log.getStackTraceString(e)
                    EventLogger.logInfo(EventLogger.EventChannel.READ.name, "request_chapter_downloadUrl_fail", logMap, logTag)
                }
            }
        })
    }

    /**
     * While the flag is set, later calls return at once without invoking their callback; it is
     * cleared after the response is handled or the request fails.
     */
    fun fetchDownloadUrl(chapterIndex: Int, voucher: String? = "", callback: ((Boolean) -> Unit)? = null) {
        if (isDownloading) return
        isDownloading = true
        getDownloadApi().downloadBookWithVoucher(bookId.toString(), voucher).enqueue(object : Callback<Result<DownloadBookBean>> {
            override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                // The handler runs before the flag is cleared, so any fetchDownloadUrl call made
                // from within its callback is still dropped.
                handleDownloadResult(response.body(), chapterIndex, callback)
                isDownloading = false
            }

            override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                callback?.invoke(false)
                isDownloading = false
            }
        })
    }

    /**
     * A null body, which includes any reply whose HTTP body could not be read, or a non-OK result
     * reports false; otherwise the book download starts with the returned bean.
     */
    private fun handleDownloadResult(result: Result<DownloadBookBean>?, chapterIndex: Int, callback: ((Boolean) -> Unit)?) {
        if (result != null && result.isOk()) {
            startBookDownload(result.body, chapterIndex, callback)
        } else {
            callback?.invoke(false)
        }
    }

    /**
     * Hides the loading view first. If the book file exists, the user must confirm before the
     * file, its cache copy and its database row are deleted and a fresh download is queued with
     * size 0; declining reports false. Without a local file, the download is queued with the
     * server's file_size and the result is always true. In both cases the book is opened with a
     * tip only when the manager reports the path neither running nor pending.
     */
    fun startBookDownload(downloadBookBean: DownloadBookBean, chapterIndex: Int, callback: ((Boolean) -> Unit)? = null) {
        readerActivity.onLoadingHidden(chapterIndex)
        if (FILE.isExist(this.fileName)) {
            showDownloadDialog({
                FILE.delete(this.fileName)
                FILE.delete(PATH.cacheSuffixPath(this.fileName))
                DBAdapter.getInstance().deleteBook(this.fileName)
                val map = HashMap<String, Any?>()
                map["getDRMAuth"] = downloadBookBean.is_need_drm
                map["bookVersion"] = downloadBookBean.drm_version
                // The state reset and reopening are skipped once the activity is finishing.
                if (!this.readerActivity.isFinishing()) {
                    this.readerActivity.resetPendingState()
                    ChapterDownloadManager.openBook(this.fileName, chapterIndex, false)
                }
                val localPath = BookDownloadManager.getInstance().queueBookDownloadIfAbsent(this.bookId, this.fileName, 0, "", downloadBookBean.url, map)
                if (!BookDownloadManager.getInstance().isRunning(localPath) && !BookDownloadManager.getInstance().isPending(localPath)) {
                    BookDownloadManager.openWithTip(APP.getAppContext().resources.getString(R.string.opening_tip), this.fileName)
                }
                callback?.invoke(true)
            }, {
                callback?.invoke(false)
            })
            return
        }
        // An existing task only triggers a toast and a debug log; queueBookDownloadIfAbsent is
        // still called below.
        if (!TextUtils.isEmpty(this.fileName) && BookDownloadManager.getInstance().hasTask(this.fileName)) {
            APP.showToast(R.string.downloadeding)
            SettingKeys.logDebug("toast2Log", fileName + " " + APP.getString(R.string.downloadeding))
        }
        // getDRMAuth and bookVersion pass the bean's DRM fields on to the download manager.
        val map = HashMap<String, Any?>()
        map["getDRMAuth"] = downloadBookBean.is_need_drm
        map["bookVersion"] = downloadBookBean.drm_version
        val localPath = BookDownloadManager.getInstance().queueBookDownloadIfAbsent(this.bookId, this.fileName, downloadBookBean.file_size.toInt(), "", downloadBookBean.url, map)
        if (!BookDownloadManager.getInstance().isRunning(localPath) && !BookDownloadManager.getInstance().isPending(localPath)) {
            BookDownloadManager.openWithTip(APP.getString(R.string.opening_tip), this.fileName)
        }
        callback?.invoke(true)
    }

    private fun showDownloadDialog(ok: () -> Unit, cancel: (() -> Unit)? = null) {
        // If the dialog is already showing, the call runs its cancel action and shows nothing.
        if (!(loadingDialog != null && loadingDialog!!.isShowing)) {
            pendingOk = ok
            pendingCancel = cancel
            // The dialog is built once. Its listeners run the ok and cancel actions of the latest
            // call.
            if (loadingDialog == null) {
                loadingDialog = CommonDialog(readerActivity).apply {
                    // Outside taps do not cancel the dialog, so pendingCancel runs only through
                    // the dialog's other cancel paths.
                    setCanceledOnTouchOutside(false)
                    setDesc(APP.getString(R.string.down_chap2Pack))
                    setTitleText(APP.getString(R.string.tanks_tip))
                    setButtonTextColor(APP.getColor(R.color.app_theme_color))
                    setSingleButtonMode(false)
                    setOnCancelListener {
                        pendingCancel?.invoke()
                    }
                    setOkClickListener {
                        // Exceptions from the ok action are printed and not rethrown out of the
                        // click handler.
                        try {
                            pendingOk?.invoke()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            loadingDialog?.show()
        } else {
            cancel?.invoke()
        }
    }

    /**
     * The single-chapter path uses only the bean's url.
     */
    private fun startDownloadFromBean(bean: DownloadBookBean, index: Int) {
        downloadChapterFile(bean.url, bookId, index)
    }

    /**
     * Works on previousIndex(chapterNumber): chapter 8 uses the path for 7, and chapters 0 and 1
     * both map to 0. A running task for that path is left alone. A queued task that is not running
     * is dropped, along with its auto-order session, and then queued again with the new URL.
     */
    fun downloadChapterFile(downloadUrl: String, bookId: Int, chapterNumber: Int) {
        val path = PATH.chap2Path(bookId, previousIndex(chapterNumber))
        if (ChapterDownloadManager.getInstance().hasTask(path)) {
            if (ChapterDownloadManager.getInstance().isRunning(path)) return
            AutoOrderManager.getInstance().removeSession(path)
            ChapterDownloadManager.getInstance().removeWaitingTask(path)
        }
        ChapterDownloadManager.getInstance().downloadChapter(bookId, previousIndex(chapterNumber), null, null, downloadUrl)
    }

    companion object {
        /**
         * Clamps at 0: 3 gives 2, and 0 gives 0.
         */
        private fun previousIndex(index: Int): Int = max(0, index - 1)
    }
}
