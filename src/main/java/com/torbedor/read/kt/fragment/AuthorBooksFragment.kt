/*
 * Lists an author's books through a load-more list fragment whose presenter is an
 * AuthorBooksLoader, with a white title bar and a text empty view. showItems either shows the
 * empty view or hides it and forwards the items to the base class. setAuthorBooks adds a trailing
 * recommendation item when recommended books exist. The book id and source come from the arguments
 * when the view is created, and an exposure event is reported at that point. The back key finishes
 * the host activity.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import app.channel.BookStoreSection
import app.bookstore.loader.AuthorBooksLoader
import app.tracking.SensorDataHelper

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.AuthorBooksAdapter
import com.torbedor.read.kt.model.RecommendItemOnAuthorBook
import com.torbedor.read.kt.model.RecommendItemV2

class AuthorBooksFragment : BaseListItemFragment<BookStoreSection, LoadMoreBean>() {

    private var emptyView: TextView? = null
    var bookId: String = ""

    init {
        // The paging state starts at page 1 from construction onward.
        currentPage = 1
    }

    override fun createAdapter(): BaseRVLoadMoreAdapter<*> {
        // Falls back to the app's current activity when the fragment has none.
        val mActivity = activity ?: APP.getCurrActivity()
        return AuthorBooksAdapter(mActivity, recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument leaves bookId empty rather than null.
        bookId = arguments?.getString("mBookId") ?: ""
        titleBar.setBackgroundResource(R.color.public_white)
        titleBar.leftIconView.setImageResource(R.drawable.icon_back)
        titleBar.setTitleTextColor(APP.getColor(R.color.font_black))
        titleBar.setTitleText(label)
        titleBar.titleView.paint.isFakeBoldText = true
        rootLayout.setBottomShadowShow(false)
        rootLayout.updateShadow()
        rootLayout?.findViewById<ViewGroup>(R.id.content_root)?.setBackgroundResource(R.color.public_white)
        // A missing source is reported as an empty string.
        SensorDataHelper.trackEvent("writer_expose", "source", arguments?.getString("source")
            ?: "")
    }

    override fun createPresenter(): BookStoreSection {
        return AuthorBooksLoader(this)
    }

    override fun showItems(items: List<LoadMoreBean?>?) {
        // Null and empty lists both show the empty view and pass nothing to the base class.
        if (items.isNullOrEmpty()) {
            // Posted through the handler; when the handler is null, the empty view is left as it
            // was.
            handler?.post { showEmptyView() }
            return
        }

        handler?.post { hideEmptyView() }
        super.showItems(items)
    }

    /**
     * Calls super.showItems directly, so this class's empty check is skipped; for example, 3 books
     * plus a non-empty recommendation list give 4 items, the last being a
     * RecommendItemOnAuthorBook.
     */
    fun setAuthorBooks(author_book: List<LoadMoreBean>, listOnAuthor: List<RecommendItemV2>?, author: String) {
        val item = mutableListOf<LoadMoreBean>()
        item.addAll(author_book)
        if (null != listOnAuthor && listOnAuthor.isNotEmpty()) {
            item.add(RecommendItemOnAuthorBook(listOnAuthor, author))
        }
        super.showItems(item)
    }

    private fun showEmptyView() {
        if (null == emptyView) {
            // A ViewStub can be inflated only once, so the resulting TextView is cached and reused
            // on later calls.
            emptyView = (view?.findViewById<ViewStub>(R.id.vs_no_data))?.inflate() as TextView?
        }
        emptyView?.apply {
            visibility = View.VISIBLE
            text = APP.getString(R.string.tips_no_more_books)
        }
    }

    private fun hideEmptyView() {
        emptyView?.apply {
            visibility = View.GONE
        }
    }

    override fun handleBackKey(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the whole host activity, while other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            return true
        }
        return super.handleBackKey(keyCode, event)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
