package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/** The invite-code page; a cash invite is told apart by its page key. */
open class InviteCodePageEventModel(name: String, isCashType: Boolean) : EventModel(name) {
    init {
        page = "邀请码"
        page_type = "invite_code"
        page_key = if (isCashType) "cash" else "invite_code"
        page_number = "1"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterInviteCodeEvent.s_page_arrive_key
    }
}

class EnterInviteCodeEvent(isCashType: Boolean) : InviteCodePageEventModel("enter_invite_code", isCashType) {
    override fun isPageShowEvent(): Boolean = true

    override fun setPageArriveKey() {
        super.setPageArriveKey()
        s_page_arrive_key = page_arrive_key
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}

/** The edit block or the finished block of the invite-code page is shown. */
class ShowInviteCodeBlockEvent(blockId: String, isCashType: Boolean) : InviteCodePageEventModel("get_invite_code_block", isCashType) {
    var block_id: String = blockId
    var block_type: String = blockId

    init {
        block = blockId
    }
}

/** The button ([button]) of a block of the invite-code page is clicked. */
class ClickInviteCodeContentEvent(blockId: String, button: String, isCashType: Boolean) : InviteCodePageEventModel("click_invite_code_content", isCashType) {
    var block_id: String = blockId
    var block_type: String = blockId
    var content: String? = ContentParam.toJsonStr(ContentParam(button, 0, button, "button"))

    init {
        block = blockId
    }
}
