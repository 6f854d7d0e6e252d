/*
 * Drives the home screen on behalf of a HomeActivity that is attached through the activity field
 * and detached by clearActivity. It fetches the dot config, records version changes, syncs user
 * analytics properties on a background thread, and animates the Lottie icons of the bottom menu.
 * Firebase dynamic links flow from handleDynamicLink through handleDynamicLinkData. A link that
 * carries invite parameters stores them in invitedBy and activityId and triggers
 * reportShareInvite. Any other link opens its url parameter. Callbacks that touch the activity
 * check isActivityAlive first, because responses can arrive after the activity has been finished
 * or cleared.
 */
package app.bookstore.loader

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import api.ConfigRepository
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.UserBodyV2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.datastore.NativeRouter
import app.state.ConfigHolder
import app.tracking.PrefsStore
import app.tracking.SensorDataHelper
import app.util3.PackageUtils
import app.util3.StringUtils

class HomePresenter {
    /**
     * Nullable because it is cleared on teardown. Every access goes through isActivityAlive or a
     * null-safe call.
     */
    var activity: HomeActivity? = null
    private val configService = ConfigRepository()
    /**
     * Starts as the intent's data and is replaced by Firebase's link when pending link data
     * arrives. It is kept so handleDynamicLinkData can fall back to it.
     */
    private var dynamicLinkUri: Uri? = null

    /**
     * Both invite fields stay blank until a dynamic link carries both values, and
     * reportShareInvite refuses to report while either is blank.
     */
    private var invitedBy: String = ""
    private var activityId: String = ""

    fun fetchDotConfig() {
        configService
            .getDotConfig()
            .enqueue(object : Callback<Result<DotConfigBean>> {
                override fun onFailure(call: Call<Result<DotConfigBean>>, t: Throwable) {
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: Call<Result<DotConfigBean>>,
                    response: Response<Result<DotConfigBean>>,
                ) {
                    // Drops the response once the activity is gone. Even the global ConfigHolder
                    // is left untouched in that case.
                    if (!isActivityAlive()) return
                    val result = response.body()
                    if (result != null && result.isOk()) {
                        ConfigHolder.setDotConfig(result.body)
                        activity?.updateDotConfig(result.body)
                    }
                }
            })
    }

    fun isActivityAlive(): Boolean =
        activity != null && !activity!!.isFinishing && !activity!!.isDestroyed

    fun recordAppVersion() {
        // Stores the channel code, not a version number, under this key.
        SPHelper.getInstance().setString("iReader_version", Device.channelCode)

        val vc = PackageUtils.getAppVersionCode(APP.getCurrentContext())
        // The stored code defaults to 0, so a first run with any non-zero version code counts as a
        // change and sets the version_name profile property.
        if (SPHelper.getInstance().getInt("last_version_code", 0) != vc) {
            // 记录版本号变动
            SensorDataHelper.profileSetParams(
                "version_name",
                PackageUtils.getAppVersionName(APP.getAppContext()),
            )
        }

        // Always overwrites the stored code, so each version change is reported only once.
        SPHelper.getInstance().setInt("last_version_code", vc)
    }

    fun scheduleUserInfoSync() {
        APP.execute {
            // Runs off the calling thread because fetchUserInfo reads the user name with a
            // blocking call.
            fetchUserInfo(this)
        }
    }

    /**
     * Resets every Lottie icon, then replays only the given item's animation. A null menu does
     * nothing.
     */
    fun resetMenuAnimations(lastAnimationItem: MenuItem?, menu: Menu?) {
        menu ?: return;
        resetMenuIcons(menu)
        (lastAnimationItem?.icon as? LottieDrawable)?.playAnimation()
    }

    /**
     * Items whose icon is not a LottieDrawable are left as they are.
     */
    private fun resetMenuIcons(menu: Menu) {
        for (i in 0 until menu.size()) {
            val mi = menu.getItem(i)
            (mi.icon as? LottieDrawable)?.let { drawable ->
                // 取消进行中的动画
                drawable.cancelAnimation()
                // 恢复到初始状态
                drawable.setProgress(0f)
            }
        }
    }

