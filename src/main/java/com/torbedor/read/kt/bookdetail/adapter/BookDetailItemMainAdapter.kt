/*
 * Builds a scrolling book detail page by inflating one child view per model item straight into a
 * given container, in list order, instead of recycling views. Assigning `items` clears the
 * container, then creates and binds a holder for each model. A one-shot global layout listener
 * then stretches a trailing view pager to fill the space left in the parent. A tab bar and that
 * pager are kept on the same index through `selectTab`, which also locks or unlocks the fragment's
 * scrolling. The summary's description switches between three lines and unlimited lines with an
 * animated bounds change, reusing pixel heights cached in this adapter.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView
import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.adapter.viewholder.ItemViewPagerHolder
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemCommentList
import com.torbedor.read.kt.bookdetail.model.BookModelItemNoComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemSummary
import com.torbedor.read.kt.bookdetail.model.BookModelItemTabBar
import com.torbedor.read.kt.bookdetail.model.BookModelItemTag
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitleComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemViewPager
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.dalvaro.bean.DelayInfo
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.Tag
import com.torbedor.read.storyaholic.R as StoryR

import app.bus.ReportHelper
import app.crypto.HtmlCompat
import app.fee.ui.TipPopupWindow
import app.ui.TextLinkHelper
import app.util3.BitmapHelper
import app.util3.StringUtils
import app.view.dpToPx

class BookDetailItemMainAdapter(
        val context: Context,
        private val container: ViewGroup,
        val fragment: BookDetailItemFragment) {
    /**
     * Each assignment rebuilds every child view, even when the same list is assigned again. A null
     * list leaves the container empty.
     */
    var items: List<IBookModelItem>? = null
        set(value) {
            field = value
            bindItems(value)
        }
    val itemCount: Int
        get() = items?.size ?: 0
    /**
     * Holds the most recent pager holder created for view type 21, so `selectTab` and the layout
     * listener can drive it.
     */
    private var viewPagerHolder: ItemViewPagerHolder? = null
    var summaryContainer: ViewGroup? = null
    private var tabLayout: TabLayout? = null
    private var tabListener: TabSelectionListener? = null
    /**
     * Kept across rebinds so `setupTabs` can restore the chosen tab. Index 0 maps to the first tab
     * and any other value maps to the second.
     */
    private var selectedTab = 0

    /**
     * Cached pixel heights of the description view in each state. Zero means not yet recorded, and
     * `applyDescExpansion` only pins a height once it is positive.
     */
    private var expandedHeight = 0
    private var collapsedHeight = 0

    private fun bindItems(items: List<IBookModelItem>?) {
        // The listener is removed before it is added so it is registered only once. It unregisters
        // itself after sizing the pager, so adding it again arms it for the new set of views.
        container.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Children are appended in list order, so the last item's view is the container's last
        // child, which the layout listener depends on.
        container.removeAllViews()
        items?.forEachIndexed { i, model ->
            val viewHolder = createViewHolder(container, model.getType())
            bindViewHolder(viewHolder, i)
            container.addView(viewHolder.itemView)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflater = LayoutInflater.from(context)
        val view: View
        when (viewType) {
            // The value from the model's `getType` picks the layout. Types 3 and 8 share the title
            // layout.
            3, 8 -> {
                view = inflater.inflate(R.layout.book_detail_item_title, parent, false)
            }
            9 -> {
                view = inflater.inflate(R.layout.book_detail_item_comment_item, parent, false)
            }
            20 -> {
                view = inflater.inflate(R.layout.book_detail_item_no_comments, parent, false)
            }
            17 -> {
                view = inflater.inflate(R.layout.book_detail_item_tab_bar, parent, false)
                // The layout listener reads this tag to find a tab bar directly above the pager
                // and subtract its height.
                view.setTag(R.id.book_detail_item_view_tag, TAG_TAB_BAR)
            }
            21 -> {
                view = inflater.inflate(R.layout.book_detail_item_view_pager2, parent, false)
                val holder = ItemViewPagerHolder.create(context, view, fragment)
                viewPagerHolder = holder
                // Height starts at 0, so the layout listener sees a measured height of 0 and then
                // assigns the remaining height. Returning early makes the pager holder itself the
                // result, which `bindViewPager` later casts back.
                holder.itemView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0)
                holder.itemView.setTag(R.id.book_detail_item_view_tag, TAG_VIEW_PAGER)
                return holder
            }
            1 -> {
                view = inflater.inflate(R.layout.book_detail_item_summary, parent, false)
                summaryContainer = view as ViewGroup
            }
            13 -> {
                // The comment row is a horizontal RecyclerView built in code, and
                // `PagerSnapHelper` snaps it one card at a time. `bindCommentList` casts back to
                // this view and adapter type, so both must stay as set here.
                val v = StoreHorRecycleView(context)
                view = v
                v.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                v.setPadding(0, 0, 0, dpToPx(20))
                v.layoutManager = ExceptionLinearLayoutManager(v.context, RecyclerView.HORIZONTAL, false)
                PagerSnapHelper().attachToRecyclerView(v)
                v.adapter = BookDetailItemCommentsAdapter(v, v.context, fragment)
            }
            2 -> {
                view = inflater.inflate(R.layout.book_detail_item_tags, parent, false)
                view.findViewById<StoreHorRecycleView>(StoryR.id.rv_tags).setRequestDisallowOnDown(false)
            }
            else -> {
                // Any type value not listed above falls back to the divider layout.
                view = inflater.inflate(R.layout.book_detail_item_divider, parent, false)
            }
        }
        return BaseRVHolder.create(context, view)
    }

    /**
     * Tab 0 locks the fragment's scrolling and shows page 0. Tab 1 unlocks scrolling and shows
     * page 1. Other values are only stored and synced to the tab bar.
     */
    fun selectTab(tab: Int) {
        selectedTab = tab
        when (tab) {
            0 -> {
                fragment.lockScroll()
                viewPagerHolder?.selectPage(0)
            }
            1 -> {
                fragment.unlockScroll()
                viewPagerHolder?.selectPage(1)
            }
        }
        // When the call comes from the tab listener, the tab bar already shows this position, so
        // the sync returns without doing anything.
        syncTabSelection(tabLayout, tab)
    }

    private fun fillDescView(holder: BaseRVHolder, summary: BookModelItemSummary, pos: Int) {
        val moreView = holder.findView<View>(R.id.gp_more)
        val descView: TextView = holder.findView(StoryR.id.tv_desc)
        // One-shot check after the first layout decides whether the "more" indicator is shown.
        descView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                descView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The tag holds the text this listener was set up for. If the view was rebound
                // with another description before layout, this stale listener does nothing.
                if (summary.desc != descView.tag) {
                    return
                }

                val layout: Layout? = descView.layout
                if (layout != null) {
                    val line = layout.lineCount
                    // The indicator shows only when there are at least 3 lines and the last line
                    // is ellipsized. For example, 3 lines with 12 characters cut from line index 2
                    // makes it visible. Any other case hides it.
                    if (line >= 3) {
                        val ellipsisCount = layout.getEllipsisCount(line - 1)
                        if (ellipsisCount > 0) {
                            moreView.visibility = View.VISIBLE
                            return
                        }
                    }
                    moreView.visibility = View.GONE
                }
            }

        })
        descView.text = summary.desc
        descView.tag = summary.desc
        descView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap is ignored when there is no layout, or when 1–3 lines show without
                // truncation. Text of more than 3 lines (already expanded) can always collapse.
                val layout: Layout? = descView.layout ?: return
                val line = layout!!.lineCount
                if (line <= 0) {
                    return
                }
                if (line in 1..3) {
                    val ellipsisCount = layout.getEllipsisCount(line - 1)
                    if (ellipsisCount <= 0) {
                        return
                    }
                }

                // The height of the current state is recorded before the flag flips, so that
                // state's size is cached before anything changes.
                recordDescHeight(summary, descView)
                summary.isExpandedDesc = !summary.isExpandedDesc
                val transition = ChangeBounds()
                transition.duration = 300L
                transition.addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        fragment.parentDetailFragment?.setSkipOffsetCallbackFlag(true)
                        // At the end of the animation the final line cap is applied. When
                        // collapsing, `applyDescExpansion` leaves `maxLines` unlimited, so the
                        // text is only cut to 3 lines after the bounds animation finishes.
                        val lines: Int = if (summary.isExpandedDesc) {
                            Int.MAX_VALUE
                        } else {
                            3
                        }
                        descView.maxLines = lines
                    }

                })
                // The parent fragment's skip flag is raised before the animated size change and
                // again when it ends.
                fragment.parentDetailFragment?.setSkipOffsetCallbackFlag(true)
                // Captures the children's current bounds, so the layout change made by
                // `applyDescExpansion` just below is animated over 300 ms.
                TransitionManager.beginDelayedTransition(container, transition)
                applyDescExpansion(summary, descView, moreView)
            }
        })
        // On bind, if a layout already exists and the text is not truncated, the stored state is
        // not applied. When no layout exists yet, as on first inflation, the stored state is
        // applied directly.
        val layout: Layout? = descView.layout
        if (layout != null) {
            val line = layout.lineCount
            if (line <= 0) {
                return
            }
            if (line in 1..3) {
                val ellipsisCount = layout.getEllipsisCount(line - 1)
                if (ellipsisCount <= 0) {
                    return
                }
            }
        }
        applyDescExpansion(summary, descView, moreView)
    }

    private fun bindViewPager(holder: BaseRVHolder, pager: BookModelItemViewPager) {
        // The view is tagged and reported for exposure only when the view model asks for it.
        if (fragment.viewModel.shouldExposeViewPager()) {
            tagItemView(holder, TAG_VIEW_PAGER)
        }
        (holder as ItemViewPagerHolder).bind(pager.viewModel)
    }

    private fun bindTitle(holder: BaseRVHolder, title: BookModelItemTitle, position: Int) {
        holder.setText2(StoryR.id.tv_title, title.title)
        // Every title gets a 10dp bottom margin. The cast needs margin-capable params from
        // inflating with the container as parent.
        val layoutParams1 = holder.itemView.layoutParams
        val layoutParams = layoutParams1 as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = dpToPx(10)
        holder.itemView.layoutParams = layoutParams
    }

    private fun bindNoComment(holder: BaseRVHolder) {
        // The "no comments" view sends taps to the same view-all handler as the comment title.
        holder.findView<View>(StoryR.id.tv_comment).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                fragment.viewModel.onViewAllClick()
            }

        })
    }

    private fun setupTabs(tabLayout: TabLayout?, listener: TabSelectionListener?) {
        if (tabLayout == null) {
            return
        }
        // Tabs are rebuilt from scratch. Listeners are cleared first, so adding tabs and restoring
        // `selectedTab` does not call back into `selectTab`. The listener is attached only at the
        // end.
        tabLayout.removeAllTabs()
        tabLayout.clearOnTabSelectedListeners()
        val tab = tabLayout.newTab()
        tab.text = APP.getString(R.string.label_text_trial)
        tabLayout.addTab(tab)

        val tab2 = tabLayout.newTab()
        tab2.text = APP.getString(R.string.label_trending_stories)
        tabLayout.addTab(tab2)

        tabLayout.selectTab(
                when (selectedTab) {
                    0 -> {
                        tab
                    }
                    else -> {
                        tab2
                    }
                })
        if (listener != null) {
            tabLayout.addOnTabSelectedListener(listener)
        }
    }

    private fun bindTabBar(holder: BaseRVHolder, bar: BookModelItemTabBar) {
        val tabLayout: TabLayout? = holder.findView(StoryR.id.tab_layout)
        if (tabLayout == null) {
            return
        }
        tagItemView(holder, TAG_TAB_BAR)
        // The tab layout's tag holds the bar model it was built for. Binding the same model again
        // keeps the existing tabs.
        if (bar == tabLayout.tag) {
            return
        }
        tabLayout.tag = bar
        // Only the most recently bound tab bar is tracked, and it gets a fresh listener each time.
        this.tabLayout = tabLayout
        this.tabListener = TabSelectionListener()
        setupTabs(tabLayout, this.tabListener)
    }

    private fun tagItemView(holder: BaseRVHolder, tag: String) {
        holder.itemView.setTag(R.id.book_detail_item_view_tag, tag)
        // Besides setting the tag, the item view is passed to the parent fragment's
        // `exposeBookView` together with the view model's topic id.
        fragment.parentDetailFragment?.exposeBookView(holder.itemView, fragment.viewModel.topicId)
    }

    private fun syncTabSelection(tabLayout: TabLayout?, pos: Int) {
        if (tabLayout == null) {
            return
        }
        if (tabLayout.selectedTabPosition == pos) {
            return
        }
        // A position outside the tab count is ignored. For example, pos 2 with 2 tabs changes
        // nothing. For the tracked tab bar, the listener is detached during the programmatic
        // selection, so `selectTab` is not entered again.
        if (tabLayout.tabCount > pos) {
            if (tabLayout == this.tabLayout) {
                tabListener?.let {
                    tabLayout.removeOnTabSelectedListener(it)
                }
            }
            tabLayout.selectTab(tabLayout.getTabAt(pos))
            if (tabLayout == this.tabLayout) {
                tabListener?.let {
                    tabLayout.addOnTabSelectedListener(it)
                }
            }
        }
    }

    private fun bindCommentList(holder: BaseRVHolder, list: BookModelItemCommentList) {
        tagItemView(holder, TAG_COMMENT_LIST)
        val itemView = holder.itemView as RecyclerView
        val adapter = itemView.adapter as BookDetailItemCommentsAdapter
        // The latest comment list is handed to the horizontal adapter on every bind.
        adapter.comments = list.list
    }

    private fun bindTitleComment(holder: BaseRVHolder, comment: BookModelItemTitleComment) {
        holder.setText2(StoryR.id.tv_title, comment.title)
        val commentView: TextView = holder.findView(StoryR.id.tv_comment)
        // The action link is hidden when `isNullText` reports the action text as empty. Otherwise
        // it opens the view-all handler.
        if (StringUtils.isNullText(comment.actionText)) {
            commentView.visibility = View.GONE
        } else {
            commentView.text = comment.actionText
            commentView.visibility = View.VISIBLE
            commentView.setOnClickListener {
                fragment.viewModel.onViewAllClick()
            }
        }
    }

    private fun bindComment(holder: BaseRVHolder, comment: BookModelItemComment, pos: Int) {
        // The item view's tag holds the bound comment. An equal comment skips rebinding, which
        // also keeps a like count already bumped by a tap.
        if (holder.itemView.tag == comment) {
            return
        }
        holder.itemView.tag = comment
        // The nick is shown, with a fallback to the name when the nick is null or empty. A null
        // user passes null text.
        holder.setText2(R.id.tv_username, comment.user?.let {
            if (TextUtils.isEmpty(it.nick)) {
                it.name
            } else {
                it.nick
            }
        })
        holder.setText2(StoryR.id.tv_date, Util.getYMD(comment.create_time))
        holder.setText2(StoryR.id.tv_content, comment.content)
        val avatarView: VipAvatarCircleImageView = holder.findView(R.id.civ_avatar)
        if (!comment.user?.avatar.isNullOrEmpty()) {
            // The bitmap is applied only if it is not recycled and its cache key equals the hash
            // computed for this avatar URL.
            val iconPathHashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.user?.avatar)
            VolleyLoader.getInstance().get(
                    comment.user?.avatar,
                    iconPathHashCode,
                    object : ImageListener {
                        override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
                            if (!BitmapHelper.isBitmapRecycled(response.bitmap)) {
                                if (response.cacheKey == iconPathHashCode) {
                                    avatarView.setImageBitmap(response.bitmap)
                                    avatarView.invalidate()
                                }
                            }
                        }

                        override fun onErrorResponse(error: ErrorVolley) {}

                    })
        }
        val zanNumView: TextView = holder.findView(R.id.tv_zan_num)
        zanNumView.text = "" + comment.agree
        val zanView: AgreeView = holder.findView(R.id.av_agree)
        zanView.setOnClickListener {
            // After one tap the view stops taking clicks. The shown count is agree + 1 (41 becomes
            // 42) while `comment.agree` stays unchanged, and the like request then goes to the
            // view model.
            zanView.setClickable(false)
            zanNumView.text = "" + (comment.agree + 1)
            zanNumView.setTextColor(APP.getColorInt(R.color.md_text_color))
            zanView.startAgree()
            fragment.viewModel.likeComment(comment.id)
        }
    }

    private fun bindSummary(holder: BaseRVHolder, summary: BookModelItemSummary, pos: Int) {
        holder.itemView.setTag(R.id.book_detail_item_view_tag, TAG_SUMMARY)
        holder.setText2(StoryR.id.tv_book_name, summary.bookName)

        val scoreView: TextView = holder.findView(R.id.tv_score)
        val ratingBar: RatingBar = holder.findView(R.id.rb)
        // Scores of zero or less hide both the number and the bar. The bar shows half the score,
        // so 8.6 becomes 4.3.
        if (summary.score > 0f) {
            scoreView.visibility = View.VISIBLE
            ratingBar.visibility = View.VISIBLE
            scoreView.text = summary.score.toString()
            ratingBar.rating = summary.score / 2f
        } else {
            scoreView.visibility = View.GONE
            ratingBar.visibility = View.GONE
        }

        // Tapping an author opens fragment 18 with the author's name as "LABEL" and the current
        // topic id.
        val authorAction: ((String) -> Unit) = { value ->
            BookStoreFragmentManager.getInstance().startFragment(18, Bundle().apply {
                putString("LABEL", value)
                putString(BookDetailFragment.BOOK_ID_KEY, fragment.viewModel.topicId)
                putString("source", "书籍详情页")
            }, true)
        }
        bindAuthors(holder, summary, authorAction)

        // The author avatar opens the first author. No click handler is set when the author list
        // is null or empty.
        summary.authors?.takeIf { it.isNotEmpty() }?.let { authors ->
            holder.findView<View>(R.id.civ_author).setOnClickListener {
                authorAction(summary.authors!![0].name)
            }
        }

        holder.setText2(R.id.tv_hot, APP.getFormattedString(
                R.string.hot_num_read, summary.hotCount))

        fillDescView(holder, summary, pos)

        // The chapter count both picks the plural form and fills the format argument.
        holder.setText2(StoryR.id.tv_chapter_count, APP.getResources().getQuantityString(
                R.plurals.book_detail_tab_chapter_header,
                summary.chapterCount,
                summary.chapterCount))
        val status: TextView = holder.findView(StoryR.id.tv_status)
        // Books that are not complete get empty status text.
        status.text = if (summary.isComplete) {
            APP.getString(R.string.book_status_finished)
        } else {
            ""
        }
        // The catalog tap logs whatever `bookDetail` holds when the click happens.
        holder.findView<View>(R.id.layer_catalog).setOnClickListener(
                View.OnClickListener { _ -> ReportHelper.logEventSafe(bookDetail) }
        )

        val delayInfo = summary.delayInfo
        // With delay info, the two labels become INVISIBLE, so they keep their space. The delay
        // label shows the HTML-formatted wait time and opens a tip on tap. Without delay info,
        // these views are left as the layout defines them.
        if (delayInfo != null) {
            val labelView1: TextView = holder.findView(R.id.tv_label_1)
            labelView1.visibility = View.INVISIBLE
            val labelView2: TextView = holder.findView(R.id.tv_label_2)
            labelView2.visibility = View.INVISIBLE

            val delayLabel: TextView = holder.findView(R.id.defer_unlock_txt_id)
            delayLabel.visibility = View.VISIBLE

            val source = APP.getString(R.string.wait_2th_to_unlock_free_chapter)
            delayLabel.text = HtmlCompat.fromHtml(String.format(source, delayInfo.wait_time))
            delayLabel.setOnClickListener {
                showDelayTip(it, delayInfo)
            }
        }
    }

    private fun bindAuthors(holder: BaseRVHolder, summary: BookModelItemSummary, authorAction: ((String) -> Unit)) {
        val authorView: TextView = holder.findView(R.id.tv_author)
        // The text is cleared first, so a summary with no authors shows nothing.
        authorView.text = ""
        summary.authors?.takeIf { it.isNotEmpty() }?.let {
            val author1 = summary.authors!![0]
            val authorName1 = AuthorSpan(author1.name, authorAction)

            var authorName2: AuthorSpan? = null
            val author2: String?
            if (summary.authors!!.size > 1) {
                author2 = summary.authors!![1].name
                authorName2 = AuthorSpan(author2, authorAction)
            } else {
                author2 = ""
            }

            TextLinkHelper.appendLinks(
                    authorView,
                    context,
                    summary.authorString,
                    author1.name,
                    authorName1,
                    author2,
                    authorName2)
        }
    }

    /**
     * allow dynamic summary desc height
     * */
    private fun recordDescHeight(
            summary: BookModelItemSummary, descView: TextView) {
        // Only the first height seen for each state is kept. Later toggles reuse it even if the
        // text changes.
        if (summary.isExpandedDesc) {
            if (expandedHeight == 0) {
                expandedHeight = descView.height
            }
        } else {
            if (collapsedHeight == 0) {
                collapsedHeight = descView.height
            }
        }
    }

    private fun applyDescExpansion(summary: BookModelItemSummary, descView: TextView, moreView: View) {
        // When the cached height for the target state is known, the view is pinned to it.
        // Otherwise the height stays as it is. Expanding hides "more" and lifts the line cap.
        // Collapsing shows "more" and leaves the cap to the transition end listener.
        val layoutParams = descView.layoutParams
        if (summary.isExpandedDesc) {
            moreView.visibility = View.GONE
            descView.maxLines = Int.MAX_VALUE
            if (expandedHeight > 0) {
                layoutParams.height = expandedHeight
            }
        } else {
            moreView.visibility = View.VISIBLE
            if (collapsedHeight > 0) {
                layoutParams.height = collapsedHeight
            }
        }
        descView.layoutParams = layoutParams
    }

    // mark whether can scroll header
    private fun bindTags(holder: BaseRVHolder, tags: List<Tag>) {
        val rvTags: RecyclerView? = holder.findView(StoryR.id.rv_tags)
        if (rvTags != null) {
            val adapter = rvTags.adapter
            // The first bind creates the layout manager and adapter. Later binds just swap the
            // tags into the existing adapter.
            if (adapter == null) {
                rvTags.layoutManager = ExceptionLinearLayoutManager(
                        rvTags.context, RecyclerView.HORIZONTAL, false)
                rvTags.adapter = BookDetailItemTagItemAdapter(rvTags.context, fragment).apply {
                    this.tags = tags
                }
            } else if (adapter is BookDetailItemTagItemAdapter) {
                adapter.tags = tags
            }
            // This is posted so the scroll check runs after the list has laid out. The row is
            // reported only if it can scroll either way, meaning its content overflows.
            APP.post {
                if (rvTags.canScrollHorizontally(-1)
                        || rvTags.canScrollHorizontally(1)) {
                    tagItemView(holder, TAG_TAGS)
                }
            }
        }
    }

    fun getItemViewType(pos: Int): Int {
        val items = items
        // Returns -1 for a null list or an out-of-range position. For example, pos 5 with 5 items
        // gives -1.
        if (items == null || !(pos in 0 until items.size)) {
            return -1
        }
        return items[pos].getType()
    }

    private fun showDelayTip(view: View, info: DelayInfo) {
        val resId = R.string.unlock_defer_tip
        // The tip is filled with the wait time and the last chapter limit.
        val s = APP.getFormattedString(resId, info.wait_time, info.last_chapter_limit)
        val result = String.format(s)
        val tipSpanned = HtmlCompat.fromHtml(result)
        val tipPopupWindow = TipPopupWindow(
                context = context,
                tipSpanned = tipSpanned)
        tipPopupWindow.showAtAnchor(view)
        // The popup dismisses itself 5 seconds after it is shown, through a runnable posted on the
        // anchor.
        view.postDelayed({ tipPopupWindow.dismiss() },
                5_000L)
    }

    fun bindViewHolder(holder: BaseRVHolder, pos: Int) {
        // Dispatch is by model class. Models with no matching branch, such as dividers, get no
        // binding. The position must be valid whenever the list is not empty.
        if (items?.isNotEmpty() == true) {
            val item = items!![pos]
            when (item) {
                is BookModelItemTitle -> {
                    bindTitle(holder, item, pos)
                }
                is BookModelItemCommentList -> {
                    bindCommentList(holder, item)
                }
                is BookModelItemNoComment -> {
                    bindNoComment(holder)
                }
                is BookModelItemViewPager -> {
                    bindViewPager(holder, item)
                }
                is BookModelItemTabBar -> {
                    bindTabBar(holder, item)
                }
                is BookModelItemTitleComment -> {
                    bindTitleComment(holder, item)
                }
                is BookModelItemComment -> {
                    bindComment(holder, item, pos)
                }
                is BookModelItemSummary -> {
                    bindSummary(holder, item, pos)
                }
                is BookModelItemTag -> {
                    bindTags(holder, item.tags)
                }
            }
        }
    }

    var bookDetail: BookDetail? = null

    /**
     * A clickable span that passes its stored name to the given action when tapped.
     */
    inner class AuthorSpan constructor(
            val name2: String,
            val action: ((String) -> Unit))
        : TextLinkHelper.ClickSpan(
            APP.getColorInt(R.color.app_theme_color),
            APP.getColorInt(R.color.app_theme_color),
            APP.getColorInt(R.color.ripple_gray_2000)) {
        override fun onClicked() {
            action(name2)
        }

    }

    /**
     * Only a newly selected tab has an effect: its position goes into `selectTab`.
     */
    inner class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            selectTab(tab.position)
        }

    }

    // Stretches the trailing view pager to fill the parent once the views above it are measured
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every layout pass until it succeeds. It needs at least 2 children, a last child
        // tagged as the pager with measured height 0, and a measured view before it. The pager
        // gets the parent's height, minus the tab bar when the tab bar sits directly above. For
        // example, parent 1800px minus tab bar 120px gives 1680px. If the parent is not measured
        // yet, it waits for the next pass.
        override fun onGlobalLayout() {
            val count = container.childCount
            if (count > 1) {
                val lastChild = container.getChildAt(container.childCount - 1)
                if (lastChild.getMeasuredHeight() == 0 &&
                        lastChild.getTag(R.id.book_detail_item_view_tag) == TAG_VIEW_PAGER) {
                    val nonChild = container.getChildAt(container.childCount - 2)
                    if (nonChild.getMeasuredHeight() > 0) {    // view ready
                        val parent = container.getParent() as ViewGroup?
                        var parentHeight = parent?.getMeasuredHeight() ?: 0
                        if (parentHeight > 0) {
                            if (nonChild.getTag(R.id.book_detail_item_view_tag) == TAG_TAB_BAR) {
                                parentHeight -= nonChild.getMeasuredHeight()
                            }
                            var layoutParams = lastChild.layoutParams;
                            if (layoutParams == null) {
                                layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, parentHeight)
                            } else {
                                layoutParams.height = parentHeight
                            }
                            lastChild.layoutParams = layoutParams
                            // The pager is told its size changed before the listener removes
                            // itself.
                            viewPagerHolder?.notifyDataChanged()
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            }
        }

    }

    /**
     * These values are stored under `book_detail_item_view_tag`, and the layout listener compares
     * them with `==`.
     */
    companion object {
        const val TAG_TAB_BAR = "item_tab_bar"
        const val TAG_VIEW_PAGER = "item_view_pager2"
        const val TAG_COMMENT_LIST = "tag_comment_list"
        const val TAG_TAGS = "tag_tag_list"
        const val TAG_SUMMARY = "tag_summary"
    }

}
