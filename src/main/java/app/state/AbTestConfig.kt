/*
 * Keeps A/B test results in memory. fetchAbTests requests the groups named in AB_TEST_KEYS in a
 * background coroutine. On a non-empty reply it updates the bookshelf display mode and the
 * font-test flag, which defaultDisplayMode and needsFontSetup read. Until a fetch succeeds, the
 * fields keep their defaults: mode 2 and flag false.
 */
package app.state

import api.ConfigRepository
import app.view.launchSafely
import com.torbedor.iReader.DB.SPHelperTemp

/**
 * AB 测试配置管理器：拉取 A/B 测试数据并保存在内存中。
 */
object AbTestConfig {
    const val BOOK_STORE_TAG = "BOOK_STORE"
    const val TAG = "AbTestManager"

    // 开关 key（api请求 需要的字段）
    const val AB_TEST_KEYS = "vip_subscription_cashier_v2,IREN_recharge,bookshelf_display_mode,default_typeface"

    const val KEY_BOOKSHELF_DISPLAY_MODE = "bookshelf_display_mode"
    const val KEY_OPEN_SCREEN_AD = "openScreenAd"

    var isAbTestEnabled = false
    var bookshelfDisplayMode = 2
    var bookshelfDisplayModeValue = "2"


    /**
     * 判断是否为字体 A/B 测试组：
     * - SP "has_set_font" == false → 未设置过字体
     * - exp-1 → 测试组
     */
    fun needsFontSetup(): Boolean {
        // The stored "has_set_font" flag comes first: once a font has been set, this returns false
        // even for users in the test group.
        if (SPHelperTemp.getInstance().getBoolean("has_set_font", false)) return false
        return isAbTestEnabled
    }

    fun initialize() {
    }

    /**
     * 获取默认书架显示模式
     */
    val defaultDisplayMode: Int
        get() {
            return bookshelfDisplayMode
        }

    fun fetchAbTests() {
        launchSafely {
            val abTestKeys = ConfigRepository().getAbTestItemsByGroup(AB_TEST_KEYS)
            if (abTestKeys.isOk()) {
                val data = abTestKeys.body
                // A null or empty list returns early and leaves every field as it was.
                if (data.isNullOrEmpty()) return@launchSafely
                // 书架显示模式 AB 测试
                data.firstOrNull { it.functionKey == KEY_BOOKSHELF_DISPLAY_MODE }
                    ?.let { bookshelfDisplayMode = it.operation?.id?.toInt()!! }
                // Only a userGroupId of exactly "exp-1" turns the font test on, and any other
                // group turns it off. If no "default_typeface" entry comes back, the previous
                // value stays.
                val data1 =
                    data.firstOrNull { it.functionKey == "default_typeface" }
                data1?.let { isAbTestEnabled = "exp-1" == it.userGroupId }
            }
        }
    }



}
