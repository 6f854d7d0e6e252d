/*
 * Serves a paged list of SpecialItemEntiy for one subject id and a one-off book check.
 * pagedSpecialItems builds a Pager whose factory makes a new SpecialItemPagingSource on each
 * refresh. That source calls back into fetchSpecialDetail for each page number. fetchSpecialDetail
 * and checkBookInSpecial both put their arguments in a string map and pass it to the inherited
 * buildParams. They then send its sign, client and timestamp, together with the raw arguments, to
 * the ApiService from getService.
 */
package com.torbedor.read.kt.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SpecialDetail
import com.torbedor.read.kt.model.SuccessfulInt
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import retrofit2.HttpException
import specialitem.SpecialItemEntiy
import java.io.IOException

class SpecialItemsRepository : BaseRepository() {

    class SpecialItemPagingSource(
        private val service: SpecialItemsRepository,
        private val query: Int
    ) : PagingSource<Int, SpecialItemEntiy>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SpecialItemEntiy> {
            return try {
                // A null key means no refresh key was found, so paging starts at page 1.
                val currentPage = params.key ?: 1
                val response = service.fetchSpecialDetail(
                    subjectId = query,
                    page = currentPage,
                    pageSize = 10
                )
                val data = response.body
                // A missing body becomes a load error instead of an empty page.
                data?.let {
                    // The keys come from the page number the server reports, not the one
                    // requested. If currentPage is 3 and totalPage is 3, nextKey is null and
                    // appending stops.
                    val nextKey = if (it.page.currentPage < it.page.totalPage) {
                        it.page.currentPage + 1
                    } else {
                        null
                    }
                    // Page 1 has no previous key, so prepending stops at the start of the list.
                    val prevKey = if (it.page.currentPage > 1) {
                        it.page.currentPage - 1
                    } else {
                        null
                    }
                    LoadResult.Page(it.data, prevKey, nextKey)
                } ?: LoadResult.Error(NullPointerException())
            } catch (exception: IOException) {
                LoadResult.Error(exception)
            } catch (exception: HttpException) {
                LoadResult.Error(exception)
            } catch (exception: Exception) {
                LoadResult.Error(exception)
            }
        }

        /**
         * Takes the page nearest the anchor and works out that page's own number: prevKey 2 gives
         * 3, and with no prevKey, nextKey 4 gives 3. A null result reloads from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, SpecialItemEntiy>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }

    }


    fun pagedSpecialItems(subjectId: Int): Flow<PagingData<SpecialItemEntiy>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                SpecialItemPagingSource(this, subjectId)
            }).flow
    }

    suspend fun fetchSpecialDetail(subjectId: Int, page: Int, pageSize: Int): Result<SpecialDetail> {
        val params = HashMap<String, String>()
        params["subject_id"] = subjectId.toString()
        params["current_page"] = page.toString()
        params["page_size"] = pageSize.toString()
        // The map is built from the same values that are also passed to the call as separate
        // arguments.
        val map = buildParams(false, params)
        return (getService() as ApiService).getWelfareSubject(map.sign, map.client, map.timestamp, subjectId, page, pageSize)
    }

    /**
     * Returns a Retrofit Call that has not run yet. The caller must execute or enqueue it.
     */
    fun checkBookInSpecial(subjectId: Int, bookid: String): Call<Result<SuccessfulInt>> {
        val params = HashMap<String, String>()
        params["book_id"] = bookid
        params["subject_id"] = subjectId.toString()
        val map = buildParams(false, params)
        return (getService() as ApiService).donateBook(map.sign, map.client, map.timestamp, subjectId, bookid)
    }


}
