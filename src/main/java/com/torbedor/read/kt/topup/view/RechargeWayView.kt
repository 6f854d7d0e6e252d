/*
 * Hosts one recharge-way layout inside this ConstraintLayout, chosen from the view model's show
 * type, and passes later view model updates on to it. initRechargeWay must run first: until then
 * rechargeView is null and updateViewModel does nothing. A small id-to-View cache lets helpers
 * look up children without repeated findViewById calls.
 */
package com.torbedor.read.kt.topup.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.kt.read.order.view.FeeViewModel
import app.recharge.RechargeWayDropDown
import app.recharge.RechargeWayHorHolder
import app.recharge.RechargeWayItemBinder
import app.recharge.RechargeWayTabStrip

class RechargeWayView : ConstraintLayout {

    var rechargeView: RechargeWayItemBinder? = null

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf() // findViewById 缓存，避免重复查找 View

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attributeSet, defStyleAttr, defStyleRes)

    /**
     * 根据充值方式，初始化UI
     */
    fun initRechargeWay(activity:FragmentActivity, viewModel: FeeViewModel<RechargeListBean>){
        // Clears the previous layout so repeated calls don't stack children; the view cache is
        // left as it is.
        removeAllViews()
        // Show type 1 gives the drop-down, 2 the tab strip, and 3, 4 or any other value the
        // horizontal holder; each one receives this view as its container.
        rechargeView = when (viewModel.getShowType()) {
            1 -> RechargeWayDropDown(activity, this)
            2 -> RechargeWayTabStrip(activity, this)
            3, 4 -> RechargeWayHorHolder(this)
            else -> RechargeWayHorHolder(this)
        }
        rechargeView?.bindFeeViewModel(viewModel)
    }


    /**
     * 更新 viewmodel
     */
    fun updateViewModel(viewModel: FeeViewModel<RechargeListBean>){
        rechargeView?.updateFeeViewModel(viewModel)
    }


    // findViewById 缓存方法
    fun findViewCached(viewId: Int): View? {
        // When findViewById returns null, the non-local return exits before getOrPut stores
        // anything, so a missing id is looked up again on the next call instead of being cached.
        return viewCache.getOrPut(viewId) {
            findViewById(viewId) ?: return null
        }
    }

    // 清空 findViewById 缓存
    fun clearViewCache() {
        viewCache.clear()
    }

}
