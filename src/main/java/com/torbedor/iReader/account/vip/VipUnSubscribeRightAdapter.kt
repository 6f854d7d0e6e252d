/*
 * Binds a list of PkRightShow entries to VipUnsubscribeRightViewBinding rows, each showing an icon
 * loaded from imgUrl and the entry's content text. The constructor's type picks the text color.
 * For type 3 only, tapping a row tracks an enter-VIP event tagged "mine" and opens
 * VipHomeActivity. updateRights swaps the list that getItemCount and onBindViewHolder read.
 */
package com.torbedor.iReader.account.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.stats.EventTracker
import app.util2.ImageUtil
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.VipUnsubscribeRightViewBinding
import com.torbedor.read.kt.model.PkRightShow
import com.torbedor.read.kt.statistic.model.EnterVipEventModel
import com.torbedor.read.kt.subscribe.adapter.holder.VipUnSubscribeRightHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier

class VipUnSubscribeRightAdapter(list: MutableList<PkRightShow>, type: Int) : RecyclerView.Adapter<VipUnSubscribeRightHolder>() {

    var originalRights: MutableList<PkRightShow> = list
    /**
     * Starts as the same list instance as originalRights; updateRights replaces only this
     * reference and leaves originalRights alone.
     */
    var rights: MutableList<PkRightShow> = list
    var onItemClick: ((VipProductCashier) -> Unit)? = null
    val type1 = type
    var parentView: ViewGroup? = null

    override fun getItemCount(): Int {
        return rights.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipUnSubscribeRightHolder {
        val binding = VipUnsubscribeRightViewBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        // Holds the parent from the most recent holder creation.
        this.parentView = parent
        return VipUnSubscribeRightHolder(binding)
    }

    fun updateRights(list: MutableList<PkRightShow>) {
        // Nothing here notifies the adapter, so rows already bound keep their old data until a
        // notify call is made.
        this.rights = list
    }

    override fun onBindViewHolder(holder: VipUnSubscribeRightHolder, position: Int) {
        if (type1 == 3) {
            holder.binding.root.setOnClickListener {
                onMineClick(it)
            }
        }

        // Type 0 gets the dark text color; every other type, 3 included, uses white.
        if(type1 == 0){
            holder.binding.tvRightContent.setTextColor(APP.getColor(R.color.color_cc_333333))
        }else{
            holder.binding.tvRightContent.setTextColor(APP.getColor(R.color.white))
        }
        ImageUtil.loadImageDefault(holder.binding.ivRightIcon, rights[position].imgUrl)
        holder.binding.tvRightContent.text = rights[position].content
    }

     /**
      * Uses no adapter state and opens VipHomeActivity on whatever activity APP reports as
      * current.
      */
     companion object{
         private fun onMineClick(it: View) {
             EventTracker.track(EnterVipEventModel(0, "mine"))
             VipHomeActivity.start(APP.getCurrActivity())
         }
     }

}
