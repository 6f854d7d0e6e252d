/*
 * Uses the same host-and-cache pattern as RechargeWayView, but is driven by a
 * RechargeWayListV2Wrap. bindRechargeWay picks a list implementation from its show_type, then
 * passes the list, the current selection and the change callback on to it. refreshRechargeWay only
 * forwards a new selection to the implementation already bound, so it has no effect before
 * bindRechargeWay has run. Found child views stay in viewCache until clearViewCache empties it.
 */
package com.torbedor.read.kt.topup.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import app.recharge.RechargeWayDropDownV2
import app.recharge.RechargeWayListContract
import app.recharge.RechargeWayListView
import app.recharge.RechargeWayListView2

class RechargeWayViewV2 : ConstraintLayout {

    var rechargeView: RechargeWayListContract? = null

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
    fun bindRechargeWay(
        activity: FragmentActivity,
        rechargeWay: RechargeWayListV2Wrap? = null,
        currentWay: RechargeWayWrapV2? = null,
        onRechargeChanged:((RechargeWayWrapV2)->Unit)? = null
    ) {
        removeAllViews()
        // A null rechargeWay makes show_type null and falls to the else branch, so the default
        // RechargeWayListView2 is used; 1 gives the drop-down and 2 gives RechargeWayListView.
        rechargeView = when (rechargeWay?.show_type) {
            3, 4 -> RechargeWayListView2(this)
            1 -> RechargeWayDropDownV2(activity, this)
            2 -> RechargeWayListView(activity, this)
            else -> RechargeWayListView2(this)
        }
        rechargeView?.initRechargeWayView(rechargeWay, currentWay, onRechargeChanged)
    }


    /**
     * 更新已选充值方式
     */
    fun refreshRechargeWay(
        rechargeWay: RechargeWayListV2Wrap? = null,
        currentWay: RechargeWayWrapV2? = null,
        onRechargeChanged:((RechargeWayWrapV2)->Unit)? = null
    ){
        rechargeView?.updateSelectRechargeWay(rechargeWay, currentWay, onRechargeChanged)
    }


    // findViewById 缓存方法
    fun findViewCached(viewId: Int): View? =
        viewCache.getOrPut(viewId) {
            // Returning null from the function skips getOrPut's insertion, so an id that isn't
            // found is never cached.
            findViewById(viewId) ?: return null
        }

    // 清空 findViewById 缓存
    fun clearViewCache() {
        viewCache.clear()
    }

}
