/*
 * Fetches recommendations for a channel and section, checks a book's gift status, and resolves
 * book names with an in-memory cache, each through Retrofit callbacks that post to LiveData.
 * Callers set channel and sectionId before calling loadRecommendations. loadBookName shares one
 * labelLiveData across calls, and network results are posted only for currentItem's book_id, so
 * currentItem should be set before a name is requested.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BookRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.model.Successful
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendViewModel : BaseViewModel<RecommendBody, BookRepository>() {

    var recommendItems: List<RecommendItem>? = null
    var currentItem: RecommendItem? = null

    var loading = false

    var channel: String = ""
    var pageToken: String = ""
    var sortOrder: String = ""
    val nameCache = HashMap<String, String>()
    val labelLiveData = MutableLiveData<String>()
    var sectionId: String = ""
    override fun createRepository() = BookRepository()
    /**
     * Returns the shared item LiveData at once, and the result arrives later by postValue. It
     * posts null on network failure, a missing body or a result whose isOk is false.
     * recommendItems is updated only on success, so a failed call keeps the previous list.
     */
    fun loadRecommendations(): LiveData<RecommendBody> = item.apply {
        repository.getAuthorRecommend(channel, sectionId).enqueue(object : Callback<Result<RecommendBody>> {
            override fun onFailure(call: Call<Result<RecommendBody>>, t: Throwable) {
                item.postValue(null)
            }

            override fun onResponse(call: Call<Result<RecommendBody>>, response: Response<Result<RecommendBody>>) {
                response.body()?.takeIf { it.isOk() }?.run {
                    recommendItems = body?.data
                    item.postValue(body)
                } ?: item.postValue(null)
            }
        })
    }

    /**
     * Each call builds its own LiveData, so observers of one query never receive another query's
     * answer. A null or blank id posts false without a request.
     */
    fun queryBookStatus(bookId: String?): LiveData<Boolean> {
        val ret = MutableLiveData<Boolean>()

        when {
            //没有bookId，直接返回false
            bookId == null || bookId.isNullOrBlank() -> ret.postValue(false)

            else ->
                //有bookId, 请求网络
                repository.receiveGift(bookId).enqueue(object : Callback<Result<Successful>> {
                    override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
                        ret.postValue(false)
                    }

                    // Both a missing response body and a null successful flag post false.
                    override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
                        response.body()?.run {
                            ret.postValue(body?.successful ?: false)
                        } ?: ret.postValue(false)
                    }
                })
        }

        return ret
    }

    /**
     * On a cache hit the stored name is posted and returned without a request. Otherwise the name
     * is fetched, and the same labelLiveData is returned either way.
     */
    fun loadBookName(bookId: String): LiveData<String> = bookId.let {
        if (nameCache.containsKey(it)) {
            labelLiveData.postValue(nameCache[it])
            return@let labelLiveData
        }

        repository.getChapterContent(it).enqueue(object : Callback<Result<String>> {
            override fun onResponse(call: Call<Result<String>>, response: Response<Result<String>>) {
                val body = response.body()?.body
                body?.let { b ->
                    nameCache[it] = b
                }

                // Stops a late response from overwriting the label after the user has moved on.
                // For example, if book A is requested and currentItem then becomes B, A's name is
                // still cached but not posted.
                if (it == currentItem?.book_id) {
                    // A successful response with no body posts an empty string, not null.
                    labelLiveData.postValue(body ?: "")
                }
            }

            override fun onFailure(call: Call<Result<String>>, t: Throwable) {
                // A failure posts null whatever currentItem is.
                labelLiveData.postValue(null)
            }

        })
        labelLiveData
    }
}
