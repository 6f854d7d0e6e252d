/*
 * Bottom-sheet dialog that lists the recharge ways of a caller-supplied FeeViewModel and marks the
 * way in selectedWayLiveData. onCreateView styles the window, builds BottomListAdapter, decides
 * whether to show the "more" controls and caps the list height. The companion flag moreEnabled is
 * shared by all instances, so once "more" is tapped it stays hidden for later dialogs.
 */
package com.torbedor.read.kt.topup.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recharge.RechargeWayItemBinder
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeWayBottomListDialogLayoutBinding
import com.torbedor.read.databinding.RechargeWayItemBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayListDialog : DialogFragment() {
    /**
     * Set this before the view is created. When it is null, no adapter is attached and
     * computeListHeight counts one row.
     */
    var viewModel: FeeViewModel<RechargeListBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on each view creation: full width, wrap height, bottom gravity and a 0.4 dim
        // amount.
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.attributes.gravity = Gravity.BOTTOM
            it.attributes.dimAmount = 0.4f
            it.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            it.setWindowAnimations(R.style.dialog_style)
        }

        val binding = RechargeWayBottomListDialogLayoutBinding.inflate(inflater, container, false)
        // RecyclerView 配置
        val recyclerView = binding.recyclerViewId
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        viewModel?.let {
            val adapter = BottomListAdapter(it, this)
            // “更多”显示配置
            val show = shouldShowMoreButton()
            binding.apply {
                moreId.visibility = if (show) View.VISIBLE else View.GONE
                moreIdBg.visibility = if (show) View.VISIBLE else View.GONE
            }
            // Both "more" views only hide the section and clear the shared flag. They leave the
            // adapter's showAll and the current order unchanged.
            binding.moreId.setOnClickListener { view ->
                dismissMoreSection(binding, view)
            }
            binding.moreIdBg.setOnClickListener { view ->
                hideMoreSection(binding, view)
            }
            adapter.showAll = show
            recyclerView.adapter = adapter
        }
        // The height is applied only if the inflated RecyclerView already has layout params.
        recyclerView.layoutParams?.apply {
            height = computeListHeight()
        }

        // 关闭按钮
        binding.imageDeleteId.setOnClickListener { view ->
            onCloseClicked(view)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 计算列表高度：最大可显示 3/4 屏高
     */
    private fun computeListHeight(): Int {
        // Example: a 2000px-tall display gives a max of 1500px.
        val max = DeviceInfor.DisplayHeight()*3/4

        val itemHeight = dpToPx(49)

        // Falls back to one row when the view model, its value or recharge_list is null. An empty
        // list gives a height of 0.
        var current = 1
        viewModel?.wayListLiveData?.value?.recharge_list?.let {
            current = it.size
        }
        val all: Int = itemHeight * current
        // Example: 49dp is 147px at density 3, so 10 rows give 1470px and are kept. 11 rows give
        // 1617px and are capped at 1500.
        return if (all <= max) all else max
    }

    /**
     * 判断是否需要显示“更多”
     */
    private fun shouldShowMoreButton(): Boolean {
        // Becomes true only when the show type is 1 or 2, doubleFold is 1, a way with id 36 is
        // listed and moreEnabled is still true.
        var accessible = false
        var wayWrap: RechargeWayWrapV2? = null
        viewModel?.let {
            val tabInfo = it.wayListLiveData.value as RechargeWayListV2Wrap?
            val list = tabInfo?.recharge_list

            if (it.getShowType() == 1 || it.getShowType() == 2) {
                val info = it.wayListLiveData.value as RechargeWayListV2Wrap?
                if (info != null && info.doubleFold == 1) { //非折叠忽略
                    list?.forEach { wrap ->
                        if (wrap.way.id == 36) {
                            wayWrap = wrap
                            return@forEach
                        }
                    }
                    accessible = wayWrap != null && moreEnabled
                }
            }
        }
        return accessible
    }

    /**
     * 点击“更多”：隐藏“更多”并不再显示
     */
    private fun dismissMoreSection(binding: RechargeWayBottomListDialogLayoutBinding, view: View) {
        binding.moreId.visibility = View.GONE
        binding.moreIdBg.visibility = View.GONE
        // Clearing the companion flag keeps "more" hidden in every later dialog while it stays
        // false.
        moreEnabled = false
    }

    /**
     * “关闭”按钮点击
     */
    private fun onCloseClicked(view: View) = dismiss()

    /**
     * 点击“更多”背景：隐藏“更多”并不再显示
     */
    private fun hideMoreSection(binding: RechargeWayBottomListDialogLayoutBinding, view: View) {
        binding.moreId.visibility = View.GONE
        binding.moreIdBg.visibility = View.GONE
        moreEnabled = false
    }

    /**
     * 充值方式列表适配器
     */
    class BottomListAdapter(
        val viewModel: FeeViewModel<RechargeListBean>,
        val dialog: DialogFragment,
    ) : RecyclerView.Adapter<RechargeViewHolder>() {
        /**
         * Reordered copy that is used only when showAll is true. It is filled in the setter and is
         * not refreshed when the live list changes later.
         */
        val wayList = ArrayList<RechargeWayWrapV2>()
        var showAll: Boolean = false
            set(value) {
                field = value
                // Assigning false leaves wayList as it is. getDisplayedWays then reads the live
                // list.
                if (field) {
                    val tabInfo = viewModel.wayListLiveData.value as RechargeWayListV2Wrap?
                    val list = tabInfo?.recharge_list
                    if (list != null) {
                        wayList.clear()
                        wayList.addAll(list)
                        //把 id 为 36 的通道移动到最后
                        if (wayList[list.size - 1].way.id != 36) {
                            wayList.find { it.way.id == 36 }?.let {
                                wayList.remove(it)
                                wayList.add(it)
                            }
                        }
                    }
                }
            }

        /**
         * Item count and binding both go through this method, so they pick the same list for the
         * current showAll.
         */
        private fun getDisplayedWays() = if (showAll) wayList else viewModel.wayListLiveData.value?.recharge_list

        override fun getItemCount(): Int = getDisplayedWays()?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeViewHolder {
            val binding = RechargeWayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val root = binding.root
            return RechargeViewHolder(binding, root)
        }

        override fun onBindViewHolder(holder: RechargeViewHolder, pos: Int) {
            val way = getDisplayedWays()?.get(pos) ?: return
            val binding = holder.binding
            RechargeWayItemBinder.RENDERER.bindRechargeWay(way, binding.topUpIcon, binding.topUpName, true, binding.tvTag)
            // The mark compares each row with the selected value using ==. It updates only when
            // the row is bound again.
            binding.selectStatusIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    APP.getAppContext(),
                    if (way == viewModel.selectedWayLiveData.value) R.drawable.ic_selected_mark else R.drawable.ic_unselected_mark
                )
            )
            // Each bind replaces the listener, so a recycled row selects the way it currently
            // shows.
            binding.root.setOnClickListener { view ->
                onWayClicked(way, view)
            }
        }

        /**
         * 充值方式选中
         */
        private fun onWayClicked(way: RechargeWayWrapV2, view: View) = viewModel.selectWay(way).also { dialog.dismiss() }
    }

    class RechargeViewHolder(val binding: RechargeWayItemBinding, view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val TAG = "tag_recharge_way_list_dialog"
        /**
         * Process-wide switch read by shouldShowMoreButton. It starts true and is cleared by both
         * "more" click handlers.
         */
        var moreEnabled = true

    }
}
