/*
 * Builds popup window tracking events for floating windows and banners and sends each one through
 * EventTracker.trackEvent. The constructor sets the event name, page type, point id, page label
 * and event time. Each helper then only fills in the window name, the type "9", the config id and
 * an arrive key, and always copies the config id into the page key. Click reports use
 * ClickWindowEventModel instead and pack the button text and item position into a JSON content
 * string.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem
import app.stats.EventTracker

class PopupWindowEventModel : EventModel() {
    var window_name: String = ""
    var window_type: String = ""
    var window_config_id :String = ""

    /**
     * Always true, so this class marks itself as a popup window event for any code that checks
     * this flag.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        setEventName("popup_window")
        setPage_type("popup_window")
        setPointId("968")
        setPage("弹窗")
        val jniTimestamp: Long = ActivityStack.readJniTimestamp(4)
        setEvent_time(jniTimestamp.toString())
    }

    companion object {
        @JvmStatic
        fun traceFloatPopupWindowByView(id: String, name: String) {
            val popupWindow = PopupWindowEventModel()
            popupWindow.setPage_type("popup_window")
            popupWindow.window_config_id = id
            popupWindow.setPage_key(popupWindow.window_config_id)
            popupWindow.setPage("弹窗")
            popupWindow.setPointId("968")

            popupWindow.window_name = name//弹窗名称
            //浮窗/BANNER→9
            popupWindow.window_type = "9"

            // Only this helper sets a log version.
            popupWindow.setLog_version("1.0.1")

            // Read from the book mall model's static field at call time, so the event carries
            // whatever value it holds when this runs.
            popupWindow.setPage_arrive_key(EnterBookMallEventModel.s_page_arrive_key)
            EventTracker.trackEvent(popupWindow)
        }

        fun trackFloatBookSelfPopupWindow(id: String, name: String) {
            val popupWindow = PopupWindowEventModel()
            popupWindow.window_name = name//弹窗名称
            //浮窗/BANNER→9
            popupWindow.window_type = "9"
            popupWindow.window_config_id = id
            popupWindow.setPage_key(popupWindow.window_config_id)

            // Uses the bookshelf arrive key instead of the book mall one.
            popupWindow.setPage_arrive_key(EnterBookShelfEventModel.s_page_arrive_key)
            EventTracker.trackEvent(popupWindow)
        }


        /**
         * 浮窗点击按钮上报
         */
        @JvmStatic
        fun trackFloatClickWindow(
            localItem: FloatViewAndBannerLocalDataItem?, buttonContent: String,
            p_arrive_key: String
        ) {

            val clickWindow = ClickWindowEventModel()
            // A null item still gets reported, with name "none", config id "none" and index 0.
            val name = localItem?.title ?: "none"
            clickWindow.setWindow_name(name)
            //浮窗/BANNER→9
            clickWindow.setWindow_type("9")
            val id = localItem?.id ?: "none"
            // toString turns either the item id or the "none" fallback into text.
            clickWindow.setWindow_config_id(id.toString())

            clickWindow.setPage_key(clickWindow.getWindow_config_id())
            clickWindow.setPage_arrive_key(p_arrive_key)
            val index = localItem?.dataIndex ?: 0

            // The button text and the item's position become the JSON content of the click event.
            val contentParam = ContentParam(buttonContent, index, "none", "button")
            val jsonStr = ContentParam.toJsonStr(contentParam)
            clickWindow.setContent(jsonStr)
            EventTracker.trackEvent(clickWindow)

        }

        @JvmStatic
        fun trackFloatPopupWindow(localItem: FloatViewAndBannerLocalDataItem?, p_arrive_key: String) {
            val popupWindow = PopupWindowEventModel()
            val name = localItem?.title ?: "none"
            popupWindow.window_name = name//弹窗名称
            //浮窗/BANNER→9
            popupWindow.window_type = "9"
            val id = localItem?.id ?: "none"
            popupWindow.window_config_id = id.toString()
            popupWindow.setPage_key(popupWindow.window_config_id)
            popupWindow.setPage_arrive_key(p_arrive_key)
            EventTracker.trackEvent(popupWindow)
        }
    }
}
