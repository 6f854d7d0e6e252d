/*
 * Shows a VIP subscription panel inside the reader for a paid chapter and keeps it in step with
 * the view model's payment-method and product-list LiveData. Data usually flows from
 * refreshFeeData (cached values or loadSubscribeInfo) to rechargeWayObserver, then
 * requestRecharge, then cashierListObserver, then showVipList. The selected product then drives
 * bindVipTitle, the button text and showRightTips. Buying goes through purchaseVipProduct to the
 * activity's payment helper, and a successful EventPayResult makes reloadFeeInfo refetch the
 * chapter's fee info and download the chapter if it is now free. Both observers use the activity
 * as lifecycle owner, so clear() is what detaches them from this view.
 */
package com.torbedor.read.kt.read.order.view

import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.bus.ReportHelper
import app.clock.ImageLoaders
import app.clock.PaymentIconProvider
import app.reader.order.FeeReadView
import app.stats.EventTracker
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.databinding.RechargeVipInReadViewBinding
import com.torbedor.read.databinding.RechargeVipRightTipInReadViewBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.PkRightShow
import com.torbedor.read.kt.read.order.view.adapter.FeeVipItemAdapter
import com.torbedor.read.kt.statistic.model.ClickReadingBugVipContent
import com.torbedor.read.kt.statistic.model.ClickReadingVipItemContent
import com.torbedor.read.kt.statistic.model.GetReadingVipItemContent
import com.torbedor.read.kt.statistic.model.GetReadingVipPanelContent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import reader.fee.ChapterFeeState

/**
 * chapterId is compared with activityTxt.chapterNumber in several places to decide whether this
 * panel belongs to the chapter on screen, so tracking and fee updates only apply then.
 */
class FeeVipViewInRead @JvmOverloads constructor(override var activityTxt: Activity_BookBrowser_TXT, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0, override var bookId: String? = null, override var chapterId: Int = 0, override var readOrder: ChapterFeeState? = null) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), FeeReadView {
    override fun getView(): View = this
    override fun getViewType(): Int = 1

    /**
     * Assigned once in init; inflating with this as parent attaches the layout straight into this
     * ConstraintLayout.
     */
    var binding: RechargeVipInReadViewBinding

    // 内部计费
    private val viewModel = SubscribeFeeViewModel() // 内部计费

    // 适配器
    private lateinit var adapter: FeeVipItemAdapter

    /**
     * Kept as fields so clear() can remove exactly the instances that init registered.
     */
    private lateinit var rechargeWayObserver: Observer<RechargeWayWrapV2?>
    private lateinit var cashierListObserver: Observer<List<VipProductCashierV2>?>

    init {
        binding = RechargeVipInReadViewBinding.inflate(LayoutInflater.from(context), this)
        //注册
        ReportHelper.logEventIfNew(this)

        viewModel.run {
            // On each payment-method change this rebinds the selector, and for a non-null method
            // it fetches that method's products, which later arrive through cashierListObserver.
            rechargeWayObserver = Observer {
                setupPaymentType(it, getRechargeWayListValue())
                // 刷新cashierList
                if (it != null) {
                    requestRecharge(it)
                }
            }
            // The activity is the owner, so the observer stays active until the activity is
            // destroyed unless clear() removes it first.
            getRechargeWayLiveData().observe(activityTxt, rechargeWayObserver)
            cashierListObserver = Observer {
                showVipList(it)
                // Exposure is reported only when this panel's chapter is the one being read, so
                // panels built for other chapters stay silent.
                if (activityTxt.chapterNumber == chapterId) {
                    // 曝光统计
                    trackPanelExposure()
                }
            }
            getCashierListLiveData().observe(activityTxt, cashierListObserver)
        }

        // 最高高度
        binding.contentScroll.maxHeight = DeviceInfor.DisplayHeight() * 2 / 3
        // 适配器
        binding.recycler.run {
            // Products scroll horizontally in one row.
            layoutManager = ExceptionLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The field is set before the RecyclerView gets it, because the listeners below and
            // later methods read this field.
            this@FeeVipViewInRead.adapter = FeeVipItemAdapter(context, this)
            adapter = this@FeeVipViewInRead.adapter
        }
        adapter.apply {
            // 重复选中直接购买
            reselectListener = {
                purchaseVipProduct(it)
            }
            // Logs the first choice with book, chapter, recharge type "36" and product id (empty
            // when null), then sends the click event.
            firstSelectListener = { index, item ->
                val map = HashMap<String, String>()
                map["b"] = activityTxt.bookIdValue.toString()
                map["c"] = chapterId.toString()
                map["r"] = "36"
                map["i"] = item.productId ?: ""
                traceReadEvent("read_choose_recharge_item", map)
                trackVipItemClick(index, item)
            }
            // Later selections update the title, button and benefit rows in place; reset=false
            // reuses the existing tip rows.
            selectListener = { _, item ->
                bindVipTitle(item)
                binding.action.text = item.pkButtonShow

                //显示权益
                showRightTips(item.pkRightShow, false)

            }
        }
        // 点击
        binding.action.setOnClickListener {
            // getSelectedItem may be null, and purchaseVipProduct then only logs the click.
            purchaseVipProduct(adapter.getSelectedItem())
        }
    }

