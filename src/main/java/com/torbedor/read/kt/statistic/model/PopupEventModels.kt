package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/** A popup of the welfare page is shown ("popup_window"); it carries the welfare page's arrive key. */
open class WelfarePopupShowEventModel(windowName: String) :
    WindowContentEventModel("popup_window", windowName, windowName, null, WelfareHomeEventModel.s_page_arrive_key, "welfare_v2")

/** A button ([button]: "sure" or "close") of a popup of the welfare page is clicked. */
open class WelfarePopupClickEventModel(windowName: String, button: String) :
    WindowContentEventModel("click_window", windowName, windowName, ContentParam(button, 0, button, "button"),
        WelfareHomeEventModel.s_page_arrive_key, "welfare_v2")

class SignSuccShowEventModel : WelfarePopupShowEventModel("sign_success")
class SignSuccClickEventModel(button: String) : WelfarePopupClickEventModel("sign_success", button)
class ReSignSuccShowEventModel : WelfarePopupShowEventModel("resign_success")
class ReSignSuccClickEventModel(button: String) : WelfarePopupClickEventModel("resign_success", button)
class NotReSignShowEventModel : WelfarePopupShowEventModel("not_resign")
class NotReSignClickEventModel(button: String) : WelfarePopupClickEventModel("not_resign", button)

/** The popup telling a coupon has arrived is shown with its coupon text. */
class CouponArrivalEventModels(couponText: String?, taskId: String?, activityId: String?) : WindowContentEventModel("popup_window",
    "coupon_arrival", activityId, ContentParam(couponText, 0, taskId, "coupon"), System.currentTimeMillis().toString(), "")

/** The coupon-arrival popup is confirmed or closed. */
class CouponArrivalClickEventModel(isConfirmed: Boolean, activityId: String?, taskId: String?) : WindowContentEventModel("click_window",
    "coupon_arrival", activityId, ContentParam(if (isConfirmed) "sure" else "close", 0, taskId, "button"),
    System.currentTimeMillis().toString(), "")

/** The continue-reading bar at the foot of the home screen is shown for a book. */
class ShowContinueReadBarEventModel(bookName: String, bookId: String) : WindowContentEventModel("popup_window",
    "continue_read_bar", bookId, ContentParam(bookName, 0, bookId, "book"), System.currentTimeMillis().toString(), "")

/** The continue-reading bar is clicked or closed; [closeType] tells how ("read", "close", "autohide"). */
class ClickContinueReadBarEventModel(bookName: String, bookId: String, closeType: String) : WindowContentEventModel("click_window",
    "continue_read_bar", bookId, ContentParam(bookName, 0, bookId, closeType), System.currentTimeMillis().toString(), "")

/** A banner of the welfare page ([imgUrl]) is clicked or closed; [contentId] is its id or "close". */
class ClickWelfareBannerEventModel(imgUrl: String, contentId: String, contentType: String) : EventModel("click_welfare_content") {
    var block_id: String = "banner"
    var block_type: String = "banner"
    var content: String? = ContentParam.toJsonStr(ContentParam(imgUrl, 0, contentId, contentType))

    init {
        page = "福利页"
        page_type = "welfare_v2"
        block = "banner"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}

/** A sort order of the book shelf is chosen ([sortName]) or the sort list is closed. */
class ClickSortEventModel(sortName: String, button: String) : WindowContentEventModel("click_window",
    "bookshelf_sort", "bookshelf_sort", ContentParam(sortName, 0, button, "button"), EnterBookShelfEventModel.s_page_arrive_key, "bookshelf")

/** A ranking list is shown on the ranking page; the caller fills page and block. */
class GetRankingBlockModel : EventModel("get_ranking_block") {
    var block_id: String = ""
    var block_type: String = ""

    init {
        page_type = "ranking"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterRankingModel.s_page_arrive_key
    }
}

/** The skip button of the launch ad is clicked. */
class ClickSkipEventModel(adInfo: String?, adType: String?) : EventModel("click_open_ad_skip") {
    var content: String? = ContentParam.toJsonStr(ContentParam(adInfo ?: "none", 0, adInfo ?: "none", adType ?: "none"))

    init {
        page = "开屏"
        page_type = "open_ad"
        event_time = ActivityStack.getJniTimestamp().toString()
    }
}
