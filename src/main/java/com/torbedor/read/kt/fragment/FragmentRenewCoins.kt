/*
 * Shows the renew-coins bundle screen: it asks RenewCoinsViewModel for a RenewCoinsBody and
 * renders either a list of buyable plans (when userRenewInfo is null) or the active plan plus one
 * other plan, then fills the shared description notes. Pay results arrive over EventBus and go to
 * the view model; the fragment registers in onCreateView and unregisters in onDestroy. The
 * notification switch state lives in the "push" MMKV store under KEY_PUSH_SWITCH_BIG_BUNDLE, read
 * as an int where -1 means never set. A view tag, tag_is_report_to_server, decides whether a
 * switch change reports to the server, so onResume can sync the switch silently.
 */
package com.torbedor.read.kt.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import anim.ColorEvaluator
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.account.Login.ui.LoginActivity
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.ui.extension.view.ZYSwitch
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentSubscribeV2Binding
import com.torbedor.read.databinding.FragmentSubscribeV2ItemChangePlanBinding
import com.torbedor.read.databinding.FragmentSubscribeV2ItemSubscribedBinding
import com.torbedor.read.databinding.FragmentSubscribeV2ItemUnsubscribeBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.RenewCoinV2
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.viewmodel.RenewCoinsViewModel
import app.bus.EventBusHelper
import app.datastore.PayManager
import kotlin.jvm.JvmStatic
import app.share.BookStoreNavigator
import org.greenrobot.eventbus.Subscribe
import app.clock.NotificationPermission
import app.view.dpToPx
import app.util3.StringUtils

/**
 * 大礼包
 **/
class FragmentRenewCoins : BaseSingleFragment() {

    /**
     * Assigned in onCreateView. Because it is lateinit, any use before that throws.
     */
    private lateinit var binding: FragmentSubscribeV2Binding
    /**
     * Scoped to this fragment through viewModels(), so it survives view recreation while the
     * fragment lives.
     */
    private val viewModel: RenewCoinsViewModel by viewModels()
    /**
     * Set only when the subscribed item is bound. While it is null, the onResume sync does
     * nothing.
     */
    private var pushSwitch: ZYSwitch? = null
    /**
     * Nullable, so every read and write goes through ?. and a null store makes the switch read as
     * unchecked.
     */
    private val mmkv: MMKV? = MMKV.mmkvWithID("push")

