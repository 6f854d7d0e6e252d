/*
 * Loads renewal coin offers in a coroutine, sorts each offer into matched or other and into auto
 * or non-auto renewal fields, then posts the body to item. After a successful payment, onPayResult
 * sets autoRenew and schedules a delayed reload. While autoRenew is true and userRenewInfo is
 * missing, the load retries with growing delays, up to three times, before posting the body
 * anyway. resetState clears autoRenew and retryCount once a result is posted.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ChargeRepository
import api.SwitchRepository
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.RenewCoinV2
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.model.UserRenewInfo
import kotlinx.coroutines.launch

class RenewCoinsViewModel : BaseViewModel<RenewCoinsBody, ChargeRepository>() {
    /**
     * 总折扣
     */
    var totalDiscount: Int = 0

    var matchedCoin: RenewCoinV2? = null
    var otherCoin: RenewCoinV2? = null

    var autoRenew: Boolean = false
    /**
     * 可续费折扣
     */
    var renewDiscount: Int = 0

    /**
     * 当前续费金豆数
     */
    var currentGiftAmount: Int = 0


    var retryCount: Int = 0
    /**
     * 非自动续费的折扣
     */
    var fallbackDiscount: Int = 0

    /**
     * 非自动续费的金豆数
     */
    var fallbackGiftAmount: Int = 0

    /**
     * 到手金豆
     */
    var everydayGiftAmount: Int = 0
    val coinApi = SwitchRepository()

    override fun createRepository() = ChargeRepository()

    private fun resetState() {
        autoRenew = false
        retryCount = 0
    }

    fun loadRenewCoins(): LiveData<RenewCoinsBody> {
        viewModelScope.launch {
            // Any exception from the request or the classification becomes a null body, which
            // posts null.
            val body = try {
                val ret = repository.getRenewCoins()
                val body = when {
                    ret.isOk() -> ret.body
                    else -> null
                }
                body?.run {
                    renewCoinList?.forEach {
                        classifyRenewCoin(it, userRenewInfo)
                    }
                }
                body
            } catch (e: Exception) {
                null
            }

            when {
                body == null -> //返回null
                    item.postValue(null)
                // A missing userRenewInfo right after payment triggers a retry. The likely cause
                // is that the renewal has not reached the server yet.
                autoRenew && body.userRenewInfo == null -> //自动续费且没有续费信息, 重试
                    retryLoad(body)
                else -> {//直接返回
                    resetState()
                    item.postValue(body)
                }
            }
        }

        return item
    }


    /**
     * Delays grow with retryCount: 1000, 2000, then 3000 ms. On the fourth miss (retryCount
     * already 3) the body is posted without userRenewInfo.
     */
    private fun retryLoad(body: RenewCoinsBody?) {
        if (retryCount < 3) {
            retryCount++
            scheduleRefresh(renew = true, delayMillis = 1_000L * retryCount)
        } else {
            resetState()
            item.postValue(body)
        }
    }

    /**
     * Errors from updateSwitch are swallowed by runCatching, and no result is reported to callers.
     */
    fun renewCoin(isRenew: Boolean) {
        viewModelScope.launch {
            runCatching {
                coinApi.updateSwitch(if (isRenew) 1 else 0, "renewIcoin")
            }
        }

    }


    /**
     * An item goes to matchedCoin when its productType equals the user's, otherwise to otherCoin.
     * With several non-matching items, otherCoin ends as the last one. productType 0 fills the
     * non-auto fields and 1 fills the auto fields. Other values change only matched/other,
     * totalDiscount and everydayGiftAmount.
     */
    private fun classifyRenewCoin(item: RenewCoinV2, userRenewInfo: UserRenewInfo?) {
        if (userRenewInfo != null && item.productType == userRenewInfo.productType) {
            matchedCoin = item
        } else {
            otherCoin = item
        }

        when (item.productType) {
            0 -> {
                //非自动续费
                fallbackDiscount = item.discount
                fallbackGiftAmount = item.showCurrentGiftAmount
            }
            1 -> {
                //自动续费
                renewDiscount = item.discount
                currentGiftAmount = item.showCurrentGiftAmount
            }
        }

        // Keeps the largest discount seen. Discounts of 80 and 90 leave 90. It is not reset
        // between loads, so it can only grow.
        totalDiscount = totalDiscount.coerceAtLeast(item.discount)
        // Each item overwrites this value, so it ends as the last item's value.
        everydayGiftAmount = item.showEverydayGiftAmount
    }


    fun scheduleRefresh(renew: Boolean = false, delayMillis: Long = 500L) {
        // Clears callbacks queued through APP first, so repeated calls do not stack several
        // pending reloads.
        APP.removeCallbacksAndMessages()
        if (renew) {
            APP.postDelayed(delayMillis) { loadRenewCoins() }
        } else {
            loadRenewCoins()
        }
    }

    /**
     * Resetting retryCount gives the post-payment reload a full retry budget. Failed payments
     * change nothing.
     */
    fun onPayResult(event: EventPayResult) {
        if (event.isSuccess) {
            retryCount = 0
            autoRenew = true
            scheduleRefresh(renew = true)
        }
    }
}
