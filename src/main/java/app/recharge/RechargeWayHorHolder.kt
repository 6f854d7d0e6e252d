/*
 * Builds a horizontally scrolling row of recharge-way tabs inside the given ConstraintLayout and
 * keeps the tabs' selected look in step with a FeeViewModel. bindFeeViewModel stores the view
 * model and builds the row from its display ways. updateFeeViewModel does not rebuild anything; it
 * only changes the selected flag on tabs that already exist, so bind has to run first. A tap sends
 * the choice to the view model instead of changing the views directly.
 */
package app.recharge

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.databinding.RechargeWayHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayHorHolder(
    val parentView: ConstraintLayout,
) : RechargeWayItemBinder {

    val binding: RechargeWayHorScrollBinding

    /**
     * Set by bindFeeViewModel even when there are no ways to show; the first highlight and the
     * click handling read the current selection through it.
     */
    private var viewModel: FeeViewModel<RechargeListBean>? = null
    /**
     * Position of the last tapped entry in the display list, counted with null entries included,
     * because renderWayList passes the raw list index.
     */
    var selectedIndex = 0

    init {
        binding = RechargeWayHorScrollBinding.inflate(LayoutInflater.from(parentView.context), parentView)
    }

    override fun getViewType(): Int {
        return 3
    }

    override fun bindFeeViewModel(viewModel: FeeViewModel<RechargeListBean>) {
        this.viewModel = viewModel
        val data = viewModel.getDisplayWays()
        // A null or empty list returns early, so any tabs from an earlier render stay in place.
        if (data.isNullOrEmpty()) {
            return
        }
        renderWayList(data)
    }

    override fun updateFeeViewModel(viewModel: FeeViewModel<RechargeListBean>) {
        val data = viewModel.getDisplayWays() ?: return
        // The view model's isWaySelected decides the selection; if no entry matches, the row keeps
        // whatever selected state it already had.
        val selectedItemPosition = data.indexOfFirst { viewModel.isWaySelected(it) }
        if (selectedItemPosition < 0) return
        val childCount = binding.paymentMethods.childCount
        for (index in 0 until childCount) {
            // 当 index 为选中项时，设置选中状态，其余时间，不设置选中状态
            binding.paymentMethods.getChildAt(index).isSelected = index == selectedItemPosition
        }
    }

    private fun renderWayList(list: List<RechargeWayWrapV2?>) {
        val paymentMethods = binding.paymentMethods
        // Clearing first means each bind fully replaces the row instead of appending to it.
        paymentMethods.removeAllViews()
        list.forEachIndexed { index, rechargeWayWrapV2 ->
            if (rechargeWayWrapV2 == null) {
                return@forEachIndexed
            }
            val rechargeWayTabItemInReadBinding = RechargeWayTabItemInReadBinding.inflate(
                LayoutInflater.from(
                    parentView.context
                ),
                paymentMethods,
                false
            )
            RechargeWayItemBinder.bindRechargeWay(
                rechargeWayWrapV2,
                rechargeWayTabItemInReadBinding.topUpIcon,
                rechargeWayTabItemInReadBinding.topUpName,
                false,
                rechargeWayTabItemInReadBinding.tvTag
            )
            val vBg = rechargeWayTabItemInReadBinding.vBg
            // The first highlight goes on the vBg child, and each entry is compared by equals with
            // the LiveData's current value.
            vBg.isSelected = rechargeWayWrapV2 == viewModel?.selectedWayLiveData?.value


            rechargeWayTabItemInReadBinding.root.setOnClickListener {
                onWayClicked(
                    rechargeWayWrapV2,
                    index,
                    rechargeWayTabItemInReadBinding,
                    it
                )
            }
            paymentMethods.addView(rechargeWayTabItemInReadBinding.root)
        }
    }

    private fun onWayClicked(
        rechargeWayWrapV2: RechargeWayWrapV2,
        index: Int,
        rechargeWayTabItemInReadBinding: RechargeWayTabItemInReadBinding,
        it: View
    ) {
        // Tapping the way that is already selected skips selectWay, so the view model is not told
        // again.
        if (rechargeWayWrapV2 != viewModel?.getSelectedWay()) {
            viewModel?.selectWay(rechargeWayWrapV2)
        }
        selectedIndex = index
        // Scrolls so about one and a half tab widths stay visible before the tapped tab; for
        // example, left 400 and width 100 give a target x of 250.
        binding.paymentTabScroll.smoothScrollTo(
            (rechargeWayTabItemInReadBinding.root.left - rechargeWayTabItemInReadBinding.root.width * 1.5).toInt(),
            0
        )
    }
}
