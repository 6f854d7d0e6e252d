/*
 * Decides which promotional popup the home screen and the reader show, and keeps each popup's
 * settings as JSON in an MMKV store named "popup". observeConfig turns the server popup list into
 * per-template slots, and the show methods later read a slot, show the popup, report it and empty
 * the slot. requestPopupInfo asks for one tab's popup; handlePopupInfo either posts an event or
 * parks a GiftPopup along with its target tab index in position. dismissForPosition then shows
 * that parked popup once the user reaches a matching tab. popupRequesting is true from
 * construction until the first request finishes, and during that time canShow answers true.
 */
package app.popup

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.bus.ReportHelper
import app.util3.StringUtils
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventCancelRewardGuideCountDown
import com.torbedor.read.kt.model.EventCashInviteeWindowShow
import com.torbedor.read.kt.model.EventPopupRequestFinish
import com.torbedor.read.kt.model.EventShowCommonPopup
import com.torbedor.read.kt.model.EventShowRecommendBook
import com.torbedor.read.kt.model.EventStartRewardGuideCountDown
import com.torbedor.read.kt.model.EventVipSubscriceFailed
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.PopupListConfig
import com.torbedor.read.kt.model.PopupRecommondBookListConfig
import com.torbedor.read.kt.model.PopupWelfareConfig
import com.torbedor.read.kt.read.recommond.RecommondPopup
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel
import com.torbedor.read.kt.statistic.model.EnterBookShelfEventModel
import com.torbedor.read.kt.statistic.model.EnterMineEventModel
import com.torbedor.read.kt.statistic.model.EnterRankingModel
import com.torbedor.read.kt.statistic.model.EnterVipEventModel
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel
import json.JsonHelper
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as a full-screen, transparent PopupWindow host that the child popups are built around, and
 * also owns the popup state for one activity.
 */
