/*
 * Renders the lower part of a book detail page: titles, a status row, dividers, a loading or error
 * row and recommendation rows, taken from a list of IBookModelItem that starts as the view model's
 * bottomItems. On creation it observes the LiveData returned by loadRecommend under the fragment's
 * view lifecycle. A non-null result makes the view model swap the loading row for recommendation
 * items before a full redraw, while null flags the loading row as an error. The error row offers a
 * retry that clears the flag and calls loadRecommend again. Taps on recommendation rows are caught
 * by a gesture detector on the RecyclerView, which reads tags stored on each row view at bind
 * time.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.adapter.viewholder.ItemBookStatusHolder
import com.torbedor.read.kt.bookdetail.adapter.viewholder.ItemTrendListHolder
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommend
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommendLoading
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel
import com.torbedor.read.kt.model.RecommendItem

class VPItemTrendListAdapter(context: Context, fragment: BookDetailItemFragment, val recyclerView: RecyclerView, private val singlePage: Boolean) : RecyclerView.Adapter<BaseRVHolder>() {
    val viewModel = fragment.viewModel
    /**
     * updateRecommends never reassigns items, so its redraw shows the view model's edits only
     * while items is the same list object the view model changes; replaceItems breaks that link.
     */
    var items: List<IBookModelItem> = viewModel.bottomItems
    val context = context
    val fragment = fragment
    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val childView = this@VPItemTrendListAdapter.recyclerView?.findChildViewUnder(e.x, e.y)
            // Only a CommonItemView whose tags hold an ItemTrendListHolder and a
            // BookModelItemRecommend is handled; any other tap returns false and goes through
            // untouched.
            if (childView is CommonItemView) {
                (childView as View).isPressed = true
                val holder = (childView as View).getTag(R.id.book_detail_item_view_tag_holder)
                val data = (childView as View).getTag(R.id.book_detail_item_view_tag_data)
                if (holder is ItemTrendListHolder && data is BookModelItemRecommend) {
                    holder.onItemClick(data)
                    return true
                }
            }
            return false
        }
    })

    private val itemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Every event is fed to the detector, but the default return value of false means the
            // RecyclerView never takes the touch stream, so scrolling and child views still get
            // it.
            gestureDetector.onTouchEvent(e)
            return super.onInterceptTouchEvent(rv, e)
        }
    }

    private val observer =
        Observer<List<RecommendItem?>?> { data ->
            onDataChanged(this@VPItemTrendListAdapter, data)
        }

    init {
        viewModel.loadRecommend().apply {
            // Removing before observing keeps at most one registration of this observer on that
            // LiveData.
            removeObserver(observer)
            observe(fragment.viewLifecycleOwner, observer)
        }
        recyclerView?.apply {
            // The same remove-then-add order keeps the touch listener registered at most once.
            removeOnItemTouchListener(itemTouchListener)
            addOnItemTouchListener(itemTouchListener)
        }
    }

    private fun markLoadingError() {
        // Only the first loading item is flagged, because return leaves the whole function; if
        // none exists, nothing changes.
        items.forEachIndexed { index, item ->
            if (item is BookModelItemRecommendLoading) {
                item.isError = true
                notifyItemChanged(index)
                return
            }
        }
    }

    private fun updateRecommends(it: List<RecommendItem>) {
        // The loading row is removed before the new rows are appended, then every row is redrawn.
        viewModel.removeLoadingItem()
        viewModel.addRecommendItems(it)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        // View types map as follows: 6 is the status row, 16 a recommendation, 3 a title, 15
        // loading or error, and any other type a divider.
        return when (viewType) {
            6 -> {
                ItemBookStatusHolder.create(context, parent)
            }
            16 -> {
                ItemTrendListHolder.create(context, fragment)
            }
            else -> {
                BaseRVHolder.create(
                    context,
                    LayoutInflater.from(context).let {
                        when (viewType) {
                            3 -> {
                                it.inflate(R.layout.book_detail_item_title, parent, false)
                            }
                            15 -> {
                                it.inflate(R.layout.book_detail_item_loading_or_error, parent, false)
                            }
                            else -> {
                                it.inflate(R.layout.book_detail_item_divider, parent, false)
                            }
                        }
                    })
            }
        }
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // Guards against a bind arriving for a position past the current list.
        if (position >= items.size) return
        val item = items[position]
        // Items of any other type, such as dividers, get no binding.
        when (item) {
            is BookModelItemTitle -> {
                bindTitle(holder, item)
            }

            is BookModelItemRecommendLoading -> {
                bindLoading(holder, item, position)
            }

            is BookModelItemRecommend -> {
                bindRecommend(holder, item, position)
            }

            is BookModelItemStatus -> {
                bindStatus(holder, item)
            }
        }
    }

    fun replaceItems(datas: List<IBookModelItem>) {
        items = datas
        notifyDataSetChanged()
    }

    private fun bindStatus(holder: BaseRVHolder, status: BookModelItemStatus) {
        if (holder is ItemBookStatusHolder) {
            holder.bindItem(holder, status)
        }
    }

    private fun bindTitle(holder: BaseRVHolder, title: BookModelItemTitle) {
        holder.setText2(com.torbedor.read.storyaholic.R.id.tv_title, title.title)
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
        // Setting the same params again makes the view request a layout, so the zeroed bottom
        // margin takes effect.
        holder.itemView.layoutParams = holder.itemView.layoutParams
    }

    private fun bindRecommend(holder: BaseRVHolder, item: BookModelItemRecommend, position: Int) {
        val lp = holder!!.itemView.layoutParams as RecyclerView.LayoutParams
        // With singlePage false, position 0 gets a 20dp top margin and, for example, position 3
        // gets 0; every other case also resets a margin left on a recycled holder.
        lp.topMargin = if (!singlePage && position == 0) dpToPx(20) else 0
        val viewHolder = holder as? ItemTrendListHolder
        viewHolder?.run {
            viewHolder.bindItem(holder, item, fragment)
            // These two tags are what the gesture detector reads back; a row without them ignores
            // taps.
            holder.itemView.setTag(R.id.book_detail_item_view_tag_holder, holder)
            holder.itemView.setTag(R.id.book_detail_item_view_tag_data, item)
        }
    }

    private fun bindLoading(holder: BaseRVHolder, item: BookModelItemRecommendLoading, position: Int) {
        val loading = holder.findView<View>(R.id.loading_progress)
        val text = holder.findView(R.id.loading_anim_txt) as TextView
        // The error state hides the spinner and shows a styled retry text, while the normal state
        // shows only the spinner.
        if (item.isError) {
            loading.visibility = View.GONE
            text.visibility = View.VISIBLE
            text.setTextColor(APP.getColor(R.color.app_theme_color))
            text.setText(R.string.cartoon_chapter_load_error)
            text.setBackgroundResource(R.drawable.ripple_btn_bg)
            text.setOnClickListener {
                // The position captured here is the one that is refreshed after a retry.
                onRetryClick(item, this@VPItemTrendListAdapter, position, it)
            }
        } else {
            loading.visibility = View.VISIBLE
            text.visibility = View.GONE
        }
    }

    companion object {
        private fun onDataChanged(adapter: VPItemTrendListAdapter, it: List<RecommendItem?>?) {
            // Null is treated as a failed load; a non-null list is cast unchecked, so null entries
            // pass through to updateRecommends.
            it?.run {
                adapter!!.updateRecommends(it as List<RecommendItem>)
            } ?: adapter!!.markLoadingError()
        }

        private fun onRetryClick(item: BookModelItemRecommendLoading, adapter: VPItemTrendListAdapter, position: Int, it: View?) {
            // Clearing the flag and refreshing the row shows the spinner again before the reload
            // starts; the LiveData returned by this call is not observed again here.
            item.isError = false
            adapter!!.notifyItemChanged(position)
            adapter.fragment.viewModel.loadRecommend()
        }


    }
}
