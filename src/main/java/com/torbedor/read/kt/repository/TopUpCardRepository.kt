/*
 * Serves a paged list of TopUpCardItem filtered by a status value. pagedTopUpCards builds a Pager
 * whose factory makes a new TopUpCardPagingSource on each refresh. That source fetches 10-item
 * pages through fetchTopUpCards, starting at page 1. Unlike the sibling repository,
 * fetchTopUpCards passes status, page and pageSize straight to getRechargeVoucherList without
 * going through buildParams.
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
import com.torbedor.read.kt.model.TopUpCardBody
import com.torbedor.read.kt.model.TopUpCardItem
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException
import java.io.IOException

class TopUpCardRepository : BaseRepository() {

    /**
     * As an inner class it already holds the enclosing repository, which pagedTopUpCards also
     * passes in as service.
     */
    inner class TopUpCardPagingSource(
        private val service: TopUpCardRepository,
        private val status: Int
    ) : PagingSource<Int, TopUpCardItem>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TopUpCardItem> {
            return try {
                // A null key means there is no refresh key, so loading starts at page 1.
                val currentPage = params.key ?: 1

                val response = service.fetchTopUpCards(
                    status = status,
                    page = currentPage,
                    pageSize = 10
                )
                val data = response.body
                // A missing body becomes a load error instead of an empty page.
                data?.let {
                    // With current_page 2 and page_count 2, nextKey is null and appending ends.
                    val nextKey = if (it.page.current_page < it.page.page_count) {
                        it.page.current_page + 1
                    } else {
                        null
                    }
                    val prevKey = if (it.page.current_page > 1) {
                        it.page.current_page - 1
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
         * Finds the page number from the nearest page's neighbours: prevKey 1 gives 2, or nextKey
         * 3 gives 2.
         */
        override fun getRefreshKey(state: PagingState<Int, TopUpCardItem>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }

    }


    fun pagedTopUpCards(status: Int): Flow<PagingData<TopUpCardItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                TopUpCardPagingSource(this, status)
            }).flow
    }


    suspend fun fetchTopUpCards(status: Int, page: Int, pageSize: Int): Result<TopUpCardBody> {
        return (getService() as ApiService).getRechargeVoucherList(status, page, pageSize)
    }


}
