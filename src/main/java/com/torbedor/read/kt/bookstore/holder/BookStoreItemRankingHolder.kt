/*
 * Renders a book-store ranking block: a row of rank tabs built at bind time and chained by a Flow
 * helper, above a horizontal RecyclerView that pages through the selected rank's books four per
 * page. create builds the holder and installs the inner adapter, the item decoration and a
 * horizontal layout manager; bindRanking then removes old tabs, builds new ones, finds the
 * selected rank and hands its books to updateBookList. Tab clicks go through onRankItemClick,
 * which moves the selection on both the tab views and the model flags before reloading the books.
 * Book and title-bar clicks send a tracking event and then navigate; vipMode, together with
 * APP.isOnlyShowVip(), picks the VIP tracking variants in these paths.
 */
package com.torbedor.read.kt.bookstore.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookStoreItemLeaderboardBinding
import com.torbedor.read.databinding.BookStoreItemLeaderboardTopItemBinding
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreItemRankBook
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import com.torbedor.read.kt.statistic.model.GetFreqPosition
import com.torbedor.read.kt.statistic.model.GetVipRankingPosition
import com.torbedor.read.kt.statistic.model.GetVipPosition

import app.view.dpToPx
import app.view.endDrawable
import app.view.startDrawable
import app.clock.EventThrottle
import app.clock.ImageLoaders
import app.bookdetail3.BookDetailPresenter
import app.stats.EventTracker
import app.util2.StoreNavigator

