/*
 * Supplies the rows of a horizontally scrolling top-N ranking list, reading books from the
 * bookBean inherited from StoreItemHorHorScrollableAdapter. Each bind fills in the rank badge and
 * number, the text, the hot count and the cover. It then reports an exposure through the parent
 * adapter's trackExposureLegacy and registers the row with ExposureTracker, using firstPage and
 * secondPage. A click goes to the companion's onBookClick, which, after the repeat-tap filter,
 * sends a click-frequency event, the parent's legacy click report and a "book_click" event, and
 * opens book details when bookBean is present. Set firstPage and secondPage before binding,
 * because exposures and clicks both read their values at that moment.
 */
package com.torbedor.read.kt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.storyaholic.R.id as StoryIdRes
import app.bookdetail3.BookDetailPresenter
import app.stats.EventTracker
import app.stats.ExposureTracker
import app.tracking.SensorDataHelper
import app.util2.ImageUtil
import app.util2.StoreNavigator

/**
 * parentAdapter is kept as a private property so that onBookClick can reach trackClickLegacy; the
 * same instance also goes to the superclass.
 */
class StoreItemTopNAdapter constructor(
    channelId: String,
    private val parentAdapter: StoreAdapterExtension
) :
    StoreItemHorHorScrollableAdapter(channelId, parentAdapter) {

    /**
     * These strings are sent unchanged as the first_page and second_page values, so an unset
     * secondPage goes out as an empty string.
     */
    var firstPage: String = "书城"
    var secondPage: String = ""

    companion object {
        @JvmStatic
        fun onBookClick(
            adapter: StoreItemTopNAdapter, bookEntity: BookEntity, position: Int, view: View
        ) {
            // The whole body runs only when the filter returns false.
            if (!Util.doubleClickFilter(0L)) {
                EventTracker.trackEvent(
                    ClickFreqContent.getClickFreqContent(
                        adapter.pageEventParam,
                        adapter.blockEventParam,
                        adapter.fromPageParam,
                        ContentParam(
                            bookEntity.text,
                            position,
                            bookEntity.bookID,
                            "book"
                        )
                    )
                )
                // bookBean is read at click time. If it is null, the details page is skipped, but
                // all three reports are still sent.
                val bookBean = adapter.bookBean
                bookBean?.let {
                    BookDetailPresenter.openBookDetailWithType(
                        bookEntity.text,
                        bookEntity.ext.bookType,
                        bookEntity.bookID
                    ) {
                        // The detail callback's argument supplies mBookCovers, which is passed
                        // with the clicked entity to openBookCovers.
                        StoreNavigator.openBookCovers(it.mBookCovers, bookEntity)
                    }
                }
                // Rank is reported one-based, so the item at position 0 is sent as 1.
                adapter.parentAdapter.trackClickLegacy(
                    bookEntity.mRankType,
                    bookEntity.rankStyle,
                    bookEntity.mPopularCountShow,
                    position + 1,
                    bookEntity.value, bookEntity.text
                )
                // Arguments alternate between key and value. A null rank name, rank id or text
                // becomes an empty string. This event uses mBookID, while ContentParam above uses
                // bookID.
                SensorDataHelper.trackEvent(
                    "book_click",
                    "first_page",
                    adapter.firstPage,
                    "second_page",
                    adapter.secondPage,
                    "module_name",
                    bookEntity.mRankName ?: "",
                    "module_id",
                    bookEntity.mRankID ?: "",
                    "book_id",
                    bookEntity.mBookID,
                    "book_name",
                    bookEntity.text ?: ""
                )
            }
        }
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // The list is fetched again on every bind, so each row reflects the bookBean current at
        // that moment.
        val bookEntityList = if (bookBean == null) null else {
            bookBean!!.getItems()
        }
        if (!bookEntityList.isNullOrEmpty()) {
            val bookEntity = bookEntityList[position]
            val tvRank = holder.itemView.findViewById<TextView>(R.id.tv_rank)
            // For example, positions 0 to 2 get the top-three background and position 3 gets the
            // other one, while tvRank shows position plus one, so "4" for position 3.
            tvRank.setBackgroundResource(getRankBackground(position))
            tvRank.text = (position + 1).toString()
            holder.setText2(R.id.tv_name, bookEntity.text)
            holder.setText2(R.id.tv_author, bookEntity.ext?.author)
            val tvHot = holder.itemView.findViewById<TextView>(R.id.tv_hot)
            tvHot.text = bookEntity.ext?.popularCount
            // The hot count is hidden only when bookBean exists and mPopularCountShow is exactly
            // 0; any other value shows it.
            tvHot.visibility =
                if (bookBean == null || bookBean!!.mPopularCountShow != 0)
                    View.VISIBLE else View.GONE
            // The cover view's id comes from the aliased StoryIdRes resource class, not the
            // adapter's own R.
            ImageUtil.loadImageDefault(
                holder.findView(StoryIdRes.iv_cover),
                bookEntity.image
            )
            holder.itemView.setOnClickListener {
                onBookClick(
                    this,
                    bookEntity,
                    position,
                    it
                )
            }
            // Exposure is reported on every bind, so a row that scrolls out and is bound again
            // reports again.
            parentAdapter.trackExposureLegacy(bookEntity.mRankType,
                bookEntity.rankStyle,
                bookEntity.mPopularCountShow,
                position + 1,
                bookEntity.value, bookEntity.text)
            // 增加曝光事件上报
            ExposureTracker.helper.markExposure(
                holder.itemView,
                "book_expose"
            )
            
            // These keys and values match the "book_click" event, so exposure and click records
            // for a book share the same fields.
            ExposureTracker.helper.setTrackParams(
                holder.itemView,
                "first_page",
                firstPage,
                "second_page",
                secondPage,
                "module_name",
                bookEntity.mRankName ?: "",
                "module_id",
                bookEntity.mRankID ?: "",
                "book_id",
                bookEntity.mBookID,
                "book_name",
                bookEntity.text ?: ""
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflate = LayoutInflater.from(APP.getCurrentContext())
            .inflate(R.layout.store_item_view_hor_scrollable_top_n_item, parent, false)
        return BaseRVHolder.create(APP.getCurrentContext(), inflate)
    }

    /**
     * Only the first three positions (0, 1, 2) get the top-three badge.
     */
    private fun getRankBackground(position: Int): Int {
        return when (position) {
            0, 1, 2 -> R.drawable.bg_rank_top3
            else -> R.drawable.bg_rank_other
        }
    }
}
