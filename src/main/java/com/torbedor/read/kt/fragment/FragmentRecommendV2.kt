/*
 * Shows the page reached after a book ends: the book's status, entry points to its comments, up to
 * three other books by the author and a pager of recommended books. onViewCreated copies the
 * arguments into RecommendViewModel and observes loadRecommendations, and onRecommendLoaded then
 * fills the comment count, the author books and the recommended covers. Selecting a pager page
 * makes that book the view model's currentItem, which is then read by the pull gesture, the
 * add-to-library button, the coupon badge, onResume and handleMessage. Pulling the scroll view
 * past a threshold and releasing opens currentItem in the reader and finishes the activity with
 * RESULT_OK, while the back key finishes it with RESULT_CANCELED.
 */
package com.torbedor.read.kt.fragment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.adapter.BookDetailVPHeaderAdapter
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.transformer.ScaleInTransformerBottom
import com.torbedor.read.kt.viewmodel.RecommendViewModel
import app.bookdetail3.BookDetailPresenter
import app.util2.ImageUtil
import kotlinx.android.synthetic.main.fragment_recommend_v2.*
import scrolleffect.ReaderOrderView
import app.reader.scroll.ScrollTargetFactory
import app.share.DeepLinkBookOpener
import app.stats.ExposureTracker
import app.tracking.SensorDataHelper
import app.view.dpToPx
import app.view.endDrawable
import org.json.JSONArray
import kotlin.math.abs

/**
 * Last page of a book, showing other books of the author and recommended books.
 */
class FragmentRecommendV2 : BookStoreFragmentBase() {
    
    /**
     * Scoped to this fragment; holds channel, pageToken, sectionId, loading, currentItem and
     * sortOrder, which every handler below reads or writes.
     */
    private val viewModel: RecommendViewModel by viewModels()
    
