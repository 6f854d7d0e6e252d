/*
 * Shows one ranking category as a row of selectable rank rules above a paged list of ranked books
 * for the selected rule. onCreate picks up the shared RankViewModel and the tab position, and
 * onCreateView installs a per-rule cached ConcatAdapter, builds the rule views and starts loading.
 * Tapping a rule updates categoryItem.selectRankId, swaps in that rule's adapter, reloads its
 * paging data, logs a block event and restyles every rule view. Each adapter's load-state listener
 * toggles the empty and progress views, while the footer's error flag lets a drag gesture retry a
 * failed append. Analytics events are sent on resume, on rule switches and on book clicks.
 */
package com.torbedor.read.kt.rank.fragment

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail3.BookDetailPresenter
import app.clock.EventThrottle
import app.clock.ActivityStack
import app.stats.EventTracker
import app.util2.ImageUtil
import app.util2.StoreNavigator
import app.view.InsetsHelper
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentRankRuleBooklistBinding
import com.torbedor.read.databinding.RankRuleLayoutBinding
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.rank.decoration.RankBookDecoration
import com.torbedor.read.kt.rank.model.RankCategoryItem
import com.torbedor.read.kt.rank.model.RankRuleData
import com.torbedor.read.kt.rank.viewmodel.RankViewModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.EnterRankingModel
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.GetRankingBlockModel
import com.torbedor.read.kt.statistic.model.clickRankingContent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RankRuleBookListFragment : BookStoreFragmentBase {
    /**
     * Tab index read from the "position" argument; it is compared with
     * RankCategoryFragment.getSelectedTabIndex() and reported 1-based in the tracking events.
     */
    var position: Int = 0

    lateinit var binding: FragmentRankRuleBooklistBinding
    lateinit var viewModel: RankViewModel

    /**
     * Written by RankTypeBookFooter on every bind and read by the scroll listener, so it reflects
     * the most recently bound footer state.
     */
    var footerError: Boolean = false

    /**
     * Both maps use the selected rule's rankingId as the key, or "0" when no rule is selected; an
     * adapter is never removed, so switching back to a rule reuses its already loaded pages.
     */
    var adapterByRankId = hashMapOf<String, RankTypeBookListAdapter>()
    var concatAdapterByRankId = hashMapOf<String, ConcatAdapter>()

    var categoryItem: RankCategoryItem? = null

    /**
     * With this constructor categoryItem stays null, and initView, refreshRankData and the
     * tracking calls then do nothing.
     */
    constructor() : super()

    constructor(item: RankCategoryItem) : super() {
        categoryItem = item
    }

    /**
     * Adds one view per entry of category.list to rankRuleRoot in list order; updateRankItemStyles
     * relies on that order.
     */
    private fun initView() {
        categoryItem?.let { category ->
            category.list?.forEach { rankData ->
                if (category.selectRankId.isNullOrBlank()) {
                    category.selectRankId = rankData.rankingId
                }
                val rankItemView =
                    createRankItemView(rankData, rankData.rankingId == category.selectRankId)
                // The selection must change before obtainConcatAdapter runs, because that method
                // keys its cache on the selected rank.
                rankItemView.setOnClickListener {
                    category.selectRankId = rankData.rankingId
                    binding.booklistId.adapter = obtainConcatAdapter()
                    refreshRankData(trackBlock = true)
                    updateRankItemStyles()
                }
                binding.rankRuleRoot.addView(rankItemView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    /**
     * Restyles every rule view after a selection change by comparing selectRankId with the
     * rankingId that createRankItemView stored in each view's tag.
     */
    private fun updateRankItemStyles() {
        val category = categoryItem ?: return
        for (index in 0 until binding.rankRuleRoot.childCount) {
            val rankViewGroup = binding.rankRuleRoot.getChildAt(index) as ViewGroup
            val isSelected = category.selectRankId == rankViewGroup.tag
            // Child index and list index refer to the same rule only because initView adds one
            // child per list entry in the same order.
            val rankData = category.list?.get(index)
            if (rankData != null) {
                val typeImage =
                    rankViewGroup.findViewById<ImageView?>(R.id.rank_type_image)
                // getUrl(isSelected) supplies a different image for the selected and unselected
                // states, so the image is reloaded for every rule, not just the one that changed.
                val url = rankData.getUrl(isSelected)
                ImageUtil.loadImageCached(
                    typeImage,
                    url,
                    R.drawable.bg_rect_fd_corner_3dp,
                    true
                )
            }
            val typeText =
                rankViewGroup.findViewById<TextView>(R.id.rank_rule_txt)
            typeText.setTextColor(APP.getAppColor(if (isSelected) R.color.app_theme_color else R.color.font_gray_bbb))
            typeText.setTypeface(
                typeText.typeface,
                (if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            )
            rankViewGroup.setBackgroundColor(
                APP.getAppColor(
                    if (isSelected) R.color.white else R.color.color_FFFA
                )
            )
        }
    }

    /**
     * Returns the cached ConcatAdapter for the selected rule, or creates one: a new
     * RankTypeBookListAdapter is stored in adapterByRankId and wrapped with a load-state footer
     * whose retry re-requests the failed page.
     */
    private fun obtainConcatAdapter(): ConcatAdapter {
        val rankId = categoryItem?.selectRank?.rankingId ?: "0"
        val concatAdapter = concatAdapterByRankId[rankId]
        if (concatAdapter == null) {
            val adapter = RankTypeBookListAdapter()
            adapterByRankId[rankId] = adapter
            // Runs only when an adapter is created, so each adapter gets exactly one load-state
            // listener.
            observeLoadStates(adapter = adapter)
            concatAdapterByRankId[rankId] = adapter.withLoadStateFooter(
                footer = RankTypeBookFooter(retry = { adapter.retry() })
            )
            return concatAdapterByRankId[rankId]!!
        }
        return concatAdapter
    }

    /**
     * Returns null until obtainConcatAdapter has created an adapter for the current key.
     */
    private fun getSelectedRankAdapter(): RankTypeBookListAdapter? {
        val rankId = categoryItem?.selectRank?.rankingId ?: "0"
        return adapterByRankId[rankId]
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the parent fragment when there is one lets sibling rank tabs share one
        // RankViewModel.
        viewModel = ViewModelProvider(parentFragment ?: this)[RankViewModel::class.java]
        position = arguments?.getInt("position", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRankRuleBooklistBinding.inflate(inflater)

        // The adapter must exist before refreshRankData, since paging data is submitted to
        // getSelectedRankAdapter() and a null adapter would drop it.
        setupRecyclerView()
        refreshRankData()

        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // Only the visible, selected tab logs events on resume; loadData = false keeps the already
        // loaded list instead of reloading it.
        if (!RankCategoryFragment.isVisibleToUser()) return
        if (position == RankCategoryFragment.getSelectedTabIndex()) {
            refreshRankData(trackEnter = true, trackBlock = true, loadData = false)
        }
    }

    /**
     * Also calls initView, so the rule views are built each time the view is created.
     */
    fun setupRecyclerView() {
        binding.booklistId.apply {
            layoutManager = LinearLayoutManager(this@RankRuleBookListFragment.context)
            adapter = obtainConcatAdapter()
            addItemDecoration(RankBookDecoration())
        }
        initView()
        binding.booklistId.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A failed page load is retried as soon as the user starts dragging
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && footerError) {
                    getSelectedRankAdapter()?.retry()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }


    /**
     * Optionally logs an enter event and a block event, then starts collecting paging data for the
     * selected rank; each flag works independently, and trackEnter or trackBlock alone can be sent
     * without a reload.
     */
    fun refreshRankData(
        trackEnter: Boolean = false,
        trackBlock: Boolean = false,
        loadData: Boolean = true
    ) {
        categoryItem?.let { category ->
            if (trackEnter) {
                trackEnterRanking(category, eventTime = ActivityStack.getJniTimestamp().toString())
            }
            if (trackBlock) {
                trackRankingBlock(category, eventTime = ActivityStack.readJniTimestamp(1).toString())
            }
            // Because let is inline, this return leaves refreshRankData itself, so no coroutine is
            // launched.
            if (!loadData) return
            lifecycleScope.launch {
                // Guards against viewModel not being set yet; it is assigned in onCreate.
                if (::viewModel.isInitialized) {
                    // A null flow from loadPagingData skips loading; collectLatest drops an
                    // unfinished submission when a newer PagingData arrives, and the target
                    // adapter is looked up again on each emission.
                    viewModel.loadPagingData(category.selectRank)?.let {
                        it.collectLatest { pagingData ->
                            getSelectedRankAdapter()?.submitData(pagingData)
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds an EnterRankingModel from the category and the selected rank and sends it; with
     * fromParam left null, all three from_page fields are sent as empty strings.
     */
    private fun trackEnterRanking(
        category: RankCategoryItem,
        eventTime: String,
        fromParam: FromPageParam? = null
    ) {

        category.apply {
            val selectRank = category.selectRank
            EnterRankingModel().also {
                it.page = category.rankingName
                it.page_key = category.categoryId
                // Tab index to a 1-based string, e.g. position 0 gives "1".
                it.page_number = position.plus(1).toString()
                it.block = category.rankingName
                it.block_id = selectRank?.rankingRuleId ?: ""
                it.block_type = selectRank?.rankingType ?: ""

                it.from_page = fromParam?.fromPage ?: ""

                it.from_page_type = fromParam?.fromPageType ?: ""
                it.from_page_key = fromParam?.fromPageKey ?: ""
                it.event_time = eventTime
                EventTracker.trackEvent(it)
            }
        }
    }

    /**
     * Same fields as trackEnterRanking but sent as a GetRankingBlockModel, logged when a rule is
     * shown or switched.
     */
    private fun trackRankingBlock(
        category: RankCategoryItem,
        eventTime: String,
        fromParam: FromPageParam? = null
    ) {

        category.apply {
            val selectRank = category.selectRank
            GetRankingBlockModel().also {
                it.page = category.rankingName
                it.page_key = category.categoryId
                it.page_number = position.plus(1).toString()
                it.block = category.rankingName
                it.block_id = selectRank?.rankingRuleId ?: ""
                it.block_type = selectRank?.rankingType ?: ""

                it.from_page = fromParam?.fromPage ?: ""

                it.from_page_type = fromParam?.fromPageType ?: ""
                it.from_page_key = fromParam?.fromPageKey ?: ""
                it.event_time = eventTime
                EventTracker.trackEvent(it)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Books are matched by bookId and subtitles by title; a book never matches a subtitle, and
         * any other pair of types, such as a spacer, also counts as different.
         */
        val itemCallback: DiffUtil.ItemCallback<RankViewModel.RankUiModel> =
            object : DiffUtil.ItemCallback<RankViewModel.RankUiModel>() {
                override fun areItemsTheSame(
                    oldItem: RankViewModel.RankUiModel,
                    newItem: RankViewModel.RankUiModel
                ): Boolean {
                    return if (oldItem is RankViewModel.RankUiModel.RankBookUiModel &&
                        newItem is RankViewModel.RankUiModel.RankBookUiModel
                    )
                        oldItem.bookItem.bookId == newItem.bookItem.bookId
                    else if (oldItem is RankViewModel.RankUiModel.RankSubTitleUiModel &&
                        newItem is RankViewModel.RankUiModel.RankSubTitleUiModel
                    )
                        oldItem.title == newItem.title
                    else false
                }

                // Uses the same keys as areItemsTheSame, so two books with the same bookId count
                // as unchanged and are not rebound.
                override fun areContentsTheSame(
                    oldItem: RankViewModel.RankUiModel,
                    newItem: RankViewModel.RankUiModel
                ): Boolean {
                    return if (oldItem is RankViewModel.RankUiModel.RankBookUiModel &&
                        newItem is RankViewModel.RankUiModel.RankBookUiModel
                    )
                        oldItem.bookItem.bookId == newItem.bookItem.bookId
                    else if (oldItem is RankViewModel.RankUiModel.RankSubTitleUiModel &&
                        newItem is RankViewModel.RankUiModel.RankSubTitleUiModel
                    )
                        oldItem.title == newItem.title
                    else false
                }
            }
    }

    /**
     * Reacts only to the refresh state: it clears both overlay views first, then shows the empty
     * view, the progress bar or the error view depending on that state.
     */
    private fun observeLoadStates(
        adapter: RankTypeBookListAdapter
    ) {
        adapter.addLoadStateListener { state ->
            binding.noDataView.visibility = View.GONE
            binding.mdProgress.visibility = View.GONE
            when (state.refresh) {
                is LoadState.NotLoading -> {
                    // A finished refresh with no rows shows the no-data view; when rows exist,
                    // nothing is shown.
                    if (adapter.itemCount <= 0) {
                        binding.noDataView.run {
                            visibility = View.VISIBLE
                            showNoData(
                                ContextCompat.getDrawable(
                                    requireContext(), R.drawable.default_icon_no_coin
                                )!!,
                                this@RankRuleBookListFragment.resources.getString(R.string.no_data),
                                0.24f
                            )
                        }
                    }
                }

                is LoadState.Loading -> {
                    binding.mdProgress.visibility = View.VISIBLE
                }

                is LoadState.Error -> {
                    // A refresh error with rows already on screen leaves the list as it is; only
                    // an empty list gets the retry view.
                    if (adapter.itemCount < 1) {
                        // measuredWidth is 0 before layout, so the width is copied only once
                        // rankRuleScroll has been measured.
                        if (binding.rankRuleScroll.measuredWidth > 0) {
                            InsetsHelper.setViewWidth(
                                binding.noDataView, binding.rankRuleScroll.measuredWidth
                            )
                        }
                        binding.noDataView.visibility = View.VISIBLE
                        binding.noDataView.setOnRetryClickListener {
                            adapter.retry()
                        }
                    }
                }
            }
        }
    }


    /**
     * Footer row inflated from page3_load_footer; all three child views start hidden, and the
     * retry button calls retryCallback.
     */
    inner class PageFooterViewHolder(parent: ViewGroup, val retryCallback: () -> Unit) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.page3_load_footer, parent, false
            )
        ) {
        val finishView: View = itemView.findViewById(R.id.finish_view_id)
        val failedText: TextView = itemView.findViewById(R.id.text_tip_id)
        val retryButton: Button = itemView.findViewById(R.id.retry_btn)

        init {
            finishView.visibility = View.GONE
            failedText.visibility = View.GONE
            retryButton.visibility = View.GONE

            retryButton.setOnClickListener {
                retryCallback()
            }
        }
    }


    /**
     * Load-state footer for appends; RankTypeBookListAdapter.withLoadStateFooter passes it its
     * adapter's retry.
     */
    inner class RankTypeBookFooter(val retry: () -> Unit) :
        LoadStateAdapter<PageFooterViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup, loadState: LoadState
        ): PageFooterViewHolder {
            return PageFooterViewHolder(parent = parent) { retry.invoke() }
        }

        override fun onBindViewHolder(
            holder: PageFooterViewHolder, loadState: LoadState
        ) {
            holder.itemView.visibility = View.VISIBLE
            // Reset before the switch so a later Loading or NotLoading bind clears an earlier
            // error and stops the drag-to-retry.
            footerError = false
            when (loadState) {
                is LoadState.Loading -> {

                }

                is LoadState.Error -> {
                    footerError = true
                }

                is LoadState.NotLoading -> {
                    // finishView is shown for NotLoading but not hidden again for the other
                    // states.
                    holder.finishView.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * Inflates one rule row: image and text styled for the selected or unselected state, and the
     * rankingId stored as the view tag.
     */
    private fun createRankItemView(rankData: RankRuleData, selected: Boolean): LinearLayout {
        val inflate = RankRuleLayoutBinding.inflate(layoutInflater)

        val imageLoadUrl = rankData.getUrl(selected)
        ImageUtil.loadImageCached(
            inflate.rankTypeImage, imageLoadUrl, R.drawable.bg_rect_fd_corner_3dp, true
        )

        inflate.rankRuleText.setTextColor(APP.getAppColor(if (selected) R.color.app_theme_color else R.color.font_gray_bbb))
        inflate.rankRuleText.setTypeface(
            inflate.rankRuleText.typeface,
            when (selected) {
                true -> Typeface.BOLD
                false -> Typeface.NORMAL
            }
        )
        inflate.rankRuleText.text = rankData.rankingTypeName
        inflate.root.setBackgroundColor(
            APP.getAppColor(
                if (selected) R.color.white else R.color.color_FFFA
            )
        )
        // updateRankItemStyles compares this tag with selectRankId to decide which row is
        // selected.
        inflate.root.tag = rankData.rankingId
        return inflate.root
    }


    /**
     * Paged list of rank rows; view type 1 is a book, 2 a subtitle and 3 a 5dp spacer, and the
     * bind code dispatches on the model's subclass.
     */
    inner class RankTypeBookListAdapter : PagingDataAdapter<RankViewModel.RankUiModel, BaseRVHolder>(
        itemCallback
    ) {
        // Once a subtitle row is bound, the following book rows are numbered from their own position
        var firstItemHidden = false
        /**
         * Filled with a BookCover on each book-row bind and passed to
         * StoreNavigator.openBookListPage when a detail page is opened.
         */
        var loadedCovers: ArrayList<BookCover> = arrayListOf()
        override fun getItemViewType(position: Int): Int {
            // Placeholders (null items) fall back to the default type 0, which onCreateViewHolder
            // turns into an empty View.
            return getItem(position)?.uiType ?: super.getItemViewType(position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BaseRVHolder {
            // Spacer rows get a fixed height of 5dp; unknown types get an empty View with no
            // layout params.
            val inflatedView = when (viewType) {
                1 -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.book_item_in_rank, parent, false)

                2 -> LayoutInflater.from(parent.context).inflate(
                    R.layout.sub_title_in_rank, parent, false
                )

                3 -> View(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(5)
                    )
                }

                else -> View(parent.context)
            }
            return BaseRVHolder.create(this@RankRuleBookListFragment.context, inflatedView)
        }


        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            val item = getItem(position) ?: return
            holder.itemView.tag = item
            when (item) {
                is RankViewModel.RankUiModel.RankSubTitleUiModel -> {
                    holder.setText2(
                        R.id.rank_subtitle,
                        item.title
                    )
                    (holder.findView(R.id.sub_title_img) as ImageView).imageTintList =
                        ColorStateList.valueOf(APP.getAppColor(R.color.app_theme_color))
                    firstItemHidden = true
                }

                is RankViewModel.RankUiModel.RankBookUiModel -> {
                    // With a subtitle at position 0, the book at position 1 shows rank 1; without
                    // a subtitle, the book at position 0 shows 1.
                    val rankNumber = if (firstItemHidden) position else position + 1
                    (holder.findView(R.id.num) as TextView).paint?.isFakeBoldText = true
                    // Ranks 1 to 3 use the theme colour and bold text; any other rank is grey and
                    // not bold.
                    when (rankNumber) {
                        1 -> (holder.findView(R.id.num) as TextView).setTextColor(APP.getAppColor(R.color.app_theme_color))
                        2 -> (holder.findView(R.id.num) as TextView).setTextColor(APP.getAppColor(R.color.app_theme_color))
                        3 -> (holder.findView(R.id.num) as TextView).setTextColor(APP.getAppColor(R.color.app_theme_color))
                        else -> {
                            (holder.findView(R.id.num) as TextView).setTextColor(
                                APP.getAppColor(R.color.font_gray_999)
                            )
                            (holder.findView(R.id.num) as TextView).paint?.isFakeBoldText =
                                false
                        }
                    }
                    holder.setText2(
                        R.id.num,
                        "$rankNumber"
                    )
                    ImageUtil.loadImageInto(
                        holder.findView(com.torbedor.read.storyaholic.R.id.iv_cover) as ImageView?,
                        item.bookItem.picUrl, 0, true, item.bookItem.bookId
                    )
                    holder.setText2(
                        com.torbedor.read.storyaholic.R.id.tv_title,
                        item.bookItem.bookName
                    )

                    // setCompoundDrawablesRelative uses the drawable's existing bounds, so they
                    // are set to 12dp square first or the icon would not size as intended.
                    val drawable = ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_hot)
                    drawable?.setBounds(
                        0, 0, dpToPx(12), dpToPx(12)
                    )
                    (holder.findView(R.id.tv_hot) as TextView).setCompoundDrawablesRelative(drawable, null, null, null)
                    holder.setText2(
                        R.id.tv_hot,
                        item.bookItem.popularCount
                    )


                    var authorWithTag: String
                    item.bookItem.apply {
                        authorWithTag = authorName
                        // An author with tag "Romance" shows as "authorName · Romance"; with a
                        // null tag, only the author name is shown.
                        if (tag != null) {
                            authorWithTag += " · ${tag}"
                        }
                        holder.setText2(
                            R.id.author, authorWithTag
                        )
                    }
                    // The click is always tracked first, with the adapter position captured at
                    // bind time, and only then checked against the throttle.
                    holder.itemView.setOnClickListener {
                        categoryItem?.let { category ->
                            EventTracker.trackEvent(
                                clickRankingContent.getClickRankingContent(
                                    category.rankingName,
                                    category.categoryId,
                                    this@RankRuleBookListFragment.position,
                                    category.rankingName,
                                    category.rankRuleId,
                                    category.selectRank?.rankingType ?: "",
                                    ContentParam(
                                        item.bookItem.bookName,
                                        position,
                                        item.bookItem.bookId,
                                        "book")
                                )
                            )
                        }

                        // When isViewClickAllowed(1000) returns true, the click ends here after
                        // tracking and no detail page is opened.
                        if (EventThrottle.isViewClickAllowed(1000)) return@setOnClickListener
                        BookDetailPresenter.openBookDetailWithType(
                            item.bookItem.bookName, -1, item.bookItem.bookId
                        ) {
                            // The callback opens the book list page with every cover collected so
                            // far, the clicked book id and the selected rule's id.
                            StoreNavigator.openBookListPage(
                                loadedCovers,
                                item.bookItem.bookId,
                                categoryItem?.selectRank?.rankingId,
                                "ranking",
                                "ranking"
                            )
                        }
                    }
                    // Any exception from the add is caught and ignored, so a failed add never
                    // stops the bind.
                    try {
                        loadedCovers.add(BookCover(item.bookItem.bookId, item.bookItem.picUrl))
                    } catch (e: Exception) {
                    }
                }
                else -> {}
            }
        }
    }
}
