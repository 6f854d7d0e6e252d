/*
 * Binds a store row of entrance tiles: each item of the model's list becomes a tile of equal
 * width, added to the row's ConstraintLayout and arranged by the Flow helper through generated
 * view ids. Each tile gets a click listener that reports the click and opens the item's link. When
 * a tile after the second links to the rewards page and both stored flags allow it, a guide bubble
 * is created and attached to the window once that tile has been laid out. The bubble goes away on
 * touch, or through a 5-second timer on the shared handler that EventBus events start or cancel
 * via guideCancelled.
 */
package com.torbedor.read.kt.bookstore.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.command.AppFacade
import app.bus.ReportHelper
import app.view.dpToPx
import app.datastore.NativeRouter
import app.util2.ImageUtil
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookStoreItemGridEntranceBinding
import com.torbedor.read.databinding.BookStoreItemGridEntranceItemBinding
import com.torbedor.read.databinding.GuideForNewWelfareTabBinding
import com.torbedor.read.kt.bookstore.model.BookStoreItemDiamond
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import com.torbedor.read.kt.model.EventCancelRewardGuideCountDown
import com.torbedor.read.kt.model.EventStartRewardGuideCountDown
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.stats.EventTracker

// 钻石区
class BookStoreItemDiamondHolder(
    val activity: Activity,
    view: ViewGroup,
) :
    BaseRVHolder(activity, view) {
    companion object {
        /**
         * Inflates the row without attaching it to parent, because RecyclerView attaches holder
         * views itself.
         */
        fun create(activity: Activity, parent: ViewGroup): BookStoreItemDiamondHolder {
            return BookStoreItemDiamondHolder(
                activity,
                BookStoreItemGridEntranceBinding.inflate(
                    LayoutInflater.from(activity),
                    parent,
                    false
                ).root
            )
        }
    }

    /**
     * Space taken from the screen width before it is split among the tiles; at density 3 this is
     * 90 px, so a 1080 px screen with 5 tiles gives 198 px each.
     */
    private val itemSpacing: Int = dpToPx(30)

    /**
     * Set by the cancel event and cleared by the start event; read when the bubble is attached to
     * decide whether to post the auto-hide timer.
     */
    private var guideCancelled = false

    /**
     * Created once per holder and reused; it is added to the window's content, not to the row.
     */
    var guideView: ViewGroup? = null

    /**
     *  开始倒计时：
     *  没有取消时 5秒之内 气泡消失
     *  取消时 不自动关闭气泡
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventStartRewardGuideCountDown) {
        // Clearing the flag lets a bubble attached later post its own timer as well.
        guideCancelled = false
        scheduleHideGuide()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventCancelRewardGuideCountDown) {
        guideCancelled = true
        // With the pending hide removed, the bubble stays until it is touched.
        AppFacade.getHandler().removeCallbacks(hideGuideRunnable)
    }

    /**
     * Does nothing when the bubble is null or has no parent.
     */
    private fun removeGuideView() {
        (guideView?.parent as ViewGroup?)?.removeView(guideView)
    }

    private fun scheduleHideGuide() {
        // The same runnable instance is posted every time, so removeCallbacks in the cancel
        // handler clears every pending post.
        AppFacade.getHandler().postDelayed(hideGuideRunnable, 5000L)
    }

    fun bindDiamonds(
        bean: BookStoreListModel<BookStoreItemDiamond>,
        pageEvent: PageEventParam?,
        fromPage: FromPageParam?
    ) {
        // Every child after the first is a tile from an earlier bind, so those tiles are dropped;
        // otherwise a recycled holder would stack tiles from both lists.
        val clDiamondContainer = itemView as ViewGroup
        if (clDiamondContainer.childCount > 1) {
            clDiamondContainer.removeViews(1, clDiamondContainer.childCount - 1)
        }
        val flDiamondContainer = findView<Flow>(R.id.flow_group)
        val diamondList = bean.datas
        if (!diamondList.isNullOrEmpty()) {
            // Integer division truncates: 1080 px minus 90 px spacing over 4 items gives 247 px
            // per tile.
            val viewWidth = (DeviceInfor.DisplayWidth() - itemSpacing) / diamondList.size
            val displayIds = IntArray(diamondList.size)
            for ((position, data) in diamondList.withIndex()) {
                val diamond = data
                val layoutBinding = BookStoreItemGridEntranceItemBinding.inflate(
                    LayoutInflater.from(activity),
                    clDiamondContainer,
                    false
                )
                layoutBinding.root.layoutParams.width = viewWidth
                // Flow refers to children by id, so each tile needs a unique one; displayIds keeps
                // them in list order, which is the order Flow lays them out.
                val viewId = View.generateViewId()
                layoutBinding.root.id = viewId
                displayIds[position] = viewId
                ImageUtil.loadImage(layoutBinding.ivCover, diamond.picUrl, false)
                layoutBinding.tvName.text = diamond.name
                layoutBinding.root.setOnClickListener(
                    DiamondClickListener(
                        pageEvent,
                        bean,
                        fromPage,
                        diamond,
                        position
                    )
                )
                clDiamondContainer.addView(layoutBinding.root)
                // 福利tab，第一次显示引导气泡，只处理第三个及以后的钻石
                if (position > 1
                    && diamond.linkUrl?.contains("native://rewards", false) == true
                    && !SPHelperTemp.getInstance().getBoolean("key_is_show_guide_welfare_tab", false)
                ) {
                    // The flag is saved before the bubble is requested, so later binds skip this
                    // even if showWelfareTabGuide returns early or the tile is never laid out.
                    SPHelperTemp.getInstance().setBoolean("key_is_show_guide_welfare_tab", true)
                    showWelfareTabGuide(layoutBinding.tvName)
                }
            }
            // Set after all tiles are added, so every referenced id matches a child of the same
            // ConstraintLayout.
            flDiamondContainer.referencedIds = displayIds
        }
    }

    // 福利tab下的，第一次显示引导气泡
    private fun showWelfareTabGuide(welfareTab: AppCompatTextView) {
        // The MMKV key is written only once the bubble is really attached, so it is checked in
        // addition to the SPHelperTemp flag.
        val mmkv = MMKV.mmkvWithID("book_store")
        if(mmkv?.containsKey("KEY_HAS_SHOWN_WELFARE_TAB_GUIDE") == true){
            return
        }
        ReportHelper.logEventIfNew(this@BookStoreItemDiamondHolder)
        // The decor view supplies layout params for inflation and the width used for positioning;
        // the bubble is not attached to it here.
        val parent = activity.window.decorView as ViewGroup
        if (guideView == null) {
            val inflate = GuideForNewWelfareTabBinding.inflate(
                LayoutInflater.from(activity),
                parent,
                false
            )
            guideView = inflate.root
        }
        // The tab's window location and size are only known after layout, so placement waits for a
        // global layout pass.
        welfareTab.viewTreeObserver.addOnGlobalLayoutListener(
            WelfareGuideLayoutListener(
                welfareTab,
                parent,
                this@BookStoreItemDiamondHolder,
                mmkv
            )
        )
    }

    /**
     * Runs on each layout pass of the tab until the tab has a width, then places the bubble at
     * most once and unregisters itself.
     */
    private class WelfareGuideLayoutListener(
        private val welfareTab: AppCompatTextView,
        private val parent: ViewGroup,
        private val holder: BookStoreItemDiamondHolder,
        private val mmkv: MMKV?
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onGlobalLayout() {
            if (welfareTab.measuredWidth > 0) {
                // 避免多次添加引导view
                if (parent.indexOfChild(holder.guideView!!) == -1) {
                    (holder.guideView?.parent as ViewGroup?)?.removeView(holder.guideView)
                    // Right margin is the gap from the tab's right edge to the parent's right
                    // edge; top margin is 5 dp below the tab. With parent width 1080, tab x 700,
                    // width 200, y 400, height 60 and density 3, that gives 180 and 475.
                    val tipsView = holder.guideView?.findViewById<View>(R.id.tv_tips)
                    val tvTips =
                        tipsView?.layoutParams as ConstraintLayout.LayoutParams?
                    val location = intArrayOf(0, 0)
                    welfareTab.getLocationInWindow(location)
                    tvTips?.rightMargin =
                        parent.measuredWidth - (location[0] + welfareTab.measuredWidth)
                    tvTips?.topMargin = location[1] + welfareTab.height + dpToPx(5)
                    tipsView?.layoutParams = tvTips
                    // Adds a full-size layer over the activity content, so a touch anywhere
                    // reaches the bubble's touch listener.
                    holder.activity.window.addContentView(
                        holder.guideView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // Written only after attachment, so a tab that never gets laid out does not
                    // mark the guide as shown.
                    mmkv?.encode("KEY_HAS_SHOWN_WELFARE_TAB_GUIDE", true)
                    // The first touch anywhere removes the layer; returning false leaves the event
                    // unconsumed.
                    holder.guideView?.setOnTouchListener { _, _ ->
                        holder.removeGuideView()
                        false
                    }
                    // 显示引导气泡时，如果已取消，不设置自动消失定时器
                    if (!holder.guideCancelled) {
                        holder.scheduleHideGuide()
                    }
                }
                // Removed whether or not the bubble was added in this pass; while the width is
                // still zero, the listener keeps waiting.
                welfareTab.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * Compares raw screen coordinates with the target's on-screen bounds; the edges are exclusive,
     * so a touch exactly on the border counts as outside.
     */
    private fun isTouchInsideView(
        ev: MotionEvent,
        target: View
    ): Boolean {
        val location = intArrayOf(0, 0)
        target.getLocationOnScreen(location)
        return ev.rawX > location[0] && ev.rawX < location[0] + target.width
                && ev.rawY > location[1] && ev.rawY < location[1] + target.height
    }

    /**
     * Shared by scheduleHideGuide and the cancel handler; removal has no effect if a touch already
     * took the bubble away.
     */
    private val hideGuideRunnable = Runnable {
        removeGuideView()
        ReportHelper.logEventIfLogged(this)
    }

    internal class DiamondClickListener(
        private val pageEventParam: PageEventParam?,
        private val bean: BookStoreListModel<BookStoreItemDiamond>,
        private val fromPageParam: FromPageParam?,
        private val diamond: BookStoreItemDiamond,
        private val position: Int,
    ) : View.OnClickListener {
        /**
         * The position is the tile's index in the bound list and is reported with the item name,
         * the id as a string and the fixed type "diamond".
         */
        override fun onClick(v: View) {
            // When Util.doubleClickFilter returns true, neither tracking nor navigation runs.
            if (Util.doubleClickFilter(0L)) return
            // 日志上报
            EventTracker.trackEvent(
                ClickFreqContent.getClickFreqContent(
                    pageEventParam,//页面
                    BlockEventParam(
                        bean.mRankID,
                        bean.mDataPosition,
                        bean.mRankType,
                        bean.mRankName
                    ),//模块
                    fromPageParam,
                    ContentParam(diamond.name, position, diamond.id.toString(), "diamond")
                )
            )
            // 跳转
            NativeRouter.openUrl(diamond.linkUrl, "book_store_diamond")
        }
    }
}
