/*
 * Renders the VIP product options as fixed-size cards in a horizontal RecyclerView and keeps one
 * of them selected. The constructor attaches the spacing decoration to the given RecyclerView, so
 * the adapter is bound to that list from the start. updateData replaces the items, sets the
 * selected index and scrolls to it once the list has been measured. A click on a card goes to
 * reselectListener if that card is already selected, or otherwise to selectListener and then
 * updateSelection. selectedPosition and selectedView are the shared selection state that binding
 * and clicks read and change.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.annotation.SuppressLint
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
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.read.order.view.RechargeVipItemViewV3
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

class FeeVipTabItemAdapter @JvmOverloads constructor(val context: Context, val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Called with the new index and product when the user clicks a card that is not the current
     * selection; it runs before the selection state is updated.
     */
    var selectListener: ((Int, VipProductCashierV2) -> Unit)? = null

    /**
     * Called with the product when the user clicks the card that is already selected; the
     * selection does not change.
     */
    var reselectListener: ((VipProductCashierV2) -> Unit)? = null

    /**
     * Holds the item view that was last marked selected, so that its selected state can be cleared
     * when another card is clicked.
     */
    private var selectedView: View? = null

    /**
     * Index into items of the selected card; a negative value from updateData leaves every card
     * unselected.
     */
    private var selectedPosition = 0

    var actionListener: ((Int, VipProductCashierV2) -> Unit)? = null


    var items: ArrayList<VipProductCashierV2> = arrayListOf()


    private val itemGap = dpToPx(10)

    /**
     * Sets the right gap per card from the current item count. A single card gets no gap; with two
     * or more, each card gets itemGap on its right. The left offset is always 0.
     */
    private val horizonItemDecorator = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            when (items.size) {
                1 -> {
                    outRect.left = 0
                    outRect.right = 0
                }
                2 -> {
                    outRect.left = 0
                    outRect.right = itemGap * 1
                }
                else -> {
                    if (items.size > 2) {
                        if (position == 0) {
                            outRect.left = 0
                            outRect.right = itemGap
                        } else {
                            outRect.left = 0
                            outRect.right = itemGap
                        }
                    }
                }
            }
        }
    }


    /**
     * The decoration is added here once for each adapter instance, so creating a second adapter
     * for the same RecyclerView would add its spacing again.
     */
    init {
        recyclerView.addItemDecoration(horizonItemDecorator)
    }


    override fun getItemCount(): Int = items.size

    fun getSelectedItem(): VipProductCashierV2? {
        return items[selectedPosition]
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past the end of items are skipped, so a bind that arrives after the list has
        // shrunk draws nothing.
        if (items.size > position) {
            val vipProductCashierV2 = items[position]
            if (position == selectedPosition) {
                holder.itemView.isSelected = true
                // The selected view is recorded during binding, so a recycled holder that is
                // rebound at the selected position becomes the view that a later click will clear.
                selectedView = holder.itemView
            } else {
                holder.itemView.isSelected = false
            }
            (holder.itemView as RechargeVipItemViewV3).bindData(vipProductCashierV2, false) { data, clickView ->
                val idx = items.indexOfFirst { it == data }
                if (idx >= 0) {
                    if (selectedPosition == idx) {
                        reselectListener?.invoke(data)
                    } else {
                        selectListener?.invoke(idx, data)
                        updateSelection(idx, clickView)
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rechargeVipItemViewV3 = RechargeVipItemViewV3(context)
        // Card width depends on the item count when the holder is created. For example, with a
        // 1080 px screen where 66 dp is 198 px and 30 dp is 90 px, two items give (1080 - 198) / 2
        // = 441 px and three or more give 441 - 90 = 351 px.
        val width: Int = when (items.size) {
            1 ->
                //1个的时候需要填充满包含padding的屏幕宽度
                ViewGroup.LayoutParams.MATCH_PARENT
            else -> {
                //2个的时候需要填充满包含padding的屏幕宽度减去间距
                val count = items.size
                val screenWidth = DeviceInfor.DisplayWidth()
                if (count > 2) {
                    (((screenWidth - Util.dipToPixel(APP.getAppContext(), 66))) / 2) - Util.dipToPixel(APP.getAppContext(), 30)
                } else {
                    (screenWidth - Util.dipToPixel(APP.getAppContext(), 66)) / 2
                }
            }
        }

        val height = dpToPx(110)
        // A freshly built view usually has no layout params, so they are created here; otherwise
        // the existing ones are resized in place.
        if (rechargeVipItemViewV3.layoutParams == null) {
            rechargeVipItemViewV3.layoutParams = ViewGroup.LayoutParams(width, height)
        } else {
            rechargeVipItemViewV3.layoutParams.apply {
                this.width = width
                this.height = height
            }
        }

        return RechargeViewHolder(rechargeVipItemViewV3)
    }

    class RechargeViewHolder(view: RechargeVipItemViewV3) : RecyclerView.ViewHolder(view)

    fun updateData(list: List<VipProductCashierV2>?, position: Int) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        /**
         * The rebind that notifyDataSetChanged schedules runs at the next layout pass, and by then
         * selectedPosition already holds the new index.
         */
        notifyDataSetChanged()
        selectedPosition = position
        if (position >= 0) {
            scrollTo(position, true)
        }
    }


    /**
     * With smooth set to true, the method waits until the RecyclerView has a non-zero measured
     * width, waits a further 100 ms, and then calls itself with smooth set to false. That second
     * call posts an animated scroll that uses a custom LinearSmoothScroller. Layout managers that
     * are not linear are ignored.
     */
    private fun scrollTo(position: Int, smooth: Boolean = false) {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            if (smooth) {
                recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    // Returning true lets every frame draw. The listener removes itself on the
                    // first pre-draw with a measured width, so the delayed scroll is scheduled
                    // only once.
                    override fun onPreDraw(): Boolean {
                        if (recyclerView.measuredWidth > 0) {
                            recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                            //这里加一个延迟
                            APP.postDelayed(100) {
                                scrollTo(position, false)
                            }
                        }
                        return true
                    }
                })
            } else {
                recyclerView.post {
                    val scroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
                        override fun getHorizontalSnapPreference(): Int {
                            return SNAP_TO_ANY
                        }

                        // Moves an off-screen target half a card further than needed. For example,
                        // a 200 px card at viewStart -50 with boxStart 0 gives delta 50 and offset
                        // 100, so it moves 150 px and stops 100 px in from the edge. Cards that
                        // are already fully visible fall through to the default result.
                        override fun calculateDtToFit(
                            viewStart: Int, viewEnd: Int,
                            boxStart: Int, boxEnd: Int, snapPreference: Int
                        ): Int {
                            if (snapPreference == SNAP_TO_ANY) {
                                //额外偏移半个条目宽度
                                val delta = boxStart - viewStart
                                val offset = ((viewEnd - viewStart) * 0.5f).toInt()
                                if (delta > 0) {
                                    return delta + offset
                                } else {
                                    val delta2 = boxEnd - viewEnd
                                    if (delta2 < 0) {
                                        return delta2 - offset * 1
                                    }
                                }
                            }
                            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
                        }
                    }
                    scroller.targetPosition = position
                    (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(scroller)
                }
            }
        }
    }


    /**
     * Records the new index and view, and clears the selected flag on the card that was selected
     * before. A negative index or a null view leaves the state unchanged.
     */
    private fun updateSelection(position: Int, view: View?) {
        if (position < 0 || view == null) return
        selectedPosition = position
        selectedView?.isSelected = false
        selectedView = view
    }


}
