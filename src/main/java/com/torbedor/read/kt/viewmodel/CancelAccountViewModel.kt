/*
 * Tracks whether the signed-in account is being deleted, keeps that state in the MMKV store
 * "cancel_account", and shows the matching prompt dialog. requestCancelInfo fetches the user info,
 * writes the status, marks the process as checked, and schedules later dialogs or re-fetches
 * through APP.postDelayed. The companion holds the process-wide checked flag and the dialog
 * builder, and every dialog reads the stored status first. A confirmed dialog either calls
 * cancelAccount, which resets the status to none, or, for an already deleted account, resets it
 * and hands off to APP.onAccountCancelConfirmed.
 */
package com.torbedor.read.kt.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.UserRepository2
import app.dialog2.GroupButtonDialog
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.random.Random

/**
 * 账号注销状态的请求与提示弹窗。
 *
 * 注销状态保存在 MMKV "cancel_account" 的 KEY_CANCEL_ACCOUNT_STATUS 中，
 * 状态值含义见 [STATUS_NONE]/[STATUS_UNDER_REVIEW]/[STATUS_CANCEL_IN_ONE_DAY]/[STATUS_CANCELLED]/[STATUS_REOPEN]。
 */
class CancelAccountViewModel : BaseViewModel<UserCancel, UserRepository2>() {

    override fun createRepository(): UserRepository2 = UserRepository2()

    /**
     * Returns item at once, and the value arrives later through postValue. A failed request, a
     * thrown exception and a null body all post null. Only the success path writes
     * STATUS_UNDER_REVIEW to storage.
     */
    fun loadCancelStatus(): LiveData<UserCancel> {
        viewModelScope.launch {
            try {
                val res = repository.getUserCancel()
                if (res.isOk && res?.body != null) {
                    MMKV.mmkvWithID("cancel_account")
                            ?.encode("KEY_CANCEL_ACCOUNT_STATUS", STATUS_UNDER_REVIEW)
                    item.postValue(res.body)
                } else {
                    item.postValue(null)
                }
            } catch (e: Exception) {
                item.postValue(null)
            }
        }
        return item
    }

