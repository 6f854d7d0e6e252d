/*
 * Shows cover images in a RecyclerView, one row per BookCover, and forwards a tap on a row's mask
 * view to an optional listener along with the row's view and position. Covers are only appended,
 * through addCovers, which refreshes every row. Rows are inflated from layoutResId.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageUtil
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.BookCover

class BookDetailVPHeaderAdapter(context: Context) : RecyclerView.Adapter<BaseRVHolder> () {
    var covers = mutableListOf<BookCover>()
    val context : Context = context
    /**
     * Only read in onCreateViewHolder, so a change affects only holders created after it.
     */
    var layoutResId = R.layout.book_detail_cover_item

    override fun getItemCount(): Int {
        return covers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return BaseRVHolder.create(
            context,
            LayoutInflater.from(context).inflate(layoutResId, parent, false)
        ) as BaseRVHolder
    }

    fun addCovers(bookCovers: List<BookCover?>?) {
        bookCovers?.run {
            covers.addAll(this as List<BookCover>)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // Loads pic_url into iv_cover, passing the default cover drawable as the fallback
        // resource; the view id comes from a different R class than the layout.
        ImageUtil.loadImageResId((holder.findView(com.torbedor.read.storyaholic.R.id.iv_cover) as ImageView), covers[position].pic_url, R.drawable.store_item_book_default_cover)
        // The safe call means a layout without v_mask gets no tap handling; the position is
        // captured at bind time.
        holder.findView<View>(R.id.v_mask)?.setOnClickListener {
            onCoverClick(this@BookDetailVPHeaderAdapter, holder, position, it)
        }
    }

    /**
     * While this is null, cover taps do nothing.
     */
    var listener: OnItemClickListener? = null
    interface OnItemClickListener {
        fun onItemClick(view: View, pos: Int)
    }

    companion object {
        private fun onCoverClick(adapter: BookDetailVPHeaderAdapter, holder: BaseRVHolder, position: Int, it: View?) {
            adapter!!.listener?.onItemClick(holder.itemView, position)
        }
    }

}
