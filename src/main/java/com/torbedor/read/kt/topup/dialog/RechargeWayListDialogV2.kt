/*
 * Shows the recharge ways as a list in a dialog pinned to the bottom of the screen. The caller
 * sets wayList, selectedWay and itemClickListener before the view is created, and onCreateView
 * hands them to BottomListAdapter. When shouldShowDoubleFold holds, a "more" overlay is shown and
 * the adapter moves the way with id 36 to the end of the list. Tapping the overlay hides it and
 * clears the shared shouldShow flag, so later dialogs skip it. The list height is set from the row
 * count, capped at three quarters of the display height.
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
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeWayBottomListDialogLayoutBinding
import com.torbedor.read.databinding.RechargeWayItemBinding
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

/**
 * 支持双折叠的充值方式列表，结合底部弹窗查看更多充值方式
 */
class RechargeWayListDialogV2 : DialogFragment() {

    companion object {
        const val TAG = "tag_recharge_way_list_dialog"
        /**
         * Lives in the companion, so it is one flag for the whole process: once the overlay is
         * tapped in any instance, no later instance shows it until something sets the flag back to
         * true.
         */
        var shouldShow = true
    }

    /**
     * Read only in onCreateView. When it is null, no adapter is attached, the overlay views keep
     * their layout visibility, and the height falls back to one row.
     */
    var wayList: RechargeWayListV2Wrap? = null
    /**
     * Compared with == in onBindViewHolder, so the row marked as selected is the one equal to this
     * value.
     */
    var selectedWay: RechargeWayWrapV2? = null
    var itemClickListener: ((RechargeWayWrapV2) -> Unit)? = null

    /**
     * 弹窗高度等于充值方式的高度总和，最高为屏幕高度的3/4
     */
    private fun computeDialogHeight(): Int {
        val maxHeight = (DeviceInfor.DisplayHeight() * 3) / 4 //3/4全屏
        // The height is dpToPx(49) per row, or one row when the list is null. Example: with 147 px
        // rows and a 2000 px display the cap is 1500 px. Ten rows give 1470 px and are kept, while
        // twenty rows give 2940 px and are capped at 1500 px.
        val itemHeight = dpToPx(49) * (wayList?.recharge_list?.size ?: 1)
        return if (itemHeight > maxHeight) {
            maxHeight
        } else {
            itemHeight
        }

    }

    /**
     * 是否显示双折叠：需包含id为36的充值方式
     */
    private fun shouldShowDoubleFold(): Boolean {
        // All four conditions must hold: show_type is 1 or 2, doubleFold is 1, a way with id 36 is
        // in the list, and shouldShow is still true. A null wayList or a null recharge_list gives
        // false.
        return wayList?.run {
            ((show_type == 1 || show_type == 2) && doubleFold == 1) && (recharge_list?.firstOrNull { it.way.id == 36 } != null) && shouldShow
        } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets the window to full width with wrapped height; the RecyclerView height fixed below
        // then sets the dialog's height.
        this.dialog?.run {
            this.window?.run {
                //0.修改宽度和高度
                this.decorView.setPadding(0, 0, 0, 0)
                this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //1.弹窗居底
                this.attributes.gravity = Gravity.BOTTOM
                //2.背景变暗
                this.attributes.dimAmount = 0.4f// 设置背景窗口透明度（范围：0.0f - 1.0f，0.0f表示窗口完全透明,1.0f表示窗口无透明）
                //3.背景:顶部圆角
                this.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
                //4.弹窗出入动画
                this.setWindowAnimations(R.style.dialog_style)
            }
        }

        val binding = RechargeWayBottomListDialogLayoutBinding.inflate(inflater, container, false)
        binding.recyclerViewId.layoutManager = LinearLayoutManager(binding.recyclerViewId.context) //传入上下文
        wayList?.run {
            val adapter = BottomListAdapter(this, selectedWay, itemClickListener)
            // One value drives both the overlay visibility and the adapter's reordering, so the
            // two stay in step when the view is created.
            val filtered = shouldShowDoubleFold()
            binding.moreId.run {
                this.visibility = if (filtered) View.VISIBLE else View.GONE
            }
            binding.moreIdBg.run {
                this.visibility = if (filtered) View.VISIBLE else View.GONE
            }

            // Hiding the overlay does not reset adapter.filtered, so the way with id 36 stays last
            // in this dialog; only later dialogs see shouldShow as false.
            binding.moreId.setOnClickListener {
                binding.moreId.visibility = View.GONE
                binding.moreIdBg.visibility = View.GONE
                shouldShow = false
            }
            binding.moreIdBg.setOnClickListener {
                binding.moreId.visibility = View.GONE
                binding.moreIdBg.visibility = View.GONE
                shouldShow = false
            }
            // Set after construction, so the setter builds displayList before the RecyclerView
            // asks for any rows.
            adapter.filtered = filtered
            binding.recyclerViewId.adapter = adapter
        }


        //弹窗高度
        binding.recyclerViewId.layoutParams?.height = computeDialogHeight()

        binding.imageDeleteId.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Rows come from recharge_list as given, or from displayList while filtered is true.
     */
    class BottomListAdapter(val wayList: RechargeWayListV2Wrap, val selectedWay: RechargeWayWrapV2?, val itemClick: ((RechargeWayWrapV2) -> Unit)?) : RecyclerView.Adapter<RechargeViewHolder>() {

        val displayList = ArrayList<RechargeWayWrapV2>()
        // 开启时复制列表，并把id为36的充值方式移到末尾
        var filtered: Boolean = false
            set(value) {
                field = value
                // Setting false leaves displayList untouched, because currentList then reads
                // recharge_list instead.
                if (value) {
                    wayList.recharge_list?.run {
                        displayList.clear()
                        displayList.addAll(this)
                        // Example: ids [36, 5, 7] become [5, 7, 36]. If the last entry already has
                        // id 36, the copy keeps the given order.
                        if (displayList[this.size - 1].way.id != 36) {
                            displayList.firstOrNull { it.way.id == 36 }?.run {
                                displayList.remove(this)
                                displayList.add(this)
                            }
                        }
                    }
                }
            }

        private fun currentList() = if (!filtered) wayList.recharge_list else displayList

        override fun getItemCount(): Int {
            return currentList()?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeViewHolder {
            val binding = RechargeWayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = RechargeViewHolder(binding, binding.root)
            return holder
        }

        override fun onBindViewHolder(holder: RechargeViewHolder, position: Int) {
            val way = currentList()?.get(position) ?: return
            way.run {
                holder.binding.run {
                    //充值方式样式
                    RechargeWayItemBinder.bindRechargeWay(way, topUpIcon, topUpName, true, tvTag)

                    // The mark is chosen again on each bind from selectedWay, which is fixed at
                    // construction, so tapping a row does not move the mark by itself.
                    selectStatusIcon.setImageDrawable(AppCompatResources.getDrawable(APP.getAppContext(), if (way == selectedWay) R.drawable.ic_selected_mark else R.drawable.ic_unselected_mark))//改变选中状态样式
                    root.setOnClickListener { itemClick?.invoke(way) }//点击回调
                }
            }
        }
    }

    class RechargeViewHolder(val binding: RechargeWayItemBinding, view: View) : RecyclerView.ViewHolder(view) {}
}
