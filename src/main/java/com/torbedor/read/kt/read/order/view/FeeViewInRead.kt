/*
 * Builds the purchase panel the reader shows over a paid chapter and keeps it in step with payment
 * and reward events. The constructor inflates the binding and takes the order helper from the
 * reading activity. refresh() and bindFeeResult() then fill the panel from readOrder.feeResult:
 * bindCoupon first fixes viewModel.price and viewModel.source, and the price, struck-through
 * price, balance, button, theme-colour and retain-title steps read those values afterwards. The
 * EventBus handlers update the title, countdown and voucher balance when payment, task or ad
 * events arrive. The FeeState styler receives touches, scroll changes and theme colours.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.callback.PaymentActivityHelper
import app.reader.order.FeeReadView
import app.reader.order.FeeState
import app.reader.order.ReaderOrderUiStyler
import app.bus.ReportHelper
import app.stats.EventTracker
import app.stats.FromPageHelper
import api.UserRepository
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.model.EventCompleteTask
import com.torbedor.read.kt.model.EventHideRetainFloat
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventReardedForFeeView
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.statistic.model.ClickReadPageChargeBlock
import quamevo.QuameVoManager
import reader.fee.ChapterFeeState
import reader.fee.FeeReadController
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.max
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A ConstraintLayout that also implements FeeReadView, built only in code from the reading
 * activity, so it has no plain Context constructor. bookId, chapterId and readOrder are public
 * vars, so a caller can change them and then call refresh() to rebind.
 */