    /**
     * Removes both observers so the activity-scoped LiveData stops calling into this view.
     */
    override fun clear() {
        ReportHelper.logEventIfLogged(this)
        viewModel.getRechargeWayLiveData().removeObserver(rechargeWayObserver)
        viewModel.getCashierListLiveData().removeObserver(cashierListObserver)
    }

    /**
     * Returns the top edge in screen coordinates so it can be compared with MotionEvent.rawY.
     */
    private fun getContainerViewY(): Int {
        val location = intArrayOf(0, 0)
        getLocationOnScreen(location)
        return location[1]
    }

    // 阻止往下的滑动传递
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A DOWN below the panel's top edge stops the parent from intercepting and turns off the
        // activity's key touches for the gesture. UP, CANCEL or OUTSIDE turns both back on.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                val topY = getContainerViewY()
                if (topY < ev.rawY) {
                    // 手指落在面板之内，请求父布局不拦截
                    requestDisallowIntercept(true)
                    activityTxt.setKeyTouchEnabled(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                // 手指松开，恢复父布局拦截
                requestDisallowIntercept(false)
                activityTxt.setKeyTouchEnabled(true)
            }
            else -> {
            }
        }
        // The event always continues to super, so child views still get taps and scrolls.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * When the view is detached, parent is null and the call does nothing.
     */
    private fun requestDisallowIntercept(disallowIntercept: Boolean = false) {
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * Set to true on a successful payment; nothing in this class sets it back to false.
     */
    var isRechargeSuccess = false

    /**
     * EventBus delivers this on the main thread; only status 0 is handled, and any other status
     * leaves the panel unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        if (event.status == 0) {
            //支付成功
            isRechargeSuccess = true
            reloadFeeInfo()
        }
    }

    // 重载订购信息
    private fun reloadFeeInfo() {
        // Refetches fee info for this panel's chapter; the callback acts only when the result is
        // OK and has a body.
        activityTxt.readViewModel.requestFeeTplCallback(activityTxt.bookIdValue.toString(), chapterId.toString(), "reloadFeeInfo") { freeInfo ->
            if (freeInfo?.isOk() == true && freeInfo.body != null) {
                // readOrder is updated only for the chapter on screen, but the free-chapter
                // download below runs either way.
                if (activityTxt.chapterNumber == chapterId) {
                    // 先更新订购信息
                    readOrder?.updateFromResult(freeInfo.body!!)
                }
                // 免费章节则下载
                if (freeInfo.body!!.isFree()) {
                    val feeController = activityTxt.orderHelper
                    val downloader = feeController?.downloader
                    // The download uses readOrder's index, or 1 when readOrder is null.
                    downloader?.downloadChapter(readOrder?.index ?: 1, freeInfo.body!!.download_info) { downloadSuccess ->
                        if (downloadSuccess) {
                            if (chapterId == activityTxt.chapterNumber) {
                                // Passes chapterId minus one, for example chapter 5 gives 4, and
                                // only when the download succeeded and the chapter is still
                                // current.
                                activityTxt.showChapterLoading(chapterId - 1)
                            }
                        }
                    }
                }
            }
        }
    }

    // 章节切换
    override fun onChapterChanged(oldIndex: Int, newIndex: Int) {
        // Runs on every chapter switch; trackPanelExposure itself drops the call unless this
        // panel's chapter is current.
        trackPanelExposure()
    }

    /**
     * Reloads or redraws the data, then recolors the masks and lock icon to match the reader's
     * theme.
     */
    override fun refresh() {
        // 刷新页面
        refreshFeeData()
        // 背景
        val config = activityTxt.configChanger.renderConfig
        // The background color becomes "#" plus its hex digits, while the font color stays as bare
        // hex. Alpha "A6" dims the lock icon, and "FF" to "00" builds an opaque-to-clear gradient.
        val cBgr = "#" + Integer.toHexString(activityTxt.bookOpenHelper.resolveBackgroundColor(config))
        val cFont = Integer.toHexString(config.color)
        val fontColor = PaymentIconProvider.parseColorWithAlpha(cFont, "A6")
        // 颜色
        try {
            binding.lockIcon.setColorFilter(fontColor)
            // If color parsing or the GradientDrawable cast throws, the earlier colors stay and
            // the method goes on to the night mask.
            val start = PaymentIconProvider.parseColorWithAlpha(cBgr, "FF")
            val end = PaymentIconProvider.parseColorWithAlpha(cBgr, "00")
            binding.mask0.setBackgroundColor(start)
            (binding.mask1.background as GradientDrawable).colors = intArrayOf(start, end)
        } catch (e: Exception) {

        }
        // 夜间
        binding.maskNight.visibility = if (ConfigMgr.getInstance().generalConfig.mEnableNight) View.VISIBLE else View.GONE
    }

    // 绑定标题
    private fun bindVipTitle(item: VipProductCashierV2) {
        // A vipStatus of 0 picks the first title entry with vipStatus 0. Any other value,
        // including null, picks the first entry with vipStatus 1.
        val feeType = readOrder?.vipStatus
        // 按用户身份选择标题
        val titleStatus = item.pkTitleShow
        if (titleStatus != null) {
            val cashierItem = titleStatus.firstOrNull {
                if (feeType != null && feeType == 0) {
                    it.vipStatus == 0
                } else {
                    it.vipStatus == 1
                }
            }
            if (cashierItem != null) {
                binding.title.text = cashierItem.content
                // 图标
                if (!cashierItem.imgUrl.isNullOrEmpty()) {
                    // The icon loads only for a non-empty URL; otherwise the icon already shown
                    // stays.
                    ImageLoaders.loadImageWithActivity(binding.titleIcon, cashierItem.imgUrl!!, activityTxt)
                }
            }
        }

        // 过期时间
        val vipInfoResponse = readOrder?.feeResult?.vipInfo
        val expireDay = vipInfoResponse?.expireDays
        if (expireDay != null) {
            // Expiry text appears only when vipStatus is 3 and expireDays is known. 1 or less uses
            // the singular string (for example 1), and 2 or more uses the plural one (for example
            // 5). It is never hidden again here.
            if (feeType != null && feeType == 3) {
                binding.expire.text = if (expireDay <= 1) {
                    String.format(APP.getString(com.torbedor.read.R.string.vip_one_expired), expireDay)
                } else {
                    String.format(APP.getString(com.torbedor.read.R.string.vip_more_expired), expireDay)
                }
                binding.expire.visibility = View.VISIBLE
            }
        }
    }

    // 刷新订购信息
    private fun refreshFeeData() {
        // The loading tip is shown only while no product list is cached yet.
        if (viewModel.getCashierList() == null) {
            binding.netError.text = APP.getString(com.torbedor.read.R.string.tip_loading)
            binding.netError.visibility = View.VISIBLE
        }
        var isBuild = false
        // With cached subscribe info the panel rebinds the payment selector and shows the cached
        // list, or asks for products for the current method when no list exists.
        if (viewModel.getSubscribeInfoValue() != null) {
            setupPaymentType(viewModel.getRechargeWayValue(), viewModel.getRechargeWayListValue())
            val cashierList = viewModel.getCashierList()
            if (cashierList != null) {
                showVipList(cashierList)
                isBuild = true
            }
            if (!isBuild) {
                requestRecharge(viewModel.getRechargeWayValue()!!)
            }
            isBuild = true
        }
        // With no subscribe info it starts the full load, using ztCode 1 and the book id as both
        // bookId and entrance.
        if (!isBuild) {
            viewModel.loadSubscribeInfo(
                ztCode = 1,
                bookId = activityTxt.bookIdValue.toString(),
                entrance = activityTxt.bookIdValue.toString()
            )
        }
    }

    private fun trackPanelExposure() {
        // Reports only for the current chapter (readOrder index, or 0 when null) and a non-empty
        // list. It sends one panel event, then one item event per product with its position.
        if (activityTxt.orderHelper?.isCurrentChapter(readOrder?.index ?: 0) != true) return
        val data = viewModel.getCashierList()
        if (data.isNullOrEmpty()) return
        // 界面展示
        EventTracker.trackEvent(GetReadingVipPanelContent(activityTxt.bookIdValue.toString(), binding.title.text.toString(), false))
        // item
        data.forEachIndexed { index, item ->
            EventTracker.trackEvent(GetReadingVipItemContent(activityTxt.bookIdValue.toString(), binding.title.text.toString(), index, item))
        }
    }

    /**
     * Finds the selected product's position by equality; when it is not in the list (-1), no event
     * is sent.
     */
    private fun trackSelectedVipItem() {
        val data = viewModel.getCashierList() ?: return
        val selectedItem = adapter.getSelectedItem() ?: return
        // indexOfFirst uses equals, so a list holding equal products reports the first one's
        // position.
        val index = data.indexOfFirst {
            it == selectedItem
        }
        if (index >= 0) {
            EventTracker.trackEvent(ClickReadingBugVipContent(activityTxt.bookIdValue.toString(), binding.title.text.toString(), index, selectedItem))
        }
    }

    private fun trackVipItemClick(position: Int, item: VipProductCashierV2) {
        if (activityTxt.orderHelper?.isCurrentChapter(readOrder?.index ?: 0) != true) return
        EventTracker.trackEvent(ClickReadingVipItemContent(activityTxt.bookIdValue.toString(), binding.title.text.toString(), position, item))
    }

    /**
     * A null or empty list shows the error text, which retries refreshFeeData when tapped, and
     * hides the content. A non-empty list selects a default product and binds the panel to it.
     */
    private fun showVipList(data: List<VipProductCashierV2>?) {
        if (data.isNullOrEmpty()) {
            binding.netError.visibility = View.VISIBLE
            binding.netError.setOnClickListener {
                refreshFeeData()
            }
            binding.netError.text = APP.getString(com.torbedor.read.R.string.subscription_redeem_error_tips)
            binding.contentScroll.visibility = View.GONE
        } else {
            binding.netError.visibility = View.GONE
            binding.contentScroll.visibility = View.VISIBLE
            // The default is the first product with selectItem set, or 0 if none has it; for
            // example flags [false, true, false] give 1.
            val defaultSelect = data.indexOfFirst {
                it.selectItem
            }.let {
                if (it < 0) 0
                else it
            }
            bindVipTitle(data[defaultSelect])
            adapter.updateItems(data, defaultSelect)
            binding.action.text = data[defaultSelect].pkButtonShow
            //显示权益
            showRightTips(data[defaultSelect].pkRightShow)
        }
    }

    /**
     * With reset=true the tip rows are rebuilt from scratch. With reset=false existing rows are
     * reused: the row count grows to fit, every row is hidden, then the first n rows are filled
     * and shown.
     */
    private fun showRightTips(pkRightShow: List<PkRightShow>?, reset: Boolean = true) {
        if (pkRightShow.isNullOrEmpty()) {
            binding.rightTitle.visibility = View.GONE
        } else {
            binding.rightTitle.visibility = View.VISIBLE
            if (reset) {
                binding.rightContents.removeAllViews()
                pkRightShow.forEach {
                    RechargeVipRightTipInReadViewBinding.inflate(
                        LayoutInflater.from(context),
                        binding.contentView,
                        false
                    ).apply {
                        if (!it.imgUrl.isNullOrEmpty()) {
                            ImageLoaders.loadImageWithPlaceholderRes(
                                vipTipImg,
                                it.imgUrl,
                                activityTxt,
                                com.torbedor.read.R.drawable.ic_vip_crown
                            )
                        }
                        vipTipTxt.text = it.content
                        binding.rightContents.addView(this.root)
                    }
                }
            } else {
                // Takes the larger of the current row count and the new list size, so rows are
                // added but never removed.
                val maxSize = if (binding.rightContents.childCount > pkRightShow.size) binding.rightContents.childCount else pkRightShow.size
                // 子视图不足时补齐
                if (maxSize > binding.rightContents.childCount) {
                    for (index in binding.rightContents.childCount until maxSize) {
                        RechargeVipRightTipInReadViewBinding.inflate(
                            LayoutInflater.from(context),
                            binding.contentView,
                            false
                        ).apply {
                            // The index equals the current child count, so each new row is
                            // appended at the end.
                            binding.rightContents.addView(this.root, index)
                        }
                    }
                }

                // 隐藏
                for (index in 0 until binding.rightContents.childCount) {
                    // INVISIBLE keeps leftover rows' space. For example, 4 rows and 2 benefits
                    // leave rows 2 and 3 blank but still laid out.
                    binding.rightContents.getChildAt(index).visibility = View.INVISIBLE
                }

                // 更新
                pkRightShow.forEachIndexed { index, property ->
                    val view = binding.rightContents.getChildAt(index) as ViewGroup
                    // Reused rows are looked up by these ids, so every row must come from the same
                    // tip layout.
                    view.findViewById<TextView>(com.torbedor.read.R.id.vip_tip_txt)?.apply {
                        text = property.content
                    }
                    ImageLoaders.loadImageWithPlaceholderRes(
                        view.findViewById<ImageView>(com.torbedor.read.R.id.vip_tip_img),
                        property.imgUrl,
                        activityTxt,
                        com.torbedor.read.R.drawable.ic_vip_crown
                    )
                    view.visibility = View.VISIBLE
                }
            }
        }
    }

    // 设置支付方式
    private fun setupPaymentType(rechargeWay: RechargeWayWrapV2?, rechargeList: RechargeWayListV2Wrap?) {
        // A recharge type of 0 hides the payment selector; any other value shows it.
        if (viewModel.getRechargeType() == 0) {
            binding.paymentType.visibility = View.GONE
        } else {
            binding.paymentType.run {
                visibility = View.VISIBLE
                bindRechargeWay(activityTxt, rechargeList, rechargeWay) {
                    // Posting the chosen method makes the view model feed rechargeWayObserver,
                    // which reloads the products.
                    viewModel.postSelectedRechargeWay(it)
                }
            }
        }
    }

    // 拉取商品列表
    private fun requestRecharge(rechargeWay: RechargeWayWrapV2) {
        // Requests the product list with type 1 and the book id passed twice.
        viewModel.loadProductList(rechargeWay, 1, activityTxt.bookIdValue.toString(), activityTxt.bookIdValue.toString())
    }

    /**
     * The click is always logged, with an empty product id for null. Tracking and payment run only
     * for a non-null item, and the introductory price becomes "none" when it is missing.
     */
    fun purchaseVipProduct(item: VipProductCashierV2?) {
        val map = HashMap<String, String>()
        map["b"] = activityTxt.bookIdValue.toString()
        map["c"] = chapterId.toString()
        map["r"] = "36"
        map["i"] = item?.productId ?: ""
        traceReadEvent("read_recharge_click", map)
        if (item != null) {
            // 选中
            trackSelectedVipItem()
            val payMap = HashMap<String, String>()
            payMap["recharge_type"] = "36"
            payMap["inner_item_id"] = item.productId
            payMap["outer_item_id"] = item.externalProductId
            payMap["from"] = "reading"
            tracePayEvent("pay_click", payMap)
            activityTxt.txtHelper.submitPayment(viewModel.getRechargeWayValue()!!, item.externalProductId, item.introducePrice?.amount?.toString()
                ?: "none", item.productId, "1", "reading", activityTxt.bookIdValue.toString())
        }
    }
}
