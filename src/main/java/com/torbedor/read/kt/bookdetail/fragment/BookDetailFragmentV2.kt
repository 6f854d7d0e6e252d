/*
 * Shows a book detail screen that pages sideways through one or more books, using a header
 * ViewPager2 of covers and a body ViewPager2 of per-book fragments. onViewCreated reads the
 * arguments and picks one of two paths. If a book list was passed, it is bound at once and later
 * extended through viewModel.item. Otherwise a single id is fetched with fetchBookDetail and bound
 * when the result arrives. Both pagers open at currentPosition, and most handlers act on
 * viewModel.extraInfo, the focused book id, which the header pager updates when a page is
 * selected.
 */
package com.torbedor.read.kt.bookdetail.fragment

import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.bus.ReportHelper.logEventIfLogged
import app.bus.ReportHelper.logEventIfNew
import app.bus.ReportHelper.logEventSafe
import com.google.android.material.appbar.AppBarLayout
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.ui.extension.view.DotImageView
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentBookDetailBinding
import com.torbedor.read.kt.bookdetail.BookDetailChapterListWindow
import com.torbedor.read.kt.bookdetail.VPScrollLinkage
import com.torbedor.read.kt.bookdetail.adapter.BookDetailVPFragmentAdapter
import com.torbedor.read.kt.bookdetail.adapter.BookDetailVPHeaderAdapter
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailViewModel
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.EventDetailPagerSelected
import com.torbedor.read.kt.model.EventOpenBookSuccess
import com.torbedor.read.kt.model.EventUpdateBookOnShelfStatus
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.model.NewBookDetailBean
import com.torbedor.read.kt.statistic.model.ClickBookDetailEndButtonEventModel
import com.torbedor.read.kt.statistic.model.ClickBookDetailTopButton
import com.torbedor.read.kt.transformer.ScaleInTransformer
import app.chapter.download.ChapterDownloadManager
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import app.share.DeepLinkBookOpener
import app.stats.EventTracker
import app.tracking.PrefsStore
import app.tracking.SensorDataHelper
import app.view.dpToPx
import app.view.topDrawable
import reading.vip.VipJumper

class BookDetailFragmentV2 : BookStoreFragmentBase() {

    companion object {
        /**
         * Argument keys read in onViewCreated. ARGUMENTS_BOOK_ID defaults to "0" and is trimmed,
         * and ARG_BOOK_IDS carries a serializable ArrayList of BookCover rather than plain ids.
         */
        const val ARGUMENTS_BOOK_ID = "mBookId"
        const val ARG_INFO_ID = "mInfoId"
        const val ARG_INFO_TYPE = "mInfoType"
        const val ARG_SOURCE = "mSource"
        const val ARG_BOOK_IDS = "mBookIds"
        const val ARG_FROM_DETAIL_IN_READ = "from_detail_in_read"

        @JvmStatic
        fun newInstance() = BookDetailFragmentV2()
    }

    val viewModel: BookDetailViewModel by viewModels()
    lateinit var binding: FragmentBookDetailBinding
    var chapterListWindow: BookDetailChapterListWindow? = null

    /**
     * Index of the focused book in the pager lists. It is set from the argument list, refreshed
     * when the body pager comes to rest, and read by both scrollToCurrentPage and
     * restoreCurrentPage so both pagers open on the same index.
     */
    private var currentPosition: Int = 0
    /**
     * One-shot flag. While it is set, the next app bar offset callback clears it instead of hiding
     * the title; adjustAppBarOffset sets it just before it moves the bar.
     */
    private var skipOffsetCallback = false
    private var fromDetailInRead = false
    /**
     * Filled from FROM_PAGE_INFO.from and passed to iEventClick in openReader. It stays empty when
     * no page info was given.
     */
    private var sourceName = ""

    var titleView: TextView? = null
    private var batchDetailIcon: DotImageView? = null

    private var scrollLinkage: VPScrollLinkage? = null

    private var fragmentAdapter: BookDetailVPFragmentAdapter? = null
    private var fromPage: FromPage? = null

