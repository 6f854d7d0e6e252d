package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/**
 * A floating ball or retention popup is shown ("popup_window") or one of its buttons is clicked
 * ("click_window"). [windowName] names the ball, [configId] the activity behind it; the row
 * carries the arrive key of the page under it.
 */
open class WindowContentEventModel(
    event: String, windowName: String, configId: String?, param: ContentParam?, arriveKey: String, fromPageType: String
) : EventModel(event) {
    var window_name: String = windowName
    var window_type: String = windowName
    var window_config_id: String = configId ?: "none"
    var content: String? = if (param == null) "" else ContentParam.toJsonStr(param)

    init {
        page_type = "popup_window"
        page_key = windowName
        from_page_type = fromPageType
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = arriveKey
    }

    override fun isPopWindowEvent(): Boolean = true
}

private fun button(name: String) = ContentParam(name, 0, name, "button")

class ShowInviteStayBallEvent(actId: String?, invitedAmount: String?) : WindowContentEventModel("popup_window",
    "invite_stay_ball", actId, ContentParam(invitedAmount, 0, actId, "ball"), EnterBookMallEventModel.s_page_arrive_key, "freq")

class ClickInviteStayBallEvent(actId: String?, button: String) : WindowContentEventModel("click_window",
    "invite_stay_ball", actId, button(button), EnterBookMallEventModel.s_page_arrive_key, "freq")

class ShowGearLImitStayBallEventModel(configId: String?, elementName: String?) : WindowContentEventModel("popup_window",
    "gear_limit_stay_ball", configId, ContentParam(elementName, 0, configId, "ball"), EnterBookMallEventModel.s_page_arrive_key, "freq")

class ClickGearLimitStayBallEventModel(configId: String?, button: String) : WindowContentEventModel("click_window",
    "gear_limit_stay_ball", configId, button(button), EnterBookMallEventModel.s_page_arrive_key, "freq")

class ExpireRetentionBallShowEventModel(text: String?, activityId: String?, taskId: String?) : WindowContentEventModel("popup_window",
    "expire_retention_ball", activityId, ContentParam(text ?: "none", 0, taskId, "ball"), EnterBookMallEventModel.s_page_arrive_key, "freq")

class ExpireRetentionBallClickEventModel(button: String, activityId: String?, taskId: String?) : WindowContentEventModel("click_window",
    "expire_retention_ball", activityId, ContentParam(button, 0, taskId, "button"), EnterBookMallEventModel.s_page_arrive_key, "freq")

/** The expiry retention popup is shown with its coupon text. */
class ExpireRetentionEventModels(couponText: String?, taskId: String?, activityId: String) : WindowContentEventModel("popup_window",
    "expire_retention", activityId, ContentParam(couponText, 0, taskId, "coupon"), System.currentTimeMillis().toString(), "")

/** The expiry retention popup is confirmed or closed; [giftId] is the task behind the coupon. */
class ExpireRetentionClickEventModel(isConfirmed: Boolean, activityId: String?, giftId: String?) : WindowContentEventModel("click_window",
    "expire_retention", activityId, ContentParam(if (isConfirmed) "sure" else "close", 0, giftId, "button"),
    System.currentTimeMillis().toString(), "")

/** The invite bar at the foot of the book mall is shown ("get_") or clicked ("click_"). */
open class FreqFooterContentEvent(event: String, param: ContentParam) : EventModel(event) {
    var content: String? = ContentParam.toJsonStr(param)
    var block_id: String = "footer"
    var block_type: String = "invite"

    init {
        page = "书城"
        page_type = "freq"
        page_number = "1"
        block = "footer"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
    }
}

class ShowFreqFooterContentEvent(title: String, actId: String?) :
    FreqFooterContentEvent("get_freq_content", ContentParam(title, 0, actId ?: "none", "invite"))

class ClickFreqFooterContentEvent(button: String, actId: String?) :
    FreqFooterContentEvent("click_freq_content", ContentParam(button, 0, actId ?: "none", "button"))
