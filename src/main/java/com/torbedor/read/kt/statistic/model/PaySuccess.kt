/*
 * Models a successful recharge event and keeps a small cache of reported purchase tokens in the
 * statistic preferences. getPaySuccessEvent fills in the purchase fields and copies StartPay's
 * current arrive key. tokenHasReportToken lets a caller check the cache before reporting, and
 * saveTokenToCache records the token afterwards. Both read the same JSON list stored under a
 * single key.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import json.JsonHelper
import app.prefs.StatisticPrefs as SPHelperStatistic

/**
 * pay_success：充值成功上报
 */
class PaySuccess(
    val token: String
) : StartPay() {
    var product: String? = null

    init {
        setEventName("pay_success")
        setEvent_time(ActivityStack.getJniTimestamp().toString())
    }

    companion object {
        fun getPaySuccessEvent(
            token: String,
            type: String,
            payAmount: String? = null,
            feeId: String,
            page: String,
            product : String?
        ): PaySuccess {
            val event = PaySuccess(token)
            event.setFee_id(feeId)
            event.setPay_amount(payAmount)
            event.setRecharge_type(type)
            event.setRecharge_page(page)
            event.product = product

            event.setPage_arrive_key(StartPay.s_page_arrive_key)
            return event
        }


        //缓存已上报的 token，新 token 放在最前面
        fun saveTokenToCache(token: String) {
            var arrTokens = JsonHelper().fromJson(
                SPHelperStatistic.getString("KEY_GOOGLE_FEE_TOKEN", ""),
                ArrayList::class.java
            ) as ArrayList<String>?
            if (arrTokens != null && !arrTokens.isNullOrEmpty()) {
                if (arrTokens.size >= MAX_CACHE_NUM) {
                    arrTokens.removeAt(arrTokens.size - 1)//去掉最后一个元素
                }
            } else {
                arrTokens = ArrayList()
            }
            SPHelperStatistic.putString(
                "KEY_GOOGLE_FEE_TOKEN",
                JsonHelper().toJson(arrTokens.apply { this.add(0, token) }, ArrayList::class.java)
            )
        }


        //判断 token 是否已经上报过
        fun tokenHasReportToken(token: String): Boolean {
            // Returns false when parsing gives null or an empty list; otherwise it checks only the
            // entries currently kept, at most five.
            val arrTokens = JsonHelper().fromJson(
                SPHelperStatistic.getString("KEY_GOOGLE_FEE_TOKEN", ""),
                ArrayList::class.java
            ) as ArrayList<String>?
            if (arrTokens != null && !arrTokens.isNullOrEmpty()) {
                return arrTokens.contains(token)
            }
            return false
        }

        const val MAX_CACHE_NUM: Int = 5//最大缓存 条数

    }
}
