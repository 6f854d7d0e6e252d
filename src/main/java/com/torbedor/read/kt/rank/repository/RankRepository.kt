/*
 * Loads ranking categories and paged ranking book lists from the API, and exposes the book list as
 * a Paging flow. The Pager builds a new BookListPagingSource each time it needs one. That source
 * uses the page number as its key and calls fetchRankBookList. It then works out the neighbouring
 * keys from the page info in the response.
 */
package com.torbedor.read.kt.rank.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.rank.model.BookItemInRankList
import com.torbedor.read.kt.rank.model.RankBookListBody
import com.torbedor.read.kt.rank.model.RankCategoryBody
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException

class RankRepository : BaseRepository() {
    suspend fun fetchRankCategory(): Result<RankCategoryBody> =
        (service as ApiService).getRanking()

    /**
     * Ten items per request, which matches the pageSize and initialLoadSize set in
     * getBookListFlow.
     */
    suspend fun fetchRankBookList(rankRuleId: String, page: Int): Result<RankBookListBody> =
        (service as ApiService).getRankingBooks(rankRuleId, page, 10)

    fun getBookListFlow(rankRuleId: String): Flow<PagingData<BookItemInRankList>> {
        return Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                BookListPagingSource(this, rankRuleId)
            }
        ).flow
    }

    inner class BookListPagingSource(
        private val service: RankRepository,
        private val rankRuleId: String
    ) : PagingSource<Int, BookItemInRankList>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BookItemInRankList> {
            return try {
                // The first load has no key, so it asks for page 1.
                val result = service.fetchRankBookList(
                    rankRuleId, params.key ?: 1
                )
                // A null body falls through to an Error with a NullPointerException. A missing
                // page info makes `!!` throw, which the generic catch turns into an Error.
                result.body?.let {
                    val page = it.page!!
                    // For example, currentPage 1 of totalPage 3 gives prevKey null and nextKey 2,
                    // and currentPage 3 gives nextKey null.
                    return LoadResult.Page(
                        data = it.data,
                        prevKey = if (page.currentPage > 1) page.currentPage - 1 else null,
                        nextKey = if (page.currentPage < page.totalPage) page.currentPage + 1 else null,
                    )
                }
                return LoadResult.Error(NullPointerException())
            } catch (exception: IOException) {
                return LoadResult.Error(exception)
            } catch (exception: HttpException) {
                return LoadResult.Error(exception)
            } catch (exception: Exception) {
                return LoadResult.Error(exception)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, BookItemInRankList>): Int? {
            // Recovers the number of the page nearest the anchor, as prevKey + 1 or nextKey - 1.
            // With no anchor it returns null, so loading restarts at page 1.
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?:
                state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }
    }
}
