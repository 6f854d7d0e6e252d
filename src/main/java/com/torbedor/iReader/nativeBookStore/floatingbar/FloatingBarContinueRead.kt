/*
 * Shows a bottom bar offering to reopen the most recent book from LastReadRecord. The bar hides on
 * its close button, on a tap that opens the book, on an EventOpenBookSuccess, or after ten
 * seconds. show posts to the application handler, which loads the record and fills the inflated
 * layout. close hides the view and cancels the pending auto-hide task. onPause and onResume
 * suspend and restart that countdown through startTime and remainingDelay. Each way of closing
 * reports its own closeType.
 */
package com.torbedor.iReader.nativeBookStore.floatingbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.bus.ReportHelper
import app.clock.EventThrottle
import app.filebrowser.FileUtils
import app.stats.EventTracker
import app.ui.ShakeBookOpener
import app.ui.popup2.LastReadRecord
import app.util3.StringUtils
import app.util2.ImageUtil
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.databinding.LayoutFloatingContinueReadBinding
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventOpenBookSuccess
import com.torbedor.read.kt.statistic.model.ClickContinueReadBarEventModel
import com.torbedor.read.kt.statistic.model.ShowContinueReadBarEventModel
import org.greenrobot.eventbus.Subscribe

/**
 * 底部的悬浮续读弹窗
 * 包含显示规则，可见性限制、显示时机、自动关闭时机
 *
 */
class FloatingBarContinueRead(parent: ViewGroup) : AbsBottomFloatingBar() {

    private lateinit var binding: LayoutFloatingContinueReadBinding

    /** 最近一次阅读记录 */
    private var entry: ReadHistoryEntry? = null

    /** 当前正在显示 */
    private var showing = false

    /** 暂停，生命周期的暂停和恢复 */
    private var paused = false

    /**
     * Ten seconds in milliseconds, the full countdown before the bar hides itself.
     */
    private val autoHideDelay = 10 * 1000L

    /** 暂停时的剩余等待关闭时间 */
    private var remainingDelay = autoHideDelay

    /** 开始计时关闭的时间戳，用于从 onPause 暂停后从 onResume 恢复时，计算剩余时间 */
    private var startTime = System.currentTimeMillis()

    /**
     * Posted by showBar or onResume; it closes the bar and reports closeType autohide for the
     * current entry.
     */
    private val autoHideTask = Runnable {
        if (binding.root != null) {
            log("等待 10s 结束，自动关闭")
            close()
            entry?.let {
                EventTracker.track(
                    ClickContinueReadBarEventModel(
                        bookName = it.bookName ?: "none",
                        bookId = it.bookId.toString(),
                        closeType = "autohide"
                    )
                )
            }
        }
    }

    /**
     * Paired with ReportHelper.logEventIfLogged in onDestroy; attachTo also sets the lateinit
     * binding before any other method touches it.
     */
    init {
        ReportHelper.logEventIfNew(this)
        attachTo(parent)
    }

    override fun isAvailable(): Boolean {
        return !LastReadRecord.instance.isExpired
    }

    override fun isShowing(): Boolean {
        return showing
    }

    override fun release() {
        // 释放，移除自动关闭的等待任务
        IreaderApplication.getInstance().handler.removeCallbacks(autoHideTask)
    }

    override fun show() {
        // The check, the loading and the view changes run later on the handler's thread, not
        // inside the caller.
        IreaderApplication.getInstance().handler.post {
            if (isAvailable()) {
                loadHistory()
                showBar()
            }
        }
    }

    private fun showBar() {
        entry?.let {
            if (isShowing().not()) {
                LastReadRecord.instance.invalidate()
                showing = true
                binding.root.visibility = View.VISIBLE
                binding.tvContinueReadBookName.text = Util.getClearBookName(it.bookName)
                // The value passed as the default is a chapter_x label built from chapterId; the
                // result is then prefixed with the read_to string.
                val position = StringUtils.defaultIfEmpty(it.chapterName, String.format(APP.getString(R.string.chapter_x), it.chapterId))
                binding.tvContinueReadPosition.text = APP.getString(R.string.read_to) + position
                // Cover source order is a local file at coverPath if it exists, then picUrl if it
                // is not blank, else a store URL built from bookId.
                val cover = if (FileUtils.isExistingFile(it.coverPath)) {
                    it.coverPath
                } else if (it.picUrl.isNullOrBlank()) "https://api.bookstore.example/store/book/cover_pic?book_id=${it.bookId}" else it.picUrl
                ImageUtil.loadImageDefault(binding.ivContinueReadBookCover, cover)
                onShown()
                log("显示继续阅读")

                EventTracker.track(ShowContinueReadBarEventModel(it.bookName ?: "none", it.bookId.toString()))
                // Countdown start that onPause uses to work out how much of the ten seconds is
                // left.
                startTime = System.currentTimeMillis()
                // When shown while paused, no task is posted here; onResume posts it with
                // remainingDelay instead.
                if (paused.not()) {
                    log("显示继续阅读，等待 10s 关闭浮窗")
                    IreaderApplication.getInstance().handler.postDelayed(autoHideTask, autoHideDelay)
                }
            } else {
                log("正在显示中")
            }
        } ?: run {
            log("show fail, mData=null")
        }
    }

