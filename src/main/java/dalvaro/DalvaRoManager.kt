/*
 * Tracks a wait-to-unlock countdown for each book chapter and turns a chapter's DelayInfo into
 * hint or status text. The timers map holds at most one CountdownTimer per book/chapter pair.
 * startCountdown adds entries, and cancelTimer, cancelAll or a timer's own finish callback remove
 * them. buildTimeHint and getStatusText read the remaining time through getRemainingTime, which
 * starts a countdown on demand for status-0 chapters that have none. unlockChapter sends the
 * unlock request on IO, records a success in the local database, then on Main sets status 0,
 * starts the countdown, shows a toast and notifies the callback.
 */
package dalvaro

import android.text.Spanned
import app.crypto.HtmlCompat as HtmlHelper
import app.dalvaro.DalvaRoRepository
import unlock.UnlockCallback
import unlock.UnlockTimerListener
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.dalvaro.bean.DelayInfo
import dalvaro.cache.DalvaRoDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DalvaRoManager {

    private val timers = HashMap<TimerKey, CountdownTimer>()

    private fun startCountdown(info: DelayInfo, bookId: Int, chapterId: Int) {
        // 防止重复创建
        val key = TimerKey(bookId, chapterId)
        // An existing entry is left as is, so a repeated call for the same chapter neither
        // restarts nor resets its remaining time.
        if (timers.containsKey(key)) return

        // count_down is in seconds and wait_time in hours: count_down 90 gives 90,000 ms, while
        // count_down 0 with wait_time 2 gives 7,200,000 ms; ticks are 1000 ms apart.
        val timer = CountdownTimer(
            if (info.count_down == 0) info.wait_time * 3600000L else info.count_down * 1000L,
            1000L,
            bookId,
            chapterId,
        ).apply {
            // Removing the finished entry means a later getRemainingTime for this chapter starts a
            // new countdown if its status is still 0.
            listener = object : UnlockTimerListener {
                override fun onTimerFinish(bookId: Int, chapterId: Int) {
                    // 从表中移除
                    cancelTimer(bookId, chapterId)
                }
            }
        }
        timers[key] = timer
        timer.start()
    }

    private fun getTimer(bookId: Int, chapterId: Int): CountdownTimer? {
        return timers[TimerKey(bookId, chapterId)]
    }


    private fun getRemainingTime(info: DelayInfo, bookId: Int, chapterId: Int): Long {
        val timer = getTimer(bookId, chapterId)?.remainingMillis
        // With no running timer, a status-0 chapter starts one and this call returns the starting
        // wait in milliseconds; later calls read the timer.
        if (timer == null) {
            if (info.status == 0) {
                startCountdown(info, bookId, chapterId)
            }
            return if (info.count_down == 0) info.wait_time * 3600000L else info.count_down * 1000L
        }
        // A running timer's remainingMillis is returned directly, so repeated calls reflect the
        // live countdown.
        return timer
    }

    fun buildTimeHint(
        delayInfo: DelayInfo,
        bookId: Int,
        chapterId: Int,
    ): Spanned? {
        var delayHintText: Spanned? = null
        // Only status 0 produces a hint; every other status returns null.
        if (delayInfo.status == 0) {
            val remainingMillis = getRemainingTime(delayInfo, bookId, chapterId)
            // Splits milliseconds into hours, minutes and seconds, e.g. 3,725,000 ms gives 1 h, 2
            // min, 5 s; hours are not capped at 24.
            val hours = remainingMillis / (1000 * 60 * 60)
            val minutes = (remainingMillis % (1000 * 60 * 60)) / (1000 * 60)
            val seconds = (remainingMillis % (1000 * 60)) / 1000

            delayHintText = HtmlHelper.fromHtml(
                String.format(
                    APP.getString(R.string.time_to_chapter_unlock),
                    hours,
                    minutes,
                    seconds
                )
            )
        }
        return delayHintText
    }


    fun unlockChapter(
        delayInfo: DelayInfo,
        bookId: Int,
        chapterId: Int,
        listener: UnlockCallback? = null
    ) {
        // A book that already has a locked chapter is refused before any request, and the listener
        // is not called.
        if (delayInfo.book_locked) {
            APP.showToast(APP.getString(R.string.only_1_chapter_can_be_waited_to_unlock_for_1_book_at_the_same_time))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // 网络请求回主线程更新UI
            val result = DalvaRoRepository().fetchBookNameByType(
                bookId.toString(),
                chapterId + 1
            )
            if (result.isOk()) {
                // The record is inserted on the IO thread, and only when the request succeeded.
                DalvaRoDatabase.getInstance()
                    .insertRecord(bookId, chapterId)
            }
            // UI work and startCountdown run on Main, so the timers map is modified from the main
            // thread here.
            withContext(Dispatchers.Main) {
                if (result.isOk()) {
                    // Setting status 0 makes later buildTimeHint and getStatusText calls show the
                    // countdown.
                    delayInfo.status = 0
                    APP.showToast(APP.getString(R.string.added_to_the_wait_to_read_list_on_bookshelf))
                    startCountdown(delayInfo, bookId, chapterId)
                } else {
                    // Code 1 gets a fixed message; any other failure shows the server's msg.
                    if (result.code == 1) {
                        APP.showToast(APP.getString(R.string.the_opportunity_to_unlock_free_chapters_has_been_exhausted_today))
                    } else {
                        APP.showToast(result.msg)
                    }
                }
                // Runs for both outcomes, after the toast.
                listener?.onUnlockResult(result.isOk())
            }
        }.start()
    }

    fun cancelTimer(bookId: Int, chapterId: Int) {
        val key = TimerKey(bookId, chapterId)
        // The timer is cancelled before removal so it stops rather than only being forgotten; a
        // missing key does nothing.
        timers[key]?.cancel()
        timers.remove(key)
    }

    fun cancelAll() {
        for (timer in timers) {
            timer.value.cancel()
        }
        timers.clear()
    }

    fun getStatusText(delayInfo: DelayInfo, bookId: Int, chapterId: Int): String {
        // Status 0 shows the countdown, -1 shows either the wait prompt or an already-waiting note
        // depending on book_locked, 2 shows the already-waiting note, and any other value gives an
        // empty string.
        return when (delayInfo.status) {
            0 -> {
                val remainingMillis = getRemainingTime(delayInfo, bookId, chapterId)

                // toString drops the HTML styling and keeps only the text.
                HtmlHelper.fromHtml(
                    APP.getString(R.string.time_to_chapter_unlock).format(
                        remainingMillis / (1000 * 60 * 60), // hour
                        (remainingMillis % (1000 * 60 * 60)) / (1000 * 60), //minute
                        (remainingMillis % (1000 * 60)) / 1000 //second
                    )
                ).toString()
            }

            -1 -> {
                if (delayInfo.book_locked) {
                    APP.getString(R.string.a_chapter_is_waiting_for_unlock_already)
                } else {
                    APP.getString(R.string.click_and_wait_for_to_unlock_chapter).format(
                        delayInfo.wait_time
                    )
                }
            }

            2 -> {
                APP.getString(R.string.a_chapter_is_waiting_for_unlock_already)
            }

            else -> {
                ""
            }
        }
    }

    // Keys compare by the hash of "bookId_chapterId"
    class TimerKey(val bookId: Int, val chapterId: Int) {
        /**
         * Keys built from the same book and chapter yield the same string hash, so a fresh
         * TimerKey finds the existing map entry.
         */
        override fun equals(other: Any?): Boolean {
            return hashCode() == other.hashCode()
        }

        override fun hashCode(): Int {
            return "${bookId}_${chapterId}".hashCode()
        }
    }
}
