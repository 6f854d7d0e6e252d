/*
 * Shows a horizontally paged carousel of recommended books, with a detail panel for the selected
 * page showing name, popularity, description, tags and an opening chapter excerpt. The book list
 * is taken from HomeNewWelfareFragment.sRecBookSheet when it holds books, otherwise it is
 * requested from SignRepository, and either way it reaches the adapter through setRecBooks. Each
 * onPageSelected runs updateItemInfo, which posts bindItem to fill the panel, load the chapter
 * text and record show and switch events. Tapping the centered page or the detail panel opens
 * trial reading through NativeRouter, and tapping a tag opens a tag page. Analytics events are
 * also sent on entry, on resume after a pause, on book clicks and on destroy.
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import api.SignRepository
import app.account.command.AppFacade
import app.clock.EventThrottle
import app.datastore.NativeRouter
import app.readtime.ReadTimeSignState
import app.stats.EventTracker
import app.util2.StoreNavigator
import app.util3.StringUtils
import app.view.dpToPx
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActivityRewardBookSheetRecBinding
import com.torbedor.read.databinding.BookDetailItemTagItemInReadBinding
import com.torbedor.read.kt.model.ChapterDataEntry
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.RecBookSheetItem
import com.torbedor.read.kt.statistic.model.ClickSuggestBookItemEventModel
import com.torbedor.read.kt.statistic.model.EnterSuggestBookPageEventModel
import com.torbedor.read.kt.statistic.model.ShowSuggestBookItemEventModel
import com.torbedor.read.kt.transformer.ScaleInTransformerCenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityRewardBookSheetRec : FragmentActivityBase() {

    /**
     * Set in onCreate and read with !! everywhere else, so no method that touches views may run
     * before onCreate.
     */
    private var mBinding: ActivityRewardBookSheetRecBinding? = null

    private var adapter: RecBookSheetAdapter? = null
    /**
     * Becomes true on the first onPause and is never reset, so every later onResume re-sends the
     * entry and show events.
     */
    private var isPaused = false


    private val api = SignRepository()

    override fun isEnableGuesture(): Boolean {
        return false
    }


    /**
     * The first bindItem call only records a show event; every later call also records a "switch"
     * click, since any later page change counts as the user switching books.
     */
    private var isFirstItem = true


    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the flag is already set when the base class runs its
        // own onCreate.
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        mBinding = ActivityRewardBookSheetRecBinding.inflate(layoutInflater)
        setContentView(mBinding?.root)
        SystemBarUtil.initMainStatusBar(this)

        EventTracker.trackEvent(EnterSuggestBookPageEventModel())

        initTitleBar()
        initViewPager()

        // The detail panel reuses the centered-page click path, behind the same EventThrottle
        // check as tag taps.
        mBinding?.llRecBookDetails?.setOnClickListener { v: View? ->
            onReadClick(
                v
            )
        }
        // Runs after initViewPager because setRecBooks goes through adapter, and a null adapter
        // would silently drop the items.
        loadBookSheet()
    }

    private fun initViewPager() {
        adapter = RecBookSheetAdapter(this, 1)
        mBinding!!.vpReadTimeBookSheet.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mBinding!!.vpReadTimeBookSheet.setPageTransformer(createPageTransformer(mBinding!!.vpReadTimeBookSheet))
        // With state saving off, ViewPager2 does not restore its current page after recreation.
        mBinding!!.vpReadTimeBookSheet.isSaveEnabled = false
        mBinding!!.vpReadTimeBookSheet.adapter = adapter
        mBinding!!.vpReadTimeBookSheet.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateItemInfo(position)
            }
        })
        // A tap on a side page first scrolls it to the center, and only a tap on the page that is
        // already centered opens the book.
        adapter?.setItemClickListener { holder, position ->
            if (mBinding!!.vpReadTimeBookSheet.currentItem != position) {
                mBinding!!.vpReadTimeBookSheet.currentItem = position
            } else {
                onCurrentItemClick()
            }
        }
    }


    private fun loadBookSheet() {
        // The sheet cached by the home fragment is reused, and a network request is made only when
        // it is missing or has no books.
        var sRecBookSheet = HomeNewWelfareFragment.sRecBookSheet
        if (sRecBookSheet == null || !sRecBookSheet.hasRecBook()) {
            api.getRecBookSheet()
                .enqueue(object : Callback<Result<RecBookSheetBody>> {
                    // A failure is only logged, so the carousel and detail panel stay empty.
                    override fun onFailure(call: Call<Result<RecBookSheetBody>>, t: Throwable) {
                        LOG.error(t.message ?: "")
                    }

                    override fun onResponse(
                        call: Call<Result<RecBookSheetBody>>,
                        response: Response<Result<RecBookSheetBody>>
                    ) {
                        // A missing response body or inner body leaves the adapter untouched.
                        response.body()?.body?.let {
                            setRecBooks(it)
                        }
                    }

                })
        } else {
            setRecBooks(sRecBookSheet)
        }
    }


    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        mBinding!!.titleBar.setIconOnClickListener { view: View? ->
            onBackClick(
                view
            )
        }
        mBinding!!.titleBar.setTitle(
            R.string.book_sheet_page_title,
            resources.getColor(R.color.font_black)
        )
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * Every exit, including the title-bar back icon, goes through here, so the custom exit
     * transition is always applied.
     */
    override fun finish() {
        super.finish()
        Util.overridePendingTransitionFinish(this)
    }

    override fun scrollToFinishActivity() {
        super.scrollToFinishActivity()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    private fun onReadClick(view: View?) {
        if (EventThrottle.isViewClickAllowed()) return
        onCurrentItemClick()
    }

    /**
     * 为当前页面的内容填充数据
     */
    private fun bindItem(recItem: RecBookSheetItem, position: Int) {
        mBinding!!.tvRecBookName.text = recItem.bookNameNoQuotation
        // A null popularCountStr is replaced by an empty string, so the format never prints
        // "null".
        val text =
            String.format(APP.getString(R.string.hot_num_read), StringUtils.emptyIfNull(recItem.popularCountStr))
        mBinding!!.tvRecBookHot.text = text
        mBinding!!.tvSheetBookDesc.text = recItem.bookDescription
        val tag = recItem.tag
        addTagViews(tag)

        // The chapter text is fetched per bind and stored on the item, so rebinding the same page
        // can show it without another request.
        loadChapter(recItem)

        // 埋点上报：展示伴读领书稿件事件
        EventTracker.trackEvent(
            ShowSuggestBookItemEventModel(
                recItem.bookNameNoQuotation,
                position,
                recItem.bookId.toString()
            )
        )

        // 埋点上报：点击换一个领取伴读领书稿件事件
        if (!isFirstItem) {
            // For example, swiping from page 0 to page 2 sends both a show event and a "switch"
            // click for page 2.
            EventTracker.trackEvent(
                ClickSuggestBookItemEventModel(
                    recItem.bookNameNoQuotation, position, recItem.bookId
                        .toString(), "switch"
                )
            )
        } else {
            isFirstItem = false
        }
    }


    private fun updateItemInfo(position: Int) {
        // Guards against the page callback firing before items are added, or with an index past
        // the end of the list.
        if (adapter!!.itemCount <= 0 || position >= adapter!!.itemCount) return
        val recItem = adapter!!.getItem(position)
        // Posting moves binding to after the current frame, outside the page-change callback;
        // recItem!! assumes getItem returns non-null for an in-range index.
        mBinding!!.root.post { this.bindItem(recItem!!, position) }
    }

    private fun addTagViews(tag: String) {
        // Views are cleared before the blank check, so a book without tags also removes the
        // previous book's tags.
        mBinding!!.llSheetTags.removeAllViews()
        if (StringUtils.isBlank(tag)) return

        // For example, " fantasy, ,romance " yields the chips "fantasy" and "romance", because the
        // empty piece is skipped after trimming.
        val tags = tag.split(",")
        for (i in tags.indices) {
            val tagTrim = tags[i].trim()
            if (TextUtils.isEmpty(tagTrim)) continue
            val tagTextView =
                BookDetailItemTagItemInReadBinding.inflate(
                    layoutInflater,
                    mBinding!!.llSheetTags,
                    false
                )
            tagTextView.root.text = tagTrim
            // Each chip gets a fresh unique id, since every chip is inflated from the same layout.
            tagTextView.root.id = ViewGroup.generateViewId()
            mBinding!!.llSheetTags.addView(tagTextView.root)
            tagTextView.root.setOnClickListener { view: View? ->
                onTagClick(
                    tagTrim,
                    view
                )
            }
        }
    }

    private fun onTagClick(tagTrim: String, view: View?) {
        if (EventThrottle.isViewClickAllowed()) return
        StoreNavigator.openTagFragment(tagTrim, "")
    }

    override fun onResume() {
        super.onResume()
        if (isPaused) {
            // The entry event is sent again only when EventTracker has no current page event.
            if (EventTracker.currentPageEvent == null) {
                EventTracker.trackEvent(EnterSuggestBookPageEventModel())
            }

            // Re-reports the page still centered after returning, so it counts as shown again.
            if (adapter?.itemCount ?: 0 > 0) {
                val currentItem = mBinding!!.vpReadTimeBookSheet.currentItem
                val item = adapter?.getItem(currentItem)
                item?.let {
                    EventTracker.trackEvent(
                        ShowSuggestBookItemEventModel(
                            it.bookNameNoQuotation,
                            currentItem,
                            it.bookId.toString()
                        )
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true

    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends a "close" click carrying only the index of the page centered when the activity is
        // destroyed.
        val currentItem = mBinding!!.vpReadTimeBookSheet.currentItem
        // 埋点上报：离开伴读领书稿件事件
        EventTracker.trackEvent(
            ClickSuggestBookItemEventModel(
                "close",
                currentItem,
                "close",
                "close"
            )
        )
    }


    fun loadChapter(item: RecBookSheetItem) {
        // Text already stored on the item is shown directly with no request.
        if (StringUtils.isNotNullText(item.chapterContent)) {
            setChapterText(item.chapterName ?: "", item.chapterContent ?: "")
        } else {
            api.getChapterData(item.bookId)
                .enqueue(object : Callback<Result<Result<ChapterDataEntry>>> {
                    override fun onFailure(
                        call: Call<Result<Result<ChapterDataEntry>>>,
                        t: Throwable
                    ) {
                        LOG.error(t.message ?: "")
                        item.chapterName = ""
                        item.chapterContent = ""
                        // On failure both fields are set to empty strings, so the panel clears
                        // instead of keeping the previous book's chapter.
                        setChapterText(item.chapterName!!, item.chapterContent!!)
                    }

                    override fun onResponse(
                        call: Call<Result<Result<ChapterDataEntry>>>,
                        response: Response<Result<Result<ChapterDataEntry>>>
                    ) {
                        val body = response.body()
                        if (body?.body != null) {
                            val chapterData = body.body?.body
                            if (chapterData != null) {
                                item.chapterName = chapterData.chapterName ?: ""
                                // The first line of the content is dropped: "Chapter 1\nIt was
                                // dark" has its newline at index 9 and length 22 > 10, so it
                                // becomes "It was dark". Text whose only newline is the final
                                // character is kept whole.
                                var finID = chapterData.chapterContent ?: ""
                                val index = finID.indexOf("\n")
                                if (index != -1 && finID.length > index + 1) {
                                    finID = finID.substring(index + 1)
                                }
                                item.chapterContent = finID
                            } else {
                                item.chapterName = ""
                                item.chapterContent = ""
                            }
                        } else {
                            item.chapterName = ""
                            item.chapterContent = ""
                        }
                        // Every response path sets both fields to non-null values before this
                        // call, so the !! here cannot fail.
                        setChapterText(item.chapterName!!, item.chapterContent!!)
                    }
                })
        }
    }

    fun onCurrentItemClick() {
        // Returns early when the list is empty, so currentItem is never read for a missing item.
        if ((adapter?.itemCount ?: 0) <= 0) return
        val currentItem = mBinding!!.vpReadTimeBookSheet.currentItem
        val item = adapter?.getItem(currentItem)
        item?.let {
            openTrialRead(it.bookId)
            EventTracker.trackEvent(
                ClickSuggestBookItemEventModel(
                    it.bookNameNoQuotation,
                    currentItem,
                    it.bookId.toString(),
                    "book"
                )
            )
        }
    }

    fun openTrialRead(bookId: Int) {
        // Marks the upcoming read as not started from sign-in before the reader opens.
        ReadTimeSignState.recordReadFromSign(false)
        val bookList = DBAdapter.getInstance().isBookOnShelf(bookId)
        val url = "native://trialread?id=" + bookId + "&requestCode=12290" + if (bookList) "" else "&chapterid=1"
        NativeRouter.openUrl(url, "RecBookSheet")
    }

    private fun createPageTransformer(viewPager: ViewPager2): ViewPager2.PageTransformer {
        val compositePageTransformer = CompositePageTransformer()
        val pageMarginPx: Int = dpToPx(10)
        compositePageTransformer.addTransformer(ScaleInTransformerCenter(0.8f))

        // Relies on ViewPager2 keeping its internal RecyclerView as child 0.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        // With a 1080 px display and dpToPx(100) = 300 px, each side gets 390 px of padding, so
        // the centered page is 300 px wide and its neighbors show in the margins.
        val padding: Int = (AppFacade.getDisplayWidth() - dpToPx(100)) / 2
        recyclerView.setPadding(padding, 0, padding, 0)
        // Turning off clipping on both views lets neighboring pages draw inside the padding
        // instead of being cut off.
        recyclerView.clipToPadding = false

        viewPager.clipToPadding = false
        return compositePageTransformer
    }

    private fun setRecBooks(dataBody: RecBookSheetBody) {
        // A null list is ignored, and a non-null list is appended to whatever the adapter already
        // holds.
        dataBody.book_recommend_get?.let {
            adapter?.addItems(it)
        }
    }

    private fun setChapterText(chapterName: String, chapter: String) {
        mBinding!!.tvRectBookChapterName.text = chapterName

        mBinding!!.tvSheetChapterContent.text = chapter
        // The listener runs once after the new text is laid out, then limits the text to the lines
        // that fully fit the view's measured height.
        mBinding!!.tvSheetChapterContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding!!.tvSheetChapterContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Lifting the limit first ensures the layout holds every line before they are
                // measured.
                mBinding!!.tvSheetChapterContent.maxLines = Int.MAX_VALUE
                val layout = mBinding!!.tvSheetChapterContent.layout
                val measuredHeight = mBinding!!.tvSheetChapterContent.measuredHeight

                val maxLine = mBinding!!.tvSheetChapterContent.lineCount
                var limitLine = maxLine
                // For example, with measuredHeight 300 and line bottoms 100, 200, 300 and 400, the
                // first line past 300 is at i = 3, so limitLine is 3. If no line overflows, every
                // line is kept.
                for (i in 0 until maxLine) {
                    val lineBottom = layout.getLineBottom(i)
                    if (lineBottom > measuredHeight) {
                        limitLine = i
                        break
                    }
                }
                // Posted so that the line limit is changed after the current layout pass, not
                // inside the layout callback.
                mBinding!!.tvSheetChapterContent.post { mBinding!!.tvSheetChapterContent.maxLines = limitLine }
            }

        })
    }
}
