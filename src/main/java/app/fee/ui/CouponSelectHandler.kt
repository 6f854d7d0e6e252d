/*
 * Receives the picker's result, stores the chosen index back on the click listener, refreshes the
 * window's coupon display and reports either confirm or cancel.
 */
package app.fee.ui

import com.torbedor.iReader.nativeBookStore.model.CouponBean

class CouponSelectHandler(
    private val clickListener: CouponClickListener,
    private val feeWindow: FeeWindow
) : OnCouponSelectListener {

    override fun onCouponSelected(couponBean: CouponBean?, index: Int) {
        clickListener.selectedPosition = index
        feeWindow.updateCouponDisplay(couponBean)
        // A null coupon counts as a cancel.
        val action = if (couponBean != null) "coupon_confirm" else "coupon_cancel"
        feeWindow.reportPurchaseEventOf(action)
    }
}
