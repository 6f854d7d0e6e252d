/*
 * Drives the book-detail page inside the TXT reader: it loads the detail body through
 * BookDetailVM, keeps it, and binds it to portrait or landscape detail views that it creates and
 * rebuilds when the screen direction changes. The companion routes an OpenBookModel either to the
 * new detail flow through DeepLinkBookOpener or to a caller-supplied fallback. Loading starts in
 * init unless the activity already holds a cached body; the VM observer then stores each non-null
 * result and binds it to the reader detail view. The between-page ad checks and the auto
 * add-to-shelf check both depend on BookDetailAbTest, and markBookAdded sets bookAddedFlag, which
 * hides the between-page ad.
 */
package app.bookdetail3

import androidx.lifecycle.ViewModelProvider
import app.bus.ReportHelper
import app.drawable.ToastUtils
import app.share.DeepLinkBookOpener
import app.stats.EventLogger
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventBookDetailLoad
import com.torbedor.read.kt.model.OpenBookModel
import com.torbedor.read.kt.read.detail.BookDetailVM
import com.torbedor.read.kt.read.detail.BookDetailViewInRead
import com.torbedor.read.kt.read.detail.BookDetailViewInReadLandscape
import com.torbedor.read.kt.read.detail.BookDetailViewInReadPortrait
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import java.util.concurrent.atomic.AtomicBoolean

class BookDetailPresenter(val activityTxt: Activity_BookBrowser_TXT) {
    
    /**
     * Obtained from the activity's ViewModelStore, so every presenter built for the same activity
     * shares one BookDetailVM.
     */
    var viewModel: BookDetailVM = ViewModelProvider(activityTxt).get(BookDetailVM::class.java)
    /**
     * Latest known body: the activity's cached one or the last non-null value from viewModel.item;
     * getCoverUrl and both view getters read it.
     */
    var bookDetailBody: BookDetailBodyInRead? = null
    var pageAd: JNIAdItem? = null
    /**
     * Only ever set to true here, so once markBookAdded runs, canShowBetweenPageAd stays false for
     * this presenter.
     */
    var bookAddedFlag = AtomicBoolean(false)
    private var pendingLoad = false

    // 持有的 BookDetailView 实例
    private var mainPageDetailView: BookDetailViewInRead? = null
    /**
     * The reader view and the main-page view are cached separately, and each is replaced when its
     * orientation no longer matches the config.
     */
    private var detailView: BookDetailViewInRead? = null

