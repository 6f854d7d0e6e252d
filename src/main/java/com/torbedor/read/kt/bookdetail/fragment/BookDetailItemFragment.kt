/*
 * Shows one book's detail page inside a pager of detail pages. onCreate copies the book ids from
 * the arguments into a fragment-scoped view model, and onViewCreated starts the load and observes
 * the resulting item list. A null list shows a retry text; a real list builds a
 * BookDetailItemMainAdapter over the container layout and pushes the detail to the shared detail
 * view model and to the parent fragment's buttons and title. The enter-detail analytics event goes
 * out once per visit: eventPending is set on creation, on pause and on a fee-window update, and
 * cleared only when parentDetailFragment is present to track it. The viewPager, detailViewModel
 * and parentDetailFragment fields are assigned from outside, and each use skips its work while
 * they are null.
 */
package com.torbedor.read.kt.bookdetail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.bookcomment.BookshopUtil
import app.bus.ReportHelper
import app.clock.ActivityStack
import app.stats.EventTracker
import app.util3.StringUtils
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.read.databinding.FragmentBookDetailItemBinding
import com.torbedor.read.kt.bookdetail.adapter.BookDetailItemMainAdapter
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailViewModel
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.EventDetailPagerSelected
import com.torbedor.read.kt.model.EventExitReadPageOnCloseFeeWindow
import com.torbedor.read.kt.statistic.model.EnterBookDetailEventModel
import org.greenrobot.eventbus.Subscribe
import json.JsonHelper

class BookDetailItemFragment : BookStoreFragmentBase() {

    /**
     * Scoped to this fragment; onCreate fills its ids before onViewCreated starts loading.
     */
    val viewModel: BookDetailItemViewModel by viewModels()

    var viewPager: ViewPager2? = null

    var detailViewModel: BookDetailViewModel? = null

    var parentDetailFragment: BookDetailFragmentV2? = null

    lateinit var binding: FragmentBookDetailItemBinding

    /**
     * Set when the pager selects a different book; consumed in onPause to reset this page's scroll
     * to the top.
     */
    private var scrollToTopPending = false

    /**
     * Set on every pause; onResume then restarts entryTime for the new visit.
     */
    var refreshPending = false

    /**
     * Initialised from isTabBarShown in setupAdapter and toggled by lockScroll and unlockScroll.
     */
    var scrollToBottomEnabled: Boolean = true

    var mainAdapter: BookDetailItemMainAdapter? = null

    /**
     * False after a failed load, which makes onResume send the enter event with a placeholder
     * detail.
     */
    var hasData = true

    /**
     * True means the enter event for this visit is not yet tracked; starting true lets the first
     * resume send it.
     */
    var eventPending: Boolean = true

    var entryTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseGesture(false)
        entryTime = ActivityStack.getJniTimestamp().toString()
        viewModel.fragment = this
        // Missing arguments fall back to empty strings, but the failure paths parse topicId with
        // toInt, so it must hold a number there.
        viewModel.topicId = arguments?.getString("bookId") ?: ""
        viewModel.infoId = arguments?.getString("infoId") ?: ""
        viewModel.infoType = arguments?.getString("infoType") ?: ""
        viewModel.clearTrialContent = arguments?.getBoolean("from_detail_in_read", false) ?: false
        // Casts the host activity, so this fragment must live in a FragmentActivityBase.
        with(activity as FragmentActivityBase) { setGuestureEnable(false) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBookDetailItemBinding.inflate(inflater, container, false)
        contentView = binding.root
        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the global book language that bindDetail and setupAdapter set.
        APP.bookLang = ""
        mainAdapter = null
    }

    @Subscribe
    fun onEventDetailPagerSelected(event: EventDetailPagerSelected) {
        // Only a page with an id, and only when the pager moves to a different book; the scroll
        // reset itself waits until onPause.
        if (StringUtils.isEmpty(viewModel.topicId) == false && viewModel.topicId != event.bookId) {
            scrollToTopPending = true
        }
    }

