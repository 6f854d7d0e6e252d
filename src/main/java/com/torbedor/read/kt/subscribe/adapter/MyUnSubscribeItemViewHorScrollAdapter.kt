/*
 * Binds unsubscribed VIP products to cards in a horizontal list and passes the clicked product to
 * onItemClickListener. Each bind fills in the name, the first-get text and the price. When an
 * introductory price exists, the normal price is struck through after it. In day mode the text
 * colors are set explicitly. A lone card is stretched almost to the full display width; with more
 * cards, each card has a fixed width.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.StringUtils
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import com.torbedor.read.databinding.UnsubscribeCardViewV2Binding
import com.torbedor.read.kt.subscribe.adapter.holder.MyUnSubscribeViewHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipProductCashier.Companion.getNumberInStrColorSpan
import com.torbedor.read.kt.subscribe.model.VipProductCashier.Companion.getNumberInStrSizeSpan
import com.torbedor.read.kt.subscribe.model.VipProductCashier.Companion.getPriceStrikethroughSpan

class MyUnSubscribeItemViewHorScrollAdapter @JvmOverloads constructor(var list: List<VipProductCashier>, val setRootBackColor: Boolean) : RecyclerView.Adapter<MyUnSubscribeViewHolder>() {

    var onItemClickListener: ((item: VipProductCashier) -> Unit)? = null

    /**
     * Set to the parent of the most recently created holder.
     */
    var parentView: ViewGroup? = null

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyUnSubscribeViewHolder {
        val binding = UnsubscribeCardViewV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        parentView = parent
        return MyUnSubscribeViewHolder(binding)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: MyUnSubscribeViewHolder, position: Int) {
        val bean = list[position]
        if (bean != null) {
            val state = holder.binding

            // Dark text colors are applied only outside night mode. In night mode the colors are
            // not set here.
            if (!APP.isNightMode()) {

                state.topVoucherTip.setTextColor(APP.getColor(R.color.font_black))
                state.topVoucherTipGet.setTextColor(APP.getColor(R.color.color_80333333))
                state.subscribeButton.setTextColor(APP.getColor(R.color.font_black))
            }

            state.topVoucherTip.text = getNumberInStrSizeSpan(bean.nameShow, 18)
            if (!APP.isNightMode()) {
                state.topVoucherTipGet.text = getNumberInStrColorSpan(
                        bean.firstGetRightShow,
                        APP.getColor(R.color.font_black))
            } else {
                state.topVoucherTipGet.text = getNumberInStrColorSpan(
                        bean.firstGetRightShow,
                        APP.getColor(R.color.color_595d95))
            }
            val introducePriceShow = bean.introducePriceShow
            // If there is no introductory price, only the normal price is shown.
            if (introducePriceShow == null || StringUtils.isEmpty(introducePriceShow)) {
                state.topVoucherMonth.text = bean.normalPriceShow

            } else {
                // For example, introducePriceShow "9" and normalPriceShow "15" give the text "9 15
                // " of length 5. The strikethrough span runs from 1 to 4, which covers " 15" and
                // leaves the trailing space out.
                val text = bean.introducePriceShow + " " + bean.normalPriceShow + " "
                state.topVoucherMonth.text = getPriceStrikethroughSpan(text, bean.introducePriceShow?.length ?: 0, text.length - 1)

            }
            // The root card and the subscribe button both report the same item. The item is read
            // from list at click time using the position captured at bind time.
            state.root.setOnClickListener {
                onItemClickListener?.invoke(list[position])
            }
            state.subscribeButton.setOnClickListener {
                onItemClickListener?.invoke(list[position])
            }

            val layoutParams: ViewGroup.LayoutParams = state.root.layoutParams
            layoutParams.height = dpToPx(104)
            // A single card spans the display width minus 30 dp; otherwise each card is 280 dp
            // wide. The size is written into the layout params the binding already holds.
            layoutParams.width = if (itemCount == 1) DeviceInfor.DisplayWidth() - dpToPx(30) else dpToPx(280)
            if (!APP.isNightMode()) {
                state.topVoucherTip.setTextColor(APP.getColor(R.color.font_black))

            }
        }
    }
}
