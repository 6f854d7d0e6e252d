/*
 * Drives the reading screen's box overlay: it fetches the current activity and box progress from
 * BoxRepository, binds the first activity item into a lazily inflated layout, and handles clicks
 * that either open an info popup or claim a reward. Data flows from loadBoxInfo through
 * bindActivityBody and bindItem into bindBoxItem on the UI thread. The fields boxId,
 * previousBoxId, rewardedBoxId and activityId are shared state written during binding and claiming
 * and read by later requests. Delayed refreshes and tip reveals go through the activity's handler,
 * so the countdown logic only works while that handler is non-null.
 */
package app.zentatix

import android.animation.Animator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.clock.EventThrottle
import app.crypto.ScreenType
import app.repository.BoxRepository
import app.tracking.SensorDataHelper
import app.view.dpToPx
import app.view.launchCatching
import app.view.launchSafely
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.databinding.BoxProgressLayoutBinding
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.opt.activity.model.OptActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityItemBean
import com.torbedor.read.kt.opt.activity.model.OptActivityPopupBean
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody
import com.torbedor.read.kt.view.AnimBoxImageView
import popup.OptActivityPopup
import txtreader.TxtReaderBase

/**
 * 阅读页活动盲盒 Presenter
 *
 * 负责：
 * - 拉取与当前书籍相关的活动、盲盒进度
 * - 渲染盲盒浮层 & 旋转动画
 * - 处理点击、领取奖励、弹窗展示
 * - 主题适配
 */
