/*
 * Fetches activity prize info for the payment history screen through a Retrofit callback. Before
 * publishing the result to the inherited item LiveData, it records any positive prize countdown.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import app.callback.PaymentActivityHelper
import api.RetainRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ActivityPrizeInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentHistoryViewModel : BaseViewModel<ActivityPrizeInfo, RetainRepository>() {
    override fun createRepository(): RetainRepository {
        return RetainRepository()
    }


    fun fetchActivityPrize(): LiveData<ActivityPrizeInfo?> {
        repository.getActivityPrize().enqueue(object : Callback<Result<ActivityPrizeInfo?>?> {
            override fun onResponse(call: Call<Result<ActivityPrizeInfo?>?>, response: Response<Result<ActivityPrizeInfo?>?>
            ) {
                response.body()
                    ?.body?.let { model ->
                        // 记录活动倒计时
                        model.receivePrize?.let {
                            val time = it.countDownNum
                            if (time > 0) {
                                // Only positive countdowns are stored, keyed by taskId; toInt()
                                // truncates the value to Int.
                                PaymentActivityHelper.setFirsttTime(it.taskId, time.toInt())
                            }
                        }
                    }
                // Posted for every response, including a null body or a non-success HTTP status,
                // both of which yield null.
                item.postValue(response.body()?.body)
            }

            override fun onFailure(call: Call<Result<ActivityPrizeInfo?>?>, t: Throwable) {
                item.postValue(null)
            }
        })
        // Returned right after enqueue; the value arrives later, through observers.
        return item
    }
}
