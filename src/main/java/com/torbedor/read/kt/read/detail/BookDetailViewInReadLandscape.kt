/*
 * Landscape form of the reader's book detail panel. At construction it inflates its layout and
 * fills the cover and title from the activity's current book holder. bindBookDetail and
 * onDetailChanged later replace these with fields from the fetched detail. Each title goes through
 * core.convertStrFanJian with mode 1 when the read config language flag is set and mode 2
 * otherwise. View lookups use this class's own cache rather than the base one.
 */
package com.torbedor.read.kt.read.detail

import android.util.AttributeSet
import android.view.View
import app.book3.BaseBookReader
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.databinding.ReaderBookDetailLandBinding
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import app.util2.ImageUtil
import app.util3.StringUtils

class BookDetailViewInReadLandscape @JvmOverloads constructor(
    context: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BookDetailViewInRead(context, attrs, defStyleAttr) {
    lateinit var binding: ReaderBookDetailLandBinding
    private val viewCache6 = mutableMapOf<Int, View>()

    /**
     * 绑定封面和书名
     */
    private fun bindCoverAndTitle() {
        // With no book holder, the cover and title stay empty until detail is bound.
        val holder: BaseBookReader? = activityTxt.bookHolder
        if (holder != null) {
            val bookItem = holder.bookItem
            // The cover address is keyed by the holder's book id and completed with the app's
            // common query parameters.
            val coverUrl = "https://api.bookstore.example/store/book/cover_pic?book_id=${bookItem.mBookID}"
            val fullUrl = URL.appendAllParams(coverUrl)
            ImageUtil.loadImageDefault(binding.ivCover, fullUrl)

            // 书名
            val bookName = bookItem.mName ?: ""
            val title: String = if (ConfigMgr.getInstance().readConfig.mLanguage) {
                core.convertStrFanJian(bookName, 1)
            } else {
                core.convertStrFanJian(bookName, 2)
            }
            binding.tvBookName.text = title
        }
    }

    override fun refreshColors() {
        // Only the title text color is applied here, and it comes from the render config's color.
        val renderConfig = activityTxt.configChanger.renderConfig
        val color = "#" + Integer.toHexString(resolveColor(activityTxt, renderConfig))
        val titleColor = renderConfig.color
        val titleColorHex = Integer.toHexString(titleColor)
        binding.tvBookName.setTextColor(titleColor)
    }

    /**
     * 变更的主要逻辑
     */
    override fun onDetailChanged() {
        super.onDetailChanged()
        bookDetail?.let {
            val bookName = it.book_detail.name
            // Title marks are stripped before conversion, the same way bindDetailCoverAndTitle
            // does it.
            val formatTitle = StringUtils.stripBookTitleMarks(bookName)
            val title = if (ConfigMgr.getInstance().readConfig.mLanguage) {
                core.convertStrFanJian(formatTitle, 1)
            } else {
                core.convertStrFanJian(formatTitle, 2)
            }
            binding.tvBookName.text = title
        }

    }

    /** 创建子视图 */
    override fun initView() {
        // This runs from the base constructor, so binding is set before any bind or refresh call
        // reaches this instance.
        binding = ReaderBookDetailLandBinding.inflate(activityTxt.layoutInflater, this)
        if (activityTxt.bookIdValue.toString() == "0") {
            activityTxt.bookId2
        }
        bindCoverAndTitle()
    }

    override fun bindBookDetail(read: BookDetailBodyInRead?, reloadBookDetailBody: () -> Unit) {
        bookDetail = read

        // 绑定封面和书名
        bindDetailCoverAndTitle(reloadBookDetailBody)
    }

    private fun bindDetailCoverAndTitle(function: () -> Unit) {
        bookDetail?.let { detail ->
            val firstBook = detail.book_detail
            // Without book_detail, the cover and title taken from the holder are kept.
            if (firstBook != null) {
                val coverUrl = URL.appendAllParams(firstBook.cover)
                ImageUtil.loadImageDefault(binding.ivCover, coverUrl)
                // 应用繁简转换
                val bookName = StringUtils.stripBookTitleMarks(firstBook.name) ?: ""
                val title: String = if (ConfigMgr.getInstance().readConfig.mLanguage) {
                    core.convertStrFanJian(bookName, 1)
                } else {
                    core.convertStrFanJian(bookName, 2)
                }
                binding.tvBookName.text = title
            }
        }
    }

    override fun isPortrait(): Boolean = false

    /**
     * Backed by viewCache6 instead of the base viewCache, so clearViewCache below clears this same
     * map.
     */
    override fun getCachedView(id: Int): android.view.View? {
        val view = viewCache6[id]
        if (view != null) return view
        val v = findViewById<android.view.View>(id) ?: return null
        viewCache6[id] = v
        return v
    }

    override fun clearViewCache() {
        viewCache6.clear()
    }
}
