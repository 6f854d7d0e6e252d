/*
 * Binds the user's VIP subscriptions to cards in a horizontal list and passes the clicked
 * subscription to onItemClickListener. Each bind sets the title, the arrow icon and the card
 * width, and the update label text depends on the isUpdate flag. In day mode the text colors are
 * forced to black. A lone card nearly fills the display width; with more cards, each card has a
 * fixed width.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribeItemViewInMineBinding
import com.torbedor.read.kt.subscribe.adapter.holder.SubscribeViewInMineHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine

class SubscribeItemViewHorScrollAdapter @JvmOverloads constructor(var list: List<VipSubscriptionInfoInMine>, val isUpdate: Boolean) : RecyclerView.Adapter<SubscribeViewInMineHolder>() {

    var onItemClickListener: ((item: VipSubscriptionInfoInMine) -> Unit)? = null

    /**
     * Set to the parent of the most recently created holder.
     */
    var parentView: ViewGroup? = null

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeViewInMineHolder {
        val binding = SubscribeItemViewInMineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        parentView = parent
        return SubscribeViewInMineHolder(binding)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: SubscribeViewInMineHolder, position: Int) {
        val bean = list[position]
        if (bean != null) {
            val state = holder.binding
            state.idTitle.text = VipProductCashier.getNumberInStrSizeSpan(bean.nameShow, 18)
            // When isUpdate is false, the update label shows the detail string; otherwise it keeps
            // the text from its layout.
            if (!isUpdate) {
                state.update.text = APP.getString(R.string.bksh_detail)
            }
            // The position is captured at bind time, and the subscription is read from list when
            // the card is clicked.
            state.root.setOnClickListener {
                onItemClickListener?.invoke(list[position])
            }

            val layoutParams: ViewGroup.LayoutParams = state.root.layoutParams
            // A single card spans the display width minus 40 dp; otherwise each card is 300 dp
            // wide.
            layoutParams.width = if (itemCount == 1) (DeviceInfor.DisplayWidth() - dpToPx(40)) else dpToPx(300)
            val drawable: Drawable = APP.getResources().getDrawable(R.drawable.ic_arrow_right_white_vip) //获取资源文件下的图片:
            // The bounds are needed because setCompoundDrawables draws with the drawable's own
            // bounds. They are 20 by 20 in raw pixels, not dp.
            drawable.setBounds(0, 0, 20, 20)
            state.status.setCompoundDrawables(null, null, drawable, null)
            // Text colors are forced to black only outside night mode.
            if (!APP.isNightMode()) {
                state.idTitle.setTextColor(APP.getColor(R.color.font_black))
                state.update.setTextColor(APP.getColor(R.color.font_black))
                state.status.setTextColor(APP.getColor(R.color.font_black))
            }
        }
    }
}
