package app.reader.order

import android.view.View
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import reader.fee.ChapterFeeState

/**
 * A fee page shown in the reader in place of a locked chapter. FeeReadController caches one per
 * book and chapter, sets the chapter's fee state on it, refreshes it and embeds its view.
 */
interface FeeReadView {
    val activityTxt: Activity_BookBrowser_TXT
    var bookId: String?
    var chapterId: Int
    var readOrder: ChapterFeeState?

    fun getView(): View

    // One of the TYPE constants of FeeReadController.
    fun getViewType(): Int

    fun refresh()

    fun onChapterChanged(bookId: Int, chapterId: Int)

    fun clear()
}
