/*
 * Loads a category's books page by page for the category detail fragment. loadPage builds the
 * filters, picks the page number from currentPage and enqueues one repository call. Both callbacks
 * end in onBooksLoaded, which stores the returned page, updates the list or the error view and
 * clears the loading flag, so only one request is in flight at a time.
 */
package app.bookstore.loader

import api.CategoryRepository
import app.bookstore.list.BasePresenter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.CategoryDetailFragment2
import com.torbedor.read.kt.model.CategoryBookList
import com.torbedor.read.kt.model.CategoryDetailPage
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryDetailPresenter(fragment: CategoryDetailFragment2) :
    BasePresenter(fragment) {
    val pageSize = 10
    /**
     * Set by loadPage and cleared only in onBooksLoaded or the early return; a call made while it
     * is set does nothing.
     */
    private val loading = AtomicBoolean(false)
    val initialPage: CategoryDetailPage = CategoryDetailPage(0, 1, 0, pageSize)
    var currentPage: CategoryDetailPage? = initialPage

    private val categoryFragment: CategoryDetailFragment2
        get() = getFragment() as CategoryDetailFragment2

    fun loadPage(loadMore: Boolean = false) {
        if (loading.compareAndSet(false, true)) {
            // A blank tag, or one equal to the localized "all" string ignoring case, is sent as an
            // empty tag.
            val tag = categoryFragment.selectedTag?.let { tag ->
                tag.takeIf { it.isNotEmpty() && !APP.getString(R.string.all).equals(tag, true) } ?: ""
            } ?: ""
            val status = categoryFragment.selectedFilterStatus?.let { it.getStatus() } ?: "-1"

            if (!loadMore) {
                categoryFragment.stopRefresh()
                // Dropping the page makes the next index 1, which passes the check against a
                // default page count of 1.
                currentPage = null
            }

            // Example: on page 2 of 3, loadMore asks for page 3; on page 3 it asks for 4, which
            // exceeds the count and stops here.
            val pageIndex = (currentPage?.getCurrent_page() ?: 1).let { if (loadMore) it + 1 else it }
            if (pageIndex > (currentPage?.getPage_count() ?: 1)) {
                categoryFragment.startRefresh()
                categoryFragment.resetAdapterState()
                loading.set(false)
                return
            }
            CategoryRepository().getCategoryBooks(categoryFragment.categoryId ?: "", tag, status, pageIndex, pageSize)
                .enqueue(object : Callback<Result<CategoryBookList>> {
                    override fun onFailure(call: Call<Result<CategoryBookList>>, t: Throwable) {
                        onBooksLoaded(null, loadMore)
                    }

                    override fun onResponse(
                        call: Call<Result<CategoryBookList>>,
                        response: Response<Result<CategoryBookList>>,
                    ) {
                        // Only a present body with an ok result reaches the list; a missing body
                        // or a not-ok result goes down the failure path.
                        response.body()?.let { result ->
                            if (result.isOk()) {
                                onBooksLoaded(result.body, loadMore)
                                return
                            }
                        }
                        onBooksLoaded(null, loadMore)
                    }
                })
        }
    }

    private fun onBooksLoaded(categoryBookData: CategoryBookList?, loadMore: Boolean = false) {
        categoryBookData?.let { data ->
            currentPage = data.getPage()
            data.getData()?.let { books ->
                if (books.size > 0) {
                    categoryFragment.setBookList(books, loadMore)
                } else {
                    // An empty first page shows the floating button, while an empty later page
                    // only resets the adapter state.
                    if (data.getPage()?.getCurrent_page() == 1) {
                        categoryFragment.showFloatingButton()
                    } else {
                        categoryFragment.resetAdapterState()
                    }
                }
            } ?: categoryFragment.showFloatingButton()

            // 返回值为空时显示错误页
            categoryFragment.hideErrorView()
        }?: categoryFragment.showErrorView(categoryFragment.errorState)

        // Runs on success and failure alike. After a failed refresh currentPage stays null, so
        // loadMore computes page 2 against a count of 1 and returns early.
        categoryFragment.startRefresh()
        loading.set(false)
    }

}
