package app.fee.ui

import com.torbedor.iReader.nativeBookStore.model.CouponBean

/** Told which coupon of the fee page's list was chosen (null when the choice was cancelled) and its index. */
interface OnCouponSelectListener {
    fun onCouponSelected(couponBean: CouponBean?, index: Int)
}
