/*
 * A ConstraintLayout that offers batch chapter purchase options for one book, loads them through
 * BatchViewModel and lets the user pick one, see its price and buy it. The host sets activityBase,
 * bookId, startChapterId and the callbacks, calls observeData, then loadData, and finally clear to
 * detach the observers. Each item list from viewModel.item becomes one inflated child view per
 * filtered item inside the Flow helper. Picking an item shows its embedded chapter_tpl price or
 * requests fee info, and each fee result from viewModel.feeResult refreshes the price panel and
 * the action button label. The action button opens RechargeDialog or sets auto-order and requests
 * download info; after a recharge, onRechargeFinished fetches the fee again and can finish the
 * purchase without a tap.
 */
package com.torbedor.read.kt.galdeLixView

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.autoorder.AutoOrderManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.GaldeLixItemViewBinding
import com.torbedor.read.databinding.BatchOrderViewBinding
import com.torbedor.read.kt.galdeLixView.model.GaldeLixItem
import com.torbedor.read.kt.galdeLixView.model.GaldeLixItemList
import com.torbedor.read.kt.galdeLixView.viewmodel.BatchViewModel
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.topup.dialog.RechargeDialog
import reader.fee.ChapterFeeState
import app.crypto.LocaleHelper
import org.json.JSONArray
import app.stats.FromPageHelper
import app.view.InsetsHelper
import app.view.dpToPx
import java.util.HashMap

