package app.reader.order

import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.read.order.view.FeeViewInRead
import com.torbedor.read.kt.read.order.view.FeeViewModel
import reader.fee.ChapterFeeState

/**
 * Style of the fee panel in the reader (FeeViewInRead): which recharge views show, its colours,
 * its buy button and how it reacts to the panel's events.
 */
interface FeeState {

    fun hideRechargeViews(
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT,
        viewModel: FeeViewModel<RechargeListBean>
    )

    fun applyThemeColors(
        binding: ReaderOrderV3Binding,
        feeViewModel: FeeViewModel<RechargeListBean>,
        bg: Int,
        fontColor: Int,
        fontAlpha80: Int,
        fontAlphaA6: Int,
        fontAlpha20: Int
    )

    fun resetFeeView(feeView: FeeViewInRead)

    val extraHeight: Int

    val buttonWidth: Int

    val placeholder: String

    val buttonText: CharSequence

    fun onOrderChanged(readerOrder: ChapterFeeState)

    fun onReset()

    fun clear()

    fun onFeeTouch(feeViewInRead: FeeViewInRead, ev: MotionEvent)

    fun onAdBound(nestedScrollView: NestedScrollView, jniAdItem: JNIAdItem)

    fun onStateChanged(oldState: Int, newState: Int)
}
