/*
 * Shows a horizontally scrolling row of category labels taken from menuItems.mLabels; each label
 * displays its image, while its title is set and then hidden. A tap records a click-frequency
 * event built from the three event parameters and navigates to the label's category detail for
 * channelId. Those parameters are read when the tap happens, so they only need to be set before
 * the first tap.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clock.ImageLoaders
import app.stats.EventTracker
import app.util2.StoreNavigator
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.BaseEntity
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam

/**
 * 水平分类labels
 */
open class StoreItemCategoryScrollableAdapter(val activity: Activity, val channelId: String) :
    RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * Any assignment, including null, redraws the whole list. A null value makes the item count 0.
     */
    var menuItems: MenuItemsBean? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    // 神策埋点
    var fromPageParam: FromPageParam? = null
    var blockEventParam: BlockEventParam? = null
    var pageEventParam: PageEventParam? = null

    override fun getItemCount(): Int {
        return menuItems?.mLabels?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val rootView = LayoutInflater.from(APP.getCurrentContext())
            .inflate(R.layout.store_item_view_hor_scrollable_hor_item, parent, false)
        return BaseRVHolder.create(APP.getCurrentContext(), rootView)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        val labels = menuItems?.mLabels
        if (labels.isNullOrEmpty()) return
        
        // The first label's view is tagged under store_home_page_position_type with the value 6
        // for code that reads that key.
        if (position == 0){
            // 如果是第一屏，且是水平滑动的 分类，需要标记当前pageType
            holder.itemView.setTag(R.id.store_home_page_position_type,6)
        }
        val labelsItem: BaseEntity = labels[position]
        labelsItem.run {
            // These view ids come from the storyaholic R class, not com.torbedor.read.R.
            val iv_cover = holder.findView<View>(com.torbedor.read.storyaholic.R.id.iv_cover) as ImageView
            ImageLoaders.loadImageWithPlaceholder(iv_cover, image, activity, true)
            holder.setText2(com.torbedor.read.storyaholic.R.id.tv_title, text)
            val tv_title = holder.findView<View>(com.torbedor.read.storyaholic.R.id.tv_title) as TextView
            // Only the cover is shown; the title text is filled in and then hidden.
            tv_title.visibility = View.GONE
        }
        //item的点击事件
        holder.itemView.setOnClickListener {
            // A tap is dropped whenever doubleClickFilter returns true. The position sent in
            // ContentParam is the one captured at bind time.
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            EventTracker.trackEvent(
                ClickFreqContent.getClickFreqContent(
                    pageEventParam, blockEventParam, fromPageParam,
                    ContentParam(
                        labelsItem.getText(), position, labelsItem.getID(), "button"
                    )
                )
            )
            //跳转到分类的详情
            StoreNavigator.dispatchStoreItemClick(channelId, "category_detail", labelsItem)
        }
    }
}
