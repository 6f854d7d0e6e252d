/*
 * Shows a screen-wide tip bubble whose text comes from a plain string, a string resource or a
 * Spanned, and throws when none is given. showAtAnchor places the bubble relative to the anchor.
 * In DEFAULT_TIP_MODE it checks which half of the screen the anchor sits in, picks a down- or
 * up-arrow background to match and offsets the bubble above or below the anchor. Other modes place
 * it at the window's top-left corner. Any touch dismisses it.
 */
package app.fee.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.TipTextPopupWindowLayoutBinding

class TipPopupWindow(
    val context: Context,
    val tipText: String? = null,
    val tipStrId: Int = 0,
    val tipSpanned: Spanned? = null
) : PopupWindow() {

    /**
     * Inflated in init before the text or content view is set, so it is ready for every later
     * call.
     */
    var binding: TipTextPopupWindowLayoutBinding

    companion object {
        const val DEFAULT_TIP_MODE = 1
    }

    init {
        width = DeviceInfor.DisplayWidth()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        // Returning false leaves the touch unconsumed after dismissing.
        setTouchInterceptor { view, event -> dismissOnTouch(view, event) }

        binding = TipTextPopupWindowLayoutBinding.inflate(LayoutInflater.from(context), null, false)

        // At least one source of tip text is required
        when {
            // For display, tipText wins whenever it is non-null, even if blank, followed by
            // tipStrId and then tipSpanned.
            !tipText.isNullOrBlank() -> {}
            tipStrId != 0 -> {}
            tipSpanned != null -> {}
            else -> {
                throw Throwable("null tip ")
            }
        }

        val displayText: CharSequence? = if (tipText != null) {
            tipText
        } else {
            if (tipStrId != 0) {
                APP.getString(tipStrId)
            } else {
                tipSpanned
            }
        }

        binding.tipTextId.text = displayText
        contentView = binding.root
    }

    private fun measureContentHeight(): Int {
        // Uses the popup's exact width and an unspecified height (spec 0), so measuredHeight is
        // the content's natural height at that width.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            0
        )
        return contentView.measuredHeight
    }

    // Places the tip above the anchor when it sits in the lower half of the screen, below it otherwise
    private fun computeYOffset(viewSource: View, anchorMode: Int): Int {
        var yOffset = 0

        if (anchorMode == DEFAULT_TIP_MODE) {
            val location = IntArray(2)
            viewSource.getLocationInWindow(location)

            // The half test uses screen coordinates, while the offsets use window coordinates.
            val isBottomHalf = isAnchorInLowerHalf(viewSource)

            if (isBottomHalf) {
                binding.tipTextId.background =
                    ContextCompat.getDrawable(context, R.drawable.tip_back_arrow_down_center)
                // With the anchor top at y 1200 and content 150 px tall, yOffset is 1050, so the
                // bubble's bottom meets the anchor's top.
                yOffset = location[1] - measureContentHeight()
            } else {
                binding.tipTextId.background =
                    ContextCompat.getDrawable(context, R.drawable.tip_back_arrow_up_center)
                // The up-arrow variant gets 18 dp of top padding and 10 dp of bottom padding, and
                // the close icon is moved down by 13 dp.
                binding.tipTextId.setPadding(
                    binding.tipTextId.paddingLeft,
                    Util.dipToPixel(context, 18),
                    binding.tipTextId.paddingRight,
                    Util.dipToPixel(context, 10)
                )

                val layoutParams = binding.delettIvId.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = Util.dipToPixel(context, 13)

                val yPos = location[1]
                // With the anchor top at 300 and an anchor height of 80, the bubble starts at 380,
                // just under the anchor.
                yOffset = viewSource.measuredHeight + yPos
            }
        }

        return yOffset
    }

    private fun isAnchorInLowerHalf(anchor: View): Boolean {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // On a 1920 px high display, the anchor's top must be below 960 to count as the lower
        // half.
        return location[1] > DeviceInfor.DisplayHeight() / 2
    }

    private fun computeXOffset(anchorMode: Int): Int {
        return 0
    }

    fun showAtAnchor(anchor: View, anchorMode: Int = DEFAULT_TIP_MODE) {
        val xOffset = computeXOffset(anchorMode)
        val yOffset = computeYOffset(anchor, anchorMode)
        // LEFT|TOP gravity makes the offsets absolute from the window's top-left, and x is always
        // 0.
        super.showAtLocation(anchor, Gravity.LEFT or Gravity.TOP, xOffset, yOffset)
    }

    fun dismissOnTouch(view: View, event: MotionEvent): Boolean {
        dismiss()
        return false
    }
}