    @Subscribe
    fun onEventExitReadPageOnCloseFeeWindow(evenet: EventExitReadPageOnCloseFeeWindow?) {
        // Only for a visible page with the update flag; re-arming eventPending and the entry time
        // lets the enter event be sent again.
        if (evenet != null && evenet.isUpdate && isVisible) {
            eventPending = true
            entryTime = ActivityStack.getJniTimestamp().toString()
            trySendEnterEvent()
        }
    }

    override fun onPause() {
        super.onPause()
        refreshPending = true
        // Marking the event pending here makes the next resume count as a new entry.
        eventPending = true
        if (scrollToTopPending) {
            scrollToTopPending = false
            if (binding.scrollView.scrollY != 0) {
                binding.scrollView.scrollTo(0, 0)
            }
        }

        ReportHelper.logEventIfLogged(this)
    }

    override fun onResume() {
        super.onResume()
        ReportHelper.logEventIfNew(this@BookDetailItemFragment)

        if (refreshPending) {
            entryTime = ActivityStack.getJniTimestamp().toString()
        }
        bindDetail()
        // With data and a network connection the loaded detail is tracked; otherwise a BookDetail
        // parsed from an empty JSON object carries only the id, e.g. topicId "123" gives id 123.
        if (hasData && !BookshopUtil.showNetworkErrorIfOffline()) {
            trySendEnterEvent()
        } else {
            val defaultDetail = JsonHelper().fromJson("{}", BookDetail::class.java)
            defaultDetail.id = viewModel.topicId.toInt()
            sendEnterEvent(defaultDetail)
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the parent's chapter list window when this page stops.
        parentDetailFragment?.chapterListWindow?.dismissControl()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.errorText.setOnClickListener { onRetryClick(it) }
        binding.progressBar.visibility = View.VISIBLE
        // The observer is tied to the view lifecycle; onDataChanged gets null on failure and the
        // item list on success.
        viewModel.loadDetail()
            .observe(viewLifecycleOwner) { onDataChanged(it) }
    }

    /**
     * Both lock and unlock jump the scroll view to the bottom and ask the parent to readjust its
     * app bar; they differ only in the flag, and both synchronise on the fragment.
     */
    @Synchronized
    fun lockScroll() {
        scrollToBottomEnabled = false
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
        parentDetailFragment?.adjustAppBarOffset()
    }

    @Synchronized
    fun unlockScroll() {
        scrollToBottomEnabled = true
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
        parentDetailFragment?.adjustAppBarOffset()
    }

    /**
     * Sends only when pending, the detail is loaded and the parent is attached; otherwise the
     * event stays pending for the next call from onResume or setupAdapter.
     */
    fun trySendEnterEvent() {
        if (eventPending) {
            viewModel.bookDetail?.let {
                parentDetailFragment?.let { df ->
                    val event = EnterBookDetailEventModel(it).apply {
                        event_time = ActivityStack.getJniTimestamp().toString()
                    }
                    EventTracker.trackEvent(event)
                    eventPending = false
                }
            }
        }
    }

    /**
     * Same as trySendEnterEvent but with a caller-given detail, used for the placeholder on
     * failure.
     */
    fun sendEnterEvent(detail: BookDetail) {
        if (eventPending) {
            parentDetailFragment?.let { df ->
                val event = EnterBookDetailEventModel(detail).apply {
                    event_time = ActivityStack.getJniTimestamp().toString()
                }
                EventTracker.trackEvent(event)
                eventPending = false
            }
        }
    }

    /**
     * Forwards non-null messages to the parent fragment; with no parent they are dropped.
     */
    override fun handleMessage(msg: Message?) {
        msg?.let {
            parentDetailFragment?.handleMessage(it)
        }
    }

    fun refreshParent() {
        // Skipped while isFastClick reports true.
        if (isFastClick() == false) {
            parentDetailFragment?.openReader(2)
        }
    }

    private fun onRetryClick(v: View) {
        binding.progressBar.visibility = View.VISIBLE
        binding.errorText.visibility = View.GONE
        viewModel.loadDetail()
    }

    private fun onDataChanged(data: List<IBookModelItem>?) {
        // A null list means the load failed.
        if (data == null) {
            hasData = false
            binding.errorText.visibility = View.VISIBLE
            parentDetailFragment?.reportDetailView(fail = true)
            // 添加数据请求结果上报埋点
            if (viewModel.topicId == detailViewModel?.extraInfo) {
                val defaultDetail = JsonHelper().fromJson("{}", BookDetail::class.java)
                defaultDetail.id = viewModel.topicId.toInt()
                sendEnterEvent(defaultDetail)
            }
        } else {
            hasData = true
            setupAdapter(data)
            binding.errorText.visibility = View.GONE
        }
        binding.progressBar.visibility = View.GONE
    }

    private fun setupAdapter(data: List<IBookModelItem>) {
        // Returns when the fragment is detached, since the adapter needs requireContext.
        if (context == null) {
            return
        }

        // The page matching extraInfo pushes its detail to the parent and tries the enter event
        // right away.
        if (viewModel.topicId == detailViewModel?.extraInfo) {
            bindDetail()
            trySendEnterEvent()
        }
        scrollToBottomEnabled = viewModel.isTabBarShown
        mainAdapter = BookDetailItemMainAdapter(
            requireContext(),
            binding.containerLayout,
            this
        ).apply {
            bookDetail = this@BookDetailItemFragment.viewModel.bookDetail
            items = data.toMutableList()
            // A null lang becomes the string "null" through toString.
            APP.bookLang = bookDetail?.lang.toString()
        }
        APP.hideProgressDialog()
        // One dp of slack pulls the title threshold slightly above the summary's bottom edge.
        val delta = dpToPx(1)
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onDetailScrolled(
                delta, v, scrollX, scrollY,
                oldScrollX, oldScrollY
            )
        }
    }

