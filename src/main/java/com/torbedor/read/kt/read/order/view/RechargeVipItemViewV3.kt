/*
 * Compact VIP product card that shows three text fields and an optional corner badge from a
 * VipProductCashierV2. A non-zero fixWidth forces its measured width.
 */
package com.torbedor.read.kt.read.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipItemInRead3Binding
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

import kotlin.jvm.JvmOverloads

/**
 * 会员 item；fixWidth 不为 0 时按该宽度精确测量
 */
class RechargeVipItemViewV3 @JvmOverloads constructor(
    activityTxt: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes) {
    lateinit var binding: RechargeVipItemInRead3Binding

    private var viewCache = mutableMapOf<Int, View>()
    /**
     * The width in pixels used as an EXACTLY spec in onMeasure. At 0, the parent's width spec is
     * used as given.
     */
    var fixWidth = 0;
    fun initBinding() {
        binding =
            RechargeVipItemInRead3Binding.inflate(LayoutInflater.from(context), this)
        // Set after inflation, so the item background applies to the card itself.
        setBackgroundResource(R.drawable.bg_vip_item_in_read)

    }

    init {
        initBinding()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fixWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // For example, fixWidth 300 gives an exact width of 300 whatever the parent offers.
            // The height spec is passed on unchanged.
            val fixWidthSpec = MeasureSpec.makeMeasureSpec(fixWidth, MeasureSpec.EXACTLY)
            super.onMeasure(fixWidthSpec, heightMeasureSpec)
        }
    }

    // 传递点击事件
    fun bindData(
        bean: VipProductCashierV2,
        isActive: Boolean?,
        clickCallback: (VipProductCashierV2, View) -> Unit
    ) {
        binding.run {
            // The tapped view is marked selected before the bound product is passed to the
            // callback.
            root.setOnClickListener {
                it.isSelected = true
                clickCallback.invoke(bean, it)
            }
            title.text = bean.pkUpperShow
            getTip.text = bean.pkAmountShow
            price.text = bean.pkLowerShow
            // tag is the binding's badge TextView. It is hidden when pkIconShow is null or blank.
            bindCorner(bean, tag)

            // This sets the card's own visibility, because the binding has no such property.
            visibility = View.VISIBLE
        }
    }

    private fun bindCorner(cashier: VipProductCashierV2, view: TextView) {
        if (cashier.pkIconShow.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = cashier.pkIconShow
        }
    }

    /**
     * A missing id returns null and is not cached, so later calls search again.
     */
    fun findCachedView(@IdRes id: Int): View? = viewCache.getOrPut(id) {
        findViewById<View?>(id) ?: return null
    }

    fun clearViewCache() = viewCache.clear()
}
