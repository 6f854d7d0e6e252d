/*
 * Shows a reading-time task bar on the TXT reader page, with a countdown, a progress bar and a
 * step icon, and marks the bound task finished when time runs out. A ReadTimeTask arrives through
 * onBookInfoChanged, and bindTask stores it, seeds countDownSec, applies the theme and either
 * starts TaskCountDownTimer or draws a static state. Each timer tick goes through onRemainingTime
 * into updateProgress and updateCountdownText. countDownSec holds the latest remaining seconds, so
 * a restarted timer resumes from it. autoCountdown gates tick handling: onPrepare sets it and
 * onPause clears it.
 */
package app.readtime

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.clock.EventThrottle
import app.clock.PaymentIconProvider
import app.stats.EventTracker
import app.view.InsetsHelper
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.statistic.model.ClickReadTaskContent
import com.torbedor.read.kt.statistic.model.EnterBookDetailEventModel
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.GetReadTaskContent
import txtreader.TxtReaderBase

/**
 * 阅读时长任务条：显示倒计时进度与任务图标，到时后标记 [ReadTimeTask.finished]。
 * 点击跳转福利页。
 */
class ReadTimeTaskBar(activity: Activity_BookBrowser_TXT, binding: BrowserTxtBinding) :
    TxtReaderBase(activity, binding) {
    /**
     * Current task. It is null until onBookInfoChanged binds one, and every update path skips
     * drawing while it is null.
     */
    private var task: ReadTimeTask? = null
    /**
     * Remaining seconds. bindTask seeds it from the task, each tick overwrites it, and startTimer
     * uses it as the new duration.
     */
    var countDownSec = 0
    /**
     * When false, ticks still run but are ignored, so the bar freezes.
     */
    var autoCountdown = true

    /**
     * 倒计时定时器，用于驱动进度条和文字更新。
     */
    private var timer: TaskCountDownTimer? = null

    /**
     * The bar always reports a single page.
     */
    override val pageCount: Int
        get() {
            return 1
        }

    /**
     * Holds the bar strongly and forwards ticks and completion to it on the thread that started
     * the timer.
     */
    class TaskCountDownTimer(val task: ReadTimeTaskBar, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * 未暂停时把剩余秒数交给任务条，驱动进度和倒计时文字更新。
         */
        override fun onTick(millisUntilFinished: Long) {
            if (task.autoCountdown) {
                // Integer division truncates, so with 500 ms ticks each second is usually reported
                // twice; for example 1499 ms and 1000 ms both give 1, and 999 ms gives 0.
                task.onRemainingTime((millisUntilFinished / 1000).toInt())
            }
        }

        override fun onFinish() {
            // Runs even when autoCountdown is false, so a paused bar can still be marked finished.
            task.onTimerFinished()
        }

    }

    init {
        // Tapping the bar logs a click tagged with the source page, stops TTS, and opens the
        // welfare screen with a slide-left animation.
        binding.readTime.root.setOnClickListener { v ->
            if (EventThrottle.isViewClickAllowed())
                return@setOnClickListener
            task?.let {
                EventTracker.trackEvent(
                    ClickReadTaskContent(readActivity.bookIdValue.toString(), it, if (readActivity.delegate.isEnabled) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key)
                )
            }
            readActivity?.stopTts()
            readActivity.startActivity(Intent(readActivity, ActivityWelfare::class.java))
            Util.overridePendingTransition(readActivity, R.anim.push_left_in, R.anim.push_left_out)
        }
    }

    /**
     * 用剩余秒数更新进度条比例；task 为空时跳过。
     */
    private fun updateProgress(remainingSeconds: Int) {
        this.task?.let {
            // Fraction of the configured duration already read; for example, with
            // readTimeConfigSec 300 and 120 seconds left, (300 - 120) / 300 = 0.6.
            mBinding.readTime.readTimeProgress.setProgress((it.readTimeConfigSec - remainingSeconds).toFloat() / it.readTimeConfigSec)
        }
    }

    /**
     * 根据当前任务的阶段（step）选取对应图标；API 21 及以下使用另一套资源。
     */
    private fun getStepDrawable(): Drawable? {
        val resId = when {
            // The step number picks the icon, and any step other than 1 to 3 (null included) falls
            // back to readtime_task_step_4 on every API level.
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP ->
                when (task?.step) {
                    1 -> R.drawable.readtime_task_step_1
                    2 -> R.drawable.readtime_task_step_2
                    3 -> R.drawable.readtime_task_step_3
                    else -> R.drawable.readtime_task_step_4
                }
            else ->
                when (task?.step) {
                    1 -> R.drawable.ic_readtime_task_step_1
                    2 -> R.drawable.ic_readtime_task_step_2
                    3 -> R.drawable.ic_readtime_task_step_3
                    else -> R.drawable.readtime_task_step_4
                }
        }
        // mutate() gives this drawable its own state, so the alpha change below doesn't spread to
        // other users of the same resource.
        val drawable = ContextCompat.getDrawable(readActivity, resId)?.mutate()
        // 夜间模式下图标半透明
        if (isNightTheme()) drawable?.alpha = 127
        return drawable
    }

    /** 定时器到点后回调：标记任务结束并更新阅读页状态。 */
    private fun onTimerFinished() {
        task?.finished = true
        // Hides the reader prompt once the countdown completes.
        readActivity.readViewModel.setPromptVisible(false)
    }

    /**
     * 更新倒计时文字（格式 "MM:SS"），根据文字宽度在 [countDownStartText] / [countDownEndText] 之间切换位置。
     */
    private fun updateCountdownText(remainingSeconds: Int) {
        task?.let {
            val sec = remainingSeconds % 60
            val min = (remainingSeconds / 60).toLong()
            // For example, 125 seconds gives min 2 and sec 5, which formats as "02:05".
            val timeStr = String.format("%02d:%02d", min, sec)
            val content = APP.getString(R.string.read_time_task_read) + " " + timeStr

            val readTimeBinding = mBinding.readTime
            // 文案过长时切到 end 位置
            if (readTimeBinding.countDownStartText.paint.measureText(content) > dpToPx(50) - 1) {
                // Exactly one of the two text views is visible and holds the text; the other is
                // hidden and cleared.
                readTimeBinding.countDownEndText.visibility = View.VISIBLE
                readTimeBinding.countDownEndText.text = content

                readTimeBinding.countDownStartText.visibility = View.GONE
                readTimeBinding.countDownStartText.text = ""
            } else {
                readTimeBinding.countDownStartText.visibility = View.VISIBLE
                readTimeBinding.countDownStartText.text = content

                readTimeBinding.countDownEndText.visibility = View.GONE
                readTimeBinding.countDownEndText.text = ""
            }
            readTimeBinding.readTimeProgress.setProgress((it.readTimeConfigSec - remainingSeconds).toFloat() / it.readTimeConfigSec)
        }
    }

    /** 上报任务曝光埋点（GetReadTaskContent）。 */
    private fun reportTaskShown() {
        task?.let {
            EventTracker.trackEvent(
                GetReadTaskContent(
                    readActivity.bookIdValue.toString(),
                    it,
                    if (readActivity.delegate.isEnabled) EnterBookDetailEventModel.s_page_arrive_key else EnterReadPage.s_page_arrive_key
                )
            )
        }
    }

    /** 启动倒计时，每 0.5s 一次，直到剩余时间归零。 */
    fun startTimer() {
        cancelTimer()
        // Cancelling first keeps only one timer running. The duration is multiplied as a Long, and
        // a countDownSec of 0 finishes almost at once.
        timer = TaskCountDownTimer(this, 1000L * countDownSec, 500)
        timer?.start()
    }

    /** 取消当前定时器并置空引用。 */
    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /** 倒计时每 tick 回调：必要时显示任务条，记录剩余秒数并更新进度与文字。 */
    private fun onRemainingTime(sec: Int) {
        if (sec > 0 && mBinding.readTime.root.visibility != View.VISIBLE)
            // Only a positive remaining time re-shows a hidden bar, so the final tick at 0 never
            // makes it visible.
            mBinding.readTime.root.visibility = View.VISIBLE
        countDownSec = sec
        if (task != null) {
            updateProgress(sec)
            updateCountdownText(sec)
        }
    }

    /**
     * 刷新任务条主题：顶部边衬、进度条底色、图标、文字颜色等。
     */
    fun applyTheme() {
        val b = mBinding.readTime
        val root = b.root
        // Keeps an 18 dp top offset below the system insets.
        InsetsHelper.applyTopInset(root, dpToPx(18))
        b.iconImage.setImageDrawable(getStepDrawable())
        b.readTimeProgress.setColorBg(APP.getColor(R.color.color_40FFB933))
        b.readTimeProgress.setColorProgress(APP.getColor(R.color.color_D8FFB933))
        b.countDownStartText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.8f))
        b.countDownEndText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.8f))

        if (isNightTheme()) {
            // In night mode the progress mask is built from the window background color, taken as
            // a hex string (for example 0xFF000000 becomes "ff000000") and passed to
            // PaymentIconProvider with "50".
            val colorHex = Integer.toHexString(ConfigMgr.getInstance().getWindowBackColor())
            val maskWithAlpha = PaymentIconProvider.parseColorWithAlpha(colorHex, "50")
            b.readTimeProgress.setColorMask(maskWithAlpha)
        } else {
            b.readTimeProgress.clearColorMask()
        }
    }

    override fun onPrepare() {
        // No countdown or exposure event while the delegate is enabled or the book-end
        // recommendation page is showing.
        if (readActivity.delegate.isEnabled || readActivity.inBookEndRecommendPage) {
            return
        }
        autoCountdown = true
        // Restarts from the stored countDownSec, not from the task's original countdown.
        startTimer()
        reportTaskShown()
    }

    /** 刷新主题并重绘任务条。 */
    override fun onDisplayUpdate() {
        applyTheme()
        // postInvalidate allows this redraw to be requested from any thread.
        mBinding.readTime.root.postInvalidate()
    }

    /** 有任务且挽留弹窗尚未展示过时展示之，返回是否已展示。 */
    override val isPageTurnEnabled: Boolean get() {
        task?.let {
            // Returns true only when a task is bound and the retain dialog hasn't been shown
            // today. Today is marked as shown before the dialog opens, so it can't appear twice a
            // day.
            if (ReadTimeSignState.isRetainShownToday())
                return false
            ReadTimeSignState.recordRetainTodayShown()
            // The dialog gets the seconds left at this moment.
            val popupWindow = ReadTimeTaskRetainDialog(readActivity, countDownSec, it)
            popupWindow.sourcePage = if (readActivity.delegate.isEnabled) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key
            popupWindow.showAtLocation(mBinding.root, Gravity.CENTER, 0, 0)
            return true
        }
        return false
    }

    /** 页面暂停时取消倒计时。 */
    override fun onPause() {
        autoCountdown = false
        cancelTimer()
    }

    /** TxtReaderBase 生命周期回调：隐藏任务条并取消倒计时。 */
    override fun onClose() {
        val root = mBinding.readTime.root
        root.visibility = View.GONE
        timer?.cancel()
    }

    /**
     * 绑定任务并刷新任务条，按需启动倒计时。
     */
    private fun bindTask(task: ReadTimeTask?) {
        this.task = task
        timer?.cancel()
        if (mBinding.readTime.root.visibility != View.VISIBLE) {
            mBinding.readTime.root.visibility = View.VISIBLE
        }
        // With a null task the countdown is 0.
        countDownSec = task?.countDown ?: 0
        onDisplayUpdate()
        // Without an automatic countdown the bar is drawn once from the stored seconds and stays
        // frozen.
        if (autoCountdown && !readActivity.delegate.isEnabled) {
            startTimer()
        } else {
            updateProgress(countDownSec)
            updateCountdownText(countDownSec)
        }
    }

    override fun onBookInfoChanged(corner: ReadPageRightCornerActivityType) {
        (corner.data as? ReadTimeTask)?.let {
            bindTask(it)
            mBinding.readTime.root.visibility = View.VISIBLE
            // Logs an exposure event each time a task is rebound.
            reportTaskShown()
            applyTheme()
        }
    }

    /** 页面恢复时停止倒计时。 */
    override fun onResume() {
        cancelTimer()
    }
}
