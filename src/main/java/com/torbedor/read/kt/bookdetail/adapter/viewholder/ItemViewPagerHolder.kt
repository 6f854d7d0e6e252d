/*
 * Shows a ViewPager2 inside one row of the book detail list, with a page of trial text and a page
 * of related books. When there is no trial text, it shows only the related books. bind attaches
 * ItemPagerAdapter, built from the view model, and hooks a callback that reports page changes to
 * the fragment's main adapter so its tab follows the pager. notifyDataChanged and selectPage act
 * on the same pager and do nothing when the view has none.
 */
package com.torbedor.read.kt.bookdetail.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.read.kt.bookdetail.adapter.VPItemTrendListAdapter
import com.torbedor.read.kt.bookdetail.adapter.VPItemTrialContentAdapter
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemTrialContent
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel
import com.torbedor.read.storyaholic.R

class ItemViewPagerHolder(context: Context, view: View, val fragment: BookDetailItemFragment) : BaseRVHolder(context, view) {
    var viewModel: BookDetailItemViewModel? = null

    private fun getPager(): ViewPager2? {
        return findView(R.id.view_pager2) as ViewPager2?
    }

    fun notifyDataChanged() {
        getPager()?.adapter?.notifyDataSetChanged()
    }

    fun selectPage(index: Int) {
        getPager()?.currentItem = index
    }

    fun bind(viewModel: BookDetailItemViewModel) {
        this.viewModel = viewModel
        getPager()?.let {
            // Turning saving off stops the pager from saving or restoring its own state.
            it.isSaveEnabled = false
            // The adapter is built only once, from the first view model; later binds just redraw
            // its pages with the lists it already holds.
            if (it.adapter == null) {
                it.adapter = ItemPagerAdapter(it.context, viewModel, fragment)
            } else {
                it.adapter?.notifyDataSetChanged()
            }
            // Removing before adding keeps repeated binds from registering the callback twice,
            // which would call selectTab more than once.
            it.unregisterOnPageChangeCallback(pageChangeCallback)
            it.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    // While true, a page selection is not forwarded to the main adapter; cleared after each selection.
    var pageChangeEnabled = true
    var pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // A selection made while pageChangeEnabled is true stays local, so setting it to true
        // before selectPage keeps a selection made from code from echoing back into selectTab.
        override fun onPageSelected(position: Int) {
            if (!pageChangeEnabled) {
                fragment.mainAdapter?.selectTab(position)
            }
            pageChangeEnabled = false
        }
    }

    class ItemPagerAdapter(val context: Context, viewModel: BookDetailItemViewModel, val fragment: BookDetailItemFragment) : RecyclerView.Adapter<BaseRVHolder>() {
        var trialItems: MutableList<IBookModelItem> = mutableListOf()
        var trendItems: List<IBookModelItem>
        var trialEmpty = false

        init {
            trendItems = viewModel.bottomItems
            // Trial text that is null or only whitespace counts as empty and drops the pager to
            // one page.
            trialEmpty = viewModel.bookDetail?.trial_content == null || viewModel.bookDetail?.trial_content?.isBlank() == true
            viewModel.bookDetail?.trial_content?.run {
                if (this.isNotBlank()) {
                    // Each line becomes one item, so "a\nb" gives two entries, and an empty line
                    // in the middle still yields an empty entry.
                    for (s in this.split("\n")) {
                        trialItems.add(BookModelItemTrialContent(s))
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return if (trialEmpty) 1 else 2
        }

        override fun getItemViewType(position: Int): Int {
            // With trial text, position 0 is the trial page and position 1 the list; without it,
            // the single position 0 is the list.
            return if (trialEmpty || position != 0) TYPE_TREND_LIST else TYPE_TRIAL_CONTENT
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val view: RecyclerView
            val adapter: RecyclerView.Adapter<BaseRVHolder>
            if (viewType == TYPE_TRIAL_CONTENT) {
                view = VPItemTrialContentAdapter.InnerRecyclerView(context)
                adapter = VPItemTrialContentAdapter(context, fragment)
            } else {
                view = RecyclerView(context)
                adapter = VPItemTrendListAdapter(context, fragment, view, trialEmpty)
            }
            view.layoutManager = ExceptionLinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            view.adapter = adapter
            // ViewPager2 requires each page to fill it, so both dimensions match the parent.
            view.layoutParams = (RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return BaseRVHolder.create(context, view)
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            // The inner adapter was chosen by view type, so binding only hands that adapter its
            // list.
            val view = holder.itemView as RecyclerView
            val adapter = view.adapter
            if (adapter is VPItemTrendListAdapter) {
                adapter.replaceItems(trendItems)
            } else if (adapter is VPItemTrialContentAdapter) {
                adapter.updateData(trialItems);
            }
        }

    }

    companion object {
        const val TYPE_TREND_LIST = 2

        const val TYPE_TRIAL_CONTENT = 1
        fun create(context: Context, itemView: View, fragment: BookDetailItemFragment): ItemViewPagerHolder {
            return ItemViewPagerHolder(context, itemView, fragment)
        }

    }
}
