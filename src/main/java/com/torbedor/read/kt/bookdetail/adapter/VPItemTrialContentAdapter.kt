/*
 * Shows a book's trial text in a RecyclerView and turns a drag past its end into a
 * pull-to-enter-read gesture. The nested InnerRecyclerView watches touch events. Once the list
 * cannot scroll further down, it asks the adapter to append a hint row and a spacer row after the
 * trial content. It then switches the hint between pull and release text as the spacer comes into
 * view, and damps further upward drag. Releasing with the spacer visible calls the fragment's
 * refreshParent. Releasing, dragging down or ending a nested scroll removes both rows again.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking.SensorDataHelper
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemThresholdText
import com.torbedor.read.kt.bookdetail.model.BookModelItemTrialContent
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel
import kotlin.math.abs

class VPItemTrialContentAdapter(val context: Context, val fragment: BookDetailItemFragment) :
    RecyclerView.Adapter<BaseRVHolder>() {

    val viewModel: BookDetailItemViewModel = fragment.viewModel

    /**
     * updateData stores the caller's list itself, so the append and remove methods below also
     * change that caller's list.
     */
    var items: MutableList<IBookModelItem> = ArrayList()

    /**
     * Set when a type-18 row is created, so InnerRecyclerView can switch its text between the pull
     * and release strings without rebinding.
     */
    var thresholdTextView: TextView? = null
    var spacerView: View? = null

    // Appends the "pull to enter read" hint (type 18) and the spacer (type 19) after the trial content (type 14)
    @Synchronized
    private fun appendEnterReadItems(): Int {
        // Only a list ending in trial content (type 14) gets the rows, so repeated ACTION_MOVE
        // calls never add a second pair.
        if (items.isNotEmpty() && items.last().getType() == 14) {
            items.add(BookModelItemThresholdText(APP.getString(R.string.pull_to_enter_read)))
            items.add(EnterReadItem())
            fragment.parentDetailFragment?.setSkipOffsetCallbackFlag(true)
            // The start is the first inserted index: with 3 items the list grows to 5, lastIndex
            // is 4, and positions 3 and 4 are notified.
            notifyItemRangeInserted(
                items.lastIndex - 1,
                2
            )
            // Returns 1 when the rows were inserted and 0 otherwise.
            return 1
        }
        return 0
    }

    override fun getItemCount() = items.size
    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions give -1, which matches no branch in InnerRecyclerView.
        return if (position < 0 || position >= items.size) -1 else items[position].getType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflater = LayoutInflater.from(context)
        // Any type other than 18 or 19, including -1, inflates the trial content layout.
        val view: View = when (viewType) {
            18 -> {
                TextView(context).apply {
                    setPadding(15.dpToPx(), 0, 15.dpToPx(), 30.dpToPx())
                    setTextColor(APP.getColor(R.color.font_gray_999))
                    textSize = 12f
                    setText(R.string.pull_to_enter_read)
                    gravity = Gravity.CENTER
                    layoutParams =
                        RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                    thresholdTextView = this
                }
            }
            19 -> {
                View(context).apply {
                    layoutParams =
                        RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            30.dpToPx()
                        )
                    // A 30dp empty row that gives the drag room. Its item is an EnterReadItem with
                    // no data, so onBindViewHolder does not bind it.
                    spacerView = this
                }
            }
            else -> inflater.inflate(R.layout.book_detail_item_trial_content, parent, false)
        }
        return BaseRVHolder.create(context, view);
    }

    fun updateData(datas: MutableList<IBookModelItem>) {
        this.items = datas
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // Guards against a position left over from before removeEnterReadItems shrank the list.
        if (position >= items.size) return
        val item = items[position]
        when (item) {
            is BookModelItemTrialContent ->
                bindTrialContent(holder, item)
            is BookModelItemThresholdText ->
                bindThresholdText(holder, item)
        }
    }

    private fun bindThresholdText(holder: BaseRVHolder, text: BookModelItemThresholdText) {
        // This cast depends on type-18 holders always being built as a TextView in
        // onCreateViewHolder.
        val textView = holder.itemView as TextView
        textView.text = text.text
    }

    private fun bindTrialContent(holder: BaseRVHolder, content: BookModelItemTrialContent) {
        holder.setText2(com.torbedor.read.storyaholic.R.id.tv_content, content.content)
        // Runs on every bind, so a trial row that scrolls back into view sends the event again.
        SensorDataHelper.trackEvent(
            "text_preview",
            "book_id",
            fragment.viewModel.topicId,
            "book_name",
            fragment.viewModel.bookDetail?.name
        )
    }

    class InnerRecyclerView(context: Context) : RecyclerView(context) {

        /**
         * These hold the previous touch coordinates. After damping they hold the adjusted y, so
         * the next dy is measured from that point rather than from the raw finger position.
         */
        private var lastX = 0f
        private var lastY = 0f
        private val dampingFactor = 0.01f
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        private val isEnterReadVisible: Boolean
            get() {
                val type = lastVisibleItemType
                return type == 18 || type == 19
            }

        private val lastVisibleItemType: Int
            get() {
                // A layout manager that is not a LinearLayoutManager throws here.
                val lm = layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = (lm).findLastVisibleItemPosition()
                // Position 0 and NO_POSITION both return -1, so a list showing only its first row
                // never counts as showing the hint rows.
                return if (lastVisibleItemPosition > 0) realAdapter.getItemViewType(
                    lastVisibleItemPosition
                ) else -1
            }

        private val realAdapter: VPItemTrialContentAdapter
            get() {
                if (adapter !is VPItemTrialContentAdapter) {
                    throw IllegalArgumentException("ViewPagerItemTrialContentAdapter.InnerRecyclerView's adapter must be instance of ViewPagerItemTrialContentAdapter!")
                }
                return adapter as VPItemTrialContentAdapter
            }

        private fun updateThresholdHint() {
            // With only the hint visible it asks the user to pull; once the spacer below it shows,
            // it asks the user to release.
            when (lastVisibleItemType) {
                18 ->
                    realAdapter.thresholdTextView?.text =
                        APP.getString(R.string.pull_to_enter_read)
                19 ->
                    realAdapter.thresholdTextView?.text =
                        APP.getString(R.string.release_to_enter_read)
                else -> {
                }
            }
        }

        // Damps the upward drag once it exceeds the touch slop
        private fun adjustTouchLocation(event: MotionEvent, dy: Float, obj: MotionEvent) {
            // For example, with lastY 500, a dy of 40 and a slop of 16, y becomes 499.6, so the
            // RecyclerView sees a 0.4px move. A dy within the slop sets y back to lastY and
            // cancels the move.
            if (dy > touchSlop) {
                obj.setLocation(event.x, lastY - dy * dampingFactor)
            } else {
                obj.setLocation(event.x, lastY)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(e: MotionEvent?): Boolean {
            if (e != null) {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = e.x
                        lastY = e.y
                    }
                    MotionEvent.ACTION_UP -> {
                        // Checked before removeEnterReadItems, because removing the rows changes
                        // which type is last visible.
                        if (lastVisibleItemType == 19) {
                            realAdapter.fragment.refreshParent()
                        }
                        realAdapter.removeEnterReadItems()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // The rows appear only when content can no longer scroll down, so an
                        // ordinary scroll through the text never triggers them.
                        if (!canScrollVertically(1)) {
                            realAdapter.appendEnterReadItems()
                        }
                        updateThresholdHint()
                        val dy = lastY - e.y
                        // Only mostly vertical moves are handled. A positive dy means the finger
                        // moved up, towards the end of the content.
                        if (abs(dy) > abs(lastX - e.x)) {
                            if (dy > 0) {
                                if (isEnterReadVisible) {
                                    // The event passes through both parameters and is changed in
                                    // place, so super.onTouchEvent receives the damped position.
                                    adjustTouchLocation(e, dy, e)
                                }
                            } else {
                                realAdapter.removeEnterReadItems()
                            }
                        }
                        lastX = e.x
                        lastY = e.y
                    }
                }
            }
            return super.onTouchEvent(e)
        }

        override fun stopNestedScroll(type: Int) {
            super.stopNestedScroll(type)
            // Removes the rows whenever a nested scroll or fling stops, not only on ACTION_UP.
            realAdapter.removeEnterReadItems()
        }

    }

    @Synchronized
    private fun removeEnterReadItems(animate: Boolean = true) {
        if (items.size > 0) {
            val lastType = items.last().getType()
            // Type 18 or 19 at the end means the pair appended by appendEnterReadItems is present,
            // so the two last items are removed together.
            if (lastType == 18 ||
                lastType == 19
            ) {
                items.removeLast()
                items.removeLast()
                fragment.parentDetailFragment?.setSkipOffsetCallbackFlag(true)
                if (animate) {
                    // After removal, size equals the first removed index: 5 items become 3, and
                    // positions 3 and 4 are notified.
                    notifyItemRangeRemoved(items.size, 2)
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A marker row with no content whose type 19 selects the spacer view.
     */
    class EnterReadItem : IBookModelItem {
        override fun getType(): Int {
            return 19
        }

    }
}