    /**
     * runCatching runs this block at once on the calling thread and only catches exceptions thrown
     * while the call is enqueued. The request itself runs asynchronously through Retrofit's
     * enqueue.
     */
    fun requestCancelInfo() {
        CoroutineScope(Dispatchers.IO).runCatching {
            repository.getUserInfo().enqueue(object : Callback<Result<UserInfo>> {
                override fun onResponse(call: Call<Result<UserInfo>>, response: Response<Result<UserInfo>>) {
                    if (response.isSuccessful) {
                        val result = response.body()
                        result?.body?.let { body ->
                            setCancelChecked(true)
                            when (body.cancelStatus) {
                                // The status is stored before the dialog is shown because
                                // showCancelDialog returns early unless the stored status counts
                                // as pending.
                                STATUS_CANCELLED -> {
                                    MMKV.mmkvWithID("cancel_account")
                                            ?.encode("KEY_CANCEL_ACCOUNT_STATUS", STATUS_CANCELLED)
                                    Account.getInstance().clearAccount()
                                    showCancelStatusDialog(STATUS_CANCELLED)
                                }
                                STATUS_UNDER_REVIEW -> {
                                    // This write must come before shouldShowDialogToday, which
                                    // also checks isCancelPending against the stored value.
                                    MMKV.mmkvWithID("cancel_account")
                                            ?.encode("KEY_CANCEL_ACCOUNT_STATUS", STATUS_UNDER_REVIEW)
                                    // 每天最多弹一次注销中提示
                                    if (shouldShowDialogToday()) {
                                        showCancelStatusDialog(STATUS_UNDER_REVIEW)
                                        markDialogShownToday()
                                    }

                                    // The countdown is treated as seconds here. For example, 200
                                    // becomes 140 and the warning is posted after 140000 ms.
                                    var cancelCountDown = body.cancelCountDown
                                    if (cancelCountDown > 80) {
                                        // 注销完成前 60 秒弹出即将注销的提示
                                        cancelCountDown -= 60
                                        APP.postDelayed(cancelCountDown * 1000L) {
                                            showCancelStatusDialog(STATUS_CANCEL_IN_ONE_DAY)
                                        }
                                    } else {
                                        // 倒计时较短时，稍后强制重新拉取一次状态
                                        val delayMs = cancelCountDown.toLong() + Random.nextInt(5, 15) * 1000
                                        APP.postDelayed(delayMs) {
                                            refreshCancelStatus(force = true)
                                        }
                                    }
                                }
                                else -> {
                                    // Any status other than 1 or 3, including 2 and 4, is stored
                                    // as STATUS_NONE. That makes isCancelPending false, so later
                                    // dialogs are suppressed.
                                    MMKV.mmkvWithID("cancel_account")
                                            ?.encode("KEY_CANCEL_ACCOUNT_STATUS", STATUS_NONE)
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {
                }
            })
        }
    }

    /**
     * Runs on Dispatchers.IO in its own scope, not viewModelScope, so the work is not cancelled
     * when this ViewModel is cleared.
     */
    fun cancelAccount(listener: CancelAccountListener?) {
        CoroutineScope(Dispatchers.IO).launch {
            val res = try {
                repository.postUserInfoString()
            } catch (e: Exception) {
                null
            }
            // The answer is shown, and the listener told, on the main thread.
            withContext(Dispatchers.Main) {
                // Response code 10005 counts as success just like isOk. A null res, from an
                // exception, shows the network-error toast and leaves the stored status unchanged.
                if (res != null && (res.isOk || res.code == 10005)) {
                    MMKV.mmkvWithID("cancel_account")
                            ?.encode("KEY_CANCEL_ACCOUNT_STATUS", STATUS_NONE)
                    APP.showToast(R.string.you_have_canceled_your_account_cancellation)
                    listener?.onSuccess()
                } else {
                    APP.showToast(R.string.net_error_toast)
                }
            }
        }
    }

    /**
     * The callback runs on the main thread and only after the stop-deletion request succeeds.
     * Failure has no callback.
     */
    interface CancelAccountListener {
        fun onSuccess()
    }

    companion object {
        // 注销状态取值，对应 MMKV "cancel_account" 中的 KEY_CANCEL_ACCOUNT_STATUS
        const val STATUS_NONE = 0              // 无注销
        const val STATUS_UNDER_REVIEW = 1      // 注销中
        const val STATUS_CANCEL_IN_ONE_DAY = 2 // 注销即将完成
        const val STATUS_CANCELLED = 3         // 已注销
        const val STATUS_REOPEN = 4            // 重新开启账号

        /**
         * These aliases have the same values as the status constants, so either name can be passed
         * as a status.
         */
        const val DIALOG_UNDER_REVIEW = STATUS_UNDER_REVIEW
        const val DIALOG_CANCELLED = STATUS_CANCELLED

        // 本进程内是否已拿到过服务端的注销状态
        private var cancelChecked = false

        /**
         * The flag lives in the companion, so it is shared by every instance in the process,
         * including the throwaway ones created in refreshCancelStatus.
         */
        fun isCancelChecked(): Boolean = cancelChecked

        // 需要重新拉取注销状态，即本进程内的状态作废
        var needCheck: Boolean
            get() = !cancelChecked
            set(value) {
                // Setting needCheck to true clears cancelChecked, which lets the next
                // refreshCancelStatus() request again without force.
                cancelChecked = !value
            }

        // 首页是否在前台
        var homeShowing = false

        fun setCancelChecked(checked: Boolean) {
            cancelChecked = checked
        }

        /**
         * 请求一次注销状态。
         * 已获取过状态且非强制、或未登录时不请求。
         */
        fun refreshCancelStatus(force: Boolean = false) {
            // Without a token nothing is requested, even when force is true.
            if ((force || !isCancelChecked()) && Account.getInstance().hasToken()) {
                // A fresh instance is built directly instead of through a ViewModelProvider. It is
                // only used to reach its repository and callback.
                CancelAccountViewModel().requestCancelInfo()
            }
        }

        fun isCancelPending(): Boolean {
            val mmkv = MMKV.mmkvWithID("cancel_account") ?: return false
            // Any stored value of 1 or more counts as pending, which covers under review, deleting
            // soon, deleted and reopen. A missing store returns false.
            return mmkv.decodeInt("KEY_CANCEL_ACCOUNT_STATUS", STATUS_NONE) >= STATUS_UNDER_REVIEW
        }

        /** 用 Util.compareToday 判断今天是否已弹过注销提示，跨天即放行 */
        fun shouldShowDialogToday(): Boolean {
            val mmkv = MMKV.mmkvWithID("cancel_account") ?: return false
            if (!isCancelPending()) return false
            // This falls back to 0L when no dialog has ever been recorded, which gives
            // compareToday an epoch timestamp.
            val lastShowTime = mmkv.decodeLong(
                "KEY_CANCEL_ACCOUNT_STATUS_HAS_SHOW_DIALOG_TODAY", 0L
            )
            return !Util.compareToday(lastShowTime, System.currentTimeMillis())
        }

        fun markDialogShownToday() {
            MMKV.mmkvWithID("cancel_account")
                    ?.encode("KEY_CANCEL_ACCOUNT_STATUS_HAS_SHOW_DIALOG_TODAY", System.currentTimeMillis())
        }

        /**
         * A reopen dialog only appears while the stored status is pending, because
         * showCancelDialog checks that before building anything.
         */
        fun showReopenDialog(
                context: Context?,
                title: String? = APP.getString(R.string.reopen_account),
                message: String?,
                rightBtn: String?,
                cancelBtnText: String?,
                listener: CancelAccountListener?
        ) {
            showCancelDialog(context, title, message, rightBtn, cancelBtnText, listener, STATUS_REOPEN)
        }

        /**
         * Under review uses a fixed title, the two final states get an empty title, and reopen
         * uses the caller's title. STATUS_NONE and any unknown value fall through to the reopen
         * title.
         */
        private fun getDialogTitle(status: Int, title: String?): String = when (status) {
            STATUS_UNDER_REVIEW -> APP.getString(R.string.this_account_is_being_delete)
            STATUS_CANCEL_IN_ONE_DAY, STATUS_CANCELLED -> ""
            STATUS_REOPEN -> title ?: ""
            else -> APP.getString(R.string.reopen_account)
        }

        private fun getDialogMessage(status: Int, message: String?): String = when (status) {
            STATUS_UNDER_REVIEW -> APP.getString(R.string.the_account_is_under_review_tip_day)
            STATUS_CANCEL_IN_ONE_DAY -> APP.getString(R.string.your_account_will_be_cancel_in_one)
            STATUS_CANCELLED -> APP.getString(R.string.the_previous_account_has_been_cancelled)
            STATUS_REOPEN -> message ?: ""
            else -> ""
        }

        /**
         * STATUS_CANCELLED also lands in the else branch, but showCancelDialog replaces that text
         * with a single OK button.
         */
        private fun getRightButtonText(status: Int, rightBtn: String?): String = when (status) {
            STATUS_UNDER_REVIEW, STATUS_CANCEL_IN_ONE_DAY -> rightBtn
                    ?: APP.getString(R.string.stop_canceling)
            STATUS_REOPEN -> rightBtn ?: APP.getString(R.string.reopen_account_btn)
            else -> APP.getString(R.string.reopen_account_btn)
        }

        private fun showCancelDialog(
                context: Context?,
                title: String? = APP.getString(R.string.reopen_account),
                message: String? = null,
                rightBtn: String? = null,
                cancelBtnText: String? = null,
                listener: CancelAccountListener? = null,
                status: Int
        ) {
            // Every dialog path stops here unless the stored status is 1 or more, so a status
            // reset to none also suppresses dialogs that are already scheduled.
            if (!isCancelPending()) return
            context ?: return
            val dialog = GroupButtonDialog(context)
            // 非 Activity 上下文时以悬浮窗类型显示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context !is Activity) {
                dialog.window?.setType(2038)
            }
            val inflate = LayoutInflater.from(context).inflate(R.layout.alert_delete_base, null) as ViewGroup
            dialog.setCenterContent(inflate)
            dialog.setTitleText(getDialogTitle(status, title))
            dialog.setCanceledOnTouchOutside(false)

            val textView = inflate.findViewById<TextView>(R.id.delete_source_show)
            textView.text = getDialogMessage(status, message)
            textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL

            inflate.findViewById<View>(R.id.delete_source_checkbox).visibility = View.GONE
            dialog.setCancelable(false)

            val apply = APP.getResources().getColor(R.color.color_font_default_title_dialog)
            val emphasis = APP.getResources().getColor(R.color.color_font_default_hint_dialog)
            // emphasis and normal read the same colour resource.
            val normal = APP.getResources().getColor(R.color.color_font_default_hint_dialog)

            // Index 0 is the close button and index 1 is the confirming right button. The listener
            // below treats a true result as confirmation.
            var isEnables = arrayOf(false, true)
            var strings = Array<CharSequence>(2) { "" }
            strings[0] = cancelBtnText ?: APP.getString(R.string.close_dialog)
            strings[1] = getRightButtonText(status, rightBtn)
            when (status) {
                STATUS_CANCEL_IN_ONE_DAY -> {
                    // The delay is 1 to 9 times 10 plus 60, so 70 to 150 ms. The refresh only
                    // requests again if the checked flag has been cleared by then.
                    APP.postDelayed(Random.nextInt(1, 10) * 10 + 60L) {
                        refreshCancelStatus()
                    }
                }
                STATUS_CANCELLED -> {
                    // An already deleted account gets a single enabled OK button, with no close
                    // option.
                    isEnables = arrayOf(true)
                    strings = Array<CharSequence>(1) { "" }
                    strings[0] = APP.getString(R.string.label_ok)
                }
            }

            dialog.setupButtons(strings, isEnables, apply, emphasis, normal)
            dialog.setCompoundChangeListener { view, text, index, changeResult ->
                if (changeResult == null) return@setCompoundChangeListener
                if (changeResult as Boolean) {
                    if (status == STATUS_CANCELLED) {
                        MMKV.mmkvWithID("cancel_account")
                                ?.encode("KEY_CANCEL_ACCOUNT_STATUS", STATUS_NONE)
                        APP.onAccountCancelConfirmed()
                    } else {
                        // The listener is passed through, so it is called only after the server
                        // confirms that deletion was stopped.
                        CancelAccountViewModel().cancelAccount(listener)
                    }
                }
                dialog.dismiss()
            }
            dialog.show()
        }

        fun showCancelStatusDialog(status: Int) {
            // Callers include Retrofit callbacks and postDelayed tasks, so the dialog is built on
            // the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                val activity = APP.getCurrActivity()
                if (activity != null && !activity.isFinishing) {
                    showCancelDialog(context = activity, status = status)
                } else {
                    // With no live Activity the application context is used. In that case
                    // showCancelDialog switches the window type so it can be shown outside an
                    // Activity.
                    showCancelDialog(context = APP.getAppContext(), status = status)
                }
            }
        }
    }
}