    /**
     * Kept as one field so bindBookList can remove the same instance before adding it again, which
     * leaves a single registration however many times binding runs.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        onAppBarOffsetChanged(appBarLayout, verticalOffset)
    }

    /**
     * Dispatches on msg.what. Codes 222, 223 and 122 act only when the message refers to the
     * focused book, by id or by file path, and code 90071 is handed to VipJumper. All other codes
     * are ignored.
     */
    override fun handleMessage(msg: Message) {
        if (msg.what == 222) {
            val bookId = msg.obj as String?
            if (viewModel.extraInfo == bookId) {
                updateAddShelfButton(true)
            }
        } else if (msg.what == 223) {
            val bookId = msg.obj as String
            if (viewModel.extraInfo == bookId) {
                APP.showToast(R.string.book_detail_add_bookshelf_fail)
            }
        } else if (msg.what == 122) {
            val bookPath = viewModel.getBookFilePath()
            val retBookPath = msg.obj
            // Acts only when obj equals this book's file path. It then sets the book status to 3,
            // opens the book through ChapterDownloadManager, and shows the shelf button as added.
            if (retBookPath != null && retBookPath == bookPath) {
                APP.setBookStatus(bookPath, 3)
                ChapterDownloadManager.openBook(bookPath, 0, true)
                updateAddShelfButton(true)
            }
        } else if (msg.what == 90071) {
            VipJumper.handleMessage(msg)
        }
    }

