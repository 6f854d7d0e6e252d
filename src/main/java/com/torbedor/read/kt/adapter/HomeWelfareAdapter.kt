/*
 * Builds the welfare home list on top of BaseRVLoadMoreAdapter, where each IWelfareListItem's type
 * picks the row. Type 1 is the user info header, type 3 is a nested horizontal snapping list
 * driven by HomeWelfareActivityAdapter, type 4 is a special topic card, and any other value gets a
 * bold title text. The adapter keeps the nested adapter and the voucher TextView from the latest
 * creation or bind. That lets the fragment change the voucher count or the sign-in button without
 * rebinding rows. Clicks open the account screen or a topic page and send tracking events.
 */
package com.torbedor.read.kt.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.ui.ActivityAccountDetail
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.CircleImageView
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.HomeWelfareFragment
import com.torbedor.read.kt.model.CommonTitleBarItemBean
import com.torbedor.read.kt.model.IWelfareListItem
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.model.Welfare
import com.torbedor.read.kt.model.WelfareItem
import com.torbedor.read.kt.view.decor.RecyclerViewItemDecor
import app.stats.EventTracker
import app.util2.ImageUtil
import app.view.dpToPx
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager

class HomeWelfareAdapter(fragment: HomeWelfareFragment) : BaseRVLoadMoreAdapter<IWelfareListItem>(fragment.activity ?: APP.getCurrActivity()) {
    /**
     * Footer bean produced by createFooterBean; it reports type 1, the same value used for the
     * user info row.
     */
    class UserInfoListItem : IWelfareListItem() {
        override val type: Int
            get() = 1
    }

    /**
     * Voucher count view from the last user info bind, written directly by addVoucherAmount.
     */
    var voucherView: TextView? = null

    /**
     * Replaced each time a type-3 holder is created, so only the most recently created nested list
     * receives data in bindWelfare.
     */
    var activityAdapter: HomeWelfareActivityAdapter? = null
    val fragment: HomeWelfareFragment = fragment

    /**
     * Positions past the page data return -1, which falls into the title-text branch of
     * createContentViewHolder.
     */
    override fun getContentItemViewType(position: Int): Int {
        val pageData = items ?: return -1
        if (position < pageData.size) {
            return pageData[position].type
        }
        return -1
    }

