/*
 * Shows a book's chapter catalog in a side window, loads it from the server 20 chapters per page,
 * and opens a chapter when its row is tapped. The caller sets the book fields and calls
 * showWindow, which stores the activity and shows the window under id 900000015. build fills the
 * header from those fields, shows a progress dialog and requests the first page. The first
 * non-empty page creates the adapter. Its load-more and retry callbacks call loadChapters again,
 * which keeps currentPage and pageCount in step with the server. activity must be set before a
 * first page arrives, because the adapter is built from it.
 */
package com.torbedor.read.kt.bookdetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.JNI.runtime.LayoutCore
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.model.ChapterBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.ui.window.AbsGestureWindow
import com.torbedor.iReader.ui.window.WindowControl
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.model.BookChapterListBean
import com.torbedor.read.kt.statistic.model.FromPageParam

import app.util2.ImageUtil
import app.tracking.SensorDataHelper
import app.bookdetail4.BookDetailApi
import app.config3.ReadViewHelper
import app.share.DeepLinkBookOpener
import app.chapter.download.ChapterDownloadManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookDetailChapterListWindow : AbsGestureWindow {
    /**
     * Base file name under PATH.booksDir(), which openChapter completes with ".epub" or ".ebk3".
     */
    var fullName: String = ""
    /**
     * openChapter reads this: 1 enables the epub shortcuts, 0 selects the ".ebk3" extension, and 2
     * never opens a local file directly.
     */
    var bookType = 0
    var isComplete = false
    /**
     * Parsed with toInt() on every fetch, and sent as-is in analytics and open calls.
     */
    var bookId: String = "0"
    var bookName: String = ""
    var bookCoverUrl: String = ""
    /**
     * Last page number the server reported, starting at 0; the next request always asks for
     * currentPage + 1.
     */
    private var currentPage = 0
    /**
     * Stays 0 until the first response, so the guard in loadChapters cannot block the first
     * request.
     */
    private var pageCount = 0
    private var loading = false
    /**
     * lateinit: it is read when the adapter is created, so it must be assigned by showWindow
     * before the first page succeeds.
     */
    lateinit var activity: Activity
    var control: WindowControl? = null

    /**
     * The value 10 switches openChapter to open type 3 and skips the direct local-file open; the
     * value is also passed on to the opener.
     */
    var feeUnit = 0

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    /**
     * Requests the next page; for example, before any response pageCount is 0, so the guard is
     * false and page 1 of size 20 is fetched.
     */
    private fun loadChapters() {
        if (1 <= pageCount && pageCount < currentPage) {
            return
        }
        if (bookId.toInt() > 0) {
            loading = true
            BookDetailApi().getBookChapterList(bookId.toInt(), currentPage + 1, 20)
                .enqueue(object : Callback<Result<BookChapterListBean>?> {
                    // The adapter exists only after a successful page, so a failed first page
                    // leaves the list empty with no retry footer.
                    override fun onFailure(
                        call: Call<Result<BookChapterListBean>?>,
                        t: Throwable
                    ) {
                        APP.hideProgressDialog()
                        t.printStackTrace()
                        // A page after the first turns the footer into its retry state.
                        APP.runOnUiThread {
                            (this@BookDetailChapterListWindow.findViewById<RecyclerView>(R.id.rv_container)
                                ?.adapter as? InnerChapterListAdapter)?.showLoadError()
                        }
                        loading = false
                    }

                    override fun onResponse(
                        call: Call<Result<BookChapterListBean>?>,
                        response: Response<Result<BookChapterListBean>?>
                    ) {
                        APP.hideProgressDialog()
                        // body() is null on an unsuccessful HTTP response, and an empty data list
                        // is handled the same way: nothing changes on screen and only loading is
                        // reset.
                        val res = response.body()

                        val bean = res?.body
                        if (bean != null && bean.data != null && bean.data!!.isNotEmpty()) {
                            // Views are changed here only through APP.runOnUiThread.
                            APP.runOnUiThread {
                                val recyclerView =
                                    this@BookDetailChapterListWindow.findViewById<RecyclerView>(
                                        R.id.rv_container
                                    )
                                if (recyclerView != null) {
                                    // The layout manager and adapter are created once, on the
                                    // first non-empty page; later pages reuse them.
                                    if (recyclerView.adapter == null) {
                                        recyclerView.layoutManager = LinearLayoutManager(
                                            recyclerView.context,
                                            LinearLayoutManager.VERTICAL,
                                            false
                                        )
                                        val adapter = InnerChapterListAdapter(activity)
                                        // Load-more and retry both go back through loadChapters,
                                        // so paging always uses the counters updated below.
                                        adapter.setLoadMoreListener(object :
                                            BaseRVLoadMoreAdapter.LoadMoreListener {
                                            override fun onViewClick(view: View?) {
                                            }

                                            override fun onRetry() {
                                                loadChapters()
                                            }

                                            override fun onLoadMore() {
                                                loadChapters()
                                            }
                                        })
                                        recyclerView.adapter = adapter
                                    }
                                    val adapter: InnerChapterListAdapter =
                                        recyclerView.adapter as InnerChapterListAdapter
                                    // The counters come from the server rather than being
                                    // incremented locally; for example, current_page 2 and
                                    // page_count 5 make the next request ask for page 3.
                                    currentPage = bean.page.current_page
                                    pageCount = bean.page.page_count
                                    adapter.appendItems(bean.data)
                                    // The footer is reset for each page and removed on the last
                                    // one; for example, current 1 of 1 removes it at once, so no
                                    // further load-more can fire.
                                    adapter.resetFooter()
                                    if (currentPage == pageCount) {
                                        adapter.removeFooter()
                                    }
                                }
                            }
                        }
                        // This runs outside the posted block, so it can execute before the list is
                        // updated.
                        loading = false
                    }
                })
        }
    }

    override fun build(id: Int) {
        super.build(id)
        disableFocus()
        enableAnimation()
        // The root is 88.75% of the screen width; for example, 1080 px gives 958.5, which
        // truncates to 958.
        val view = mInflater.inflate(R.layout.pop_detail_chapter_list, null) as ViewGroup
        addRoot(
            view, LinearLayout.LayoutParams(
                (APP.getDisplayMetrics(context).widthPixels * 0.8875f).toInt(),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        ReadViewHelper.applyPaddingLeft(view, ReadViewHelper.getScreenDirection())

        // The same id 900000015 is used by showWindow, isWindowShowing and dismissControl, so they
        // must stay identical.
        view.findViewById<View>(R.id.cl_top).setOnClickListener { control?.dissmiss(900000015) }
        var titleView = findViewById<TextView>(R.id.tv_title)
        if (titleView != null) {
            titleView.text = bookName
        }
        var statusView = findViewById<TextView>(R.id.tv_status)
        if (statusView != null) {
            // The status line shows the finished text only for complete books; otherwise it is
            // left blank.
            statusView.text = if (isComplete) {
                APP.getString(R.string.book_status_finished)
            } else {
                ""
            }
        }
        var cover = findViewById<ImageView>(R.id.iv_cover)
        if (cover != null) {
            ImageUtil.loadImageDefault(cover.findViewById(R.id.iv_cover), bookCoverUrl)
        }
        // Either callback hides the dialog.
        APP.showProgressDialog()
        loadChapters()
    }

    /**
     * False when no control exists yet, because null == true is false.
     */
    val isWindowShowing: Boolean
        get() = control?.isShowing(900000015) == true

    fun dismissControl() {
        control?.dissmiss(900000015)
    }

    /**
     * Reports every coordinate as inside the window.
     */
    override fun contains(x: Float, y: Float): Boolean {
        return true
    }

    /**
     * Reuses an existing WindowControl, and logs the screen event on every call.
     */
    fun showWindow(activity: Activity) {
        this.activity = activity
        if (control == null) {
            control = WindowControl(activity)
        }
        control?.show(900000015, this)
        BEvent.firebaseScreenEvent("book_catalog")
    }

    /**
     * An inner class, so rows can read the window's bookId, bookType, fullName and feeUnit when
     * opening or logging.
     */
    inner class InnerChapterListAdapter(activity: Activity) :
        BaseRVLoadMoreAdapter<ChapterBean>(activity) {
        override fun getContentItemViewType(position: Int): Int {
            return 1
        }

        override fun createContentViewHolder(parent: ViewGroup?, viewType: Int): BaseRVHolder {
            return BaseRVHolder.create(
                context,
                LayoutInflater.from(context).inflate(
                    R.layout.book_detail_chapter_list_item,
                    parent, false
                )
            )
        }

        override fun bindContentViewHolder(h: BaseRVHolder, index: Int) {
            // The row opens the chapter first and then logs the click with the book and chapter
            // ids and names.
            val bean = items?.get(index) as ChapterBean
            h.setText2(
                R.id.tv_name,
                bean.mName
            )
            val tvFree = h.findView(R.id.tv_free) as TextView
            // The free label shows for a price of zero or less and is hidden otherwise.
            if (bean.mPrice <= 0) {
                tvFree.visibility = View.VISIBLE
            } else {
                tvFree.visibility = View.GONE
            }
            h.itemView.setOnClickListener {
                openChapter(bean)

                val map: MutableMap<String, String> = HashMap()
                map["type"] = "catalogclick"
                map["id"] = bookId
                map["name"] = bookName
                map["cid"] = bean.mId.toString()
                map["cname"] = bean.mName
                BEvent.firebaseEvent("book_detail_click", map)
            }
        }

        override fun createFooterBean(): ChapterBean {
            val bean = ChapterBean()
            // The footer row is a placeholder ChapterBean marked with mLoadStatus 1.
            bean.mLoadStatus = 1
            return bean
        }

        /**
         * Only bookType 1 can open directly through openBookWithPageType. It does so when a local
         * epub exists that has no property, is not a trial, or the chapter is free, or when there
         * is no local file and the chapter is free. Every other case falls through to the general
         * path. For example, bookType 1 with no file and price 2.0 goes to the general path.
         */
        private fun openChapter(bean: ChapterBean) {
            SensorDataHelper.setSourceToDetailOrReader("书籍详情页_目录")
            // The chapter's mId serves as the chapter index in every open call.
            val index = bean.mId

            // 本地已有非试读 epub，或章节免费时，直接按章节打开
            if (bookType == 1) {
                val localFileName: String = PATH.booksDir() + fullName + ".epub"

                if (FILE.isExist(localFileName)) {
                    val property = LayoutCore.getFileBookProperty(localFileName)
                    if (property == null || !property.isZYEpubTrail || bean.mPrice == 0.0) {
                        DeepLinkBookOpener.getInstance().openBookWithPageType(
                            bookId,
                            fullName,
                            bookType,
                            index,
                            FromPageParam("书籍详情页", "bookdetail", bookId)
                        )
                        return
                    }
                } else {
                    if (bean.mPrice == 0.0) {
                        DeepLinkBookOpener.getInstance().openBookWithPageType(
                            bookId,
                            fullName,
                            bookType,
                            index,
                            FromPageParam("书籍详情页", "bookdetail", bookId)
                        )
                        return
                    }
                }
            }

            // The extension is ".ebk3" for bookType 0 and ".epub" for any other type.
            val localFileName: String = PATH.booksDir() + fullName + if (bookType == 0) ".ebk3" else ".epub"

            val openType = if (feeUnit == 10) 3 else 1

            // The index is clamped to at least 1 for the local open; for example, mId 0 opens
            // chapter 1.
            if (openType == 1 && bookType != 2 && FILE.isExist(localFileName)) {
                ChapterDownloadManager.openBook(localFileName, Math.max(1, index), false)
            } else {
                DeepLinkBookOpener.getInstance().openBookInActivityWithSource(
                    APP.getCurrActivity(),
                    feeUnit,
                    bookId,
                    localFileName,
                    openType,
                    index.toString(),
                    bean.mName,
                    bookType,
                    "chapter_list"
                )
            }
        }
    }
}