@SuppressLint("ViewConstructor")
class FeeViewInRead @JvmOverloads constructor(

    override val activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: ChapterFeeState? = null

) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), FeeReadView {


    /**
     * Cache used by findCachedView. A null lookup result is never stored, so an id that is missing
     * is searched with findViewById again on every call.
     */
    private var viewCache = mutableMapOf<Int, View>()

    /**
     * Written by onEventRetainPay and read by onEventPayResult. A successful EventPayResult starts
     * the retain refresh only if an EventRetainPay with a positive id has arrived first.
     */
    var mBuiltInVoucherInstanceID: Int = 0//用来判断几秒倒计时是否真的要到来控制的字段

    /**
     * Returns the cached view for the id. Otherwise it calls findViewById and stores any non-null
     * result for later calls.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Empties the cache, so the next findCachedView looks each id up again with findViewById.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Holds viewModel.price and viewModel.source for the current chapter. bindCoupon writes both,
     * and the price text, struck-through price, click handlers and reportBuyClick read them.
     */
    val viewModel = FeeViewModel<RechargeListBean>()
    /**
     * Non-null from construction, yet every use goes through ?. so that the panel still binds if
     * it is set to null.
     */
    private var feeState: FeeState? = ReaderOrderUiStyler()
    var feeHtmlHelper: FeeReadController? = null
    var countDownTimer: CountDownTimer? = null

    /**
     * Non-null without an initializer, so the init block must assign it before any method that
     * touches a view can run.
     */
    var binding: ReaderOrderV3Binding

    /**
     * Computed on each read from readOrder. Replacing readOrder changes it at once, and a null
     * readOrder gives null.
     */
    val feeResultBean: FeeResultBean?
        get() = readOrder?.feeResult

    /**
     * Property initializers above, viewModel and feeState among them, run before this block
     * because they are declared earlier in the class.
     */
    init {
        // 获取上下文以及相关属性的初始化...
        ReportHelper.logEventIfNew(this)
        feeHtmlHelper = activityTxt.orderHelper
        // The two-argument inflate puts the layout's views under this ConstraintLayout, so
        // binding.root is not added separately.
        binding = ReaderOrderV3Binding.inflate(activityTxt.layoutInflater, this)
        binding.activeLayout.backgroundTintList =
            ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
    }

    /**
     * Syncs the auto-buy checkbox with feeHtmlHelper.autoBuy and wires the row that toggles it.
     * When there is no helper, the box shows checked.
     */
    private fun setupAutoBuyView() {
        binding.autoCheckBox.apply {
            // The listener is removed first so that setting isChecked from the helper does not
            // write the same value back through the listener.
            setOnCheckedChangeListener(null)
            isChecked = feeHtmlHelper?.autoBuy ?: true
            setOnCheckedChangeListener { _, isChecked ->
                feeHtmlHelper?.autoBuy = isChecked
            }
        }
        // A tap anywhere on the row flips the box, then reports the click with
        // feeState.placeholder as key and feeState.extraHeight as position. These fall back to ""
        // and 0 when feeState is null.
        binding.autoBuyLayout.setOnClickListener {
            val target = !binding.autoCheckBox.isChecked
            binding.autoCheckBox.setChecked(target, true)
            feeHtmlHelper?.let {
                val key = feeState?.placeholder ?: ""
                val position = feeState?.extraHeight ?: 0
                val action = "自动购买按钮"
                it.traceOrderClick(action, "", position, key)
            }
        }
    }


    /**
     * Sets the charge title from the prize kept by PaymentActivityHelper. With no prize, or a
     * countdown of 0 or less, it shows the standard title. Otherwise it shows the retain text
     * followed by the prize's personal text and starts the countdown.
     */
    private fun updateRetainPrize() {
        val activityAndPrizeBean = PaymentActivityHelper.getInstance().prizeInfo
        if (activityAndPrizeBean.receivePrize != null) {
            val prize = activityAndPrizeBean.receivePrize!!
            val countdownNum = prize.countDownNum
            val personRechargeText = prize.personRechargeText
            if (countdownNum <= 0) {
                updateRetainText()
            } else {
                if (TextUtils.isEmpty(personRechargeText)) {
                    updateRetainText()
                }
                var personRechargeTextStr = personRechargeText.trim()
                val suffText =
                    ("<font color='#333333'>" + APP.getAppContext().resources.getString(R.string.retain_person_text) + "</font>")
                "$suffText <font color='#FF8564'> $personRechargeTextStr</font>".also {
                    binding.chargeTitleText.text = Html.fromHtml(it)
                }
                // countDownNum is in seconds and the timer takes milliseconds, so 90 becomes
                // 90000.
                startCountDown(countdownNum * 1000)
            }
        } else {
            updateRetainText()
        }
    }

    /**
     * Any price of 0 or less shows the free label. A price of 30 shows "30 " followed by the coin
     * label.
     */
    private fun updatePriceText() {
        if (viewModel.price > 0) {
            binding.priceValueText.text =
                (viewModel.price.toString() + " " + APP.getString(R.string.icoins))
        } else {
            binding.priceValueText.text = APP.getString(R.string.free)
        }
    }

    /**
     * Hides the countdown and puts back the standard charge title. It then rebuilds the buy
     * button, but only when both a FeeState and a fee result exist.
     */
    private fun updateRetainText() {
        // 隐藏倒计时视图
        binding.countdownText.visibility = GONE

        // 计算浮动横幅标题文本
        val titleItems = QuameVoManager.getAvailableItems(16)
        // Uses the first available item only when it has a title, joining its title and sub_title
        // as HTML. An empty list, a null list or a null title all give the label_recharge_amount
        // text.
        if (titleItems != null && titleItems.isNotEmpty()) {
            if (titleItems[0].title != null) {
                val titleHtml = "<font color='#372D2C'>" + QuameVoManager.getAvailableItems(
                    16
                )!![0].title + "</font> <font color='#FF7373'> " + QuameVoManager.getAvailableItems(
                    16
                )!![0].sub_title + "</font>"
                binding.chargeTitleText.text = Html.fromHtml(titleHtml)
            } else {
                binding.chargeTitleText.text =
                    APP.getResources().getText(R.string.label_recharge_amount)
            }
        } else {
            binding.chargeTitleText.text =
                APP.getResources().getText(R.string.label_recharge_amount)
        }

        val currentFeeState = feeState
        val currentFeeResult = feeResultBean
        if (currentFeeState == null || currentFeeResult == null) return

        // The action button is shown only when the result does not need a recharge; otherwise
        // updateBuyButton may show the recharge card instead.
        val isActionButtonVisible: Boolean = !currentFeeResult.isNeedRecharge
        updateBuyButton(currentFeeState, isActionButtonVisible)
    }

    /**
     * Shows both balances from the fee info, each followed by its unit label.
     */
    private fun setBalance(feeInfoBean: FeeInfoBean) {
        binding.balanceCoinsText.text = "" + feeInfoBean.coin_balance + " " + APP.getString(R.string.icoins)
        binding.balanceIvouchersText.text =
            "" + feeInfoBean.vouchers_balance + " " + APP.getString(R.string.fee_vouchers)
    }


    /**
     * Takes the background and text colours from the reader's current render config, so the panel
     * matches the page theme. It then sets the lock tint, the two mask views and the styler's own
     * colours.
     */
    private fun setBgAndTextColor(aFeeState: FeeState) {
        // 1. 获取阅读渲染配置
        val configChanger = activityTxt.configChanger
        val rc = configChanger.renderConfig

        // 2. 背景色处理
        val bgInt = viewModel.resolveReadFontSize(activityTxt, rc)
        // Integer.toHexString on an opaque ARGB colour gives eight digits, so 0xFFF5F0E6 becomes
        // "#fff5f0e6". Note that bgStr has the leading #, but fontStr below does not.
        val bgStr = "#" + Integer.toHexString(bgInt)

        // 3. 文字色处理
        val fontColor = rc.color // 阅读文字色（Int类型）
        val fontStr = Integer.toHexString(fontColor)

        // 4. 透明度色值：复用颜色字符串
        val fontAlpha20 = viewModel.parseColorWithAlpha(fontStr, "33")
        val fontAlphaA6 = viewModel.parseColorWithAlpha(fontStr, "A6")
        val fontAlpha80 = viewModel.parseColorWithAlpha(fontStr, "80")

        // 5. 设置锁图标颜色
        binding.lockImage.setColorFilter(fontAlphaA6)

        // 6. 设置Mask0View背景
        val bgValueFF = viewModel.parseColorWithAlpha(bgStr, "FF")
        val bgValue00 = viewModel.parseColorWithAlpha(bgStr, "00")
        binding.mask0View.setBackgroundColor(bgInt)

        // 7. 设置Mask1View渐变
        val gradientDrawable = binding.mask1View.background as GradientDrawable
        gradientDrawable.colors = intArrayOf(bgValueFF, bgValue00)

        // 8. 调用FeeState设置颜色
        aFeeState.applyThemeColors(
            binding = binding,
            feeViewModel = viewModel,
            bg = bgInt,
            fontColor = fontColor,
            fontAlpha80 = fontAlpha80,
            fontAlphaA6 = fontAlphaA6,
            fontAlpha20 = fontAlpha20
        )
    }

    /**
     * Shows the list price struck through only when the coupon price is below it. Because it
     * compares against viewModel.price, it has to run after bindCoupon. Example: list price 50
     * with a coupon price of 40 shows "50" plus the coin label.
     */
    private fun setDeletePrice(aBook: FeeInfoBean) {
        val deletePriceText = binding.deletePriceText
        if (viewModel.price < aBook.price) {
            deletePriceText.visibility = VISIBLE
            deletePriceText.text = "" + aBook.price + APP.getString(R.string.icoins)
            deletePriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            deletePriceText.visibility = GONE
        }
    }


    /**
     * Reloads the user profile to refresh only the voucher balance text. Responses with a non-zero
     * code or an empty body are ignored.
     */
    private fun fetchUserInfo() {
        val userRepository = UserRepository()
        userRepository.fetchUserInfo().enqueue(object : Callback<Result<UserInfo>?> {
            override fun onResponse(
                call: Call<Result<UserInfo>?>,
                response: Response<Result<UserInfo>?>
            ) {
                val userInfoProfileBean = response.body()
                if (userInfoProfileBean != null && userInfoProfileBean.code == 0 && userInfoProfileBean.body != null) {
                    val personalModel = userInfoProfileBean.body!!.toPersionalBean()
                    // The text update is posted 300 ms later through the app's current handler
                    // rather than applied inside the callback.
                    APP.getCurrHandler().postDelayed(Runnable {
                        binding.balanceIvouchersText.text =
                            "" + personalModel.vouncherAmount + " " + APP.getString(R.string.fee_vouchers)
                        binding.balanceIvouchersText.invalidate()
                    }, 300)
                }

            }
            // A failed request leaves the current voucher text as it is.
            override fun onFailure(call: Call<Result<UserInfo>?>, t: Throwable) {
            }
        })
    }

    /**
     * Handles a completed task the same way as updateRetainPrize, but it takes the prize from the
     * event instead of PaymentActivityHelper and uses its own highlight colour. It is delivered on
     * the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventCompleteTask(eventRetainPayStatus: EventCompleteTask) {
        val prize = eventRetainPayStatus.receivePrize
        if (prize != null) {
            val countdownNum = prize.countDownNum
            val personRechargeText = prize.personRechargeText
            if (countdownNum <= 0) {
                updateRetainText()
            } else {
                if (TextUtils.isEmpty(personRechargeText)) {
                    updateRetainText()
                }
                var personRechargeTextStr = personRechargeText.trim()
                val suffText =
                    ("<font color='#333333'>" + APP.getAppContext().resources.getString(R.string.retain_person_text) + "</font>")
                "$suffText <font color='#FF5050'> $personRechargeTextStr</font>".also {
                    binding.chargeTitleText.text = Html.fromHtml(it)
                }
                startCountDown(countdownNum * 1000)
            }
        }
        else {
            updateRetainText()
        }
    }

    /**
     * Only the styler is cleared here; the timer, the view cache and the bindings stay as they
     * are.
     */
    override fun clear() {
        feeState?.clear()
    }

    /**
     * The styler sees every touch before the children do. Its result is ignored, so it cannot
     * consume the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        feeState?.onFeeTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Builds a JSON array describing what the panel shows, for use in tracking. It has five
     * entries, at positions "1" to "5", only when a recharge is needed; otherwise it returns "[]".
     * Both buttons are tagged "button" and the rest "none".
     */
    val viewContents: String
        get() {
            val array = JSONArray()
            if (feeResultBean?.isNeedRecharge == true) {
                // The coupon text is added only while couponText is visible, so a hidden coupon
                // from an earlier bind does not appear here.
                val couponContent =
                    binding.priceText.text.toString() + ' ' + binding.priceValueText.text + ' ' + binding.deletePriceText.text + ' ' + if (binding.couponText.visibility == VISIBLE) binding.couponText.text.toString() else ""

                array.put(FromPageHelper.buildContentJson(couponContent, "1", "none", "none"))
                array.put(
                    FromPageHelper.buildContentJson(
                        binding.balanceText.text.toString(),
                        "2",
                        "none",
                        "none"
                    )
                )
                array.put(
                    FromPageHelper.buildContentJson(
                        binding.actionButton.text.toString(),
                        "3",
                        "none",
                        "button"
                    )
                )
                array.put(
                    FromPageHelper.buildContentJson(
                        binding.batchButton.text.toString(),
                        "4",
                        "none",
                        "button"
                    )
                )
                array.put(
                    FromPageHelper.buildContentJson(
                        binding.autoBuyText.text.toString(),
                        "5",
                        "none",
                        "none"
                    )
                )
            }
            return array.toString()
        }

    /**
     * Passes the fee result's couponKey to the helper's continue-read call. It uses the activity's
     * bookIdValue rather than this view's bookId, and does nothing when there is no fee result.
     */
    fun openCouponPage() {
        val fee = feeResultBean
        if (fee != null) {
            feeHtmlHelper?.doContinueRead(
                activityTxt.bookIdValue,
                chapterId,
                false,
                fee.couponKey,
                fee
            )
        }
    }

    /**
     * Uses the default thread mode, so it runs on the thread that posted the event. The event must
     * be non-null, and only a read reward triggers a fetch of the voucher balance.
     */
    @Subscribe
    fun onAdEvent(eventReadedAD: EventReardedForFeeView?) {
        if (eventReadedAD!!.isReaded()) {
            fetchUserInfo()
        }
    }

    override fun getViewType(): Int = 5

    override fun getView(): View = this

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * On a successful payment that follows an EventRetainPay, it hides the retain float and
     * restores the standard title. It then schedules a prize refresh followed by a re-read of the
     * prize, and stores a timestamp in PaymentActivityHelper.source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(eventPayResult: EventPayResult) {
        LOG.E("retain", "ActivityRechargeIntermediate" + " onEventPayResult")
        if (eventPayResult.status == 0
            && mBuiltInVoucherInstanceID > 0
        ) {
            LOG.E("retain", "onEventRetainPay" + " isBuiltInVoucherInstanceID > 0")
            updateRetainText()
            ReportHelper.logEventSafe(EventHideRetainFloat())
            LOG.E("retain", "onEventRetainPay" + " initTopUpAndRechargeTitleView")
            // The refresh runs at 6100 ms and updateRetainPrize at 7000 ms, which leaves 900 ms
            // for the new prize data to arrive before the title is rebuilt from it.
            val taskDuration = 6100L
            APP.postDelayed(Runnable {
                LOG.E("retain", "onEventRetainPay" + "  APP.postDelay $taskDuration getActivityAndPrize()")
                PaymentActivityHelper.getInstance().refresh()
            }, taskDuration)
            APP.postDelayed(Runnable { updateRetainPrize() }, 7000)

            // The pattern gives year-month-day hour:minute:second in the device's default time
            // zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val simpdata = dateFormat.format(Date())
            PaymentActivityHelper.getInstance().source=simpdata
            LOG.E("retain", "onEventRetainPayTest  save simpdata: $simpdata  userName: ${Account.getInstance().userName}")
        }
    }

    /**
     * Only stores the voucher instance id. It runs on the posting thread and touches no views.
     */
    @Subscribe
    fun onEventRetainPay(event: EventRetainPay) {
        LOG.E("retain", "FeeviewInRead" + " onEventRetainPay")
        mBuiltInVoucherInstanceID = event.builtInVoucherInstanceID
    }

    /**
     * Reapplies theme colours and rebinds from the current readOrder. bookId is parsed to an Int,
     * and a null bookId gives 0.
     */
    override fun refresh() {
        feeState?.let { setBgAndTextColor(it) }
        readOrder?.feeResult?.let {
            bindFeeResult(it, bookId?.toInt() ?: 0)
        }
    }

    /**
     * Fills the whole panel from one fee result. The order matters: bindCoupon must run before
     * updatePriceText and setDeletePrice, because both read the price it sets. It also writes a
     * flag recording that the fee view was shown in the reader.
     */
    fun bindFeeResult(feeResult: FeeResultBean, bookId: Int) {
        SPHelperTemp.getInstance().setBoolean(
            "key_is_show_fee_view_in_read",
            true
        )
        // The styler hides the recharge views first, then the button and colours are applied. This
        // is skipped entirely when feeState is null.
        feeState?.let {
            it.hideRechargeViews(binding, activityTxt, viewModel)
            updateBuyButton(it, !feeResult.isNeedRecharge, )
            setBgAndTextColor(it)
        }
        bindCoupon(feeResult)
        updatePriceText()
        setDeletePrice(feeResult.fee_info)
        setBalance(feeResult.fee_info)
        setupAutoBuyView()
        binding.scrollContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
        })
        // Run last so that the retain title overwrites any charge title set by the earlier steps.
        updateRetainPrize()
    }

    /**
     * Scroll offsets are forwarded unchanged to the styler.
     */
    override fun onChapterChanged(scrollX: Int, scrollY: Int) {
        feeState?.onStateChanged(scrollX, scrollY)
    }

    /**
     * Sends a charge-block click event built from the current fee result, doing nothing when there
     * is none. buttonType chooses the button label and, for type 1, the split between vouchers and
     * coins.
     */
    fun reportBuyClick(buttonType: Int) {
        feeResultBean?.let { feeResult ->
            val ext = FILE.getExt(feeHtmlHelper?.feeUi?.fileName) ?: "none"
            val block = ClickReadPageChargeBlock(
                feeResult.fee_info.book_id,
                feeResult.fee_info.book_name,
                FromPageHelper.classifyBook(feeResult.fee_info.book_id),
                ext
            ).apply {
                icoins_price = viewModel.price.toString()
                chapter = feeResult.fee_info.chapter_name
                cid = chapterId.toString()

                // 优惠券信息
                feeResult.voucher_list?.takeIf { it.isNotEmpty() }?.let {
                    coupon_name = it[0].discountText
                }

                // 余额信息
                icoins_balance = feeResult.fee_info.coin_balance.toString()
                ivouchers_balance = feeResult.fee_info.vouchers_balance.toString()
                // Vouchers are spent first. A price of 30 with 10 vouchers gives 10 vouchers and
                // 20 coins. A price of 10 with 30 vouchers gives 10 vouchers and 0 coins, and
                // equal amounts fall into the else branch with the same result.
                if (buttonType == 1) {
                    ivouchers_pay_amount = if (viewModel.price < feeResult.fee_info.vouchers_balance) {
                        viewModel.price.toString()
                    } else {
                        feeResult.fee_info.vouchers_balance.toString()
                    }
                    icoins_pay_amount = if (viewModel.price < feeResult.fee_info.vouchers_balance) {
                        "0"
                    } else {
                        (viewModel.price.minus(feeResult.fee_info.vouchers_balance).toString())
                    }
                }

                // 按钮信息
                button = FromPageHelper.getPayButtonText(buttonType)
                _auto_buy = binding.autoCheckBox.isChecked
            }

            // Copies the from-page data out of the reading activity's intent before tracking.
            activityTxt.let { FromPageHelper.fillFromIntent(block, it.intent) }
            EventTracker.trackEvent(block)
        }
    }

    /**
     * Starts the retain countdown once. Any call made while countDownTimer is non-null returns
     * early, so a later prize does not restart or extend the running timer.
     */
    private fun startCountDown(millisInFuture: Long) {
        if (countDownTimer != null) {
            LOG.E("retain", "FeeViewInread countDownTimer != null")
            return
        }
        LOG.E("retain", "FeeViewInread createTimer()")
        // Ticks once a second. The countdown text is made visible only on the first tick, not when
        // the timer is created.
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.countdownText.visibility = VISIBLE
                binding.countdownText.text =
                    "(" + Util.getCountdownTimeText(millisUntilFinished) + ")"
            }

            // When time runs out, the standard charge title is restored only if the reading
            // activity is still in front, so a background finish leaves the views as they were.
            override fun onFinish() {
                LOG.E("retain", "FeeViewInRead onFinish()")
                if (APP.getCurrActivity() == activityTxt) {
                    binding.countdownText.visibility = GONE
                    binding.countdownText.visibility = GONE
                    val titleItems =
                        QuameVoManager.getAvailableItems(16)
                    if (titleItems != null && titleItems.isNotEmpty()) {
                        if (titleItems[0].title != null) {
                            val titleHtml = "<font color='#372D2C'>" + QuameVoManager.getAvailableItems(
                                16
                            )!![0].title + "</font> <font color='#FF7373'> " + QuameVoManager.getAvailableItems(
                                16
                            )!![0].sub_title + "</font>"
                            binding.chargeTitleText.text = Html.fromHtml(titleHtml)
                        } else {
                            binding.chargeTitleText.text =
                                APP.getResources().getText(R.string.label_recharge_amount)
                        }
                    } else {
                        binding.chargeTitleText.text =
                            APP.getResources().getText(R.string.label_recharge_amount)
                    }
                }
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Chooses between the plain action button and the recharge card, and wires whichever is shown.
     * The click handlers read viewModel.source when tapped, so a source set later by bindCoupon is
     * still used.
     */
    fun updateBuyButton(feeState: FeeState, isActionButtonVisible: Boolean) {
        // No recharge is needed: show the buy button, whose tap clears the helper state for this
        // chapter, passes the coupon key as filePath and lets the styler reset the view.
        if (isActionButtonVisible) {
            // 完全购买模式
            binding.actionButton.visibility = VISIBLE
            binding.activeLayout.visibility = GONE
            binding.actionButton.text = feeState.buttonText
            binding.actionButton.setOnClickListener {
                feeHtmlHelper?.setGaldeLixState(chapterId, null)
                feeHtmlHelper?.filePath = viewModel.source
                feeState.resetFeeView(this@FeeViewInRead)
            }
        }else if (viewModel.useCachedWays) {
            binding.actionButton.visibility = View.VISIBLE
            binding.activeLayout.visibility = View.GONE
            binding.actionButton.text = feeState.buttonText
            binding.actionButton.setOnClickListener {
                feeHtmlHelper?.setGaldeLixState(chapterId, null)
                feeState.resetFeeView(this@FeeViewInRead)
            }
        }
        else {
            // The recharge card is used only when float items exist, filled from the first item.
            // An empty sub_title hides the first-recharge text and image; without items, it falls
            // back to the action button.
            binding.actionButton.visibility = GONE
            binding.activeLayout.visibility = VISIBLE
            val quameVoArrayList =
                QuameVoManager.getFloatItems(16)
            if (quameVoArrayList != null && !quameVoArrayList.isEmpty()
            ) {
                binding.rechargeNameText.text =
                    QuameVoManager.getFloatItems(16)!![0].title
                if (QuameVoManager.getFloatItems(16)!![0].sub_title.length > 0) {
                    binding.firstRechargeText.text =
                        QuameVoManager.getFloatItems(16)!![0].sub_title
                } else {
                    binding.firstRechargeText.visibility = GONE
                    binding.firstImage.visibility = GONE
                }
                binding.actionButton.visibility = GONE
                binding.activeLayout.visibility = VISIBLE
            } else {
                binding.actionButton.visibility = VISIBLE
                binding.activeLayout.visibility = GONE
                binding.actionButton.text = feeState.buttonText
            }
            // Exactly one of the two views is visible at this point, and only that one gets the
            // click handler.
            if (binding.actionButton.visibility == VISIBLE) {
                binding.actionButton.setOnClickListener {
                    feeHtmlHelper?.setGaldeLixState(chapterId, null)
                    feeHtmlHelper?.filePath = viewModel.source
                    feeState.resetFeeView(this@FeeViewInRead)
                }
            } else {
                // 激活提升卡片模式
                binding.activeLayout.setOnClickListener {
                    feeHtmlHelper?.setGaldeLixState(chapterId, null)
                    feeHtmlHelper?.filePath = viewModel.source
                    feeState.resetFeeView(this@FeeViewInRead)
                }
            }
        }
        // Wired on every path. It moves the read position back one chapter, never below 0, so
        // chapter 5 gives 4 and chapter 0 stays 0. It then traces and reports the click as button
        // type 3.
        binding.batchButton.setOnClickListener { v: View? ->
            activityTxt.setReadPosition(max(0, chapterId - 1) , 2)
            feeHtmlHelper?.traceOrderClick("批量购买")
            reportBuyClick(3)
        }
    }

    /**
     * Resets the price to the list price (0 when there is no fee info) and hides the coupon. Only
     * the first voucher is used. When there are no vouchers, viewModel.source keeps whatever value
     * it already had.
     */
    private fun bindCoupon(aFee: FeeResultBean?) {
        val defaultPrice = aFee?.fee_info?.price ?: 0
        viewModel.price = defaultPrice
        binding.couponText.visibility = View.GONE
        aFee?.let { fee ->
            val vouchers = fee.voucher_list
            if (!vouchers.isNullOrEmpty()) {
                val dv = vouchers[0] // 选择首个可用的优惠券
                binding.couponText.visibility = View.VISIBLE
                binding.couponText.text = APP.getString(R.string.label_coupons) + dv.discountText

                // 更新价格
                viewModel.price = viewModel.roundDownToSix(defaultPrice, dv.discount)
                val key = dv.key
                viewModel.source = key
            }
        }
    }
}
