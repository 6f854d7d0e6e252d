/*
 * Renders the bookstore home page as one RecyclerView, turning each BaseStoreItemBean into a row
 * chosen by its mStyle string. getItemViewType maps that string to an integer view type,
 * onCreateViewHolder builds the row layout (often with a nested horizontal RecyclerView and its
 * own child adapter), and onBindViewHolder casts the bean by mStyle again and fills the row. The
 * analytics context (pageEventParam, fromPageParam), channelKey and vipOnly are shared state,
 * handed to nested adapters and holders or read inside click handlers. activity and channelKey
 * must be set before the first holder is created, and items before binding. Row clicks usually log
 * an event through EventTracker first, then navigate through StoreNavigator or
 * BookDetailPresenter.
 */
package com.torbedor.read.kt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter
import com.torbedor.iReader.nativeBookStore.model.BaseEntity
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean
import com.torbedor.iReader.nativeBookStore.model.NewUserReadTaskBean
import com.torbedor.iReader.nativeBookStore.model.NewUserSectionV2Bean
import com.torbedor.iReader.nativeBookStore.model.NewUserSignBean
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreADBean
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemGridBean
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookStoreItemGridMaxFourItemBinding
import com.torbedor.read.databinding.BookStoreItemSingleBookItemBinding
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration
import com.torbedor.read.kt.bookstore.holder.BookStoreItemRankingHolder
import com.torbedor.read.kt.bookstore.holder.StoreNewUserReadTaskHolder
import com.torbedor.read.kt.bookstore.holder.StoreNewUserSignHolder
import com.torbedor.read.kt.bookstore.model.BookStoreItemAggregate
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreItemSingleBookV
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import com.torbedor.read.kt.helper.LeftSnapHelper
import com.torbedor.read.kt.model.ActiveTimeBean
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.TagsBean
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import com.torbedor.read.kt.statistic.model.traceExposeGetFreqBlock
import com.torbedor.read.kt.view.CountDownView
import com.torbedor.read.kt.view.ZYHorRecyclerView
import app.util2.ImageUtil
import app.util2.StoreNavigator
import app.bookdetail3.BookDetailPresenter
import app.clock.EventThrottle
import app.clock.ImageLoaders
import app.view.dpToPx
import app.util3.StringUtils
import app.stats.EventTracker

/**
 * channelId is read only by the "more" handlers of the vertical single-book and aggregate rows;
 * every other navigation uses channelKey. outAdapter receives each banner row when it is created
 * and a refreshBanners call after each banner bind.
 */
