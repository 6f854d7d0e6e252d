/*
 * Hosts a tabbed screen of invited friends: a TabLayout whose titles come from a string array,
 * above a ViewPager2 backed by ShareInviteFragmentStateAdapter. Tab selection is the only way to
 * change pages, because swiping on the pager is turned off. initTabs runs before initPager, but
 * the listener only looks up the pager when a tab is selected. The back icon finishes the whole
 * activity, and open() starts the screen through BookStoreNavigator without arguments.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import app.share.BookStoreNavigator
import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.ShareInviteFragmentStateAdapter

class ShareInviteAllFriendsFragment : BaseSingleFragment() {

    private var pagerAdapter: ShareInviteFragmentStateAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        contentView = inflater.inflate(R.layout.fragment_invite_friend_all, container, false)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            onBackClick(it)
        }
        initTabs()
        initPager()
    }

    private fun initTabs() {
        requireView().findViewById<TabLayout>(R.id.tab_layout)?.run {
            // Old tabs and listeners are cleared first, so a recreated view does not add duplicate
            // tabs or stacked listeners.
            removeAllTabs()
            clearOnTabSelectedListeners()

            val titles = APP.getResources().getStringArray(R.array.share_invite_user_tabs)
            for (title in titles) {
                val tab = newTab()
                tab.text = title
                addTab(tab)

            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // selectedTabPosition belongs to the TabLayout receiver, so tab index N shows
                    // pager page N; the tab count and adapter page count must agree.
                    requireView().findViewById<ViewPager2>(R.id.view_pager2)?.setCurrentItem(
                        selectedTabPosition
                    );
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    private fun initPager() {
        requireView().findViewById<ViewPager2>(R.id.view_pager2)?.run {
            // Disabling swipes keeps the pager and the selected tab from drifting apart.
            isUserInputEnabled = false
            pagerAdapter = ShareInviteFragmentStateAdapter(this@ShareInviteAllFriendsFragment)
            adapter = pagerAdapter
        }
    }

    private fun onBackClick(view: View?) {
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun open() {
            BookStoreNavigator.getInstance().startBookStore(
                ShareInviteAllFriendsFragment::class.java,
                null)
        }
    }
}
