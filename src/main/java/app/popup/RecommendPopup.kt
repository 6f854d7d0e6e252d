/*
 * Shows the reader's exit-retention popup as a list of three recommended books for bookId, fed by
 * the PopupManager's view model. On creation it shows any recommendation the LiveData already
 * holds, or asks the view model to load page pageIndex. It then observes that LiveData so each new
 * body refreshes the list and moves the page cursor forward. Tapping a book opens it and dismisses
 * the popup, the refresh button requests the next page when more than one page exists, and the
 * close button reports a close. Each of these clicks also records a ClickWindowEventModel carrying
 * the popup's title, type, id and arrival key.
 */
package app.popup

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import app.share.DeepLinkBookOpener
import app.stats.EventTracker
import app.util3.StringUtils
import app.util2.ImageUtil
import app.view.startDrawable
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.PopupExitStayRecommondBookBinding
import com.torbedor.read.kt.model.OpenBookModel
import com.torbedor.read.kt.model.Page2
import com.torbedor.read.kt.model.PopupListConfig
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.RecommendByBooKItem
import com.torbedor.read.kt.statistic.model.ClickWindowEventModel
import com.torbedor.read.kt.statistic.model.ContentParam

/**
 * 阅读器退出挽留弹窗 推荐书籍类型
 */
