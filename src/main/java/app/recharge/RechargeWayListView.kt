/*
 * Shows up to three recharge ways in a horizontal row inside the given ConstraintLayout, with a
 * show-more arrow that opens a full list dialog. initRechargeWayView and updateSelectRechargeWay
 * both store the list, selection and callback in fields and then rebuild the row, so the fields
 * are set before renderWays reads them. Each item is bound through RechargeWayItemBinder, marked
 * selected by equality with selectedWay, and calls the stored callback when clicked. The dialog
 * receives the same list, selection and callback.
 */
package app.recharge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.dpToPx
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayExHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialogV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayListView(
    val activity: Context,
    val parentView: ConstraintLayout
) : RechargeWayListContract {
    /**
     * Inflated once at construction against parentView; every render reuses the row and arrow
     * views it holds.
     */
    val binding = RechargeWayExHorScrollBinding.inflate(
        LayoutInflater.from(activity),
        parentView,
    )
    var wayListWrap: RechargeWayListV2Wrap? = null

    var onWaySelected: ((RechargeWayWrapV2) -> Unit)? = null
    var selectedWay: RechargeWayWrapV2? = null

    override fun getViewType(): Int =
        RechargeWayListContract.SHOW_TYPE_ICON_SMALL_NAME

    /**
     * Lists of 0, 1 or 2 ways get a 10dp end margin. Three or more ways, and also a null list,
     * share the screen width left after fixed insets and three 100dp items. For example, a 1080px
     * display at 3px per dp gives (1080 − 45 − 18 − 75 − 900) / 3 = 14px. A narrower display can
     * make the result negative.
     */
    private fun computeItemMargin(): Int {
        val wayTabRes: Int
        val topUpSize = wayListWrap?.recharge_list?.size
        if (topUpSize == 0 || topUpSize == 1 ||
            (topUpSize != null && topUpSize == 2)
        ) {
            wayTabRes = 10.dpToPx()
        } else {
            // share the remaining screen width between the visible ways
            wayTabRes =
                (DeviceInfor.DisplayWidth() - 15.dpToPx() - 6.dpToPx() - 25.dpToPx() - 100.dpToPx() * MAX_VISIBLE_WAYS) / MAX_VISIBLE_WAYS
        }
        return wayTabRes
    }

    private fun showRechargeDialog() {
        // The dialog needs a supportFragmentManager; with any other Context the call only logs.
        if (activity is FragmentActivityBase) {
            val v = RechargeWayListDialogV2()
            // Any exception while configuring or showing the dialog is caught and dropped.
            try {
                v.wayList = wayListWrap
                v.selectedWay = selectedWay
                v.itemClickListener = onWaySelected
                v.show(activity.supportFragmentManager, "tag_recharge_way_list_dialog")
            } catch (ignored: Exception) {
            }
        } else {
            LOG.error("need fragmentActivity")
        }
    }

    override fun initRechargeWayView(
        wayListWrap: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onSelectBlock: ((RechargeWayWrapV2) -> Unit)?
    ) {
        this.wayListWrap = wayListWrap
        this.selectedWay = selectedWay
        this.onWaySelected = onSelectBlock
        renderWays(wayListWrap?.recharge_list)
    }

    override fun updateSelectRechargeWay(
        wayListWrap: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onSelectBlock: ((RechargeWayWrapV2) -> Unit)?
    ) {
        this.wayListWrap = wayListWrap
        this.selectedWay = selectedWay
        this.onWaySelected = onSelectBlock
        renderWays(wayListWrap?.recharge_list)
    }

    private fun renderWays(list: List<RechargeWayWrapV2?>?) {
        binding.paymentMethods.let {
            // The margin is computed from the stored wayListWrap, not from the list argument,
            // which is why both callers assign the field first.
            val margin = computeItemMargin()
            binding.arrowShowMore.let { iv ->
                iv.visibility = View.GONE
            }
            // The row is cleared and the arrow hidden before the empty check, so an empty or null
            // list leaves nothing shown.
            it.removeAllViews()
            if (list.isNullOrEmpty()) {
                return
            }
            list.forEach { item ->
                if (it.childCount >= MAX_VISIBLE_WAYS) {
                    return
                }
                item ?: return@forEach
                RechargeWayTabItemInReadBinding.inflate(
                    LayoutInflater.from(parentView.context), it, false
                ).apply {
                    RechargeWayItemBinder.bindRechargeWay(
                        item, topUpIcon, topUpName, singleLine = false, tagView = tvTag
                    )
                    vBg.isSelected = item == selectedWay
                    // The callback is read from the field at click time, so a later update changes
                    // what existing items call.
                    root.setOnClickListener { onWaySelected?.invoke(item) }
                    //update margin dynamically
                    (root.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = margin
                    it.addView(root)
                    // The arrow appears as soon as the third item is added, so a list of exactly
                    // three ways also shows it.
                    if (it.childCount == MAX_VISIBLE_WAYS) {
                        binding.arrowShowMore.let { iv ->
                            iv.visibility = View.VISIBLE
                            iv.setOnClickListener { showRechargeDialog() }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Caps the number of items drawn and is also the divisor in computeItemMargin.
         */
        const val MAX_VISIBLE_WAYS = 3
    }
}
