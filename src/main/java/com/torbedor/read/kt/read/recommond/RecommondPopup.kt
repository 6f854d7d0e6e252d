/*
 * Builds the content view of a book recommendation popup from the config's gift_info entries. In
 * init it picks either a list layout or a ViewPager2 carousel by popType. In both layouts, tapping
 * an entry stores its key in tip, opens its native_url through NativeRouter and calls
 * reportFinish; the close icon calls reportClose. In the carousel, tapping a side page only
 * scrolls to it and a second tap opens it. Each page selection refreshes the name, title and
 * add-to-bookshelf button from the database.
 */
package com.torbedor.read.kt.read.recommond

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import booklist.DownloadManager
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.PopupRecommondBookListConfig
import com.torbedor.read.kt.transformer.ScaleInTransformer
import app.share.DeepLinkBookOpener
import app.popup.BasePopupHelper
import app.popup.PopupManager
import app.datastore.NativeRouter
import app.view.dpToPx

class RecommondPopup(
    popup: PopupManager,
    config: PopupRecommondBookListConfig
) : BasePopupHelper(popup) {
    /**
     * Kept as a property so the layout builders and the click handlers created in them can read
     * the entries after construction.
     */
    val popConfig: PopupRecommondBookListConfig = config

    /**
     * popType and popId are set before contentView is built, so they hold values even before
     * bindData runs.
     */
    init {
        popType = config.popType.toString()
        popId = popConfig.popId

        // pop type 11 uses the list layout, all others the view pager
        contentView = if (11 == popConfig.popType) {
            createListLayout()
        } else {
            createViewPagerLayout()
        }
    }

    /**
     * Sets the same fields again and clears tip, so a key stored by an earlier tap is erased
     * whenever bindData runs.
     */
    override fun bindData() {
        popType = popConfig.popType.toString()
        popId = popConfig.popId
        title = popConfig.title
        position = "阅读器"
        tip = ""
    }

    private fun createListLayout(): ViewGroup {
        val layout =
            View.inflate(popup.activity, R.layout.popup_recommond_book_style_list, null) as ViewGroup

        // The adapter is given this popup; the refresh text delegates to the adapter's refresh, so
        // the list shows whatever the adapter holds after that call.
        val adapter = DownloadManager(this).apply {
            setItems(3, popConfig.gift_info)
        }

        val bookList = layout.findViewById<ListView>(R.id.recommond_book_list_id).apply {
            this.adapter = adapter
        }

        layout.findViewById<TextView>(R.id.recommond_refresh_id)
            .setOnClickListener { adapter.refresh() }
        layout.findViewById<ImageView>(R.id.recommond_close_id).setOnClickListener {
            // "关闭"
            reportClose()
        }

        bookList.setOnItemClickListener { _, _, position, _ ->
            // "图片点击"
            tip = adapter.getItem(position)?.key.orEmpty()

            NativeRouter.openNativeUrl(
                adapter.getItem(position)?.native_url, "recommondbook"
            )
            reportFinish()
        }

        // The title comes from the first entry's content; a null gift_info gives a null text.
        layout.findViewById<TextView>(R.id.title_txt).text =
            popConfig.gift_info?.get(0)?.content

        return layout
    }

    private fun createViewPagerLayout(): ViewGroup {
        val layout =
            View.inflate(popup.activity, R.layout.popup_recommond_book_style_viewpager, null) as ViewGroup

        layout.findViewById<ImageView>(R.id.recommond_close_id)
            .setOnClickListener { reportClose() }

        // With no entries only the close button is wired, and the pager gets no adapter.
        if (popConfig.gift_info.isNullOrEmpty()) return layout

        val titleText = layout.findViewById<TextView>(R.id.title_id)

        val viewPager =
            layout.findViewById<ViewPager2>(R.id.recommond_book_viewpager_id)
        val adapter =
            RecommondViewPager2Adapter(
                popConfig.gift_info,
                APP.getAppContext()
            )
        viewPager.adapter = adapter

        // "图片点击"
        adapter.listener = object : RecommondViewPager2Adapter.OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                // With page 1 centred, a tap on page 2 only scrolls to it, and tapping page 2
                // again opens it. Only the centred page ever opens.
                if (i != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(i);
                } else {
                    // "图片点击"
                    tip = adapter.dataList[i].key
                    NativeRouter.openNativeUrl(
                        popConfig.gift_info[i].native_url,
                        "recommondbook"
                    )
                    reportFinish()
                }
            }
        }

        val btnAddCollection =
            layout.findViewById<MaterialButton>(R.id.recommond_addtobookshelf_id)
                .apply {
                    setOnClickListener {
                        // "加入书架"
                        try {
                            // The book added is the page centred at click time. Any exception is
                            // swallowed, and the button is still disabled and relabelled.
                            val pos = viewPager.getCurrentItem()
                            DeepLinkBookOpener.getInstance().downloadBookWithInfo(
                                popConfig.gift_info[pos].key,
                                popConfig.gift_info[pos].book_full_name,
                                popConfig.gift_info[pos].book_type, 0, ""
                            )
                        } catch (e: Exception) {
                        }

                        it.isEnabled = false//加入书架后将按钮设置不可点击且显示已加入书架
                        text = popup.activity.getString(R.string.added_to_bookshelf)
                    }
                }

        viewPager.setPageTransformer(createPageTransformer(viewPager))

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The name shows only the text between 《 and 》, so "x《Name》y" becomes "Name". A
                // string without these marks is shown whole.
                layout.findViewById<TextView>(R.id.tv_name).text =
                    popConfig.gift_info.get(position)
                        .book_full_name?.substringAfter("《")?.substringBefore("》")

                // A key that is not numeric throws here and is caught, so the button and title
                // keep the previous page's state. A null key queries id 0.
                try {
                    //如果已加入书架则不可点击，否者相反
                    btnAddCollection.isEnabled =
                        !DBAdapter.getInstance().queryBookIDIsExistQuickLy(
                            popConfig.gift_info.get(position).key?.toInt() ?: 0
                        )

                    btnAddCollection.text = if (btnAddCollection.isEnabled)
                        btnAddCollection.resources.getString(R.string.add_to_bookshelf)
                    else
                        btnAddCollection.resources.getString(R.string.added_to_bookshelf)

                    titleText.text = popConfig.gift_info.get(position).content
                } catch (ignored: java.lang.Exception) {
                }
            }
        })
        return layout
    }

    /**
     * Pages are spaced 45dp apart, and pages off the centre are scaled by 0.665.
     */
    private fun createPageTransformer(pager: ViewPager2): ViewPager2.PageTransformer = CompositePageTransformer().apply {
        val margin = 45.dpToPx()
        addTransformer(MarginPageTransformer(margin))
        addTransformer(ScaleInTransformer(0.665F))

        // This relies on ViewPager2's first child being its RecyclerView. Padding of 35dp plus the
        // margin on each side, with clipToPadding off, lets the neighbouring pages show at the
        // edges.
        pager.getChildAt(0).let {
            (it as RecyclerView).apply {
                val p = 35.dpToPx() + margin
                setPadding(p, 0, p, 0)
                clipToPadding = false
            }
        }
    }
}
