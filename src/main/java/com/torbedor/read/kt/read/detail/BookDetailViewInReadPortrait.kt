package com.torbedor.read.kt.read.detail

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import app.clock.PaymentIconProvider
import app.datastore.NativeRouter
import app.drawable.ToastUtils
import app.stats.EventTracker
import app.util3.StringUtils
import app.util2.ImageUtil
import app.util2.StoreNavigator
import app.view.dpToPx
import app.view.endDrawable
import app.view.startDrawable

import com.google.android.material.chip.Chip
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.BookDetailItemTagItemInReadBinding
import com.torbedor.read.databinding.ReaderBookDetailBinding
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.Tag
import com.torbedor.read.kt.statistic.model.ClickBookDetailButton
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage

import ui.dialog.CommonDialog

/** The book's state and length under its name, e.g. "Completed · 120 chapters". */
private val BookDetail.chapterTip: String
    get() = APP.getString(if (is_complete) R.string.shelf_filter_status_completed else R.string.shelf_filter_status_ongoing) +
            " · " + APP.getResources().getQuantityString(R.plurals.book_detail_tab_chapter, chapter_count, chapter_count)

/**
 * Reader-side detail view. It needs the hosting Activity_BookBrowser_TXT, which it keeps as
 * activityTxt for inflating, dialogs, shelf state and render colors.
 */
