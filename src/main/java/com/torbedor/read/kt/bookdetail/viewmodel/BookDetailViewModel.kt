/*
 * Backs a book detail screen. fetchBookDetail pages through details from BookDetailApi, ten per
 * request. It tracks progress in currentPage and pageCount and posts each result to the inherited
 * item LiveData, while loading keeps only one request in flight. The reading, sharing, buying and
 * shelf methods act on bookDetail, which is set from outside, and do nothing while it is null.
 */
package com.torbedor.read.kt.bookdetail.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import app.bookdetail4.BookDetailApi
import app.chapter.download.BookDownloadManager
import app.share.DeepLinkBookOpener
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Share.ShareStatusBook
import com.torbedor.iReader.Platform.Share.ShareUtil
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.NewBookDetailBean
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.viewmodel.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookDetailViewModel : BaseViewModel<NewBookDetailBean, BookDetailApi>() {
    lateinit var infoType: String
    /**
     * When this list is null or empty, fetchBookDetail sends its bookId argument. Otherwise it
     * sends the list with a blank id.
     */
    var bookIds: java.util.ArrayList<Int>? = null

    lateinit var infoId: String
    var bookDetail: BookDetail? = null

    var extraInfo = ""
    var ratio = 0.5f
    // record the bookList request status.
    var loading = false

    var currentPage = 0
    /**
     * Stays -1 until a response carries page info, so the end-of-pages check in fetchBookDetail
     * cannot match before the first load.
     */
    private var pageCount = -1


    /**
     * Returns an empty string when bookDetail is null. Type 0 gets the .ebk3 extension and any
     * other type gets .epub, so a type 0 book with full_name a becomes booksDir() followed by
     * a.ebk3.
     */
    fun getBookFilePath(): String? {
        return bookDetail?.let {
            PATH.booksDir() + it.full_name + (if (it.type == 0) ".ebk3" else ".epub")
        } ?: ""
    }

    fun reportShelfState() {
        bookDetail?.let {
            val isOnShelf = isBookOnShelf(it.id)
            if (isOnShelf) {
                DeepLinkBookOpener.getInstance().downloadBookWithInfo(it.id.toString(), it.full_name, it.type, 0, "")
            }
        }
    }

    fun loadBookDetail(): LiveData<NewBookDetailBean> {
        return fetchBookDetail()
    }

    fun startReading(readMode: Int = 0) {
        bookDetail?.let {
            APP.setLanguage(it.lang)
            DeepLinkBookOpener.getInstance().openBookWithPageCheck(it.id.toString(), it.full_name, it.type, readMode, "bookDetail", FromPageParam("书籍详情页", "bookdetail", it.id.toString()))
        }
    }


    fun shareBook(activity: Activity) {
        bookDetail?.let {
            val statusBook = ShareStatusBook()
            statusBook.mIsContainInvite = true
            val bookItem = BookItem()
            bookItem.mBookID = it.id
            bookItem.mAuthor = it.authors?.firstOrNull()?.name
            bookItem.mName = it.name
            // Books of type 1 or 2 are shared with item type 5, and every other type with 9.
            if (it.type == 2 || it.type == 1) {
                bookItem.mType = 5
            } else {
                bookItem.mType = 9
            }
            if (it.type == 2) {
                bookItem.mDownTotalSize = 4369
            }
            statusBook.onShareBook(bookItem, activity, ShareUtil.getPosReadingMenu())
        }
    }

    override fun createRepository(): BookDetailApi {
        return BookDetailApi()
    }

    /**
     * Returns item at once, without a request, while one is in flight or once the last page is
     * reached. With pageCount 3, a currentPage of 3 returns immediately, while a currentPage of 2
     * requests page 3.
     */
    fun fetchBookDetail(bookId: String = ""): LiveData<NewBookDetailBean> {
        if (loading) {
            return item
        }
        if (pageCount in 0..currentPage) {
            return item
        }
        loading = true
        val realBookId = if (bookIds?.isEmpty() != false) bookId else ""
        repository.queryBookDetails(realBookId, bookIds, infoId, infoType, currentPage + 1,10).enqueue(object : Callback<Result<NewBookDetailBean>> {
            override fun onFailure(call: Call<Result<NewBookDetailBean>>, t: Throwable) {
                t.printStackTrace()
                // Failure posts null and clears loading without touching currentPage, so the next
                // call retries the same page.
                item.postValue(null)
                loading = false
            }

            override fun onResponse(call: Call<Result<NewBookDetailBean>>, response: Response<Result<NewBookDetailBean>>) {
                val bean = response.body()?.body
                bean?.let {
                    it.page?.let { page ->
                        currentPage = page.current_page
                        pageCount = page.page_count
                    }
                    it.loadMore = currentPage > 1
                }
                item.postValue(bean)
                loading = false
            }
        })

        return item
    }

    fun buyBook(activity: Activity) {
        bookDetail?.let {
            val bookPath = getBookFilePath()
            // A fee_unit of 10 selects open mode 3; anything else selects mode 2.
            DeepLinkBookOpener.getInstance().openBookInActivityWithExtra(activity, it.fee_unit, it.id.toString(), bookPath, if (it.fee_unit == 10) 3 else 2, null, it.type, "")
        }
    }

    /**
     * Returns whether the stored record has a nonzero mAddToShelf. With no stored record, it
     * cancels any download task for the book's file path and reports true.
     */
    fun isBookOnShelf(id: Int): Boolean {
        val path = getBookFilePath()
        return DBAdapter.getInstance().queryBookID(id)?.run {
            mAddToShelf != 0
        } ?: run {
            BookDownloadManager.getInstance().cancelTask(path)
            true
        }
    }
}
