/*
 * Loads task lists and claims task rewards through Retrofit calls from TaskRepository that are
 * enqueued and finish asynchronously, so results reach the UI through postValue. fetchTasks posts
 * to the shared items LiveData and returns it. claimReward posts a TaskRewardResult to
 * rewardResultLiveData and reports the outcome to the given fragment's trackMissionClick. Every
 * outcome, including a transport failure, ends in exactly one post, so observers always receive an
 * answer.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import api.TaskRepository
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.TaskItemBean
import com.torbedor.read.kt.model.TaskRewardResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.CollectionUtils2

class TaskViewModel : BaseViewModel<TaskItemBean,TaskRepository>() {
    override fun createRepository(): TaskRepository =
        TaskRepository()

    fun fetchTasks(type: Int = 0): MutableLiveData<List<TaskItemBean>> {
        val call = repository.fetchTaskList(type)
        call.enqueue( object : Callback<Result<List<TaskItemBean>>>{
            override fun onFailure(
                call: Call<Result<List<TaskItemBean>>>,
                t: Throwable
            ) {
                items.postValue(null)
            }

            override fun onResponse(
                call: Call<Result<List<TaskItemBean>>>,
                response: Response<Result<List<TaskItemBean>>>
            ) {
                val body = response.body()
                // An ok result with a null body is posted as an empty list, while a non-ok or
                // missing body posts null, so observers can tell "no tasks" from "failed".
                if (body?.isOk == true){
                    items.postValue(body.body?:CollectionUtils2.emptyList())
                }else{
                    items.postValue(null)
                }
            }

        })
        return items
    }

    /**
     * Carries taskId, index and inSquare back unchanged, so the observer can find the item that
     * was claimed.
     */
    val rewardResultLiveData = MutableLiveData<TaskRewardResult>()

    fun claimReward(fragmentSign: HomeNewWelfareFragment, taskId: String, index: Int, inSquare: Boolean) {
        val call = repository.completeTask(taskId)
        call.enqueue(object : Callback<Result<SuccessfulInt>> {
            override fun onFailure(call: Call<Result<SuccessfulInt>>, t: Throwable) {
                rewardResultLiveData.postValue(
                    TaskRewardResult(taskId, index, inSquare, false)
                )
                fragmentSign.trackMissionClick("领取", false)
            }

            override fun onResponse(call: Call<Result<SuccessfulInt>>, response: Response<Result<SuccessfulInt>>) {
                val body = response.body()
                // Success needs both isOk and successful == 1; for example, isOk true with
                // successful 0 counts as a failure.
                if (body?.isOk == true && body.body?.successful == 1) {
                    rewardResultLiveData.postValue(
                        TaskRewardResult(taskId, index, inSquare, true)
                    )
                    fragmentSign.trackMissionClick("领取", true)
                } else {
                    rewardResultLiveData.postValue(
                        TaskRewardResult(taskId, index, inSquare, false)
                    )
                    fragmentSign.trackMissionClick("领取", false)
                }
            }
        })
    }
}
