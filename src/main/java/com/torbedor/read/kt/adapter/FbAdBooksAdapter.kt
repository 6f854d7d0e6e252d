/*
 * Shows advertised books in a load-more RecyclerView with one row layout, binding the description,
 * title and cover from each BookInfo. Binding a row sends a cellshow channel event. Tapping the
 * row or its read button opens the book, either directly or through a router URL, and then sends a
 * cellclick event. Both events go through trackChannelClick, which drops them while the scroll
 * listener set up at construction reports the list as moving.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.share.DeepLinkBookOpener
import app.util2.ImageUtil
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.read.R
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.storyaholic.R.id as StoryIdRes
import app.datastore.NativeRouter

class FbAdBooksAdapter(
    activity: Activity,         
    recycleView: RecyclerView?
) : BaseRVLoadMoreAdapter<BookInfo?>(activity) {

    /**
     * Every content row uses this single view type.
     */
    private val itemViewType = 1
    // Channel click events are not reported while the list is scrolling
    private var isScrolling = false

    init {
        showEndTip = true
        recycleView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                // Dragging and settling both count as scrolling; only the idle state clears the
                // flag.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
    }

    override fun getContentItemViewType(i: Int) = itemViewType

    override fun createContentViewHolder(viewGroup: ViewGroup?, i: Int): BaseRVHolder {
        val view = activity.layoutInflater.inflate(R.layout.store_item_fb_ads, viewGroup, false)
        return BaseRVHolder.create(activity, view)
    }

    override fun createFooterBean(): BookInfo = BookInfo()

    override fun bindContentViewHolder(holder: BaseRVHolder?, i: Int) {
        // A null list counts as empty, so positions past the end return before the !! below.
        if ((items?.size ?: 0) <= i) return
        val bean = items!![i]

        holder?.let { vh ->
            if (bean != null) {
                vh.setText2(StoryIdRes.tv_desc,bean.content)
                vh.setText2(StoryIdRes.tv_title,bean.book_name)
                val ivCover = vh.findView(StoryIdRes.iv_cover) as ImageView
                ImageUtil.loadImageDefault(ivCover,bean.image_url)

                vh.itemView.setOnClickListener {
                    onItemClick(bean, it, i)
                }
                vh.findView<View>(R.id.mbtn_read).setOnClickListener {
                    onItemClick(bean, it, i)
                }
                // Sent on every bind, so a row rebound after recycling is counted again unless the
                // list is scrolling at that moment; location is one-based, so position 0 reports
                // 1.
                trackChannelClick(type="cellshow", celltype = "fb_ads", cellstyle = "", showhot = 0,
                    location = i+1, id = bean.book_id.toString(), name = bean.book_name)
            }
        }
    }

    private fun onItemClick(bean: BookInfo, view: View, i: Int) {
        if(bean.jump_url.isNullOrEmpty() || bean.jump_url?.startsWith("native://trialread") == true) {
            DeepLinkBookOpener.getInstance().openBookWithPageType(bean.book_id, bean.book_full_name, bean.book_type, 0, FromPageParam("discover", "freq", "fb_ads"))
        } else {
            NativeRouter.openUrl(bean.jump_url, "fb_channel")
        }
        // The click is reported after navigation starts, with the same one-based location as the
        // show event.
        trackChannelClick(type="cellclick", celltype = "fb_ads", cellstyle = "", showhot = 0,
            location = i+1, id = bean.book_id.toString(), name = bean.book_name)
    }

    /**
     * Every value is sent as a string, and a null celltype becomes an empty string.
     */
    private fun trackChannelClick(type: String, celltype: String?, cellstyle: String, showhot: Int, location: Int = 0 ,id: String = "", name: String = "") {
        if (isScrolling) {
            return
        }
        
        val properties = mutableMapOf<String, String>()
        properties["type"] = type
        properties["celltype"] = celltype ?: ""
        properties["cellstyle"] = cellstyle
        properties["location"] = location.toString()
        properties["id"] = id.toString()
        properties["name"] = name
        properties["showhot"] = showhot.toString()
        BEvent.firebaseEvent("channel_click", properties)
    }
}
