/*
 * Decides whether to place a cash-invitation bar under an ad slot on a reader page, and keeps a
 * per-day record of which books got it and where. On construction it loads a JSON state from
 * shared preferences and starts an asynchronous inviter fetch. Until that callback sets inviter,
 * canShowInvitation returns false and both report methods do nothing. showInvitation runs a chain
 * of checks, inflates the bar at the ad rectangle, and on the chapter-tail page reports a show
 * event and records the book. Each write saves the whole JSON back under the same preference key.
 */
package app.reader

import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.FrameLayout
import api.ActivityRepository
import app.clock.EventThrottle
import app.stats.EventTracker
import app.util3.StringUtils
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.JNI.controler.PageView
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutChapterEndInvitationViewBinding
import com.torbedor.read.kt.model.Inviter
import com.torbedor.read.kt.statistic.model.ClickChapterEndActEvent
import com.torbedor.read.kt.statistic.model.ShowChapterEndActEvent
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 阅读器章末邀请
 */
class ChapterEndInvitation(val mActivity: Activity_BookBrowser_TXT) {

    companion object {
        const val SP_KEY_INVITATION = "chapter_end_act_invitation"
        const val KEY_DATE = "date"
        const val KEY_RECORD_BOOKS = "recordBooks"
        const val KEY_RECORD_BOOKS_IS_SHOWN = "recordBooksIsShown"
        const val KEY_VERSION = "version"
        const val CURRENT_VERSION = 2
    }

    /**
     * Holds version, date, recordBooks (bookId mapped to the ad data source type it was recorded
     * at) and recordBooksIsShown (bookId mapped to a boolean); it is non-null once init has run.
     */
    private var state: JSONObject? = null
    var inviter: Inviter? = null
        private set
    private var binding: LayoutChapterEndInvitationViewBinding? = null

    init {
        loadState()
        fetchInviter()
    }

    /**
     * A failure, a result that is not ok, or a missing body leaves inviter null, so nothing is
     * shown or reported.
     */
    private fun fetchInviter() {
        ActivityRepository().fetchInviter().enqueue(object : Callback<Result<Inviter>> {
            override fun onFailure(call: Call<Result<Inviter>>, t: Throwable) {
                inviter = null
            }

            override fun onResponse(call: Call<Result<Inviter>>, response: Response<Result<Inviter>>) {
                val result = response.body()
                if (result != null && result.isOk && result.body != null) {
                    inviter = result.body
                } else {
                    inviter = null
                }
            }
        })
    }

    private fun loadState() {
        val json = SPHelperTemp.getInstance().getString(SP_KEY_INVITATION, "")
        state = if (StringUtils.isNullText(json)) JSONObject() else JSONObject(json)

        val version = state!!.optInt(KEY_VERSION)
        val date = state!!.optInt(KEY_DATE, 0)
        // Stored state is discarded when its version is below 2 or its date is not today, so a
        // record saved on an earlier day starts empty again.
        if (version < CURRENT_VERSION || !Util.isToday(date)) {
            // Date is reset to 0, so isShownToday stays false until recordBook writes today's
            // date.
            state!!.put(KEY_DATE, 0)
            state!!.put(KEY_VERSION, CURRENT_VERSION)
            state!!.put(KEY_RECORD_BOOKS, JSONObject())
            state!!.put(KEY_RECORD_BOOKS_IS_SHOWN, JSONObject())
        }
    }

    fun reportClickEvent() {
        val inviter = inviter ?: return
        mActivity ?: return

        val title = APP.getString(R.string.invitation_chapter_end, "${inviter.prizeAmount}")
        // actId comes from the actId query parameter of linkUrl; a blank URL or a missing
        // parameter both give "none".
        val actId = if (StringUtils.isBlank(inviter.linkUrl)) "none" else Uri.parse(inviter.linkUrl)
            .getQueryParameter("actId") ?: "none"

        val bookId = mActivity.bookIdValue.toString()
        val chapterNumber = mActivity.chapterNumber.toString()
        val position = mActivity.bookHolder.readPosition

        EventTracker.trackEvent(ClickChapterEndActEvent(title, bookId, chapterNumber, position, actId))
    }

    fun reportShowEvent() {
        val inviter = inviter ?: return
        mActivity ?: return

        val title = APP.getString(R.string.invitation_chapter_end, "${inviter.prizeAmount}")
        val actId = if (StringUtils.isBlank(inviter.linkUrl)) "none" else Uri.parse(inviter.linkUrl)
            .getQueryParameter("actId") ?: "none"

        val bookId = mActivity.bookIdValue.toString()
        val chapterNumber = mActivity.chapterNumber.toString()
        val position = mActivity.bookHolder.readPosition

        EventTracker.trackEvent(ShowChapterEndActEvent(title, bookId, chapterNumber, position, actId))
    }

    fun isBindingAttached(): Boolean = binding?.root?.isAttachedToWindow ?: false

    /**
     * True only once recordBook or markBookShown has written today's date into state of the
     * current version.
     */
    fun isShownToday(): Boolean =
        state != null &&
                state!!.optInt(KEY_VERSION) == CURRENT_VERSION &&
                Util.isToday(state!!.optInt(KEY_DATE, 0))

