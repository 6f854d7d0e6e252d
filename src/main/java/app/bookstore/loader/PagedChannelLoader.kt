/*
 * Loads a channel's book list page by page into a PagedChannelFragment. requestPage allows one
 * request at a time through the inherited loaded flag and fetches the page named by title from
 * ConfigRepository. On a refresh it replaces the shown page, and otherwise it appends the items.
 */
package app.bookstore.loader

import api.ConfigRepository
import app.channel.BookStoreSection
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.fragment.PagedChannelFragment
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.model.PagedDataListItemBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.CollectionUtils2

// 分页加载频道书籍列表
class PagedChannelLoader(view: BookStoreFragmentBase) : BookStoreSection(view) {
    val service = ConfigRepository()

    init {
        adapterData = fragment as PagedChannelFragment
    }

    override fun requestPage(page: Int, isRefresh: Boolean, forceRefresh: Boolean) {
        // Nothing is sent without a channel title or while a request is pending. Both callbacks
        // clear loaded so the next page can be requested.
        if (title.isNullOrEmpty() || loaded.get()) {
            return
        }
        loaded.set(true)
        adapterData.setRefreshing(isRefresh)
        service.getPagedBookList(title, page).enqueue(object : Callback<Result<PagedDataListItemBean<BookInfo>>> {
            override fun onFailure(call: Call<Result<PagedDataListItemBean<BookInfo>>>, t: Throwable) {
                loaded.set(false)
                // Both callbacks call onLoadFinish first, so the fragment's finish step runs
                // whether or not the request succeeded.
                adapterData.onLoadFinish()
                adapterData.setLoading(isRefresh)
            }

            override fun onResponse(call: Call<Result<PagedDataListItemBean<BookInfo>>>,
                                    response: Response<Result<PagedDataListItemBean<BookInfo>>>) {
                loaded.set(false)
                adapterData.onLoadFinish()
                val body = response.body()
                // A null body or a not-ok result shows no items and only calls setLoading.
                if (body == null || !body.isOk) {
                    adapterData.setLoading(isRefresh)
                    return
                }
                adapterData.onLoadStart()
                // A null payload or data list becomes an empty list, so a refresh with no data
                // still calls showPage.
                val items: List<BookInfo> = response.body()?.body?.data ?: CollectionUtils2.emptyList()
                if (isRefresh) {
                    adapterData.showPage(page, true, items)
                } else {
                    adapterData.showItems(items)
                }
            }
        })
    }
}
