/*
 * Binds a horizontal strip of category thumbnails from an optional list of selectable wrappers.
 * Taps go to OnCategoryItemClickListener with the category ids and the position. Each row loads
 * its cover and hides its title. Its indicator gets a highlight drawable when the row is selected
 * and plain white otherwise.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageUtil
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.CategoryItemBeanWithSelected
import com.torbedor.read.storyaholic.R.id as StoryIdRes

class CategoryHorScrollableAdapter(
    val context: Context,
    val items: List<CategoryItemBeanWithSelected>?,
    val categoryItemOnclick: OnCategoryItemClickListener
): RecyclerView.Adapter<BaseRVHolder>() {
    /**
     * A null list shows an empty strip.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BaseRVHolder {
        return BaseRVHolder.create(context, LayoutInflater.from(context).inflate(R.layout.category_top_banner_hor_scrollable_hor_item, parent, false))
    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        items?.let {
           if (it.size > i) {
                val itemBean = it[i].itemBean
                val ivCover = holder.findView(StoryIdRes.iv_cover) as ImageView
                ImageUtil.loadImageDefault(ivCover,itemBean?.pic_url)
                holder.setText2(StoryIdRes.tv_title,itemBean?.name)
                
                val titleView = holder.findView(StoryIdRes.tv_title) as TextView
                // The title text is set above but hidden here, so only the cover shows.
                titleView.visibility = View.GONE
                // Selection is read only at bind time; a change to isSelected shows once the row
                // is rebound.
                if (it[i].isSelected) {
                    holder.findView<View>(R.id.item_indcator)
                        .background = context.resources.getDrawable(R.drawable.bg_corner_1_5_fill_md_color)
                } else {
                    holder.findView<View>(R.id.item_indcator)
                        .setBackgroundColor(context.resources.getColor(R.color.white))
                }
                // The position sent is the one captured at this bind, and missing category ids are
                // passed as an empty string.
                holder.itemView.setOnClickListener {
                    categoryItemOnclick.onCategoryClick(
                            itemBean?.category_ids ?: "",
                            i)
                }
           }
        }
    }

    interface OnCategoryItemClickListener {
        fun onCategoryClick(categoryId: String, position: Int)
    }
}
