/*
 * Shows a bottom-anchored dialog for buying a batch of a book's chapters. show() puts the book id,
 * file name and start chapter into the arguments and sets the other fields directly on the
 * instance. onCreate reads the arguments back, and onCreateView sets up the window, passes the
 * values to the embedded galdeLixView, wires its purchase and error callbacks and starts its load.
 * Purchase results are sent to EventTracker and clear the book's add-to-shelf flag. A successful
 * EventPayResult tells the view the recharge finished, and onDismiss clears the view.
 */
package com.torbedor.read.kt.galdeLixView

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.stats.EventTracker
import app.bus.ReportHelper
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchOrderDialogViewBinding
import com.torbedor.read.kt.galdeLixView.model.GaldeLixItem
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.statistic.model.ClickReadpageBulkChargeV2Content
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.GetReadpageBulkChargeV2Block
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import org.greenrobot.eventbus.Subscribe

/**
 *@description 最底部批量订购Dialog
 */
class GaldeLixDialog : DialogFragment() {
    /**
     * Set only by show() and not kept in the arguments, so a recreated dialog has 0 here.
     * reportFeeResult sends negative values as 0.
     */
    var chapterCount = 0

    /*起始章节*/
    var startChapterId = 0
        get() {
            // Values of zero or below read as 1. For example, a missing KEY_CHAPTER_ID, which
            // getInt returns as 0, starts at chapter 1.
            return if (field <= 0) 1 else field
        }
        set

    lateinit var binding: BatchOrderDialogViewBinding
    /**
     * Filled by show(), or else in onCreateView from the host activity. It must be set before
     * clearAddToShelfFlag runs.
     */
    lateinit var activityBase: FragmentActivity
    var fileName = ""
    var bookId: String? = null
    /**
     * Like chapterCount, this is not in the arguments, so a recreated dialog falls back to
     * "reading".
     */
    var pageType = "reading"

    /**
     * Sends the block-shown event with the book name stripped of its extension. page_arrive_key
     * depends on pageType.
     */
    private fun reportBulkChargeEvent(fullBookName: String?, bookId: String?) {
        var fullBookName = fullBookName
        val ext = FILE.getExt(fullBookName)
        if (fullBookName != null && !fullBookName.isBlank()) {
            // Cuts the name just before its last dot, e.g. "story.txt" keeps "story"; a name
            // without a dot stays whole.
            val dot = fullBookName.lastIndexOf('.')
            if (dot >= 0) fullBookName = fullBookName.substring(0, dot)
        }
        val model = GetReadpageBulkChargeV2Block(fullBookName, bookId)
        model.page_type = pageType
        // Only "newbookdetail" uses the book-detail arrive key; every other page type uses the
        // read-page key.
        model.page_arrive_key =
            if ("newbookdetail" == model.page_type) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key
        EventTracker.trackEvent(model)
    }

    private fun reportFeeResult(bean: FeeResultBean?, item: GaldeLixItem?) {
        if (bean != null) {
            // Vouchers cover at most the price, and needCoin is what is left. Vouchers 30 against
            // price 50 gives used 30 and need 20. Vouchers 80 gives used 50 and need 0. Equal
            // amounts take the else branches, so used 50 and need 0.
            val thisTimeUsed =
                if ((bean.fee_info?.vouchers_balance ?: 0) > bean.realPrice) bean.realPrice else bean.fee_info.vouchers_balance
            val needCoin =
                if ((bean.fee_info?.vouchers_balance ?: 0) > bean.realPrice) 0 else bean.realPrice - bean.fee_info.vouchers_balance
            val event = ClickReadpageBulkChargeV2Content.getEvent(
                bean.fee_info?.book_id.toString(),
                bean.fee_info?.start_chapter_id.toString(),
                bean.fee_info?.start_chapter_name,
                bean.realPrice.toString(),
                bean.couponName, bean.fee_info?.coin_balance.toString(),
                bean.fee_info?.vouchers_balance.toString(), needCoin.toString(),
                thisTimeUsed.toString(), item?.chapterCount.toString(),
                if (chapterCount > 0) chapterCount else 0,
                bean.isNeedRecharge, binding.galdeLixView.allowOneChapterShow
            )
            event.page_type = pageType
            EventTracker.trackEvent(event)
        }
    }

    @Subscribe
    fun onEventPayResult(event: EventPayResult) {
        // Failed payments are ignored, so the view only hears about completed recharges.
        if (event.isSuccess) binding.galdeLixView.onRechargeFinished(true)
    }