class BookStoreItemRankingHolder(
    val holderContext: Context,
    view: ViewGroup
) : BaseRVHolder(holderContext, view) {

    /**
     * Subtracted from the display width before it is split among the rank tabs in bindRanking.
     */
    private val horizontalPadding: Int = dpToPx(90)
    private val fixedWidth: Int = dpToPx(80)
    /**
     * The rank tab view currently marked selected; onRankItemClick compares the clicked view with
     * it by identity to skip repeat clicks.
     */
    private var selectedView: View? = null
    /**
     * One instance per holder, so create can remove it before adding it and avoid stacking
     * duplicate decorations; its firstOffset also feeds the page width in onViewAttachedToWindow.
     */
    private val itemDecoration: StoreItemDecoration = StoreItemDecoration(0, 5, 5)
    /**
     * Passed as the first argument of StoreNavigator.dispatchStoreItemClick when the title bar is
     * clicked; it stays empty unless a caller assigns it.
     */
    var rankName: String = ""
    /**
     * Read at click time and in updateBookList, so it must be set through updateVipMode before
     * binding for the exposure events to use the VIP variants.
     */
    private var vipMode: Boolean = false

    /**
     * Each adapter item is one page holding up to spanCount books, so adapter position p shows
     * books p*4 to p*4+3.
     */
    inner class InnerAdapter(
        val pageParam: PageEventParam?,
        val fromPageParam: FromPageParam?
    ) : RecyclerView.Adapter<BaseRVHolder>() {

        val spanCount = 4
        /**
         * Setting the list redraws every page at once; updateBookList relies on this when the
         * selected rank changes.
         */
        var books: List<BookStoreItemRankBook>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        var selectedRank: BookStoreItemRank? = null
        /**
         * Holds the last holder passed to onBindViewHolder and is overwritten on every bind.
         */
        var holder: BaseRVHolder? = null

        override fun getItemCount(): Int {
            val info = books?.size ?: 0
            // Ceiling division of the book count by spanCount: 10 books give 10/4 = 2 full pages
            // plus 1 for the remainder of 2, so 3 pages; a null or empty list gives 0.
            return (info / spanCount + if (info % spanCount > 0) 1 else 0)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val view = LayoutInflater.from(holderContext).inflate(R.layout.book_store_item_leaderboard_4_item, parent, false)
            return BaseRVHolder.create(holderContext, view)
        }

        override fun onViewAttachedToWindow(holder: BaseRVHolder) {
            super.onViewAttachedToWindow(holder)
            // findView here resolves through the outer holder, so every page is sized against the
            // same rv_container.
            val rv = findView(com.torbedor.read.storyaholic.R.id.rv_container) as RecyclerView
            // Each page takes half of the container's measured width, so two pages show side by
            // side; with a 700 px container each page is 350 minus firstOffset minus 2 px wide.
            val width = rv.measuredWidth / 2 - itemDecoration.firstOffset - 2
            // Reuses existing layout params when present so only the width changes; new params are
            // created only when the page has none.
            val params = holder.itemView.layoutParams ?: RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.width = width
            holder.itemView.layoutParams = params
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            this.holder = holder
            books?.let {
                // Binding is skipped when the book count is not above the page position; otherwise
                // bindBook hides any slot whose index falls past the end of the list.
                if (it.size > position) {
                    val item1 = holder.findView(R.id.book_item_1) as ViewGroup //book_item_1
                    bindBook(item1, position * spanCount + 0)
                    val item2 = holder.findView(R.id.book_item_2) as ViewGroup //book_item_2
                    bindBook(item2, position * spanCount + 1)
                    val item3 = holder.findView(R.id.book_item_3) as ViewGroup //book_item_3
                    bindBook(item3, position * spanCount + 2)
                    val item4 = holder.findView(R.id.book_item_4) as ViewGroup //book_item_4
                    bindBook(item4, position * spanCount + 3)
                }
            }
        }

        private fun bindBook(item: ViewGroup, index: Int) {
            // Slots beyond the list are hidden instead of left with stale content: on page 2 of 10
            // books, indices 8 and 9 show and indices 10 and 11 are set to GONE.
            if ((books?.size ?: 0) <= index) {
                item.visibility = View.GONE
                return
            }
            val book = books?.getOrNull(index) ?: return
            // Set back to VISIBLE because a recycled page may have hidden this slot for a shorter
            // list.
            item.visibility = View.VISIBLE
            //封面
            book.picUrl?.let {
                val iv = item.findViewById<View>(com.torbedor.read.storyaholic.R.id.iv_cover) as ImageView //iv_cover
                val coveWidth = dpToPx(40)
                val coverHeight = dpToPx(53)
                // The cover is loaded at a fixed 40 by 53 dp; a null picUrl skips the load and
                // leaves whatever image the recycled view already holds.
                ImageLoaders.loadImageResized(iv, it, holderContext, coveWidth, coverHeight)
            }
            //书名
            item.findViewById<TextView>(R.id.tv_name)/*tv_name*/.text = PATH.getBookNameNoQuotation(book.bookName)
            //描述
            item.findViewById<TextView>(R.id.tv_tag)/*tv_tag*/.text = book.tag
            //前3名设置不同颜色
            val numView = item.findViewById<TextView>(R.id.tv_num)//tv_num
            // The shown rank is the zero-based list index plus one, so index 0 is shown as rank 1.
            bindRankNumber(numView, index + 1)
            item.setOnClickListener {
                onBookClick(this@BookStoreItemRankingHolder, this, book, index, it)
            }
        }

        fun onBookClick(
            thisRun: BookStoreItemRankingHolder,
            adapter: BookStoreItemRankingHolder.InnerAdapter,
            book: BookStoreItemRankBook,
            position: Int,
            clicked: View
        ) {
            // When the filter returns true the click is dropped before any tracking or navigation.
            if (Util.doubleClickFilter(0L)) {
                return
            }
            // The VIP branch always reports block_number 3, while the other branch uses the
            // selected rank's mDataPosition, or 0 when no rank is selected.
            if (APP.isOnlyShowVip() && thisRun.vipMode) {
                EventTracker.trackEvent(
                    ClickVipFreqContent.getClickFreqContent(
                        adapter.pageParam,
                        BlockEventParam(
                            block_id = adapter.selectedRank?.rankingRuleId.toString(),
                            block_number = 3,
                            block_type = StyleTypeToEventType(book.mRankType),
                            block = StyleTypeToEventType(book.mRankType) + "-" + (adapter.selectedRank?.rankingTypeName ?: "none")
                        ),
                        adapter.fromPageParam,
                        ContentParam(
                            content = book.bookName,
                            content_number = position,
                            content_id = book.bookId.toString(),
                            content_type = "book"
                        )
                    ).apply {
                        // position and position_id fall back to none when no rank has been
                        // selected yet.
                        this.position = adapter.selectedRank?.rankingTypeName ?: "none"
                        position_id = adapter.selectedRank?.rankingRuleId?.toString() ?: "none"
                        position_type = "ranking"
                    }
                )
            } else {
                EventTracker.trackEvent(
                    ClickFreqContent.getClickFreqContent(
                        adapter.pageParam,
                        BlockEventParam(
                            block_id = adapter.selectedRank?.rankingRuleId.toString(),
                            block_number = adapter.selectedRank?.mDataPosition ?: 0,
                            block_type = StyleTypeToEventType(book.mRankType),
                            block = StyleTypeToEventType(book.mRankType) + "-" + (adapter.selectedRank?.rankingTypeName ?: "none")
                        ),
                        adapter.fromPageParam,
                        ContentParam(
                            content = book.bookName,
                            content_number = position,
                            content_id = book.bookId.toString(),
                            content_type = "book"
                        )
                    ).apply {
                        this.position = adapter.selectedRank?.rankingTypeName ?: "none"
                        position_id = adapter.selectedRank?.rankingRuleId?.toString() ?: "none"
                        position_type = "ranking"
                    }
                )
            }

            // The trailing lambda builds a one-item cover list from this book, with an empty cover
            // URL when picUrl is null, and opens the rank book list for the selected ranking.
            BookDetailPresenter.openBookDetailWithType(book.bookName, -1, book.mBookID) {
                val list = listOf(BookCover(
                    bookId = book.bookId.toString(),
                    coverUrl = book.picUrl ?: ""
                ))
                StoreNavigator.openRankBookList(
                    ArrayList(list),
                    book,
                    adapter.selectedRank?.rankingId?.toString(),
                    "书城_书城推荐_${book.mRankName}",
                    "channel"
                )
            }
        }

        private fun bindRankNumber(view: TextView, number: Int) {
            view.text = number.toString()
            // Ranks 1 to 3 use the theme color; every other rank uses gray.
            view.setTextColor(APP.getColor(if (number == 1 || number == 2 || number == 3) R.color.app_theme_color else R.color.font_gray_666))
        }


    }


    fun bindRanking(
        bean: BookStoreListModel<BookStoreItemRank>,
        pageEventParam: PageEventParam?,
        fromPageParam: FromPageParam?,
        position: Int
    ) {
        //移除动态添加的排行项
        val parent = itemView as ViewGroup
        // Tabs from an earlier bind sit after flow_group in the parent; everything after that
        // child is removed so a recycled holder does not pile up tabs.
        var count = parent.childCount
        val flowGroup = findView(R.id.flow_group) as Flow //flow_group
        val startIndex = parent.indexOfChild(flowGroup) + 1
        if (count > startIndex) {
            parent.removeViews(startIndex, count - startIndex)
        }

        //title
        val title = itemView.findViewById<View>(R.id.tv_store_item_bar) as TextView //tv_store_item_bar
        title.text = bean.mRankName
        // mutate gives this title its own drawable state, so tinting it white does not change
        // other users of the same resource.
        ContextCompat.getDrawable(holderContext, R.drawable.ic_ranking_left_wheat)?.apply {
            mutate()?.also {
                title.startDrawable = it
                it.setTint(APP.getColor(R.color.white))
            }
        }

        ContextCompat.getDrawable(holderContext, R.drawable.ic_ranking_right_wheat)?.apply {
            mutate()?.also {
                title.endDrawable = it
                it.setTint(APP.getColor(R.color.white))
            }
        }
        itemView.findViewById<View>(R.id.rank_top_back_id)/*rank_top_back_id*/.setOnClickListener {
            onTopBackClick(this@BookStoreItemRankingHolder, pageEventParam, bean, fromPageParam, position, it)
        }
        val rv = findView(com.torbedor.read.storyaholic.R.id.rv_container) as RecyclerView //rv_container
        //动态绑定排行榜
        bean.datas?.let { datas ->
            if (datas.size > 0) {
                // The remaining width is split evenly: if the display is 1080 px and
                // horizontalPadding comes to 270 px, three ranks get 810 / 3 = 270 px each.
                val itemWidth = (DeviceInfor.DisplayWidth() - horizontalPadding) / datas.size
                val list = IntArray(datas.size)
                for ((index, item) in datas.withIndex()) {
                    //排行
                    val inflate = BookStoreItemLeaderboardTopItemBinding.inflate(LayoutInflater.from(holderContext), parent, false)
                    inflate.root.layoutParams.width = itemWidth
                    // Each tab gets a fresh generated id because the Flow helper places views only
                    // by the ids in its referenced list.
                    inflate.root.id = View.generateViewId()
                    list[index] = inflate.root.id
                    inflate.tvName.text = item.rankingTypeName
                    //已选中的排行默认选中
                    if (index == findSelectedIndex(bean)) {
                        selectedView = inflate.root
                        inflate.root.isSelected = true
                    }

                    inflate.root.setOnClickListener {
                        onRankItemClick(this, bean, item, rv, datas, index, position, it)
                    }
                    parent.addView(inflate.root)
                }
                // Registering the ids after all tabs are added lets the Flow lay them out in list
                // order.
                flowGroup.setReferencedIds(list)
                //绑定默认项书籍
                if (datas.count() > 0) {
                    // Loads the books of the selected rank, or of the first rank when none is
                    // flagged, so the list matches the highlighted tab.
                    updateBookList(rv, datas[findSelectedIndex(bean)], bean, position)
                }
            }
        }
    }


    /**
     * Returns the index of the first rank whose isSelected flag is set, falling back to 0; for
     * flags false, true, true it returns 1.
     */
    private fun findSelectedIndex(bean: BookStoreListModel<BookStoreItemRank>): Int {
        var index = -1
        bean.datas?.apply {
            forEachIndexed { _index, item ->
                if (item.isSelected) {
                    index = _index
                    // The labelled return leaves the apply block, so later selected items are
                    // ignored and the first match wins.
                    return@apply
                }
            }
        }
        return if (index >= 0) index else 0
    }

    /**
     * Resets every rank flag so that after onRankItemClick sets one, exactly one rank is selected
     * when the block is bound again.
     */
    private fun clearSelection(bean: BookStoreListModel<BookStoreItemRank>) {
        bean.datas?.forEachIndexed { index, item ->
            item.isSelected = false
        }
    }

    /**
     * 默认选中首个item
     */
    private fun selectIfFirst(currentSelected: MaterialTextView?, index: Int) {
        // Any other index leaves selectedView and the view's state unchanged.
        if (index == 0) {
            selectedView = currentSelected
            currentSelected?.isSelected = true
        }
    }

    fun updateVipMode(vipMode: Boolean) {
        // Only stores the flag; it takes effect at the next bind or click.
        this.vipMode = vipMode
    }

    private fun updateBookList(view: RecyclerView, rank: BookStoreItemRank, bean: BookStoreListModel<BookStoreItemRank>, index: Int) {
        val adapter = view.adapter
        // Does nothing unless the container holds the InnerAdapter installed by create.
        if (adapter is InnerAdapter) {
            adapter.books = rank.bookList
            // Jumps back to the first page so a newly chosen rank does not open at the scroll
            // offset of the previous one.
            view.scrollToPosition(0)
            // Set after the books so that later click and exposure tracking refer to this rank.
            adapter.selectedRank = rank
            if (APP.isOnlyShowVip() && vipMode) {
                // In VIP mode both exposure reports use the fixed block position 3; otherwise the
                // holder position passed in as index is used.
                GetVipRankingPosition(view, adapter.pageParam, bean, adapter.selectedRank, 3)
                GetVipPosition(view, adapter.pageParam, bean, adapter.selectedRank, 3)
            } else {
                GetFreqPosition(view, adapter.pageParam, bean, adapter.selectedRank, index)
            }
        }
    }

    companion object {

        fun create(context: Context, parent: ViewGroup, pageParam: PageEventParam?, fromPageParam: FromPageParam?): BookStoreItemRankingHolder {
            val inflate = BookStoreItemLeaderboardBinding.inflate(LayoutInflater.from(context), parent, false)
            val holder = BookStoreItemRankingHolder(context, inflate.root)
            val rv = holder.findView(com.torbedor.read.storyaholic.R.id.rv_container) as RecyclerView //rv_container
            // Removing before adding keeps the decoration from being added twice to the same
            // container.
            rv.removeItemDecoration(holder.itemDecoration)
            rv.addItemDecoration(holder.itemDecoration)
            rv.layoutManager = ExceptionLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Disabling nested scrolling keeps the horizontal list from taking part in nested
            // scrolling with its scrolling parent.
            rv.isNestedScrollingEnabled = false
            rv.adapter = holder.InnerAdapter(pageParam, fromPageParam)
            return holder
        }

        @JvmStatic
        fun onTopBackClick(thisRun: BookStoreItemRankingHolder, pageParam: PageEventParam?, bean: BookStoreListModel<BookStoreItemRank>, fromPageParam: FromPageParam?, position: Int, clicked: View) {
            // When this check returns true the click ends here with no event and no navigation.
            if (EventThrottle.isViewClickAllowed()) {
                return
            }
            // The VIP branch fixes the block number at 3; the other branch reports the holder
            // position as the block number.
            if (APP.isOnlyShowVip() && thisRun.vipMode) {
                EventTracker.trackEvent(
                    ClickVipFreqContent.getClickFreqContent(
                        pageParam,
                        BlockEventParam(bean.mRankID, 3, StyleTypeToEventType(bean.mRankType), StyleTypeToEventType(bean.mRankType) + "-" + bean.mRankName),
                        fromPageParam,
                        ContentParam(
                            content = "more",
                            content_number = position,
                            content_id = "more",
                            content_type = "button"
                        )
                    )
                )
            } else {
                EventTracker.trackEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageParam,
                        BlockEventParam(bean.mRankID, position, StyleTypeToEventType(bean.mRankType), StyleTypeToEventType(bean.mRankType) + "-" + bean.mRankName),
                        fromPageParam,
                        ContentParam(
                            content = "more",
                            content_number = position,
                            content_id = "more",
                            content_type = "button"
                        )
                    )
                )
            }
            // Navigation runs after tracking, using rankName and the title_bar source with the
            // whole ranking model.
            StoreNavigator.dispatchStoreItemClick(thisRun.rankName, "title_bar", bean)
        }

        @JvmStatic
        fun onRankItemClick(
            thisRun: BookStoreItemRankingHolder,
            bean: BookStoreListModel<BookStoreItemRank>,
            item: BookStoreItemRank,
            rv: RecyclerView,
            datas: List<BookStoreItemRank>,
            itemIndex: Int,
            index: Int,
            clicked: View
        ) {
            // Clicking the tab that is already selected does nothing, so the book list is not
            // reloaded.
            if (thisRun.selectedView == clicked) return
            // View selection and model flags are moved together: the old tab is cleared, the
            // clicked one marked, and then only the clicked rank keeps isSelected so
            // findSelectedIndex picks it on the next bind.
            thisRun.selectedView?.isSelected = false
            clicked.isSelected = true
            thisRun.selectedView = clicked
            thisRun.clearSelection(bean)
            item.isSelected = true
            // itemIndex chooses the rank from datas, while index is the holder position passed on
            // for exposure tracking.
            thisRun.updateBookList(rv, datas[itemIndex], bean, index)
        }

    }

}
