/*
 * Binds the books of one StoreBookMulItemBean into a horizontal row of fixed-width single-book
 * cards. onBindViewHolder first tags each card with its place in the row, then bindItem fills in
 * the name, author, description, corner tag, popularity and cover, and installs the tap handler.
 * Assigning bookBean redraws the row. A tap logs a click-frequency event, opens the book detail
 * when a bean is present and reports the click to parentAdapter. Every bind also reports an
 * exposure.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam

import app.util2.BookFilePath
import app.util2.StoreNavigator
import app.util2.TagCornerRenderer
import app.clock.ImageLoaders
import app.stats.EventTracker
import app.bookdetail3.BookDetailPresenter

class StoreItemHorVerScrollableAdapter(
    val activity: Activity, val channelId: String, val parentAdapter: StoreAdapterExtension
) : RecyclerView.Adapter<BaseRVHolder>() {
    var blockEventParam: BlockEventParam? = null
    var fromPageParam: FromPageParam? = null
    var pageEventParam: PageEventParam? = null
    var channelName = "书城"
    var sourceTag = ""

    var bookBean: StoreBookMulItemBean? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // When items is null the count is 0. Otherwise it is the full list size, and an empty list
        // also gives 0.
        return if (bookBean?.items == null) 0 else bookBean!!.items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.store_item_view_single_book_horizontal, parent, false)
        // The layout-type tag is set once when the view is created. Recycled holders keep it, so
        // it is not set again on bind.
        inflate.setTag(R.id.store_home_page_position_type, 2)
        // Each card is 300dp wide, converted to pixels with the current context, and wraps its
        // height. The row can therefore scroll sideways when several cards exceed the screen
        // width.
        return BaseRVHolder.createWithParams(APP.getCurrentContext(), inflate, RecyclerView.LayoutParams(Util.dipToPixel(APP.getCurrentContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        val itemList = bookBean?.items
        if (itemList.isNullOrEmpty()) return
        // For a single item, i == 0 matches first, so that card gets 1, not 2. With three items
        // the tags are 1, 0, 2.
        val itemCount = itemList.size
        // position in the row: 1 first, 2 last, 0 otherwise
        if (i == 0) {
            holder.itemView.setTag(R.id.store_home_page_position, 1)
        } else if (i == itemCount - 1) {
            holder.itemView.setTag(R.id.store_home_page_position, 2)
        } else {
            holder.itemView.setTag(R.id.store_home_page_position, 0)
        }
        val data = itemList[i]
        bindItem(holder, i, data)
    }

    private fun bindItem(holder: BaseRVHolder, i: Int, entity: BookEntity) {
        // The path built later in bindItem from bookType and fullName replaces this tag, so after
        // binding the tag holds that second path.
        holder.itemView.tag = BookFilePath.buildBookPath(entity.value, entity.ext.fullName)

        holder.setText2(R.id.tv_item_bookName, entity.text)

        holder.setText2(R.id.tv_item_author, entity.ext.author)
        holder.setText2(R.id.tv_item_des, entity.ext.description)
        TagCornerRenderer.bindTagView(holder.findView<TextView>(R.id.tv_item_corner), entity.ext.cornerType)
        holder.setText2(R.id.tv_item_hot_count, entity.ext.popularCount)

        holder.itemView.setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener

            // The prefix is written onto the shared entity object, so it stays on the model after
            // the tap. For example, mRankID 12 gives "pp:channel_pt:onebook_pi:12".
            entity.prePageInfo = "pp:channel_pt:onebook_pi:" + entity.mRankID

            EventTracker.trackEvent(
                ClickFreqContent.getClickFreqContent(
                    pageEventParam,
                    blockEventParam,
                    fromPageParam,
                    ContentParam(
                        entity.text,
                        i,
                        entity.bookID,
                        "book"
                    )
                )
            )

            // Navigation is skipped when bookBean has become null by tap time. The click event
            // above and the legacy click below are still sent.
            bookBean?.let { bookBean ->
                BookDetailPresenter.openBookDetailWithType(
                    entity.text,
                    entity.ext.bookType,
                    entity.bookID,
                    {
                        StoreNavigator.openBookCovers(bookBean.mBookCovers, entity)
                    })
            }
            parentAdapter.trackClickLegacy(
                entity.mRankType, entity.rankStyle, entity.mPopularCountShow, i + 1, entity.value, entity.text)
        }

        // This runs on every bind, including rebinds after scrolling. The position is 1-based, so
        // the first card reports 1.
        parentAdapter.trackExposureLegacy(
            entity.mRankType, entity.rankStyle, entity.mPopularCountShow, i + 1, entity.value, entity.text)
        val coverIV = holder.findView<View>(R.id.iv_item_cover) as ImageView
        // The store's default cover resource is the placeholder, and the image load is tied to
        // activity.
        ImageLoaders.loadImageWithPlaceholderRes(coverIV, entity.image, activity, R.drawable.store_item_book_default_cover)

        val path = BookFilePath.buildBookPath(entity.ext.bookType, entity.ext.fullName)
        holder.itemView.setTag(path)

    }
}