    private fun loadHistory() {
        // A null result leaves entry null, and showBar then only logs a failure.
        entry = LastReadRecord.instance.isDefaultBookAndRemoveRecord
        log("获取阅读记录：mData=${entry}")
    }

    override fun attachTo(parent: ViewGroup) {
        // attachToRoot is true, so the bar is added to parent directly and stays GONE until
        // showBar.
        binding = LayoutFloatingContinueReadBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding.root.visibility = View.GONE
        binding.root.setOnClickListener {
            onContinueClick(it)
        }
        binding.ivContinueReadClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(it: View) {
        if (EventThrottle.isViewClickAllowed()) return
        log("点击关闭按钮关闭")
        close()
        entry?.let {
            EventTracker.track(
                ClickContinueReadBarEventModel(
                    bookName = it.bookName ?: "none",
                    bookId = it.bookId.toString(),
                    closeType = "close"
                )
            )
        }
    }

    private fun onContinueClick(it: View) {
        if (EventThrottle.isViewClickAllowed()) return
        entry?.let {
            // The book opens only when queryBook finds a row for bookFullPath, but the bar closes
            // and reports closeType sure either way.
            DBAdapter.getInstance().queryBook(it.bookFullPath)?.let { book ->
                val openerCacheBook = DBAdapter.getInstance().queryBookWithHolder(book.mID)
                ShakeBookOpener.openBook(APP.getCurrActivity(), openerCacheBook)
            }
            log("打开书籍后关闭")
            close()
            EventTracker.track(
                ClickContinueReadBarEventModel(
                    bookName = it.bookName ?: "none",
                    bookId = it.bookId.toString(),
                    closeType = "sure"
                )
            )
        }
    }

    /**
     * Event bus handler: a book opened from anywhere hides a visible bar, reported as autohide.
     * The delivery thread is logged.
     */
    @Subscribe
    fun onOpenBookSuccess(event: EventOpenBookSuccess) {
        if (isShowing()) {
            close()
            entry?.let {
                EventTracker.track(
                    ClickContinueReadBarEventModel(
                        bookName = it.bookName ?: "none",
                        bookId = it.bookId.toString(),
                        closeType = "autohide"
                    )
                )
            }
            log("进入阅读器后关闭，thread=${Thread.currentThread().name}")
        }
    }

    override fun close() {
        // Guarded by showing, so repeated calls from the timer, buttons and events hide the bar
        // and call onHidden only once.
        if (isShowing()) {
            binding.root.visibility = View.GONE
            IreaderApplication.getInstance().handler.removeCallbacks(autoHideTask)
            showing = false
            startTime = System.currentTimeMillis()
            onHidden()
        }
    }

    override fun refresh() {
    }

    override fun bindData(data: Any?) {
    }

    override fun getState(): Int {
        return 200
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removes the pending auto-hide so the handler does not run it after the owner is
        // destroyed.
        release()
        ReportHelper.logEventIfLogged(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        paused = true
        log("调用 onPause()，mIsPause = $paused，isShowing=${isShowing()}")

        if (isShowing()) {
            IreaderApplication.getInstance().handler.removeCallbacks(autoHideTask)
            // Example: with startTime 1000 and a pause at 5000, remainingDelay is 1000 + 10000 -
            // 5000 = 6000 ms.
            remainingDelay = startTime + autoHideDelay - System.currentTimeMillis()
            log("暂停，剩余等待关闭时间：$remainingDelay")
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        paused = false
        log("调用，onResume()，isShowing=${isShowing()}")

        // Reposts only the time left from onPause; a zero or negative value posts nothing.
        if (isShowing() && remainingDelay > 0) {
            startTime = System.currentTimeMillis()
            IreaderApplication.getInstance().handler.postDelayed(autoHideTask, remainingDelay)
            log("重新启动计时关闭，剩余等待关闭时间：$remainingDelay")
        }
    }

    /**
     * Empty hooks called from showBar after the view is filled and from close after hiding.
     */
    fun onShown() {

    }

    fun onHidden() {

    }

    /**
     * Every message goes to LOG under the continue_read tag.
     */
    fun log(msg: String) {
        LOG.logInfo("continue_read", msg, 1)
    }
}
