package app.clock

/**
 * 事件节流工具类（防抖）
 * 1）解决：防止短时间内（500ms）View的重复点击
 * 2) 解决：防止短时间内show同样的Dialog
 * 各检查方法返回 true 表示距上次触发不足间隔，本次应忽略。
 */
object EventThrottle {

    /**
     * 默认防抖间隔（500ms）
     */
    const val DEFAULT_INTERVAL_TIME = 500L

    /**
     * 存储不同事件标识 (View Click ShowDialog) 的上次触发时间
     */
    val lastClickTimeMap = HashMap<String, Long>()

    /**
     * 拓展出来的 防抖标识 可以支持 开发自定义防抖标识 比如 广告标识： 统一管理下广告 防抖
     */
    val labelDefaultTag: String = "label_default"

    // 广告展示
    val loadingAdTag: String = "loadingAd"

    // View防抖
    val viewClickTag: String = "view_click"

    // Dialog防抖
    val showDialogTag: String = "show_dialog"

    val unsetTime: Long = -1L



    /**
     * 检查 View Click 是否应忽略（默认间隔）
     */
    fun isViewClickAllowed(): Boolean {
        // A call with no arguments resolves to this overload rather than to the one with a default
        // parameter.
        return isAllowed(viewClickTag, DEFAULT_INTERVAL_TIME)
    }

    /**
     * 检查 View Click 是否应忽略（自定义间隔）
     */
    fun isViewClickAllowed(intervalMillis: Long = DEFAULT_INTERVAL_TIME): Boolean {
        return isAllowed(viewClickTag, intervalMillis)
    }

    /**
     * 检查 ShowDialog 是否应忽略（可自定义间隔，默认500ms）
     */
    fun isShowDialogAllowed(intervalMillis: Long = DEFAULT_INTERVAL_TIME): Boolean {
        return isAllowed(showDialogTag, intervalMillis)
    }

    /**
     * 通用检查：根据事件类型（key）判断本次触发是否应忽略（true 表示应忽略）
     * @param eventKey 事件唯一标识（如 view_click、show_dialog，区分不同事件）
     * @param intervalMillis 防抖间隔（毫秒）
     */
    fun isAllowed(eventKey: String, intervalMillis: Long = DEFAULT_INTERVAL_TIME): Boolean {
        val currentTime = System.currentTimeMillis()
        var shouldIgnore = false

        // 记录当前时间，并获取上次时间
        val lastClickTime = lastClickTimeMap[eventKey]?.also {
            // The stored time is refreshed even when this call is ignored, so taps every 300 ms
            // stay ignored after the first. With last=1000, now=1300 and interval=500, 300 < 500
            // returns true and 1300 is stored.
            lastClickTimeMap[eventKey] = currentTime
            // 判断时间差是否小于间隔（小于则忽略当前触发）
            shouldIgnore = (currentTime - it) < intervalMillis
        }

        // 首次触发：记录时间，不忽略
        if (lastClickTime == null) {
            // The first call for a key only records the time and returns false.
            lastClickTimeMap[eventKey] = currentTime
            shouldIgnore = false
        }

        return shouldIgnore
    }
}
