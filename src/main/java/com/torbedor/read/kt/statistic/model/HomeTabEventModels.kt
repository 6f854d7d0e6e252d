package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.torbedor.read.R

/**
 * Page-show events of the home tabs and the pages beside them. Each page keeps the arrive key of its
 * last show in its companion, so the events shown on that page can carry it.
 */
abstract class PageEnterEventModel(name: String, page: String, pageType: String) : EventModel(name) {
    init {
        this.page = page
        page_type = pageType
        page_number = "1"
        event_time = ActivityStack.getJniTimestamp().toString()
    }

    override fun isPageShowEvent(): Boolean = true

    override fun setPageArriveKey() {
        super.setPageArriveKey()
        keepArriveKey(page_arrive_key)
    }

    protected abstract fun keepArriveKey(key: String)
}

class EnterBookShelfEventModel : PageEnterEventModel("enter_bookshelf", "书架", "bookshelf") {
    override fun keepArriveKey(key: String) { s_page_arrive_key = key }
    companion object { var s_page_arrive_key = System.currentTimeMillis().toString() }
}

class EnterBookMallEventModel : PageEnterEventModel("enter_bookmall", "书城", "freq") {
    override fun keepArriveKey(key: String) { s_page_arrive_key = key }
    companion object { var s_page_arrive_key = System.currentTimeMillis().toString() }
}

class WelfareHomeEventModel : PageEnterEventModel("enter_welfare_v2", "福利页", "welfare_v2") {
    override fun keepArriveKey(key: String) { s_page_arrive_key = key }
    companion object { var s_page_arrive_key = System.currentTimeMillis().toString() }
}

class EnterSignEventModel : PageEnterEventModel("enter_sign", "签到", "sign") {
    override fun keepArriveKey(key: String) { s_page_arrive_key = key }
    companion object { var s_page_arrive_key = System.currentTimeMillis().toString() }
}

class EnterRechargeEventModel : PageEnterEventModel("enter_recharge", "充值页", "recharge") {
    override fun keepArriveKey(key: String) { s_page_arrive_key = key }
    companion object { var s_page_arrive_key = System.currentTimeMillis().toString() }
}

class EnterRankingModel : PageEnterEventModel("enter_ranking", "排行榜", "ranking") {
    var block_id: String = ""
    var block_type: String = ""
    override fun keepArriveKey(key: String) { s_page_arrive_key = key }
    companion object { var s_page_arrive_key = System.currentTimeMillis().toString() }
}

/** [position] is the tab's place in the bar (0 when entered from elsewhere), [enterFrom] the entrance. */
class EnterVipEventModel(position: Int, enterFrom: String) : PageEnterEventModel("enter_vip", "VIP", "vip") {
    var enter_from: String = enterFrom

    init {
        this.position = position.toString()
    }

    override fun keepArriveKey(key: String) { s_page_arrive_key = key }
    companion object { var s_page_arrive_key = System.currentTimeMillis().toString() }
}

/** [lastTabId] is the tab shown before the mine tab; it names the page the user came from. */
class EnterMineEventModel(lastTabId: Int) : PageEnterEventModel("enter_mine", "我的", "mine_user_center") {
    init {
        from_page = when (lastTabId) {
            R.id.home_shelf -> "书架"
            R.id.home_store -> "书城"
            R.id.home_welfare -> "福利"
            R.id.home_rank -> "排行"
            R.id.home_vip -> "vip"
            else -> ""
        }
    }

    override fun keepArriveKey(key: String) { s_page_arrive_key = key }
    companion object { var s_page_arrive_key = System.currentTimeMillis().toString() }
}