class StoreAdapterExtension(
    val channelId: String,
  private val outAdapter: StoreHomePageRVAdapter,
    ) : RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * Read in two ways: nested adapters and the ranking, sign-in and read-task holders get a copy
     * when the holder is created, while click handlers read the field when the click happens. A
     * change made after the holders exist reaches only the click handlers.
     */
    var channelKey: String = ""
    /**
     * A set, so a bean added twice is stored once, as judged by ActiveTimeBean equality.
     */
    private val activeTimeBeans = mutableSetOf<ActiveTimeBean>()
    /**
     * Subtracted from the display width before it is split into four aggregate cells. See the
     * width calculation in bindAggregateSection for a worked example.
     */
    private val gridSpacing = dpToPx(75)

    /**
     * Pushed into ranking holders on every bind. Aggregate clicks log the VIP event variant only
     * when this flag and APP.isOnlyShowVip() are both true.
     */
    private var vipOnly = false
    var storeName: String = "书城"
    var pageTag: String = ""

    /**
     * Analytics context. It is copied into nested adapters on each bind and into the ranking,
     * sign-in and read-task holders on creation, and it is read afresh inside click handlers.
     */
    var pageEventParam: PageEventParam? = null
    var fromPageParam: FromPageParam? = null

    fun setVipOnly(onlyVip: Boolean) {
        vipOnly = onlyVip
    }

    // 每次读取都重新获取 LayoutInflater
    var inflater: LayoutInflater? = null
        get() = LayoutInflater.from(APP.getAppContext())
    /**
     * Used by onCreateViewHolder and by the image loaders. Reading it before assignment throws
     * UninitializedPropertyAccessException, so it must be set before the list is shown.
     */
    lateinit var activity: FragmentActivity
    /**
     * A null list counts as empty: getItemCount returns 0 and onBindViewHolder returns early. Bind
     * positions index straight into this list.
     */
    var items: MutableList<BaseStoreItemBean>? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Kept current by the scroll listener registered in onAttachedToRecyclerView. While it is
     * true, reportChannelClick drops its events.
     */
    var scrolling = false
    var pendingRefresh = false

    /**
     * A null items list gives a count of zero, not an exception.
     */
    override fun getItemCount(): Int {
        return items?.size?:0
    }


    /**
     * The mapping here must stay in step with the branches of onCreateViewHolder. The vertical
     * single-book style uses the bare literal 2, which is not one of the companion constants.
     * Unknown styles give -1. Styles mapped to types that have no creation branch, such as
     * POPULAR_LIST or DIAMOND, fall through to an empty placeholder view, and onBindViewHolder has
     * no branch for them either.
     */
    override fun getItemViewType(position: Int): Int {
        val style = items?.get(position)?.mStyle
        var viewType = -1
        viewType = when (style) {
            "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW" -> 2
            "AD_STYLE_SMALL_IMG" -> AD_SMALL_IMG
            "AD_STYLE_IMG_345_175" -> AD_IMG_345_175
            "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW" -> SINGLE_BOOK_HORIZON_ROW
            "SECTION_STYLE_SINGLE_ROW_HORIZON" -> SINGLE_ROW_HORIZON
            "SECTION_STYLE_POPULAR_LIST" -> POPULAR_LIST
            "SECTION_STYLE_DOUBLE_ROW_VERTICAL" -> DOUBLE_ROW_VERTICAL
            "SECTION_STYLE_MORE_ROW_PIC_165_165" -> MORE_ROW_PIC_165_165
            "SECTION_STYLE_MORE_ROW_PIC_165_220" -> MORE_ROW_PIC_165_220
            "SECTION_STYLE_MORE_ROW_PIC_165_93" -> MORE_ROW_PIC_165_93
            "SECTION_STYLE_SINGLE_BANNER_HORIZON" -> SINGLE_BANNER_HORIZON
            "base_category" -> BASE_CATEGORY
            "tag" -> TAG
            "ranking" -> RANKING
            "aggregate" -> AGGREGATE
            "diamond" -> DIAMOND
            "TITLE_TYPE_WITH_COUNT_DOWN" -> TITLE_WITH_COUNT_DOWN
            "newUserSectionV2" -> NEW_USER_SECTION_V2
            "signIn" -> SIGN_IN
            "readTask" -> READ_TASK
            else -> -1
        }

        return viewType
    }

    /**
     * The stored reference is used later when banner rows are created, to scale their height to
     * the list width. A new scroll listener is added on every attach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // True while dragging or settling, false only at SCROLL_STATE_IDLE.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
    }

    /**
     * The structure of each row is built once per holder here, and data is filled in at bind time.
     * Any view type without a branch gets a bare View, so every position still has a holder. The
     * nested adapters created here receive channelKey as it is at this moment.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return when (viewType) {
            // The vertical single-book row. Its book views are rebuilt by bindSingleBookSection on
            // every bind.
            2 -> {
                val sView =
                    inflater?.inflate(R.layout.book_store_item_single_book_v, parent, false) as ViewGroup
                BaseRVHolder.create(activity, sView)
            }

            // Holds a horizontal list. Its StoreItemHorVerScrollableAdapter is created once per
            // holder, and every later bind resets that adapter's data and analytics fields instead
            // of replacing it.
            SINGLE_BOOK_HORIZON_ROW -> {
                val bookItem = LayoutInflater.from(activity)
                    .inflate(R.layout.store_item_single_book_horizon_row, parent, false)
                val recyclerView = bookItem.findViewById<ZYHorRecyclerView>(R.id.rv_store_item_single_row)
                // Replaces the inflated layout params so the row fills the parent width and wraps
                // its content height.
                bookItem.apply {
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                }
                recyclerView?.apply {
                    layoutManager =
                        ExceptionLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    // LeftSnapHelper is attached to the inner list, and the decoration adds
                    // spacing around each item.
                    LeftSnapHelper().attachToRecyclerView(this)
                    addItemDecoration(StoreItemDecoration(5, 0, 0, 0, 5, 5))
                    adapter = StoreItemHorVerScrollableAdapter(
                        activity,
                        channelKey,
                        this@StoreAdapterExtension
                    )
                }
                BaseRVHolder.create(activity, bookItem)
            }

            // The category row. Its nested list is filled on bind through the
            // StoreItemCategoryScrollableAdapter.menuItems field.
            BASE_CATEGORY -> {
                val categoryView = inflater?.inflate(R.layout.store_item_category, parent, false) as ViewGroup
                (categoryView.findViewById<RecyclerView>(R.id.rv_store_item_category))?.apply {
                    layoutManager =
                        ExceptionLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    addItemDecoration(StoreItemDecoration(0, 0, 5, 0, 10, 10))
                    adapter = StoreItemCategoryScrollableAdapter(activity, channelKey)
                }
                BaseRVHolder.create(activity, categoryView)
            }

            // Only the grid shell is inflated here. Its cells are added or hidden on bind by
            // bindAggregateSection, depending on how many entries the bean has.
            AGGREGATE -> {
                val groupView = inflater?.inflate(R.layout.book_store_item_grid_max_four, parent, false)
                BaseRVHolder.create(activity, groupView)
            }

            RANKING -> {
                // The holder reads rankName from the channelKey value at creation time.
                BookStoreItemRankingHolder.create(activity, parent, pageEventParam, fromPageParam)
                    .apply { rankName = channelKey }
            }

            TAG -> {
                val tagView = inflater?.inflate(R.layout.store_item_view_tags, parent, false)
                BaseRVHolder.create(activity, tagView)
            }

            // Both ad styles share one BannerLayout built in code rather than inflated. It is
            // registered with outAdapter right away, so the outer adapter can refresh it after
            // binds.
            AD_IMG_345_175, AD_SMALL_IMG -> {
                val bannerLayout = BannerLayout(activity)
                outAdapter.addBanner(bannerLayout)
                bannerLayout.setChannelID(channelKey)
                // When the list is known, the height scales by (list width − 30dp in px) /
                // store_top_ad_width. For example, a 1080px list, a 90px margin and a 990px dimen
                // give a scale of 1.0. Before attachment, recyclerView is null and the scale stays
                // 1.0.
                val scale =
                    if (recyclerView == null) 1.0f else (recyclerView!!.measuredWidth - dpToPx(
                        15 * 2
                    )) / activity.resources.getDimension(R.dimen.store_top_ad_width)
                // Marks the view with boolean tags under these ids. Nothing in this adapter reads
                // them.
                bannerLayout.setTag(R.id.store_item_hide_head_offset, true)

                // The small-image style keeps the 115 height dimen, and AD_IMG_345_175 switches to
                // the 175 one. Either value is multiplied by scale and truncated to int for the
                // row height.
                var imgHeight = activity.resources.getDimension(R.dimen.store_top_ad_height_115)
                if (viewType == AD_IMG_345_175) {
                    imgHeight = activity.resources.getDimension(R.dimen.store_top_ad_height_175)
                }
                val layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (imgHeight * scale).toInt()
                )
                bannerLayout.setTag(
                    R.id.book_store_view_tag_not_need_start_offset,
                    true
                )
                bannerLayout.setTag(R.id.book_store_view_tag_not_need_end_offset, true)
                // The params built here are RecyclerView.LayoutParams, and bindBanner relies on
                // that when it casts them back.
                BaseRVHolder.createWithParams(activity, bannerLayout, layoutParams)
            }

            // Like the horizontal book row: the StoreItemNewUserV2Adapter is created once per
            // holder and refilled on bind.
            NEW_USER_SECTION_V2 -> {
                val userV2View = LayoutInflater.from(activity)
                    .inflate(R.layout.store_item_new_user_v2_rec, parent, false)
                userV2View.findViewById<ZYHorRecyclerView>(R.id.rv_store_item_new_user_v2)
                    ?.apply {
                        layoutManager =
                            ExceptionLinearLayoutManager(
                                activity,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        LeftSnapHelper().attachToRecyclerView(this)
                        addItemDecoration(StoreItemDecoration(5, 0, 0, 0, 15, 15))
                        adapter = StoreItemNewUserV2Adapter(
                            activity,
                            channelKey,
                            this@StoreAdapterExtension
                        )
                    }
                userV2View.setTag(R.id.book_store_view_tag_not_need_start_offset, true)
                userV2View.setTag(R.id.book_store_view_tag_not_need_end_offset, true)
                BaseRVHolder.create(activity, userV2View)
            }

            // The label comes from channelKey at creation time. The data arrives later through
            // bind.
            SIGN_IN -> {
                val holderV2 = StoreNewUserSignHolder.create(activity, parent, pageEventParam, fromPageParam)
                holderV2.label=channelKey
                holderV2
            }

            READ_TASK -> {
                val holderReadTask = StoreNewUserReadTaskHolder.create(activity, parent, pageEventParam, fromPageParam)
                holderReadTask.label=channelKey
                holderReadTask
            }

            else -> BaseRVHolder.create(activity, View(activity))  // 返回一个占位View
        }
    }

    /**
     * Branches on the bean's mStyle string, not on holder.itemViewType, and casts both the bean
     * and sometimes the holder. A bean whose class does not match its style throws
     * ClassCastException. Styles without a branch leave the row unbound.
     */
    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        // Covers a null or empty list before indexing.
        if (items == null || (items?.size?:0) <= 0) {
            return
        }
        val bean: BaseStoreItemBean? = items?.get(i)
        if (bean == null) {
            return
        }
        when (bean.mStyle) {
            "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW" -> bindSingleBookSection(
                holder,
                bean as BookStoreListModel<BookStoreItemSingleBookV>,
                i
            )

            "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW" -> {
                // Per-style cast. The bean must be a StoreBookMulItemBean for this style.
                val bar = bean as StoreBookMulItemBean
                val recyclerView =
                    holder.findView<ZYHorRecyclerView>(R.id.rv_store_item_single_row)
                val mAdapter =
                    recyclerView?.adapter as StoreItemHorVerScrollableAdapter?
                mAdapter?.apply { channelName = storeName }
                mAdapter?.apply { sourceTag = pageTag }
                // The holder may be recycled from another position, so the inner list goes back to
                // its start instead of keeping the previous row's offset.
                recyclerView?.layoutManager?.scrollToPosition(0)
                // Every field of the reused inner adapter is overwritten here, so no data from the
                // previous bind remains.
                mAdapter?.apply {
                    bookBean = bar
                    blockEventParam = BlockEventParam(
                        bar.mRankID,
                        i,
                        StyleTypeToEventType(bar.mRankStyle),
                        "${StyleTypeToEventType(bar.mRankStyle)}-${bar.mRankName}"
                    )
                    this.pageEventParam = this@StoreAdapterExtension.pageEventParam
                    this.fromPageParam = this@StoreAdapterExtension.fromPageParam
                }

                val titleBar = holder.findView<View>(R.id.store_item_title_bar_common)
                titleBar.findViewById<TextView>(R.id.tv_store_item_bar).text = bar.mRankName ?: ""
                // A new listener replaces the previous one on every bind. The listener closes over
                // this bind's position i and bean.
                titleBar.setOnClickListener {
                    val freqContentParam = ClickFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            bar.mRankID,
                            i,
                            StyleTypeToEventType(bar.mRankStyle),
                            "${StyleTypeToEventType(bar.mRankStyle)}-${bar.mRankName}"
                        ),
                        fromPageParam,
                        ContentParam("more", i, "more", "button")
                    )
                    // The click is logged even when mBarBean is null. In that case no navigation
                    // follows.
                    EventTracker.trackEvent(freqContentParam)
                    bar.mBarBean?.run {
                        StoreNavigator.dispatchStoreItemClick(channelKey, "title_bar", this)
                    }
                }
            }

            "AD_STYLE_IMG_345_175", "AD_STYLE_SMALL_IMG" -> bindBanner(holder, i, bean)

            // 标签
            "tag" -> {
                bindTags(holder.itemView as ViewGroup, bean as TagsBean, i)
            }

            "base_category" -> {
                // Follows the same pattern as the horizontal book row: reset the scroll, overwrite
                // the reused adapter's data and analytics fields, then rewire the title bar.
                val category = bean as MenuItemsBean
                val recyclerView =
                    holder.findView<RecyclerView>(R.id.rv_store_item_category)
                val mAdapter =
                    recyclerView.adapter as StoreItemCategoryScrollableAdapter?
                recyclerView.layoutManager?.scrollToPosition(0)
                mAdapter?.apply { menuItems = category }
                mAdapter?.apply {
                    blockEventParam = BlockEventParam(
                        category.mRankID,
                        i,
                        StyleTypeToEventType(category.mRankStyle),
                        "${StyleTypeToEventType(category.mRankStyle)}-${category.mRankName}"
                    )
                }
                mAdapter?.apply { pageEventParam = this@StoreAdapterExtension.pageEventParam }
                mAdapter?.apply { fromPageParam = this@StoreAdapterExtension.fromPageParam }
                holder.setText2(R.id.tv_store_item_bar, category.mBarBean?.mRankName ?: "")
                holder.findView<View>(R.id.ll_store_item_bar).setOnClickListener {
                    // The click is dropped whenever EventThrottle.isViewClickAllowed() returns
                    // true. Only a false result lets the event and the navigation run.
                    if (EventThrottle.isViewClickAllowed()) {
                        return@setOnClickListener
                    }

                    val freqContentParam = ClickFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            category.mRankID,
                            i,
                            StyleTypeToEventType(category.mRankStyle),
                            "${StyleTypeToEventType(category.mRankStyle)}-${category.mRankName}"
                        ),
                        fromPageParam,
                        ContentParam("more", i, "more", "button")
                    )
                    EventTracker.trackEvent(freqContentParam)
                    category.mBarBean?.run {
                        StoreNavigator.dispatchStoreItemClick(
                            channelKey,
                            "title_bar",
                            this
                        )
                    }
                }
            }

            "ranking" -> {
                (holder as BookStoreItemRankingHolder).apply {
                    updateVipMode(vipOnly)
                }
                holder.bindRanking(
                    bean as BookStoreListModel<BookStoreItemRank>,
                    pageEventParam,
                    fromPageParam,
                    i
                )
            }

            "aggregate" -> bindAggregateSection(
                holder,
                bean as BookStoreListModel<BookStoreItemAggregate>,
                i
            )

            "newUserSectionV2" -> {
                (bean as NewUserSectionV2Bean)?.run {
                    // Fields are read unqualified inside run, so mRankID, mRankStyle, mRankName
                    // and mBarBean all come from the NewUserSectionV2Bean.
                    val recyclerView =
                        holder.findView<ZYHorRecyclerView>(R.id.rv_store_item_new_user_v2)
                    val mAdapter =
                        recyclerView.adapter as StoreItemNewUserV2Adapter?
                    recyclerView?.apply {
                        layoutManager?.scrollToPosition(0)
                    }
                    mAdapter?.apply {
                        newUserSection = bean
                        blockEvent = BlockEventParam(
                            mRankID,
                            i,
                            StyleTypeToEventType(mRankStyle),
                            "${StyleTypeToEventType(mRankStyle)}-${mRankName}"
                        )
                        pageEvent = pageEventParam
                        fromPage = fromPageParam
                    }
                    // Captured at bind time, so a later click navigates with the bar bean that was
                    // present at this bind.
                    val barBean = mBarBean
                    holder.setText2(R.id.tv_store_item_bar, barBean?.mRankName ?: "")
                    holder.findView<View>(R.id.ll_store_item_bar).setOnClickListener {
                        if (EventThrottle.isViewClickAllowed()) {
                            return@setOnClickListener
                        }
                        EventTracker.trackEvent(ClickFreqContent.getClickFreqContent(
                            pageEventParam,
                            BlockEventParam(
                                mRankID,
                                i,
                                StyleTypeToEventType(mRankStyle),
                                "${StyleTypeToEventType(mRankStyle)}-${mRankName}"
                            ),
                            fromPageParam,
                            ContentParam("more", i, "more", "button")
                        ))
                        StoreNavigator.dispatchStoreItemClick(
                            channelKey,
                            "title_bar",
                            barBean
                        )
                    }
                }
            }

            "signIn" -> {
                (bean as NewUserSignBean)?.run {
                    // A mismatched holder, for example the placeholder from an unknown view type,
                    // is hidden instead of bound. Visibility is set back to VISIBLE on the
                    // matching path because holders are recycled.
                    if (holder is StoreNewUserSignHolder) {
                        holder.itemView.visibility = View.VISIBLE
                        holder.bind(this, pageEventParam, fromPageParam, i)
                    } else {
                        holder.itemView.visibility = View.GONE
                    }
                }
            }

            "readTask" -> {
                (bean as NewUserReadTaskBean)?.run {
                    // Uses the same visibility rule as the sign-in row, with
                    // StoreNewUserReadTaskHolder.
                    if (holder is StoreNewUserReadTaskHolder) {
                        holder.itemView.visibility = View.VISIBLE
                        holder.bind(this, pageEventParam, fromPageParam, i)
                    } else {
                        holder.itemView.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun bindSingleBookSection(
        holder: BaseRVHolder,
        c: BookStoreListModel<BookStoreItemSingleBookV>,
        d: Int
    ) {
        // Returns without binding if inflater reads as null. Otherwise the row is fully rebuilt.
        if (inflater == null) return

        var itemView = holder.itemView as ViewGroup
        // The title comes from the section bean's mRankName.
        itemView.findViewById<TextView>(R.id.tv_store_item_bar)?.text = c.mRankName
        // Shared by the "more" text and the "more" image so both log the same block event and
        // navigate alike.
        fun moreClick() {
            EventTracker.trackEvent(ClickFreqContent.getClickFreqContent(
                pageEventParam,
                BlockEventParam(
                    c.mRankID,
                    d,
                    StyleTypeToEventType(c.mRankStyle),
                    "${StyleTypeToEventType(c.mRankStyle)}-${c.mRankName}"
                ),
                fromPageParam,
                ContentParam("more", d, "more", "button")
            ))
            val channelId = this@StoreAdapterExtension.channelId
            // The section bean is not itself a bar bean, so a StoreItemBarBean is made with rank
            // type "section" and setMore(true) to carry the section's id, name and position to the
            // navigator.
            val barBean = StoreItemBarBean().apply {
                mStyle = "STYLE_BAR"
                mDataPosition = d
                mRankName = c?.mRankName
                mRankID = c?.mRankID
                mRankType = "section"
                mRankStyle = "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW"
                setMore(true)
            }
            StoreNavigator.dispatchStoreItemClick(channelId, "title_bar", barBean)
        }

        itemView.findViewById<View>(R.id.tv_store_item_more_img)
            .setOnClickListener {
                if (EventThrottle.isViewClickAllowed()) {
                    return@setOnClickListener
                }
                moreClick()
            }
        itemView.findViewById<View>(R.id.tv_store_item_more)
            .setOnClickListener {
                if (EventThrottle.isViewClickAllowed()) {
                    return@setOnClickListener
                }
                moreClick()
            }
        val bookContainer = holder.findView<LinearLayoutCompat>(R.id.book_container)
        // Every bind clears the container and inflates one view per book, so no book view survives
        // from an earlier bind.
        bookContainer?.removeAllViews()

        c.datas?.apply {
            if (isNotEmpty()) {
                forEachIndexed { index, data ->
                    val binding =
                        BookStoreItemSingleBookItemBinding.inflate(
                            activity.layoutInflater,
                            bookContainer,
                            false
                        )
                    // The cover is loaded only when picUrl is non-null. Otherwise the new
                    // ImageView keeps whatever its layout defines.
                    data.picUrl?.let {
                        ImageLoaders.loadImageWithPlaceholderRes(
                            binding.ivCover,
                            it,
                            activity,
                            R.drawable.store_item_book_default_cover
                        )
                    }
                    binding.bookName.text = data.bookName
                    binding.bookDes.text = data.description
                    binding.score.text = data.score
                    binding.author.text = data.author
                    binding.root.setOnClickListener {
                        EventTracker.trackEvent(ClickFreqContent.getClickFreqContent(
                            pageEventParam,
                            BlockEventParam(
                                c.mRankID,
                                d,
                                StyleTypeToEventType(c.mRankStyle),
                                "${StyleTypeToEventType(c.mRankStyle)}-${c.mRankName}"
                            ),
                            fromPageParam,
                            ContentParam(data.bookName, index, data.bookId.toString(), "book")
                        ))
                        // The book id is passed as a string, and the trailing callback is empty.
                        BookDetailPresenter.openBookDetailWithType(
                            data.bookName,
                            data.bookType,
                            data.bookId.toString()
                        ) {}
                    }
                    bookContainer?.addView(binding.root)
                }
            }
        }
    }

    // 聚合 type 50
    private fun bindAggregateSection(
        holder: BaseRVHolder,
        c: BookStoreListModel<BookStoreItemAggregate>,
        d: Int
    ) {
        if (inflater == null) return

        // Cells are reused and never removed: later binds show, hide or add child views after the
        // Flow helper to match the number of entries.
        val itemView = holder.itemView as ViewGroup
        itemView.findViewById<TextView>(R.id.tv_store_item_bar)?.text = c.mRankName
        fun moreClick() {
            // The VIP event variant is chosen only when both the app-wide flag and this adapter's
            // vipOnly are true. Otherwise the normal click event is logged.
            if (APP.isOnlyShowVip() && vipOnly) {
                EventTracker.trackEvent(ClickVipFreqContent.getClickFreqContent(
                    pageEventParam,
                    BlockEventParam(
                        c.mRankID,
                        d,
                        StyleTypeToEventType(c.mRankStyle),
                        "${StyleTypeToEventType(c.mRankStyle)}-${c.mRankName}"
                    ),
                    fromPageParam,
                    ContentParam("more", d, "more", "button")
                ))
            } else {
                EventTracker.trackEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            c.mRankID,
                            d,
                            StyleTypeToEventType(c.mRankStyle),
                            "${StyleTypeToEventType(c.mRankStyle)}-${c.mRankName}"
                        ),
                        fromPageParam,
                        ContentParam("more", d, "more", "button")
                    )

                )
            }


            val channelId = this@StoreAdapterExtension.channelId
            val barBean = StoreItemBarBean().apply {
                mStyle = "STYLE_BAR"
                mDataPosition = d
                mRankName = c?.mRankName
                mRankID = c?.mRankID
                // Rank type and rank style are both "aggregate", which tells the navigator this
                // bar comes from an aggregate section.
                mRankType = "aggregate"
                mRankStyle = "aggregate"
                setMore(true)
                // Carries the first aggregate entry, or null when the list is empty.
                mItemAggregate = c.datas?.getOrNull(0)
            }
            StoreNavigator.dispatchStoreItemClick(channelId, "title_bar", barBean)
        }

        itemView.findViewById<View>(R.id.tv_store_item_more_img)
            .setOnClickListener {
                if (EventThrottle.isViewClickAllowed()) {
                    return@setOnClickListener
                }
                moreClick()
            }
        itemView.findViewById<View>(R.id.tv_store_item_more)
            .setOnClickListener {
                if (EventThrottle.isViewClickAllowed()) {
                    return@setOnClickListener
                }
                moreClick()
            }
        // The title text is also wired to the "more" action, so three views share moreClick.
        itemView.findViewById<View>(R.id.tv_store_item_bar)
            .setOnClickListener {
                if (EventThrottle.isViewClickAllowed()) {
                    return@setOnClickListener
                }
                moreClick()
            }

        val flow = holder.findView<Flow>(R.id.flow_group)
        // Every child after the Flow is treated as a cell. viewCount is that number, for example 6
        // children with the Flow at index 1 give 4 cells.
        val flowIndex = itemView.indexOfChild(flow)
        val listSize = c.datas?.size ?: 0
        val viewCount = itemView.childCount - (flowIndex + 1)
        // Extra cells are hidden, not removed. With 4 cells and 2 entries, the loop runs from
        // index 4 to 5 and hides the last two children.
        if (viewCount > listSize && viewCount > 0) {
            for (i in (itemView.childCount - (viewCount - listSize)) until itemView.childCount) {
                itemView.getChildAt(i).visibility = View.GONE
            }
        } else if (viewCount < listSize) {
            // All cells share one width. For example, a 1080px display with gridSpacing at 225px
            // gives (1080 − 225) / 4 = 213px per cell after integer division.
            val width =
                (DeviceInfor.DisplayWidth() - gridSpacing) / 4
            val addCount = listSize - viewCount
            for (i in 0 until addCount) {
                val binding =
                    BookStoreItemGridMaxFourItemBinding.inflate(inflater!!, itemView, false)
                binding.root.layoutParams.width = width
                // A generated id is required because Flow positions its views through the id list.
                // A view with no id could not be referenced.
                binding.root.id = View.generateViewId()
                itemView.addView(binding.root)
            }
        }

        // Only the ids of visible cells go into this array, so hidden cells drop out of the Flow
        // layout.
        val ids = IntArray(listSize)
        c.datas?.apply {
            if (isNotEmpty()) {
                forEachIndexed { index, data ->
                    val constraintLayout = itemView.getChildAt(flowIndex + 1 + index) as ConstraintLayout
                    ids[index] = constraintLayout.id
                    constraintLayout.visibility = View.VISIBLE

                    data.book?.apply {
                        val iv = constraintLayout.findViewById<ImageView>(com.torbedor.read.storyaholic.R.id.iv_cover)
                        picUrl?.also {
                            ImageLoaders.loadImageWithPlaceholder(iv, it, activity, true)
                        }
                    }

                    val tvRankName = constraintLayout.findViewById<TextView>(R.id.tv_name)
                    tvRankName.text = StringUtils.stripBookTitleMarks(data.book?.bookName)

                    constraintLayout.setOnClickListener {
                        // Clicks are ignored while Util.doubleClickFilter(0L) returns true.
                        if (Util.doubleClickFilter(0L)) return@setOnClickListener
                        data.book?.apply {
                            if (APP.isOnlyShowVip() && vipOnly) {
                                EventTracker.trackEvent(ClickVipFreqContent.getClickFreqContent(
                                    pageEventParam,
                                    BlockEventParam(
                                        c.mRankID,
                                        d,
                                        StyleTypeToEventType(c.mRankStyle),
                                        "${StyleTypeToEventType(c.mRankStyle)}-${c.mRankName}"
                                    ),
                                    fromPageParam,
                                    ContentParam(bookName, index, bookId.toString(), "book")
                                ))
                            } else {
                                EventTracker.trackEvent(ClickFreqContent.getClickFreqContent(
                                    pageEventParam,
                                    BlockEventParam(
                                        c.mRankID,
                                        d,
                                        StyleTypeToEventType(c.mRankStyle),
                                        "${StyleTypeToEventType(c.mRankStyle)}-${c.mRankName}"
                                    ),
                                    fromPageParam,
                                    ContentParam(bookName, index, bookId.toString(), "book")
                                ))
                            }
                            // The book type is passed as -1 along with mBookID. The trailing
                            // callback opens the aggregate book list for this entry.
                            BookDetailPresenter.openBookDetailWithType(
                                bookName,
                                -1,
                                mBookID
                            ) {
                                StoreNavigator.openAggregateBookList(
                                    arrayListOf(
                                        BookCover(bookId.toString(), picUrl ?: "")
                                    ),
                                    data, "书城_书城推荐_${data.mRankName}",
                                    "channel"
                                )
                            }
                        }

                    }
                }
            }
            // Runs inside the datas block, so a null datas list leaves the Flow with its previous
            // id list.
            flow.setReferencedIds(ids)
        }
    }

    private fun createActiveTimeHolder(parent: ViewGroup): BaseRVHolder {
        val barView = activity.layoutInflater
            .inflate(R.layout.store_item_active_time_layout, parent, false) as ViewGroup
        val countDownView: CountDownView = barView.findViewById(R.id.tv_store_item_active_time)
        return BaseRVHolder.create(activity, barView)
    }

    private fun bindActiveTime(i: Int, holder: BaseRVHolder) {
        val bean = items?.get(i) as ActiveTimeBean?
        if (bean != null) {
            activeTimeBeans.add(bean)
            outAdapter.bindActiveTime(holder, i, bean)
            val countDownView = holder.findView<CountDownView>(R.id.tv_store_item_active_time)
            countDownView.onTickListener = (object : CountDownView.OnTickListener {
                // 倒计时结束时移除当前项及其后一项
                override fun onFinish() {
                    val list = items
                    if (list != null) {
                        if (list.size > i + 1) {
                            list.removeAt(i)
                            list.removeAt(i)
                            notifyItemRangeRemoved(i, 2)
                        }
                    }
                }

                override fun onTick(l: Long) {
                    bean.time = bean.time - 1L
                }
            })
            countDownView.startCountDown(bean.time)
        }
    }

    /**
     * The event type is fixed to "moreclick", and location, id and name take their defaults.
     */
    fun trackMoreClick(cellType: String?, cellStyle: String, showHot: Int) {
        reportChannelClick("moreclick", cellType, cellStyle, showHot)
    }

    @Deprecated(message = "切换埋点，firebase的埋点不需要用到了")
    fun trackExposureLegacy(
        type: String?,
        cellStyle: String,
        pos: Int,
        location: Int,
        id: String = "",
        name: String = ""
    ) {
    }

    @Deprecated(message = "切换埋点，firebase的埋点不需要用到了")
    fun trackClickLegacy(
        type: String?,
        cellStyle: String,
        pos: Int,
        location: Int,
        id: String = "",
        name: String = ""
    ) {
    }

    /**
     * Builds a flat string map and sends it as a "channel_click" event through
     * BEvent.firebaseEvent.
     */
    private fun reportChannelClick(
        type: String,
        celltype: String?,
        cellstyle: String,
        showHot: Int,
        location: Int = 0,
        id: String = "",
        name: String = ""
    ) {
        // No event is sent while the list is dragging or settling.
        if (scrolling) {
            return
        }
        // LinkedHashMap keeps the keys in insertion order. A null celltype becomes an empty
        // string, and numbers are sent as decimal text.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["type"] = type
        params["celltype"] = celltype ?: ""
        params["cellstyle"] = cellstyle
        params["location"] = location.toString()
        params["id"] = id
        params["name"] = name
        params["showhot"] = showHot.toString()
        BEvent.firebaseEvent("channel_click", params)
    }

    // 多图
    private fun bindGridItems(group: ViewGroup, bean: StoreItemGridBean, type: Int) {
        group.removeAllViews()
        val beans: List<BookEntity>? = bean.items
        if (beans != null && !beans.isEmpty()) {
            val layoutId: Int
            if (type == StoreAdapterExtension.MORE_ROW_PIC_165_93) {
                layoutId = R.layout.store_item_view_multi_item_165_93
            } else if (type == StoreAdapterExtension.MORE_ROW_PIC_165_220) {
                layoutId = R.layout.store_item_view_multi_item_165_220
            } else {
                layoutId = R.layout.store_item_view_multi_item_165_165
            }
            beans.forEachIndexed { index, b ->
                    val view = inflater?.inflate(layoutId, group, false) as ImageView
                    val flexboxLayout = group as FlexboxLayout
                    if (beans.size == 1) {
                        flexboxLayout.setJustifyContent(JustifyContent.FLEX_START)
                        flexboxLayout.setPadding(
                            APP.getResources()
                                .getDimensionPixelOffset(R.dimen.dp_15), 0, 0, 0
                        )
                    } else {
                        flexboxLayout.setJustifyContent(JustifyContent.SPACE_EVENLY)
                        flexboxLayout.setPadding(0, 0, 0, 0)
                    }
                    ImageUtil.loadImageDefault(view, b.image)
                    view.setOnClickListener {
                        if (Util.doubleClickFilter(0L)) return@setOnClickListener
                        EventTracker.trackEvent(ClickFreqContent.getClickFreqContent(
                            pageEventParam,
                            BlockEventParam(
                                bean.mRankID,
                                bean.mDataPosition,
                                bean.mRankType,
                                bean.mRankName
                            ),
                            fromPageParam,
                            ContentParam(b.text, index, b.value, "book")
                        ))
                        BookDetailPresenter.openBookDetailWithType(
                            b.text, b.ext.bookType, b.value
                        ) {
                            StoreNavigator.openBookCovers(bean.mBookCovers, b)
                        }
                        trackClickLegacy(
                            bean.mRankType,
                            bean.rankStyle,
                            bean.mPopularCountShow,
                            index + 1,
                            b.value,
                            b.text
                        )
                    }
                    group.addView(view)
                    trackExposureLegacy(
                        bean.mRankType,
                        bean.rankStyle,
                        bean.mPopularCountShow,
                        index + 1,
                        b.value,
                        b.text
                    )
                }
        }
    }

    private fun bindSingleBook(holder: BaseRVHolder, entity: SingleBookEntity, i: Int) {
        val iv = holder.findView<ImageView>(com.torbedor.read.storyaholic.R.id.iv_cover)
        ImageLoaders.loadImageWithPlaceholder(iv, entity.cartoonImageUrl, activity, true)
        holder.itemView.setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            EventTracker.trackEvent(
                ClickFreqContent.getClickFreqContent(
                    pageEventParam,
                    BlockEventParam(
                        entity.mRankID,
                        i,
                        StyleTypeToEventType(entity.mRankStyle),
                        "${StyleTypeToEventType(entity.mRankStyle)}-${entity.mRankName}"
                    ),
                    fromPageParam,
                    com.torbedor.read.kt.statistic.model.ContentParam(
                        entity.text,
                        i,
                        entity.bookID,
                        "book"
                    )
                )
            )
            BookDetailPresenter.openBookDetailWithType(
                entity.text, entity.ext.bookType, entity.bookID
            ) {
                StoreNavigator.openBookCovers(
                    entity.mBookCovers,
                    entity
                )
            }
            trackClickLegacy(
                entity.mRankType,
                entity.rankStyle,
                entity.mPopularCountShow,
                entity.mIndexInRank + 1,
                entity.value,
                entity.text
            )
        }
        trackExposureLegacy(
            entity.mRankType,
            entity.rankStyle,
            entity.mPopularCountShow,
            entity.mIndexInRank + 1,
            entity.value,
            entity.text
        )
    }

    /**
     * Reuses tag TextViews after the Flow in the same way bindAggregateSection reuses grid cells:
     * extras are hidden, missing ones are inflated, and the Flow is given the ids of the visible
     * tags.
     */
    private fun bindTags(group: ViewGroup, bean: TagsBean, pos: Int) {
        val flow = group.findViewById<Flow>(R.id.tag_flow)
        val flowIndex = group.indexOfChild(flow)
        val listSize = bean.tagList?.size ?: 0
        // With the Flow at index 1 and 5 children there are 4 tag views. If tagList has 6 entries,
        // the branch below inflates 2 more.
        val viewCount = group.childCount - (flowIndex + 1)
        val ids = IntArray(listSize)
        // Surplus tag views are hidden from the end of the group. They stay attached so a later
        // bind with more tags can reuse them.
        if (viewCount > listSize && viewCount > 0) {
            for (i in (group.childCount - (viewCount - listSize)) until group.childCount) {
                group.getChildAt(i).visibility = View.GONE
            }
        } else if (viewCount < listSize) {
            val plusCount = listSize - viewCount
            for (i in 0 until plusCount) {
                val tv = inflater?.inflate(
                    R.layout.store_item_view_tags_item, group, false

                ) as TextView
                // Each new tag needs its own id for the Flow id list.
                tv.id = View.generateViewId()
                group.addView(tv)
            }
        }
        val tvRankName = group.findViewById<TextView>(R.id.tv_store_item_bar)
        tvRankName.text = bean.mRankName
        // Forced visible because the reused row may carry any earlier visibility.
        tvRankName.visibility = View.VISIBLE

        bean.tagList?.forEachIndexed { index, s ->
                val tv = group.getChildAt(flowIndex + 1 + index) as TextView
                tv.text = s
                ids[index] = tv.id
                tv.visibility = View.VISIBLE
                tv.setOnClickListener {
                    if (Util.doubleClickFilter(0L)) {
                        return@setOnClickListener
                    }

                    // The tag is sent to the navigator as a BaseEntity whose text is the tag
                    // string, under the click kind "tag".
                    val book = BaseEntity().apply {
                        text = s
                    }
                    val freqContentParam = ClickFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            bean.mRankID,
                            pos,
                            StyleTypeToEventType(bean.mRankStyle),
                            "${StyleTypeToEventType(bean.mRankStyle)}-${bean.mRankName}"
                        ),
                        fromPageParam,
                        ContentParam(s, index, s, "button")
                    )
                    EventTracker.trackEvent(freqContentParam)
                    StoreNavigator.dispatchStoreItemClick(channelKey, "tag", book)
                }
            }
        // Always reassigned, so an empty or null tagList leaves the Flow with no referenced views.
        flow.referencedIds = ids
    }

    /**
     * View-type ids returned by getItemViewType. They must stay distinct from each other and from
     * the literal 2 and the -1 used there, or two row kinds would share recycled holders.
     */
    companion object {
        const val AD_SMALL_IMG = 41
        const val AD_IMG_345_175 = 42
        const val SINGLE_BANNER_HORIZON = 43
        const val SINGLE_BOOK_HORIZON_ROW = 37
        const val POPULAR_LIST = 39
        const val DOUBLE_ROW_VERTICAL = 36
        const val MORE_ROW_PIC_165_165 = 45
        const val MORE_ROW_PIC_165_93 = 44
        const val MORE_ROW_PIC_165_220 = 46
        const val SINGLE_ROW_HORIZON = 38
        const val BASE_CATEGORY = 47
        const val TAG = 40
        const val TITLE_WITH_COUNT_DOWN = 48
        const val RANKING = 51
        const val AGGREGATE = 50
        const val DIAMOND = 49
        const val VIEW_TYPE_UNUSED = 52
        const val NEW_USER_SECTION_V2 = 53
        const val SIGN_IN = 54
        const val READ_TASK = 55
    }

    /**
     * Fills a banner row created by the ad branch of onCreateViewHolder. It sets visibility and
     * data, wires clicks and the page listener, logs exposure and asks the outer adapter to
     * refresh its banners.
     */
    private fun bindBanner(
        holder: BaseRVHolder,
        i: Int,
        bean: BaseStoreItemBean
    ) {
        val adBean = bean as StoreADBean

        // The layout params are cast to RecyclerView.LayoutParams, which holds because
        // onCreateViewHolder built the view with that type, and then assigned back unchanged.
        val bannerLayout = holder.itemView as BannerLayout?
        var parames = bannerLayout?.layoutParams
        parames = parames as RecyclerView.LayoutParams
        bannerLayout?.layoutParams = parames

        // A missing or empty items list hides the banner and installs an empty click listener. The
        // exposure trace and the refresh below still run.
        if (adBean == null || adBean.items == null || adBean.items?.size ?: 0 <= 0) {
            bannerLayout?.visibility = View.GONE
            bannerLayout?.setOnBannerItemClickListener { }
        } else {
            bannerLayout?.visibility = View.VISIBLE
            // Resumes at mRecordPosition, which the page listener below keeps current. A recycled
            // banner therefore comes back on the page last shown for this bean.
            bannerLayout?.setDatasWithPosition(adBean.items, adBean.mRecordPosition)
            bannerLayout?.setOnBannerItemClickListener {
                    pos: Int ->
                val entity = adBean.items?.get(pos) as StoreImageBean
                val freqContentParam = ClickFreqContent.getClickFreqContent(
                    pageEventParam,
                    BlockEventParam(
                        bean.mRankID,
                        i,
                        bean.mRankType,
                        "ad"
                    ),
                    fromPageParam,
                    ContentParam(
                        entity.mRankName,
                        pos,
                        entity.mId,
                        "ad"
                    )
                )
                EventTracker.trackEvent(freqContentParam)
                StoreNavigator.handleEntityClick(channelKey, entity)
                trackClickLegacy(
                    entity.mRankType,
                    entity.rankStyle,
                    entity.mPopularCountShow,
                    pos.plus(1),
                    entity.value,
                    entity.text,
                )
            }

            val viewPager = bannerLayout?.getPager()
            // A listener is added to the pager on each bind. Only page selection does anything.
            viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    adBean.apply {
                        // Saves the current page into the bean so the next bind resumes there.
                        mRecordPosition = position
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        // Logs the exposure for this ad block through traceExposeGetFreqBlock, with type and name
        // both "ad", whether or not the banner has items.
        traceExposeGetFreqBlock(
            holder.itemView,
            pageEventParam,
            com.torbedor.read.kt.statistic.model.BlockEventParam(bean.mRankID, i, "ad", "ad"),
            fromPageParam,
            null,
            null,
            null
        )
        // Called after every banner bind, after the banner passed to outAdapter.addBanner at
        // creation has been filled.
        outAdapter.refreshBanners()
    }
}