    companion object {
        /**
         * Used both to build the between-page ad and to recognise it in the current page's ad
         * list.
         */
        const val BETWEEN_PAGE_AD_ID = 67108864
        const val INVALID_FILE_PATH = "invalid_file_path"

        fun isAddToShelfDisabled(): Boolean {
            // Disabled only when both thresholds are 0, which is also what the getters return when
            // nothing is stored.
            return BookDetailAbTest.getAddToShelfChapterAbValue() == 0 && BookDetailAbTest.getAddToShelfPageAbValue() == 0
        }

        // ===== OpenBook 新详情页工具方法 =====

        /**
         * 从参数构建 OpenBookModel，无需新建 Presenter 实例
         */
        fun openBookDetail(bookUniqueId: String?, bookId: String?, goToOriginalFun: () -> Unit) {
            // A null bookId becomes "0", which openBookWithModel treats as missing and sends to
            // the fallback; bookType -1 passes its type check.
            val model = OpenBookModel(bookId ?: "0").apply {
                this.bookType = -1
                this.fullName = bookUniqueId
            }
            openBookWithModel(model, goToOriginalFun)
        }

        fun openBookDetailWithType(bookUniqueId: String?, bookType: Int, bookId: String?, goToOriginalFun: () -> Unit) {
            val model = OpenBookModel(bookId ?: "0").apply {
                this.bookType = bookType
                this.fullName = bookUniqueId
            }
            openBookWithModel(model, goToOriginalFun)
        }

        /**
         * 处理 OpenBookModel：开关开启 → 新详情页，否则 → 原始回退
         */
        fun openBookWithModel(openBookModel: OpenBookModel, goToOriginalFun: () -> Unit) {
            val bookIdValue = openBookModel.bookId
            // Null, blank or "0" IDs all count as missing.
            val bookIdIsNullOrBlank = bookIdValue.isNullOrBlank() || "0" == openBookModel.bookId
            val bookType = openBookModel.bookType
            val showBookDetail = BookDetailAbTest.isAbTestEnabled()
            // Type 2 always takes the fallback, as does a missing ID or a disabled gate.
            if (!bookIdIsNullOrBlank && bookType != 2 && showBookDetail) {
                LOG.E("detail", "goToNewBookDetail")
                LOG.I("openBook","goToNewBookDetail")
                openBookModel.openBook = true
                EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal", null);
                val success = DeepLinkBookOpener.getInstance().openBookFromLocal(openBookModel)
                if (!success) {
                    // Reached only when success is false, so openBook stays true and
                    // loadBookDetail receives false.
                    openBookModel.openBook = !success
                    EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail", null);
                    DeepLinkBookOpener.getInstance().loadBookDetail(openBookModel, success)
                }
            } else {
                // Logs the three deciding values so the reason for the fallback can be traced.
                EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_goToOriginalFun", HashMap<String, String>().apply {
                  put("bookIdIsNullOrBlank", bookIdIsNullOrBlank.toString())
                  put("bookType", bookType.toString())
                  put("showBookDetail", showBookDetail.toString())
                });
                goToOriginalFun()
            }
        }
    }

    init {
        // Every emission, including null, is passed to detailView, but only non-null bodies are
        // stored and reported as a load event.
        viewModel.item.observe(activityTxt) { readBod ->
            detailView?.bindBookDetail(readBod, ::loadBookDetailBody)
            readBod?.let {
                bookDetailBody = it
                ReportHelper.logEventSafe(EventBookDetailLoad(true))
            }
        }

        // 有缓存数据时不发起网络请求
        val cached = activityTxt.bookDetail
        // Storing the cached body first lets the view getters bind it without waiting for the VM.
        bookDetailBody = cached
        if (cached == null) {
            loadBookDetailBody()
        }
    }

    /**
     * Used as the retry callback for bindBookDetail; for example bookIdValue 0 with bookId2 "123"
     * requests "123", while both "0" sends no request.
     */
    private fun loadBookDetailBody() {
        // 优先用 bookIdValue，为 "0" 时回退 bookIDFromBundle
        var bookId = activityTxt.bookIdValue.toString()
        if (bookId == "0") {
            bookId = activityTxt.bookId2
        }
        if (bookId != "0") {
            viewModel.loadBookDetail(bookId)
        }
    }

    /**
     * 判断是否需要显示广告
     * @return true=需要显示广告, false=不显示广告
     */
    fun shouldShowAd(): Boolean {
        if (!BookDetailAbTest.isAbTestEnabled()) {
            return false
        }

        val bookIdValue = activityTxt.bookIdValue
        // Same rule as loadBookDetailBody: no ad when neither ID is usable.
        if (bookIdValue == 0 && "0" == activityTxt.bookId2) {
            return false
        }

        return true
    }


    /**
     * 判断当前页是否存在页间广告
     * @return true=存在页间广告, false=不存在
     */
    fun hasBetweenPageAd(): Boolean {
        // With no layout core or ad list there is nothing to inspect, so the answer is false.
        val layoutCore = activityTxt.layoutCore ?: return false

        if (!shouldShowAd()) {
            return false
        }

        val adItemList = layoutCore.getCurtPageAdList() ?: return false

        for (adItem in adItemList) {
            // A match needs both the between-page type and BETWEEN_PAGE_AD_ID, the same pair
            // createBetweenPageAd builds.
            if (adItem != null &&
                adItem.adType == JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value &&
                adItem.adId == BETWEEN_PAGE_AD_ID) {
                return true
            }
        }

        return false
    }

    fun getCoverUrl(): String {
        // Empty string when no body is loaded or it has no detail or cover.
        return bookDetailBody?.book_detail?.cover ?: ""
    }

    /**
     * 判断是否可以显示页间广告
     * 只有在 hasBetweenPageAd 为 true 且未触发加入书架时才显示
     * @return true=可以显示, false=不显示
     */
    fun canShowBetweenPageAd(): Boolean {
        if (!hasBetweenPageAd()) {
            return false
        }
        if (bookAddedFlag.get()) {
            return false
        }
        return true
    }

    /**
     * 获取阅读页 BookDetailView，屏幕方向变化时重新创建
     */
    fun getReadDetailView(): BookDetailViewInRead? {
        // mScreenDirection 1 is treated as landscape; any other value as portrait.
        val isPortrait = ConfigMgr.getInstance().getReadConfig().mScreenDirection != 1
        if (detailView == null) {
            detailView = createDetailView(isPortrait)
        } else {
            // A view built for the other orientation is replaced, dropping its bound data, which
            // the check below restores.
            val currentIsPortrait = detailView!!.isPortrait()
            if (isPortrait != currentIsPortrait) {
                detailView = createDetailView(isPortrait)
            }
        }
        // Fresh or unbound views get the stored body; with no body yet a load starts, and the VM
        // observer binds the result later.
        if (detailView?.bookDetail == null) {
            val body = bookDetailBody
            if (body != null) {
                detailView?.bindBookDetail(body, ::loadBookDetailBody)
            } else {
                loadBookDetailBody()
            }
        }
        return detailView
    }

    fun markBookAdded() {
        bookAddedFlag.set(true)
    }

    /** True while the reader shows the book-detail page. */
    val isEnabled: Boolean
        get() = activityTxt.isBookDetailShowing

    fun getMainPageDetailView(): BookDetailViewInRead? {
        val isPortrait = ConfigMgr.getInstance().getReadConfig().mScreenDirection != 1
        if (mainPageDetailView == null) {
            mainPageDetailView = createDetailView(isPortrait)
            LOG.E("bookdetail", " getBookDetailViewForMainPage ${mainPageDetailView == null} ")
        } else {
            val currentIsPortrait = mainPageDetailView!!.isPortrait()
            if (isPortrait != currentIsPortrait) {
                mainPageDetailView = createDetailView(isPortrait)
            }
        }
        // Unlike getReadDetailView this never starts a load, and the observer binds only
        // detailView, so this view gets data only once bookDetailBody is set.
        if (mainPageDetailView?.bookDetail == null && bookDetailBody != null) {
            mainPageDetailView?.bindBookDetail(bookDetailBody, ::loadBookDetailBody)
        }
        return mainPageDetailView
    }

    fun createDetailView(isPortrait: Boolean): BookDetailViewInRead? {
        return if (isPortrait) {
            BookDetailViewInReadPortrait(activityTxt)
        } else {
            BookDetailViewInReadLandscape(activityTxt)
        }
    }

    fun createBetweenPageAd(): JNIAdItem? {
        // Each call builds a new item and replaces pageAd.
        pageAd = JNIAdItem().apply {
            adId = BETWEEN_PAGE_AD_ID
            adType = JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value
        }
        return pageAd
    }

    /**
     * 重置 detail view 数据
     */
    fun reloadDetailView() {
        detailView?.onDetailChanged()
    }

    /**
     * 检查并执行自动加书架（阅读N页或阅读到N章后自动添加）
     */
    fun addBookToShelfIfNeeded(currentBook: BookItem?, curPage: Int, chapIndex: Int) {
        // Only books with mAddToShelf equal to 1 qualify; it is set to 0 and saved on success, so
        // the toast appears once per book item.
        val currentBook = currentBook ?: return
        if (currentBook.mAddToShelf != 1) return
        val minChapterIndex = BookDetailAbTest.getAddToShelfChapterAbValue()
        val minPageIndex = BookDetailAbTest.getAddToShelfPageAbValue()
        // A positive chapter threshold wins; the page rule applies only when the chapter value is
        // 0. Example: chapter 3 adds at chapIndex 2 whatever the page; chapter 0 and page 5 adds
        // at curPage 4; with both 0 any curPage of 0 or more qualifies.
        val shouldAddByChapter = minChapterIndex > 0 && chapIndex + 1 >= minChapterIndex
        val shouldAddByPage = minChapterIndex == 0 && curPage + 1 >= minPageIndex
        if (shouldAddByChapter || shouldAddByPage) {
            currentBook.mAddToShelf = 0
            DBAdapter.getInstance().updateBookAddShelf(currentBook)
            // Runs after the flag change and DB write so the views are refreshed against the
            // updated book.
            refreshDetailViews()
            ToastUtils.showToastIfNotEmpty(APP.getString(R.string.toast_book_added))
        }
    }

    /**
     * The portrait view is relaid out and its shelf control rebound, the landscape view only
     * recoloured; the main-page view is recoloured only while attached to a parent.
     */
    fun refreshDetailViews() {
        detailView?.let {
            when (it) {
                is BookDetailViewInReadPortrait -> {
                    it.needRelayout = true
                    it.refreshColors()
                    it.bindAddToShelf()
                    it.updateCoverMargins()
                }
                is BookDetailViewInReadLandscape -> {
                    it.refreshColors()
                }
            }
        }
        mainPageDetailView?.takeIf { it.parent != null }?.refreshColors()
    }
}