    fun clearActivity() {
        activity = null
    }

    /**
     * 处理firebase动态链接
     */
    fun handleDynamicLink(intent: Intent?) {
        if (activity == null || !isActivityAlive()) return
        intent ?: return

        // Saved before the asynchronous lookup, so it serves as the fallback URI if Firebase
        // returns no pending data.
        dynamicLinkUri = intent.data
        // The listeners are registered with the activity, so the Tasks API removes them when that
        // activity stops.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(activity!!) { handleDynamicLinkData(this, it) }
            .addOnFailureListener(activity!!) { onDynamicLinkFailure(it) }
    }

    /**
     * firebase埋点
     */
    private fun fetchUserInfo(p: HomePresenter) {
        // Runs on the background thread from scheduleUserInfoSync. With no user name, no request
        // is made.
        val userName = Account.getInstance().getUserNameBlocking()
        if (StringUtils.isNotNullText(userName)) {
            p.configService.getUserBody().enqueue(object : Callback<Result<UserBodyV2>> {
                override fun onResponse(
                    call: Call<Result<UserBodyV2>>,
                    response: Response<Result<UserBodyV2>>,
                ) {
                    val result = response.body()
                    if (result != null && result.isOk()) {
                        val body = result.body
                        body?.let {
                            // A login type of "unlogin" is reported as bind_type "none", and any
                            // other type passes through unchanged.
                            val loginSource =
                                if (body.getLogin_type().equals("unlogin"))
                                    "none"
                                else body.getLogin_type()
                            // The recharge count is sent as text, for example 3 becomes "3".
                            BEvent.firebaseUserProperty(
                                "user_charge",
                                body.getRecharge_count().toString() + ""
                            )
                            BEvent.firebaseUserProperty(
                                "user_vouchers",
                                if (body.isConsumeVoucherOnly()) "true" else "false"
                            )
                            SensorDataHelper.registerSuperProperties(
                                "login_type", body.getLogin_type(),
                                "is_login", body.is_login(),
                                "is_read", body.is_read(),
                                "is_voucher", body.is_voucher(),
                                "is_recharge", body.is_recharge(),
                                "is_purchase", body.is_purchase(),
                                "bind_type", loginSource
                            )
                            SensorDataHelper.saveSignUpTime(body.getCreate_time())
                        }
                    }
                }

                override fun onFailure(call: Call<Result<UserBodyV2>>, t: Throwable) {}
            })
        }
    }

