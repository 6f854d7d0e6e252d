/*
 * Pages books for a store channel, with PagedChannelLoader as the presenter and FbAdBooksAdapter
 * as the list adapter. showItems switches between the list and an empty-state view. That view is
 * inflated lazily from a ViewStub and then cached. An empty or null page shows it and a toast; any
 * other page hides it and passes the items on.
 */
package com.torbedor.read.kt.fragment

import android.view.View
import android.view.ViewStub
import app.bookstore.loader.PagedChannelLoader
import app.channel.BookStoreSection
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.FbAdBooksAdapter
import com.torbedor.read.kt.model.BookInfo

class PagedChannelFragment : BaseListItemFragment<BookStoreSection, BookInfo>() {

    private var emptyView: View? = null

    init {
        // Paging starts counting at page 1.
        currentPage = 1
    }

    override fun createAdapter(): BaseRVLoadMoreAdapter<*> {
        // APP.getCurrActivity() is used when the fragment is not attached to an activity.
        return FbAdBooksAdapter(activity ?: APP.getCurrActivity(), recyclerView)
    }

    override fun createPresenter(): BookStoreSection {
        return PagedChannelLoader(this)
    }

    override fun showItems(items: List<BookInfo>?) {
        if (items.isNullOrEmpty()) {
            // Visibility changes are posted to the handler; if it is null, the toast still appears
            // but the view state does not change.
            handler?.post {
                showEmptyView()
            }
            APP.showToast(R.string.tips_no_books)
        } else {
            handler?.post {
                hideEmptyView()
            }
            super.showItems(items)
        }
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun showEmptyView() {
        // A ViewStub replaces itself when inflated, so a second lookup would find nothing; the
        // inflated view is kept in emptyView instead.
        if (emptyView == null) {
            emptyView = view?.findViewById<ViewStub>(R.id.vs_no_data)?.inflate()

        }
        emptyView?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
