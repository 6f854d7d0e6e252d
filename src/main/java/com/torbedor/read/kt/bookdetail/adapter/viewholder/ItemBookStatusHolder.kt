/*
 * Binds one book-status row of the book detail list. It fills a discount price with its label,
 * then end time, status, word count and added time lines, and hides each part that has no text.
 * The companion create inflates the row layout without attaching it to the parent, and bindItem is
 * then called with the holder to fill it.
 */
package com.torbedor.read.kt.bookdetail.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util3.StringUtils
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus

class ItemBookStatusHolder(context: Context, view: View) : BaseRVHolder(context, view) {

    fun bindItem(holder: BaseRVHolder, item: BookModelItemStatus) {
        val mTvDiscountPrice = holder.findView(R.id.tv_price) as DiscountPriceTextView
        val mTvDiscountLabel = holder.findView<View>(R.id.tv_label)
        // Label and price are shown or hidden together; setPrices receives the discount price
        // first and the regular price second.
        if (StringUtils.isNullText(item.discountPrice)) {
            mTvDiscountLabel.visibility = View.GONE
            mTvDiscountPrice.visibility = View.GONE
        } else {
            mTvDiscountLabel.visibility = View.VISIBLE
            mTvDiscountPrice.visibility = View.VISIBLE
            mTvDiscountPrice.setPrices(item.discountPrice, item.price)
        }

        bindOptionalText(holder, R.id.tv_end_time, item.endTime)
        bindOptionalText(holder, com.torbedor.read.storyaholic.R.id.tv_status, item.status)
        bindOptionalText(holder, R.id.tv_word_count, item.wordsCount)
        bindOptionalText(holder, R.id.tv_add_time, item.addedTime)
    }

    /** Shows [text] in the view, or hides the view when the text is empty. */
    private fun bindOptionalText(holder: BaseRVHolder, viewID: Int, text: String) {
        // Only length decides: an empty string hides the view, while a blank one such as a single
        // space is still shown.
        val mTvEndTime = holder.findView(viewID) as TextView
        if (text.length > 0) {
            mTvEndTime.visibility = View.VISIBLE
            mTvEndTime.text = text
        } else {
            mTvEndTime.visibility = View.GONE
        }
    }

    companion object {
        fun create(context: Context, parent: ViewGroup): ItemBookStatusHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_status, parent, false)
            return ItemBookStatusHolder(context, view)
        }
    }
}