    private fun onDetailScrolled(
        delta: Int, v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Stays -1 when there is no summary container, leaving the title visibility untouched.
        // Example: summary top 200, first child height 150, delta 3 gives 347; scrollY 300 hides
        // the title, 347 shows it.
        var actionBarView = -1
        mainAdapter?.summaryContainer?.let { rootView ->
            actionBarView =
                rootView.top + rootView.getChildAt(0).height - delta
        }
        if (actionBarView >= 0) {
            parentDetailFragment?.titleView?.visibility =
                if (scrollY < actionBarView) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun bindDetail() {
        var bookDetail = viewModel.bookDetail
        bookDetail?.let { detail ->
            APP.bookLang = detail.lang.toString()
            detailViewModel?.bookDetail = detail
            parentDetailFragment?.let { df ->
                val show = detail.copyright_limited == null || detail.copyright_limited != 1
                // The add-to-shelf state is the inverse of the on-shelf check for this book id.
                df.updateAddShelfButton(!df.viewModel.isBookOnShelf(detail.id), show)
                df.setBatchIconOn(detail.has_batch_discount == 1)
                df.setReadButtonState(show)
                df.titleView?.text = detail.name
                df.trackEvent("book_details_expose")
            }
        }
    }

    /**
     * Views cached by id; cleared in onDestroyView so no view from a destroyed hierarchy is
     * returned.
     */
    private var viewCache: MutableMap<Int, View?> =
        LinkedHashMap()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        // Misses are not stored, so a missing id is looked up again on each call and null is
        // returned while there is no root view.
        if (view == null) {
            val rootView = this.view
            if (rootView != null) {
                view = rootView.findViewById<View>(id)
                if (view != null) {
                    viewCache[id] = view
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
