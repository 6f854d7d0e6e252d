/*
 * Fetches reading-time tasks from the remote service one at a time. It keeps the last fetched task
 * in currentTask and sends that task's nextTaskIndex as the index for the next request. Each
 * request also sends today's read-from-sign code. Tip toasts are built from currentTask before the
 * field is replaced, so one toast can describe both the previous task and the newly fetched one.
 */
package app.readtime

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import api.BaseRepository

class ReadTimeTaskLoader : BaseRepository(){

    var currentTask: ReadTimeTask? = null

    suspend fun fetchTask(): ReadTimeTask?{

        try {
            // A finished task whose next index is 0 stops fetching: it shows only its own tip and
            // returns null without a request.
            if (currentTask?.isFinished == true && currentTask?.nextTaskIndex == 0){
                showTaskTip(null)
                return null
            }
            // On the first call currentTask is null, so index 0 is requested.
            val take = currentTask?.nextTaskIndex ?: 0

            val result = getService().getReadTimeTask(
                ReadTimeSignState.getReadFromSignCode(),
                take.toString(),
                )
            var task: ReadTimeTask? = null
            if (result.isOk) {
                // The tip is shown only when today's read-from-sign state is 1 or 2; a neutral
                // state of 0 shows nothing.
                if (ReadTimeSignState.getReadFromSignState() != 0) {
                    showTaskTip(result.body)
                }
                task = result.body
            }
            // A response that is not ok sets currentTask to null; an exception leaves the previous
            // task in place and returns it.
            currentTask = task
        }catch (e : Exception){
            e.printStackTrace()
        }

        return currentTask
    }

    /**
     * 提示当前任务；若下一任务的step与当前不同，再追加下一任务的提示
     */
    fun showTaskTip(nextTask: ReadTimeTask?) {

        // Without a previous task there is nothing to describe, so no toast appears.
        currentTask?.let { currentTask ->

            val prefix = APP.getResources().getQuantityString(R.plurals.read_time_task_tip_from_sign, currentTask.readTimeConfig,currentTask.readTimeConfig, currentTask.amount)


            // 当前步和nextTaskIndex的步相同，代表当前的任务还没有完成
            // 此时不用提示获得了奖励

            // 当 nextTask 不为空，且step字段不相等时，代表当前的任务已经完成
            val sb = StringBuilder(prefix)
            // A different step in the fetched task means the current task was completed, so the
            // reward sentence for the next task is appended.
            nextTask?.let {next ->
                if (next.step != currentTask.step) {
                    // 当前任务已经完成，需要中间插入语：
                    val infix = APP.getResources().getQuantityString(R.plurals.read_time_task_tip_from_sign_2,next.readTimeConfig,next.readTimeConfig,next.amount)
                    sb.append(infix)
                }
            }
            APP.showToast(sb.toString())
        }

    }

}
