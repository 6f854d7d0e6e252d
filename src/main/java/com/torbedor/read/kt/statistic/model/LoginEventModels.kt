package com.torbedor.read.kt.statistic.model

/** The login page or dialog was shown; position says which ("login", "dialog"). */
class LoginPageShowEventModel : EventModel() {
    init {
        eventName = "enter_login_page"
        page_type = "login"
        page_key = "login"
        event_time = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean = true
}

/** A sign-in way was tapped; m names it ("facebook", "google", "more", "facebook_dialog", ...). */
class LoginClickEventModel : EventModel() {
    var m: String = ""

    init {
        eventName = "click_login_page"
        page_type = "login"
        page_key = "login"
        event_time = System.currentTimeMillis().toString()
    }
}

/** The login dialog was closed without signing in. */
class LoginDialogCloseEventModel : EventModel() {
    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "login_dialog"
        block = "close"
        event_time = System.currentTimeMillis().toString()
    }

    override fun isPopWindowEvent(): Boolean = true
}
