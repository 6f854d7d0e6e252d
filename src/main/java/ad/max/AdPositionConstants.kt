/*
 * Holds the string tags and integer codes for MAX ad states, formats and placements, plus pure
 * lookups between them. Status strings become codes through toStatusCode, and the failure checks
 * come in both string and code forms. resolveAdType compares a unit id against string resources
 * read through APP. getPositionLabel and toPosition convert between display labels and source
 * tags.
 */
package ad.max

import com.torbedor.iReader.app.APP
import com.torbedor.read.R

/**
 * MAX 广告相关常量
 */
object AdPositionConstants {
    // 状态
    const val LOADED = "loaded"
    const val REWARDED = "rewarded"
    const val SHOW = "show"
    const val HIDE = "hide"
    const val DISPLAYED = "displayed"

    // 失败状态
    const val LOAD_FAIL = "load_fail"

    /**
     * True only for LOADED_TIMEOUT, LOAD_FAIL and DISPLAY_FAIL; HIDE does not count, unlike in
     * isHiddenOrFailed.
     */
    @JvmStatic
    fun isFailStatus(status: String): Boolean = when (status) {
        LOADED_TIMEOUT, LOAD_FAIL, DISPLAY_FAIL -> true
        else -> false
    }

    // 状态码
    const val CODE_NONE = 0
    /**
     * toStatusCode never returns CODE_LOAD_FAIL_EXTRA (4), but isHideOrFailCode still treats it as
     * a failure.
     */
    const val CODE_SHOW = 1
    const val CODE_HIDE = 2
    const val CODE_LOAD_FAIL = 3
    const val CODE_LOAD_FAIL_EXTRA = 4
    const val CODE_LOADED = 5
    const val CODE_REWARDED = 6
    const val CODE_DISPLAYED = 7

    // 广告类型及其他常量
    const val APP_OPEN_KEY = "app_open"
    const val REWARDED_KEY = "rewarded"
    const val FREE_AD_TOP_RIGHT_LABEL = "免广-底通右上角"
    const val FREE_AD_FALLBACK_LABEL = "免广-插页兜底底部"
    const val BANNER = "banner"
    /**
     * Same text as APP_OPEN_KEY, just as REWARDED_KEY matches the REWARDED status, so these
     * strings alone cannot tell a format from a status.
     */
    const val APP_OPEN = "app_open"
    const val MREC = "mrec"
    const val INTERSTITIAL = "interstitial"
    const val NATIVE_MANUAL = "native_manual"
    const val LOADING = "loading"
    const val CLICKED = "clicked"
    const val DISPLAY_FAIL = "display_fail"
    const val LOADED_TIMEOUT = "loaded_timeout"
    const val BOOKSHELF = "bookshelf"
    const val BOOKSHELF_LABEL = "书架"
    const val READ_INTERSTITIAL_BOTTOM = "read_interstitial_bottom"
    const val UNLOCK_REWARDED = "unlock_rewarded"
    const val UNLOCK_REWARD_LABEL = "解锁章节激励视频"
    const val CHAPTER_UNLOCK_LABEL = "章节解锁"
    const val PLACEHOLDER = "placeholder"

    // 页面来源标签
    const val READ_BOTTOM = "read_bottom"
    const val READ_BOTTOM_TOP_RIGHT = "read_bottom_top_right"
    const val READ_INTERSTITIAL = "read_interstitial"
    const val WELFARE = "welfare"
    const val INIT = "init"

    // 显示位置标签
    const val SPLASH_LABEL = "开屏"
    const val READER_BOTTOM_LABEL = "阅读器吸底"
    const val READER_INTERSTITIAL = "阅读器插页"

    const val READ = "read"

    /**
     * All three failure statuses collapse to CODE_LOAD_FAIL, so "display_fail" gives 3. Any status
     * without a branch, such as "loading" or "clicked", gives CODE_NONE (0).
     */
    @JvmStatic
    fun toStatusCode(adStatus: String): Int {
        return when (adStatus) {
            LOADED -> CODE_LOADED
            REWARDED -> CODE_REWARDED
            HIDE -> CODE_HIDE
            SHOW -> CODE_SHOW
            DISPLAYED -> CODE_DISPLAYED
            LOADED_TIMEOUT, LOAD_FAIL, DISPLAY_FAIL -> CODE_LOAD_FAIL
            else -> CODE_NONE
        }
    }

