/*
 * Shows up to three recharge ways as tappable tabs in a horizontal container. Once three tabs are
 * placed, a "more" arrow appears that opens the full way-list dialog. bindFeeViewModel stores the
 * view model and renders the tabs; updateFeeViewModel only re-renders them. Each render reads the
 * stored view model for tab spacing, selection highlight and click handling. A tab tap only calls
 * selectWay, so the highlight moves only on the next render.
 */
package app.recharge

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayExHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import app.view.dpToPx

class RechargeWayTabStrip(
    val context: Context,
    val parentView: ConstraintLayout
) : RechargeWayItemBinder {
    companion object {
        /**
         * Caps the number of tabs and also divides the leftover width in calculateItemMargin.
         */
        const val MAX_VISIBLE_ITEMS = 3
    }

    val binding = RechargeWayExHorScrollBinding.inflate(LayoutInflater.from(context), parentView)

    var viewModel: FeeViewModel<RechargeListBean>? = null

    private fun showDialog() {
        if (context is FragmentActivityBase) {
            val dialog = RechargeWayListDialog()
            try {
                dialog.viewModel = viewModel
                dialog.show(context.supportFragmentManager, "tag_recharge_way_list_dialog")
            } catch (e: Exception) {
            }
        } else {
            LOG.error("need fragmentActivity")
        }
    }

    private fun calculateItemMargin(): Int {
        val way = viewModel?.getDisplayWays()?.size
        // With 0 to 2 ways, tabs use a fixed 10 dp gap. With 3 or more, or with no stored view
        // model (null size), the leftover width is split. For example, at 1080 px width with 1 dp
        // = 3 px: (1080 − 45 − 18 − 75 − 900) / 3 = 14 px, with the integer division dropping any
        // remainder.
        return if (way == 0 || way == 1 || way == 2) {
            10.dpToPx()
        } else {
            //总宽度 = 3个item + 3处marginEnd
            (DeviceInfor.DisplayWidth() - 15.dpToPx() - 6.dpToPx() - 25.dpToPx() - 100.dpToPx() * MAX_VISIBLE_ITEMS) / MAX_VISIBLE_ITEMS
        }
    }

    override fun updateFeeViewModel(viewModel: FeeViewModel<RechargeListBean>) {
        renderTabs(viewModel.getDisplayWays())

    }

    private fun renderTabs(list: List<RechargeWayWrapV2>?) {
        val parent = binding.paymentMethods
        // Reads the stored view model, not updateFeeViewModel's parameter, so spacing follows
        // whatever was last bound.
        val marginEnd = calculateItemMargin()
        // Each render starts from an empty strip with the arrow hidden. A null or empty list
        // therefore leaves nothing shown.
        binding.arrowShowMore.isVisible = false
        parent.removeAllViews()
        if (list.isNullOrEmpty()) return
        list.forEach {
            //仅显示3个tab；
            if (parent.childCount >= MAX_VISIBLE_ITEMS) return
            // Null entries are skipped without using up one of the three slots.
            if (it == null) return@forEach
            // Inflating against the parent without attaching gives the root the layout params that
            // the margin cast below relies on.
            val tabBinding = RechargeWayTabItemInReadBinding.inflate(
                LayoutInflater.from(parentView.context),
                parent,
                false
            )
            RechargeWayItemBinder.RENDERER.bindRechargeWay(
                it,
                tabBinding.topUpIcon,
                tabBinding.topUpName,
                false,
                tagView = tabBinding.tvTag
            )

            // Without a view model, no tab is highlighted.
            tabBinding.vBg.isSelected = viewModel?.isWaySelected(it) ?: false
            tabBinding.root.setOnClickListener { _ ->
                viewModel?.selectWay(it)
            }
            (tabBinding.root.layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                marginEnd
            parent.addView(tabBinding.root)

            // The arrow appears as soon as the third tab is added, so it shows with exactly three
            // ways as well as with more.
            if (parent.childCount == MAX_VISIBLE_ITEMS) {
                binding.arrowShowMore.isVisible = true
                binding.arrowShowMore.setOnClickListener {
                    showDialog()
                }
            }
        }
    }

    override fun bindFeeViewModel(viewModel: FeeViewModel<RechargeListBean>) {
        this.viewModel = viewModel
        renderTabs(viewModel.getDisplayWays())
    }

    override fun getViewType(): Int {
        // Returns 2, while the single-row drop-down returns 1.
        return 2
    }
}
