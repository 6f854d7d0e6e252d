/*
 * Shared base for popup helpers: a subclass supplies contentView and fills the report fields in
 * bindData, then show hands the view to PopupManager, places it and sends exposure events. The
 * fields popType, popId, title, position, pageArriveKey and tip are shared state that every report
 * call reads, so they must be set before reporting. withDismissListener routes dismissal through
 * the caller's listener, the onDismissed hook and a count-down event.
 */
package app.popup

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.bus.ReportHelper
import app.stats.EventTracker
import app.tracking.SensorDataHelper
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventStartRewardGuideCountDown
import com.torbedor.read.kt.statistic.model.PopupWindowEventModel

/**
 * 所有弹窗 Helper 的基类
 */
abstract class BasePopupHelper(
    val popup: PopupManager
) {

    /**
     * Must be assigned before show reads it; reading a lateinit property before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    open lateinit var contentView: View

    /** 弹窗标识 */
    open var popType: String? = ""
    /**
     * A null id reaches Firebase as null, but reaches the sensor and tracker events as the text
     * "null", because popId.toString() is called on the nullable value.
     */
    open var popId: Int? = 0
    open var title: String? = ""
    open var position: String? = ""
    open var pageArriveKey: String? = ""
    open var tip:String? = ""
    /** 上报：完成事件 */
    fun reportFinish() {
        BEvent.firebaseEvent("pop_up_click", "pop_up_click", popId?.toString())
        reportButtonClick("完成")
    }

    /**
     * Sends the click event with the current field values; value is the button label, and a null
     * position, title or tip is sent as an empty string.
     */
    private fun reportButtonClick(value: String) {
        SensorDataHelper.trackEvent(
            "pop_up_click",
            "position",
            position ?: "",
            "type",
            popType.toString(),
            "frame_id",
            popId.toString(),
            "name",
            title ?: "",
            "tip",
            tip ?: "",
            "button_click",
            value
        )
    }

    /** 上报：关闭事件 */
    fun reportClose() {
        BEvent.firebaseEvent("pop_up_click", "pop_up_end", popId?.toString())
        popup.dismiss()
        reportButtonClick("关闭")
    }

    /** 绑定业务数据 */
    abstract fun bindData()

    /** 显示弹窗 */
    open fun show() {
        // bindData runs first so the report fields used below are filled; on HomeActivity the
        // popup is placed in its fragment container, otherwise showPopup gets null.
        bindData()
        popup.contentView = contentView
        val currentActivity=popup.activity;
        if(currentActivity is HomeActivity){
            popup.showPopup(currentActivity.findViewById<ViewGroup>(R.id.fragment_container))
        }else{
            popup.showPopup(null)
        }
        BEvent.firebaseEvent("pop_up_click", "pop_up_show", popId?.toString())
        // The exposure position comes from the current home tab, not from the position field.
        SensorDataHelper.trackEvent(
            "pop_up_expose",
            "position",
            HomeActivity.getCurrentTabName(),
            "type",
            popType.toString(),
            "frame_id",
            popId.toString(),
            "name",
            title ?: ""
        )
        EventTracker.trackEvent(
            PopupWindowEventModel().apply {
                window_name =title?:""
                window_type =popType?:""
                window_config_id =popId.toString()
                page_key=popId.toString()
                page_arrive_key=pageArriveKey?:"none"
            }
        )
    }

    /** 关闭事件监听器包装 */
    fun withDismissListener(listener: PopupWindow.OnDismissListener?): BasePopupHelper {
        // Returns this so the call can be chained after the helper is built.
        popup.setOnDismissListener { onDismissInternal(listener, this) }
        return this
    }

    /** 弹窗消失后统一处理 */
    private fun onDismissInternal(listener: PopupWindow.OnDismissListener?, helper: BasePopupHelper) {
        // Runs the caller's listener first, then the subclass hook, which may clear state, then
        // the count-down event.
        listener?.onDismiss()
        helper.onDismissed()
        ReportHelper.logEventSafe(
            EventStartRewardGuideCountDown()
        )
    }

    /** 弹窗销毁后回收状态 */
    open fun onDismissed() {}
}