    /**
     * Inside the TXT reader, the activity handles removal itself. Elsewhere, the book's database
     * row is updated only when its flag is currently 1.
     */
    private fun clearAddToShelfFlag() {
        if (activityBase is Activity_BookBrowser_TXT) {
            (activityBase as Activity_BookBrowser_TXT).removeFromShelf(true)
        } else {
            val tempItem = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId))
            if (tempItem != null && tempItem.mAddToShelf == 1) {
                tempItem.mAddToShelf = 0
                DBAdapter.getInstance().updateBookAddShelf(tempItem)
            }
        }
    }

    /**
     * Fades the root from opaque to clear over 800 ms and dismisses when the fade ends. A
     * cancelled animation leaves the dialog open.
     */
    fun dismissWithAnimation() {
        val ra = ObjectAnimator.ofFloat(
            binding.root,
            "alpha",
            1.0f, 0.0f
        ).setDuration(800)
        ra.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        ra.start()
    }

    companion object {
        const val KEY_BOOK_ID = "book_id"
        const val KEY_CHAPTER_ID = "chapter_id"
        const val KEY_BOOK_FILE = "book_file"

        fun show(
            activity: FragmentActivity,
            bookId: String,
            chapterId: Int,
            chapterCount: Int = 0,
            fileName: String,
            pageType: String = "reading"
        ) {
            // Returns silently, without showing or tracing anything.
            if (bookId.isBlank() || fileName.isBlank() || activity.isFinishing) return
            val fragment = GaldeLixDialog()
            val bundle = Bundle()
            bundle.putString(KEY_BOOK_ID, bookId)
            bundle.putString(KEY_BOOK_FILE, fileName)
            bundle.putInt(KEY_CHAPTER_ID, chapterId)
            fragment.arguments = bundle
            // These three values go straight onto the instance rather than into the bundle, so
            // they do not survive recreation.
            fragment.activityBase = activity
            fragment.pageType = pageType
            fragment.chapterCount = chapterCount
            fragment.show(activity.supportFragmentManager, "GaldeLixDialog")
            // Traced right after the show transaction is queued, with the raw chapterId even if it
            // is 0.
            traceReadEvent(
                "read_purchase_panel",
                bookId, chapterId.toString()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog and its window are created.
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
        ReportHelper.logEventIfNew(this)
        arguments?.let {
            // A missing book id becomes "0" and a missing file name becomes an empty string.
            bookId = it.getString(KEY_BOOK_ID) ?: "0"
            startChapterId = it.getInt(KEY_CHAPTER_ID)
            fileName = it.getString(KEY_BOOK_FILE) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window full width, sized to its content, pinned to the bottom and dimmed to
        // 0.4.
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.attributes.gravity = Gravity.BOTTOM
            it.attributes.dimAmount = 0.4f
            it.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            it.setWindowAnimations(R.style.dialog_style)
        }
        binding = BatchOrderDialogViewBinding.inflate(inflater, container, false)
        binding.closeId.setOnClickListener { dismiss() }
        var galdeLixView = binding.galdeLixView
        // Applies when show() was not the path in, for example after recreation. It uses the
        // attached activity, or else the app's current activity cast to FragmentActivity.
        if (!this::activityBase.isInitialized) {
            activityBase =
                if (activity == null)
                    APP.getCurrActivity() as FragmentActivity
                else
                    activity!!
        }
        galdeLixView.activityBase = activityBase
        galdeLixView.startChapterId = startChapterId
        galdeLixView.bookId = bookId ?: "0"
        galdeLixView.fileName = fileName
        galdeLixView.pageType = pageType
        // A purchase is reported only when isError is false, but the shelf flag is cleared either
        // way. The dialog closes only for free chapters or purchases needing no recharge;
        // otherwise it stays open.
        galdeLixView.btnActionClick = { bean, item, isError ->
            if (!isError) {
                reportFeeResult(bean, item)
            }
            clearAddToShelfFlag()
            if (bean.isFree || !bean.isNeedRecharge) dismiss()
        }
        // States 100011 and 100012 each show their string resource as a toast. Any state then
        // fades the dialog out.
        galdeLixView.dataError = { state ->
            when (state) {
                100011 -> APP.showToast(R.string.copyright_limit)
                100012 -> APP.showToast(R.string.the_rest_chapters_are_not_enough)
            }
            dismissWithAnimation()
        }
        // All view settings and callbacks are in place before observeData and loadData start the
        // load.
        galdeLixView.setPriceInfoBack(false)
        galdeLixView.allowOneChapterShow = false
        galdeLixView.observeData()
        galdeLixView.loadData()
        val fullBookName = FILE.getName(fileName)
        // A blank or null name is passed through unchanged, with no extension stripping.
        reportBulkChargeEvent(fullBookName, bookId ?: "0")
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, including the close button, purchase completion and the
        // fade-out.
        binding.galdeLixView.clear()
        ReportHelper.logEventIfLogged(this)
    }
}
