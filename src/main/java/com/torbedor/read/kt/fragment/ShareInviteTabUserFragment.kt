/*
 * Shows up to five invited users passed in the arguments as a serialized list under SKEY_DATA.
 * onCreateView builds its view in code with no layout. An empty list gives a centered message and
 * any other value gives a vertical RecyclerView. The nested adapter binds each InviteUserBean's
 * nick, creation time and avatar, and hides the divider on the last row shown.
 */
package com.torbedor.read.kt.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageUtil
import app.view.InsetsHelper
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.read.R
import com.torbedor.read.kt.model.InviteUserBean

class ShareInviteTabUserFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // With no arguments the list is null, which fails the isEmpty check, so an empty
        // RecyclerView is shown rather than the message.
        return (arguments?.getSerializable(SKEY_DATA) as ArrayList<InviteUserBean?>?).let {
            if (it?.isEmpty() == true) {
                TextView(context).apply {
                    setTextColor(APP.getColor(R.color.purple_2B006F))
                    textSize = 14f
                    setText(R.string.tips_no_invited_user)
                    gravity = Gravity.CENTER
                    // The margin is set before layoutParams is replaced on the next line.
                    InsetsHelper.setMarginTop(this, 60.dpToPx())
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            } else RecyclerView(context ?: APP.getAppContext()).apply {
                layoutManager = ExceptionLinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = ShareInviteTabUserRvAdapter(context, it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ShareInviteTabUserRvAdapter(
        val context: Context,
        val datas: ArrayList<InviteUserBean?>?,
    ) : RecyclerView.Adapter<BaseRVHolder>() {
        override fun getItemCount(): Int {
            // Rows are capped at five: with 8 users only indices 0 to 4 show, and a null list
            // gives 0.
            return Math.min(datas?.size ?: 0, 5)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            return BaseRVHolder.create(
                context,
                LayoutInflater.from(context).inflate(R.layout.invite_friend_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            if (position !in 0 until itemCount) return
            // A null entry binds nothing for that row.
            datas?.get(position)?.run {
                holder.setText2(R.id.tv_name, nick)
                holder.setText2(com.torbedor.read.storyaholic.R.id.tv_date, create_time)
                ImageUtil.loadImageResId(
                    holder.findView(R.id.iv_avatar) as ImageView?,
                    avatar, R.drawable.user_profile_default_avatar
                )
                // Compared with the capped itemCount, so with 8 users the divider is hidden on
                // index 4, the last visible row.
                holder.findView<View>(R.id.v_divider).visibility =
                    if (position == itemCount - 1) View.GONE else View.VISIBLE
            }
        }
    }

    companion object {
        const val SKEY_DATA: String = "key_parameter_datas"
    }
}
