/*
 * Runs the popup-related network calls and hands their results to the UI as LiveData. Each load
 * enqueues a Retrofit call, or runs a repository call on an IO coroutine for recommendations, and
 * posts the outcome from a background thread with postValue. Popup info goes into the base class's
 * item and is also kept in popupInfo. The popups and recommend fields are shared, so each call
 * overwrites them, while claimGift returns a new LiveData for each call.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.PopupRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.Successful
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PopupSystemViewModel : BaseViewModel<PopupInfoBeanV2, PopupRepository>() {

    /**
     * Set before the popup-info request is enqueued and cleared in both callbacks, so a
     * loadPopupInfo call made during that request starts no second call.
     */
    private var requesting = false
    var reporting = false
    var popupInfo: PopupInfoBeanV2? = null

    var popups = MutableLiveData<List<PopupBean>>()

    var recommend = MutableLiveData<RecommendByBooKBody>()

    override fun createRepository(): PopupRepository {
        return PopupRepository()
    }

    /**
     * Clears item at once. A caller who finds a request already running gets the same LiveData,
     * now null, and receives that request's result when it arrives. A response with no body, such
     * as one with a non-2xx status, posts null just as a failure does.
     */
    fun loadPopupInfo(page: Int): LiveData<PopupInfoBeanV2> {
        item.value = null
        if (requesting) return item
        requesting = true
        repository.fetchPopupInfo(page).enqueue(object : Callback<Result<PopupInfoBeanV2>> {
            override fun onResponse(
                call: Call<Result<PopupInfoBeanV2>>,
                response: Response<Result<PopupInfoBeanV2>>
            ) {
                popupInfo = response.body()?.body
                item.postValue(popupInfo)
                requesting = false
            }

            override fun onFailure(call: Call<Result<PopupInfoBeanV2>>, t: Throwable) {
                t.printStackTrace()
                item.postValue(null)
                requesting = false
            }
        })
        return item
    }

    fun reportPopup(popupId: Int, bookIds: String? = null) {
        // A popupId of -1 sends nothing.
        if (popupId == -1) return
        reporting = true
        repository.fetchPopup(popupId.toString(), bookIds).enqueue(object : Callback<Result<Successful>> {
            override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
            }

            override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
            }
        })
    }

    /**
     * Each call gets its own LiveData, so results from separate claims never mix. Only a body
     * whose successful is exactly true posts true, and a missing body or a network failure posts
     * false.
     */
    fun claimGift(popId: String, giftId: String): LiveData<Boolean> {
        val live = MutableLiveData<Boolean>()
        repository.receiveGift(popId, giftId).enqueue(object : Callback<Result<Successful>> {
            override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
                live.postValue(response.body()?.body?.successful == true)
            }

            override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
                t.printStackTrace()
                live.postValue(false)
            }
        })
        return live
    }

    fun loadPopups(bookIds: String?): MutableLiveData<List<PopupBean>> {
        repository.fetchPopupsByBook(bookIds).enqueue(object : Callback<Result<List<PopupBean>>> {
            override fun onResponse(call: Call<Result<List<PopupBean>>>, response: Response<Result<List<PopupBean>>>) {
                // An ok result with a null body still posts an empty list, while a not-ok result
                // or a failure posts null, so observers can tell "no popups" apart from an error.
                if (response.body()?.isOk() == true) {
                    popups.postValue(response.body()?.body ?: emptyList())
                } else {
                    popups.postValue(null)
                }
            }

            override fun onFailure(call: Call<Result<List<PopupBean>>>, t: Throwable) {
                popups.postValue(null)
            }
        })
        return popups
    }

    fun loadRecommendByBook(bookId: String, count: Int): MutableLiveData<RecommendByBooKBody> {
        // The repository call runs on the IO dispatcher, so results must go out through postValue.
        // Any exception thrown is caught below and turned into a null post, the same as a not-ok
        // result.
        CoroutineScope(Dispatchers.IO).launch {
            kotlin.runCatching {
                val result = repository.fetchRecommendByBook(bookId, count, 3)
                if (result.isOk()) {
                    recommend.postValue(result.body)
                } else {
                    recommend.postValue(null)
                }
            }.onFailure {
                it.printStackTrace()
                recommend.postValue(null)
            }
        }
        return recommend
    }

    fun onPopupIdsChanged(popupIds: List<String>?) {

    }
}
