/*
 * A batch-purchase panel that lists discount packages as item views placed by a Flow helper, shows
 * the price and balances of the chosen package, and on the action button either opens a recharge
 * dialog or saves the auto-buy choice and asks the view model for download info. The host sets
 * activityBase, bookId, fileName and the callbacks, then calls bindDiscountList, which runs
 * setupItems. setupItems rebuilds the items, picks one and passes it to a selection callback that
 * updates the button text and, through bindFeeResult, the price and balance rows. selectedItem and
 * selectedView persist across rebinds, so a later list can keep the same batch selected.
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
import app.crypto.LocaleHelper
import app.stats.FromPageHelper
import app.view.InsetsHelper
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.GaldeLixItemViewBinding
import com.torbedor.read.databinding.BatchOrderViewBinding
import com.torbedor.read.kt.galdeLixView.model.GaldeLixItem
import com.torbedor.read.kt.galdeLixView.model.GaldeLixItemList
import com.torbedor.read.kt.galdeLixView.viewmodel.BatchViewModel
import com.torbedor.read.kt.read.models.DiscountInfo
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.topup.dialog.RechargeDialog
import org.json.JSONArray

/**
 * 批量购买 UI
 */
class GaldeLixViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated with this view as parent, so the order-panel children are attached directly to this
     * ConstraintLayout.
     */
    val binding = BatchOrderViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Must be assigned before a purchase that needs a recharge, because submitPurchase reads it
     * when opening RechargeDialog.
     */
    lateinit var activityBase: FragmentActivity

    /**
     * Runs after the binding initializer above it, because Kotlin runs initializers and init
     * blocks in declaration order, so binding is ready here.
     */
    init {

        setPriceInfoBack(false)
        showLoadingText(false)
    }

    private var selectedView: View? = null
    private var selectedItem: DiscountInfo? = null
    /**
     * Receives false from the action button and true from the automatic-download path in
     * bindDiscountList.
     */
    var btnActionClick: ((DiscountInfo, isAuto: Boolean) -> Unit)? = null
    var hasStartDownLoad: (() -> Unit)? = null

    var bookId: String = "0"
    var fileName: String = ""
    /**
     * Values of zero or less read back as 1; for example, 0 or -3 both give 1.
     */
    var startChapterId: Int = 1
        get() {
            return if (field <= 0) 1 else field
        }

    /**
     *  过滤单章套餐
     */
    var allowOneChapterShow: Boolean = true
    var rechargeSuccess: Boolean = false
    private var viewModel = BatchViewModel()
    var pageType = "reading"

    /**
     * 提交购买: 需要充值时弹出充值框,否则开始下载
     */
    private fun submitPurchase() {
        // Nothing happens when no package has been selected yet.
        selectedItem?.let { discountInfo ->
            val map = hashMapOf<String, String>()
            map["b"] = bookId
            map["c"] = startChapterId.toString()
            map["i"] = discountInfo.id.toString()
            traceReadEvent("read_purchase_click", map)
            btnActionClick?.invoke(discountInfo, false)
            if (!discountInfo.chapter_tpl.isFree) {
                // Only a paid package that needs a recharge opens the dialog, and the return skips
                // the auto-order and download steps below.
                if (discountInfo.chapter_tpl.isNeedRecharge) {
                    RechargeDialog.show(
                        activityBase, discountInfo.chapter_tpl, fileName, pageType, "", null, "", 0
                    )
                    return
                }
            }
            // Stores the current auto-buy toggle for this package's book before the download
            // starts.
            AutoOrderManager.setAutoOrder(
                Util.parseInt(discountInfo.chapter_tpl.fee_info.book_id),
                isAutoBuySelected()
            )
            hasStartDownLoad?.invoke()

            discountInfo.apply {
                viewModel.requestDownloadInfo(
                    bookId = chapter_tpl.fee_info.book_id,
                    chapterIndex = chapter_tpl.fee_info.start_chapter_id,
                    chapterCount = chapterCount,
                    feeBean = chapter_tpl,
                    feeId = chapter_tpl.couponKey,
                    fileName
                )

            }

        }

    }

    /**
     * 获取容器 y 值
     */
    fun getContainerViewY(): Int {
        // getLocationOnScreen fills [x, y], so index 1 is the top edge of priceInfoBack on screen.
        val intArray = intArrayOf(0, 0)
        binding.priceInfoBack.getLocationOnScreen(intArray)
        return intArray[1]
    }

    /**
     *  物料信息
     */
    fun getViewContents(): String {
        // Builds four entries, tagged "1", "2", "3" and "5": the price line, the balance, the
        // button text and the auto-buy text; the coupon text joins the price line only while it is
        // visible.
        val jsonArray = JSONArray()
        jsonArray.put(
            FromPageHelper.instance.buildContentJson(
                "${binding.priceText.text} ${binding.priceValueText.text} ${binding.deletePriceText.text} ${if (binding.couponText.visibility == View.VISIBLE) binding.couponText.text else ""}",
                "1",
                "none",
                "none"
            )
        )
        jsonArray.put(
            FromPageHelper.instance.buildContentJson(
                binding.balanceText.text.toString(), "2", "none", "none"
            )
        )
        jsonArray.put(
            FromPageHelper.instance.buildContentJson(
                binding.actionButton.text.toString(),
                "3",
                "none",
                "button"
            )
        )
        jsonArray.put(
            FromPageHelper.instance.buildContentJson(
                binding.autoBuyText.text.toString(), "5", "none", "none"
            )
        )
        return jsonArray.toString()
    }

    /**
     * 自动购买开关情况
     */
    fun isAutoBuySelected(): Boolean {
        // The auto-buy on/off state is kept in the view's selected flag; setupItems turns it on
        // and its click listener flips it.
        return binding.autoBuyText.isSelected
    }


    /**
     *  设置 priceInfoBack 背景
     */
    fun setPriceInfoBack(iSCorTop: Boolean) {
        // True applies a drawable background; false applies a plain color.
        if (iSCorTop) {
            binding.priceInfoBack.setBackgroundResource(R.drawable.bg_rect_f6_corner_tl_tr_18dp)
        } else {
            binding.priceInfoBack.setBackgroundColor(APP.getColor(R.color.color_FFF6F6F6))
        }
    }

    /**
     * 错误信息
     */
    fun showLoadingText(show: Boolean, onReload: (() -> Unit)? = null) {
        binding.apply {
            chargeLoadingText.visibility = if (show) View.VISIBLE else View.GONE
            // Inside this block show is always true, so the error tip is shown; a tap swaps in the
            // loading text and then calls onReload. With show false the view is hidden and its
            // listener is left as it was.
            if (chargeLoadingText.visibility == View.VISIBLE) {
                chargeLoadingText.text = APP.getString(
                    if (show) R.string.subscription_redeem_error_tips else R.string.tip_loading
                )
                if (show) {
                    chargeLoadingText.setOnClickListener {
                        chargeLoadingText.text = APP.getString(R.string.tip_loading)
                        onReload?.invoke()
                    }
                }
            }

        }
    }

    /**
     * 绑定套餐列表
     */

    fun bindDiscountList(list: List<DiscountInfo>?, autoSelect: Boolean = false) {
        // A null list leaves the currently shown items untouched.
        if (list != null) {

            // This callback runs for the initial pick inside setupItems and again on every item
            // tap.
            setupItems(list) {
                val map = hashMapOf<String, String>()
                // A null chain gives the string "null" in the trace map.
                map["b"] = it.chapter_tpl?.fee_info?.book_id.toString()
                map["c"] = it.chapter_tpl?.fee_info?.start_chapter_id.toString()
                map["i"] = it.id.toString()
                traceReadEvent("read_choose_purchase_item", map)
                binding.actionButton.text =
                    APP.getString(if (!it.chapter_tpl.isNeedRecharge) R.string.btn_continue_read else R.string.btn_fee_buy_coins)
                // 设置下余额
                bindFeeResult(it.chapter_tpl)
                // autoSelect is captured by the callback, so when it is true, the initial pick and
                // every later tap on a package that needs no recharge start a download without the
                // button. selectedItem is assigned before each callback call, so the check passes
                // here.
                if (autoSelect && !it.chapter_tpl.isNeedRecharge && selectedItem != null) {
                    btnActionClick?.invoke(it, true)
                    val chapter = it.chapter_tpl
                    AutoOrderManager.setAutoOrder(
                        Util.parseInt(chapter.fee_info.book_id), isAutoBuySelected()
                    )
                    hasStartDownLoad?.invoke()
                    viewModel.requestDownloadInfo(
                        bookId = chapter.fee_info.book_id,
                        chapterIndex = chapter.fee_info.start_chapter_id,
                        chapterCount = selectedItem!!.chapterCount,
                        feeBean = chapter,
                        feeId = chapter.couponKey,
                        fileName
                    )
                }
            }
        }
    }

    /**
     * 移除 Flow 引用的子 View 并清空引用
     */

    private fun clearFlowReferences(flow: Flow, container: ConstraintLayout) {
        // Removes each referenced child from the container and then empties the list, so a rebind
        // does not stack old item views.
        val ids = flow.referencedIds
        for (id in ids) {
            container.findViewById<View>(id)?.let { child ->
                container.removeView(child)
            }
        }
        flow.setReferencedIds(intArrayOf())
    }

    /**
     *  实现绑定
     */
    private fun setupItems(list: List<DiscountInfo>, onSelected: (DiscountInfo) -> Unit) {
        // The first item becomes the default pick unless a flagged item overrides it below.
        var toBeSelected: View? = null
        var selectedDiscountInfo: DiscountInfo? = null

        val ids = IntArray(list.size)
        // 保持与上次选中项同一批次的套餐为选中
        selectedItem?.let {
            // When a package in the new list matches the previous selection by
            // sameChapterBatchItem, every flag is reset and only that match is marked; with no
            // match the incoming isSelected flags are kept.
            val sameItem = list.firstOrNull { n -> n.sameChapterBatchItem(it) }
            sameItem?.let { s ->
                list.forEach { it.isSelected = 0 }
                s.isSelected = 1
            }

        }
        // Old items must be removed before new ones are added and their ids handed to the Flow.
        binding.batchItemFlow.let { clearFlowReferences(it, this) }
        list.forEachIndexed { index, discountInfo ->
            val itemBinding = GaldeLixItemViewBinding.inflate(LayoutInflater.from(context), this, false)
            // The Flow places views by id, so each inflated item needs a fresh unique id.
            itemBinding.root.id = View.generateViewId()
            ids[index] = itemBinding.root.id

            if (toBeSelected == null) {
                toBeSelected = itemBinding.root
                selectedDiscountInfo = discountInfo
            }
            // A later flagged item replaces an earlier one. Example: counts [1, 10, 50] with 10
            // flagged and allowOneChapterShow true: the first item is single-chapter, so the
            // 1-chapter default stays selected.
            if (discountInfo.isSelected == 1) {
                // 允许显示单章套餐且首项为单章时,不按已选项选中
                if (allowOneChapterShow.not() || list[0].chapterCount != 1) {
                    toBeSelected = itemBinding.root
                    selectedDiscountInfo = discountInfo
                }
            }
            // zh-tw is skipped because that branch hides chapterTxt further down.
            if (LocaleHelper.getAppLanguage() != "zh-tw") {
                itemBinding.chapterTxt.text = if (discountInfo.chapterCount == 1) {
                    APP.getString(R.string.chapter_c)
                } else {
                    APP.getString(R.string.chapters)
                }
            }
            // Example: a discount of 0.8 gives 100 - 80 = 20 as the tag value; a discount of 1 or
            // more hides the tag.
            if (discountInfo.discount < 1f) {
                itemBinding.tvTag.text = String.format(
                    LocaleHelper.currentLocale,
                    APP.getString(R.string.fee_discount_s),
                    (100 - (100 * discountInfo.discount).toInt()).toString()
                )
                itemBinding.tvTag.visibility = View.VISIBLE
            } else {
                itemBinding.tvTag.visibility = View.GONE
            }

            // The count label varies by language. es-es uses a smaller 12sp text. zh-tw puts the
            // chapter word into the count itself, and above 9999 it moves that word onto a second
            // line with a 15dp start margin; for example, 12000 takes two lines.
            if (LocaleHelper.getAppLanguage() == "es-es") {
                itemBinding.nextChapterCount.text =
                    APP.getString(R.string.next) + " " + discountInfo.chapterCount
                itemBinding.nextChapterCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            } else if (LocaleHelper.getAppLanguage() == "zh-tw") {
                itemBinding.chapterTxt.visibility = View.GONE
                if (discountInfo.chapterCount > 9999) {
                    itemBinding.nextChapterCount.text =
                        APP.getString(R.string.next) + discountInfo.chapterCount + "\n" + APP.getString(
                            R.string.chapter_c
                        )
                    itemBinding.nextChapterCount.setLines(2)
                    InsetsHelper.setStartMargin(
                        itemBinding.nextChapterCount, 15.dpToPx()
                    )
                } else {
                    itemBinding.nextChapterCount.text =
                        APP.getString(R.string.next) + discountInfo.chapterCount + APP.getString(
                            R.string.chapter_c
                        )
                    itemBinding.nextChapterCount.setLines(1)
                }

            } else {
                itemBinding.nextChapterCount.text =
                    APP.getString(R.string.next) + " " + discountInfo.chapterCount
                itemBinding.nextChapterCount.setLines(1)
            }

            // Taps land on the maskId overlay. The previous view is deselected, and both selection
            // fields are updated before onSelected runs.
            itemBinding.maskId.setOnClickListener {
                selectedView?.isSelected = false
                itemBinding.root.isSelected = true
                selectedView = itemBinding.root
                selectedItem = discountInfo
                onSelected(discountInfo)
            }

            addView(itemBinding.root)
        }

        // Set after every item is added, so all the ids exist as children when the Flow lays them
        // out.
        binding.batchItemFlow.setReferencedIds(ids)

        // With an empty list nothing is picked here, and selectedItem keeps its previous value.
        if (toBeSelected != null && selectedDiscountInfo != null) {
            val selected = toBeSelected!!
            selectedView = selected
            selected.isSelected = true

            selectedItem = selectedDiscountInfo
            onSelected(selectedItem!!)
            // The auto-buy toggle is turned back on with each new selection pass.
            binding.autoBuyText.isSelected = true
        }

        // Listeners are set again on every bind and replace the earlier ones.
        binding.actionButton.setOnClickListener {
            submitPurchase()
        }

        binding.autoBuyText.setOnClickListener {
            binding.autoBuyText.isSelected = !binding.autoBuyText.isSelected
        }
    }

    private fun filterItems(list: GaldeLixItemList): List<GaldeLixItem> {
        // When single-chapter packages are not allowed, the result of removeChapterCountOne is
        // returned; otherwise the list's discountInfo is returned as is.
        return if (!allowOneChapterShow) {
            list.removeChapterCountOne()
        } else {
            list.discountInfo
        }
    }

    private fun bindFeeResult(bean: FeeResultBean) {

        val realPrice = bean.realPrice
        // A null fee_info or original price gives 0, which keeps the struck-through price hidden.
        val originalPrice = bean.fee_info?.original_price?.toInt() ?: 0

        // A real price of zero or less shows the free label instead of a coin amount.
        binding.priceValueText.text =
            if (realPrice <= 0) APP.getString(R.string.free) else String.format(
                LocaleHelper.currentLocale, "%d %s", realPrice, APP.getString(R.string.icoins)
            )

        // Example: original 120 and real 90 show "90" plus a struck-through "120", each with the
        // coin label; equal prices hide the second text.
        if (originalPrice > realPrice) {
            binding.deletePriceText.visibility = View.VISIBLE
            binding.deletePriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.deletePriceText.text = String.format(
                LocaleHelper.currentLocale,
                "%d %s",
                originalPrice,
                APP.getString(R.string.icoins)
            )
        } else {
            binding.deletePriceText.visibility = View.GONE
        }
        // Both balance rows fall back to 0 when fee_info is null.
        binding.balanceCoinsText.text = String.format(
            LocaleHelper.currentLocale,
            "%d %s",
            bean.fee_info?.coin_balance ?: 0,
            APP.getString(R.string.icoins)
        )

        binding.balanceIvouchersText.text = String.format(
            LocaleHelper.currentLocale,
            "%d %s",
            bean.fee_info?.vouchers_balance ?: 0,
            APP.getString(R.string.fee_vouchers)
        )

        // The coupon row is hidden for a null or blank coupon text and otherwise shows the coupons
        // label followed by that text.
        if (bean.couponText.isNullOrBlank()) {
            binding.couponText.visibility = View.GONE
        } else {
            binding.couponText.visibility = View.VISIBLE
            binding.couponText.text = "${APP.getString(R.string.label_coupons)}${bean.couponText}"
        }

    }

    fun clear() {
    }

}