class PopupManager(var activity: Activity) : PopupWindow() {
    /**
     * Can be null, so every read and write goes through ?. and a missing store behaves like an
     * empty slot.
     */
    private val mmkv: MMKV? = MMKV.mmkvWithID("popup")
    /**
     * Holds the tab index of the parked GiftPopup (0 to 4, see positionToIndex); -1 means nothing
     * is parked.
     */
    @Volatile private var position = AtomicInteger(-1)
    /**
     * Is set together with position in handlePopupInfo, and is shown and cleared in
     * dismissForPosition.
     */
    var currentPopup: GiftPopup? = null
    var viewModel: PopupSystemViewModel? = null
    /**
     * Is true while a popup request is in flight and until the first one finishes, so canShow lets
     * every tab through during that time.
     */
    var popupRequesting: Boolean = false
    init {
        val owner = activity
        if (owner is ViewModelStoreOwner) {
            var provider = ViewModelProvider(owner)
            viewModel = provider.get(PopupSystemViewModel::class.java)
        }
        // setAttachedInDecor exists only from API 22, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= 22) {
            this.setAttachedInDecor(false)
        }
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.setBackgroundDrawable(null)
        this.animationStyle = R.style.dialog_style
        // Starts in the requesting state so that callers of canShow do not block before any
        // request has been made.
        popupRequesting = true
    }

    fun clearRecommendBookConfig() {
        saveConfig(KEY_RECOMMEND_BOOK_CONFIG, null)
    }

    /**
     * Any exception thrown by PopupWindow.dismiss is dropped, so callers can dismiss without
     * checking whether the window is still attached.
     */
    override fun dismiss() {
        runCatching {
            super.dismiss()
        }
    }

    fun clearRechargeConfig() {
        saveConfig(KEY_RECHARGE_CONFIG, null)
    }

    fun clearReadConfig() {
        saveConfig(KEY_READ_CONFIG, null)
    }

    fun removeConfig(key: String) {
        mmkv?.remove(key)
    }

    /**
     * Passing null is how the clear methods and the show methods empty a slot.
     */
    private fun saveConfig(key: String, json: String?) {
        mmkv?.encode(key, json)
    }

    fun getReadConfig(): PopupWelfareConfig? {
        return getConfig(KEY_READ_CONFIG, PopupWelfareConfig::class.java)
    }

    fun getRechargeConfig(): PopupWelfareConfig? {
        return getConfig(KEY_RECHARGE_CONFIG, PopupWelfareConfig::class.java)
    }

    fun getRecommendBookConfig(): PopupRecommondBookListConfig? {
        // Reads the slot the same way as getConfig does: a missing store, a missing key or an
        // empty string all give null.
        val json = mmkv?.decodeString(KEY_RECOMMEND_BOOK_CONFIG, "")
        if (json == null || json.isEmpty()) return null
        return JsonHelper().fromJson(json, PopupRecommondBookListConfig::class.java)
    }

    /**
     * Decodes the JSON stored under key into cls, and returns null when nothing usable is stored.
     */
    private fun <T> getConfig(key: String, cls: Class<T>): T? {
        val json = mmkv?.decodeString(key, "")
        if (json == null || json.isEmpty()) return null
        return JsonHelper().fromJson(json, cls)
    }

    /**
     * Rewrites the slots from the popup list that loadPopups(id) returns, where id is a book id
     * that is used only for the exit-stay style 2 recommendations. It does nothing unless the
     * activity is a LifecycleOwner and a view model exists.
     */
    fun observeConfig(id: String?) {
        val owner = activity
        if(owner is LifecycleOwner) {
            viewModel?.apply {
                // Removes the observers this activity left on popups before it attaches a new one,
                // so that repeated calls do not stack up.
                popups.removeObservers(activity as LifecycleOwner)
                loadPopups(id).observe(activity as LifecycleOwner) {
                    // A null list (no answer) fills the read and recharge slots with built-in
                    // texts and popId -1. An empty list only clears those two slots, and leaves
                    // the recommend-book and exit-stay slots as they were.
                    if(it == null) {
                        saveConfig(KEY_RECHARGE_CONFIG, JsonHelper().toJson(PopupWelfareConfig(
                            APP.getString(R.string.popup_title_recharge),
                            APP.getString(R.string.popup_desc_recharge),
                            APP.getString(R.string.popup_tips_common),
                            -1,
                            TEMPLATE_RECHARGE
                        )))
                        saveConfig(KEY_READ_CONFIG, JsonHelper().toJson(PopupWelfareConfig(
                            APP.getString(R.string.popup_title_read),
                            APP.getString(R.string.popup_desc_read),
                            APP.getString(R.string.popup_tips_common),
                            -1,
                            TEMPLATE_READ
                        )))
                    } else if(it.isEmpty()) {
                        saveConfig(KEY_RECHARGE_CONFIG, null)
                        saveConfig(KEY_READ_CONFIG, null)
                    } else {
                        // The non-empty case starts from cleared read, recharge and recommend-book
                        // slots. The two exit-stay slots are not cleared here and keep any earlier
                        // value.
                        saveConfig(KEY_READ_CONFIG, null)
                        saveConfig(KEY_RECHARGE_CONFIG, null)
                        saveConfig(KEY_RECOMMEND_BOOK_CONFIG, null)
                        // Entries are written in list order, so a later entry with the same
                        // template replaces an earlier one. Templates that match no branch are
                        // skipped.
                        it.forEach { popupbean ->
                            when (popupbean.pop_template) {
                                TEMPLATE_READ -> {
                                    val config =
                                        PopupWelfareConfig(popupbean.title, popupbean.sub_title,
                                            popupbean.tip, popupbean.id, popupbean.pop_template)
                                    saveConfig(KEY_READ_CONFIG, JsonHelper().toJson(config))
                                }
                                TEMPLATE_RECHARGE -> {
                                    val config =
                                        PopupWelfareConfig(popupbean.title, popupbean.sub_title,
                                            popupbean.tip, popupbean.id, popupbean.pop_template)
                                    saveConfig(KEY_RECHARGE_CONFIG, JsonHelper().toJson(config))
                                }
                                // Template 12 stores nothing in MMKV; it only sets the static
                                // fields of QuestionnairePopup.
                                TEMPLATE_WELFARE_12 -> {
                                    QuestionnairePopup.isClickGuide = true
                                    QuestionnairePopup.popupId = popupbean.id
                                }
                                TEMPLATE_EXIT_STAY -> {
                                    val config = PopupListConfig(
                                        popupbean.gift_info, popupbean.pop_template!!,
                                        popupbean.id, popupbean.title
                                    )
                                    saveConfig(KEY_READ_EXIT_STAY_CONFIG, JsonHelper().toJson(config))
                                }
                                TEMPLATE_EXIT_STAY_STYLE_2 ->{
                                    val config = PopupListConfig(
                                        popupbean.gift_info, popupbean.pop_template!!,
                                        popupbean.id, popupbean.title
                                    )
                                    saveConfig(KEY_READ_EXIT_STAYSTYLE_2_CONFIG, JsonHelper().toJson(config))
                                    // Recommendations are fetched in advance here, because
                                    // showExitStayStyle2Popup shows its popup only if
                                    // viewModel.recommend already holds enough books.
                                    id?.run {
                                        if(!StringUtils.isEmpty(id)) {
                                            viewModel?.loadRecommendByBook(id,1)
                                        }
                                    }

                                }
                                TEMPLATE_RECOMMEND_BOOK_11, TEMPLATE_RECOMMEND_BOOK -> {
                                    val config = PopupRecommondBookListConfig(
                                        popupbean.gift_info, popupbean.pop_template!!,
                                        popupbean.id, popupbean.title
                                    )
                                    saveConfig(KEY_RECOMMEND_BOOK_CONFIG, JsonHelper().toJson(config))
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * type is a tab view id. For example, with position 2 and not requesting,
     * canShow(R.id.home_store) gives true and canShow(R.id.home_mine) gives false.
     */
    fun canShow(type: Int): Boolean {
        if(popupRequesting) return true
        val target = positionToIndex(type)
        // A parked index of 0 fits every tab. With nothing parked (-1), this returns false for
        // every tab.
        return if(position.get() == target || position.get() == 0){
            true
        }else{
            false
        }
    }

    /** Whether the pending popup belongs to the tab with this index (see positionToIndex). */
    fun isShowingType(index: Int): Boolean = position.get() == index

    fun getPosition() : Int {
        return position.get()
    }

    /**
     * Asks the view model for the popup of tabId and routes the answer to handlePopupInfo.
     * listener is passed on to whichever popup ends up being built.
     */
    fun requestPopupInfo(tabId: Int, listener: PopupWindow.OnDismissListener?) {
        // Without a view model the request is skipped and popupRequesting stays as it is.
        val viewModel = viewModel ?: return
        popupRequesting = true
        val owner = activity
        if(owner is LifecycleOwner) {
            viewModel.apply {
                // Clears the earlier observers on item so that one answer is not handled more than
                // once.
                item.removeObservers(activity as LifecycleOwner)
                loadPopupInfo(tabId).observe(activity as LifecycleOwner) {
                    handlePopupInfo(tabId, viewModel, listener, it)
                }
            }
        }
    }

    /**
     * Checks the answer in a fixed order of priority. A failed VIP subscription comes first, then
     * the cash invitation entry, then the launch book list (only for TYPE_LAUNCH_BOOK_LIST), and
     * last the gift popup. Only the first case that matches is acted on.
     */
    private fun handlePopupInfo(
        tabId: Int,
        viewModel: PopupSystemViewModel,
        listener: OnDismissListener?,
        it: PopupInfoBeanV2?
    ) {
        if(it != null) {
            if (it.vip_status?.vipStatus == 2) {
                ReportHelper.logEventSafe(EventVipSubscriceFailed())
            } else if (!APP.isInvitationBlocked && it.invitationEntry != null
                && it.invitationEntry!!.isCashType && it.invitationEntry!!.canShow()
            ) {
                ReportHelper.logEventSafe(EventCashInviteeWindowShow(it.invitationEntry))
            } else if (it.launch_book_list != null && tabId == TYPE_LAUNCH_BOOK_LIST) {
                ReportHelper.logEventSafe(EventShowRecommendBook(it.launch_book_list))
            } else {
                // With no popInfo, the reward-guide countdown is started. Template 1 and templates
                // below 10 cancel or replace that countdown in their own branch.
                val giftInfo = it.popInfo
                if(giftInfo == null){
                    ReportHelper.logEventSafe(EventStartRewardGuideCountDown())
                }else{
                    // The new-user popup is shown right away, but only on HomeActivity and not on
                    // the mine tab. Otherwise nothing is shown.
                    if (giftInfo.pop_template == 1) {
                        if (APP.getCurrActivity() is HomeActivity && HomeActivity.currentTabId != R.id.home_mine) {
                            ReportHelper.logEventSafe(EventCancelRewardGuideCountDown())
                            val helper = NewUserPopupHelper(this,viewModel,getPageArriveKey(HomeActivity.currentTabId))
                            helper.withDismissListener(listener).show()
                        }
                    }else if ((giftInfo.pop_template ?: 0) < 10) {

                        // A null template counts as 0 here. Templates from 10 up show nothing on
                        // this path.
                        giftInfo.apply {
                            val popup = GiftPopup(this@PopupManager, giftInfo,viewModel)
                            popup.withDismissListener(listener)
                            currentPopup = popup
                            this@PopupManager.position.set(giftInfo.position)
                            if (!CancelAccountViewModel.isCancelPending()) {
                                ReportHelper.logEventSafe(EventShowCommonPopup(giftInfo.position))
                            }
                        }
                    }
                }
            }
        }
        // Runs for every answer, null included, which ends the requesting state that canShow
        // relies on.
        popupRequesting = false
        ReportHelper.logEventSafe(EventPopupRequestFinish())
    }

    /**
     * Turns an index 1 to 4 back into its home tab id, and gives 0 for anything else. It is the
     * inverse of positionToIndex.
     */
    fun indexToPosition(index: Int): Int{
        when(index) {
            1 -> return R.id.home_shelf
            2 -> return R.id.home_store
            3 -> return R.id.home_welfare
            4 -> return R.id.home_mine
            else -> return 0
        }
    }

    /**
     * Maps home tab ids to indices: shelf 1, store 2, welfare 3, mine 4. Any other id, such as
     * home_vip, gives 0.
     */
    fun positionToIndex(position: Int): Int {
        when(position) {
            R.id.home_shelf -> return 1
            R.id.home_store -> return 2
            R.id.home_welfare -> return 3
            R.id.home_mine -> return 4
            else -> return 0
        }
    }

    /**
     * 切换到某tab时，展示待显示的弹窗
     */
    fun dismissForPosition(position: Int){
        // Nothing is parked, so there is nothing to show.
        if(getPosition() < 0){
            return
        }else if(getPosition() == positionToIndex(R.id.home_shelf) || getPosition() == positionToIndex(R.id.home_mine)){

        }else{
            // Any other parked index is shown only on its own tab or when it is 0. For example,
            // with index 2 parked, moving to home_welfare (3) returns and keeps the popup parked,
            // while moving to home_store shows it.
            if(positionToIndex(position) == getPosition() || getPosition() == 0){

            }else{
                return
            }
        }
        // The popup's page key follows the tab the user actually arrived on, not the tab it was
        // requested for.
        currentPopup?.apply {
            pageArriveKey = getPageArriveKey(position)
            show()
        }
        // Clears the parked state after a single attempt, so the popup is shown at most once.
        currentPopup = null
        this.position.set(-1)
        ReportHelper.logEventSafe(EventCancelRewardGuideCountDown())
    }

    /**
     * Gives the statistics page key for a tab id, and "none" when the id is not a known tab. This
     * covers more tabs than positionToIndex does.
     */
    fun getPageArriveKey(position: Int) : String{
        when(position) {
            R.id.home_shelf -> return EnterBookShelfEventModel.s_page_arrive_key
            R.id.home_store -> return EnterBookMallEventModel.s_page_arrive_key
            R.id.home_vip -> return EnterVipEventModel.s_page_arrive_key
            R.id.home_rank->return EnterRankingModel.s_page_arrive_key
            R.id.home_welfare -> return WelfareHomeEventModel.s_page_arrive_key
            R.id.home_mine -> return EnterMineEventModel.s_page_arrive_key
            else -> return "none"
        }
    }

    /**
     * With no parent given, it shows over the content view of the current foreground activity, and
     * uses this activity's view when there is none.
     */
    fun showPopup(parent: ViewGroup? = null) {
        val current = APP.getCurrActivity()
        // The finishing and already-showing check applies only when this manager's activity is the
        // foreground one.
        if (activity == current && (activity.isFinishing || isShowing)) {
            return
        }
        // Turning clipping off allows the window to extend past the screen bounds, which lets the
        // MATCH_PARENT size cover the whole display.
        this.isClippingEnabled = false
        var p = parent
        if(p == null) {
            if(current != null && this.activity != current){
                p = current.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            } else {
                p = this.activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            }
        }
        if (p != null) {
            // If showAtLocation throws, for example because the window token is no longer valid,
            // the popup is silently not shown.
            try {
                this.showAtLocation(p, Gravity.CENTER, 0, 0)
            }catch (e: Exception) {

            }
        }
    }

    /**
     * Reports config.popId to the server and also empties the recommend-book slot. The welfare
     * slot itself is left as it is.
     */
    fun showWelfarePopup(config: PopupWelfareConfig) {
        WelfarePopup(this, config).show()
        viewModel?.reportPopup(config.popId)
        clearRecommendBookConfig()
    }

    fun showRecommendBookPopup(config: PopupRecommondBookListConfig, bookid: String) {
        // Does nothing when gift_info is null or empty, so no report is sent and the slot is kept.
        if(config.gift_info == null || config.gift_info?.isEmpty() == true) return
        RecommondPopup(this, config).show()
        viewModel?.reportPopup(config.popId, bookid)
        clearRecommendBookConfig()
    }

    /**
     * Returns false when no exit-stay config is stored. Otherwise it shows the popup once, reports
     * it and clears the slot.
     */
    fun showExitStayPopup(listener: PopupWindow.OnDismissListener?): Boolean {
        val config = getConfig(KEY_READ_EXIT_STAY_CONFIG, PopupListConfig::class.java) ?: return false
        // The listener is attached to this manager window, not to the ExitStayPopup.
        this.setOnDismissListener(listener)
        ExitStayPopup(this, config).show()
        viewModel?.reportPopup(config.popId)
        saveConfig(KEY_READ_EXIT_STAY_CONFIG, null)
        clearRecommendBookConfig()
        return true
    }

    /**
     * Returns true only when the recommendation data already loaded by observeConfig has at least
     * RecommendPopup.minBookCount books.
     */
    fun showExitStayStyle2Popup(bookid: String,p_arrive_page: String, listener: PopupWindow.OnDismissListener?): Boolean {
        val config = getConfig(KEY_READ_EXIT_STAYSTYLE_2_CONFIG, PopupListConfig::class.java)
        if(config != null){
            try {
                var enough = false
                val data = viewModel?.recommend?.value
                if(data != null && (data?.data?.size ?: 0) >= RecommendPopup.minBookCount){
                    enough = true
                    this.setOnDismissListener(listener)
                    RecommendPopup(this, bookid,config,p_arrive_page).show()
                    viewModel?.reportPopup(config!!.popId)
                    saveConfig(KEY_READ_EXIT_STAYSTYLE_2_CONFIG, null)
                }
                // The slot is cleared whether or not the popup was shown, so a style 2 config is
                // used at most once.
                saveConfig(KEY_READ_EXIT_STAYSTYLE_2_CONFIG, null)
                return enough
            }catch (e: Exception){
                // If showing fails, the slot is still cleared and the method returns false.
                saveConfig(KEY_READ_EXIT_STAYSTYLE_2_CONFIG, null)
            }
        }
        return false

    }



    /**
     * The TEMPLATE_ values are compared with the pop_template of the server entries, and the KEY_
     * values name the MMKV slots.
     */
    companion object {
        const val TYPE_LAUNCH_BOOK_LIST = 1
        const val TEMPLATE_READ = 6
        const val TEMPLATE_RECHARGE = 7
        const val TEMPLATE_RECOMMEND_BOOK_11 = 11
        const val TEMPLATE_RECOMMEND_BOOK = 10
        const val TEMPLATE_WELFARE_12 = 12
        const val TEMPLATE_EXIT_STAY = 13
        const val TEMPLATE_EXIT_STAY_STYLE_2 = 14
        const val TEMPLATE_TASK_15 = 15
        const val KEY_RECHARGE_CONFIG = "KEY_RECHARGE_CONFIG"
        const val KEY_READ_CONFIG = "KEY_READ_CONFIG"
        const val KEY_RECOMMEND_BOOK_CONFIG = "KEY_RECOMMOND_BOOK_CONFIG"
        const val KEY_READ_EXIT_STAY_CONFIG = "KEY_READ_EXIT_STAY_CONFIG"
        const val KEY_READ_EXIT_STAYSTYLE_2_CONFIG = "KEY_READ_EXIT_STAYSTYLE_2_CONFIG"
        const val KEY_READ_RECHARGE_CANCEL_CONFIG = "KEY_READ_RECHARGE_CANCEL_CONFIG"
    }
}
