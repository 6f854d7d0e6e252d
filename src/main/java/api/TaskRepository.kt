/*
 * Signs and requests the task list and the claim-task action, and returns each as an unexecuted
 * Retrofit Call.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.TaskItemBean

import retrofit2.Call

class TaskRepository : BaseRepository() {

    /**
     * 获取任务列表
     */
    fun fetchTaskList(position: Int = 0): Call<Result<List<TaskItemBean>>> {
        // position is signed as text, so the default 0 becomes "0", yet it is passed to
        // getTaskList as an Int.
        val map = linkedMapOf(
            "position" to position.toString()
        )
        val params = buildParams(
            false,
            map
        )
        return (getService() as ApiService).getTaskList(
            params.sign,
            params.client,
            params.timestamp,
            position
        )
    }

    /**
     * 领取任务
     */
    fun completeTask(taskId: String = "0"): Call<Result<SuccessfulInt>> {
        // taskId defaults to "0" and is signed under task_id before it is sent to drawAllTasks.
        val map = linkedMapOf(
            "task_id" to taskId.toString()
        )
        val params = buildParams(
            false,
            map
        )
        return (getService() as ApiService).drawAllTasks(
            params.sign,
            params.client,
            params.timestamp,
            taskId
        )
    }
}
