/*
 * Shows books in a RecyclerView, one BookListHolder per row. The constructor mode fixes each row's
 * status label and is passed back to the click listener. Setting books refreshes the whole list.
 */
package com.torbedor.read.kt.dalvaro.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.DalvaRoBookListItemBinding
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBook

import app.util2.ImageUtil

import listener.OnBookClickListener

/* mode参数取值：0已解锁、1待解锁 */
class DalvaRoBookListAdapter(private val mode: Int) :
    RecyclerView.Adapter<BookListHolder>() {
    /**
     * 图书列表
     *
     */
    var books: List<DalvaRoBook?>? = null
        set(value) {
            field = value
            // Assigning a new list redraws every row, because no per-item change is worked out.
            notifyDataSetChanged()
        }
    var listener: OnBookClickListener? = null
    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (books == null) 0 else books!!.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookListHolder {
        val binding = DalvaRoBookListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BookListHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BookListHolder,
        position: Int
    ) {
        if (books == null) return
        // A null entry returns early and leaves the row's views as they were.
        val book = books?.get(position) ?: return
        with(holder.binding) {
            bookName.text = book.book_name
            chapterName.text = book.chapter_name
            unlockTime.text = APP.getString(R.string.unlock_time) + ": " + book.unlock_time
            ImageUtil.loadImageDefault(ivCover, book.cover)

            root.setOnClickListener {
                // Passes the mode and the item at the bound position in the list held when the row
                // is tapped.
                listener?.onBookClick(mode, books?.get(position))
            }
            // Mode 0 shows the unlocked label and mode 1 the to-unlock label, each with its own
            // color. Any other value leaves the status view unchanged.
            when (mode) {
                0 -> {
                    tvStatus.text = APP.getString(R.string.unlocked)
                    tvStatus.setTextColor(APP.getColor(R.color.color_ff66c7a2))
                }
                1 -> {
                    tvStatus.text = APP.getString(R.string.to_unlock)
                    tvStatus.setTextColor(APP.getColor(R.color.end_color_ff5050))
                }
            }
        }
    }
}
