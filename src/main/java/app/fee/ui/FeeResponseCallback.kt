/*
 * Handles a fee query response by hiding the progress dialog and ignoring bodies that are missing,
 * not ok or empty. It stores the result on the FeeWindow as the previous-chapter bean or the
 * cached bean, depending on isPrevious, and also caches multi-chapter previous results by request
 * URL. applyFeeResult then runs on the UI thread to make the stored bean current and to refresh
 * the chapter name, coupon, purchase button and auto-buy check. A failed call only hides the
 * dialog.
 */
package app.fee.ui

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeeResponseCallback(
    private val isPrevious: Boolean,
    private val feeWindow: FeeWindow
) : Callback<Result<FeeResultBean>> {

    override fun onResponse(call: Call<Result<FeeResultBean>>, response: Response<Result<FeeResultBean>>) {
        APP.hideProgressDialog()
        val body = response.body() ?: return
        val result = body.body
        if (!body.isOk || result == null) return

        val feeInfo = result.fee_info
        // Previous-chapter results go to lastFeeBean; those covering more than one chapter are
        // also cached. All others land in cachedFeeBean.
        if (isPrevious) {
            feeWindow.lastFeeBean = result
            // Cache the multi-chapter result under its request URL
            if (feeInfo != null && feeInfo.fee_chapter_count > 1) try {
                // An exception while caching is swallowed, so the result is still applied below.
                feeWindow.feeDetailCache.put(call.request().url().toString(), result)
            } catch (e: Exception) {
            }
        } else {
            feeWindow.cachedFeeBean = result
        }

        // applyFeeResult reads the bean back from the window fields rather than from this local
        // result.
        APP.runOnUiThread { FeeResponseCallback.applyFeeResult(isPrevious, feeWindow) }
    }

    override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
        APP.hideProgressDialog()
    }

    companion object {
        /**
         * The three refresh calls run even when the selected bean is null, so the window redraws
         * from whatever currentFeeBean already holds.
         */
        fun applyFeeResult(isPrevious: Boolean, feeWindow: FeeWindow) {
            if (isPrevious) {
                if (feeWindow.lastFeeBean != null) {
                    feeWindow.currentFeeBean = feeWindow.lastFeeBean
                    feeWindow.updateChapterNameOf(true)
                }
            } else if (feeWindow.cachedFeeBean != null) {
                feeWindow.currentFeeBean = feeWindow.cachedFeeBean
                feeWindow.updateChapterNameOf(false)
            }
            feeWindow.refreshCouponOf()
            feeWindow.updatePurchaseButtonOf()
            feeWindow.bindAutoBuyCheckOf()
        }
    }
}
