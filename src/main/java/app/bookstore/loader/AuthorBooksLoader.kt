/*
 * Loads an author's books page by page into an AuthorBooksFragment, and fetches recommended books
 * when a later page brings back one book or none. requestPage uses the inherited loaded flag so
 * only one page request runs at a time, then routes the page to the fragment. loadRecommendBooks
 * makes the second request and shows the author's items alone if that request fails.
 */
package app.bookstore.loader

import api.BookRepository
import app.channel.BookStoreSection
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.fragment.AuthorBooksFragment
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.PagedDataListItemBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.CollectionUtils2

//作者书籍分页加载
class AuthorBooksLoader(view: BookStoreFragmentBase) : BookStoreSection(view) {
    val service: BookRepository = BookRepository()

    init {
        // The cast throws when the section is built with any other fragment type, so later casts
        // of adapterData to AuthorBooksFragment hold.
        adapterData = fragment as AuthorBooksFragment
    }

    override fun requestPage(page: Int, isRefresh: Boolean, forceRefresh: Boolean) {
        // loaded is set before enqueueing and cleared in both callbacks, so a call made while a
        // request is pending does nothing.
        if (title.isNullOrEmpty() || loaded.get()) {
            return
        }
        loaded.set(true)
        adapterData.setRefreshing(isRefresh)
        service.getAuthorBookList(title, page).enqueue(object : Callback<Result<PagedDataListItemBean<AuthorBookItem>>> {
            override fun onFailure(call: Call<Result<PagedDataListItemBean<AuthorBookItem>>>, t: Throwable) {
                loaded.set(false)
                adapterData.setLoading(isRefresh)
            }

            override fun onResponse(call: Call<Result<PagedDataListItemBean<AuthorBookItem>>>,
                                    response: Response<Result<PagedDataListItemBean<AuthorBookItem>>>) {
                loaded.set(false)
                adapterData.onLoadFinish()
                val body = response.body()
                // A missing body or a not-ok result shows no items and only calls setLoading.
                if (body == null || !body.isOk) {
                    adapterData.setLoading(isRefresh)
                    return
                }
                adapterData.onLoadStart()
                val items: MutableList<AuthorBookItem> = response.body()?.body?.data ?: CollectionUtils2.emptyList()
                // A refresh always shows the page, even when it is empty. On a later page, 1 item
                // goes to loadRecommendBooks and 5 items are appended directly.
                if (isRefresh) {
                    adapterData.showPage(page, true, items)
                } else if (items.size <= 1) {
                    loadRecommendBooks(items)
                } else {
                    adapterData.showItems(items)
                }
            }
        })
    }

    //获取推荐书籍
    fun loadRecommendBooks(data: MutableList<AuthorBookItem>) {
        // With more than one item this makes no network call.
        if (data.size > 1) {
            adapterData.showItems(data)
            return
        }
        // The lookup is keyed by the fragment's bookId and the author title.
        val bookId = (adapterData as AuthorBooksFragment).bookId
        service.getAuthorBooks(bookId, title).enqueue(object : Callback<Result<AuthorBookData>> {
            // On failure, the author's own items are still shown without recommendations.
            override fun onFailure(call: Call<Result<AuthorBookData>>, t: Throwable) {
                adapterData.showItems(data)
            }

            override fun onResponse(call: Call<Result<AuthorBookData>>, response: Response<Result<AuthorBookData>>) {
                val body = response.body()
                if (body == null) {
                    adapterData.showItems(data)
                    return
                }
                if (!body.isOk) {
                    adapterData.showItems(data)
                    return
                }
                // The author's items, the recommendations and title go to the fragment together.
                val recommendItems = body.body.recommend_books
                (adapterData as AuthorBooksFragment).setAuthorBooks(data, recommendItems, title)
            }
        })
    }
}
