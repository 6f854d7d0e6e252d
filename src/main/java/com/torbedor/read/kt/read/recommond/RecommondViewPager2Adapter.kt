/*
 * Supplies the popup's ViewPager2 with one page per GiftInfo, and loads each cover from img_url. A
 * tap on the cover view is passed to listener with the position captured when the page was bound.
 * The popup reads dataList to find which entry was tapped.
 */
package com.torbedor.read.kt.read.recommond

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.GiftInfo

class RecommondViewPager2Adapter(listdata: List<GiftInfo>,
                                         val context: Context) : RecyclerView.Adapter<BaseRVHolder>() {
    /**
     * While this is null, cover taps do nothing.
     */
    var listener: OnItemClickListener? = null
    var dataList: List<GiftInfo> = listdata


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val holder = BaseRVHolder.create(context, LayoutInflater.from(context)
                .inflate(R.layout.popup_recommond_viewpage_item, parent, false))
        return holder
    }

    /**
     * The click handler captures the position at bind time, and the same value is passed to
     * onItemClick.
     */
    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        holder.loadImage(com.torbedor.read.storyaholic.R.id.iv_cover, dataList[position].img_url)

        holder.findView<View>(R.id.cv_cover)?.setOnClickListener {
            listener?.onItemClick(it, position)
        }
    }

    interface OnItemClickListener{
        fun onItemClick(view: View, i: Int)
    }
}
