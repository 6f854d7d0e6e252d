/*
 * Shows recharge offers in a RecyclerView, either as a horizontal strip or as a three-column grid,
 * and picks the matching item decoration once at construction. setData replaces the list, drops
 * the current selection and schedules a scroll to the preselected index. The next bind at that
 * index claims the selection and reports it through itemClickCallback, and later clicks move it.
 * Offers with a positive countdown get a FinishCountDownTimer that redraws the tag every second
 * and writes the remaining time back into the bean, so a rebind resumes where it left off. The
 * timers are kept in countDownTimers so that releaseTimers can cancel them all.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.util3.isNotNullText

import app.view.dpToPx
import app.view.startDrawable

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeListItemInReadBinding
import com.torbedor.read.kt.subscribe.model.CashierItemType

/**
 * Owns one selection at a time, kept as selectedPosition plus selectedView. The item decoration is
 * added to the given RecyclerView in init, so a second adapter built on the same RecyclerView
 * would add a second decoration.
 */
class FeeRechargeListAdapter(
    val context: Context,
    private val isHorizontalStyle: Boolean,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<ViewHolder>() {

    var chargeItems: ArrayList<ChargeBean> = ArrayList()
    /**
     * Index of the chosen offer. setData sets it, and so does a click, and binding reads it to
     * decide which row is selected.
     */
    var selectedPosition = 0
    /**
     * Root view currently shown as selected. Null means no selection has been established yet, so
     * the next bind at selectedPosition will claim it.
     */
    var selectedView: View? = null
    var selectionPending = false
    // Whether the selected item was still selected when its view was recycled (a VIP choice
    // clears it from outside), so its next bind shows the same state.
    private var selectionHeld = true
    /**
     * Receives the offer and its root view both on a user click and on the automatic selection
     * made during binding.
     */
    var itemClickCallback: ((CashierItemType, View) -> Unit)? = null
    private val itemSpacing = dpToPx(15)
    /**
     * Every root view that has been marked selected. setData clears them all, because recycled
     * views may still carry a selected state.
     */
    private val selectedViews = mutableListOf<View>()
    var onCountdownFinish: (() -> Unit)? = null
    private val itemWidth = APP.getResources().getDimensionPixelOffset(R.dimen.read_recharge_item_width)
    private val spanCount = 3
    /**
     * Width of one full row of three items, and the space the grid decoration subtracts before
     * spreading the rest as gaps.
     */
    private val gridWidth = itemWidth * spanCount

    /**
     * The first item gets spacing on both sides and every other item only on its right, so the
     * gaps between items and at both ends are all equal.
     */
    private val horizontalDecoration = object : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            val adapterPosition = parent.getChildAdapterPosition(view)
            outRect.left = if (adapterPosition == 0) itemSpacing else 0
            outRect.right = itemSpacing
        }
    }

    /**
     * Splits the width left over beside the items into spanCount + 1 equal gaps. For example, a
     * width of 1000 with gridWidth 700 gives a total margin of 300 and an interval of 75. Column 0
     * then gets left 75 and right 25, column 1 gets 50 and 50, and column 2 gets 25 and 75, so
     * every visible gap is 75.
     */
    private val gridDecoration = object : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            val totalMargin = parent.measuredWidth - gridWidth
            val interval = totalMargin / (spanCount + 1)
            val position = parent.getChildAdapterPosition(view) % spanCount
            outRect.left = interval - (position * interval / spanCount)
            outRect.right = (position + 1) * interval / spanCount
        }
    }

    /**
     * Keyed by the limit tag view's hash code, so rebinding the same holder replaces its entry
     * instead of adding one.
     */
    private val countDownTimers = SparseArray<CountDownTimer>()

    init {
        recyclerView.addItemDecoration(
            if (isHorizontalStyle) horizontalDecoration
            else gridDecoration
        )
    }


    fun requestSelectionRefresh() {
        this.selectionPending = true
    }


    override fun getItemCount(): Int {
        return chargeItems.size
    }

    /**
     * Returns 2 only for type 2 and 1 for every other type. onCreateViewHolder inflates the same
     * layout for both.
     */
    override fun getItemViewType(position: Int): Int {
        return if (chargeItems[position].type != 2) 1 else 2
    }

    /**
     * Styles the row for a limited-time or a regular offer, then reconciles selection state, then
     * attaches the click handler. The bounds check and the type checks skip rows that cannot be
     * bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (chargeItems.size > position) {
            val item = chargeItems[position]
            if (item is ChargeBean && holder is FeeRechargeViewHolder) {
                val viewHolder = holder
                if (item.mCountDown > 0) {
                    // Shrink both tags when the countdown and corner text would not fit
                    if (item.mCornerStyle.startsWith("content") &&
                        item.mCornerContent.isNotNullText() && Util.isReduceLimitTagSize(
                            item.mCountDown * 1000L, item.mCornerContent
                        )
                    ) {
                        viewHolder.binding.limitTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                        viewHolder.binding.tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                    }
                    viewHolder.binding.limitTag.visibility = View.VISIBLE
                    // A reused holder may still run the timer of the item it showed before, and
                    // that timer would otherwise keep writing into this row's tag.
                    if (viewHolder.countDownTimer != null) {
                        viewHolder.countDownTimer!!.cancel()
                    }
                    // Milliseconds since the last tick saved the remaining time, or 0 if no tick
                    // has run yet.
                    var switchTime: Long = if (item.mTimeTemp > 0) {
                        SystemClock.elapsedRealtime() - item.mTimeTemp
                    } else {
                        0L
                    }
                    if (item.mCornerStyle.startsWith("content") &&
                        item.mCornerContent.isNotNullText()
                    ) {
                        viewHolder.binding.limitTag.setBackgroundResource(R.drawable.bg_gradient_limit_time_f15a3d_lr)
                    } else {
                        viewHolder.binding.limitTag.setBackgroundResource(R.drawable.bg_gradient_limit_time_left_top_radius_f15a3d_lr)
                    }
                    // Remaining time is the saved seconds minus what has elapsed since. For
                    // example, mCountDown 60 saved 5000 ms ago gives 60000 - 5000 = 55000 ms.
                    switchTime = item.mCountDown * 1000L - switchTime
                    viewHolder.countDownTimer = FinishCountDownTimer(holder, item, this, switchTime).start()
                    countDownTimers.put(viewHolder.binding.limitTag.hashCode(), viewHolder.countDownTimer)
                    viewHolder.binding.tag.setBackgroundResource(R.drawable.bg_gradient_limit_8564_5050_lr)
                    viewHolder.binding.root.setBackgroundResource(R.drawable.bg_selector_item_fff2df)
                    viewHolder.binding.layerPrice.setBackgroundResource(R.drawable.bg_rect_f8_limit_corner_bl_br_5dp)
                    viewHolder.binding.price.setTextColor(APP.getColor(R.color.store_item_bar_more_color))
                    viewHolder.binding.priceBase.setTextColor(APP.getColor(R.color.store_item_bar_more_color))
                } else {
                    viewHolder.binding.limitTag.visibility = View.GONE
                    viewHolder.binding.tag.setBackgroundResource(R.drawable.bg_gradient_8564_5050_lr)
                    viewHolder.binding.root.setBackgroundResource(R.drawable.bg_recharge_item_in_read)
                    viewHolder.binding.layerPrice.setBackgroundResource(R.drawable.bg_rect_f6_corner_bl_br_5dp)
                    viewHolder.binding.price.setTextColor(APP.getColor(R.color.store_item_bar_more_color))
                    viewHolder.binding.priceBase.setTextColor(APP.getColor(R.color.store_item_bar_more_color))
                }
                // A row is drawn as selected only when a selection exists, it is at
                // selectedPosition, and the selection was not cleared while its view was recycled.
                val isCurrent = selectedView != null && position == selectedPosition && selectionHeld
                viewHolder.binding.root.isSelected = isCurrent
                if (isCurrent) {
                    selectedView = viewHolder.binding.root
                    if (!selectedViews.contains(viewHolder.binding.root)) {
                        selectedViews.add(viewHolder.binding.root)
                    }
                }
                // After setData, the first bind at selectedPosition creates the selection and
                // fires the callback as if the row had been clicked. A negative position matches
                // no row, so nothing is selected.
                if (selectedView == null && position == selectedPosition) {
                    selectionHeld = true
                    selectedView = viewHolder.binding.root
                    selectedView?.isSelected = true
                    selectedViews.add(selectedView!!)
                    itemClickCallback?.invoke(item, viewHolder.binding.root)
                }
                // A click on the row that is already selected does nothing. Any other click moves
                // the selected state, records the new position, notifies the callback and scrolls
                // the row into view.
                viewHolder.bind(item) { chargeBean, view ->
                    if (!(selectedView == view && view.isSelected)) {
                        if (selectedView != null) {
                            selectedView!!.isSelected = false
                        }
                        selectedView?.run {
                            selectedViews.remove(this)
                        }
                        selectedView = view
                        selectedPosition = position
                        selectionHeld = true
                        selectedView?.isSelected = true
                        selectedViews.add(view)
                        itemClickCallback?.invoke(chargeBean, (holder as FeeRechargeViewHolder).binding.root)
                        scrollWhenLaidOut(position)
                    }

                }
            }
        }
    }

    /**
     * Both view types share one layout. Only the width changes, and it depends on the horizontal
     * or grid style.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = RechargeListItemInReadBinding.inflate(LayoutInflater.from(context), parent, false)
        val layoutParams = viewBinding.root.layoutParams
        layoutParams.width = APP.getResources().getDimensionPixelOffset(
            if (isHorizontalStyle) R.dimen.read_recharge_item_width_for_hon else R.dimen.read_recharge_item_width
        )
        return FeeRechargeViewHolder(viewBinding)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Records whether the selected row was still selected when its view left the screen. The
     * position check makes a recycled view that merely equals selectedView count only for the
     * selected row.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is FeeRechargeViewHolder && holder.binding.root === selectedView && holder.layoutPosition == selectedPosition) {
            selectionHeld = holder.binding.root.isSelected
        }
    }

    /**
     * Clears selection before the data changes so that binding re-establishes it at the new
     * position. Rows are bound in a later layout pass, so they see the selectedPosition set after
     * notifyDataSetChanged.
     */
    fun setData(items: List<ChargeBean>?, position: Int) {
        this.selectedView = null
        selectedViews.forEach {
            it.isSelected = false
        }
        this.chargeItems.clear()
        if (items != null) {
            chargeItems.addAll(items)
        }
        notifyDataSetChanged()
        selectedPosition = position
        if (position >= 0) {
            // The delayed path is used because the list may not have been measured yet when the
            // data arrives.
            scrollWhenLaidOut(position, true)
        }
    }

    /**
     * Scrolls right away on the next frame, with no wait for measuring.
     */
    fun scrollToItem(position: Int) {
        scrollWhenLaidOut(position, false)
    }

    // When delayed, waits until the list has been measured before scrolling
    private fun scrollWhenLaidOut(position: Int, delayed: Boolean = false) {
        // Scrolling needs a LinearLayoutManager, and GridLayoutManager is one too. Any other
        // layout manager skips the scroll.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            if (delayed) {
                // The listener returns true so drawing is never blocked. It removes itself at the
                // first pass with a nonzero width and then scrolls 100 ms later through the
                // non-delayed path.
                recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        if (recyclerView.measuredWidth > 0) {
                            recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                            APP.postDelayed(100L) {
                                this@FeeRechargeListAdapter.scrollWhenLaidOut(position)
                            }
                        }
                        return true
                    }
                })
            } else {
                // Posting lets any pending layout run before the scroll starts.
                recyclerView.post {
                    this@FeeRechargeListAdapter.smoothScrollToPosition(position)
                }
            }
        }
    }

    private fun smoothScrollToPosition(position: Int) {
        val smoothScroller = object : LinearSmoothScroller(context) {

            // Scrolls half an item further than needed so the neighbouring item shows too
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                // Only for SNAP_TO_ANY, which getHorizontalSnapPreference always returns. For
                // example, a view at -40..160 with boxStart 0 gives 40 + 100 = 140, so the view
                // ends at 100..300. On the right, a view at 900..1100 with boxEnd 1000 gives -100
                // - 100 = -200. A view already fully inside falls through to the default.
                if (snapPreference == 0) {
                    val needBoxStart: Int = ((viewEnd - viewStart) * 0.5f).toInt()
                    val centerDy: Int = boxStart - viewStart
                    if (centerDy > 0) {
                        return centerDy + needBoxStart
                    }

                    val centerDy2 = boxEnd - viewEnd
                    if (centerDy2 < 0) {
                        return centerDy2 - needBoxStart * 1
                    }
                }
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
            }

            override fun getHorizontalSnapPreference(): Int {
                return 0
            }
        }
        smoothScroller.setTargetPosition(position)
        (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }


    /**
     * Cancels every tracked timer but leaves the entries in the map.
     */
    fun releaseTimers() {
        val size = countDownTimers.size()
        for (i in 0..<size) {
            countDownTimers.keyAt(i)
            val countDownTimer = countDownTimers.valueAt(i)
            countDownTimer?.cancel()
        }
    }

    class FeeRechargeViewHolder(val binding: RechargeListItemInReadBinding) : ViewHolder(binding.root) {
        /**
         * The timer driving this holder's limit tag. bind in the adapter cancels it before
         * starting a new one.
         */
        var countDownTimer: CountDownTimer? = null

        fun setSelected2(selected: Boolean) {
            binding.root.setSelected(selected)
        }

        fun isSelected2(): Boolean {
            return binding.root.isSelected
        }

        /**
         * Sets a fresh listener on every bind, so a click always reports the bean this holder
         * currently shows.
         */
        fun bind(bean: ChargeBean, clickCallback: (ChargeBean, View) -> Unit) {
            this.binding.root.setOnClickListener { clickCallback(bean, it) }
            this.binding.price.text = bean.mAmoutShow
            this.binding.priceBase.text = bean.mBaseAmoutShow
            this.binding.priceBase.visibility = if (bean.mBaseAmoutShow.isNotNullText()) View.VISIBLE else View.GONE
            this.binding.priceBase.paint.setFlags(16)
            updateCornerTag(bean, this.binding.tag)
            this.binding.coinNum.text = bean.iCoins.toString()
            // Shows the voucher line only when the whole-number voucher count is positive.
            val mDisplayVoucher = bean.mDisplayVoucher.toInt()
            if (mDisplayVoucher > 0) {
                this.binding.ivouchersNum.visibility = View.VISIBLE
                this.binding.ivouchersNum.text = "+$mDisplayVoucher ${APP.getString(R.string.fee_vouchers)}"
            } else {
                this.binding.ivouchersNum.visibility = View.GONE
            }
        }


        /**
         * The tag appears only when a corner style is set, gifts exist, and the first gift has a
         * nonzero base gift or voucher. The style then chooses between text only, icon with text,
         * and icon only.
         */
        private fun updateCornerTag(item: ChargeBean, tag: TextView) {
            if (item.mCornerStyle == null || item.mCornerStyle.isBlank() || item.mGifts == null || item.mGifts.isEmpty()) {
                tag.visibility = View.GONE
                return
            }
            val bookShelfGiftBean = item.mGifts[0]
            if (bookShelfGiftBean.mBaseGift != 0 || bookShelfGiftBean.mVoucher != 0) {
                if ("content" == item.mCornerStyle && item.mCornerContent.isNotNullText()) {
                    tag.visibility = View.VISIBLE
                    tag.text = item.mCornerContent
                    tag.startDrawable = null
                    tag.setCompoundDrawablePadding(0)
                } else if ("image_content" == item.mCornerStyle && item.mCornerContent.isNotNullText()) {
                    tag.visibility = View.VISIBLE
                    tag.text = item.mCornerContent
                    tag.startDrawable = ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_hot_white)
                    tag.setCompoundDrawablePadding(Util.dipToPixel(APP.getAppContext(), 2f))
                } else if (item.mCornerStyle.startsWith("image")) {
                    tag.visibility = View.VISIBLE
                    tag.startDrawable = ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_hot_white)
                    tag.setCompoundDrawablePadding(0)
                } else {
                    tag.visibility = View.GONE
                }
                return
            }
            tag.visibility = View.GONE
        }

    }

    /**
     * Ticks once per second until the given milliseconds run out. It updates the holder it was
     * started for and the bean it was given.
     */
    class FinishCountDownTimer(
        val holder: ViewHolder?,
        val bean: ChargeBean?,
        val adapter: FeeRechargeListAdapter,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {

        /**
         * The finish callback is posted to a handler rather than called inline. Only the two tags
         * are reset here, and the other limited-offer backgrounds stay until the row is bound
         * again.
         */
        override fun onFinish() {
            APP.getCurrHandler().post {
                runFinishCallback(adapter)
            }
            (holder as FeeRechargeViewHolder).binding.limitTag.visibility = View.GONE
            (holder as FeeRechargeViewHolder).binding.tag.setBackgroundResource(R.drawable.bg_gradient_8564_5050_lr)
        }


        /**
         * Draws the remaining time as text on each tick.
         */
        override fun onTick(millisUntilFinished: Long) {
            (holder as FeeRechargeViewHolder).binding.limitTag
                .setText(Util.getCountdownTimeText(millisUntilFinished).toString())
            // Remember the remaining seconds and when they were taken so a rebind can resume
            bean!!.mCountDown = millisUntilFinished.toInt() / 1000
            bean.mTimeTemp = SystemClock.elapsedRealtime()
        }

        companion object {
            /**
             * Calls the finish listener if one is set.
             */
            fun runFinishCallback(adapter: FeeRechargeListAdapter) {
                adapter.onCountdownFinish?.invoke()
            }

            fun postFinishCallback(adapter: FeeRechargeListAdapter) {
                adapter.onCountdownFinish?.invoke()
            }
        }
    }
}
