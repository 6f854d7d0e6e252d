/*
 * Reports the user's push-notification switches to the server through a repository. Each report
 * runs in a viewModelScope coroutine, sends the boolean as 1 or 0, and lets runCatching absorb any
 * failure so it does not escape the coroutine.
 */
package com.torbedor.read.kt.viewmodel

import androidx.annotation.StringDef
import androidx.lifecycle.viewModelScope
import api.SwitchRepository
import app.tracking.PrefsStore
import kotlinx.coroutines.launch

class PushReportViewModel : BaseViewModel<Any, SwitchRepository>() {

    override fun createRepository(): SwitchRepository {
        return SwitchRepository()
    }

    /**
     * pushType should be one of the companion constants. The result and any error are discarded.
     */
    fun reportPush(isOpen: Boolean, @PushType pushType: String) {
        viewModelScope.launch {
            runCatching {
                repository.updateSwitch(if (isOpen) 1 else 0, pushType)
            }
        }
    }

    fun syncSignSwitch(isOpen: Boolean) {
        viewModelScope.launch {
            runCatching {
                repository.updateSwitchState(if (isOpen) 1 else 0)
            }.onSuccess {
                // The local flag is written only when the call returns and reports ok. A thrown
                // error or a not-ok reply leaves it unchanged.
                if (it.isOk) {
                    // 同步成功，记录本地标记
                    PrefsStore.putBoolean("HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS", true)
                }
            }
        }
    }

    /**
     * With SOURCE retention, only lint checks the allowed values at compile time, and at runtime
     * any string is accepted.
     */
    @StringDef(VOUCHER_EXPIRED, RECOMMEND, RENEW_ICOIN, AI_RECOMMEND, ACTIVITY, SIGN)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PushType

    companion object {
        const val VOUCHER_EXPIRED = "ivoucherExpired"
        const val RECOMMEND = "recommend"
        const val RENEW_ICOIN = "renewIcoin"
        const val AI_RECOMMEND = "AIRecommend"
        const val ACTIVITY = "activity"
        const val SIGN = "sign"
    }
}