    companion object {
        // Opens the screen only for a logged-in account; otherwise it sends the user to login.
        @JvmStatic
        fun launch() {
            // Both checks are needed: the user name must be non-empty and a token must exist.
            if (!StringUtils.isNullText(Account.getInstance().userName) && Account.getInstance().hasToken()) {
                BookStoreNavigator.getInstance().startBookStore(FragmentRenewCoins::class.java, null)
            } else {
                LoginActivity.launchLogin()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubscribeV2Binding.inflate(inflater)
        binding.clContainer.apply {
            // Makes the container at least one display height tall, plus its own top padding.
            minHeight = DeviceInfor.DisplayHeight() + paddingTop
        }

        mRootView = binding.root
        // Paired with the unregister in onDestroy so this fragment receives EventPayResult while
        // it is alive.
        EventBusHelper.register(this)
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Forwards every pay result to the view model without touching the UI here.
     */
    @Subscribe
    fun onEventPayCallback(event: EventPayResult) {
        viewModel.onPayResult(event)
    }

    override fun onResume() {
        super.onResume()
        // 同步开关状态,期间不上报服务器
        pushSwitch?.run {
            // Setting the flag to false first means the listener fired by setChecked skips
            // renewCoin and the permission request.
            setTag(R.id.tag_is_report_to_server, false)
            // The switch is checked only if system notifications are on and the stored value is
            // exactly 1; an unset key (-1) or a null store gives unchecked.
            setChecked(NotificationPermission.isEnabled() && mmkv?.decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1) == 1)
            setTag(R.id.tag_is_report_to_server, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        APP.ensureInitialized()
        // Observes with viewLifecycleOwner. A null body shows the retry text, and the progress
        // dialog is hidden in both cases.
        viewModel.loadRenewCoins().observe(viewLifecycleOwner) { body ->
            if (body != null) bindBody(body) else setupRetryView()
            APP.hideProgressDialog()
        }
    }

    private fun setupRetryView() {
        binding.tvNetError.run {
            visibility = View.VISIBLE
            // The error text hides again only when a later non-null body reaches bindBody.
            setOnClickListener { viewModel.scheduleRefresh() }
        }
    }

    private fun bindListeners() {
        // Back finishes the whole host activity rather than popping this fragment.
        binding.ivBack.setOnClickListener { activity?.finish() }
        setupTitleScrollEffect()
    }

    private fun setupTitleScrollEffect() {
        // For example, with scrollY at 44dp the fraction is 0.5, so alpha becomes 127 and the
        // title colour is halfway from white to black.
        val scrollThreshold = dpToPx(88)
        // mutate() lets the alpha change apply only to this background; the bar starts fully
        // transparent.
        val titleBg = binding.flTitleContainer.background.mutate().apply { alpha = 0 }
        val evaluator = ColorEvaluator.create()
        val startColor = APP.getColor(R.color.public_white)
        val endColor = APP.getColor(R.color.public_black)
        binding.nsvContainer.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val fraction = (scrollY.toFloat() / scrollThreshold).coerceIn(0f, 1f)
            titleBg.alpha = (255 * fraction).toInt()
            val color = evaluator.evaluate(fraction, startColor, endColor)
            binding.tvTitle.setTextColor(color)
            binding.ivBack.setColorFilter(color)
        }
    }

    private fun bindBody(body: RenewCoinsBody) {
        binding.run {
            tvNetError.visibility = View.GONE
            tvLabelNote.visibility = View.VISIBLE
            // Clearing first keeps items from piling up when a refreshed body is bound again.
            llContainer.removeAllViews()
        }

        // The presence of userRenewInfo alone picks the layout; the view model supplies the
        // derived amounts.
        val vm = viewModel
        if (body.userRenewInfo == null) {
            // Case: 未开通
            bindUnsubscribedPlans(body, vm.totalDiscount)
        } else {
            // Case: 已开通
            bindSubscribedState(
                body,
                vm.matchedCoin,
                vm.otherCoin
            )
        }

        // 通用描述
        binding.tvDescNotes.text = APP.getFormattedString(
            R.string.subscribe_desc_notes,
            vm.fallbackGiftAmount,
            vm.currentGiftAmount,
            vm.everydayGiftAmount,
            vm.fallbackDiscount,
            vm.renewDiscount
        )

        // After rebinding, the list scrolls back to the top.
        APP.runOnUiThread {
            scrollToTop()
        }
    }

    /**
     * Case: 未开通
     * 显示 周付费和月付费两种方案
     */
    private fun bindUnsubscribedPlans(body: RenewCoinsBody, totalDiscount: Int) {
        // The top block (nick and total discount) appears only in the not-subscribed case;
        // bindSubscribedState hides it.
        binding.gpTop.visibility = View.VISIBLE

        // 顶部固定区
        binding.tvNick.text = APP.getFormattedString(
            R.string.subscribe_hi_nick,
            body.userInfo.nick
        )
        binding.tvDescDiscountTop.text = APP.getFormattedString(
            R.string.subscribe_desc_discount_top,
            totalDiscount
        )

        // 价格方案列表
        body.renewCoinList?.forEach { v ->
            val itemBinding = FragmentSubscribeV2ItemUnsubscribeBinding.inflate(
                layoutInflater, binding.llContainer, false
            )
            // Type 0 is weekly and type 1 is monthly. Any other type gets only a weekly-format
            // price, with no image, base price or rule text.
            when (v.productType) {
                0 -> {
                    itemBinding.bundleImage.setImageResource(R.drawable.icon_subscribe_weekly)
                    itemBinding.tvPrice.text = APP.getFormattedString(
                        R.string.subscribe_price_per_week, v.showAmount
                    )
                    // A null base amount is formatted as an empty string.
                    itemBinding.tvPriceBase.setText(
                        APP.getFormattedString(
                            R.string.subscribe_price_per_week, v.baseShowAmount ?: ""
                        )
                    )
                    itemBinding.tvDescPackRule.text = APP.getFormattedString(
                        R.string.subscribe_desc_pack_rule_weekly,
                        v.discount.toString(),
                        v.baseShowAmount
                    )
                }

                1 -> {
                    itemBinding.bundleImage.setImageResource(R.drawable.icon_subscribe_monthly)
                    itemBinding.tvPrice.text = APP.getFormattedString(
                        R.string.subscribe_price_per_monthly, v.showAmount
                    )
                    itemBinding.tvPriceBase.setText(
                        APP.getFormattedString(
                            R.string.subscribe_price_per_monthly, v.baseShowAmount ?: ""
                        )
                    )
                    itemBinding.tvDescPackRule.text = APP.getFormattedString(
                        R.string.subscribe_desc_pack_rule_monthly,
                        v.discount.toString(),
                        v.baseShowAmount
                    )
                }

                else -> {
                    itemBinding.tvPrice.text = APP.getFormattedString(
                        R.string.subscribe_price_per_week, v.showAmount
                    )
                }
            }
            // 原价判断
            itemBinding.tvPriceBase.visibility =
                if (v.showAmount == v.baseShowAmount) View.GONE else View.VISIBLE
            // The strike-through is added to every item. The line above hides the base price when
            // it equals showAmount, including when both are null.
            itemBinding.tvPriceBase.paint.flags =
                itemBinding.tvPriceBase.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            itemBinding.tvBundleValue.text = APP.getFormattedString(
                R.string.subscribe_bundle_value, v.showTotalGiftAmount
            )
            itemBinding.tvDescCoin.text = APP.getFormattedString(
                R.string.subscribe_desc_coins, v.showCurrentGiftAmount
            )
            itemBinding.tvDescIvoucher.text = APP.getFormattedString(
                R.string.subscribe_desc_vouchers, v.showEverydayGiftAmount
            )
            itemBinding.llActionBtn.setOnClickListener {
                // This path starts a purchase with the first flag true, while the change-plan
                // button uses startSubscribeQuery instead.
                PayManager.getInstance().startPay(true, v.feeId, v.actualDolar.toString())
            }
            // Items are appended in the same order as renewCoinList.
            binding.llContainer.addView(itemBinding.root)
        }
    }

    /**
     * Case: 已开通
     * 显示当前生效的bundle和当前bundle对比的另一种方案
     */
    private fun bindSubscribedState(
        body: RenewCoinsBody,
        matchedCoin: RenewCoinV2?,
        otherCoin: RenewCoinV2?
    ) {
        // 顶部固定区需要隐藏
        binding.gpTop.visibility = View.GONE
        // The active plan goes above the alternative; a null coin simply adds nothing.
        addSubscribedItem(matchedCoin, body)
        addChangePlanItem(otherCoin)
    }

    /**
     * 显示当前已激活的bundle的情况
     */
    private fun addSubscribedItem(matchedCoin: RenewCoinV2?, body: RenewCoinsBody) {
        // Without a matched coin no item is added and pushSwitch is not reassigned.
        if (matchedCoin != null) {
            val itemBinding = FragmentSubscribeV2ItemSubscribedBinding.inflate(
                layoutInflater, binding.llContainer, false
            )
            // For types other than 0 or 1, the image from the layout is left as is.
            when (matchedCoin.productType) {
                0 -> {
                    itemBinding.bundleImage.setImageResource(R.drawable.icon_subscribe_weekly)
                }

                1 -> {
                    itemBinding.bundleImage.setImageResource(R.drawable.icon_subscribe_monthly)
                }
            }
            itemBinding.tvCoins.text =
                "${matchedCoin.showCurrentGiftAmount} ${APP.getString(R.string.icoins)}"
            // A missing userRenewInfo or time shows an empty date in the formatted text.
            itemBinding.tvReceivedOn.text =
                APP.getFormattedString(R.string.subscribe_receive_on, body.userRenewInfo?.buyTimeShow ?: "")
            itemBinding.tvVouchers.text =
                "${matchedCoin.showEverydayGiftAmount} ${APP.getString(R.string.fee_vouchers)}"
            itemBinding.tvExpireDate.text =
                APP.getFormattedString(R.string.subscribe_expire_time, body.userRenewInfo?.expireTimeShow ?: "")
            // Kept so onResume can re-sync the switch after the user returns, for example from the
            // permission screen.
            pushSwitch = itemBinding.notifySwitch
            val systemEnabled = NotificationPermission.isEnabled()
            var appEnabled = mmkv?.decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1)
            //app开关未设置过时,默认打开
            if (appEnabled == -1) {
                appEnabled = 1
                // On first display the default is persisted and also reported to the server
                // through renewCoin(true).
                mmkv?.encode("KEY_PUSH_SWITCH_BIG_BUNDLE", true)
                viewModel.renewCoin(true)
            }
            // The old listener is removed before the initial setChecked so that setting up the
            // state fires no callback.
            itemBinding.notifySwitch.setOnCheckedChangeListener(null)
            itemBinding.notifySwitch.setTag(R.id.tag_is_report_to_server, true)
            itemBinding.notifySwitch.setChecked(systemEnabled && appEnabled == 1)
            itemBinding.notifySwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                val isReportToServer =
                    buttonView.getTag(R.id.tag_is_report_to_server) as? Boolean ?: false
                // With permission on, the stored value follows the switch (1 or 0). With
                // permission off, 1 is stored and the permission request happens only for
                // reported, user-driven changes.
                if (NotificationPermission.isEnabled()) {
                    //系统权限开启
                    mmkv?.encode(
                        "KEY_PUSH_SWITCH_BIG_BUNDLE",
                        if (isChecked) 1 else 0
                    )
                } else {
                    //系统权限关闭,用户操作时请求系统权限
                    mmkv?.encode("KEY_PUSH_SWITCH_BIG_BUNDLE", 1)
                    if (isReportToServer) {
                        NotificationPermission.requestPermission(activity)
                    }
                }
                // Silent syncs from onResume leave the server untouched because the tag is false
                // during them.
                if (isReportToServer) {
                    viewModel.renewCoin(isChecked)
                }
                // Posting the reset puts the flag back to true after every change, so the next
                // user tap is reported.
                APP.runOnUiThread {
                    buttonView.setTag(R.id.tag_is_report_to_server, true)
                }
            }
            binding.llContainer.addView(itemBinding.root)
        }
    }

    /**
     * 显示与当前bundle对应的另一种套餐的情况
     */
    private fun addChangePlanItem(otherCoin: RenewCoinV2?) {
        if (otherCoin != null) {
            val itemBinding = FragmentSubscribeV2ItemChangePlanBinding.inflate(
                layoutInflater, binding.llContainer, false
            )
            // Other types keep the layout's default image and button text.
            when (otherCoin.productType) {
                0 -> {
                    itemBinding.bundleImage.setImageResource(R.drawable.icon_subscribe_weekly)
                    itemBinding.mBtnAction.text = APP.getFormattedString(
                        R.string.subscribe_price_per_week, otherCoin.showAmount
                    )
                }

                1 -> {
                    itemBinding.bundleImage.setImageResource(R.drawable.icon_subscribe_monthly)
                    itemBinding.mBtnAction.text = APP.getFormattedString(
                        R.string.subscribe_price_per_monthly, otherCoin.showAmount
                    )
                }
            }
            itemBinding.tvDescCoin.text = APP.getFormattedString(
                R.string.subscribe_desc_coins, otherCoin.showCurrentGiftAmount
            )
            itemBinding.tvDescIvoucher.text = APP.getFormattedString(
                R.string.subscribe_desc_vouchers, otherCoin.showEverydayGiftAmount
            )
            itemBinding.mBtnAction.setOnClickListener {
                // Switching plans goes through a subscribe query, not the startPay call used for
                // new purchases.
                PayManager.getInstance().startSubscribeQuery(
                    otherCoin.feeId, otherCoin.actualDolar.toString()
                )
            }
            binding.llContainer.addView(itemBinding.root)
        }
    }

    private fun scrollToTop() {
        // Scrolls to the top with a smooth animation.
        binding.nsvContainer.smoothScrollTo(0, 0)
    }
}
