package com.torbedor.read.kt.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torbedor.read.kt.fragment.ShareInviteTabUserFragment
import com.torbedor.read.kt.fragment.ShareInviteTabUserListFragment
import com.torbedor.read.kt.model.ShareInviteBody

/**
 * The two pages under the invite tabs (share_invite_user_tabs: registered, topped up). With the
 * invite page's [body] each page shows its list from it; without, each page loads its own list,
 * the page's place being the list's id.
 */
class ShareInviteFragmentStateAdapter @JvmOverloads constructor(fragment: Fragment, private val body: ShareInviteBody? = null) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        val args = Bundle()
        return if (body != null) {
            val users = if (position == 0) body.user_list else body.charge_user_list
            args.putSerializable(ShareInviteTabUserFragment.SKEY_DATA, if (users == null) null else ArrayList(users))
            ShareInviteTabUserFragment().apply { arguments = args }
        } else {
            args.putInt("key_parameter_id", position)
            ShareInviteTabUserListFragment().apply { arguments = args }
        }
    }
}