    /**
     * Consumes every back key. If DeepLinkBookOpener reports isLoggedIn, nothing happens.
     * Otherwise an open chapter list window is dismissed first, and only when none is showing does
     * the activity finish. Other keys go to super.
     */
    override fun handleBackKey(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (DeepLinkBookOpener.getInstance().isLoggedIn) {
                return true
            }
            val dialog = chapterListWindow
            if (dialog != null && dialog.isWindowShowing) {
                dialog.dismissControl()
                return true
            }
            activity?.finish()
            return true
        }
        return super.handleBackKey(keyCode, event)
    }

    private fun onBackClicked(view: View) {
        activity?.finish()
    }

    private fun onShareClicked(view: View) {
        val activity = activity ?: return
        viewModel.shareBook(activity)

        BEvent.firebaseEvent("book_detail_click", "share", viewModel.extraInfo, viewModel.bookDetail?.name)
        trackButtonClick("分享")
    }

    private fun onAddToShelfClicked(view: View) {
        // Does not change the shelf button itself; the button changes only through
        // updateAddShelfButton, for example from handleMessage code 222. This handler reports
        // state through the view model, logs analytics and posts
        // EventUpdateBookOnShelfStatus(true).
        viewModel.reportShelfState()
        BEvent.firebaseEvent("book_detail_click", "addtolibrary", viewModel.extraInfo, viewModel.bookDetail?.name)
        trackButtonClick("添加书架")

        reportEndButtonClick("Add to bookshelf")

        logEventSafe(EventUpdateBookOnShelfStatus(true))
    }

    private fun onGaldeLixClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val activity = activity ?: return
        viewModel.buyBook(activity)
        BEvent.firebaseEvent("book_detail_click", "galdelix", viewModel.extraInfo, viewModel.bookDetail?.name)
        trackButtonClick("批量购买")
        // ClickBookDetailTopButton receives extraInfo for both of its first two arguments,
        // followed by the book name, which may be null.
        EventTracker.trackEvent(
            ClickBookDetailTopButton.getClickBookDetailTopButton(
                viewModel.extraInfo,
                viewModel.extraInfo,
                viewModel.bookDetail?.name
            )
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onReadNowClicked(view: View) {
        // Branch 1 of openReader is the tap-to-read path; branch 2 is the slide-to-read path.
        openReader(1)
        reportEndButtonClick("Read Now")
    }

    /**
     * A null result from fetchBookDetail only hides the progress dialog that onViewCreated showed,
     * leaving the pagers unbound. A non-null result binds the whole UI from its book_list.
     */
    private fun onBookListLoaded(newBookDetail: NewBookDetailBean?) {
        if (newBookDetail == null) {
            APP.hideProgressDialog()
        } else {
            bindBookList(newBookDetail.book_list)
        }
    }

    /**
     * Handles later updates on the multi-book path. A null list hides the progress dialog; an
     * empty list reaches updateAdapterBooks, which ignores it.
     */
    private fun onBookListUpdated(newBookDetail: NewBookDetailBean?) {
        val books = newBookDetail?.book_list
        if (books == null) {
            APP.hideProgressDialog()
        } else {
            updateAdapterBooks(books)
        }
    }

    /**
     * The order matters here. Both pagers get adapters first, then scrollLinkage binds them.
     * scrollLinkage is null on the single-book path, so no linkage happens there. Binding can run
     * again when onViewCreated repeats on a reused view, which is why the listener is removed
     * before it is re-added.
     */
    private fun bindBookList(books: List<BookCover>) {
        setVpHeader(books)
        setupFragmentPager(books)

        PrefsStore.putBoolean("HAS_VIEWED_BOOK", true)

        scrollLinkage?.bind(binding.headerPager, binding.fragmentsPager, viewModel)

        binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
    }

    /**
     * Appends the same covers to both adapters so their indices stay aligned. A null or empty list
     * does nothing, and a pager without an adapter is skipped.
     */
    private fun updateAdapterBooks(books: List<BookCover>?) {
        if (books.isNullOrEmpty()) return
        (binding.headerPager.adapter as BookDetailVPHeaderAdapter?)?.addCovers(books)
        (binding.fragmentsPager.adapter as BookDetailVPFragmentAdapter?)?.addCovers(books)
    }

    /**
     * When not skipping, this hides the title whenever the offset's magnitude is at most the bar
     * height; for example, offset -120 with height 300 hides it. When skipping, it swallows
     * exactly one callback and resets the flag.
     */
    private fun onAppBarOffsetChanged(_appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (!skipOffsetCallback) {
            if (abs(verticalOffset) <= _appBarLayout.height) {
                titleView?.visibility = View.INVISIBLE
            }
        } else {
            skipOffsetCallback = false
        }
    }

    /**
     * The title starts bold and invisible. The batch icon is added only when isGaldeLixHidden() is
     * false, so batchDetailIcon can be null, and setBatchIconOn then does nothing.
     */
    private fun initTitleBar() {
        binding.titleBar.also {
            val titleView = it.titleView
            if (titleView != null) {
                titleView.setTextColor(APP.getColor(R.color.font_black))
                titleView.paint.isFakeBoldText = true
                titleView.visibility = View.INVISIBLE
            }
            this.titleView = titleView
            it.leftIconView.setImageResource(R.drawable.icon_back)
            it.setIconOnClickListener { onBackClicked(it) }
            if (!APP.isGaldeLixHidden()) {
                it.addIconWithId(R.id.title_iv_batch_detail, R.drawable.icon_batch_buy) { view -> onGaldeLixClicked(view) }
            }
            this.batchDetailIcon = it.findViewById(R.id.title_iv_batch_detail)
            it.addIcon(R.drawable.icon_share_black) { view -> onShareClicked(view) }
        }
        binding.libraryAddText.setOnClickListener { onAddToShelfClicked(it) }
        binding.readButton.setOnClickListener { onReadNowClicked(it) }
    }

    private fun setCurrentBookId(bookId: String?) {
        // A null id is sent to the coordinator as an empty string.
        binding.coordinator.setCurrId(bookId ?: "")
    }

    /**
     * A book on the shelf is always disabled at alpha 0.5, whatever enable says. A book off the
     * shelf uses enable for both clickability and alpha, 1 or 0.5.
     */
    fun updateAddShelfButton(isOnShelf: Boolean, enable: Boolean = true) {
        val tv = binding.libraryAddText
        if (isOnShelf) {
            tv.setText(R.string.book_detail_have_added_bookshelf)

            tv.isEnabled = false
            tv.alpha = 0.5f
            val icon = ContextCompat.getDrawable(tv.context, R.drawable.icon_library_added)
            tv.topDrawable = icon
        } else {
            tv.setText(R.string.book_detail_add_bookshelf)

            tv.isEnabled = enable
            tv.alpha = if (enable) 1f else 0.5f
            val icon = ContextCompat.getDrawable(tv.context, R.drawable.icon_add_library)
            tv.topDrawable = icon
        }
    }

    /**
     * Each call creates a new header adapter and registers another page callback on the same
     * pager. Selecting a header page moves extraInfo, and with it every handler keyed on it, to
     * that cover's book.
     */
    private fun setVpHeader(books: List<BookCover>) {
        val pagerHeaderView = binding.headerPager
        // With state saving off, the pager does not restore its own position; the start page
        // always comes from currentPosition.
        pagerHeaderView.isSaveEnabled = false
        pagerHeaderView.offscreenPageLimit = 1
        val adapter = BookDetailVPHeaderAdapter(pagerHeaderView.context)
        pagerHeaderView.setPageTransformer(createPageTransformer(binding.headerPager))

        pagerHeaderView.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Guards against positions beyond the cover list. With 5 covers, position 4 is the
                // last one and calls loadBookDetail, while position 5 returns early.
                if (position >= adapter.covers.size)
                    return
                // 滑到最后一本时加载更多
                if (position >= 0 && position == adapter.covers.size - 1) {
                    viewModel.loadBookDetail()
                }
                pagerHeaderView.visibility = View.VISIBLE
                viewModel.extraInfo = adapter.covers[position].book_id
                BEvent.firebaseEvent("book_detail_click", "scroll", viewModel.extraInfo, "")
                trackButtonClick("滑动下一屏")
            }
        })
        pagerHeaderView.adapter = adapter

        adapter.addCovers(books)
        // The jump to currentPosition is queued through APP.runOnUiThread after the covers have
        // been added to the adapter.
        APP.runOnUiThread { scrollToCurrentPage(pagerHeaderView) }
    }

    /**
     * The fragment adapter is created once and reused, but every call registers one more page
     * callback. When scrolling goes idle, currentItem is copied into currentPosition.
     */
    private fun setupFragmentPager(books: List<BookCover>) {
        val pagerBodyView = binding.fragmentsPager
        pagerBodyView.isSaveEnabled = false
        pagerBodyView.offscreenPageLimit = 1
        if (fragmentAdapter == null) {
            fragmentAdapter = BookDetailVPFragmentAdapter(this)
        }
        pagerBodyView.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    currentPosition = pagerBodyView.currentItem // 更新当前页面位置
                }
            }

            override fun onPageSelected(position: Int) {
                // This guard applies only when covers is non-null. If covers is null, cover below
                // is null and the events are sent with a null book id.
                if (fragmentAdapter?.covers != null && position >= fragmentAdapter!!.covers!!.size)
                    return

                val headerPager = binding.headerPager

                val cover = fragmentAdapter?.covers?.get(position)
                BEvent.firebaseEvent("book_detail_click", "scroll", cover?.book_id, "")
                trackButtonClick("滑动下一屏")

                // Posts the selected index and book id, then tells the coordinator which book is
                // current.
                logEventSafe(EventDetailPagerSelected(position, cover?.book_id))

                setCurrentBookId(cover?.book_id)
            }
        })
        pagerBodyView.adapter = fragmentAdapter

        fragmentAdapter?.addCovers(books)

        APP.runOnUiThread { restoreCurrentPage(pagerBodyView) }
    }

    private fun scrollToCurrentPage(headerPager: ViewPager2) {
        if (!headerPager.isFakeDragging) {
            headerPager.setCurrentItem(currentPosition)
        }
    }

    private fun restoreCurrentPage(bodyPager: ViewPager2) {
        if (!bodyPager.isFakeDragging) {
            bodyPager.setCurrentItem(currentPosition)
        }
    }

    fun setFromDetailInRead(isFromDetailInRead: Boolean) {
        this.fromDetailInRead = isFromDetailInRead
    }

    fun isFromDetailInRead(): Boolean {
        return fromDetailInRead
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        APP.runOnUiThread {
            disableGesture()
        }
    }

    /**
     * 禁止左右滑动手势
     */
    protected fun disableGesture() {
        (activity as FragmentActivityBase?)?.setGuestureEnable(false)
    }

    /**
     * useGesture is turned off here, and onActivityCreated later disables gestures on the host
     * activity as well. logEventIfNew(this) is paired with logEventIfLogged(this) in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useGesture = false
        (activity as? BookStoreMainActivity)?.setGuestureDisabled(true)
        logEventIfNew(this)
    }


    /**
     * A View can have only one parent, so a cached contentView is detached from its old parent
     * before it is returned. binding keeps the first inflation, and onViewCreated still runs again
     * on the reused view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (contentView != null) {
            // 复用已创建的视图
            if (contentView?.parent is ViewGroup) {
                (contentView?.parent as ViewGroup).removeView(contentView)
            }
            return contentView
        }
        binding = FragmentBookDetailBinding.inflate(inflater, container, false)
        contentView = binding.root

        return contentView
    }

    /**
     * All setup runs only when arguments exist, starting with the progress dialog. After the book
     * list path is chosen, the title bar, the from-page report, the screen event and the detail
     * report follow in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            APP.showProgressDialog()

            val bId = it.getString(BookDetailFragmentV2.ARGUMENTS_BOOK_ID, "0").trim()
            viewModel.extraInfo = bId
            viewModel.infoId = it.getString(BookDetailFragmentV2.ARG_INFO_ID) ?: ""
            viewModel.infoType = it.getString(BookDetailFragmentV2.ARG_INFO_TYPE) ?: "section"

            setFromDetailInRead(it.getBoolean(ARG_FROM_DETAIL_IN_READ, false))
            @Suppress("UNCHECKED_CAST")
            val obj = it.getSerializable(ARG_BOOK_IDS) as ArrayList<BookCover>?
            val bookIds = arrayListOf<Int>()

            if (obj != null && obj.isNotEmpty()) {
                scrollLinkage = VPScrollLinkage()
                viewModel.item.observe(viewLifecycleOwner) { newBookDetail ->
                    onBookListUpdated(newBookDetail)
                }
                val books = obj
                // Used only for side effects. For ids ["7","12","30"] with bId "12",
                // currentPosition becomes 1 and bookIds becomes [7,12,30]. If several ids match,
                // the last one wins; if none match, currentPosition stays 0. Every book_id must
                // parse with toInt.
                books.mapIndexed() { index, bookCover ->
                    if (bId == bookCover.book_id) {
                        currentPosition = index
                    }
                    bookIds.add(bookCover.book_id.toInt())
                }
                // Books are bound before viewModel.bookIds is set. reportDetailView, called later
                // in this method, reads bookIds to pick its report type.
                bindBookList(books)
                viewModel.bookIds = bookIds
            } else {
                viewModel.fetchBookDetail(bId)
                    .observe(viewLifecycleOwner) { newBookDetail -> onBookListLoaded(newBookDetail) }
            }

            initTitleBar()

            val fromPageInfo = it.getSerializable("FROM_PAGE_INFO") as FromPage?
            if (fromPageInfo != null) {
                sourceName = fromPageInfo.from
                BEvent.iEventClick(fromPageInfo.from, "book_detail", fromPageInfo.fromType, fromPageInfo.fromId)
            }
            this.fromPage = fromPageInfo

            BEvent.firebaseScreenEvent("book_detail")
            reportDetailView()
        }
    }

    /**
     * The type is "manybooksshow" when bookIds is non-empty, which here only the multi-book path
     * sets, and "bookshow" otherwise. A missing detail makes the name fields the literal text
     * "null", because toString is called on a null String?. Passing fail adds "fail" = "1".
     */
    fun reportDetailView(fail: Boolean = false) {
        val model = viewModel
        val switch = HashMap<String, String>()
        if (model.bookIds != null && model.bookIds!!.isNotEmpty()) {
            switch["type"] = "manybooksshow"
            switch["id"] = model.infoId
            switch["name"] = fromPage?.fromName.orEmpty()
            switch["bookid"] = model.extraInfo
            switch["bookname"] = model.bookDetail?.name.toString()
        } else {
            switch["type"] = "bookshow"
            switch["id"] = model.extraInfo
            switch["name"] = model.bookDetail?.name.toString()
        }
        if (fail) {
            switch["fail"] = "1"
        }
        BEvent.firebaseEvent("book_detail_click", switch)
    }

    /**
     * Marks the body fragment at the current index as having a pending enter event before asking
     * it to send one. Exceptions such as an index out of range are swallowed.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        try {
            val position = binding.fragmentsPager.currentItem
            fragmentAdapter?.fragments?.get(position)?.let { fragment ->
                fragment.eventPending = true
                fragment.trySendEnterEvent()
            }
        } catch (e: Exception) {
            // 忽略下标越界等异常
        }
    }

    /**
     * Builds labels in a fixed order. The free label is chosen by no free_end_time first, then
     * fee_unit 10, then a label with chapter_begin. Promo types 1 and 2 each add their own label,
     * and has_batch_discount 1 adds another. For a paid book with promo 2 and batch 1, the two
     * labels are joined by one space and the leading space is trimmed. If nothing applies, the
     * result is empty.
     */
    private fun buildDiscountText(bookDetail: BookDetail): String {
        var discountText = ""
        if (bookDetail.is_free) {
            discountText += when {
                bookDetail.free_end_time.isNullOrEmpty() -> "全本免费"
                bookDetail.fee_unit == 10 -> "全本限免"
                else -> "限免${bookDetail.chapter_begin}章"
            }
        }
        if (bookDetail.promo_type == 1) {
            discountText += " 限时优惠"
        } else if (bookDetail.promo_type == 2) {
            discountText += " 限时折扣"
        }
        if (bookDetail.has_batch_discount == 1) {
            discountText += " 批量折扣"
        }

        return discountText.trim()
    }

    fun trackButtonClick(buttonName: String) {
        trackEvent("book_details_click", buttonName)
    }

    /**
     * Does nothing while bookDetail is null. The "book_details_expose" event adds tags, exposure
     * flags, an error code and shelf status; every other event sends button_click instead. Both
     * read source from SensorDataHelper.
     */
    fun trackEvent(event: String, buttonName: String = "") {
        viewModel.bookDetail?.run {
            val authorString = authorString
            val isNotInBookshelf = !viewModel.isBookOnShelf(id)
            if (event == "book_details_expose") {
                SensorDataHelper.trackEvent(
                    event,
                    "book_id", id.toString(),
                    "book_name", name,
                    "author", authorString,
                    "book_status", if (!is_complete) "链接" else "完结",
                    "tags", tagsJsonArray,
                    "chapter_cnt", chapter_count,
                    "word_cnt", word_count,
                    "score", score,
                    "is_normal_expose", true,
                    "error_code", "0",
                    "is_add_bookshelf", isNotInBookshelf.toString(),
                    "discount_type", buildDiscountText(this),
                    "source", SensorDataHelper.sourceToDetailOrReader
                )
            } else {
                SensorDataHelper.trackEvent(
                    event,
                    "book_id", id.toString(),
                    "book_name", name,
                    "author", authorString,
                    "book_status", if (!is_complete) "链接" else "完结",
                    "chapter_cnt", chapter_count,
                    "word_cnt", word_count,
                    "score", score,
                    "discount_type", buildDiscountText(this),
                    "button_click", buttonName,
                    "source", SensorDataHelper.sourceToDetailOrReader
                )
            }
        }
    }

    /**
     * The source is set before the branch tracking calls run. Branch ids other than 1 and 2 skip
     * tracking but still reach the final step. When the caller came from the reader, the activity
     * finishes instead of calling startReading.
     */
    fun openReader(branchId: Int) {
        SensorDataHelper.setSourceToDetailOrReader("书籍详情页")
        when (branchId) {
            1 -> {
                // 点击开始阅读
                BEvent.firebaseEvent("book_detail_click", "read", viewModel.extraInfo, viewModel.bookDetail?.name)
                // The iEventClick id joins infoId and infoType with an underscore, for example
                // "42_section".
                BEvent.iEventClick(sourceName, "detail_trial", viewModel.infoId + "_" + viewModel.infoType, viewModel.extraInfo)
                trackButtonClick("点击开始阅读")
            }

            2 -> {
                // 滑动阅读
                BEvent.firebaseEvent("book_detail_click", "slide_read", viewModel.extraInfo, viewModel.bookDetail?.name)
                BEvent.iEventClick(sourceName, "slide_read", viewModel.infoId + "_" + viewModel.infoType, viewModel.extraInfo)
                trackButtonClick("预览进入正文")
            }
        }
        if (fromPage?.from == "read") {
            // 从阅读器进入时直接关闭详情页
            activity?.finish()
        } else {
            viewModel.startReading(branchId)
        }
    }

    /**
     * Uses extraInfo for both page_key and book_id, and "none" as the name when the detail is
     * missing.
     */
    private fun reportEndButtonClick(key: String) {
        val endButton = ClickBookDetailEndButtonEventModel().apply {
            this.page_key = viewModel.extraInfo
            this.button = key
            this.book_id = viewModel.extraInfo
            this.book_name = viewModel.bookDetail?.name ?: "none"
        }
        EventTracker.trackEvent(endButton)
    }

    /**
     * Does nothing when the batch icon was never added in initTitleBar.
     */
    fun setBatchIconOn(isOn: Boolean) {
        if (isOn) {
            batchDetailIcon?.setLabel("OFF", true)
        } else {
            batchDetailIcon?.clearLabel()
        }
    }

    fun exposeBookView(view: View, bookId: String) {
        binding.coordinator.setCurrentView(view, bookId)
    }


    fun setReadButtonState(isAllowed: Boolean) {
        binding.readButton.isEnabled = isAllowed
        binding.readButton.setText(getString(if (isAllowed) {
            R.string.book_detail_read_now
        } else {
            R.string.btn_copyright_protected
        }))
    }

    fun setSkipOffsetCallbackFlag(flag: Boolean) {
        skipOffsetCallback = flag
    }

    fun isSkipOffsetCallback(): Boolean {
        return skipOffsetCallback
    }

    /**
     * Sets the skip flag first so the offset change it causes does not hide the title. It moves
     * only an AppBarLayout.Behavior to -height, the fully collapsed offset, and only when the bar
     * is not already there.
     */
    fun adjustAppBarOffset() {
        skipOffsetCallback = true
        val layoutParams = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is AppBarLayout.Behavior) {
            if (behavior.topAndBottomOffset != -binding.appBarLayout.height) {
                behavior.setTopAndBottomOffset(-binding.appBarLayout.height)
            }
        }
    }

    @Subscribe
    fun onShowChapters(bookDetail: BookDetail?) {
        val context = context ?: return
        val detail = bookDetail ?: return
        if (viewModel.extraInfo != detail.id.toString()) {
            return
        }

        val newContext = APP.getCurrentContext()
        chapterListWindow = BookDetailChapterListWindow(newContext).also {
            it.bookId = detail.id.toString()
            it.bookName = detail.name
            it.bookCoverUrl = detail.cover
            it.bookType = detail.type
            it.isComplete = detail.is_complete
            it.feeUnit = detail.fee_unit
            it.fullName = detail.full_name
            it.showWindow(APP.getCurrActivity())
        }

        BEvent.firebaseEvent("book_detail_click", "catalog", detail.id.toString(), detail.name)
        trackButtonClick("目录")
    }

    @Subscribe
    fun onOpenBookSuccessEvent(event: EventOpenBookSuccess) {
        if (viewModel.extraInfo != event.bookId) {
            return
        }
        BEvent.iEventClick("detail", "", "open_book", event.bookId)
    }

    override fun onDestroy() {
        logEventIfLogged(this)
        super.onDestroy()
        // APP.detailSource is cleared after the base class has been destroyed.
        APP.detailSource = ""
    }

    /**
     * Combines a page margin with ScaleInTransformer(0.665F). It pads the inner RecyclerView on
     * both sides and turns off clipping so neighbouring pages show. If dpToPx(50) returns 150 and
     * dpToPx(60) returns 180, the padding is 330, and on a 1080-pixel display ratio is (1080 -
     * 660) / 1080, about 0.389.
     */
    private fun createPageTransformer(view: ViewPager2): ViewPager2.PageTransformer {
        val compositeTransformer = CompositePageTransformer()

        // 翻页效果的边距
        val pageMargin = dpToPx(50)

        compositeTransformer.addTransformer(MarginPageTransformer(pageMargin))
        compositeTransformer.addTransformer(ScaleInTransformer(0.665F))

        // 左右留白并关闭裁剪，露出前后两页
        val recyclerView = view.getChildAt(0) as RecyclerView
        val padding = dpToPx(60) + pageMargin
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.setClipToPadding(false)

        viewModel.ratio = (DeviceInfor.DisplayWidth() - padding * 2f) / DeviceInfor.DisplayWidth()

        return compositeTransformer
    }

}
