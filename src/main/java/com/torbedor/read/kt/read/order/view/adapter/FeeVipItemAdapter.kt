/*
 * Shows VIP products as a horizontal card list, tracks which card is selected and reports taps to
 * the caller's listeners. The caller passes a list and a starting index to updateItems, which
 * stores them and scrolls to that card once the list has been measured. Each bind sets the card's
 * width and selected state, and gives the card a click callback that moves the selection. The
 * spacing decoration and calculateItemWidth both depend on the item count, so that one or two
 * cards fill the row and three or more scroll at a fixed width.
 */
package com.torbedor.read.kt.read.order.view.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.kt.read.order.view.RechargeVipItemViewV3
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

/**
 * 支付包月商品列表适配器
 * 用于管理RecyclerView中商品卡片的显示、选择和交互
 */
class FeeVipItemAdapter(
    val context: Context,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the new position when a tap moves the selection; reselectListener is called
     * instead when the already-selected card is tapped.
     */
    var selectListener: ((Int, VipProductCashierV2) -> Unit)? = null
    var reselectListener: ((VipProductCashierV2) -> Unit)? = null
    /**
     * Index into items, not checked against its size; getSelectedItem returns null when it is out
     * of range, for example -1 or any value on an empty list.
     */
    private var selectedPosition = 0
    /** 首次进入没有滚动完, 主动回调选中商品 */
    var firstSelectListener: ((Int, VipProductCashierV2) -> Unit)? = null

    // 当前选中的视图
    private var selectedView: View? = null

    // 商品列表数据
    var items = ArrayList<VipProductCashierV2>()

    // 列表样式常量
    private val edgeSpacing = 15.dpToPx() // 左右两边的间距（与页面边距对齐）
    private val itemSpacing = 10.dpToPx() // 内容之间的间距

    // 列表间距装饰器
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        // With two items the card gaps add up to 15 + 15 + 15 = 45dp, which is the amount
        // calculateItemWidth subtracts before halving the screen width.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: -1

            when {
                // 当只有一个或两个item时，设置等宽
                itemCount < 3 -> {
                    when (pos) {
                        0 -> {
                            outRect.left = edgeSpacing
                            outRect.right = edgeSpacing
                        }
                        else -> outRect.right = edgeSpacing
                    }
                }
                // 三个及以上item时，使用原有逻辑
                pos == 0 -> {
                    // The first of three or more cards gets the page margin on its left and the
                    // normal gap on its right; the cards that follow only set a right offset.
                    outRect.left = edgeSpacing
                    outRect.right = itemSpacing
                }
                pos == itemCount - 1 -> outRect.right = edgeSpacing
                else -> outRect.right = itemSpacing
            }
        }
    }

    /**
     * The decoration is added once for the adapter's lifetime, so creating a second adapter for
     * the same RecyclerView would add a second set of offsets.
     */
    init {
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun getItemCount(): Int = items.size

    fun getSelectedItem(): VipProductCashierV2? {
        return items.getOrNull(selectedPosition)
    }

    /**
     * 绑定列表项数据
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 设置item的宽度
        holder.itemView.layoutParams?.width = calculateItemWidth()

        // 防止越界
        if (items.size > position) {
            val data = items[position]

            // 设置选中状态
            if (position == selectedPosition) {
                // selectedView is null only until some card has been bound as selected, so the
                // first-select callback fires on the first such bind and not on later rebinds.
                if (selectedView == null) {
                    firstSelectListener?.invoke(position, data)
                }
                holder.itemView.isSelected = true
                selectedView = holder.itemView
            } else {
                holder.itemView.isSelected = false
            }

            // 设置点击事件
            (holder.itemView as RechargeVipItemViewV3).bindData(data, isActive = false) { vipData, view ->
                // 找到点击项的位置
                val clickedPosition = items.indexOfFirst { it == vipData }
                // The tapped position is found by equality search, so if two products are equal
                // the first match is treated as the tapped one.
                if (clickedPosition >= 0) {
                    if (selectedPosition == clickedPosition) {
                        reselectListener?.invoke(vipData)
                    } else {
                        // 更新选中位置和状态
                        updateSelection(clickedPosition, view)
                        // Both callbacks get the new selectedPosition and the product bound to
                        // this holder.
                        firstSelectListener?.invoke(selectedPosition, data)
                        selectListener?.invoke(selectedPosition, data)
                    }
                }
            }
        }
    }

    /**
     * 创建列表项视图
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = RechargeVipItemViewV3(context)

        // 计算item的宽度和高度
        val itemWidth = calculateItemWidth()
        // Height is fixed, while width changes with the item count and is set again on every bind.
        val itemHeight = 110.dpToPx()

        // 设置LayoutParams
        itemView.layoutParams?.apply {
            // A freshly built card may have no layout params, in which case new ones are created
            // with the same size.
            width = itemWidth
            height = itemHeight
        } ?: run {
            itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
        }

        return RechargeVipHolder(itemView)
    }

    /**
     * 计算item的宽度
     * 1个item时占满宽度
     * 2个item时等分空间
     * 3个及以上item时使用默认宽度
     */
    private fun calculateItemWidth(): Int {
        val itemCount = items.size
        return when {
            itemCount == 1 -> -1 // MATCH_PARENT
            // Example: a 1080px-wide display at density 3 gives 1080 - 135 = 945, so each card is
            // 472px wide. An empty list falls through to the 140dp default.
            itemCount == 2 -> {
                val totalSpace = DeviceInfor.DisplayWidth() - 45.dpToPx() // 减去左右边距和中间的间距
                totalSpace / 2
            }
            else -> 140.dpToPx()
        }
    }

    /**
     * 内部商品列表ViewHolder类
     */
    class RechargeVipHolder(view: RechargeVipItemViewV3) : RecyclerView.ViewHolder(view)

    /**
     * 平滑滚动到指定位置
     * @param position 目标位置
     * @param waitForDraw 是否等待RecyclerView完成测量后再滚动
     */
    private fun scrollToPositionWhenReady(position: Int, waitForDraw: Boolean = false) {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            if (waitForDraw) {
                // The listener waits until the view has a nonzero width, removes itself and
                // retries 100ms later without waiting; returning true lets every frame draw.
                recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        if (recyclerView.measuredWidth > 0) {
                            recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                            APP.postDelayed(100) { scrollToPositionWhenReady(position) }
                        }
                        return true
                    }
                })
            } else {
                recyclerView.post {
                    smoothScrollToPosition(this, position)
                }
            }
        }
    }

    /**
     * 更新选中状态
     */
    private fun updateSelection(position: Int, view: View?) {
        // Only the previously selected view is cleared, so other cards keep whatever state they
        // were last bound with until they are rebound.
        if (position >= 0 && view != null) {
            // 更新选中位置
            selectedPosition = position

            // 更新选中状态
            selectedView?.isSelected = false
            selectedView = view
        }
    }

    /**
     * 更新列表数据
     */
    fun updateItems(newItems: List<VipProductCashierV2>?, defaultSelectedIndex: Int) {
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()
        // This is set after notifyDataSetChanged, but the rebinds happen on a later layout pass,
        // so they still see the new selection.
        selectedPosition = defaultSelectedIndex
        // A negative index skips the scroll and leaves no item selected.
        if (defaultSelectedIndex >= 0) {
            // 设置初始选中项，首次加载时等待测量完成后再平滑滚动
            scrollToPositionWhenReady(defaultSelectedIndex, waitForDraw = true)
        }
    }

    companion object {
        private fun smoothScrollToPosition(adapter: FeeVipItemAdapter, position: Int) {
            val context = adapter.context
            val scroller = object : LinearSmoothScroller(context) {
                override fun getHorizontalSnapPreference(): Int {
                    return LinearSmoothScroller.SNAP_TO_ANY
                }

                // Used only with SNAP_TO_ANY, which is what getHorizontalSnapPreference returns. A
                // card that is cut off is scrolled half its own width past the edge.
                override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                    if (snapPreference == LinearSmoothScroller.SNAP_TO_ANY) {
                        // 目标超出左侧时，额外多滚动半个控件宽度
                        val view_half = ((viewEnd - viewStart) * 0.5f).toInt()
                        // Example: a 200px card starting 50px before the box start gives dx = 50,
                        // so the method returns 50 + 100 = 150.
                        val dx = boxStart - viewStart
                        if (dx > 0) {
                            return dx + view_half
                        }

                        // 目标超出右侧时，同样额外多滚动半个控件宽度
                        val dx2 = boxEnd - viewEnd
                        // Example: a card ending at 1080 in a box ending at 1000 gives dx2 = -80,
                        // so the method returns -80 - 100 = -180.
                        if (dx2 < 0) {
                            return dx2 - view_half * 1
                        }
                    }
                    // A card that already fits inside the box is handled by the default
                    // calculation.
                    return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
                }
            }
            // The cast holds because scrollToPositionWhenReady only calls this after checking for
            // a LinearLayoutManager.
            scroller.targetPosition = position
            (adapter.recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(scroller)
        }
    }
}
