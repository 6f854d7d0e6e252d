/*
 * Sends chapter reading statistics: a chapter-show event whenever the shown chapter changes, and a
 * jump event when the reader moves two or more chapters at once. Each method keeps its own
 * last-seen value, so repeated calls for the same position send nothing.
 */
package app.nativelink

import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.statistic.model.GetChapterJumpEventModel
import com.torbedor.read.kt.statistic.model.GetReadPageChapterEventModel
import app.stats.EventTracker

class ChapterTracker {

    var lastTrackedChapterId = 0
    var lastChapterIndex = -1

    fun trackChapterShow(bookId: Int, bookName: String?, currentChapterId: Int, firstPayChapterId: Int) {
        // Calls that repeat the last tracked chapter are skipped. For example, ids 5, 5, 7 send
        // two events. Because the field starts at 0, a first call with chapter id 0 is also
        // skipped.
        if (bookId > 0 && this.lastTrackedChapterId != currentChapterId) {
            LOG.I("trackChapterShow", "Execute trackChapterShow: currentChapterId=$currentChapterId, lastTrackChapterId=${this.lastTrackedChapterId}")
            GetReadPageChapterEventModel(bookId.toString(), bookName ?: "none").apply {
                cid = currentChapterId.toString()
                first_pay_cid = firstPayChapterId.toString()
                EventTracker.trackEvent(this)
            }
            this.lastTrackedChapterId = currentChapterId
            LOG.I("trackChapterShow", "trackChapterShow End: lastTrackChapterId=$currentChapterId")
        } else {
            LOG.I("trackChapterShow", "bookId <= 0 || lastTrackChapterId == chapterId = $currentChapterId")
        }
    }

    fun trackChapterJump(bookId: Int, chapterIndex: Int) {
        // The value -1 means there is no previous index, so the first call only records it. For
        // example, 4 then 5 sends nothing, while 4 then 7, or 7 then 5, sends a jump event.
        if (this.lastChapterIndex != -1 && Math.abs(chapterIndex - this.lastChapterIndex) >= 2) {
            EventTracker.trackEvent(GetChapterJumpEventModel(bookId, this.lastChapterIndex, chapterIndex))
        }
        // This is updated on every call, so each jump is measured from the index just before it.
        this.lastChapterIndex = chapterIndex
    }
}
