/*
 * Shows a recommendation page at the end of a book inside the TXT reader, then opens a trial read
 * of the recommended book when its button is tapped. bindData is the entry point: it sets the
 * texts, applies the indent, and copies font size, color, typeface and line spacing from the
 * ConfigChanger's renderConfig onto every text view. The recommendation text goes to two views, a
 * visible one and a fake copy. After each layout pass, updateMaxLines measures the fake copy's
 * lines and caps the visible view's maxLines so the text stops above the button.
 */
package com.torbedor.read.kt.read.forcerecommend

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.account.command.FontManager
import app.crypto.LocaleHelper
import app.datastore.NativeRouter
import app.stats.EventTracker

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutBookEndForceRecommendBinding
import com.torbedor.read.kt.statistic.model.ClickNewBookLatpageEventModel

import kotlin.math.max

class BookEndForceRecommendLayout : ConstraintLayout {
    lateinit var binding: LayoutBookEndForceRecommendBinding
    /**
     * Holds views by id for findCachedView; entries stay until clearCachedViews is called.
     */
    private var cachedViews: MutableMap<Int, View> = mutableMapOf()

    lateinit var activity: Activity_BookBrowser_TXT

    constructor(context: Activity_BookBrowser_TXT) : this(context, null)
    constructor(context: Activity_BookBrowser_TXT, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Activity_BookBrowser_TXT,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // The activity must be assigned before initBinding runs, because inflation uses its
        // layoutInflater.
        this.activity = context
        initBinding()
    }

    fun initBinding() {
        // Passing true for attachToRoot adds the inflated layout to this view as a child.
        binding =
            LayoutBookEndForceRecommendBinding.inflate(activity.layoutInflater, this, true)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after the children have been positioned, since updateMaxLines reads their top
        // values and measured heights.
        updateMaxLines()
    }

    /**
     * 根据底部剩余空白区域计算 TextView 应该显示的最大行数
     */
    fun updateMaxLines() {
        val rootHeight = binding.root.measuredHeight
        // 从根布局高度中减去内容区域上方占用的高度
        var totalFixedHeight = rootHeight
        totalFixedHeight -= binding.tvBookRecommendContent.top
        // 再减去按钮的高度、topMargin 以及底部预留的 dp_50
        val lp = binding.tvBookRecommendBtn.layoutParams as ConstraintLayout.LayoutParams
        // Example: with a root height of 1000px, a content top of 200px, an 80px button, a 20px
        // margin and dp_50 at 150px, the space left for text is 550px.
        totalFixedHeight -=
            (binding.tvBookRecommendBtn.measuredHeight + lp.topMargin +
                    resources.getDimension(R.dimen.dp_50)).toInt()

        // The fake view has no text layout before its first layout pass, so maxLines stays
        // unchanged until then.
        val layout = binding.tvBookRecommendContentFake.layout ?: return

        var fillLineCount = 0
        // Counts the lines whose bottom fits inside the limit. For line bottoms of 200, 400 and
        // 600 with a 550 limit, the count is 2. If every line fits, the count is lineCount; if the
        // first line already overflows, it is 0.
        for (i in 0 until layout.lineCount) {
            if (layout.getLineBottom(i) > totalFixedHeight) {
                fillLineCount = i
                break
            }
            fillLineCount = i + 1
        }
        // Setting maxLines requests a new layout, which would run onLayout again, so the value is
        // written only when it changes.
        if (binding.tvBookRecommendContent.maxLines != fillLineCount) {
            binding.tvBookRecommendContent.maxLines = fillLineCount
        }
    }


    /**
     * 设置行间距
     * @param lineSpace 行间距设置
     */
    fun setLineSpace(lineSpace: Float) {
        // lineSpace is added to 1 and used as a multiplier with no extra pixels, so 0.5 gives 1.5
        // times the normal line height.
        val spacing = 1 + lineSpace
        binding.tvBookRecommendContent.setLineSpacing(0f, spacing)
        binding.tvBookRecommendContentFake.setLineSpacing(0f, spacing)
        binding.tvBookEndText.setLineSpacing(0f, spacing)
        binding.tvBookRecommendTitle.setLineSpacing(0f, spacing)
        binding.tvBookRecommendName.setLineSpacing(0f, spacing)
    }

    /**
     * 设置所有控件文字颜色
     * @param color 文字颜色值
     */
    fun setTextColor(color: Int) {
        binding.tvBookRecommendContent.setTextColor(color)
        binding.tvBookEndText.setTextColor(color)
        binding.tvBookRecommendTitle.setTextColor(color)
        binding.tvBookRecommendName.setTextColor(color)
        binding.tvBookRecommendBtn.setTextColor(color)
        binding.lineBelowEndText.setBackgroundColor(color)
        binding.ivRecommendBtnArrow.setColorFilter(color)
    }

    /**
     * 设置文字大小
     * @param size 文字大小，单位为像素
     */
    fun setTextSize(size: Int) {
        val endTextPx = binding.tvBookRecommendTitle.textSize
        // size is given in pixels but setTextSize(Float) expects sp, so the value is converted
        // first. The button uses the same size minus 2 sp.
        val endTextSp = Util.px2spF(context, size.toFloat())
        binding.tvBookRecommendContent.setTextSize(endTextSp)
        binding.tvBookRecommendContentFake.setTextSize(endTextSp)
        binding.tvBookEndText.setTextSize(endTextSp)
        binding.tvBookRecommendTitle.setTextSize(endTextSp)
        binding.tvBookRecommendName.setTextSize(endTextSp)
        binding.tvBookRecommendBtn.setTextSize(endTextSp - 2)
    }