class ReadBoxPresenter(
    activity: Activity_BookBrowser_TXT,
    viewBinding: BrowserTxtBinding
) : TxtReaderBase(activity, viewBinding) {

    /** 是否隐藏盲盒（本地控制展示） */
    private var hidden = false

    /** 防并发加载标记 */
    @Volatile
    private var loading = false

    /** 当前盲盒 id（浮层展示用） */
    private var boxId = 0

    /** 已领取展示的盲盒 id（动画完成标记） */
    private var rewardedBoxId = 0

    /** 发起领取时的盲盒 id（claimBonus 请求使用） */
    private var previousBoxId = 0

    /** 盲盒布局绑定（首次遇到数据时 inflate） */
    private var binding2: BoxProgressLayoutBinding? = null

    /** 当前活动 id */
    private var activityId = 0

    /** 奖励弹窗对象 */
    private var rewardDialog: OptActivityPopup? = null

    /** 上一次请求的 key，避免重复拉取 */
    @Volatile
    private var lastRequestKey: String = ""

    private val api = BoxRepository()
    /**
     * May be null, in which case every delayed refresh and tip reveal is silently skipped.
     */
    private val handler: Handler? = readActivity.mHandler
    /**
     * Kept as single Runnable instances so removeCallbacks can match and cancel the exact task
     * posted earlier; a fresh lambda per call would never be removed.
     */
    private val silentRefresh = Runnable { refreshSilently() }
    private val showBindingTask = Runnable { showBinding() }

    /** 同步盲盒外观颜色 */
    override fun onDisplayUpdate() {
        applyTheme()
    }

    /** 加载盲盒数据 */
    override fun onRelease() {
        loadBoxInfo()
    }

    /** 取消延迟的静默刷新 */
    override fun onResume() {
        handler?.removeCallbacks(silentRefresh)
    }

    /** 隐藏盲盒 */
    override fun onClose() {
        hide()
    }

    override val pageCount: Int = 4

    /** 隐藏盲盒浮层 */
    fun hide() {
        hidden = true
        binding2?.root?.visibility = View.GONE
        binding2?.root?.visibility = View.GONE
    }

    fun isHidden(): Boolean = hidden

    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    /** 静默刷新（不上报 event_ids） */
    private fun refreshSilently() {
        loadBoxInfo(true)
    }

    /**
     * Posted by updateCountdown to reveal the reset tip once the remaining time drops to the
     * half-hour window.
     */
    private fun showBinding() {
        binding2?.tvResetTips?.visibility = View.VISIBLE
    }

    /* =========================== 主题相关 =========================== */

    fun applyTheme() {
        // Returns early before the layout has been inflated; onInflated calls this again once
        // binding2 exists.
        val b = binding2 ?: return
        val config = readActivity.configChanger.renderConfig
        val themeColor = resolveStrokeColor(config)
        val hex = Integer.toHexString(themeColor)
        val textHex = Integer.toHexString(config.color)

        // Each colour is a translucent variant built by swapping the alpha of a hex string through
        // Util.colorChangeAlpha, so the box, progress track and tip text follow the theme and text
        // colours.
        val boxImageColor = Color.parseColor("#" + Util.colorChangeAlpha(hex, "77"))
        val progressColor = Color.parseColor("#" + Util.colorChangeAlpha(textHex, "1A"))
        val tipsColor = Color.parseColor("#" + Util.colorChangeAlpha(textHex, "4D"))

        b.ivBox.setColorFilter(boxImageColor)

        // 更新小圆圈颜色
        (b.vDot.background as GradientDrawable).apply {
            setStroke(
                APP.getResources().getDimensionPixelOffset(com.torbedor.read.R.dimen.dp_1_5),
                themeColor
            )
        }

        // 更新等级背景颜色
        b.tvBoxLevel.apply {
            setTextColor(config.color)
            (background as GradientDrawable).apply {
                setColor(ColorStateList.valueOf(themeColor))
            }
        }

        // 更新进度条颜色
        b.progressView.apply {
            setColorBg(progressColor)
            setColorProgress(themeColor)
        }
        b.tvResetTips.setTextColor(tipsColor)
    }

    /* ====================================================================== */
    /* ----------------------------  领取奖励  ---------------------------- */
    /* ====================================================================== */

    fun claimBonus() {
        // Claims using previousBoxId, which claimReward set before its refresh could change boxId.
        val activity = readActivity
        launchSafely(activity.lifecycleScope) {
            val result = api.claimBox(activityId.toString(), previousBoxId.toString())
            val ok = result.isOk()
            // On success the reward dialog is closed on the UI thread and the box state reloaded;
            // a toast is shown either way, choosing the message by the result.
            if (ok) {
                APP.runOnUiThread { rewardDialog?.dismiss() }
                refreshSilently()
            }
            APP.showToast(
                if (ok) com.torbedor.read.R.string.get_2_bonus_success_tips
                else com.torbedor.read.R.string.claim_failed
            )
        }
    }

    /* ======================================================================= */
    /* ---------------------------- 拉取盲盒与活动 ---------------------------- */
    /* ======================================================================= */

    @JvmOverloads
    fun loadBoxInfo(silent: Boolean = false) {
        // Nothing is requested without a positive book id.
        val bookId = readActivity.bookHolder?.bookItem?.mBookID ?: 0
        if (bookId <= 0) return

        launchSafely(readActivity.lifecycleScope) {
            val result = api.fetchActivityBody()
            if (result.isOk()) {
                result.body?.let { body ->
                    APP.runOnUiThread { bindActivityBody(body) }
                    // Silent refreshes skip registering the event_ids super property, so only the
                    // non-silent load sets it.
                    if (!silent) {
                        SensorDataHelper.registerSuperPropertyList("event_ids", listOf(body.id.toString()))
                    }
                }
            } else {
                // Failed fetches are still reported as an exposure event, with is_normal_expose
                // false and the response code.
                SensorDataHelper.trackEvent(
                    "event_box_expose",
                    "is_normal_expose", false,
                    "error_code", result.code
                )
            }
        }
    }

    /** 按 major / minor 请求盲盒详情，成功后静默刷新 */
    fun showChapterEndTip(major: Int, minor: Int) {
        val key = "${major}_${minor}"
        // Skips the call while a request is running or when the same major/minor pair already
        // succeeded; since lastRequestKey is set only on success, a failed pair can be retried.
        if (loading || lastRequestKey == key) return
        loading = true
        val activity = readActivity
        // The error callback resets loading so a thrown request does not block later calls.
        launchCatching(activity.lifecycleScope, { loading = false }) {
            val result = api.fetchBoxDetail(major, minor)
            loading = false
            // The refresh runs only if the activity is still alive, because it ends up touching
            // views.
            if (!activity.isFinishing && !activity.isDestroyed && result.isOk()) {
                lastRequestKey = key
                refreshSilently()
            }
        }
    }

    /* ======================================================================= */
    /* ----------------------------- 数据绑定 UI ------------------------------ */
    /* ======================================================================= */

    private fun bindActivityBody(body: OptActivityBody) {
        if (readActivity.isFinishing || readActivity.isDestroyed) return
        activityId = body.id
        // Only the first item is shown; a null or empty list hides the overlay if it was ever
        // inflated.
        body.itemList?.takeIf { it.isNotEmpty() }
            ?.let { bindItem(it[0]) }
            ?: run { binding2?.root?.visibility = View.GONE }
    }

    private fun bindItem(itemBean: OptActivityItemBean) {
        val current = binding2
        if (current == null) {
            // The layout lives in a ViewStub that is inflated on first data; the listener is set
            // before inflate() so onInflated receives this item.
            mBinding.vsBox.apply {
                setOnInflateListener { _, inflated ->
                    onInflated(itemBean, inflated)
                }
                // 已经 inflate 过了就不要再调用 inflate()
                if (this@ReadBoxPresenter.binding2 == null && parent != null) {
                    inflate()
                }
            }
        } else {
            bindBoxItem(current, itemBean)
        }
    }

    private fun onInflated(bean: OptActivityItemBean, inflated: View) {
        // Storing binding2 here makes later bindItem calls rebind directly instead of inflating.
        val viewBinding = BoxProgressLayoutBinding.bind(inflated).also { binding2 = it }
        bindBoxItem(viewBinding, bean)
        applyTheme()
    }

    private fun bindBoxItem(viewBinding: BoxProgressLayoutBinding, bean: OptActivityItemBean) = viewBinding.run {
        // Respects the local hidden flag on every rebind, so data refreshes do not re-show a box
        // the user closed.
        root.visibility = if (!isHidden()) View.VISIBLE else View.GONE
        bean.box?.let { box ->
            if (boxId != box.id) {
                SensorDataHelper.trackEvent(
                    "event_box_expose",
                    "is_normal_expose", true,
                    "error_code", 0,
                    "box_stage", "Lv.${box.id}"
                )
            }
            boxId = box.id
            // Fraction of the goal reached, e.g. userAmount 30 of amount 60 gives 0.5; 1.0 or more
            // counts as full and makes the box claimable.
            val progress = box.userAmount.toFloat() / box.amount
            progressView.setProgress(progress)
            updateCountdown(tvResetTips, bean)
            bindBoxImage(ivBox, vDot, bean, progress, bean.realBoxId)
            tvBoxLevel.text = "Lv.$boxId"
        }
    }

    /* ----------------------------------------------------------------------- */
    /* --------------------------- 盲盒图片 & 点击 ---------------------------- */
    /* ----------------------------------------------------------------------- */

    private fun bindBoxImage(
        boxImage: AnimBoxImageView,
        dotView: View,
        bean: OptActivityItemBean,
        progress: Float,
        realBoxId: Int
    ) {
        (boxImage.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = dpToPx(if (ScreenType.isNotchScreen()) 30 else 15)
            boxImage.layoutParams = this
        }

        when {
            // Three states: not full hides the dot; full but not yet animated for this realBoxId
            // spins once; already animated shows the dot straight away.
            progress < 1F -> dotView.visibility = View.GONE
            rewardedBoxId != realBoxId -> {
                dotView.visibility = View.GONE
                // If startRotation returns null no listener is attached, so the dot stays hidden
                // and rewardedBoxId is not updated.
                boxImage.startRotation()?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(anim: Animator) {}
                    override fun onAnimationEnd(a: Animator) {
                        dotView.visibility = View.VISIBLE
                        // Recording the id here stops the rotation from replaying on the next
                        // rebind of the same box.
                        rewardedBoxId = realBoxId
                    }

                    override fun onAnimationCancel(a: Animator) {}
                    override fun onAnimationRepeat(a: Animator) {}
                })
            }

            else -> dotView.visibility = View.VISIBLE
        }

        // The listener captures the progress and bean of this bind, so a click acts on the latest
        // bound data.
        boxImage.setOnClickListener { this@ReadBoxPresenter.onBoxClick(progress, bean, it) }
    }

    private fun onBoxClick(progress: Float, bean: OptActivityItemBean, view: View) {
        // The click proceeds only when EventThrottle.isViewClickAllowed() returns false.
        if (EventThrottle.isViewClickAllowed()) return

        readActivity.stopTts()
        // Below full progress the click shows the activity's popup; otherwise it starts a claim.
        if (progress < 1F) {
            showPopup(bean.popup)
        } else {
            claimReward(bean)
        }
    }

    private fun claimReward(bean: OptActivityItemBean) {
        // Saved before the request so claimBonus still has this id after refreshSilently rebinds a
        // new box.
        previousBoxId = boxId
        val activity = readActivity
        launchSafely(activity.lifecycleScope) {
            val result = api.claimRewardRemote(
                activityId.toString(),
                bean.itemKey,
                boxId.toString()
            )
            if (!result.isOk() || result.body == null) {
                APP.showToast(com.torbedor.read.R.string.claim_failed)
                return@launchSafely
            }
            // The dialog is built with the boxId current at that moment; rewardedBoxId is set to
            // the same value, which bindBoxImage compares against realBoxId.
            APP.runOnUiThread { createRewardDialog(result.body!!, boxId) }
            rewardedBoxId = boxId
            refreshSilently()
        }
    }

    private fun createRewardDialog(body: OptActivityRewardBody, rewardBoxId: Int) {
        // Kept in rewardDialog so claimBonus can dismiss it after a successful claim.
        val dialog = OptActivityPopup(readActivity, this, rewardBoxId)
        dialog.bindReward(body)
        rewardDialog = dialog
    }

    private fun showPopup(bean: OptActivityPopupBean?) {
        bean?.let { OptActivityPopup(readActivity, this, boxId).bindPopup(it) }
    }

    /* ----------------------------------------------------------------------- */
    /* --------------------------- 辅助工具方法 ------------------------------- */
    /* ----------------------------------------------------------------------- */

    /** 根据当前主题计算盲盒主色 */
    private fun resolveStrokeColor(config: RenderConfig): Int {
        // Starts from config.selectedIndex; in highlighted mode the helper's background colour
        // replaces it when non-zero, otherwise a palette load is triggered and the starting value
        // is returned.
        var color = config.selectedIndex
        if (config.isHighlighted) {
            if (readActivity.mReaderHelper.backgroundColor != 0) {
                color = readActivity.mReaderHelper.backgroundColor
            } else {
                readActivity.mReaderHelper.loadPaletteIfNeeded()
            }
        }
        return color
    }

    /** 更新并展示倒计时信息 */
    private fun updateCountdown(textView: AppCompatTextView, itemBean: OptActivityItemBean) {
        // The tip starts hidden on each bind and is shown immediately or scheduled depending on
        // the remaining seconds.
        textView.visibility = View.GONE
        if (itemBean.clearCountdown > 0) {
            if (itemBean.clearCountdown <= 30 * 60) {
                textView.visibility = View.VISIBLE
            } else {
                // 剩余半小时时再显示提示
                val delay = (itemBean.clearCountdown - 30 * 60).toLong()
                handler?.removeCallbacks(showBindingTask)
                handler?.postDelayed(showBindingTask, delay * 1000)
            }

            // 倒计时结束后静默刷新
            handler?.removeCallbacks(silentRefresh)
            handler?.postDelayed(silentRefresh, (itemBean.clearCountdown + 1L) * 1000)
        }
    }
}
