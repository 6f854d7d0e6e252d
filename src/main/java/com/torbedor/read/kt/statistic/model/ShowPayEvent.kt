/*
 * Builds the show_pay event for the recharge page from recharge ways, taken from the list argument
 * or else from the shared rechargeList. The factory records all way ids, marks the first as the
 * default and adds the given amount and fee id; isDefaultPayWay checks the same first-way rule.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class ShowPayEvent : EventModel() {
    /** 充值方式 id 列表，逗号拼接*/
    var recharge_types: String? = ""

    /** 默认选中的充值方式*/
    var default_recharge_type: String? = ""

    /** 默认选中档位档位金额*/
    var default_pay_amount: String? = ""

    /** 默认选中档位id*/
    var default_fee_id: String? = ""

    /** 充值页面渠道*/
    var recharge_page: String? = ""

    companion object {
        /**
         * 获取一个ShowPayEvent，需要额外补充上报的参数
         */
        fun getShowPayEvent(defaultAmount: String?, defaultFeeId: String?, page: String, list: ArrayList<RechargeWayWrapV2>? = null): ShowPayEvent? {
            val event = ShowPayEvent()
            //处理充值方式列表
            val rechargeWays: List<RechargeWayWrapV2>? = list ?: rechargeList
            if (null != rechargeWays && rechargeWays.isNotEmpty()) {
                // The default separator is ", ", so ids 2 and 5 give "2, 5" and a default of 2.
                event.recharge_types = rechargeWays.joinToString(transform = { it.way.id.toString() })
                event.default_recharge_type = rechargeWays[0].way.id.toString()
                event.default_pay_amount = defaultAmount
                event.default_fee_id = defaultFeeId
                // Cleared even when a list was passed in, so a later call without a list returns
                // null until rechargeList is set again.
                rechargeList = null
            } else {
                return null
            }
            event.recharge_page = page
            return event
        }

        var rechargeList: List<RechargeWayWrapV2>? = null
        fun isDefaultPayWay(payWay: Int, list: List<RechargeWayWrapV2>? = null): Boolean {
            return (list ?: rechargeList)?.firstOrNull()?.way?.id == payWay
        }
    }

    init {
        eventName = "show_pay"
        event_time = ActivityStack.getJniTimestamp().toString()
    }
}