    /**
     * 设置字体样式
     * @param name 需要设置的的字体样式名称
     */
    fun setTypeFace(name: String) {
        val itemTypeface = FontManager.getInstance().getTypeface(name)
        binding.tvBookRecommendContent.setTypeface(itemTypeface, Typeface.NORMAL)
        binding.tvBookRecommendContentFake.setTypeface(itemTypeface, Typeface.NORMAL)
        binding.tvBookEndText.setTypeface(itemTypeface, Typeface.NORMAL)
        binding.tvBookRecommendTitle.setTypeface(itemTypeface, Typeface.NORMAL)
        // Only the book name is drawn bold italic; every other view uses the normal style.
        binding.tvBookRecommendName.setTypeface(itemTypeface, Typeface.BOLD_ITALIC)
        binding.tvBookRecommendBtn.setTypeface(itemTypeface, Typeface.NORMAL)
    }

    /**
     * 设置缩进
     * @param size 缩进值
     */
    fun setIndent(size: Float) {
        // The text is reread as a plain string, which drops the old span so the margin is rebuilt
        // from the new width.
        val content = binding.tvBookRecommendContent.text.toString()
        applyIndent(content, size)
    }

    /**
     * 绑定书籍推荐相关的实体类
     *
     * @param isEnd 书籍是否已完结，如果是，展示 recommend_book_status_des_end 的文字，否则展示 recommend_book_status_des_updating 的文字
     * @param recommendBook 需要推荐的书籍对象
     */
    fun bindData(isEnd: Boolean, recommendBook: RecommendBook, changer: ConfigChanger) {
        binding.tvBookRecommendName.text = recommendBook.bookName
        binding.tvBookRecommendTitle.text = recommendBook.recommendTitle
        val content = recommendBook.recommendContent
        // The indent comes from ConfigMgr's read config, not from the changer that supplies the
        // other styles.
        val indent = ConfigMgr.getInstance().readConfig.mIndentLength
        applyIndent(content, indent)
        val endTextResId = if (isEnd) R.string.recommend_book_status_des_end 
                            else R.string.recommend_book_status_des_updating
        binding.tvBookEndText.text = APP.getString(endTextResId)

        val config = changer.renderConfig
        val fontSize: Int = config.fontSize
        setTextSize(fontSize)

        val textColor = config.color
        setTextColor(textColor)
        
        val appLanguage = LocaleHelper.getAppLanguage()
        // The font name is chosen by the app language prefix: "th-" uses config.url, "es-" uses
        // config.text, and any other language uses config.label.
        val fontName =
            if (appLanguage.startsWith("th-")) {
                config.url   // 泰文
            } else if (appLanguage.startsWith("es-")) {
                config.text  // 西文
            } else {
                config.label // 其他语言
            }
        setTypeFace(fontName)

        val lineSpace = config.ratio
        setLineSpace(lineSpace)
        // Each call replaces the listener, so the button always opens the book from the most
        // recent bindData.
        binding.tvBookRecommendBtn.setOnClickListener {
            openTrialRead(recommendBook)
        }
    }

    fun openTrialRead(recommendBook: RecommendBook) {
        NativeRouter.trialReadingFlag.set(false)
        val isBookOnShelf =
            DBAdapter.getInstance().isBookOnShelf(recommendBook.bookId.toInt())
        // Books not on the shelf get chapterid=1 added to the route, while books already on the
        // shelf leave it out. The second argument is passed along with the route as its source
        // label.
        NativeRouter.openUrl(
            "native://trialread?id=${recommendBook.bookId}&requestCode=12290" +
                    (if (isBookOnShelf) "" else "&chapterid=1"),
            "strongly_recommend_book_last_page"
        )
        val id: String = recommendBook.bookId
        EventTracker.trackEvent(ClickNewBookLatpageEventModel(id, "ahead"))
    }

    /**
     * 调整缩进效果
     * @param content 展示内容
     * @param indentLen 缩进大小，范围[0,+无穷]
     */
    private fun applyIndent(content: String, indentLen: Float) {
        val spannableString = SpannableStringBuilder(content)
        val indentCharUnit = "\u3000"   // "　" 一个全角空格

        // Negative values are clamped to 0. The width is count times the width of one full-width
        // space, so 2 × 40px gives an 80px margin, which toInt truncates.
        val count =  max(indentLen, 0f)
        val indentWidth = count * binding.tvBookRecommendContent.paint.measureText(indentCharUnit)
        // LeadingMarginSpan.Standard(first, 0) indents only the first line of each paragraph, and
        // the span covers the whole text.
        spannableString.setSpan(
            LeadingMarginSpan.Standard(indentWidth.toInt(), 0),
            0,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvBookRecommendContent.text = spannableString
        // The fake view gets the same spannable so its line breaks match the visible view that
        // updateMaxLines limits.
        binding.tvBookRecommendContentFake.text = spannableString
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun findCachedView(id: Int): View? {
        // The inner return exits findCachedView itself, so a missing id returns null without being
        // cached and is looked up again on the next call.
        return cachedViews.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }

    fun clearCachedViews() {
        cachedViews.clear()
    }
}
