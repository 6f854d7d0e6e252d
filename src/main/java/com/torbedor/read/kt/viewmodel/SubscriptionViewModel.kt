/*
 * Fetches subscription info and redeems promo codes through ChargeRepository in coroutines on
 * viewModelScope, posting results to LiveData. fetchSubscriptionInfo posts to the shared item, and
 * requestSubscription posts a status code to statusLiveData. Each call returns the same LiveData
 * instance, so repeated calls feed one observable stream.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ChargeRepository
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.kt.model.SubscriptionInfoBody
import kotlinx.coroutines.launch

class SubscriptionViewModel : BaseViewModel<SubscriptionInfoBody, ChargeRepository>() {
    var subscriptionInfo: SubscriptionInfoBody? = null
    // 订阅状态 本地用，不会持久化存储
    var subscribed = false
    override fun createRepository(): ChargeRepository =
        ChargeRepository()



    /**
     * Posts the body only when the response is ok and fee_id is non-blank; a non-ok response, a
     * blank fee_id or any exception posts null. subscriptionInfo is still set from any ok body,
     * even one whose fee_id is blank.
     */
    fun fetchSubscriptionInfo(type: Int): LiveData<SubscriptionInfoBody> {
        viewModelScope.launch {
            val futureTask: SubscriptionInfoBody? = try {
                val res = repository.chargeByType(type)
                if (res.isOk) {
                    subscriptionInfo = res.body
                    if (subscriptionInfo?.fee_id.isNullOrBlank()) {
                        null
                    } else {
                        subscriptionInfo
                    }
                } else {
                    null
                }
            } catch (e: Exception){
                null
            }
            item.postValue(futureTask)
        }
        return item
    }

    var statusLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Integer form of subscribed: 1 when true, 0 otherwise.
     */
    val subscribedFlag: Int
        get() = if (subscribed) 1 else 0

    /**
     * 请求活动涨停板兑换订阅服务
     * @param promo String?
     * @param source String?
     * @return LiveData<Int>
     */
    fun requestSubscription(promo: String?, source: String?): LiveData<Int> {
        viewModelScope.launch {
           val code =  try {
                // Null arguments are replaced with empty strings; any exception turns into code
                // -1, so observers always get a value.
                val result = repository.redeemPromoCode(DeviceInfor.getAaid()?:"" ,promo?: "",source ?: "")
                result.code
            }catch (ex: Exception){
               -1
            }
            statusLiveData.postValue(code)
        }
        return statusLiveData
    }

}
