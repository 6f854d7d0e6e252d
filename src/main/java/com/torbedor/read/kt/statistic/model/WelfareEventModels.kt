package com.torbedor.read.kt.statistic.model

import android.view.View
import app.clock.ActivityStack
import app.stats.ExposureTracker

/** A content of the welfare tab is shown ("get_") or clicked ("click_"); it carries the tab's arrive key. */
open class WelfareContentEventModel(name: String, blockId: String, param: ContentParam) : EventModel(name) {
    var content: String? = ContentParam.toJsonStr(param)
    var block_id: String? = blockId
    var block_type: String? = blockId

    init {
        page = "福利页"
        page_type = "welfare_v2"
        page_number = "1"
        block = blockId
        position = param.content_number.toString()
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}

class ReadTaskClickEventModel(action: String) :
    WelfareContentEventModel("click_welfare_content", "read_task", ContentParam(action, 0, action, "button"))

/** [index] is the read-task tier shown; [param] describes it. */
class ReadTaskShowEventModel(index: Int, param: ContentParam) :
    WelfareContentEventModel("get_welfare_content", "read_task", param.copy(content_number = index))

/** A day of the sign-in week: [position] 0..6, [signStatus] its state. */
class WelfareSignContentShowEventModel(signStatus: Int, position: Int) :
    WelfareContentEventModel("get_welfare_content", "sign", ContentParam(signStatus.toString(), position, (position + 1).toString(), "sign_day"))

class WelfareSignContentClickEventModel(signStatus: Int, position: Int) :
    WelfareContentEventModel("click_welfare_content", "sign", ContentParam(signStatus.toString(), position, (position + 1).toString(), "sign_day"))

/** The rule and voucher entries at the top of the sign-in block. */
class WelfareSignContentTopClickEventModel(content: String, id: String) :
    WelfareContentEventModel("click_welfare_content", "sign_top", ContentParam(content, 0, id, "button"))

/** A button ("sure" or "close") of the ball shown by [showNotHightUserBallEventModel] is clicked. */
class ClickNotHightUserBallEventModel(button: String) : EventModel() {
    var window_name: String = "not_high_user_ball"
    var window_type: String = "not_high_user_ball"
    var window_config_id: String = "not_high_user_ball"
    var content: String? = ContentParam.toJsonStr(ContentParam(button, 0, button, "button"))

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "not_high_user_ball"
        from_page_type = "welfare_v2"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean = true
}

/** The button ("go" or "get") of a welfare task at [index] is clicked. */
class ClickWelfareTaskEventModel(taskId: String?, taskName: String?, index: Int, button: String) :
    WelfareContentEventModel("click_welfare_content", "task", ContentParam(taskName, index, taskId, button))

/** A welfare task row is shown. */
class ShowWelfareTaskEventModel {
    companion object {
        /**
         * Marks a task row for the exposure tracker: once it is on screen a "get_welfare_content"
         * row with the task, its place and its state ([button], [state]) is sent.
         */
        fun traceExposeWelfareTaskEventMode(view: View, taskName: String?, taskId: String?, contentType: String?, button: String,
                                           index: Int, blockId: String?, state: String) {
            val content = ContentParam.toJsonStr(ContentParam(taskName, index, taskId, contentType ?: button, status = state))
            ExposureTracker.setTrackParams(view, "page", "福利页", "page_type", "welfare_v2", "page_number", "1",
                "block", "task", "block_id", blockId ?: "none", "block_type", "task", "content", content,
                "page_arrive_key", "welfare")
            ExposureTracker.markExposure(view, "get_welfare_content")
        }
    }
}