class RecommendPopup(
    val popupManager: PopupManager,
    val bookId: String,
    val popupConfig: PopupListConfig,
    arrive_page: String,
) : BasePopupHelper(popupManager) {

    val adapter: RecommendAdapter = RecommendAdapter()
    /**
     * The next page to request, starting at 1. advancePage moves it past each page that is
     * received, so a refresh asks for the page after the one on screen.
     */
    var pageIndex: Int = 1
    /**
     * Stays 0 until a body with a positive totalPage arrives; the refresh button compares it
     * against 1.
     */
    var totalPages: Int = 0
    val binding: PopupExitStayRecommondBookBinding

    override fun bindData() {
        popType = popupConfig.popType.toString()
        popId = popupConfig.popId
        title = popupConfig.title
        position = "阅读器"
        tip = ""
    }

    init {
        // These fields are set here as well as in bindData, so they hold values from construction
        // onward.
        popType = popupConfig.popType.toString()
        popId = popupConfig.popId
        pageArriveKey = arrive_page
        binding = PopupExitStayRecommondBookBinding.inflate(popupManager.activity.layoutInflater)
        bindViews()
        // If the view model or its recommend LiveData is null, nothing is loaded and the list
        // stays empty.
        popupManager.viewModel?.recommend?.let { recommendLiveData ->
            val recommendBody = recommendLiveData.value
            // A value that is already held is shown at once and moves the cursor, for example from
            // 1 to 2 when totalPage is 3. Otherwise page 1 is requested, and runCatching swallows
            // any exception the request throws.
            recommendBody?.let {
                adapter.updateBooks(it)
                advancePage(it.page)
            } ?: runCatching {
                popupManager.viewModel?.loadRecommendByBook(bookId, pageIndex)
            }

            // The observer is attached only when the activity is a ComponentActivity. Otherwise,
            // later loads never reach the list.
            if (popupManager.activity is ComponentActivity) {
                recommendLiveData.observe(
                    popupManager.activity as ComponentActivity,
                    Observer<RecommendByBooKBody?> { body ->
                        if (body != null) {
                            // A null body is ignored, so the previous books and page cursor stay
                            // in place.
                            advancePage(body.page)
                            adapter.updateBooks(body)
                        }
                    })
            }
        }

        contentView = binding.root
    }


    private fun bindViews() {
        // A null or blank configured title falls back to a string resource.
        binding.titleTxt.text = popupConfig.title?.takeIf { !StringUtils.isBlank(it) }
            ?: APP.getString(R.string.the_follow_up_content_is_more_interesting)
        binding.recommondBookListId.adapter = adapter;
        binding.recommondBookListId.setOnItemClickListener { adapterView, view, pager, l ->

            val recommendItem = adapter.getItem(pager) as RecommendByBooKItem

            // The book opens at chapter 0 and skips its detail page. The from-page fields mark the
            // popup as the source, using popId or an empty string.
            val openBookModel = OpenBookModel(recommendItem.book_id.toString())
            openBookModel.chapId = 0
            openBookModel.bookType = recommendItem.book_type
            openBookModel.openBook = true
            openBookModel.fullName = recommendItem.display_book_name
            openBookModel.prePageInfo = ""
            openBookModel.deepLinkUrl = ""
            openBookModel.fromPage = "弹窗"
            openBookModel.fromPageType = "popup_window"
            openBookModel.fromPageKey = if(popId == null) "" else popId.toString()
            openBookModel.setSkipDetail(true)

            DeepLinkBookOpener.getInstance().openBookByModel(openBookModel)

            popupManager.dismiss()

            // The clicked book's id becomes the tip, so reportFinish records which book was
            // chosen.
            tip = recommendItem.book_id.toString()
            reportFinish()
            val clickWindowEventModel = ClickWindowEventModel()
            clickWindowEventModel.window_name = title ?: ""
            clickWindowEventModel.window_type = popType ?: ""
            // Here a null popId becomes the text "null", unlike fromPageKey above, which uses an
            // empty string.
            clickWindowEventModel.window_config_id = popId.toString()
            clickWindowEventModel.page_key = popId.toString()
            clickWindowEventModel.page_arrive_key = pageArriveKey ?: "none"
            // The content records the book name, its list position and its id, with the type
            // "book".
            clickWindowEventModel.content = ContentParam.toJsonStr(ContentParam(recommendItem.display_book_name, pager, recommendItem.book_id.toString(), "book"))
            EventTracker.trackEvent(clickWindowEventModel)
        }
        binding.recommondRefreshId.startDrawable?.setTint(
            APP.getColor(R.color.md_text_color))
        binding.recommondRefreshId.setOnClickListener {
            // A value of at most 1 covers both the case where no body has arrived yet (0) and a
            // single-page result; only a toast is shown and nothing is tracked.
            if (totalPages <= 1) {
                APP.showToast(R.string.tips_no_more_books)
            } else {
                // This requests the already-advanced pageIndex. The reply arrives through the
                // observer, which fills the list and advances the cursor again.
                popupManager.viewModel?.loadRecommendByBook(bookId, pageIndex)
                tip = "切书按钮"
                reportFinish()
                val clickWindowEventModel = ClickWindowEventModel()
                clickWindowEventModel.window_name = title ?: ""
                clickWindowEventModel.window_type = popType ?: ""
                clickWindowEventModel.window_config_id = popId.toString()
                clickWindowEventModel.page_key = popId.toString()
                clickWindowEventModel.page_arrive_key = pageArriveKey ?: "none"
                clickWindowEventModel.content = ContentParam.toJsonStr(ContentParam("change", 0, "none", "button"))
                EventTracker.trackEvent(clickWindowEventModel)
            }
        }
        binding.recommondCloseId.setOnClickListener {
            // This reports and tracks the close but does not call dismiss here.
            reportClose()
            val clickWindowEventModel = ClickWindowEventModel()
            clickWindowEventModel.window_name = title ?: ""
            clickWindowEventModel.window_type = popType ?: ""
            clickWindowEventModel.window_config_id = popId.toString()
            clickWindowEventModel.page_key = popId.toString()
            clickWindowEventModel.page_arrive_key = pageArriveKey ?: "none"
            clickWindowEventModel.content = ContentParam.toJsonStr(ContentParam("close", 0, "none", "button"))
            EventTracker.trackEvent(clickWindowEventModel)
        }
    }

    /**
     * A non-positive totalPage leaves both fields unchanged. With totalPage 3: pageIndex 1 goes to
     * 2, then 3, then back to 1. With totalPage 1 it always stays 1.
     */
    private fun advancePage(page: Page2) {
        if (page.totalPage > 0) {
            totalPages = page.totalPage
            pageIndex = pageIndex % totalPages + 1
            if (pageIndex == 0) pageIndex = 1
        }
    }



    /**
     * A ListView adapter over books, where each item id is the book's book_id.
     */
    class RecommendAdapter : BaseAdapter() {
        var books: ArrayList<RecommendByBooKItem> =
            ArrayList<RecommendByBooKItem>()
        override fun getCount(): Int {
            return books.size
        }

        /**
         * books holds non-null items, so any index within getCount returns an item; an index out
         * of range throws.
         */
        override fun getItem(i: Int): RecommendByBooKItem? {
            return books[i]
        }

        override fun getItemId(i: Int): Long {
            return books.get(i).book_id
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
            // A fresh row is inflated on every call, and the view passed in is not reused.
            val inflate = View.inflate(
                APP.getAppContext(),
                R.layout.popup_recommond_list_book_item, null
            )
            getItem(i)?.let {
                inflate.visibility = (View.VISIBLE)
                val imageViewBookCover = inflate.findViewById<ImageView>(com.torbedor.read.storyaholic.R.id.iv_cover)
                ImageUtil.loadImageDefault(
                    imageViewBookCover,
                    it.pic_url
                )
                val textViewBookName = inflate.findViewById<TextView>(R.id.tv_name)
                val displayName = it.display_book_name
                // Takes the text between 《 and 》, for example "《Abc》 extra" becomes "Abc". If
                // either mark is missing, that step keeps the whole string.
                val bookName = displayName?.substringAfter("《")?.let { it.substringBefore("》") }
                textViewBookName.text = (
                        bookName)
                val tag: String? = it.tag
                // Commas in the tag are passed to StringUtils.replace with a middle dot; a null
                // tag shows an empty description.
                val bookTag: String? = tag?.let { tagText -> StringUtils.replace(tagText, ",", "·") }
                val textViewBookTag = inflate.findViewById<TextView>(com.torbedor.read.storyaholic.R.id.tv_desc)
                textViewBookTag.text = (
                        (bookTag ?: ""))
            }
            if (getItem(i) == null) {
                inflate.visibility = (View.INVISIBLE)
            }
            return inflate
        }

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
        }

        /**
         * Replaces the list with copies of the first three books only when data has at least
         * minBookCount entries. For example, five books show the first three, while two books show
         * a toast and keep the old list. A null body or null data changes nothing.
         */
        fun updateBooks(recommendBody: RecommendByBooKBody?) {
            recommendBody?.run {
                data?.run {
                    if (size >= minBookCount) {
                        books.clear()
                        // The loop count of 3 equals minBookCount, so after the size check get(i)
                        // stays in range.
                        for (i in 0 until 3) {
                            books.add(this.get(i).copy());
                        }
                        notifyDataSetChanged()
                    } else {
                        APP.showToast(R.string.no_books_go_to_the_discover)
                    }
                } ?: runCatching { }
            }
        }
    }



    companion object {
        /**
         * The minimum number of books a body must have before it replaces the list.
         */
        val minBookCount: Int = 3
    }
}
