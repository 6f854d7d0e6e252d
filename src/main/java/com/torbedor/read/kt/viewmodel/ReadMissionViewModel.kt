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
import ii.b
import ii.d
import ii.q_2
import repository.ReadMissionRepository

class ReadMissionViewModel : BaseViewModel<BaseReadMissionDetailItem, ReadMissionRepository>() {


    override fun createApi(): ReadMissionRepository = ReadMissionRepository()

    /**
     * Posts into the shared list LiveData from getListLiveData and returns that same instance, so
     * repeated calls update one LiveData. Null is posted when the body is missing or on a
     * Throwable.
     */
    fun loadMissionDetail(id: String): LiveData<List<BaseReadMissionDetailItem>> {
        getApi().getMissionDetail(id).a(object : d<Result<ReadMissionDetailBean>> {
            override fun a(
                call: b<Result<ReadMissionDetailBean>>,
                response: q_2<Result<ReadMissionDetailBean>>
            ) {
                val data = response.a()?.body
                getListLiveData().postValue(data?.toList())
            }

            override fun a(call: b<Result<ReadMissionDetailBean>>, t: Throwable) {
                t.printStackTrace()
                getListLiveData().postValue(null)
            }

        })
        return getListLiveData()
    }

    /**
     * Each call returns a fresh LiveData. It gets null when the body is missing or on a Throwable.
     */
    fun getMissionDesc(id: String): LiveData<ReadMissionDescBean> {
        val data = MutableLiveData<ReadMissionDescBean>()
        getApi().getMissionDesc(id).a(object : d<Result<ReadMissionDescBean>> {
            override fun a(
                call: b<Result<ReadMissionDescBean>>,
                response: q_2<Result<ReadMissionDescBean>>
            ) {
                val desc = response.a()?.body
                data.postValue(desc)
            }

            override fun a(call: b<Result<ReadMissionDescBean>>, t: Throwable) {
                t.printStackTrace()
                data.postValue(null)
            }

        })
        return data
    }


    /**
     * A missing body or successful field posts null. A Throwable posts nothing, so observers see
     * no value in that case.
     */
    fun receiveGift(id: String, giftId: String): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        getApi().receiveGift(id, giftId).a(object : d<Result<Successful>> {
            override fun a(
                call: b<Result<Successful>>,
                response: q_2<Result<Successful>>
            ) {
                val result: Successful? = response.a()?.body
                val successful = result?.successful
                data.postValue(successful)
            }

            override fun a(call: b<Result<Successful>>, t: Throwable) {
                t.printStackTrace()
            }
        })
        return data

    }

    /**
     * As in receiveGift, the Throwable path leaves the LiveData without a value. A missing body or
     * data posts null.
     */
    fun getMissionConfigs(): LiveData<List<ReadMissionConfigBean>> {
        val data = MutableLiveData<List<ReadMissionConfigBean>>()
        getApi().getMissionConfigs().a(object : d<Result<Data<List<ReadMissionConfigBean>>>> {
            override fun a(
                call: b<Result<Data<List<ReadMissionConfigBean>>>>,
                response: q_2<Result<Data<List<ReadMissionConfigBean>>>>
            ) {
                data.postValue(response.a()?.body?.data)
            }

            override fun a(
                call: b<Result<Data<List<ReadMissionConfigBean>>>>,
                t: Throwable
            ) {
                t.printStackTrace()
            }
        })
        return data
    }


}