    @Throws(JSONException::class)
    fun markBookShown(bookId: String) {
        // Nothing is marked or persisted unless today's state exists and this book was recorded by
        // recordBook first.
        if (!isShownToday()) {
            return
        }

        if (!isBookRecorded(bookId)) {
            return
        }

        state?.optJSONObject(KEY_RECORD_BOOKS_IS_SHOWN)?.put(bookId, true)
        state!!.put(KEY_DATE, Util.getCurrDate())
        SPHelperTemp.getInstance().setString(SP_KEY_INVITATION, state?.toString() ?: "")
    }

    fun isBookShown(bookId: String): Boolean =
        state?.optJSONObject(KEY_RECORD_BOOKS_IS_SHOWN)?.optBoolean(bookId) ?: false

    @Throws(JSONException::class)
    fun recordBook(bookId: String, adDataSourceType: Int) {
        state?.optJSONObject(KEY_RECORD_BOOKS)?.put(bookId, adDataSourceType)
        state?.optJSONObject(KEY_RECORD_BOOKS_IS_SHOWN)?.put(bookId, false)
        state!!.put(KEY_DATE, Util.getCurrDate())
        SPHelperTemp.getInstance().setString(SP_KEY_INVITATION, state?.toString() ?: "")
    }

    /**
     * A book that was never recorded reads as -1, so it matches only a type of -1.
     */
    fun isRecordedAt(bookId: String, adDataSourceType: Int): Boolean =
        state?.optJSONObject(KEY_RECORD_BOOKS)?.optInt(bookId, -1) == adDataSourceType

    fun isBookRecorded(bookId: String): Boolean =
        state?.optJSONObject(KEY_RECORD_BOOKS)?.has(bookId) ?: false

    fun canShowInvitation(): Boolean {
        val inviter = inviter ?: return false
        return inviter.canInvite && inviter.prizeAmount > 0
    }

    @Throws(JSONException::class)
    fun showInvitation(
        pageView: PageView,
        jniAdItem: JNIAdItem,
    ) {
        if (!canShowInvitation()) {
            return
        }

        if (mActivity.bookHolder.bookItem.isLocalBook) {
            return
        }

        if (isBookShown(mActivity.bookIdValue.toString())) {
            return
        }

        // A book already recorded today at a different ad data source type is skipped, so the bar
        // stays on the slot first recorded.
        if (isBookRecorded(mActivity.bookIdValue.toString()) && !isRecordedAt(
                mActivity.bookIdValue.toString(),
                jniAdItem.adDataSourceType
            )
        ) {
            return
        }

        // 视图被占用了
        if (pageView.childCount > 0) {
            return
        }

        pageView.removeAllViews()

        // 判断广告是否到底部了
        val config = ConfigMgr.getInstance().getReadConfig().buildRenderConfig()
        val invitationHeight = Util.dipToPixel2(mActivity, 100f)
        var adHeight: Float = jniAdItem.adRect.top * 1.0f

        // Free space below the ad's top. For example, a view height of 2000, an ad top of 1500 and
        // a margin of 40 give 460, which must exceed the 100dp bar height in pixels or nothing is
        // added.
        adHeight = mActivity.bookView.height * 1.0f - adHeight - config.margin
        if (adHeight <= invitationHeight) {
            return
        }

        binding = LayoutChapterEndInvitationViewBinding.inflate(mActivity.layoutInflater, pageView, false)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, invitationHeight)
        // The view is placed at the ad's rectangle: its left and top values become the margins,
        // and the right margin is the space right of the ad.
        layoutParams.leftMargin = jniAdItem.adRect.left.toInt()
        layoutParams.rightMargin = mActivity.bookView.width - jniAdItem.adRect.right.toInt()
        layoutParams.topMargin = jniAdItem.adRect.top.toInt()
        // The bar is added with its root as the only child, which is why the childCount check
        // above blocks a second insertion on the same page.
        pageView.addView(binding!!.root, layoutParams)

        // 更新样式
        val title = APP.getString(R.string.invitation_chapter_end, "${inviter?.prizeAmount ?: 0}")
        val spanTitle = SpannableStringBuilder(title)
        // Bolds the title from its first '$' to the end.
        spanTitle.setSpan(StyleSpan(Typeface.BOLD), title.indexOf('$'), title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.cashInviteTitle.text = spanTitle
        // Title and arrow take the reader's render text colour so the bar matches the current
        // theme.
        binding!!.cashInviteTitle.setTextColor(config.color)
        binding!!.cashInviteArrow.drawable.setTint(config.color)

        // 注册点击事件
        binding!!.cashInviterBar.setOnClickListener {
            if (!EventThrottle.isViewClickAllowed()) {
                reportClickEvent()
                // 跳转页面
                Online.openUrl(mActivity, inviter!!.linkUrl, -1, "", false)
            }
        }

        // 满足条件就上报show事件
        if (mActivity.layoutCore.isChapTailPageCur &&
            mActivity.bookHolder.chapterIndex == jniAdItem.adDataSourceType
        ) {
            // Only on the chapter-tail page, and when chapterIndex equals the ad data source type,
            // is the show event sent and the book recorded; that record is what the earlier checks
            // compare against on later calls.
            mActivity.mHasSpeakPending = true
            reportShowEvent()

            // 记录本书的广告位置
            recordBook(mActivity.bookIdValue.toString(), jniAdItem.adDataSourceType)
        }
    }
}
