package com.torbedor.read.kt.statistic.model

import android.view.View
import app.clock.ActivityStack
import app.stats.ExposureTracker
import com.torbedor.read.kt.opt.readtime.ReadTimeTask

/** The subscribe page is shown; its arrive key is kept for the rows shown on it. */
class EnterSubscribePage : EventModel("enter_subscribe_page") {
    init {
        page = "订阅"
        page_type = "subscribe"
        page_number = "1"
        event_time = ActivityStack.getJniTimestamp().toString()
    }

    override fun isPageShowEvent(): Boolean = true

    override fun setPageArriveKey() {
        super.setPageArriveKey()
        s_page_arrive_key = page_arrive_key
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}

/** A product of the subscribe page at [index] is shown; [subscribed] tells a running subscription. */
class GetSubscribeContent(productId: String?, subscribed: Boolean, index: Int) : EventModel("get_subscribe_content") {
    var content: String? = ContentParam.toJsonStr(ContentParam(productId, index, productId,
        if (subscribed) "subscribed" else "unsubscribed"))

    init {
        page = "订阅"
        page_type = "subscribe"
        page_arrive_key = EnterSubscribePage.s_page_arrive_key
    }
}

/** A product of the subscribe page at [index] is clicked. */
class ClickSubscribeContent(productId: String?, index: Int) : EventModel("click_subscribe_content") {
    var content: String? = ContentParam.toJsonStr(ContentParam(productId, index, productId, "vip_product"))

    init {
        page = "订阅"
        page_type = "subscribe"
        page_arrive_key = EnterSubscribePage.s_page_arrive_key
    }
}

/** The invite banner of the welfare page is clicked ([button]: "invite_code" or "close"). */
class ClickWelfareInviteBannerEventModel(button: String, isCashType: Boolean) :
    WelfareContentEventModel("click_welfare_content", if (isCashType) "cash_invite_banner" else "invite_banner",
        ContentParam(button, 0, button, "button"))

/** The invite banner of the welfare page is shown. */
class EnterWelfareInviteBannerEventModel {
    companion object {
        /** Marks the banner for the exposure tracker ("get_welfare_content"); [content] names what it shows. */
        fun traceExposeWelfareBannerEventMode(view: View, content: String?, isCashType: Boolean) {
            val block = if (isCashType) "cash_invite_banner" else "invite_banner"
            ExposureTracker.setTrackParams(view, "page", "福利页", "page_type", "welfare_v2", "page_number", "1",
                "block", block, "block_id", block, "block_type", block,
                "content", ContentParam.toJsonStr(ContentParam(content ?: block, 0, block, "banner")),
                "page_arrive_key", "welfare")
            ExposureTracker.markExposure(view, "get_welfare_content")
        }
    }
}

/** The banner inviting an invited user to recharge is shown. */
class EnterRechargeInviteBannerEventModel(cashType: Boolean) : EventModel("get_recharge_invite_banner") {
    var block_id: String = if (cashType) "cash_invite_banner" else "invite_banner"
    var block_type: String = "banner"

    init {
        page_type = "recharge"
        block = "invite_banner"
        event_time = ActivityStack.getJniTimestamp().toString()
    }
}

/** The dialog keeping a reader with a cash invitation is shown ([prize]) or clicked ([content]). */
class ShowCashInviteRetainDialogEvent(bookId: String, prize: String, actId: String) : WindowContentEventModel("popup_window",
    "cash_invite_retain", actId, ContentParam(prize, 0, bookId, "book"), EnterReadPage.s_page_arrive_key, "reading")

class ClickCashInviteRetainDialogEvent(bookId: String, content: String, actId: String) : WindowContentEventModel("click_window",
    "cash_invite_retain", actId, ContentParam(content, 0, bookId, "button"), EnterReadPage.s_page_arrive_key, "reading")

/** The invitation at the end of a chapter ([title], activity [actId]) is shown or clicked. */
open class ChapterEndActEvent(name: String, title: String, bookId: String, chapterNumber: String, position: Any?, actId: String) :
    EventModel(name) {
    var cid: String = chapterNumber
    var content: String? = ContentParam.toJsonStr(ContentParam(title, 0, actId, "chapter_end_act"))

    init {
        page_type = "reading"
        page_key = bookId
        block = "chapter_end"
        this.position = position?.toString()
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}

class ShowChapterEndActEvent(title: String, bookId: String, chapterNumber: String, position: Any?, actId: String) :
    ChapterEndActEvent("get_readpage_chapter_end_act", title, bookId, chapterNumber, position, actId)

class ClickChapterEndActEvent(title: String, bookId: String, chapterNumber: String, position: Any?, actId: String) :
    ChapterEndActEvent("click_readpage_chapter_end_act", title, bookId, chapterNumber, position, actId)

/** The reading-time task bar of the reader is shown or clicked with its [task]. */
open class ReadTaskContentEvent(name: String, bookId: String, task: ReadTimeTask, arriveKey: String) : EventModel(name) {
    var content: String? = ContentParam.toJsonStr(ContentParam(task.amount.toString(), task.step, task.step.toString(), "read_task"))

    init {
        page_type = "reading"
        page_key = bookId
        block = "read_task"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = arriveKey
    }
}

class GetReadTaskContent(bookId: String, task: ReadTimeTask, arriveKey: String) :
    ReadTaskContentEvent("get_readpage_read_task", bookId, task, arriveKey)

class ClickReadTaskContent(bookId: String, task: ReadTimeTask, arriveKey: String) :
    ReadTaskContentEvent("click_readpage_read_task", bookId, task, arriveKey)

/** The dialog keeping a reader with an unfinished reading task is shown ([action] is its offer). */
class ReadTimeTaskRetainDialogShow(action: String, bookId: String, fromSection: String) : WindowContentEventModel("popup_window",
    "read_task_retain", bookId, ContentParam(action, 0, bookId, fromSection), EnterReadPage.s_page_arrive_key, "reading")

/** The reader leaves ([cancel]) or keeps reading from the retain dialog. */
class ReadTimeTaskRetainDialogClick(cancel: Boolean, action: String, bookId: String, fromSection: String) : WindowContentEventModel("click_window",
    "read_task_retain", bookId, ContentParam(if (cancel) "close" else action, 0, bookId, fromSection),
    EnterReadPage.s_page_arrive_key, "reading")