    /**
     * A null pendingDynamicLinkData keeps the URI taken from the intent earlier.
     */
    fun handleDynamicLinkData(p: HomePresenter, pendingDynamicLinkData: PendingDynamicLinkData?) {
        if (pendingDynamicLinkData != null) {
            p.dynamicLinkUri = pendingDynamicLinkData.link
        }
        LOG.info("firebaseDynamicLink: ${p.dynamicLinkUri}")

        try {
            p.dynamicLinkUri?.let { uri->
                val invitedBy: String? = uri.getQueryParameter("invitedby")
                val activityId: String? = uri.getQueryParameter("activityid")
                LOG.info("invitedby: $invitedBy, activityid: $activityId")
                Util.isDevFlavour()
                // 分享邀请参数
                if (StringUtils.isNotNullText(invitedBy) && StringUtils.isNotNullText(activityId)) {
                    p.setInviteParams(invitedBy!!, activityId!!)
                    return
                }

                //跳转url
                val url = uri.getQueryParameter("url")
                // Only links without a full invite pair reach this point, and they are routed with
                // the source "googledeeplink".
                if (url != null) {
                    NativeRouter.openUrl(url, "googledeeplink")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onDynamicLinkFailure(e: Exception) {
        LOG.error("getDynamicLink:onFailure")
    }

    /**
     * Stores the pair first, because reportShareInvite reads the fields rather than taking
     * arguments.
     */
    private fun setInviteParams(invitedBy: String, activityId: String) {
        this.invitedBy = invitedBy
        this.activityId = activityId
        reportShareInvite()
    }


    /**
     * From Java, the no-argument overload defaults to the current account's user name.
     */
    @JvmOverloads
    fun reportShareInvite(nowUser: String? = Account.getInstance().userName) {
        // Skips the report when the user is missing, is the inviter, or was the last user
        // reported. For example, invitedBy "u1" with nowUser "u1" sends nothing.
        if (isActivityAlive() && !nowUser.isNullOrBlank()
            && nowUser != invitedBy
            && nowUser != PrefsStore.getString("LAST_SHARE_INVITE_REPORTED_USER", "")
            && !invitedBy.isBlank()
            && !activityId.isBlank()
            && Account.getInstance().hasAccount()
        ) {
            LOG.info("reportFirebaseDynamicShare: ${System.currentTimeMillis()}")
            configService.reportShare(invitedBy, activityId)
                .enqueue(object : Callback<Result<Any>> {
                    override fun onResponse(
                        call: Call<Result<Any>>,
                        response: Response<Result<Any>>,
                    ) {
                        val result = response.body()
                        if (result != null && result.isOk()) {
                            // The user is recorded only on an ok result, so a failed report can be
                            // sent again on a later call.
                            PrefsStore.putString(
                                "LAST_SHARE_INVITE_REPORTED_USER",
                                nowUser
                            )
                            if (Util.isDevFlavour())
                                APP.showToast("分享邀请上报成功！")
                        }
                    }

                    override fun onFailure(call: Call<Result<Any>>, t: Throwable) {}
                })
        }
    }

    private fun loadMenuIcon(menu: Menu, id: Int, res: Int) {
        // The composition loads asynchronously, and the icon is applied from the listener once it
        // is ready.
        LottieCompositionFactory.fromRawRes(APP.getAppContext(), res)
            .addListener({ applyMenuIcon(menu, id, this, it) })
    }

    /**
     * Each call builds a fresh drawable. If the item belongs to the current tab, all icons are
     * reset and this one plays, so the selected tab shows its animation.
     */
    fun applyMenuIcon(menu: Menu, iconId: Int, p: HomePresenter, it: LottieComposition?) {
        val iconDrawable = LottieDrawable()
        iconDrawable.setComposition(it)

        menu.findItem(iconId)?.let {
            it.icon = iconDrawable

            if (iconId == HomeActivity.currentTabId) {
                p.resetMenuAnimations(it, menu)
            }
        }
    }

    /**
     * Resets all icons, then plays the selected item's animation at normal speed.
     */
    fun onMenuItemSelected(menuItem: MenuItem, menu: Menu) {
        resetMenuIcons(menu)
        (menuItem.icon as? LottieDrawable)?.let { drawable ->
            drawable.setSpeed(1f)
            drawable.playAnimation()
        }
    }

    /**
     * Maps five known item ids to their raw Lottie files. Items with other ids keep their current
     * icons.
     */
    fun updateMenuIcons(menu: Menu) {
        for (i in 0 until menu.size()) {
            val mi = menu.getItem(i)
            when (mi.itemId) {
                R.id.home_mine -> loadMenuIcon(menu, mi.itemId, R.raw.home_tab_mine)
                R.id.home_welfare -> loadMenuIcon(menu, mi.itemId, R.raw.home_tab_welfare)
                R.id.home_rank -> loadMenuIcon(menu, mi.itemId, R.raw.home_tab_ranking)
                R.id.home_shelf -> loadMenuIcon(menu, mi.itemId, R.raw.home_tab_library)
                R.id.home_store -> loadMenuIcon(menu, mi.itemId, R.raw.home_tab_store)
            }
        }
    }

}
