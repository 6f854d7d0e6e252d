/*
 * Binds the books of one StoreBookMulItemBean into a horizontally scrolling row of large cover
 * cards, each showing a cover, a title and, when the block allows it, a popularity count.
 * Assigning bookBean redraws the whole row. Each bind reports an exposure to parentAdapter. Each
 * tap logs a click-frequency event from the three event params, opens the book detail and then
 * reports the click to parentAdapter.
 */
package com.torbedor.read.kt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam

import app.util2.ImageUtil
import app.util2.StoreNavigator
import app.stats.EventTracker
import app.bookdetail3.BookDetailPresenter

open class StoreItemHorHorScrollableAdapter(val channelId:String, private val parentAdapter: StoreAdapterExtension) : RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * Any new bean, including null, redraws every card, because notifyDataSetChanged carries no
     * finer change information.
     */
    var bookBean: StoreBookMulItemBean? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * These params are read when a tap happens, not when a card is bound, so a value set after
     * binding still reaches later click events.
     */
    var blockEventParam: BlockEventParam? = null
    var fromPageParam: FromPageParam? = null
    var pageEventParam: PageEventParam? = null

    override fun getItemCount(): Int {
        return bookBean?.items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        // The inflater uses APP's current context, not parent.context, although parent is still
        // passed so the layout params resolve against the row.
        val inflate = LayoutInflater.from(APP.getCurrentContext())
            .inflate(R.layout.store_item_view_hor_scrollable_item_big, parent, false)
        return BaseRVHolder.create(APP.getCurrentContext(), inflate)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        val itemList = bookBean?.items
        // This guards binds that arrive after bookBean was cleared or emptied before the list
        // refreshed.
        if (itemList.isNullOrEmpty()) return
        if (i == 0) {
            // layout type tag read by the store home page
            holder.itemView.setTag(R.id.store_home_page_position_type, 6)
        }
        val item = itemList[i]
        ImageUtil.loadImageDefault(
            holder.findView<ImageView>(com.torbedor.read.storyaholic.R.id.iv_cover),
            item.cartoonImageUrl
        )
        holder.setText2(com.torbedor.read.storyaholic.R.id.tv_title, item.text)

        holder.findView<TextView>(R.id.tv_hot).apply {
            // Visibility follows the block-level flag on bookBean, not the item's own
            // mPopularCountShow. The GONE branch is needed because holders are recycled and may
            // still show a previous item's count.
            if (bookBean?.mPopularCountShow == 1) {
                visibility = View.VISIBLE
                text = item.ext.popularCount
            } else {
                visibility = View.GONE
            }
        }

        // This runs on every bind, so a card scrolled back into view is reported again. The
        // position is 1-based, so i = 0 is sent as 1.
        parentAdapter.trackExposureLegacy(
            item.mRankType, item.rankStyle, item.mPopularCountShow, i + 1, item.value, item.text)
        holder.itemView.setOnClickListener {
            // When Util.doubleClickFilter returns true, the tap ends before any tracking or
            // navigation.
            if (Util.doubleClickFilter(0L)) return@setOnClickListener

            val bean = bookBean ?: return@setOnClickListener

            // ContentParam gets the 0-based index i, while the legacy calls receive i + 1.
            EventTracker.trackEvent(
                ClickFreqContent.getClickFreqContent(
                    pageEventParam,
                    blockEventParam,
                    fromPageParam,
                    ContentParam(
                        item.text,
                        i,
                        item.bookID,
                        "book"
                    )
                )
            )
            // The trailing lambda, whenever BookDetailPresenter runs it, opens the covers using
            // the block's mBookCovers and this item.
            BookDetailPresenter.openBookDetailWithType(item.text, item.ext.bookType, bookBean!!.mBookID) {
                StoreNavigator.openBookCovers(bean.mBookCovers, item)
            }

            parentAdapter.trackClickLegacy(
                item.mRankType, item.rankStyle, item.mPopularCountShow, i + 1, item.value, item.text)
        }
    }
}
