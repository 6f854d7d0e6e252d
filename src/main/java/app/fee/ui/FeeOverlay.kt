/*
 * Manages a fee (purchase) window laid over an activity's decor view, together with the page state
 * the window works from. The view given to feeView is tagged so removeTaggedView can find it again
 * later. Removal and hiding are posted to the UI thread. Subclasses implement open and can
 * override the hooks, with onHide deciding what show and the hide path return. loadPage and
 * loadPageFull store the current page's number, position, file path, last page, text and page
 * count. getFileName, parsePageNumber and getPreviousPageIndex later derive values from that
 * stored state.
 */
package app.fee.ui

import android.app.Activity
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import app.download2.CartoonHeadManager
import app.util3.StringUtils
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.cartoon.ui.ActivityCartoon
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView
import com.torbedor.iReader.tools.Util
import java.io.File
import retrofit2.Call

abstract class FeeOverlay(activity: Activity?) {

    /**
     * Each view assigned to feeView gets this tag, and removeTaggedView searches decorView for the
     * same tag, so the two must match.
     */
    private val windowTag = "mCurrWindow"

    var feeView: View? = null
        set(value) {
            field = value
            // Assigning null skips the safe call, so the previous view keeps its tag.
            field?.tag = windowTag
        }

    var contentView: View? = null

    var started = false

    var visible = false

    /**
     * Durations in milliseconds are set in init: 250 for fading in and 150 for fading out.
     */
    val fadeIn = AlphaAnimation(0.0f, 1.0f)
    val fadeOut = AlphaAnimation(1.0f, 0.0f)

    var activity: Activity? = activity

    /**
     * This is null when there is no activity or its decor view is not a ViewGroup; attachActivity
     * can replace it later.
     */
    var decorView: ViewGroup? = activity?.window?.decorView as? ViewGroup

    var animView: FeeShowAnimView? = null

    /**
     * The call is kept so that cancel can stop a request that is still in flight.
     */
    var feeCall: Call<Result<FeeResultBean>>? = null

    var feeInfo: OnCouponSelectListener? = null

    var pageNumber = ""

    var position = 0

    var filePath = ""
    var fallbackPath: String? = null

    var lastPage = "0"

    var text = ""

    var totalPages = 0

    init {
        fadeIn.duration = 250
        fadeOut.duration = 150
    }

    open fun removeTaggedView() {
        val view: View? = decorView?.findViewWithTag(windowTag)
        // A detached view (null parent) passes this check, but the as? cast then gives null, so
        // nothing is removed.
        if (view != null && (view.parent == null || view.parent is ViewGroup)) {
            val parent = view.parent as? ViewGroup
            parent?.removeView(view)
        }
    }

    private fun removeFeeView() {
        // feeView is cleared only when it was attached and decorView exists; otherwise the
        // reference is kept.
        if (feeView?.parent != null) {
            if (decorView != null) {
                decorView?.removeView(feeView)
                this.feeView = null
            }
        }
    }

    private fun hideFeeView() {
        onHide()
    }

    open fun show(): Boolean {
        started = true
        // When the current activity is ActivityCartoon, CartoonHeadManager is cleared before
        // onHide runs. The result is whatever onHide reports, which is false unless overridden.
        if (APP.getCurrActivity() is ActivityCartoon) {
            CartoonHeadManager.getInstance().clear()
        }
        return onHide()
    }

    /**
     * Opens the purchase of a book's chapter (buyType chapter) or of the whole book: chapterIndex is
     * the one-based chapter as text, chapterFile the chapter's file name in the book directory.
     */
    abstract fun open(
        bookId: String?,
        buyType: Int,
        chapterFile: String?,
        chapterIndex: String?,
        buySource: String?,
        source: Int,
        pageName: String?,
        addr: String?
    )

    /** Stops a fee request still running and takes the window away. */
    open fun cancel() {
        // The call is nulled after cancelling so that a later cancel does not touch it again.
        // Removal is posted because view changes must run on the UI thread.
        feeCall?.cancel()
        feeCall = null
        postRemoveFeeView()
    }

    open fun onFeeHidden() {
    }

    open fun onFeeShown() {
    }

    fun release() {
    }

    open fun onHide(): Boolean {
        return false
    }

    open fun handleMessage(msg: Message) {
    }

    fun postRemoveFeeView() {
        APP.runOnUiThread(Runnable { removeFeeView() })
    }

    open fun postDismissIfAttached() {
        // Attachment is checked on the calling thread, while the hide itself runs later on the UI
        // thread through onHide.
        if (feeView?.parent != null) {
            APP.runOnUiThread(Runnable { hideFeeView() })
        }
    }

    open fun loadPage(
        pageNumber: String?,
        position: Int,
        filePath: String?,
        lastPage: String?,
        text: String?,
        totalPages: Int,
        feeInfo: String?
    ) {
        // This passes an empty fallbackPath, so getFileName has no second path to use.
        loadPageFull(pageNumber, position, filePath, lastPage, text, totalPages, "", feeInfo)
    }

    open fun loadPageFull(
        pageNumber: String?,
        position: Int,
        filePath: String?,
        lastPage: String?,
        text: String?,
        totalPages: Int,
        fallbackPath: String?,
        feeInfo: String?
    ) {
        setPageInfo(pageNumber, position, filePath, lastPage, text, totalPages)
        this.fallbackPath = fallbackPath
    }

    open fun setPageInfo(
        pageNumber: String?,
        position: Int?,
        filePath: String?,
        lastPage: String?,
        text: String?,
        totalPages: Int?
    ) {
        // Null arguments become defaults: "" for the strings, 0 for the numbers, and "0" for
        // lastPage.
        this.pageNumber = pageNumber ?: ""
        this.position = position ?: 0
        this.filePath = filePath ?: ""
        this.lastPage = lastPage ?: "0"
        this.text = text ?: ""
        this.totalPages = totalPages ?: 0
    }

    fun getFileName(): String {
        var name = this.filePath
        // The fallback is used only when StringUtils.isNullText rejects filePath; a null fallback
        // becomes "".
        if (StringUtils.isNullText(name)) {
            name = fallbackPath ?: ""
        }
        // Keeps only the last path segment unless the path ends with a separator
        if (StringUtils.isNotNullText(name) && name.contains(File.separator) && !name.endsWith(File.separator)) {
            // For example, "books/12/ch3.txt" becomes "ch3.txt", while "books/12/" is returned
            // whole.
            name = name.substring(name.lastIndexOf(File.separatorChar) + 1)
        }
        return name
    }

    fun parsePageNumber(): Int {
        return try {
            // "12" gives 12, while an empty or non-numeric string throws NumberFormatException and
            // yields 0.
            pageNumber.toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun getPreviousPageIndex(): Int {
        val page = Util.parseInt(lastPage)
        // A parsed value of 5 gives 4 and any negative value gives 0. A value of 0 is not
        // negative, so it yields -1.
        return if (page < 0) 0 else page - 1
    }

    open fun attachActivity(activity: Activity?) {
        this.activity = activity
        // decorView changes only when the new activity is non-null; passing null keeps the old
        // decor view.
        this.activity?.let { decorView = it.window.decorView as ViewGroup }
    }
}
