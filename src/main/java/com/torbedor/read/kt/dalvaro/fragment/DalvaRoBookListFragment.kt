/*
 * Shows one page of the wait-to-read screen, listing books of the given type and opening the
 * tapped one. Books may arrive through setBooks before or after the view exists. They are stored
 * in books and handed to the adapter, which is created with the fragment. onCreateView derives the
 * empty-tip and list visibility from the stored value, while setBooks updates visibility only once
 * the binding is initialized.
 */
package com.torbedor.read.kt.dalvaro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.read.databinding.DalvaRoBookListFragmentBinding
import com.torbedor.read.kt.dalvaro.adapter.DalvaRoBookListAdapter
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBook
import com.torbedor.read.kt.model.OpenBookModel
import listener.OnBookClickListener
import app.share.DeepLinkBookOpener

class DalvaRoBookListFragment(val type: Int) : BookStoreFragmentBase() {

    private lateinit var viewbinding: DalvaRoBookListFragmentBinding
    private var adapter = DalvaRoBookListAdapter(type)
    var books: List<DalvaRoBook>? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only when a container is supplied; the visibility toggles use
        // the books from any earlier setBooks call, with null or empty showing the tip.
        container?.run {
            viewbinding = DalvaRoBookListFragmentBinding.inflate(inflater, container, false).also {
                it.recyclerViewId.layoutManager = ExceptionLinearLayoutManager(container.context)
                it.recyclerViewId.adapter = adapter
                it.noBookTipId.isVisible = books.isNullOrEmpty()
                it.recyclerViewId.isVisible = !books.isNullOrEmpty()
            }
        }

        adapter.listener = (object : OnBookClickListener {
            // Null books are ignored. REQUEST_CODE is set so that DalvaRoActivity reloads its
            // lists when the reader returns.
            override fun onBookClick(position: Int, book: DalvaRoBook?) {
                if (book != null) {
                    OpenBookModel(book.book_id).apply {
                        chapId = book.chapter_id
                        bookType = book.book_type
                        openBook = true
                        fullName = Util.appendTitleNumber(book.book_name)
                        requestCode = DalvaRoActivity.REQUEST_CODE
                        DeepLinkBookOpener.getInstance().openBookByModel(this)
                    }
                }
            }
        })

        return viewbinding.root
    }

    fun setBooks(books: List<DalvaRoBook>?) {
        this.books = books
        // Before onCreateView the binding does not exist, so visibility is left for onCreateView
        // to compute from books.
        if (::viewbinding.isInitialized) {
            viewbinding.run {
                val hasBooks = !books.isNullOrEmpty()
                noBookTipId.isVisible = !hasBooks
                recyclerViewId.isVisible = hasBooks
            }
        }
        adapter.books = books
    }

    companion object Factory {
        fun create(type: Int): DalvaRoBookListFragment = DalvaRoBookListFragment(type)
    }
}
