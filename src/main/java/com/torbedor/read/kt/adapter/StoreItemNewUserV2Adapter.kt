/*
 * Feeds a RecyclerView with the new-user recommended books held in newUserSection, one card per
 * entry in its getNewUserSectionV2 list. Assigning newUserSection redraws the whole list, and
 * getItemCount reads that same list's size. onBindViewHolder tags each card with its position and
 * then calls bindSection, which fills in the name, description and cover and attaches a click
 * listener. A click runs the companion's onItemClick, which filters repeat taps, reports a click
 * event built from the pageEvent, blockEvent and fromPage fields, and opens the book's details.
 * The caller sets those tracking fields, and their values are read at the moment of each click.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.NewUserSection
import com.torbedor.iReader.nativeBookStore.model.NewUserSectionV2Bean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import app.bookdetail3.BookDetailPresenter
import app.clock.ImageLoaders
import app.stats.EventTracker
import app.util3.StringUtils

open class StoreItemNewUserV2Adapter(
    val activity: Activity, val channelId: String,
    val parentAdapter: StoreAdapterExtension
) : RecyclerView.Adapter<BaseRVHolder>() {
    var pageEvent: PageEventParam? = null
    var blockEvent: BlockEventParam? = null
    var fromPage: FromPageParam? = null
    var pageTitle: String = "书城"
    var sourceTag: String = ""

    /**
     * Only assigning a new value notifies the adapter; changing the existing bean's list in place
     * does not trigger a redraw.
     */
    var newUserSection: NewUserSectionV2Bean? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A null section or a null list gives zero items, so nothing is laid out or bound.
     */
    override fun getItemCount(): Int {
        var size = 0
        if (newUserSection != null) {
            if (newUserSection!!.getNewUserSectionV2() != null) size =
                newUserSection!!.getNewUserSectionV2().size
        }
        return size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_new_user_recommend_book, parent, false).apply {
                // Every card inflated here carries 2 under store_home_page_position_type, which
                // separates it from cards made by other adapters that read the same tag.
                setTag(R.id.store_home_page_position_type, 2)
            }
        // Cards wrap their content in both directions.
        val cardWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        // These params go to createWithParams, so the holder's item view wraps its content instead
        // of filling the parent.
        val layoutParams = RecyclerView.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseRVHolder.createWithParams(APP.getCurrentContext(), inflate, layoutParams)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        val newSectionBook = if (newUserSection == null) {
            null
        } else {
            newUserSection!!.getNewUserSectionV2()
        }
        // A null or empty list leaves the holder unbound; in practice getItemCount is zero then.
        if (!newSectionBook.isNullOrEmpty()) {
            val booksSize = newSectionBook.size
            // position tag: 1 = first item, 2 = last item, 0 = any other
            if (i == 0) holder.itemView.setTag(
                R.id.store_home_page_position,
                1
            )
            else if (i == booksSize - 1)
                // With one book, i is 0 and the first branch wins, so that card gets 1 and never
                // 2. With five books, index 0 gets 1, index 4 gets 2, and indexes 1 to 3 get 0.
                holder.itemView.setTag(
                    R.id.store_home_page_position,
                    2
                )
            else
                holder.itemView.setTag(
                    R.id.store_home_page_position,
                    0
                )
            val bookSection = newSectionBook[i]
            bindSection(holder, i, bookSection)
        }
    }

    companion object {
        fun onItemClick(section: NewUserSection, adapter: StoreItemNewUserV2Adapter, i: Int, view: View) {
            // A true result from the filter means the tap counts as a repeat, so nothing is
            // reported or opened.
            if (Util.doubleClickFilter(0L)) return
            // The rank id is appended to a fixed prefix and stored on the section before it is
            // tracked or opened.
            section.setPrePageInfo("pp:channel_pt:onebook_pi:" + section.mRankID)
            EventTracker.trackEvent(
                    ClickFreqContent.getClickFreqContent(
                            adapter.pageEvent,
                            adapter.blockEvent,
                            adapter.fromPage,
                            ContentParam(section.bookName, i, section.bookId.toString(), "book")
                    )
            )
            // The click event has already been sent by this point; only opening the details
            // depends on the adapter still holding a section.
            if (adapter.newUserSection == null) {
                return
            }
            // The completion callback is empty, so nothing else happens after details open.
            BookDetailPresenter.openBookDetailWithType(
                section.bookName,
                section.bookType,
                section.bookId.toString()
            ) { }
        }
    }

    private fun bindSection(holder: BaseRVHolder, i: Int, bookSection: NewUserSection) {
        holder.setText2(
            R.id.tv_item_bookName,
            PATH.getBookNameNoQuotation(bookSection.bookName)
        )
        holder.setText2(
            R.id.tv_item_des,
            StringUtils.emptyIfNull(bookSection.recommendation)
        )

        // The view at this id is cast to ImageView; any other view type there throws
        // ClassCastException.
        val coverView = holder.findView<View>(R.id.iv_book_cover_rotate) as ImageView
        ImageLoaders.loadImageWithPlaceholderRes(
            coverView,
            bookSection.picUrl, activity, R.drawable.store_item_book_default_cover
        )
        // The listener keeps the bookSection and index from this bind; rebinding a recycled holder
        // replaces it.
        holder.itemView.setOnClickListener {
            onItemClick(bookSection, this, i, it)
        }
    }
}
