/*
 * Shows a book's tags as Chip rows and turns a tap on a chip into navigation to that tag's screen
 * plus an analytics event. Setting tags replaces the whole list and redraws every row, and each
 * chip shows its tag's name. The click handler reads the chip's text back instead of holding the
 * Tag, so the displayed name is the only link between a row and its tag. The click also reads the
 * book id and name from the owning fragment's view model and reports the tag name to the parent
 * detail fragment.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.StoreNavigator
import app.view.dpToPx
import com.google.android.material.chip.Chip
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.Tag

class BookDetailItemTagItemAdapter(context: Context, fragment: BookDetailItemFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder> () {
    val context = context
    val fragment = fragment
    /**
     * Assigning any value, including null, triggers a full rebind, and a null list gives zero
     * rows.
     */
    var tags : List<Tag>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    override fun getItemCount(): Int {
        return tags?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The root of the inflated item layout must be a Chip, or this cast throws.
        val tag = holder.itemView as Chip
        tags?.run {
            // Extra end margin after the last tag
            if (position == size - 1) {
                val lp = tag.layoutParams as ViewGroup.MarginLayoutParams
                lp.marginEnd = dpToPx(15)
                tag.layoutParams = lp
            }
            tag.text = this[position].name
            // The listener is replaced on every bind, so a recycled chip only ever opens its
            // current text.
            tag.setOnClickListener {
                onTagClick(tag, this@BookDetailItemTagItemAdapter, it)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseRVHolder.create(
            context,
            LayoutInflater.from(context).inflate(R.layout.book_detail_item_tag_item, parent, false)) as RecyclerView.ViewHolder
    }



    companion object  {
        private fun onTagClick(button: Chip, adapter: BookDetailItemTagItemAdapter, it: View?) {
            val tagname = button.text.toString()
            StoreNavigator.openTagFragment(tagname, "")
            val params = HashMap<String, String>()
            params["type"] = "tag"
            // When bookDetail is null, the safe call yields null and toString turns it into the
            // text "null", so the map still gets both keys.
            params["id"] = adapter!!.fragment.viewModel.bookDetail?.id.toString()
            params["name"] = adapter!!.fragment.viewModel.bookDetail?.name.toString()

            // Both the tag id and the tag name sent in the event are the chip's text; no separate
            // id is read.
            params["tagid"] = tagname
            params["tagname"] = tagname
            BEvent.firebaseEvent("book_detail_click", params)
            adapter?.fragment?.parentDetailFragment?.trackButtonClick(tagname)
        }
    }
}
