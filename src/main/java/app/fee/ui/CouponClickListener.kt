/*
 * Opens the coupon picker screen from the fee window when the coupon view is clicked, passing the
 * coupon list and the index chosen last time. Before launching, it registers a CouponSelectHandler
 * on the window so that the picker's result flows back into selectedPosition and the coupon
 * display. Each click also reports a "coupon" purchase event, even when the window has no activity
 * to launch from.
 */
package app.fee.ui

import android.app.Activity
import android.content.Intent
import android.view.View

import com.safedk.android.utils.Logger
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon
import com.torbedor.iReader.nativeBookStore.model.CouponBean

class CouponClickListener(
    private val feeWindow: FeeWindow,
    private val couponBeans: ArrayList<CouponBean>
) : View.OnClickListener {

    /**
     * Index handed to the picker. It starts at 0 and is overwritten by CouponSelectHandler after
     * each selection.
     */
    var selectedPosition = 0

    override fun onClick(v: View) {
        val handler = CouponSelectHandler(this, feeWindow)
        feeWindow.setCouponSelectListener(handler)

        val intent = Intent(feeWindow.activity, ActivityCoupon::class.java)
        intent.putExtra("isFromFee", true)
        intent.putExtra("couponBeanList", couponBeans)
        intent.putExtra("selectedPosition", selectedPosition)
        if (feeWindow.activity != null) {
            startActivityLogged(feeWindow.activity!!, intent)
        }
        feeWindow.reportPurchaseEventOf("coupon")
    }

    companion object {
        @JvmStatic
        fun startActivityLogged(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