class GaldeLixView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = BatchOrderViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The getter turns any stored value of 0 or below into 1, so setting -5 reads back as 1.
     */
    var startChapterId: Int = 1
        get() = if (field > 0) field else 1
    /**
     * Receives the fee result and the chosen item, with true when the purchase goes ahead by
     * itself after a recharge and false when the user taps the action button.
     */
    var btnActionClick: ((FeeResultBean, GaldeLixItem, Boolean) -> Unit)? = null
    /**
     * Must be set before observeData, clear or a purchase, because it is the LifecycleOwner for
     * both observers and the host for RechargeDialog; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityBase: FragmentActivity
    var bookId: String = "0"
    var fileName: String = ""
    /**
     * The last fee result shown; while it is null the action button does nothing.
     */
    private var feeResult: FeeResultBean? = null
    /**
     * Set by onRechargeFinished and reset to false by purchaseItem; the fee observer reads it to
     * decide whether to complete the purchase by itself.
     */
    var rechargeSuccess: Boolean = false
    /**
     * Root view of the highlighted item; its id's position in the Flow's referencedIds is the
     * index of the matching item.
     */
    private var selectedView: View? = null
    var allowOneChapterShow: Boolean = true // 是否展示 单章
    /**
     * Receives an error code: the result's own code when there is one, otherwise 100012.
     */
    var dataError: ((Int) -> Unit)? = null
    private var viewModel: BatchViewModel = BatchViewModel()
    var pageType: String = "reading"

    /**
     * Element 1 of the array that getLocationOnScreen fills is the panel's Y position on screen.
     */
    val containerViewY: Int
        get() = IntArray(2).also { binding.priceInfoBack.getLocationOnScreen(it) }[1]

    /**
     * The view starts with the flat grey panel background and the status text hidden.
     */
    init {
        setPriceInfoBack(false)
        updateLoadingView(false, false)
    }

    private val selectedGaldeLixItem: GaldeLixItem?
        get() {
            viewModel.item.value?.let { items ->
                val filtered = filterItems(items)
                val selectedId = binding.batchItemFlow.referencedIds.indexOfFirst { it == selectedView?.id }
                return filtered[if (selectedId in filtered.indices) selectedId else 0]
            }
            return null
        }

    fun clear() {
        // Posted, so the removal runs on the view's message queue rather than at the moment of the
        // call.
        post {
            // remove all LiveData observers
            viewModel.feeResult.removeObservers(activityBase)
            viewModel.item.removeObservers(activityBase)
        }
    }

    fun isAutoBuySelected(): Boolean = binding.autoBuyText.isSelected

    fun observeData() {
        // A null list and an empty discountInfo both show the error text, but only the empty list
        // also reports 100012.
        viewModel.item.observe(activityBase) { list ->
            if (list == null) {
                updateLoadingView(true, true)
            } else if (list.discountInfo.isEmpty()) {
                dataError?.invoke(100012)
                updateLoadingView(true, true)
            } else {
                // This callback runs once for the initial selection and again on every item tap.
                buildItemViews(filterItems(list)) { item ->
                    HashMap<String, String>().apply {
                        put("b", bookId)
                        put("c", startChapterId.toString())
                        put("i", item?.id.toString())
                    }.also {
                        traceReadEvent("read_choose_purchase_item", it)
                    }
                    val chapterTpl = item?.chapter_tpl
                    // An item with its own chapter_tpl is priced without a request; otherwise the
                    // fee is fetched, and any exception thrown by the fetch is swallowed by
                    // runCatching.
                    if (chapterTpl != null) {
                        feeResult = chapterTpl
                        binding.actionButton.text = APP.getString(
                            if (!chapterTpl.isNeedRecharge) R.string.btn_continue_read else R.string.btn_fee_buy_coins
                        )
                        applyFeeResult(chapterTpl)
                    } else {
                        runCatching { fetchFeeForItem(item) }
                    }
                }
            }
        }
        viewModel.feeResult.observe(activityBase) { result ->
            when {
                result == null || !result.isOk -> {
                    dataError?.invoke(result?.code ?: 100012)
                    updateLoadingView(true, true)
                }
                result.body == null -> updateLoadingView(true, true)
                else -> {
                    val body = result.body!!
                    feeResult = body
                    binding.actionButton.text = APP.getString(
                        if (!body.isNeedRecharge) R.string.btn_continue_read else R.string.btn_fee_buy_coins
                    )
                    applyFeeResult(body)

                    // After a successful recharge that now covers the price, the purchase finishes
                    // without the user tapping the button again.
                    if (rechargeSuccess && !body.isNeedRecharge) {
                        selectedGaldeLixItem?.let {
                            btnActionClick?.invoke(body, it, true)
                            AutoOrderManager.setAutoOrder(Util.parseInt(body.fee_info.book_id), isAutoBuySelected())
                            viewModel.requestDownloadInfo(
                                body.fee_info.book_id,
                                body.fee_info.start_chapter_id,
                                it.chapterCount,
                                body,
                                body.couponKey,
                                fileName
                            )
                        }
                    } else if (!rechargeSuccess && body.isFree) {
                        // A free result outside a recharge reports 100012 only when the list holds
                        // a single option.
                        if (viewModel.item.value?.discountInfo?.size == 1) {
                            dataError?.invoke(100012)
                        }
                    }
                    updateLoadingView(false, false)
                }
            }
        }
    }

    fun loadData() {
        // updateLoadingView with showError false hides the status text.
        post { updateLoadingView(true, false) }
        viewModel.loadBatchList(bookId, startChapterId.toString())
    }

    fun onRechargeFinished(success: Boolean) {
        // Does nothing until an item list has loaded, so rechargeSuccess keeps its old value in
        // that case.
        selectedGaldeLixItem?.let { item ->
            rechargeSuccess = success
            fetchFeeForItem(item)
        }
    }

    /**
     * true gives a drawable background, false a flat colour.
     */
    fun setPriceInfoBack(iSCorTop: Boolean) {
        if (iSCorTop) {
            binding.priceInfoBack.setBackgroundResource(R.drawable.bg_rect_f6_corner_tl_tr_18dp)
        } else {
            binding.priceInfoBack.setBackgroundColor(APP.getColor(R.color.color_FFF6F6F6))
        }
    }

    private fun updateLoadingView(showLoading: Boolean, showError: Boolean) {
        binding.chargeLoadingText.run {
            // Only showError decides the outcome: true shows the error tip, false hides the text
            // whatever showLoading is.
            visibility = if (showError) VISIBLE else GONE
            if (visibility == VISIBLE) {
                text = APP.getString(if (showError) R.string.subscription_redeem_error_tips else R.string.tip_loading)
                if (showError) {
                    // A tap switches the text to the loading tip and calls loadData again; the
                    // listener stays attached.
                    setOnClickListener {
                        text = APP.getString(R.string.tip_loading)
                        loadData()
                    }
                }
            }
        }
    }

    private fun fetchFeeForItem(item: GaldeLixItem?) {
        item?.let {
            // Only the item's chapter count is sent; the book and start chapter come from this
            // view's fields.
            viewModel.fetchFeeInfo(bookId, startChapterId.toString(), item.chapterCount)
            post { updateLoadingView(true, false) }
        }
    }

    private fun clearFlowChildren(flow: Flow, layout: ConstraintLayout) {
        // Removes the previous item views so that repeated list updates do not stack children, and
        // clearing referencedIds keeps Flow from pointing at removed ids.
        flow.referencedIds.forEach { id ->
            layout.findViewById<View>(id)?.let { layout.removeView(it) }
        }
        flow.referencedIds = intArrayOf()
    }

    private fun buildItemViews(list: List<GaldeLixItem>, selected: (GaldeLixItem?) -> Unit) {
        // Ids are stored at the same index as their items, which is what selectedGaldeLixItem
        // relies on.
        val ids = IntArray(list.size)
        selectedView = null
        val flow = binding.batchItemFlow
        clearFlowChildren(flow, this)

        list.forEachIndexed { index, item ->
            GaldeLixItemViewBinding.inflate(LayoutInflater.from(context), this, false).apply {
                root.id = View.generateViewId()
                ids[index] = root.id
                // The first item is the default selection.
                if (selectedView == null) {
                    selectedView = root
                }
                // A flagged item takes the selection, and the last flagged one wins, unless
                // one-chapter options are shown and the first item has one chapter; then the first
                // item stays selected.
                if (item.isSelected == 1 && (!allowOneChapterShow || list[0].chapterCount != 1)) selectedView = root
                // zh-tw skips this label because its branch below hides chapterTxt and puts the
                // unit into nextChapterCount.
                if ("zh-tw" != LocaleHelper.getAppLanguage()) chapterTxt.text = if (item.chapterCount == 1) APP.getString(R.string.chapter_c) else APP.getString(R.string.chapters)
                if (item.discount < 1.0f) {
                    // discount is a fraction of the full price: 0.8f gives (100 * 0.8).toInt() =
                    // 80, so the tag shows 20.
                    tvTag.text = String.format(LocaleHelper.currentLocale, APP.getString(R.string.fee_discount_s), (100 - (100 * item.discount).toInt()).toString())
                    tvTag.visibility = VISIBLE
                } else {
                    tvTag.visibility = GONE
                }
                if ("es-es" == LocaleHelper.getAppLanguage()) {
                    nextChapterCount.text = APP.getString(R.string.next) + " " + item.chapterCount
                    nextChapterCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                } else if ("zh-tw" == LocaleHelper.getAppLanguage()) {
                    chapterTxt.visibility = GONE
                    // Counts above 9999 move the unit to a second line and add a 15dp top inset.
                    if (item.chapterCount > 9999) {
                        nextChapterCount.text = APP.getString(R.string.next) + item.chapterCount + "\n" + APP.getString(R.string.chapter_c)
                        nextChapterCount.setLines(2)
                        InsetsHelper.setTopInset(nextChapterCount, dpToPx(15))
                    } else {
                        nextChapterCount.text = APP.getString(R.string.next) + item.chapterCount + APP.getString(R.string.chapter_c)
                        nextChapterCount.setLines(1)
                    }
                } else {
                    nextChapterCount.text = APP.getString(R.string.next) + " " + item.chapterCount
                    nextChapterCount.setLines(1)
                }
                // A tap moves the highlight from the old view to this one and reports the item to
                // the callback.
                maskId.setOnClickListener {
                    selectedView?.isSelected = false
                    root.isSelected = true
                    selectedView = root
                    selected.invoke(item)
                }
                addView(root)
            }
        }

        // Set after every view has been added, so Flow only ever references views that are
        // attached.
        binding.batchItemFlow.referencedIds = ids
        selectedView?.let { view ->
            view.isSelected = true
            // Resolves the item through the same index lookup as the rest of the class, which
            // triggers the first price display.
            selected.invoke(selectedGaldeLixItem)
        }
        // Reassigned on every rebuild, and it reads feeResult and the selection when tapped, not
        // when the list was built.
        binding.actionButton.setOnClickListener {
            feeResult?.let { result ->
                selectedGaldeLixItem?.let { item ->
                    purchaseItem(result, item)
                }
            }
        }
        binding.autoBuyText.apply {
            isSelected = true // 默认选中
            setOnClickListener {
                isSelected = !isSelected
            }
        }
    }

    /**
     * The observer and selectedGaldeLixItem both filter through this method. Both must filter the
     * same way, or the view indexes would point at the wrong items.
     */
    private fun filterItems(list: GaldeLixItemList): List<GaldeLixItem> = if (!allowOneChapterShow) list.removeChapterCountOne() else list.discountInfo

    private fun purchaseItem(result: FeeResultBean, item: GaldeLixItem) {
        HashMap<String, String>().apply {
            put("b", bookId)
            put("c", startChapterId.toString())
            put("i", item.id.toString())
        }.also {
            traceReadEvent("read_purchase_click", it)
        }
        btnActionClick?.invoke(result, item, false)
        rechargeSuccess = false
        // The recharge dialog opens only for a paid result that needs a recharge; every other case
        // goes straight to auto-order and the download request.
        if (!result.isFree && result.isNeedRecharge) {
            RechargeDialog.show(activityBase, result, fileName, pageType, "", null, "", 0)
        } else {
            AutoOrderManager.setAutoOrder(Util.parseInt(result.fee_info.book_id), isAutoBuySelected())
            viewModel.requestDownloadInfo(
                result.fee_info.book_id,
                result.fee_info.start_chapter_id,
                item.chapterCount,
                result,
                result.couponKey,
                fileName
            )
        }
    }

    private fun applyFeeResult(data: FeeResultBean) {
        val price = data.realPrice
        // The original price is truncated to Int, and a missing fee_info gives 0, which hides the
        // struck-through price.
        val originalPrice = data.fee_info?.original_price?.toInt() ?: 0
        binding.priceValueText.text = if (price <= 0) {
            APP.getString(R.string.free)
        } else {
            String.format(LocaleHelper.currentLocale, "%d %s", price, APP.getString(R.string.icoins))
        }

        // For example, an original price of 100 and a price of 80 show a struck-through "100" next
        // to "80".
        if (originalPrice > price) {
            binding.deletePriceText.visibility = VISIBLE
            binding.deletePriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.deletePriceText.text = String.format(LocaleHelper.currentLocale, "%d %s", originalPrice, APP.getString(R.string.icoins))
        } else {
            binding.deletePriceText.visibility = GONE
        }

        binding.balanceCoinsText.text = String.format(LocaleHelper.currentLocale, "%d %s", data.fee_info?.coin_balance ?: 0, APP.getString(R.string.icoins))
        binding.balanceIvouchersText.text = String.format(LocaleHelper.currentLocale, "%d %s", data.fee_info?.vouchers_balance ?: 0, APP.getString(R.string.fee_vouchers))
        // A null or blank coupon text hides the coupon line.
        if (data.couponText.isNullOrBlank()) {
            binding.couponText.visibility = GONE
        } else {
            binding.couponText.visibility = VISIBLE
            binding.couponText.text = APP.getString(R.string.label_coupons) + data.couponText
        }
    }

    /**
     * Returns "[]" when state is null; otherwise it builds four entries from the text shown on
     * screen, at positions 1, 2, 3 and 5. Of state, only whether it is null is read.
     */
    fun buildTraceJson(state: ChapterFeeState?): String {
        val array = JSONArray()
        state?.also {
            binding.run {
                val priceTitle = "${priceText.text} ${priceValueText.text} ${deletePriceText.text} ${if (couponText.visibility == VISIBLE) couponText.text else ""}"
                val balance = "${balanceText.text}"
                array.put(FromPageHelper.instance.buildContentJson(priceTitle, "1", "none", "none"))
                array.put(FromPageHelper.instance.buildContentJson(balance, "2", "none", "none"))
                array.put(FromPageHelper.instance.buildContentJson("${actionButton.text}", "3", "none", "button"))
                array.put(FromPageHelper.instance.buildContentJson("${autoBuyText.text}", "5", "none", "none"))
            }
        }
        return array.toString()
    }
}
