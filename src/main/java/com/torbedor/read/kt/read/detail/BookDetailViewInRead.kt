/*
 * Base panel that shows book detail inside the reader activity; subclasses override the open hooks
 * to inflate and fill their own views. The constructor stores the activity before it calls
 * initView, so overrides can use activityTxt there, but subclass field initializers have not run
 * yet at that point. getCachedView keeps findViewById results until clearViewCache is called.
 */
package com.torbedor.read.kt.read.detail

import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead

/**
 * 阅读页信息面板基类
 */
open class BookDetailViewInRead @JvmOverloads constructor(
    context: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var bookDetail: BookDetailBodyInRead? = null
    var inMainViewPage = false

    /** findViewById 缓存，避免重复查找 */
    val viewCache = mutableMapOf<Int, View>()

    /** 标记需要重新布局 */
    var needRelayout = true

    /** 是否允许点击事件穿透到视图内部 */
    var enAbleClick = true
    var activityTxt: Activity_BookBrowser_TXT

    init {
        activityTxt = context
        initView()
    }

    /**
     * The base only stores the body and does nothing with the reload callback; subclasses decide
     * how to use it.
     */
    open fun bindBookDetail(body: BookDetailBodyInRead?, reloadBookDetailBody: () -> Unit) {
        bookDetail = body
    }

    open fun refreshColors() {}

    open fun onDetailChanged() {}

    open fun initView() {}

    open fun isPortrait(): Boolean = true

    /**
     * 清除视图缓存
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    /** 缓存的 findViewById */
    open fun getCachedView(id: Int): View? {
        val view = viewCache[id]
        if (view != null) return view

        // A missing id is not cached, so a later call for it searches the view tree again.
        val view2 = findViewById<View>(id) ?: return null
        viewCache[id] = view2
        return view2
    }

    /**
     * 颜色解析：开启时优先使用阅读辅助类中的背景色
     */
    fun resolveColor(
        activityTxt: Activity_BookBrowser_TXT, renderConfig: RenderConfig
    ): Int {
        // Starts from selectedIndex. When highlighting is on and the helper reports a non-zero
        // background, that color is used instead. When the helper reports 0, it is asked to update
        // and selectedIndex is returned this time.
        var color = renderConfig.selectedIndex
        if (renderConfig.isHighlighted) {
            if (activityTxt.mReaderHelper.getBackgroundColor() != 0) {
                color = activityTxt.mReaderHelper.getBackgroundColor()
            } else {
                activityTxt.mReaderHelper.updateBackgroundColor()
            }
        }
        return color
    }

    open fun getBookDetailBody(): BookDetailBodyInRead? = bookDetail

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // With clicks disabled, no child receives the event, and it is reported as unhandled so
        // the parent can deal with it.
        return if (!enAbleClick) {
            false
        } else {
            super.dispatchTouchEvent(ev)
        }
    }
}
