/*
 * Styles the reader's chapter-order panel for a variant with no recharge section. It hides the
 * recharge-related views, paints the panel and its two buttons from the theme colors passed in,
 * and reports fixed values for height, button width, placeholder and button text. It implements
 * FeeState, so callers of that interface decide when each method runs. The change, reset, touch,
 * ad and state callbacks do nothing here, and the styler keeps no state between calls.
 */
package app.reader.order

import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import app.view.dpToPx
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.read.order.view.FeeViewInRead
import com.torbedor.read.kt.read.order.view.FeeViewModel
import reader.fee.ChapterFeeState

class ReaderOrderUiStyler : FeeState {

    // 强制清除所有充值相关View的显示和占位
    override fun hideRechargeViews(
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT,
        viewModel: FeeViewModel<RechargeListBean>
    ) {
        // GONE is used rather than INVISIBLE so the hidden groups also give up their layout space.
        // batchButton is the one view here made VISIBLE, so it stays shown after the recharge
        // views are gone.
        binding.run {
            rechargeGroup.visibility = View.GONE
            rechargeItemsGroup.visibility = View.GONE
            paymentWayGroup.visibility = View.GONE
            topUpCardCheckBox.visibility = View.GONE
            newbieTipCheckBox.visibility = View.GONE
            batchButton.visibility = View.VISIBLE
            chargeLoadingText.visibility = View.GONE
            ivoucherTitle.visibility = View.GONE
            rechargeAmountLayout.visibility = View.GONE
        }
    }

    override fun applyThemeColors(
        binding: ReaderOrderV3Binding,
        viewModel: FeeViewModel<RechargeListBean>,
        bgColor: Int,
        primaryTextColor: Int,
        secondaryTextColor: Int,
        accentColor: Int,
        accentFillColor: Int
    ) {
        binding.run {
            mainLayer.setBackgroundColor(bgColor)

            priceText.setTextColor(primaryTextColor)
            priceValueText.setTextColor(primaryTextColor)
            deletePriceText.setTextColor(secondaryTextColor)
            couponText.setTextColor(secondaryTextColor)
            balanceText.setTextColor(primaryTextColor)
            balanceCoinsText.setTextColor(primaryTextColor)
            balanceIvouchersText.setTextColor(primaryTextColor)

            splitView.setBackgroundColor(accentFillColor)

            // The primary button inverts the theme: its fill is primaryTextColor and its text and
            // ripple use bgColor, so it stands out against a mainLayer painted with bgColor.
            actionButton.apply {
                setTextColor(bgColor)
                backgroundTintList = android.content.res.ColorStateList.valueOf(primaryTextColor)
                rippleColor = android.content.res.ColorStateList.valueOf(bgColor)
            }

            // The secondary button is drawn as an outline in accentColor, with its text in
            // primaryTextColor.
            batchButton.apply {
                setTextColor(primaryTextColor)
                strokeColor = android.content.res.ColorStateList.valueOf(accentColor)
                rippleColor = android.content.res.ColorStateList.valueOf(accentFillColor)
            }

            autoCheckBox.setTickColor(accentColor)
            autoBuyText.setTextColor(accentColor)

            // Every container also gets bgColor, so no layout default background shows through
            // around the price, bottom and auto-buy rows.
            scrollContainer.setBackgroundColor(bgColor)
            containerLayout.setBackgroundColor(bgColor)
            priceLayout.setBackgroundColor(bgColor)
            bottomLayout.setBackgroundColor(bgColor)
            autoBuyLayout.setBackgroundColor(bgColor)
            // 强制横幅隐藏
            rechargeBanner.visibility = View.GONE
        }
    }

    /**
     * Opens the coupon page, then calls removeFromShelf(true) only when the fee view holds an
     * activity, and then reports a buy click with 1, in that order.
     */
    override fun resetFeeView(feeView: FeeViewInRead) {
        feeView.openCouponPage()
        feeView.activityTxt?.removeFromShelf(true)
        feeView.reportBuyClick(1)
    }

    override val extraHeight: Int get() = 0

    /**
     * The value is 300 dp converted to pixels on each read, so the width follows the device
     * density.
     */
    override val buttonWidth: Int
        get() = dpToPx(300)

    override val placeholder: String get() = ""

    /**
     * The text is read from resources on each access.
     */
    override val buttonText: CharSequence get() {
        return APP.getString(R.string.btn_continue_read)
    }

    /**
     * Order and state changes need no restyling in this variant, so this callback and the ones
     * after it are left empty.
     */
    override fun onOrderChanged(readerOrder: ChapterFeeState) {
    }

    override fun onReset() {
    }

    override fun clear() {
    }

    override fun onFeeTouch(
        feeViewInRead: FeeViewInRead,
        ev: MotionEvent
    ) {
    }

    override fun onAdBound(
        nestedScrollView: NestedScrollView,
        jniAdItem: JNIAdItem
    ) {
    }

    override fun onStateChanged(oldState: Int, newState: Int) {
    }
}
