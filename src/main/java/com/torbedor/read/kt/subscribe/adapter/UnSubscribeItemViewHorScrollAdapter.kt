/*
 * Binds subscription products to fixed-size cards in a horizontal RecyclerView. Each card shows
 * the product name, up to three right lines and a price. When an introductory price exists, the
 * price text is passed through a strikethrough span helper. Tapping either the card or its button
 * reports the product through itemClickListener. Card colours come from VipRightHelper, keyed by
 * the product's cycle type.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.dpToPx
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.databinding.UnsubscribeCardViewBinding
import com.torbedor.read.kt.subscribe.adapter.holder.UnSubscribeViewHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import vip.subscribe.VipRightHelper

class UnSubscribeItemViewHorScrollAdapter(var list: List<VipProductCashier>, val rootBackColor: Boolean) :
    RecyclerView.Adapter<UnSubscribeViewHolder>() {

    /**
     * Overwritten each time a holder is created, so it holds the last parent RecyclerView seen.
     */
    var parentView: ViewGroup? = null
    /**
     * Read when a click happens, so it can be assigned after items are bound.
     */
    var itemClickListener: ((VipProductCashier) -> Unit)? = null
    override fun getItemCount(): Int {
        return list.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnSubscribeViewHolder {
        val binding = UnsubscribeCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        parentView = parent
        return UnSubscribeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UnSubscribeViewHolder, position: Int) {
        list[position]?.run {
            holder.binding.apply {
                this@apply.topVoucherTip.text = nameShow
                // The first entry is read without a size check, so each product needs at least one
                // rightShow line.
                tipText1.text = list[position].rightShow[0]
                tipText1.visibility = View.VISIBLE
                tipText2.visibility = View.VISIBLE
                tipText3.visibility = View.VISIBLE
                // Two lines fill tipText1 and tipText3 and hide tipText2. Three lines fill all
                // three. Any other count hides tipText2 and tipText3.
                if (list[position].rightShow.size == 2) {
                    tipText3.text = list[position].rightShow[1]
                    tipText2.text = ""
                    tipText2.visibility = View.GONE
                } else if (list[position].rightShow.size == 3) {
                    tipText2.text = list[position].rightShow[1]
                    tipText3.text = list[position].rightShow[2]
                } else {
                    tipText2.visibility = View.GONE
                    tipText3.visibility = View.GONE
                }
                if (introducePriceShow.isNullOrBlank()) {
                    subscribeButton.text = normalPriceShow
                } else {
                    //"$2/mon $1."
                    val priceText = introducePriceShow + " " + normalPriceShow + " "
                    // With introducePriceShow "A1" and normalPriceShow "B22", priceText is "A1 B22
                    // " (length 7), so the span covers indexes 2 to 6, " B22", and leaves out the
                    // trailing space.
                    subscribeButton.text = VipProductCashier.getPriceStrikethroughSpan(priceText,
                        introducePriceShow?.length ?: 0, priceText.length - 1)
                }
                //点击订阅
                root.setOnClickListener {
                    // The position is captured at bind time, and the product is read again from
                    // list when the click happens.
                    itemClickListener?.invoke(list[position])
                }
                subscribeButton.setOnClickListener {
                    itemClickListener?.invoke(list[position])
                }
                val layoutParams = root.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                layoutParams.height = dpToPx(176)
                // A lone card spans the display width minus 30dp. Otherwise each card is 300dp
                // wide so neighbours peek in.
                layoutParams.width = if (itemCount == 1) DeviceInfor.DisplayWidth() - dpToPx(30) else dpToPx(300)//Item个数等于1
                VipRightHelper.bindCardColors(this, list[position].productCycleType - 1, rootBackColor)
            }
        }
    }

}
