/*
 * Shows a pull-to-refresh list of welfare items from HomeWelfareViewModel and runs a
 * rewarded-video ad flow from that list. onCreateView inflates the root once and keeps it, and
 * onViewCreated wires up search and refresh before initLiveData starts observing the list and the
 * ad report. requestRewardAd checks the remaining count and then shows an ad tagged "task_fast".
 * Only EventVideoAd events carrying that source are handled, and the ad report then picks the
 * claimed dialog or a toast. The fragment is registered with the event bus from onCreate to
 * onDestroy, so events can arrive while no view exists.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListFragment
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.plugin.PluginFactory
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.HomeWelfareAdapter
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.EventAccountInfoChanged
import com.torbedor.read.kt.model.EventVideoAd
import com.torbedor.read.kt.model.IWelfareListItem
import com.torbedor.read.kt.model.RecallFeeTplEvent
import com.torbedor.read.kt.view.decor.RecyclerViewItemDecor
import com.torbedor.read.kt.viewmodel.HomeWelfareViewModel

import app.stats.EventTracker
import app.tracking.PrefsStore

import app.crypto.HtmlCompat

import dialog.TipDialogBuilder

import app.bus.EventBusHelper

import ad.AdManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeWelfareFragment : BaseListFragment() {

    /**
     * Scoped to the fragment, not its view, so loaded state survives the root view being reused
     * across view recreations.
     */
    private val viewModel by viewModels<HomeWelfareViewModel>()

    /**
     * Assigned in onCreateView and attached to the RecyclerView; list, voucher, refresh and
     * user-info updates all go through this field and are skipped while it is null.
     */
    var adapter: HomeWelfareAdapter? = null

    override fun createAdapter(): BaseRVLoadMoreAdapter<*> {
        return HomeWelfareAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe call, so a layout without tv_search just gets no search click.
        requireView().findViewById<AppCompatTextView>(R.id.tv_search)
            ?.setOnClickListener {
                BEvent.firebaseEvent("gift_click", "gift_click", "", "search")
                PluginFactory.openSearchFrom(activity, "福利页")
            }
        // Resolved through another module's R class; the unchecked cast throws if the view is
        // missing or of another type.
        refreshLayout = view.findViewById<View>(com.torbedor.read.storyaholic.R.id.home_pull_loading) as SwipeRefreshLayout
        refreshLayout?.run {
            setColorSchemeColors(APP.getResColor(R.color.app_theme_color))
            // The LiveData returned here is ignored, so refreshed data reaches the screen only
            // through what initLiveData observes.
            setOnRefreshListener {
                viewModel.loadWelfareList()
            }
            // The spinner starts 80dp above the top and pulls down to 100dp.
            setProgressViewOffset(false, -Util.dipToPixel(context, 80), Util.dipToPixel(context, 100))
        }
        // Shown before the first load so the spinner stays up until the list observer runs.
        refreshLayout?.isRefreshing = true
        initLiveData()

    }

    private fun initLiveData() {
        //福利列表
        viewModel.loadWelfareList().observe(viewLifecycleOwner) {
            // Runs on every emission, including null ones, before the null check. Null ends
            // loading without touching the list, and a list replaces the adapter items.
            onLoadFinish()
            if (it == null) {
                setLoading(false)
            } else {
                onLoadStart()
                updateList(it)
            }
        }

        // Null means the report request failed, receive_status 1 means a reward was granted, and
        // any other status is treated as no chances left.
        viewModel.adReportLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                APP.showNetworkError()
            } else if (it.receive_status == 1) {
                showAdClaimedDialog(it)
            } else {
                APP.showToast(R.string.tips_no_chance)
                logAdStatus("广告机会已用完")
            }
        }
    }

    /**
     * Sends one tracking event that pairs the view model's current ad module name and id with a
     * status text. It is used both for the exhausted-chances case and for each ad result.
     */
    private fun logAdStatus(errorInfoEc: String) {
        EventTracker.instance.track(
            "activity_module_click",
            "module_name",
            viewModel.getAdModuleName(),
            "module_id",
            viewModel.getAdModuleId(),
            "ad_status",
            errorInfoEc
        )
    }

    private fun updateList(list: List<IWelfareListItem>) {
        adapter?.apply {
            replaceItems(list)
            // The footer is dropped after every replacement, so the welfare list never shows a
            // load-more footer.
            removeFooter()
        }
    }

    private fun showAdClaimedDialog(adReportBody: AdReportBody) {
        // The voucher total shown in the list is raised locally before the dialog appears. The
        // message's third value is the number of ads used, for example total_count 5 and
        // remain_count 2 give 3.
        adapter?.addVoucherAmount(adReportBody.gift_amount)

        // Falls back to the app's current activity when the fragment is no longer attached.
        TipDialogBuilder(activity ?: APP.getCurrActivity())
            .setTitle(APP.getString(R.string.tanks_tip))
            .setMessage(
                HtmlCompat.fromHtml(
                    APP.getFormattedString(
                        R.string.desc_ad_claimed,
                        adReportBody.gift_amount,
                        adReportBody.total_count,
                        adReportBody.total_count - adReportBody.remain_count
                    )
                )
            )
            .setButtonText(APP.getString(R.string.btn_next_ad))
            .setButtonColor(APP.getResColor(if (adReportBody.remain_count > 0) R.color.app_theme_color else R.color.gray_dddddd))
            .setCancelable(true)
            .setOnButtonClickListener {
                // The button is only greyed out at zero remaining, not disabled, so the count is
                // checked again on click.
                if (adReportBody.remain_count <= 0) {
                    APP.showToast(R.string.tips_no_chance)
                    logAdStatus("广告机会已用完")
                    return@setOnButtonClickListener
                }
                // Waits 700 ms and keeps the current module name and id, because the defaults read
                // them from the view model.
                requestRewardAd(700)
            }
            .show()
    }

    override fun onRetry() {
        refreshLayout?.isRefreshing = true
        // Same reload as pull-to-refresh, with the spinner shown first.
        viewModel.loadWelfareList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //不销毁这个view
        if (null != mRootView) {
            val parent = mRootView.parent
            if (if (parent != null) parent is ViewGroup else true) {
                (parent as? ViewGroup)?.removeView(mRootView)
            }
            return mRootView
        }

        mRootView = inflater.inflate(R.layout.fragment_home_welfare, container, false)
        contentView = mRootView
        // Created only on first inflation, so items and vouchers persist while the root is reused.
        adapter = HomeWelfareAdapter(this)
        recyclerView = mRootView.findViewById(com.torbedor.read.storyaholic.R.id.rv_container)
        recyclerView?.apply {
            adapter = this@HomeWelfareFragment.adapter
            layoutManager = ExceptionLinearLayoutManager(activity)
            addItemDecoration(RecyclerViewItemDecor())
        }
        return mRootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onEvent(event: EventVideoAd) {
        LOG.info("adResult: ${event.adResult}")
        if ("task_fast" != event.source) {
            return
        }
        logAdStatus(event.adResult)
        when (event.event) {
            "rewarded" -> {
                //奖励
                viewModel.onAdRewarded()
            }
            "load_failed" -> {
                APP.showToast(R.string.tips_no_ad_and_try)
            }
        }
    }

    /**
     * Stores the module name and id before checking the count, so the following tracking events
     * use the new values even when no ad is shown.
     */
    fun requestRewardAd(delayMillis: Long = 0, adModuleName: String = viewModel.getAdModuleName(), adModuleId: String = viewModel.getAdModuleId()) {
        viewModel.setAdModuleName(adModuleName)
        viewModel.setAdModuleId(adModuleId)
        if (viewModel.getRemainAdCount() <= 0) {
            APP.showToast(R.string.tips_no_chance)
            logAdStatus("广告机会已用完")
            return
        }
        APP.postDelayed(delayMillis) {
            AdManager.getInstance().showRewardedAd("task_fast")
        }
    }

    override fun onResume() {
        super.onResume()
        var needRefresh = false
        // Compares the current notification permission with the last stored value. A change
        // updates the push config and the stored flag, and asks the adapter for a forced refresh.
        val lastNotificationEnabled = PrefsStore.getBoolean("USE_SET_NOTIFICATION_ENABLE", false)
        if (Util.isNotificationEnabled() != lastNotificationEnabled) {
            ConfigMgr.getInstance().getGeneralConfig().setEnablePush(Util.isNotificationEnabled())
            PrefsStore.putBoolean("USE_SET_NOTIFICATION_ENABLE", Util.isNotificationEnabled())
            needRefresh = true
        }
        adapter?.refreshActivitySection(needRefresh)
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Refresh state goes to the view model instead of the base class's own handling.
        viewModel.updateRefreshState(refreshing)
    }

    @Subscribe
    fun onEvent(event: RecallFeeTplEvent) {
        viewModel.reloadRecallFeeTpl()
    }

    /**
     * Delivered on the main thread because it updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventAccountInfoChanged) {
        adapter?.updateUserInfo(event.userInfo)
    }
}