    override fun createFooterBean(): IWelfareListItem {
        return UserInfoListItem()
    }

    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflater = LayoutInflater.from(activity)
        val view = when (viewType) {
            1 -> {
                // 用户信息
                inflater.inflate(R.layout.home_welfare_item_user_info, parent, false)
            }
            3 -> {
                // 活动
                val rv = RecyclerView(activity)
                rv.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                rv.layoutManager = ExceptionLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                PagerSnapHelper().attachToRecyclerView(rv)
                rv.addItemDecoration(RecyclerViewItemDecor())
                activityAdapter = HomeWelfareActivityAdapter(fragment)
                rv.adapter = activityAdapter
                rv
            }
            4 -> {
                inflater.inflate(R.layout.home_welfare_item_special_rec, parent, false)
            }
            else -> {
                // Built in code with id tv_name so the else branch of bindContentViewHolder can
                // set its text. Padding is 15dp on the sides and 20dp top and bottom.
                val tv_dismiss_reason = AppCompatTextView(activity)
                tv_dismiss_reason.id = R.id.tv_name
                tv_dismiss_reason.textSize = 20f
                tv_dismiss_reason.setTextColor(APP.getResColor(R.color.font_black))
                tv_dismiss_reason.paint.isFakeBoldText = true
                tv_dismiss_reason.setPadding(
                    dpToPx(15),
                    dpToPx(20),
                    dpToPx(15),
                    dpToPx(20)
                )
                tv_dismiss_reason
            }
        }
        // Outer rows carry decor type 2, while the nested activity cards carry 1.
        view.setTag(R.id.rv_decor_type, 2)
        return BaseRVHolder.create(APP.getCurrentContext(), view)
    }

    override fun bindContentViewHolder(holder: BaseRVHolder, position: Int) {
        val pageData = items ?: return
        if (pageData.isEmpty()) return
        if (position >= pageData.size) return
        val item = pageData[position]
        // Each type must arrive as its matching class: 1 as UserInfo, 3 as Welfare, 4 as
        // WelfareItem, and anything else as CommonTitleBarItemBean. A mismatch throws
        // ClassCastException.
        when (pageData[position].type) {
            1 -> {
                bindUserInfo(holder, item as UserInfo)
            }
            3 -> {
                bindWelfare(holder, item as Welfare)
            }
            4 -> {
                // Only a special card that is both past position 0 and the last row gets tag 2.
                // For example, with 5 rows, position 4 does.
                if (position > 0 && position == itemCount - 1) {
                    // 所有特殊推荐，底部和左右间距
                    holder.itemView.setTag(R.id.rv_decor_postion, 2)
                }
                item as WelfareItem
                bindWelfareItem(holder, item)
            }
            else -> {
                item as CommonTitleBarItemBean
                holder.setText2(R.id.tv_name, item.name)
            }
        }
    }

    private fun bindUserInfo(holder: BaseRVHolder, item: UserInfo) {
        holder.setText2(R.id.tv_user_name, item.nick)
        holder.setText2(R.id.tv_user_coin_num, item.coin_amount.toString())
        val tv_user_voucher_num = holder.findView<TextView>(R.id.tv_user_voucher_num)
        tv_user_voucher_num.text = "${item.voucher_amount}"
        // Kept so addVoucherAmount can change the number without a rebind.
        voucherView = tv_user_voucher_num
        val iv_avatar = holder.findView<CircleImageView>(R.id.civ_avatar)
        ImageUtil.loadImageResId(
            iv_avatar,
            item.avatar,
            R.drawable.user_profile_default_avatar
        )

        holder.itemView.setOnClickListener {
            if (!Util.doubleClickFilter(0L)) {
                ActivityAccountDetail.launch(activity)
            }
        }
    }

    private fun bindWelfare(holder: BaseRVHolder, item: Welfare) {
        // Binding only pushes item_list into the nested adapter, whose setter rebinds all its
        // cards; the holder itself is not touched.
        activityAdapter?.items = item.item_list
    }

    private fun bindWelfareItem(holder: BaseRVHolder, item: WelfareItem) {
        holder.setText2(com.torbedor.read.storyaholic.R.id.tv_title, item.content)
        val iv_cover = holder.findView<ImageView>(com.torbedor.read.storyaholic.R.id.iv_cover)
        ImageUtil.loadImageDefault(iv_cover, item.pic_url)
        holder.itemView.setOnClickListener(TopicClickListener(item))

        // Exposure events fire on every bind, carrying the item's data position.
        BEvent.firebaseEvent("gift_click", "gift_show", item.id.toString(), item.name)
        EventTracker.track(
            "topic_expose", "topic_name", item.name,
            "topic_id", item.id.toString(), "position", item.getDataPosition().toString()
        )
    }

    /**
     * A click opens book-store page 12 with the topic's id and name in the bundle, then logs click
     * events.
     */
    class TopicClickListener(private val item: WelfareItem) : View.OnClickListener {
        override fun onClick(view: View) {
            val data = Bundle()
            data.putInt("subject_id", item.id)
            data.putString("subject_name", item.name)
            BookStoreFragmentManager.getInstance().startFragment(12, data)

        // firebase 专题点击
        BEvent.firebaseEvent("gift_click", "gift_click", item.id.toString(), item.name)
        EventTracker.track(
            "topic_click", "topic_name", item.name,
            "topic_id", item.id.toString(), "position", item.getDataPosition().toString()
        )
        }
    }

    fun updateUserInfo(userInfo: UserInfo) {
        // Acts only when row 0 is already a UserInfo; otherwise the call is ignored.
        // notifyItemChanged rebinds that row, which also refreshes voucherView.
        if (itemCount > 0 && items?.get(0) is UserInfo) {
            items!![0] = userInfo
            notifyItemChanged(0)
        }
    }

    fun addVoucherAmount(amount: Int) {
        if (itemCount > 0 && items?.get(0) is UserInfo) {
            (items!![0] as UserInfo).apply {
                // Changes the stored UserInfo in place and writes the text directly. For example,
                // 10 plus 5 shows "15". If no header has been bound yet, only the model changes.
                voucher_amount += amount
                voucherView?.text = "${voucher_amount}"
            }
        }
    }

    /**
     * 只有签到刷新按钮文案
     */
    fun refreshActivitySection(resetSwitchIfNeeded: Boolean) {
        // Passing true makes the nested adapter report the sign-in switch state again, even after
        // it has already been recorded.
        activityAdapter?.refreshSignButton(resetSwitchIfNeeded = resetSwitchIfNeeded)
    }
}
