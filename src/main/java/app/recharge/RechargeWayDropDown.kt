/*
 * Shows one recharge way in a row inflated into the parent layout. The row shows the first display
 * way of a FeeViewModel. When the view model's way list holds more than one entry and cached ways
 * are not in use, the row shows a down arrow and a tap opens a list dialog that shares the same
 * view model. bindFeeViewModel must run before updateFeeViewModel or any tap, because it sets the
 * view model that the row and the dialog read.
 */
package app.recharge

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayDropDialogBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayDropDown(
    val activity: FragmentActivity,
    val parentView: ConstraintLayout
) : RechargeWayItemBinder {
    /**
     * Created with parentView as its parent when this object is constructed.
     */
    val binding = RechargeWayDropDialogBinding.inflate(LayoutInflater.from(activity), parentView)

    lateinit var viewModel: FeeViewModel<RechargeListBean>

    var selectedIndex = 0

    private fun showRechargeWayList() {
        if (activity is FragmentActivity) {
            val dialog = RechargeWayListDialog()
            try {
                dialog.viewModel = viewModel
                dialog.show(activity.supportFragmentManager, "tag_recharge_way_list_dialog")
            } catch (e: Exception) {
            }
        } else {
            LOG.error("need fragmentActivity")
        }
    }

    private fun bindTopUpWay(v: RechargeWayWrapV2?) {
        if (v == null) return
        RechargeWayItemBinder.RENDERER.bindRechargeWay(
            v, binding.topUpIcon, binding.topUpName, true, binding.tvTag
        )


        // Counts the entries in the live data's current value and falls back to 0 when there is no
        // value or no list, which hides the arrow. This count comes from the stored view model,
        // not from the one passed to updateFeeViewModel.
        val size = viewModel.wayListLiveData.value?.recharge_list?.size ?: 0

        // For example, 3 ways with useCachedWays false give an arrow and a working tap; 1 way, or
        // cached ways, give neither.
        if (size > 1 && !viewModel.useCachedWays) {
            binding.downArrow.isVisible = true
            binding.root.setOnClickListener {
                showRechargeWayList()
            }
        } else {
            binding.downArrow.isVisible = false
            // The empty listener replaces any earlier one, so a row rebound down to a single way
            // no longer opens the dialog.
            binding.root.setOnClickListener {

            }
        }

    }

    override fun updateFeeViewModel(viewModel: FeeViewModel<RechargeListBean>) {
        // Only the first display way is drawn. A null list leaves the row as it was.
        viewModel.getDisplayWays()?.let { bindTopUpWay(it[0]) }
    }

    override fun bindFeeViewModel(viewModel: FeeViewModel<RechargeListBean>) {
        this.viewModel = viewModel
        viewModel.getDisplayWays()?.let { bindTopUpWay(it[0]) }
    }

    override fun getViewType(): Int {
        // Returns 1, while the tab strip returns 2.
        return 1
    }
}
