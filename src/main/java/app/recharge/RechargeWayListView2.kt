/*
 * Shows the same horizontally scrolling recharge-way tabs without a view model: the caller passes
 * in the wrap data, the current selection and a selection callback. initRechargeWayView stores all
 * three and builds the row from recharge_list. updateSelectRechargeWay replaces the three values
 * and only changes the selected flag on tabs that were already built. A tap reports the way
 * through onItemSelected but never changes selectedWay here, so the caller has to pass the new
 * choice back through updateSelectRechargeWay.
 */
package app.recharge

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.read.databinding.RechargeWayHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayListView2(
    val parentView: ConstraintLayout,
) : RechargeWayListContract {

    val binding: RechargeWayHorScrollBinding

    var wrapData: RechargeWayListV2Wrap? = null
    var selectedWay: RechargeWayWrapV2? = null
    var onItemSelected: ((RechargeWayWrapV2) -> Unit)? = null

    init {
        binding = RechargeWayHorScrollBinding.inflate(LayoutInflater.from(parentView.context), parentView)
    }

    override fun getViewType(): Int {
        return 3
    }

    override fun initRechargeWayView(
        wrapData: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onItemSelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        // The values are stored before the empty check, so later updates and clicks see the latest
        // callback even when nothing was drawn.
        this.wrapData = wrapData
        this.selectedWay = selectedWay
        this.onItemSelected = onItemSelected

        val data = wrapData?.recharge_list
        // Null wrap data, a null list or an empty list returns without removing tabs from an
        // earlier render.
        if (data.isNullOrEmpty()) {
            return
        }
        renderWayList(data)
    }

    override fun updateSelectRechargeWay(
        wrapData: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onItemSelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        this.wrapData = wrapData
        this.selectedWay = selectedWay
        this.onItemSelected = onItemSelected
        // Nothing is rebuilt here; if recharge_list changed since initRechargeWayView, the
        // children are still the old tabs.
        val data = wrapData?.recharge_list ?: return
        // Uses equals to match; if selectedWay is not in the list, the current highlight is left
        // as it is.
        val selectedItemPosition = data.indexOfFirst { it == selectedWay }
        if (selectedItemPosition < 0) return
        val childCount = binding.paymentMethods.childCount
        for (index in 0 until childCount) {
            // 当 index 为选中项时，设置选中状态，其余时间，不设置选中状态
            binding.paymentMethods.getChildAt(index).isSelected = index == selectedItemPosition
        }
    }

    private fun renderWayList(list: List<RechargeWayWrapV2?>) {
        val paymentMethods = binding.paymentMethods
        // Clearing first makes every init call fully replace the row instead of adding to it.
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
            // The first highlight compares each entry by equals with the selectedWay that was just
            // stored.
            vBg.isSelected = rechargeWayWrapV2 == selectedWay


            // The listener keeps this entry and its list index; the index also counts any null
            // entries that were skipped.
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
        // Nothing is reported if the tapped way equals the stored selectedWay or no callback is
        // set, but the scroll below still runs.
        if (rechargeWayWrapV2 != selectedWay && null != onItemSelected) {
            onItemSelected?.invoke(rechargeWayWrapV2)
        }
        // Scrolls so about one and a half tab widths show before the tapped tab; for example, left
        // 400 and width 100 give a target x of 250.
        binding.paymentTabScroll.smoothScrollTo(
            (rechargeWayTabItemInReadBinding.root.left - rechargeWayTabItemInReadBinding.root.width * 1.5).toInt(),
            0
        )
    }
}
