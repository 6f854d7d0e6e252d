/*
 * Drives VIP subscription requests through SubscribeRepository and hands the results back through
 * LiveData. reportVipRight calls the repository twice in order inside viewModelScope, posts the
 * received description to descLiveData, and sends one "vip_right" log that gathers the result
 * codes. fetchVipBody loads the VIP body into item, inherited from BaseViewModel, and posts null
 * when the load fails.
 */
package com.torbedor.read.kt.subscribe

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.stats.EventLogger
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceivedDes
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody
import com.torbedor.read.kt.viewmodel.BaseViewModel
import repository.SubscribeRepository
import kotlinx.coroutines.launch

class SubscribeViewModel : BaseViewModel<SubscriptionVipBody, SubscribeRepository>() {
    val descLiveData = MutableLiveData<String>()

    // Reports the VIP right, then the received state, and logs both result codes
    fun reportVipRight() {
        viewModelScope.launch {
            val logMap = HashMap<String, String>()
            try {
                val rightReport = repository.reportRight()
                // The received report is only requested once the right report is ok; otherwise
                // only "rc" is logged.
                if (rightReport?.isOk == true) {
                    logMap["rc"] = rightReport.code.toString()
                    val tips = repository.reportReceived()
                    if (tips?.isOk == true) {
                        logMap["tc"] = tips.code.toString()
                        // A null body makes the cast give null, so null is posted as the
                        // description.
                        descLiveData.postValue((tips.body as SubscribeVipReceivedDes?)?.desc)
                    } else {
                        // -1 stands in for the code when the repository returned no response.
                        logMap["tc"] = (tips?.code ?: -1).toString()
                    }
                } else {
                    logMap["rc"] = (rightReport?.code ?: -1).toString()
                }
            } catch (e1: Exception) {
                // Keys set before the exception stay in the map, so a log can hold "rc" together
                // with "e".
                logMap["e"] = Log.getStackTraceString(e1)
            }
            // This sits outside the try, so exactly one log is sent on success, failure or
            // exception.
            EventLogger.logInfo("vip", "vip_right", logMap)
        }
    }

    /**
     * Returns item at once; the value arrives later through postValue from the coroutine.
     */
    fun fetchVipBody(): MutableLiveData<SubscriptionVipBody> {
        viewModelScope.launch {
            try {
                repository.getVipBody()?.let {
                    if (it.isOk) {
                        item.postValue(it.body)
                        // Leaves the coroutine early so the null post below does not overwrite the
                        // body.
                        return@launch
                    }
                }
                // Reached when the response is null or not ok, so observers get null in both
                // cases.
                item.postValue(null)
            } catch (e: Exception) {
                item.postValue(null)
            }
        }
        return item
    }

    override fun createRepository(): SubscribeRepository {
        return SubscribeRepository()
    }
}
