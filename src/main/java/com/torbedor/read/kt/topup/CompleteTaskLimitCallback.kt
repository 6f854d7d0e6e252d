/*
 * Retrofit callback for a task-completion request. It logs EventCompleteTaskLimit through
 * ReportHelper only when the response has a body and that body reports isOk.
 */
package com.torbedor.read.kt.topup

import app.bus.ReportHelper
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.EventCompleteTaskLimit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 完成任务请求回调，成功时发出 EventCompleteTaskLimit
 */
internal class CompleteTaskLimitCallback : Callback<Result<String>> {
    override fun onResponse(call: Call<Result<String>>, response: Response<Result<String>>) {
        if (response.body() != null) {
            val result = response.body()!!
            if (result.isOk) {
                ReportHelper.logEventSafe(EventCompleteTaskLimit())
            }
        }
    }

    /**
     * Network failures are ignored, so nothing is logged.
     */
    override fun onFailure(call: Call<Result<String>>, t: Throwable) {}
}