    /**
     * Includes HIDE but leaves out DISPLAY_FAIL, so "display_fail" gives false here while
     * isFailStatus gives true.
     */
    @JvmStatic
    fun isHiddenOrFailed(status: String): Boolean {
        return when (status) {
            HIDE, LOAD_FAIL, LOADED_TIMEOUT -> true
            else -> false
        }
    }

    /**
     * True for codes 2, 3 and 4.
     */
    @JvmStatic
    fun isHideOrFailCode(statusCode: Int): Boolean {
        return statusCode == CODE_HIDE || statusCode == CODE_LOAD_FAIL || statusCode == CODE_LOAD_FAIL_EXTRA
    }

    @JvmStatic
    fun getCode11(): Int = CODE_11
    @JvmStatic
    fun getCode12(): Int = CODE_12
    @JvmStatic
    fun getCode13(): Int = CODE_13

    @JvmField
    val CODE_11 = 11
    @JvmField
    val CODE_12 = 12
    @JvmField
    val CODE_13 = 13

    // 根据 MAX 广告位 id 判断广告格式
    @JvmStatic
    fun resolveAdType(unitId: String): String {
        // The branch conditions are not constants, so each resource string is read and compared
        // with equals in order, and the first match wins. Two unit ids map to MREC and two to
        // NATIVE_MANUAL. An unmatched id gives the string "none", not null.
        return when (unitId) {
            APP.getString(R.string.applovin_max_app_open_ad_key) -> APP_OPEN_KEY
            APP.getString(R.string.applovin_max_banner_ad_key) -> BANNER
            APP.getString(R.string.applovin_max_interstitial_ad_key) -> INTERSTITIAL
            APP.getString(R.string.applovin_max_app_open_mrec_ad_key),
            APP.getString(R.string.applovin_max_mrec_ad_key) -> MREC
            APP.getString(R.string.applovin_max_app_open_native_manual_ad_key),
            APP.getString(R.string.applovin_max_native_manual_ad_key) -> NATIVE_MANUAL
            APP.getString(R.string.applovin_max_reward_ad_key) -> REWARDED_KEY
            else -> "none"
        }
    }

    @JvmStatic
    fun getPositionLabel(position: String): String? {
        // Takes a display label and returns its source tag, the reverse of toPosition. For
        // example, READER_BOTTOM_LABEL gives "read_bottom". Unknown labels give null.
        return when (position) {
            READER_BOTTOM_LABEL -> READ_BOTTOM
            READER_INTERSTITIAL -> READ_INTERSTITIAL
            SPLASH_LABEL -> APP_OPEN
            FREE_AD_TOP_RIGHT_LABEL -> READ_BOTTOM_TOP_RIGHT
            FREE_AD_FALLBACK_LABEL -> READ_INTERSTITIAL_BOTTOM
            BOOKSHELF_LABEL -> BOOKSHELF
            UNLOCK_REWARD_LABEL -> UNLOCK_REWARDED
            else -> null
        }
    }

    @JvmStatic
    fun toPosition(position: String): String? {
        // Exact inverse of getPositionLabel over the same seven pairs, so a round trip returns the
        // input. Unknown tags give null.
        return when (position) {
            READ_BOTTOM -> READER_BOTTOM_LABEL
            READ_INTERSTITIAL -> READER_INTERSTITIAL
            APP_OPEN -> SPLASH_LABEL
            READ_BOTTOM_TOP_RIGHT -> FREE_AD_TOP_RIGHT_LABEL
            READ_INTERSTITIAL_BOTTOM -> FREE_AD_FALLBACK_LABEL
            BOOKSHELF -> BOOKSHELF_LABEL
            UNLOCK_REWARDED -> UNLOCK_REWARD_LABEL
            else -> null
        }
    }
}
