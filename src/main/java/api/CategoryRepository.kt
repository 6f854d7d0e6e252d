/*
 * Requests one page of books in the given categories, filtered by tags and status, as a signed
 * Call that the caller must enqueue or execute.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.CategoryBookList
import retrofit2.Call

/**
 *  <p>描述:请求新的书籍类别接口
 */
class CategoryRepository : BaseRepository() {

    fun getCategoryBooks(category_ids: String, filter_tags: String, filter_status: String, currentPage: Int, pageSize: Int): Call<Result<CategoryBookList>> {
        val params = HashMap<String, String>()
        params["category_ids"] = category_ids
        params["filter_tags"] = filter_tags
        params["filter_status"] = filter_status
        params["current_page"] = currentPage.toString()
        params["page_size"] = pageSize.toString()
        // The map holds the same five values passed to the call below, with the page numbers as
        // strings; change both together so they stay in step.
        val header = buildParams(false, params)

        return (getService() as ApiService).getBaseCategoryBooksCall(
            header.sign,
            header.client,
            header.timestamp,
            category_ids,
            filter_tags,
            filter_status,
            currentPage,
            pageSize)
    }
}
