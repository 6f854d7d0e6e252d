/*
 * Shows the book covers of a recommended book sheet in a RecyclerView. Callers append books
 * through addItems, which refreshes the whole list. Each created row gets a cover card 90dp wide
 * when fromTag is MODE_COMPACT and 100dp otherwise. Binding loads the item's picUrl into the cover
 * image and sends row clicks, with the holder and position, to an optional listener.
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageUtil
import app.view.dpToPx
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.RecBookSheetItem

/**
 * 推荐书单里面包含的书籍列表
 */
class RecBookSheetAdapter(var context: Context, var fromTag: Int) :
    RecyclerView.Adapter<BaseRVHolder>() {
    companion object {
        /**
         * 压缩模式
         */
        const val MODE_COMPACT = 0

        /**
         * 展开模式
         */
        const val MODE_WIDE = 1
    }

    /**
     * Backs both getItem and getItemCount, so positions must stay below its size.
     */
    var itemPicUrls = ArrayList<RecBookSheetItem>()

    var onItemClickListener: OnItemClickListener? = null

    private var unusedInt = 0


    fun getItem(position: Int): RecBookSheetItem {
        return itemPicUrls[position]
    }

    override fun getItemCount(): Int {
        return itemPicUrls.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_rec_book_sheet_item, parent, false)
        // The width is fixed when a view is created, so changing fromTag later affects only newly
        // created holders.
        view.findViewById<CardView>(R.id.cv_book_cover).layoutParams.width =
            dpToPx(if (fromTag == MODE_COMPACT) 90 else 100)
        return BaseRVHolder.create(context, view)
    }

    fun setItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * A null list is ignored, and new items are appended after the existing ones rather than
     * replacing them.
     */
    fun addItems(items: List<RecBookSheetItem>?) {
        if (null != items) {
            itemPicUrls.addAll(items)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        val item = getItem(position)
        if (item == null) return
        ImageUtil.loadImageDefault(
            holder.findView(com.torbedor.read.storyaholic.R.id.iv_cover) as ImageView,
            item.picUrl
        )
        // The listener is read when the click happens, so one set after binding still receives
        // clicks, while the position is the one captured at the last bind.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(holder, position)
        }
    }

    fun onPositionChanged(position: Int) {}

    fun interface OnItemClickListener {
        fun onItemClick(holder: BaseRVHolder, position: Int)
    }
}