class BookDetailViewInReadPortrait @JvmOverloads constructor(
        context: Activity_BookBrowser_TXT, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BookDetailViewInRead(context, attrs, defStyleAttr) {

    lateinit var binding: ReaderBookDetailBinding

    // Page background color last resolved by refreshColors. It stays 0 until refreshColors runs
    // with a config changer present, and updateGradientBackground mixes from it.
    var bgColorInt = 0

    // Cover top margin that updateCoverMargins applies when mBookEffectMode is 3.
    // coverTopMarginNormal is applied in every other mode.
    var coverTopMarginScrollH = dpToPx(30)

    var coverTopMarginNormal = dpToPx(80)

    var copyRightBottomMarginScrollH = dpToPx(0)

    var copyRightBottomMarginNormal = dpToPx(20)

    init {
        activityTxt = context
    }

    private fun updateGradientBackground() {
        // Without a config changer, bgColorInt may never have been resolved, so the fade colors
        // are left unchanged.
        if (activityTxt.configChanger == null) return

        // Picks the same overlay color that refreshColors puts on the summary and review layers,
        // so the fade blends with the summary box.
        val maskColor = if (ConfigMgr.getInstance().generalConfig.mEnableNight) {
            APP.getColor(R.color.search_harf_transparent_bg)
        } else {
            val themeName = ConfigMgr.getInstance().readConfig.mRead_Theme.themeName
            when {
                themeName.contains("cheme5") -> APP.getColor(R.color.search_harf_transparent_bg)
                themeName.contains("cheme6") -> APP.getColor(R.color.search_harf_transparent_bg)
                else -> APP.getColor(R.color.color_33ffffff)
            }
        }
        // The solid color is the page color seen through that overlay. It fills the arrow area and
        // is the opaque end of the fade.
        val solidColor = PaymentIconProvider.mixColors(bgColorInt, maskColor)
        binding.expendArrow.setBackgroundColor(solidColor)
        // Rebuilds the same color as a hex string with alpha "00", so the gradient runs from the
        // solid color to a transparent copy of it.
        val transientColorStr = "#${Integer.toHexString(solidColor)}"
        val transientColor = PaymentIconProvider.parseColorWithAlpha(transientColorStr, "00")
        val gradientBackground = binding.expendGra.background as GradientDrawable
        gradientBackground.colors = intArrayOf(solidColor, transientColor)
    }

    // Runs from onMeasure and needs a measured TextView with a layout. Before the first layout
    // pass it does nothing.
    private fun updateDescriptionExpand() {
        if (binding.tvDescription.measuredHeight > 0 && binding.tvDescription.layout != null) {
            binding.tvDescription.run {
                // A box shorter than one line cannot show any text, so the description is hidden.
                if (measuredHeight < lineHeight) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // Lays out the full description at the view's measured width to find how tall
                    // the text would be with no line limit.
                    val staticLayout =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                StaticLayout.Builder.obtain(
                                        bookDetail?.book_detail?.description ?: "",
                                        0,
                                        bookDetail?.book_detail?.description?.length ?: 0,
                                        paint,
                                        measuredWidth
                                ).build()
                            } else {
                                StaticLayout(
                                        bookDetail?.book_detail?.description ?: "",
                                        paint,
                                        measuredWidth,
                                        Layout.Alignment.ALIGN_NORMAL,
                                        1.0f,
                                        0f,
                                        true
                                )
                            }
                    // Example: measuredHeight 200 px and lineHeight 40 px with a full text height
                    // of 360 px gives maxLines 5, shows the expand control and recolors its fade.
                    // Text that fits lifts the limit and hides the control.
                    if (staticLayout.height > measuredHeight) {
                        setMaxLines(measuredHeight / lineHeight)
                        binding.descriptionExpend.visibility = View.VISIBLE
                        updateGradientBackground()
                    } else {
                        setMaxLines(Integer.MAX_VALUE)
                        binding.descriptionExpend.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun showCopyrightDialog() {
        val copyright = bookDetail?.book_detail?.let {
            if (it.copyright_limited == 1) APP.getString(R.string.uncopyright_tip)
            else {
                val info = activityTxt.layoutCore?.bookInfo?.mCopyright
                if (info.isNullOrBlank()) APP.getString(R.string.copyright_tip_no_info)
                else {
                    String.format(APP.getString(R.string.copyright_tip), info)
                }
            }
        } ?: return

        CommonDialog(activityTxt).apply {
            setTitle(APP.getString(R.string.copyright_notice))
            setDesc(copyright)
            getDescView().gravity = Gravity.START
            getDescView().movementMethod = ScrollingMovementMethod()
            setSingleButtonMode(true)
        }.show()
    }

    // Opens the full description in a scrollable single-button dialog. It returns without a dialog
    // when there is no description.
    private fun showSummaryDialog() {
        val content = bookDetail?.book_detail?.description ?: return
        CommonDialog(activityTxt).apply {
            setTitle(APP.getString(R.string.summary))
            getDescView().gravity = Gravity.LEFT
            getDescView().scrollBarStyle
            getDescView().movementMethod = ScrollingMovementMethod()
            setDesc(content)
            setDescMaxLines(height / 2)
            setSingleButtonMode(true)
        }.show()
    }

    // Builds the "added" look for the shelf button. The greyed text color and the removal of the
    // click listener apply only when a config changer exists; without one, only the icon and text
    // change.
    private fun createAddedToShelfAction(
            it: AppCompatTextView,
            owner: BookDetailViewInReadPortrait
    ): () -> Unit {
        return {
            it.startDrawable = null
            it.text = APP.getString(R.string.added_to_bookshelf)
            if (owner.activityTxt.configChanger != null) {
                val renderConfig: RenderConfig = owner.activityTxt.configChanger.renderConfig
                val transColor = Integer.toHexString(renderConfig.color)
                // Render text color with hex alpha "80", the same alpha refreshColors uses for
                // secondary text.
                val color: Int = PaymentIconProvider.parseColorWithAlpha(transColor, "80")
                it.setTextColor(color)
                // 点过后禁止再次点击
                it.setOnClickListener(null)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure pass must run first so that the chip positions and the description size read
        // below are current.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Margin changes made here are picked up by the next layout pass.
        updateCoverMargins()
        hideOverflowChips()
        updateDescriptionExpand()
    }

    override fun initView() {
        // Inflates straight into this view, then shows the loading state until bindBookDetail is
        // called.
        binding = ReaderBookDetailBinding.inflate(activityTxt.layoutInflater, this)
        showLoadingState()
    }

    override fun bindBookDetail(bodyInRead: BookDetailBodyInRead?, reloadData: () -> Unit) {
        // Applies the margins before binding so the cover is already placed for the current page
        // mode.
        updateCoverMargins()
        bookDetail = bodyInRead
        bindBookDetail(reloadData)
    }

    // Author text opens the author's book-store page. On click, the label comes from authors[0],
    // so the list must hold at least one author.
    private fun bindAuthor(body: BookDetailBodyInRead?) {
        body?.let {
            binding.tvAuthor.text = body.book_detail.authorString
            binding.tvAuthor.setOnClickListener {
                val bookStoreFragmentManager = BookStoreFragmentManager.getInstance()
                val bundle = Bundle()
                reportButtonClick("author")
                bundle.putString("LABEL", body.book_detail.authors[0].name)
                bundle.putString("mBookId", body.book_detail.id.toString())
                // Source label is passed to the store page as written.
                bundle.putString("source", "书籍详情页")
                bookStoreFragmentManager.startFragment(18, bundle, true)
            }
        }
    }

    // Sends a button-click event with the book id, the title stripped of its title marks, the
    // button key and the page-arrival key. It sends nothing while bookDetail is null.
    private fun reportButtonClick(button: String) {
        bookDetail?.also {
            EventTracker.trackEvent(
                    ClickBookDetailButton.getClickBookDetailButton(
                            it.book_detail.id.toString(),
                            StringUtils.stripBookTitleMarks(it.book_detail.full_name),
                            button,
                            EnterBookDetailPage.s_page_arrive_key
                    )
            )
        }
    }

    // A null ranking hides the whole rank block. Otherwise it shows type and position and opens
    // the native ranking route for that category and type.
    private fun bindRanking(body: BookDetailBodyInRead?) {
        body?.let {
            val ranking = body.ranking
            if (ranking == null) {
                binding.rankIdRoot.visibility = View.GONE
            } else {
                binding.rankIdRoot.visibility = View.VISIBLE
                binding.rankType.text = ranking.rankingTypeName
                binding.rankNum.text = ranking.rankIndexStr
                // 图标使用主题色
                binding.rankType.startDrawable
                        ?.setTint(APP.getColor(R.color.app_theme_color))
                binding.rankType.endDrawable
                        ?.setTint(APP.getColor(R.color.app_theme_color))
                binding.rankIdRoot.setOnClickListener(View.OnClickListener {
                    reportButtonClick("rankLabel")
                    val url =
                            "native://ranking?categoryId=${ranking.categoryId}&rankingType=${ranking.rankingType}"
                    NativeRouter.openUrl(url, "")
                })
            }
        }
    }

    private fun bindScoreAndReviews(body: BookDetailBodyInRead?) {
        body?.let {
            // With no ranking block, score and reviewer text get larger and the reviews block is
            // pinned to the parent's start to take the freed space.
            if (body.ranking == null) {
                binding.score.textSize = 21f
                binding.reviewer.textSize = 12f
                val layoutParams = binding.reviewsIdRoot.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            binding.score.text = body.book_detail.scoreStr
            binding.reviewer.text = body.reviewerCount
            binding.reviewer.setOnClickListener(View.OnClickListener {
                reportButtonClick("comment")
                val bundle = Bundle()
                bundle.putString("topicId", body.book_detail.id.toString())
                // Reviewer count opens the book's comment topic, keyed by the book id.
                BookStoreFragmentManager.getInstance().startFragment(2, bundle)
            })
        }
    }

    private fun bindPopularCount(body: BookDetailBodyInRead?) {
        body?.let {
            binding.viewsCount.text = body.book_detail.popular_count
            // Same enlargement as bindScoreAndReviews when there is no ranking, so the two stat
            // blocks match.
            if (body.ranking == null) {
                binding.viewsCount.textSize = 21f
                binding.views.textSize = 12f
            }
        }
    }

    // Shows only the progress indicator. Sections come back in bindBookDetail, or stay hidden if
    // it shows the no-data view.
    private fun showLoadingState() {
        binding.mdProgress.visibility = View.VISIBLE
        binding.rankIdRoot.visibility = View.GONE
        binding.summaryGroup.visibility = View.GONE
        binding.reviewGroup.visibility = View.GONE
        binding.coverGroup.visibility = View.GONE
    }

    private fun bindDescription(body: BookDetailBodyInRead?) {
        body?.let {
            binding.tvDescription.text = body.book_detail.description
            // Starts collapsed. updateDescriptionExpand shows the expand control after measuring,
            // if the text overflows.
            binding.descriptionExpend.visibility = View.GONE
            binding.expendArrow.setOnClickListener {
                reportButtonClick("summary")
                showSummaryDialog()
            }
            binding.expendGra.setOnClickListener {
                reportButtonClick("summary")
                showSummaryDialog()
            }
        }
    }

    private fun bindCopyright(body: BookDetailBodyInRead?) {
        body?.let {
            if (body.book_detail.copyright_limited == 1) {
                binding.copyright.text = APP.getString(R.string.uncopyright_tip)
            } else {
                binding.copyright.text = APP.getString(R.string.copyright_tip_no_info)
            }
            binding.copyright.setOnClickListener {
                reportButtonClick("copyright")
                showCopyrightDialog()
            }
        }
    }

    // Both branches end in refreshColors, so colors follow the current reader theme whether data
    // or the no-data view is shown.
    private fun bindBookDetail(reloadBookDetailBody: () -> Unit) {
        if (bookDetail != null) {
            bookDetail?.let {
                ImageUtil.loadImageDefault(binding.ivCover, it.book_detail.cover)
                val bookName = StringUtils.stripBookTitleMarks(it.book_detail.name)
                // The stripped name goes through convertStrFanJian with mode 1 or 2, chosen by the
                // mLanguage reading setting. onDetailChanged repeats the same conversion.
                val newBookName = if (ConfigMgr.getInstance().readConfig.mLanguage)
                    core.convertStrFanJian(bookName, 1)
                else
                    core.convertStrFanJian(bookName, 2)
                binding.tvBookName.text = newBookName
                binding.tvChapterTip.text = it.book_detail.chapterTip
                bindAuthor(it)
                bindRanking(it)
                bindScoreAndReviews(it)
                bindPopularCount(it)
                // Tags are rebuilt before refreshColors runs, so tintTagChips colors the new
                // chips.
                bindTags(it.book_detail.tags)
                bindAddToShelf()
                bindCopyright(it)
                bindDescription(it)
                binding.run {
                    summaryGroup.visibility = View.VISIBLE
                    reviewGroup.visibility = View.VISIBLE
                    coverGroup.visibility = View.VISIBLE
                    noDataView.visibility = View.GONE
                    mdProgress.visibility = View.GONE
                }
            }
        } else {
            // Failures while switching to the no-data view are caught and dropped by runCatching.
            runCatching {
                binding.run {
                    mdProgress.visibility = View.GONE
                    rankIdRoot.visibility = View.GONE
                    summaryGroup.visibility = View.GONE
                    reviewGroup.visibility = View.GONE
                    coverGroup.visibility = View.GONE
                    noDataView.visibility = View.VISIBLE
                    noDataView.button.background =
                            ContextCompat.getDrawable(activityTxt, R.drawable.no_data_btn_trans_bg)
                    // Retry only calls the supplied reload. New data reaches this view through
                    // bindBookDetail.
                    noDataView.setOnRetryClickListener {
                        reloadBookDetailBody.invoke()
                    }
                }
            }
        }

        refreshColors()
    }

    // Every derived color uses the render text color with a different hex alpha. The page
    // background uses bgColorInt with alpha "FF".
    override fun refreshColors() {
        if (activityTxt.configChanger == null) {
            return
        }
        val renderConfig: RenderConfig = activityTxt.configChanger.renderConfig
        // Stored for updateGradientBackground, which runs later from onMeasure.
        bgColorInt = resolveColor(activityTxt, renderConfig)
        val contentColor = renderConfig.color
        val transStr = Integer.toHexString(contentColor)
        val contentDivider: Int = PaymentIconProvider.parseColorWithAlpha(transStr, "14")
        val contentHalf: Int = PaymentIconProvider.parseColorWithAlpha(transStr, "66")
        val contentSecondary: Int = PaymentIconProvider.parseColorWithAlpha(transStr, "80")
        val contentPrimary: Int = PaymentIconProvider.parseColorWithAlpha(transStr, "99")
        val contentLine: Int = PaymentIconProvider.parseColorWithAlpha(transStr, "0C")

        val bgStr = Integer.toHexString(bgColorInt)
        val backgroundColor: Int = PaymentIconProvider.parseColorWithAlpha(bgStr, "FF")

        binding.root.setBackgroundColor(backgroundColor)
        binding.tvBookName.setTextColor(contentColor)
        binding.tvAuthor.setTextColor(contentColor)
        binding.tvChapterTip.setTextColor(contentSecondary)
        binding.rankNum.setTextColor(contentSecondary)
        binding.score.setTextColor(contentColor)
        binding.reviewer.setTextColor(contentSecondary)
        binding.viewsCount.setTextColor(contentColor)
        binding.views.setTextColor(contentSecondary)

        //内容区
        binding.tvSummary.setTextColor(contentColor)
        binding.tvDescription.setTextColor(contentPrimary)
        binding.copyright.setTextColor(contentHalf)

        binding.summaryDivider.setBackgroundColor(contentLine)

        //标签填充
        tintTagChips(contentDivider, contentColor)
        // 添加图标对应颜色
        applyTintedDrawable(binding.tvAuthor, R.drawable.icon_arrow_right_black)
        applyTintedDrawable(binding.reviewer, R.drawable.icon_arrow_right_black)
        applyTintedDrawable(binding.rankNum, R.drawable.icon_arrow_right_black)
        applyTintedDrawable(binding.copyright, R.drawable.icon_arrow_right_black)

        // 设置背景
        val mEnableNight = ConfigMgr.getInstance().generalConfig.mEnableNight
        // Same overlay choice as updateGradientBackground. Keeping both in step keeps the fade
        // matched to the summary layer.
        val bgOptionColor = if (mEnableNight) {
            APP.getColor(R.color.search_harf_transparent_bg)
        } else {
            val themeName = ConfigMgr.getInstance().readConfig.mRead_Theme.themeName
            when {
                themeName.contains("cheme5") -> {
                    APP.getColor(R.color.search_harf_transparent_bg)
                }

                themeName.contains("cheme6") -> {
                    APP.getColor(R.color.search_harf_transparent_bg)
                }

                else -> APP.getColor(R.color.color_33ffffff)
            }
        }

        binding.summaryLayer.setBackgroundColor(bgOptionColor)
        binding.reviewLayer.setBackgroundColor(bgOptionColor)

        var drawable = ContextCompat.getDrawable(activityTxt, R.drawable.expose_description_in_read)
        // The resource drawable is mutated before tinting so the tint does not reach other users
        // of the same drawable.
        drawable = drawable?.mutate()
        if (drawable != null) {
            val baseDrawable = DrawableCompat.wrap(drawable)
            val colorList = ColorStateList.valueOf(contentColor)
            baseDrawable.setTintList(colorList)
            binding.expendArrow.setImageDrawable(baseDrawable)
        }
    }

    // After a detail change, only the displayed book name is refreshed, with the same conversion
    // bindBookDetail applies.
    override fun onDetailChanged() {
        super.onDetailChanged()
        if (bookDetail != null) {
            bookDetail?.let {
                val bookName = StringUtils.stripBookTitleMarks(it.book_detail.name)
                val newBookName = if (ConfigMgr.getInstance().readConfig.mLanguage)
                    core.convertStrFanJian(bookName, 1)
                else
                    core.convertStrFanJian(bookName, 2)
                binding.tvBookName.text = newBookName
            }
        }
    }

    // A chip whose right edge reaches or passes the row width is made INVISIBLE, so it still takes
    // its space. Chips hidden here stay hidden until bindTags replaces them with new views.
    private fun hideOverflowChips() {
        if (binding.flowTags.childCount > 0 && binding.flowTags.width > 0) {
            for (i in 0 until binding.flowTags.childCount) {
                val childAt = binding.flowTags.getChildAt(i)
                if (childAt.x + childAt.width >= binding.flowTags.width) {
                    childAt.visibility = View.INVISIBLE
                }
            }
        }
    }

    // The code treats an mAddToShelf of 0 as already on the shelf: it shows the added state at
    // once, and the click handler writes 0 before switching to that state. A NullPointerException
    // thrown while binding is caught and ignored.
    fun bindAddToShelf() {
        try {
            val isNotAddToShelf = 0 == activityTxt.bookHolder?.bookItem?.mAddToShelf
            if (isNotAddToShelf) {
                binding.addToBookshelf.apply {
                    this
                }.let {
                    // The apply block returns the button itself. The returned action is run at
                    // once.
                    createAddedToShelfAction(it, this).invoke()
                }
            } else {
                binding.addToBookshelf.apply {
                    startDrawable = (
                            ContextCompat.getDrawable(activityTxt, R.drawable.add_to_bookshelf)
                    )
                    // 图标使用主题色
                    val drawable = startDrawable
                    drawable?.setTint(APP.getColor(R.color.app_theme_color))
                    text = APP.getString(R.string.add_to_bookshelf)
                    setTextColor(APP.getColor(R.color.md_text_color))
                    setOnClickListener {
                        reportButtonClick("addShelf")
                        // Saves the shelf flag to the database, shows a toast, then switches the
                        // button to the added state, which also removes this listener.
                        if (activityTxt != null && activityTxt.bookHolder != null && activityTxt.bookHolder.bookItem != null) {
                            activityTxt.bookHolder.bookItem.mAddToShelf = 0
                            DBAdapter.getInstance()
                                    .updateBookAddShelf(activityTxt.bookHolder.bookItem)
                            ToastUtils.showToastIfNotEmpty(APP.getString(R.string.toast_book_added))
                            createAddedToShelfAction(this, this@BookDetailViewInReadPortrait)()
                        }
                    }
                }
            }
        } catch (e: NullPointerException) {

        }
    }

    // Rebuilds all chips from the list. A null list leaves the existing chips in place.
    private fun bindTags(tags: List<Tag>?) {
        if (tags == null) return
        val chipsIdArray = IntArray(tags.size)
        binding.flowTags.removeAllViews()
        // Estimates row width: a 5 dp start, plus each tag's text width and 34 dp per chip.
        var widthTotal = dpToPx(5).toFloat()
        tags.forEachIndexed { index, tag ->
            val bindingInRead =
                    BookDetailItemTagItemInReadBinding.inflate(
                            activityTxt.layoutInflater,
                            binding.flowTags,
                            false
                    )
            bindingInRead.root.text = tag.name
            bindingInRead.root.id = View.generateViewId()
            chipsIdArray[index] = bindingInRead.root.id
            // The total grows even for chips that are skipped, so once one tag does not fit, none
            // of the later tags are added. Example at 1 px per dp with 60 px labels and a 360 px
            // display: totals 99, 193, 287, 381, so the fourth chip crosses the 355 px limit and
            // is dropped.
            widthTotal += bindingInRead.root.paint.measureText(tag.name) + dpToPx(34)
            // Only chips that fit get a click listener, which opens the tag page by tag name.
            if (widthTotal < DeviceInfor.DisplayWidth() - dpToPx(5)) {
                binding.flowTags.addView(bindingInRead.root)
                // 点击标签跳转对应页面
                bindingInRead.root.setOnClickListener(View.OnClickListener {
                    reportButtonClick("categoryTags")
                    StoreNavigator.openTagFragment(tag.name, "")
                })
            }
        }
    }

    // Every child of flowTags is cast to Chip, so the row may only hold the chips added by
    // bindTags.
    private fun tintTagChips(bgColor: Int, strokeColor: Int) {
        for (i in 0 until binding.flowTags.childCount) {
            (binding.flowTags.getChildAt(i) as Chip).run {
                chipBackgroundColor = ColorStateList.valueOf(bgColor)
                setTextColor(strokeColor)
            }
        }
    }

    // Called from bindBookDetail and from every onMeasure.
    fun updateCoverMargins() {
        val (coverMargin, copyrightMargin) =
                if (ConfigMgr.getInstance().readConfig.mBookEffectMode == 3) {
                    coverTopMarginScrollH to dpToPx(0)
                } else {
                    coverTopMarginNormal to dpToPx(20)
                }
        // A margin is written only when it differs, so the repeated calls from onMeasure leave
        // matching params untouched.
        if ((binding.ivCover.layoutParams as ConstraintLayout.LayoutParams).topMargin != coverMargin) {
            (binding.ivCover.layoutParams as ConstraintLayout.LayoutParams).topMargin = coverMargin
        }
        if ((binding.copyright.layoutParams as ConstraintLayout.LayoutParams).bottomMargin != copyrightMargin) {
            (binding.copyright.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    copyrightMargin
        }
    }

    // Sets a mutated copy of the drawable as the end drawable, tinted with the view's text color
    // state list, so the caller must set the text color first.
    private fun applyTintedDrawable(view: TextView, @DrawableRes resId: Int) {
        var drawable = ContextCompat.getDrawable(activityTxt, resId)
        drawable = drawable?.mutate()
        if (drawable != null) {
            val rightDrawableWrap = DrawableCompat.wrap(drawable)
            rightDrawableWrap.setTintList(view.getTextColors())
            view.endDrawable = rightDrawableWrap
        }
    }
}
