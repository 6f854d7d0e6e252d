/*
 * Shows one selected recharge way in a row. The row is fed plain data rather than a view model:
 * initRechargeWayView and updateSelectRechargeWay have the same body and store the way list, the
 * current way and a callback before drawing the way. When the list has more than one entry, a tap
 * opens RechargeWayListDialogV2 with the stored list and selection. Picking an item closes the
 * dialog and passes the way to the callback. The row itself changes only when
 * updateSelectRechargeWay is called again with a new way.
 */
package app.recharge

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayDropDialogV2Binding
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialogV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayDropDownV2(
    val activity: FragmentActivity,
    val parentView: ConstraintLayout
) : RechargeWayListContract {
    val binding = RechargeWayDropDialogV2Binding.inflate(LayoutInflater.from(activity), parentView)

    /**
     * The way shown in the row, also handed to the dialog as its current selection.
     */
    var selectedWay: RechargeWayWrapV2? = null
    var position: Int = 0
    var onWaySelected: ((RechargeWayWrapV2) -> Unit)? = null
    /**
     * Sets whether the row can expand and supplies the dialog's list.
     */
    var wrapData: RechargeWayListV2Wrap? = null


    private fun showDialog() {
        if (activity is FragmentActivity) {
            val v = RechargeWayListDialogV2()
            try {
                v.wayList = wrapData
                v.selectedWay = selectedWay
                // Dismisses before notifying. The callback is read from the field at click time,
                // so the most recently registered one receives the choice.
                v.itemClickListener = {
                    v.dismiss()
                    onWaySelected?.invoke(it)
                }
                v.show(activity.supportFragmentManager, "tag_recharge_way_list_dialog")
            } catch (e: Exception) {

            }
        } else {
            LOG.error("need fragmentActivity")
        }
    }

    private fun bindWay(v: RechargeWayWrapV2?) {
        if (v == null) return
        RechargeWayItemBinder.RENDERER.bindRechargeWay(
            v, binding.topUpIcon, binding.topUpName, true, binding.tvTag
        )


        // A null wrap or list counts as 0 entries.
        val size = wrapData?.recharge_list?.size ?: 0

        // Unlike the view-model row, no cached-way check applies here. The list size alone
        // decides.
        if (size > 1) {
            binding.downArrow.isVisible = true
            binding.root.setOnClickListener {
                showDialog()
            }
        } else {
            binding.downArrow.isVisible = false
            // Clears any earlier listener so a row with one way is no longer tappable.
            binding.root.setOnClickListener {

            }
        }

    }

    override fun getViewType(): Int {
        return 1
    }

    override fun updateSelectRechargeWay(
        wrap: RechargeWayListV2Wrap?,
        way: RechargeWayWrapV2?,
        onWaySelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        // All fields are set before bindWay, because bindWay reads wrapData for the size and
        // showDialog reads all three. A null way updates the fields but leaves the drawn row
        // unchanged.
        wrapData = wrap
        selectedWay = way
        this.onWaySelected = onWaySelected
        way?.let { bindWay(it) }
    }

    override fun initRechargeWayView(
        wrap: RechargeWayListV2Wrap?,
        way: RechargeWayWrapV2?,
        onWaySelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        // Behaves exactly like updateSelectRechargeWay.
        wrapData = wrap
        selectedWay = way
        this.onWaySelected = onWaySelected
        way?.let { bindWay(it) }
    }
}
