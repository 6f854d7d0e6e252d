/*
 * Shows the subscription page. Each SubscriptionVipBody that SubscribeViewModel emits either shows
 * the no-data view or rebinds the whole content: the title bar, the background, the subscribed
 * cards, the cashier card list, the recommended books and the tip. Subscribed cards and
 * recommended books are inflated straight into contentLayout and placed through ConstraintLayout
 * Flow helpers. Their generated ids are kept in the Flows so clearFlowViews can remove those views
 * before the next bind. Tapping a cashier card starts a payment through ThirdPayFlow. The EventBus
 * pay result hides the progress bar and, on success while the page is not stopped, reloads the
 * data and may show a success tip.
 */
package com.torbedor.read.kt.subscribe

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import anim.ColorEvaluator
import app.bookdetail3.BookDetailPresenter
import app.clock.ActivityStack
import app.bus.ReportHelper
import app.datastore.NativeRouter
import app.subscribe.ThirdPayFlow
import app.stats.EventTracker
import app.util2.ImageUtil
import app.util2.StoreNavigator
import app.util2.DateUtils.formatTime
import app.view.dpToPx
import app.view.endDrawable

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.app.ui.IMenu
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import com.torbedor.read.R
import com.torbedor.read.databinding.ActSubscribeBinding
import com.torbedor.read.databinding.SubscribeBookItemBinding
import com.torbedor.read.databinding.SubscribeItemViewBinding
import com.torbedor.read.kt.helper.LeftSnapHelper
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.statistic.model.ClickSubscribeContent
import com.torbedor.read.kt.statistic.model.EnterSubscribePage
import com.torbedor.read.kt.statistic.model.GetSubscribeContent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.subscribe.adapter.SubscribeUnSubscribeItemDecoration
import com.torbedor.read.kt.subscribe.adapter.UnSubscribeItemViewHorScrollAdapter
import com.torbedor.read.kt.subscribe.dialog.SubscribeSuccessTip
import com.torbedor.read.kt.subscribe.model.OperationRecPosition
import com.torbedor.read.kt.subscribe.model.SubscribeTip
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivitySubscribe : FragmentActivityBase() {
    lateinit var binding: ActSubscribeBinding

    /**
     * Set to true only after an exposure method has tracked a non-empty list. onResume reads it to
     * resend exposure events, so the first resume, which comes before any data has arrived, sends
     * none.
     */
    var hasSubscribedItems = false

    var successTip: SubscribeSuccessTip? = null

    val viewModel by viewModels<SubscribeViewModel>()

    /**
     * A single payment helper is reused for every card tap. Its cashierItem is overwritten just
     * before each startVipPay call.
     */
    private val subscribeHelper = ThirdPayFlow()

    companion object {
        fun start(activity: Activity?) {
            // A null activity is ignored, so nothing is started.
            activity ?: return
            activity.startActivity(Intent(activity, ActivitySubscribe::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReportHelper.logEventIfNew(this)
        setGuestureEnable(false)
        SystemBarUtil.initBaseStatusBar(this, APP.getColor(R.color.transparent), false)
        binding = ActSubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The observer is registered before reloadData so the fetched value reaches
        // onVipDataChanged. With this activity as the owner, LiveData delivers only while the
        // activity is at least started.
        viewModel.item.observe(this) { data ->
            onVipDataChanged(data)
        }
        // The snap helper is attached once here. renderCashierCards later swaps the adapter and
        // layout manager on the same RecyclerView without attaching it again.
        LeftSnapHelper().attachToRecyclerView(binding.subscribeCardList)
        // Before any data arrives, the bar starts transparent and fades in on scroll. bindVipData
        // calls this again with the real subscribed state.
        setupTitleBar(withData = false)
        reloadData()
    }

    private fun reloadData() {
        // The progress bar shown here is hidden by onVipDataChanged when the fetch result lands,
        // or by onEventPayResult.
        showProgress()
        viewModel.fetchVipBody()
    }

    public override fun onResume() {
        super.onResume()
        val enterSubscribePage = EnterSubscribePage()
        enterSubscribePage.event_time = ActivityStack.getJniTimestamp().toString()
        EventTracker.trackEvent(enterSubscribePage)
        // The lists are read from the last value LiveData delivered, with null-safe calls, so a
        // missing body or list tracks nothing.
        if (hasSubscribedItems) {
            this.trackCashierExposure(viewModel.item.value?.vip_product_cashier_list?.list)
            this.trackSubscribedExposure(viewModel.item.value?.vip_subscription_info)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        APP.hideProgressDialog()
        // This runs after super.onBackPressed, so the visible progress bar is cleared even while
        // the activity finishes.
        if (binding.progressBar.visibility == View.VISIBLE) {
            hideProgress()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ReportHelper.logEventIfLogged(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        // The progress bar that a card tap showed is hidden for every result, including failures.
        hideProgress()
        // mIsStoped comes from the base activity. A success that arrives while the page is stopped
        // does not reload the data or show a tip.
        if (!event.isSuccess || mIsStoped) {
            return
        }
        reloadData()
        val vipSuccessTip = event.vipSuccessTip
        if (!vipSuccessTip.isNullOrBlank()) {
            // The handler already runs on the main thread through ThreadMode.MAIN, so this block
            // runs at once rather than being queued.
            runOnUiThread {
                val tip = SubscribeSuccessTip()
                tip.voucherText = vipSuccessTip
                tip.show(supportFragmentManager, "subscribe")
            }
        }
    }

    private fun onVipDataChanged(item: SubscriptionVipBody?) {
        hideProgress()
        // A null body, for example after a failed fetch, switches to the no-data view with its
        // retry button.
        if (item == null) {
            showNoData()
        } else {
            bindVipData(item)
        }
    }

    private fun bindVipData(data: SubscriptionVipBody?) {
        if (data == null) {
            showNoData()
            return
        }
        // showNoData hides contentLayout, so both steps are needed to bring the content back after
        // an earlier failure.
        hideNoData()
        binding.contentLayout.visibility = View.VISIBLE
        // isShowSubscribed chooses the white subscribed style or the gradient unsubscribed style
        // for the title bar, the background and the cashier cards.
        val hasSubscribed = data.isShowSubscribed
        this.setupTitleBar(hasSubscribed)
        this.applyBackgroundStyle(hasSubscribed)
        bindSubscribedItems(data.vip_subscription_info)
        // vip_product_cashier_list is dereferenced without a null check here and again for the
        // tip, so the body must always carry it.
        val cashierItems = data.vip_product_cashier_list.list
        this.renderCashierCards(cashierItems, hasSubscribed)
        bindRecommendPosition(data.operation_rec_position)
        bindTip(data.vip_product_cashier_list.tip)
    }

    private fun trackCashierExposure(
        items: List<VipProductCashier?>?) {
        // A null or empty list returns before the flag is set.
        if (items == null || items.isEmpty()) {
            return
        }

        // Sends one event per card. The false argument marks the unsubscribed cashier list, and
        // the index is the card's position. A null cashier sends a null productId.
        items.forEachIndexed { index, cashier ->
            val avail = GetSubscribeContent(cashier?.productId, false, index)
            with (avail) {
                event_time = ActivityStack.getJniTimestamp().toString()
                page_arrive_key = EnterSubscribePage.s_page_arrive_key
                EventTracker.trackEvent(this)
            }
        }
        hasSubscribedItems = true
    }

    private fun trackSubscribedExposure(items: List<VipSubscriptionInfo>?) {
        if (items.isNullOrEmpty()) {
            return
        }
        // Mirrors trackCashierExposure, with true marking entries that are already subscribed.
        items.forEachIndexed { index, t ->
            val avail = GetSubscribeContent(t?.productId, true, index)
            with(avail) {
                event_time = ActivityStack.getJniTimestamp().toString()
                page_arrive_key = EnterSubscribePage.s_page_arrive_key
                EventTracker.trackEvent(this)
            }
        }
        hasSubscribedItems = true
    }

    /**
     * 仅展示可用的购买数据
     */
    private fun bindSubscribedItems(items: List<VipSubscriptionInfo>?) {
        // A null or empty list returns before any views are cleared or any events are tracked.
        items ?: return
        if (items.isEmpty()) {
            return
        }
        // The array is sized to the full list, and unavailable entries leave their slot at 0. For
        // example, [available, unavailable, available] gives [idA, 0, idC].
        val validItems = IntArray(items.size)
        val flow = binding.subscribedFlow
        // clear existing recycled view ids.
        clearFlowViews(flow)
        items.forEachIndexed { index, info ->
            if (info?.isAvailable == true) {
                val itemBinding = SubscribeItemViewBinding.inflate(layoutInflater,
                    binding.contentLayout, false)
                // A generated id lets the Flow reference this view and lets clearFlowViews find it
                // again on the next bind.
                itemBinding.root.id = View.generateViewId()
                validItems[index] = itemBinding.root.id
                itemBinding.idTitle.text = VipProductCashier.getNumberInStrSizeSpan(info.nameShow, 18)
                itemBinding.expire.text =
                    "${formatTime(info.periodExpireTime, "MM-dd-yyyy")} ${APP.getString(R.string.expired)}"
                val availVoucher = String.format(
                    APP.getString(R.string.available_before_expiration),
                    info.remainAmount.toString()
                )
                itemBinding.availableVoucher.text = availVoucher
                // Values 1, 2 and 3 pick the weekly, monthly and yearly received text. Any other
                // value, such as 4, falls back to the weekly text.
                val hasGetVoucherText = when (info.cycleType) {
                    1 -> String.format(
                        APP.getString(R.string.received_this_week),
                        info.receivedAmount.toString()
                    )

                    2 -> {
                        String.format(
                            APP.getString(R.string.received_this_month),
                            info.receivedAmount.toString()
                        )
                    }

                    3 -> {
                        String.format(
                            APP.getString(R.string.received_this_year),
                            info.receivedAmount.toString()
                        )
                    }

                    else -> {
                        String.format(
                            APP.getString(R.string.received_this_week),
                            info.receivedAmount.toString()
                        )
                    }
                }
                itemBinding.hasGetVoucher.text = hasGetVoucherText
                // Day mode forces black text and a translucent divider. Night mode keeps the
                // colours defined in the inflated layout.
                if (!APP.isNightMode()) {
                    itemBinding.idTitle.setTextColor(APP.getColor(R.color.font_black))
                    itemBinding.expire.setTextColor(APP.getColor(R.color.font_black))
                    itemBinding.availableVoucher.setTextColor(APP.getColor(R.color.font_black))
                    itemBinding.hasGetVoucher.setTextColor(APP.getColor(R.color.font_black))
                    itemBinding.divider.setBackgroundColor(APP.getColor(R.color.color_0D000000))
                }
                binding.contentLayout.addView(itemBinding.root)
            }
        }
        // Exposure covers every entry, including unavailable ones, and each index is the position
        // in the full list, not among the shown cards.
        this.trackSubscribedExposure(items)
        binding.subscribedFlow.setReferencedIds(validItems)
    }

    private fun bindRecommendPosition(data: OperationRecPosition?) {
        val flow = binding.recommendBookFlow
        // clear recycled ids
        this.clearFlowViews(flow)
        if (data?.isAvailable() == true) {
            val validItems = IntArray(data.sectionList.size)
            binding.recommendBookTitle.text = data.name
            with(binding.moreText) {
                text = APP.getString(R.string.public_more)
                endDrawable = AppCompatResources.getDrawable(
                        this@ActivitySubscribe, R.drawable.ic_right_arrow_12
                    )
                setOnClickListener {
                    val bean = StoreItemBarBean()
                    // The "more" link opens the first section's resource, so sectionList must not
                    // be empty here.
                    bean.mRankID = data.sectionList[0].resourceId
                    bean.mRankName = data.name
                    StoreNavigator.openBarSection(data.id.toString(), bean)
                }
            }
            data.sectionList.forEachIndexed { p, b ->
                val binding = SubscribeBookItemBinding.inflate(this.layoutInflater,
                    this.binding.contentLayout, false)
                binding.root.id = View.generateViewId()
                validItems[p] = binding.root.id
                ImageUtil.loadImageDefault(binding.bookCover, b.book.picUrl)
                binding.bookName.text = b.book.bookName
                binding.root.setOnClickListener {
                    // The trailing lambda opens the cover viewer with just this book. When it runs
                    // is decided by BookDetailPresenter.
                    BookDetailPresenter.openBookDetailWithType(
                        b.book.bookName,
                        -1,
                        b.book.bookId.toString()
                    ) {
                        val arrayList = arrayListOf(
                            BookCover(b.book.bookId.toString(), b.book.picUrl)
                        )
                        StoreNavigator.openBookCovers(arrayList, BookEntity().apply {
                            value = b.book.bookId.toString()
                        })
                    }
                }
                binding.root.let {
                    this.binding.contentLayout.addView(it)
                }
            }
            this.binding.recommendBookFlow.setReferencedIds(validItems)
        }
    }

    /**
     * 绑定消息提示区
     */
    private fun bindTip(tip: SubscribeTip?) {
        // A missing tip hides the title, the content and the divider together.
        tip ?: run {
            binding.tipTitleText.visibility = View.GONE
            binding.tipContentText.visibility = View.GONE
            binding.tipDivider.visibility = View.GONE
            return
        }
        if (tip.desc.isNullOrBlank()) {
            binding.tipTitleText.visibility = View.GONE
            binding.tipContentText.visibility = View.GONE
            binding.tipDivider.visibility = View.GONE
        } else {
            val descText = SpannableString(tip.desc)
            if (!tip.highLight.isNullOrBlank()) {
                // Only the first match is linked. For example, desc "Read terms here" with
                // highLight "terms" gives index 5, and the span covers 5 to 10.
                val highLightIndex = tip.desc!!.indexOf(tip.highLight!!)
                // When the highlight text does not appear in desc, the tip is shown as plain text
                // with no link.
                if (highLightIndex >= 0) {
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // A blank url makes the link do nothing when tapped.
                            if (!tip.url.isNullOrBlank()) {
                                NativeRouter.openUrl(tip.url, "")
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // 设置文字颜色
                            ds.color = APP.getColor(R.color.md_text_color)
                            super.updateDrawState(ds)
                        }
                    }
                    descText.setSpan(
                        clickableSpan, highLightIndex,
                        highLightIndex + tip.highLight!!.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
            binding.tipContentText.text = descText
            // ClickableSpan receives taps only with LinkMovementMethod. A transparent highlight
            // removes the pressed background behind the link.
            binding.tipContentText.movementMethod = LinkMovementMethod.getInstance()
            binding.tipContentText.highlightColor = Color.TRANSPARENT
        }
    }

    private fun clearFlowViews(flow: Flow) {
        // Ids whose view is no longer inside contentLayout are skipped. After removal the Flow is
        // emptied, so each reload, such as the one after a successful payment, rebuilds the cards
        // instead of stacking duplicates.
        flow.referencedIds.forEach {
            val view = binding.contentLayout.findViewById<View?>(it)
            view ?: return@forEach
            binding.contentLayout.removeView(view)
        }
        flow.setReferencedIds(IntArray(0))
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showNoData() {
        with(binding.noDataView) {
            visibility = View.VISIBLE
            // Retry runs the same fetch path as onCreate, and the progress bar is shown again.
            setOnRetryClickListener {
                reloadData()
            }
        }
        binding.contentLayout.visibility = View.GONE
    }

    private fun hideNoData() {
        binding.noDataView.visibility = View.GONE
    }

    private fun setupTitleBar(withData: Boolean) {
        with(binding.titleBar) {
            setTitleText(APP.getString(R.string.vouchers_bundle))
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            // The bar is pushed below the status-bar strip. titleSpace reserves the strip plus the
            // bar's own height so the content starts beneath both.
            lp.topMargin = IMenu.MENU_HEAD_HEI
            binding.statusBarBack.layoutParams.height = IMenu.MENU_HEAD_HEI
            binding.titleSpace.layoutParams.height = IMenu.MENU_HEAD_HEI + getHeight()
            val evaluator = ColorEvaluator.getInstance()
            val startColor = APP.getColor(R.color.transparent)
            val endColor = APP.getColor(R.color.white)
            // Without data, the bar and strip start transparent and the title is hidden until the
            // user scrolls.
            if (!withData) {
                setBackgroundColor(startColor)
                binding.statusBarBack.setBackgroundColor(startColor)
                titleView.alpha = 0f
                binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                    // fade the title bar in while scrolling down by one title bar height
                    val alpha = (scrollY.toFloat() / this@ActivitySubscribe.binding.titleBar.height).coerceAtMost(1f)
                    binding.titleBar.titleView.alpha = alpha
                    val color = evaluator.evaluate(alpha, startColor, endColor)
                    binding.titleBar.setBackgroundColor(color)
                    binding.statusBarBack.setBackgroundColor(color)
                }
            } else {
                setBackgroundColor(endColor)
                binding.statusBarBack.setBackgroundColor(endColor)
                titleView.alpha = 1f

                // With data the bar stays solid white. An empty listener replaces the fading one
                // so later scrolling no longer changes the bar.
                binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> })
            }
        }
    }

    private fun renderCashierCards(items: List<VipProductCashier>?,
        hasSubscribed: Boolean) {
        with(binding) {
            subscribeCardList.removeAllViews()
            // The divider and the list are both shown only when there is at least one cashier
            // item.
            subscribeDivider.isVisible = !items.isNullOrEmpty()
            subscribeCardList.isVisible = !items.isNullOrEmpty()
            if (items.isNullOrEmpty()) {
                return
            }
            val adapter =
                UnSubscribeItemViewHorScrollAdapter(items, hasSubscribed)
            adapter.itemClickListener = { cashier ->
                val pos = items.indexOf(cashier)
                val content = ClickSubscribeContent(cashier.productId, pos)
                with(content) {
                    event_time = ActivityStack.getJniTimestamp().toString()
                    page_arrive_key = EnterSubscribePage.s_page_arrive_key
                    EventTracker.trackEvent(this)
                }
                val feContent = hashMapOf(
                    "recharge_type" to "36",
                    "inner_item_id" to cashier.productId,
                    "outer_item_id" to cashier.externalProductId,
                    "from" to "vip"
                )
                tracePayEvent("pay_click", feContent)
                showProgress()
                with(subscribeHelper) {
                    // 选择支付的商品信息
                    this.cashierItem = cashier
                    // The progress bar stays visible until an EventPayResult arrives and
                    // onEventPayResult hides it.
                    this.startVipPay(
                        "3",
                        "subscribe",
                        ""
                    )
                }
            }
            with(subscribeCardList) {
                this.setAdapter(adapter)
                this.layoutManager = LinearLayoutManager(
                    this@ActivitySubscribe, LinearLayoutManager.HORIZONTAL,
                    false
                )
                // Only decoration index 0 is removed, which keeps repeated renders from stacking
                // spacing as long as this is the only decoration ever added.
                if (itemDecorationCount > 0) {
                    removeItemDecorationAt(0)
                }
                addItemDecoration(SubscribeUnSubscribeItemDecoration())
            }
            // 曝光埋点
            this@ActivitySubscribe.trackCashierExposure(items)
        }
    }

    private fun applyBackgroundStyle(hasSubscribed: Boolean) {
        with(binding) {
            // The subscribed style uses a white background, grey 5dp dividers and a 5dp top
            // margin. The unsubscribed style uses the gradient, transparent dividers, a 122dp top
            // margin, a zero-height book divider and a 15dp tip divider.
            if (hasSubscribed) {
                root.setBackgroundColor(APP.getColor(R.color.white))
            } else {
                root.setBackgroundResource(R.drawable.bg_gradient_ffe1ea_dceaff_angle_90)
            }
            voucherBundleText.isVisible = !hasSubscribed
            unSubscribeIcon.isVisible = !hasSubscribed
            val dividerBackDividerColor =
                if (hasSubscribed) R.color.book_list_F3F3F3 else R.color.transparent
            subscribeDivider.setBackgroundColor(APP.getColor(dividerBackDividerColor))
            val subDiveLp = subscribeDivider.layoutParams as
                    ViewGroup.MarginLayoutParams
            subDiveLp.topMargin = if (hasSubscribed) 5.dpToPx() else 122.dpToPx()
            recommendBookDivider.setBackgroundColor(APP.getColor(dividerBackDividerColor))
            recommendBookDivider.layoutParams.height =
                if (hasSubscribed) 5.dpToPx() else 0.dpToPx()
            tipDivider.setBackgroundColor(
                APP.getColor(
                    if (hasSubscribed) R.color.book_list_F3F3F3
                    else R.color.transparent
                )
            )
            tipDivider.layoutParams.height =
                if (hasSubscribed) 5.dpToPx() else 15.dpToPx()
            // Changing layoutParams in place does not trigger a layout by itself. This request
            // makes the new margin and divider heights apply on the next layout pass.
            subscribeDivider.requestLayout()
            if (!APP.isNightMode()) {
                this.voucherBundleText.setTextColor(APP.getColor(R.color.font_black))
            }
        }
    }
}
