/*
 * Renders one VIP product as a tappable cashier card in the reader. The binding is inflated in
 * init, so setLimitPrice and bindData can be called straight after construction. bindData fills
 * the title, the benefit tip coloured by the active flag, the price and the corner badge, then
 * shows the card and passes the bound product to the click callback.
 */
package com.torbedor.read.kt.read.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipItemInRead2Binding
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier

/**
 * The secondary constructors fill in null attrs and zero style values until they reach this
 * four-argument constructor.
 */
class RechargeVipItemView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    lateinit var binding: RechargeVipItemInRead2Binding
    private var viewCache = mutableMapOf<Int, View>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    fun initBinding() {
        binding =
            RechargeVipItemInRead2Binding.inflate(LayoutInflater.from(context), this)
    }

    init {
        initBinding()
    }

    /**
     * Only the price background and the title colour change between the limited and normal styles.
     */
    fun setLimitPrice(isLimit: Boolean) {
        binding.run {
            if (isLimit) {
                price.setBackgroundResource(R.drawable.bg_vip_limit_rect_ff_corner_bl_br_5dp)
                title.setTextColor(APP.getColor(R.color.color_ff333333))
            } else {
                price.setBackgroundResource(R.drawable.bg_rect_ff_corner_bl_br_5dp)
                title.setTextColor(APP.getColor(R.color.color_595d95))
            }
        }
    }

    // 传递点击事件
    fun bindData(
        bean: VipProductCashier,
        isActive: Boolean?,
        clickCallback: (CashierItemType, View) -> Unit
    ) {
        binding.run {
            // The tapped view is marked selected before the callback runs. Unselecting other cards
            // is left to the caller.
            root.setOnClickListener {
                it.isSelected = true
                clickCallback.invoke(bean, it)
            }

            title.text = VipProductCashier.getNumberInStrSizeSpan(bean.subTitleShow, 16)
            // A null isActive is treated like false and uses the faded colours.
            if (isActive == true) {
                getTip.setTextColor(APP.getColor(R.color.color_font_box_Subject))
                getTip.text = VipProductCashier.getNumberInStrColorSpan(
                    bean.firstGetRightShow, APP.getColor(R.color.color_ff333333)
                )
            } else {
                getTip.setTextColor(APP.getColor(R.color.color_80595d95))
                getTip.text = VipProductCashier.getNumberInStrColorSpan(
                    bean.firstGetRightShow, APP.getColor(R.color.color_595d95)
                )
            }
            if (bean.introducePriceShow.isNullOrBlank()) {
                price.text = bean.normalPriceShow
            } else {
                // With introductory "¥6" and normal "¥12", the text is "¥6 ¥12 " (length 7). The
                // span runs from 2 to 6, which covers " ¥12" and leaves out the trailing space.
                val discountAb = "${bean.introducePriceShow} ${bean.normalPriceShow} "
                price.text = VipProductCashier.getPriceStrikethroughSpan(
                    discountAb, bean.introducePriceShow?.length ?: 0, discountAb.length - 1
                )
            }
            // tag resolves to the binding's badge TextView, not View.tag.
            bindCorner(bean, tag)

            // This sets the card's own visibility, because the binding has no such property.
            visibility = View.VISIBLE
        }
    }

    private fun bindCorner(cashier: VipProductCashier, view: TextView) {
        if (cashier.cornerShow.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = cashier.cornerShow
        }
    }

    /**
     * A missing id returns null without caching, so the view is looked up again next time.
     */
    fun findCachedView(@IdRes id: Int): View? = viewCache.getOrPut(id) {
        findViewById<View?>(id) ?: return null
    }

    fun clearViewCache() = viewCache.clear()
}
