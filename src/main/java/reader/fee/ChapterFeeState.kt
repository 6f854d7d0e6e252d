/*
 * Holds the pay-to-read state of one chapter, identified by index, and derives unlock and display
 * decisions from it. Callers fill it through updateFromResult and by setting watchAdInfo,
 * batchDiscount and errorCode directly, and the computed properties reread those fields on every
 * access. Many properties branch on APP.isWatchAdMode(), reading watchAdInfo in that mode and
 * feeInfo otherwise, so the same instance can answer differently if that mode changes.
 */
package reader.fee

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.dalvaro.bean.DelayInfo
import com.torbedor.read.kt.read.models.BatchDiscountInfo

/**
 * 章节收费状态数据类
 * 包含价格、折扣、优惠券等相关状态信息
 */
class ChapterFeeState(val index: Int) {

    /** 基础费用信息 */
    @Volatile
    var feeInfo: FeeInfoBean? = null

    /** 批量折扣信息 */
    var batchDiscount: BatchDiscountInfo? = null

    /** 收费结果 */
    var feeResult: FeeResultBean? = null

    /** 看广告解锁信息 */
    var watchAdInfo: WatchAdDownloadInfo? = null

    /** 延时解锁信息 */
    var delayInfo : DelayInfo? = null

    var isDownloaded = false

    /**
     * Empty until set. hasLoadError, isErrorState, isPreviewLoaded and hasAvailableFee each test
     * it for emptiness or for the "fee_preview_load_error" marker.
     */
    var errorCode: String = ""

    /** 按钮显示类型 */
    var buttonShow = 4

    val isDownloadComplete: Boolean
        get() = isDownloaded

    val vipStatus: Int
        get() = feeResult?.vipInfo?.vipStatus ?: 0


    val hasLoadError: Boolean
        get() = errorCode == "fee_preview_load_error"

    val isUnitCoin: Boolean
        get() {
            return if (APP.isWatchAdMode()) {
                "10" == watchAdInfo?.downloadInfo?.feeUnit
            } else {
                feeInfo?.fee_unit == 10
            }
        }

    /**
     * Copies fee info, delay info, button type and download flag from the result and keeps the
     * whole result. batchDiscount, watchAdInfo and errorCode keep their earlier values.
     */
    fun updateFromResult(result: FeeResultBean) {
        this.feeInfo = result.fee_info
        this.delayInfo = result.delayInfo
        this.buttonShow = result.button_show
        this.isDownloaded = result.is_download
        this.feeResult = result
    }

    @get:JvmName("hasFeeInfo")
    val hasFeeInfo: Boolean
        get() {
            return if (APP.isWatchAdMode()) {
                watchAdInfo != null
            } else {
                feeInfo != null
            }
        }

    val freeChapterCount: Int
        get() = feeInfo?.free_chapter_count ?: 0

    val maxBatchDiscount: Float
        get() = feeInfo?.max_batch_discount ?: 0f

    /**
     * In watch-ad mode, a present watchAdInfo with watchAd false unlocks at once; otherwise the
     * check falls through. VIP-only mode then requires vipStatus 1. In other modes the first
     * voucher's discount is applied and the price is rounded down to a multiple of 6. For example,
     * price 100 at discount 0.85 gives 85, and 85 minus 85 % 6 (which is 1) gives 84. Coins of 50
     * plus allowed vouchers of 40 make 90, which is enough.
     */
    @get:JvmName("canAffordFee")
    val canAffordFee: Boolean
        get() {
            // 广告模式：有广告信息且无需观看广告时可直接解锁
            if (APP.isWatchAdMode()) {
                if (watchAdInfo != null && !watchAdInfo!!.watchAd) {
                    return true
                }
            }
            if (APP.isOnlyShowVip()) {
                return feeResult?.vipInfo?.let {
                    it.vipStatus == 1
                } ?: false
            } else {
                // 非仅VIP模式下，检查余额
                val fee = feeInfo ?: return false

                // 获取最终价格
                val finalPrice = feeResult?.voucher_list?.takeIf { it.isNotEmpty() }?.let { vouchers ->
                    val discountPrice = (fee.price * vouchers[0].discount).toInt()
                    // 取6的整数倍
                    discountPrice - (discountPrice % 6)
                } ?: fee.price

                // 计算总余额
                val totalBalance = fee.coin_balance + (if (fee.is_vouchers_allowed) fee.vouchers_balance else 0)

                // 余额是否足够
                return totalBalance >= finalPrice
            }
        }


    val needsPayment: Boolean
        get() {
            val fee = feeInfo ?: return false
            return !isDownloaded && fee.price > 0
        }

    /**
     * Always false in watch-ad mode. Compares the same balance sum as canAffordFee against
     * fee.price, with no voucher discount applied.
     */
    val isBalanceInsufficient: Boolean
        get() {
            if (APP.isWatchAdMode()) return false
            val fee = feeInfo ?: return false
            val totalBalance = fee.coin_balance + (if (fee.is_vouchers_allowed) fee.vouchers_balance else 0)
            return totalBalance < fee.price
        }

    val isErrorState: Boolean
        get() = errorCode.isEmpty() || errorCode == "fee_preview_load_error"

    /**
     * True only when the current mode's info is present and errorCode is neither empty nor the
     * load-error marker, so it is never true while isErrorState is true.
     */
    val isPreviewLoaded: Boolean
        get() {
            val isFeeInfoLoaded =  if (APP.isWatchAdMode()) {
                watchAdInfo != null
            } else {
                feeInfo != null
            }
            return isFeeInfoLoaded && errorCode.isNotEmpty() && errorCode != "fee_preview_load_error"
        }

    val payType : Int
        get() = feeResult?.vipInfo?.payType ?: 2


    val hasAvailableFee: Boolean
        get() {
            return if (APP.isWatchAdMode()) {
                watchAdInfo != null
            } else {
                errorCode.isNotEmpty()
            }
        }

    private fun discard(value: Int) { }

    companion object {

        // 空函数
        @JvmStatic
        fun noop() { }
    }
}
