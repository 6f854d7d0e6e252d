/*
 * Each method starts an asynchronous Retrofit call through the repository and returns a LiveData
 * at once. The callback later fills that LiveData with the unwrapped body using postValue. Mission
 * details go into the inherited items holder, while description, gift and config calls each get a
 * new holder. Callers must observe the result rather than read it right away.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.BaseReadMissionDetailItem
import com.torbedor.read.kt.model.Data
import com.torbedor.read.kt.model.ReadMissionConfigBean
import com.torbedor.read.kt.model.ReadMissionDescBean
import com.torbedor.read.kt.model.ReadMissionDetailBean
import com.torbedor.read.kt.model.Successful
import api.ReadMissionRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReadMissionViewModel : BaseViewModel<BaseReadMissionDetailItem, ReadMissionRepository>() {


    override fun createRepository(): ReadMissionRepository = ReadMissionRepository()

    /**
     * Every call returns the same items holder, so overlapping requests overwrite each other. The
     * last response to arrive wins.
     */
    fun loadMissionDetail(id: String): LiveData<List<BaseReadMissionDetailItem>> {
        repository.fetchReadMissionDetail(id).enqueue(object : Callback<Result<ReadMissionDetailBean>> {
            override fun onResponse(
                call: Call<Result<ReadMissionDetailBean>>,
                response: Response<Result<ReadMissionDetailBean>>
            ) {
                // A non-success HTTP response gives a null body(), so null is posted just as on
                // failure.
                val data = response.body()?.body
                items.postValue(data?.toList())
            }

            override fun onFailure(call: Call<Result<ReadMissionDetailBean>>, t: Throwable) {
                t.printStackTrace()
                // Observers get the same null here as for a missing body, so the two cases look
                // alike.
                items.postValue(null)
            }

        })
        return items
    }

    fun getMissionDesc(id: String): LiveData<ReadMissionDescBean> {
        // Each call gets a new holder, so separate descriptions never overwrite each other.
        val data = MutableLiveData<ReadMissionDescBean>()
        repository.fetchReadMissionDesc(id).enqueue(object : Callback<Result<ReadMissionDescBean>> {
            override fun onResponse(
                call: Call<Result<ReadMissionDescBean>>,
                response: Response<Result<ReadMissionDescBean>>
            ) {
                val desc = response.body()?.body
                data.postValue(desc)
            }

            override fun onFailure(call: Call<Result<ReadMissionDescBean>>, t: Throwable) {
                t.printStackTrace()
                data.postValue(null)
            }

        })
        return data
    }


    fun receiveGift(id: String, giftId: String): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        repository.receiveMissionGift(id, giftId).enqueue(object : Callback<Result<Successful>> {
            override fun onResponse(
                call: Call<Result<Successful>>,
                response: Response<Result<Successful>>
            ) {
                val result: Successful? = response.body()?.body
                val successful = result?.successful
                // Null is posted when the body or its successful field is missing.
                data.postValue(successful)
            }

            override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
                // Nothing is posted on failure, so the returned LiveData never emits.
                t.printStackTrace()
            }
        })
        return data

    }

    fun getMissionConfigs(): LiveData<List<ReadMissionConfigBean>> {
        val data = MutableLiveData<List<ReadMissionConfigBean>>()
        repository.fetchReadMissionConfig().enqueue(object : Callback<Result<Data<List<ReadMissionConfigBean>>>> {
            override fun onResponse(
                call: Call<Result<Data<List<ReadMissionConfigBean>>>>,
                response: Response<Result<Data<List<ReadMissionConfigBean>>>>
            ) {
                // Only the inner data list is posted; a missing body at either level gives null.
                data.postValue(response.body()?.body?.data)
            }

            override fun onFailure(
                call: Call<Result<Data<List<ReadMissionConfigBean>>>>,
                t: Throwable
            ) {
                // As in receiveGift, a failure leaves the holder without any value.
                t.printStackTrace()
            }
        })
        return data
    }


}
