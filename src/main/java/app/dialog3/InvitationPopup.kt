/*
 * Fetches the shared activity configuration as soon as it is constructed and keeps one Banner for
 * the invitation entry inside parent. When the asynchronous response arrives, it removes the
 * attached banner if the entry belongs to a different activity. If no banner exists, it creates
 * one through BannerFactory and applies the stored listener. It then records the inviter's prize
 * amount and binds the entry. A missing body or a request failure hides whatever banner is
 * current. The show, hide and close calls do nothing until the first successful response has
 * created a banner.
 */
package app.dialog3

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import api.ActivityRepository
import app.invite.banner.Banner
import app.invite.banner.BannerFactory
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ActivityCommonInfo
import com.torbedor.read.kt.model.InvitationEntry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 邀新弹框
 */
class InvitationPopup(
    var context: Context,
    var parent: ViewGroup,
    var fromPage: Int
) {
    companion object {
        const val STATE_IDLE = 0
        const val STATE_SHOWN = 1
        const val STATE_LOADING = 2
    }

    private var popup: Banner<InvitationEntry>? = null
    private var invitationEntry: InvitationEntry? = null
    /**
     * This is stored separately so that a listener set before the response arrives is still
     * applied to a banner created later.
     */
    private var popupListener: Banner.BannerListener? = null
    var prizeAmount = 0

    fun setPopupListener(listener: Banner.BannerListener?) {
        popupListener = listener
        popup?.setListener(listener)
    }

    /**
     * The request starts inside init, so every construction issues a network call, and popup stays
     * null until its callback runs.
     */
    init {
        initViews()
        requestActivityInfo()
    }

    private fun initViews() {
    }

    fun isPopupShowing(): Boolean {
        return popup?.isShowing() == true
    }

    /**
     * 获取活动公共配置
     */
    fun requestActivityInfo() {
        val repository = ActivityRepository()
        val call = repository.fetchActivityInfo()
        call.enqueue(object : Callback<Result<ActivityCommonInfo>> {
            override fun onResponse(
                call: Call<Result<ActivityCommonInfo>>,
                response: Response<Result<ActivityCommonInfo>>
            ) {
                // A response that arrives after the Activity begins finishing is dropped, and a
                // context that is not an Activity never builds a banner.
                if (context is Activity && !(context as Activity).isFinishing) {
                    val result = response.body()
                    if (result?.body == null) {
                        //未获取到数据，则直接隐藏弹框
                        hidePopup()
                        return
                    }
                    val actRsp = (result.body as ActivityCommonInfo)

                    val newEntry = actRsp.invitationEntry

                    // A null new entry yields false. On the first response the comparison is made
                    // against a null previous entry.
                    val hasSameAct = newEntry?.isSameAct(invitationEntry) ?: false
                    invitationEntry = newEntry
                    if (invitationEntry != null) {
                        //活动id变化 则展示新view
                        if (!hasSameAct) {
                            val view = popup?.getView()
                            // The old banner is discarded only if its view is attached. A detached
                            // banner is kept and rebound with the new entry below.
                            if (view != null && view.isAttachedToWindow) {
                                parent?.removeView(view)
                                popup = null
                            }
                        }

                        if (popup == null) {
                            popup = BannerFactory.create(
                                context,
                                parent,
                                fromPage,
                                invitationEntry!!
                            )
                            popup?.createView()
                            popup?.setListener(popupListener)
                        }

                        // Keeps the previous amount if the entry has no inviter.
                        invitationEntry!!.inviter?.let { prizeAmount = it.prizeAmount }
                        // The entry is rebound even when the activity is unchanged, so refreshed
                        // fields reach the existing banner.
                        refreshPopup(invitationEntry!!)
                    }

                }
            }

            override fun onFailure(call: Call<Result<ActivityCommonInfo>>, t: Throwable) {
                hidePopup()
            }
        })
    }

    fun showPopup() {
        popup?.onShow()
    }

    fun hidePopup() {
        popup?.hide()
    }

    fun closePopup() {
        popup?.close()
    }

    /**
     * This is the decimal form of the stored amount, for example 0 gives "0".
     */
    fun getPrizeAmountText() = "${prizeAmount}"

    fun getPopupData(): InvitationEntry? {
        return popup?.getData()
    }

    /**
     * The cast to the caller's banner subtype is unchecked because of type erasure.
     */
    fun <BH : Banner<InvitationEntry>> getPopupAs(): BH? {
        return popup as BH?
    }


    private fun refreshPopup(entry: InvitationEntry) {
        popup?.bindData(entry)
    }
}