    /**
     * Returns at once on a null or empty list, so without recommendations the scroll listener, the
     * pull callbacks and the cover pager are never set up.
     */
    private fun bindRecommendBooks(items: List<RecommendItem>?) {
        if (items.isNullOrEmpty()) return
        
        // Every scroll change re-evaluates which floating views are shown; see updateScrollViews.
        sv_container.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            })
        
        // The pull distance in pixels, used both to switch the tip text and to arm the open
        // gesture.
        val pullEnterThreshold = 40.dpToPx()
        
        // createScrollTarget may return null, and then no pull callbacks are registered, so the
        // pull gesture opens nothing.
        val scrollTarget = ScrollTargetFactory.createScrollTarget(sv_container)
        scrollTarget?.onPullProgressChanged({ view, state, offset ->
            onPullProgress(pullEnterThreshold, view, state, offset)
        })
        scrollTarget?.onPullStateChanged({ view, scrollDir, state ->
            onPullStateChanged(pullEnterThreshold, view, scrollDir, state)
        })
        
        // Each emitted label goes to showNetErrorTip, and a null value turns tv_content into a
        // retry control.
        viewModel.labelLiveData.observe(viewLifecycleOwner, Observer {
            onTipMessageChanged(it)
        })
        
        // Filled while the covers are mapped, so the exposure event below lists the ids in the
        // same order as the pager pages.
        val idsList = JSONArray()
        vp_covers.run {
            visibility = View.VISIBLE
            // createPageTransformer also pads the pager's inner RecyclerView, so neighbouring
            // covers stay partly visible.
            setPageTransformer(createPageTransformer(this))
            val adapter = BookDetailVPHeaderAdapter(context).apply {
                layoutResId = R.layout.item_recommend_book_cover
                
                // The map builds the covers and, as a side effect, records each id in idsList; a
                // null pic_url becomes an empty string.
                addCovers(items.map {
                    idsList.put(it.book_id)
                    BookCover(it.book_id, it.pic_url ?: "")
                })
                
                // Tapping a cover only moves the pager to it, and the resulting onPageSelected
                // does the binding.
                listener = object : BookDetailVPHeaderAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        vp_covers.currentItem = position
                    }
                }
            }
            setAdapter(adapter)
            
            // position indexes the same items list the adapter was built from, so items[position]
            // is the book on the selected page.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    bindGuessBook(items[position])
                    // The tracking params are replaced on every selection, so the pager's exposure
                    // reports only the selected book.
                    ExposureTracker.helper.markExposure(vp_covers, "book_expose")
                    ExposureTracker.helper.setTrackParams(vp_covers,
                        "first_page", "书籍尾页",
                        "second_page", "猜你喜欢",
                        "module_name", viewModel.pageToken,
                        "module_id", viewModel.channel,
                        "book_id", items[position].book_id,
                        "book_name", items[position].book_name)
                }
            })
        }
        
        // Sent once per bind with the whole id list; the "book_id" key carries viewModel.channel
        // and "book_name" carries viewModel.pageToken.
        SensorDataHelper.trackEvent("interested_book_expose",
            "book_id", viewModel.channel,
            "book_name", viewModel.pageToken,
            "interested_book_list", idsList)
    }
    
    /**
     * Returns a composite holding a single ScaleInTransformerBottom with factor 0.665f.
     */
    private fun createPageTransformer(viewPager: ViewPager2): ViewPager2.PageTransformer {
        val transformer = CompositePageTransformer()
        val rootViewPadding = 0.dpToPx()
        transformer.addTransformer(ScaleInTransformerBottom(0.665f))
        
        // ViewPager2's first child is its internal RecyclerView; equal side padding with
        // clipToPadding off lets covers draw into the padding. rootViewPadding is 0, so the
        // padding equals the dimen offset.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        val offsetPx = recyclerView.context.resources.getDimensionPixelOffset(R.dimen.last_page_view_page_item_padding)
        recyclerView.setPadding(rootViewPadding + offsetPx, 0, rootViewPadding + offsetPx, 0)
        recyclerView.clipToPadding = false
        
        return transformer
    }
    
    // Flag for pull state change
    var isPullReady = false
    
    /**
     * Works in two steps. A callback with direction 2, state 3 and abs(translationY) above the
     * threshold arms the flag, and a later callback with state 0 and translationY exactly 0 opens
     * the book. A callback with direction 0 clears the flag before the check, so it can never
     * fire. Example: with a threshold of 80, translationY -120 in state 3 arms the flag, and
     * settling back to 0 in state 0 opens the book.
     */
    private fun onPullStateChanged(threshold: Int, readerView: ReaderOrderView, scrollDirection: Int, state: Int) {
        if (scrollDirection == 0) {
            isPullReady = false
        }
        val distanceY = abs(readerView.view.translationY)
        if (scrollDirection == 2
                && state == 3
                && distanceY > threshold) {
            isPullReady = true
        }
        if (isPullReady && state == 0 && distanceY == 0f) {
            // When doubleClickFilter(500) returns true the call returns before opening, and
            // isPullReady stays set.
            if (Util.doubleClickFilter(500)) {
                return
            }
            // With no currentItem bound yet, nothing opens.
            viewModel.currentItem?.let { item ->
                SensorDataHelper.setSourceToDetailOrReader("书籍尾页_猜你喜欢推荐")
                // This map only feeds the BEvent below; the open itself uses currentItem's id,
                // full name and type.
                val bundle = hashMapOf("type" to "last_chapter_read", "bookId" to item.book_id)
                DeepLinkBookOpener.getInstance().openBookWithPageCheck(item.book_id, item.book_full_name, item.book_type, 2, "read_lastpage", FromPageParam("none", "none", viewModel.channel))
                BEvent.iEvent("click", viewModel.channel, bundle)
                BEvent.firebaseEventBook("last_page_click", "continue_reading", item.book_id, item.book_name)
                // Same exit as an author-book click; the back key instead sets RESULT_CANCELED.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }
    
    /**
     * distanceY is negative when pulled in the tracked direction, so negating it measures the
     * pull. With a threshold of 80, -100 shows the release text, while -50 or any positive value
     * shows the pull text.
     */
    private fun onPullProgress(threshold: Int, view: ReaderOrderView, state: Int, distanceY: Float) {
        if (-distanceY > threshold) {
            tv_pull_tips?.run {
                setText(R.string.release_to_enter_read)
            }
        } else {
            tv_pull_tips?.run {
                setText(R.string.pull_to_enter_read)
            }
        }
    }
    
    private fun onTipMessageChanged(message: String?) {
        showNetErrorTip(message)
    }
    
    /**
     * Makes item the currentItem that the pull gesture, retry, onResume and updateScrollViews
     * read, and starts loadBookName, whose result arrives through labelLiveData.
     */
    private fun bindGuessBook(item: RecommendItem) {
        viewModel.currentItem = item
        viewModel.loadBookName(item.book_id)
        BEvent.firebaseEventBook("last_page_click", "recomment_show", item.book_id, item.book_name)
        tv_guess.visibility = View.VISIBLE
        tv_book_name.text = item.book_name
        
        // The badge only shows for has_coupon == 1 and not yet drawn; a discount of 30 reads "30%"
        // above "OFF". Scale is reset to 1 because a successful claim shrinks this shared view to
        // 0.
        if (item.has_coupon == 1 && !item.is_draw) {
            tv_discount.run {
                text = "" + item.coupon_discount + "%\nOFF"
                scaleX = 1f
                scaleY = 1f
                setOnClickListener {
                    // Each tap queries again and adds a new observer tied to the view lifecycle.
                    // The result is stored in item.is_draw, so updateScrollViews and later binds
                    // of the same item hide the badge.
                    viewModel.queryBookStatus(item.coupon_key).observe(viewLifecycleOwner, Observer { success ->
                        item.is_draw = success
                        if (success) {
                            // Both animate() calls drive the view's one animator, so the X and Y
                            // scale shrink together, and the end action hides the view.
                            animate().scaleX(0f).start()
                            animate().scaleY(0f).withEndAction { tv_discount?.visibility = View.GONE }.start()
                            APP.showToast(R.string.claim_success)
                        } else {
                            visibility = View.VISIBLE
                            APP.showToast(R.string.claim_failed)
                        }
                    })
                    BEvent.firebaseEventBook("last_page_click", "claim_coupon", item.book_id, item.book_name)
                }
            }
        } else {
            tv_discount.visibility = View.GONE
        }
        // Library membership is looked up in the local database by numeric id; a book already
        // there gets the disabled "added" button.
        if (DBAdapter.getInstance().queryBookIDIsExist(item.book_id.toInt())) {
            setAddedToLibrary()
        } else {
            fab_add.setImageResource(R.drawable.icon_add_library)
            fab_add.isEnabled = true
            fab_add.setOnClickListener {
                if (Util.doubleClickFilter(500)) {
                    return@setOnClickListener
                }
                // Records the requested id so that message 222 marks the button added only for
                // this book; the button stays enabled until that message arrives.
                viewModel.sortOrder = item.book_id
                DeepLinkBookOpener.getInstance().downloadBookWithInfo(item.book_id, item.book_full_name, item.book_type, 0, "")
                BEvent.firebaseEventBook("last_page_click", "add_bookshelf", item.book_id, item.book_name)
            }
        }
        // Refreshes the floating views at once, because the new item's coupon state may differ
        // even without a scroll.
        updateScrollViews()
    }
    
    /**
     * On null, hides the pull tip and makes tv_content a centered retry button that reloads
     * currentItem's name. Otherwise shows the message with every line break doubled, left-aligned,
     * with the retry click removed.
     */
    private fun showNetErrorTip(message: String?) {
        if (message == null) {
            tv_pull_tips.visibility = View.GONE
            tv_content?.run {
                setText(getString(R.string.online_net_error_tip))
                setTextColor(APP.getResColor(R.color.app_theme_color))
                setGravity(Gravity.CENTER)
                setBackgroundResource(R.drawable.ripple_btn_bg)
                setOnClickListener {
                    viewModel.currentItem?.let {
                        viewModel.loadBookName(it.book_id)
                    }
                }
            }
        } else {
            tv_pull_tips.visibility = View.VISIBLE
            tv_content.run {
                setText(message.replace("\n", "\n\n"))
                setTextColor(APP.getResColor(R.color.font_black))
                setGravity(Gravity.START)
                setBackground(null)
                setOnClickListener(null)
            }
        }
    }
    
    /**
     * Inflated without a parent and kept in the base class's contentView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = inflater.inflate(R.layout.fragment_recommend_v2, null)
        return contentView
    }
    
    /**
     * Turns the host's gesture back on, undoing disableSwipeBackDelayed; the cast expects the host
     * to be a FragmentActivityBase.
     */
    override fun onDestroy() {
        super.onDestroy()
        setUseGesture(false)
        (activity as FragmentActivityBase).setGuestureEnable(true)
    }
    
    /**
     * Re-checks the database on return, so a book added elsewhere shows as added; this only
     * switches the button to added, never back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.currentItem?.let {
            if (it.book_id?.let {
                        DBAdapter.getInstance().queryBookIDIsExist(it.toInt())
                    } == true) {
                setAddedToLibrary()
            }
        }
    }
    
    /**
     * The progress shown here is hidden in onRecommendLoaded. The view model fields are set before
     * loadRecommendations is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        APP.showDefaultProgress()
        // Only on API level 29 is the swipe-back gesture turned off, after a delay.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            disableSwipeBackDelayed()
        }
        
        val extras = arguments
        if (extras != null) {
            viewModel.channel = extras.getString("topicId", "")
            viewModel.pageToken = extras.getString("topicName", "")
            viewModel.sectionId = extras.getString("KEY_AUTHOR_NAME", "")
            // "isComplete" is stored in loading; tv_status below shows the-end text when it is
            // true, otherwise the unfinished text.
            viewModel.loading = extras.getBoolean("isComplete", false)
            viewModel.loadRecommendations().observe(viewLifecycleOwner,
                Observer { onRecommendLoaded(it) })
        }
        val titleBar = requireView().findViewById<ZYTitleBar>(R.id.mZYTitleBar)
        titleBar.initStyle()
        titleBar.setTitleName(R.string.title_last_page)
        titleBar.setTitleTextColor(APP.getResColor(R.color.font_black))
        titleBar.titleView.paint.isFakeBoldText = true
        titleBar.leftIconView.setImageResource(R.drawable.icon_back)
        sv_container.setPadding(0, Util.MENU_HEAD_HEI, 0, 0)
        
        // The title bar and the back-to-top button both scroll smoothly to the top.
        titleBar.setOnClickListener {
            sv_container.smoothScrollTo(0, 0)
        }
        fab_back_top.setOnClickListener {
            sv_container.smoothScrollTo(0, 0)
        }
        
        tv_status.setText(when (viewModel.loading) {
            true -> R.string.the_end
            else -> R.string.novel_unfinished_desc
        })
        tv_all_comment.setOnClickListener {
            showCommentList()
        }
        // Only this button asks the comment list to scroll to the top; tv_all_comment passes
        // false.
        mbtn_comment.setOnClickListener {
            showCommentList(true)
        }
        
        BEvent.firebaseScreenEvent("read_lastpage")
    }
    
    /**
     * Opens the comment list for viewModel.channel.
     */
    private fun showCommentList(scrollToTop: Boolean = false) {
        DetailCommentFragment.launch(viewModel.channel, scrollToTop)
    }
    
    override fun getPageName(): String {
        return "FragmentRecommendV2"
    }
    
    /**
     * Disables the swipe-back gesture of the host activity after a short delay.
     */
    private fun disableSwipeBackDelayed() {
        APP.runDelayed(100) {
            (activity as FragmentActivityBase?)?.setGuestureEnable(false)
        }
    }
    
    /**
     * Hides the progress for any result; a null body leaves every section hidden. The comment
     * count, author books and recommendations are bound, then the page exposure is sent.
     */
    private fun onRecommendLoaded(body: RecommendBody?) {
        APP.hideProgressDialog()
        body?.run {
            updateCommentCount(body.comment_count)
            bindAuthorBooks(author_book, author_book_count ?: 0)
            bindRecommendBooks(body.data)
            SensorDataHelper.trackEvent("book_last_expose",
                    "book_id", viewModel.channel,
                    "book_name", viewModel.pageToken)
        }
    }
    
    /**
     * For message 222, obj holds an id that is compared with sortOrder from the add button, so
     * only the book requested here flips the button. Blank ids and a gone activity are ignored,
     * and other messages go to the base class.
     */
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            222 -> {
                if (isActivityGone()) {
                    // Host Activity destroyed
                    return
                }
                val orderId = msg.obj.toString()
                if (!orderId.isBlank() && viewModel.sortOrder == orderId) {
                    setAddedToLibrary()
                }
            }
            else -> {
                super.handleMessage(msg)
            }
        }
    }
    
    /**
     * A count above 0 shows the all-comments text with an arrow; 0 or less shows the no-comments
     * text without one. The click listener stays in both cases.
     */
    private fun updateCommentCount(comment_count: Int) {
        tv_all_comment?.run {
            if (comment_count > 0) {
                setText(R.string.btn_all_comments)
                endDrawable = ContextCompat.getDrawable(context, R.drawable.user_arrow)
            } else {
                setText(R.string.tips_no_comments)
                endDrawable = null
            }
        }
    }
    
    /**
     * Does nothing for an empty list. "More" shows only when authorBookCount is above 3, so 5
     * shows it and 3 hides it.
     */
    private fun bindAuthorBooks(items: List<AuthorBookItem>?, authorBookCount: Int) {
        if (items.isNullOrEmpty()) return
        tv_more.let {
            it.visibility = when (authorBookCount > 3) {
                true -> {
                    View.VISIBLE
                }
                else -> View.GONE
            }
            it.setOnClickListener {
                onAuthorAllClick(it)
            }
        }
        
        cv_author_books.visibility = View.VISIBLE
        // Holds every author book, not only the three shown, and is passed on to the detail page
        // when one is clicked.
        val bookCovers = arrayListOf<BookCover>()
        val bookIds = JSONArray()
        items.forEachIndexed { index, authorBookItem ->
            bookIds.put(authorBookItem.book_id.toString())
            bookCovers.add(BookCover(authorBookItem.book_id.toString(), authorBookItem.pic_url ?: ""))
        }
        
        // The click goes on the first child of the cover's parent, and runCatching drops any
        // failure there. Each call sends writer_book_expose with the full id list, so up to three
        // identical events are sent.
        fun bindAuthorItem(group: Group, coverView: ImageView, nameView: TextView, item: AuthorBookItem) {
            group.visibility = View.VISIBLE
            ImageUtil.loadImageResId(coverView, item.pic_url, R.drawable.store_item_book_default_cover)
            nameView.text = item.book_name
            (coverView.getParent() as ViewGroup).runCatching {
                getChildAt(0).setOnClickListener {
                    onAuthorBookClick(item, bookCovers, it)
                }
            }
            BEvent.firebaseEventBook("last_page_click", "author_show", item.book_id.toString(), item.book_name)
            SensorDataHelper.trackEvent("writer_book_expose",
                "book_id", viewModel.channel,
                "book_name", viewModel.pageToken,
                "writer_book_list", bookIds)
            ExposureTracker.helper.markExposure(coverView.getParent() as ViewGroup, "book_expose")
            ExposureTracker.helper.setTrackParams(coverView.getParent() as ViewGroup,
                    "first_page", "书籍尾页",
                    "second_page", "作者的其他书",
                    "module_name", viewModel.pageToken,
                    "module_id", viewModel.channel,
                    "book_id", item.book_id.toString(),
                    "book_name", item.book_name ?: "")
        }
        
        // Only indexes 0 to 2 have slots; later items only add to bookCovers and bookIds.
        items.forEachIndexed { index, item ->
            if (index == 0) {
                bindAuthorItem(gp_book_1, iv_cover_1, tv_book_name_1, item)
            }
            if (index == 1) {
                bindAuthorItem(gp_book_2, iv_cover_2, tv_book_name_2, item)
            }
            if (index == 2) {
                bindAuthorItem(gp_book_3, iv_cover_3, tv_book_name_3, item)
            }
            
        }
    }
    
    /**
     * Opens store fragment 18 with sectionId as LABEL and channel as mBookId.
     */
    private fun onAuthorAllClick(view: View) {
        BookStoreFragmentManager.getInstance().startFragment(18, Bundle().apply {
            putString("LABEL", viewModel.sectionId)
            putString("mBookId", viewModel.channel)
            putString("source", "书籍尾页")
        })
        BEvent.firebaseEvent("last_page_click", "author_all_click")
    }
    
    /**
     * The lambda passed to openBookDetailWithType opens the detail page with all author covers,
     * and then the activity finishes with RESULT_OK.
     */
    private fun onAuthorBookClick(clickedBook: AuthorBookItem, bookCovers: java.util.ArrayList<BookCover>, view: View) {
        SensorDataHelper.setSourceToDetailOrReader("书籍尾页_作者其他书")
        BookDetailPresenter.openBookDetailWithType(clickedBook.book_name, -1, clickedBook.book_id.toString()){
            BookStoreFragmentManager.getInstance().openBookDetail(clickedBook.book_id.toString(), bookCovers, FromPage("read_lastpage", "", "").apply {
                fromName = clickedBook.book_name ?: ""
            })
        }
        BEvent.firebaseEventBook("last_page_click", "author_click", clickedBook.book_id.toString(), clickedBook.book_name)
        SensorDataHelper.trackEvent("book_click",
                "first_page", "书籍尾页",
                "second_page", "作者的其他书",
                "module_name", viewModel.pageToken,
                "module_id", viewModel.channel,
                "book_id", clickedBook.book_id.toString(),
                "book_name", clickedBook.book_name ?: "")
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
    
    /**
     * Disabled so the book cannot be added again from this page.
     */
    private fun setAddedToLibrary() {
        fab_add.setImageResource(R.drawable.icon_library_added)
        fab_add.isEnabled = false
    }
    
    /**
     * Back-to-top and add show once scrollY is strictly past tv_guess's top, and the discount also
     * needs an undrawn coupon. Example: with a top of 600, scrollY 650 shows them and 600 hides
     * them. A missing view counts as 0.
     */
    private fun updateScrollViews() {
        val scrollY = sv_container?.scrollY ?: 0
        val startY = tv_guess?.top ?: 0
        val visible = scrollY > startY
        fab_back_top.visibility = when (visible) {
            false -> View.GONE
            else -> View.VISIBLE
        }
        val show = scrollY > startY && viewModel.currentItem?.has_coupon == 1
                && viewModel.currentItem?.is_draw != true // 已领取
        tv_discount.visibility = when (show) {
            false -> View.GONE
            else -> View.VISIBLE
        }
        fab_add.visibility = when (visible) {
            false -> View.GONE
            else -> View.VISIBLE
        }
    }
    
    private fun onScrollChanged(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        updateScrollViews()
    }
    
    /**
     * Back finishes with RESULT_CANCELED and consumes the key; other keys go to the base class.
     */
    override fun handleBackKey(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
                return true
            }
            else -> {
                return super.handleBackKey(keyCode, event)
            }
        }
    }
}
