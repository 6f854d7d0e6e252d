/*
 * Keeps one recommended book fetched over the network and a single force-recommend layout tied to
 * the reader activity. It also forwards the reader's text styling to that layout.
 * getOrCreateLayout must run first: until then every setter, refreshLayout and theme or font
 * callback does nothing, because the layout and browser are still null. requestRecommendBook fills
 * the shared recommendBook field. refreshLayout, bindRecommendBook and the report methods all read
 * that field, so they only show or report something once a response has arrived.
 */
package reader.bookend

import android.view.View
import api.RecommendRepository2
import app.stats.EventTracker
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.kt.read.forcerecommend.BookEndForceRecommendLayout
import com.torbedor.read.kt.statistic.model.ClickNewBookLatpageEventModel
import com.torbedor.read.kt.statistic.model.EnterBookNewLastpageEventModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// ---------------------------------------------------------------------------
// BookEndRecommendManager — Manages book-end recommend layout for reader
// ---------------------------------------------------------------------------
class BookEndRecommendManager {

    @JvmField
    var enabled = false

    fun release() {
    }

    /**
     * Null until a successful response with a non-null body arrives. Each later response replaces
     * it, and nothing in this class clears it.
     */
    private var recommendBook: RecommendBook? = null
    /**
     * Built once, from the first activity passed in, and then reused on later calls.
     */
    private var layout: BookEndForceRecommendLayout? = null
    private var browser: Activity_BookBrowser_TXT? = null

    /** Create layout if needed and bind to browser. */
    fun getOrCreateLayout(activity: Activity_BookBrowser_TXT): BookEndForceRecommendLayout {
        // Rebound on every call, even when the layout already exists, so refreshFromBrowser always
        // reads the latest activity's night mode and config.
        this.browser = activity
        if (layout == null) {
            layout = BookEndForceRecommendLayout(activity)
        }
        return layout as BookEndForceRecommendLayout
    }

    // --------------- Layout sync helpers (centralize layout null checks) ---------------

    fun setIndent(indent: Float) { layout?.setIndent(indent) }

    fun setTypeFace(fontName: String) { layout?.setTypeFace(fontName) }

    fun setTextColor(color: Int) { layout?.setTextColor(color) }

    fun setLineSpace(spacing: Float) { layout?.setLineSpace(spacing) }

    fun setTextSize(size: Int) { layout?.setTextSize(size) }

    fun reportClickLastPage() {
        // Both report methods send nothing until a book has been fetched.
        if (recommendBook != null) EventTracker.trackEvent(ClickNewBookLatpageEventModel(recommendBook!!.bookId, "back"))
    }

    fun reportEnterLastPage() {
        if (recommendBook != null) EventTracker.trackEvent(EnterBookNewLastpageEventModel(recommendBook!!.bookId))
    }

    /**
     * False when the layout was never created as well as when it is detached.
     */
    fun isLayoutAttached() = layout?.isAttachedToWindow == true

    /**
     * 将推荐书交给布局
     */
    fun bindRecommendBook() {
        // Does nothing if the layout is null. Otherwise it needs a fetched book, because the !!
        // throws when recommendBook is null.
        layout?.openTrialRead(recommendBook!!)
    }

    /** Refresh book-end recommend layout. */
    fun refreshLayout(isNightMode: Boolean, configChanger: ConfigChanger) {
        // With no book, the layout is set to GONE so it takes no space. It becomes VISIBLE and is
        // rebound once a book exists.
        if (hasRecommendBook()) {
            layout?.visibility = View.VISIBLE
            layout?.bindData(isNightMode, recommendBook!!, configChanger)
        } else {
            layout?.visibility = View.GONE
        }
    }

    fun hasRecommendBook() = recommendBook != null

    /** The reader's layout theme changed: the recommend page is drawn again from the read config. */
    fun onThemeSelected(theme: String) = refreshFromBrowser()

    /** The reader's font size changed: the recommend page is drawn again from the read config. */
    fun onFontSizeSelected(level: Int) = refreshFromBrowser()

    private fun refreshFromBrowser() {
        // Before getOrCreateLayout has run there is no browser, so theme and font-size changes are
        // ignored.
        val b = browser ?: return
        refreshLayout(b.isNightMode, b.configChanger)
    }

    fun requestRecommendBook(bookId: Int, callback: (RecommendBook) -> Unit) {
        RecommendRepository2().getRecommendBooks(bookId, 1).enqueue(object : Callback<Result<RecommendBook>> {
            // Failures are dropped: the callback is not called and any earlier book stays.
            override fun onFailure(call: Call<Result<RecommendBook>>, t: Throwable) {}
            override fun onResponse(call: Call<Result<RecommendBook>>, response: Response<Result<RecommendBook>>) {
                // Either a missing response body or a missing inner body leaves the stored book
                // untouched and skips the callback.
                if (response.body() == null || response.body()?.body == null) {
                    return
                }
                // Stored before the callback, so hasRecommendBook is already true inside it.
                recommendBook = response.body()!!.body
                callback(recommendBook!!)
            }
        })
    }
}
