/*
 * Shows an invite-friends screen: it loads a campaign's share body through ShareInviteViewModel,
 * then fills in reward counts, totals, rules, a marquee of recent rewards and a three-page tab and
 * pager of invited-user lists. onViewCreated stores the campaign id from the arguments before
 * asking the view model for the body. It also prebuilds a short dynamic link whose share message
 * is cached in the view model. Share buttons reuse that cached message, or build the link first
 * and share once it arrives. Share results arrive as bus events and are sent to two analytics
 * trackers, while tab selection drives both the pager page and whether View All is shown.
 */
package com.torbedor.read.kt.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.Platform.Share.MessageReqLink
import com.torbedor.iReader.Platform.Share.Share
import com.torbedor.iReader.Platform.Share.ShareEnum
import com.torbedor.iReader.Platform.Share.ShareStatus
import com.torbedor.iReader.Platform.Share.ShareUtil
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.ShareInviteFragmentStateAdapter
import com.torbedor.read.kt.model.EventShareResult
import com.torbedor.read.kt.model.RecentUser
import com.torbedor.read.kt.model.ShareInviteBody
import com.torbedor.read.kt.view.MarqueeView
import com.torbedor.read.kt.viewmodel.ShareInviteViewModel
import app.share.BookStoreNavigator
import app.stats.EventTracker
import org.greenrobot.eventbus.Subscribe
import app.bus.EventBusHelper
import app.view.dpToPx

class ShareInviteFragment : BaseSingleFragment() {

    /**
     * Scoped to the host activity, so the campaign id and cached share message last as long as the
     * activity and are shared with anything else that gets this view model from the same activity.
     */
    private val viewModel: ShareInviteViewModel by viewModels({ requireActivity() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the same call in onDestroy, so each creation is matched by one toggle at
        // destruction; onEventShareResult is the @Subscribe handler that depends on it.
        EventBusHelper.toggle(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(R.layout.fragment_invite_friend, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            activity?.finish()
        }

        bindShareClick(view)

        // The dialog is hidden only inside the observer below, so it stays up until the view model
        // delivers either a body or null.
        APP.showDefaultProgressDialog()
        // Must run before loadShareBody and shareInviteLink, which read the campaign id; a missing
        // Bundle and a missing key both give 0.
        viewModel.updateCampaignId(arguments?.getInt("key_parameter_id") ?: 0)
        // Observed with viewLifecycleOwner, so delivery stops with the view; a null body counts as
        // a load failure and shows the retry text.
        viewModel.loadShareBody().observe(viewLifecycleOwner, { body ->
            APP.hideProgressDialog()
            if (null == body) {
                showLoadError(view)
            } else {
                onLoadSuccess(view, body)
            }
        })

        // Called with no share type, so it only prebuilds the short link and caches the share
        // message; nothing is shared yet.
        shareInviteLink()
    }

    private fun showLoadError(view: View) {
        view.findViewById<TextView?>(R.id.tv_net_error)?.let {
            it.visibility = View.VISIBLE
            // Tapping the error text shows the dialog again and calls loadShareBody; the returned
            // value is not observed here, so the screen changes only through the observer set up
            // in onViewCreated.
            it.setOnClickListener {
                APP.showDefaultProgressDialog()
                viewModel.loadShareBody()
            }
        }
        // Content and invite button are hidden so only the error text shows; onLoadSuccess
        // reverses all three.
        view.findViewById<NestedScrollView?>(R.id.nsv_container)?.let {
            it.visibility = View.GONE
        }
        view.findViewById<MaterialButton?>(R.id.btn_invite)?.let {
            it.visibility = View.GONE
        }
    }

    @Subscribe
    fun onEventShareResult(eventShareResult: EventShareResult) {
        LOG.info("share click, share type: ${eventShareResult.type}, share status: ${eventShareResult.status}")
        // Sends the raw status as a string along with the share channel type.
        BEvent.firebaseEvent(
            "share_click",
            "share_click",
            eventShareResult.status.toString(),
            eventShareResult.type
        )

        // The status is remapped for this tracker: 0 gives "2", 1 gives "3", any other value gives
        // "1"; for example a status of 1 is sent as share_result "3".
        EventTracker.instance.track(
            "share_details_click", "share_channel", eventShareResult.type, "share_result",
            when (eventShareResult.status) {
                0 -> 2
                1 -> 3
                else -> 1
            }.toString()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the toggle in onCreate so the calls stay balanced over the fragment's lifetime.
        EventBusHelper.toggle(this)
    }

    private fun bindShareClick(view: View) {
        // Local extension that ignores a null view, so a layout without one of these ids just
        // leaves that button unbound.
        fun View?.setShareClick(shareEnum: ShareEnum) {
            this?.setOnClickListener {
                shareInviteLink(shareEnum)
            }
        }
        // The main invite button passes ShareEnum.NONE instead of a specific channel.
        view.findViewById<MaterialButton?>(R.id.btn_invite).setShareClick(ShareEnum.NONE)
        view.findViewById<AppCompatTextView?>(R.id.tv_facebook)
            .setShareClick(ShareEnum.FB)
        view.findViewById<AppCompatTextView?>(R.id.tv_whatsapp)
            .setShareClick(ShareEnum.WHATSAPP)
        view.findViewById<AppCompatTextView?>(R.id.tv_copy_link)
            .setShareClick(ShareEnum.COPYLINK)
    }

    private fun share(shareEnum: ShareEnum) {
        // Falls back to APP.getCurrActivity() when the fragment is no longer attached, and sends
        // whatever message is currently cached in the view model.
        Share.getInstance().onShare(
            activity ?: (APP.getCurrActivity()),
            shareEnum,
            viewModel.shareMessage(),
            ShareStatus()
        )
    }

    /**
     * 生成分享链接，并调用分享动作
     */
    private fun shareInviteLink(shareEnum: ShareEnum? = null) {
        // Shares at once only when a channel was given and a message is already cached; otherwise
        // a new short link is built, which covers both the prefetch with a null type and a tap
        // that comes before the prefetch has finished.
        if (null != shareEnum && null != viewModel.shareMessage()) {
            share(shareEnum)
        } else {
            val title = APP.getString(R.string.common_share_title_text)
            val content = APP.getString(R.string.share_invite_content)
            // The long link carries the current account's user name and the campaign id as query
            // parameters; the short link built from it is what gets shared.
            val url = "https://www.books.example/applink/app?invitedby=${Account.getInstance().userName}&activityid=${viewModel.campaignId()}"
            // The social meta tags supply the title, description and image for link previews, and
            // the Android parameters set a minimum app version of 5.
            FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(url))
                .setDomainUriPrefix("https://links.books.example")
                // Open links with this app on Android
                .setAndroidParameters(
                    DynamicLink.AndroidParameters.Builder(APP.getPackageName())
                        .setMinimumVersion(5)
                        .build()
                )
                .setIosParameters(
                    DynamicLink.IosParameters
                        .Builder("YOUR_IOS_BUNDLE_ID")
                        .setAppStoreId("YOUR_APP_STORE_ID")
                        .setIpadBundleId("1.2.0")
                        .build())
                .setSocialMetaTagParameters(
                    DynamicLink.SocialMetaTagParameters
                        .Builder()
                        .setTitle(title)
                        .setDescription(content)
                        .setImageUrl(
                            Uri.parse(
                                "https://res.books.example/group1/M02/48/C6/CsgAdGCnTlKEA0AEAAAAAHdmXWc298.png?v=Vvva1OJ2"
                            )
                        )
                        .build()
                )
                // Get a short link to a Dynamic Link (asynchronously)
                // Callback that fires on success to get the Dynamic Link.
                .buildShortDynamicLink()
                .addOnSuccessListener { it ->
                    viewModel.updateShareMessage(
                        MessageReqLink(
                            title,
                            "",
                            content,
                            ShareUtil.getPosExp(),
                            ShareUtil.getTypeExp(),
                            it.shortLink
                                .toString(),
                            ""
                        )
                    )
                    // The message is cached only when the short link succeeds; with a null type
                    // nothing is shared, so later taps take the first branch and share straight
                    // away.
                    shareEnum?.let { share(it) }
                }
        }
    }

    private fun onLoadSuccess(view: View, body: ShareInviteBody) {
        // Undoes showLoadError: the error text is hidden and unbound, and the content and invite
        // button are shown again.
        view.findViewById<TextView?>(R.id.tv_net_error)?.let {
            it.visibility = View.GONE
            it.setOnClickListener(null)
        }
        view.findViewById<NestedScrollView?>(R.id.nsv_container)?.let {
            it.visibility = View.VISIBLE
        }
        view.findViewById<MaterialButton?>(R.id.btn_invite)?.let {
            it.visibility = View.VISIBLE
        }

        setupMarquee(body.recent_user_list)

        // Reward tiers come from voucher_map under the string keys "0", "1" and "2"; a missing key
        // yields null text, leaving that view empty.
        view.findViewById<AppCompatTextView?>(R.id.tv_reward_num_1)?.text =
            body.voucher_map["0"]?.toString()
        view.findViewById<AppCompatTextView?>(R.id.tv_reward_num_2)?.text =
            body.voucher_map["1"]?.toString()
        view.findViewById<AppCompatTextView?>(R.id.tv_reward_num_3)?.text =
            body.voucher_map["2"]?.toString()

        view.findViewById<AppCompatTextView?>(R.id.tv_got_vouchers)?.text =
            body.total_voucher.toString()
        view.findViewById<AppCompatTextView?>(R.id.tv_invited_people)?.text =
            body.total_new_user.toString()

        view.findViewById<AppCompatTextView?>(R.id.tv_rule)?.text = body.rule

        // Tabs are built before the pager, and both read the same body.
        setupTabs(view, body)
        setupPager(view, body)

        // Shown here if any of the three lists has entries, but the call below runs afterwards and
        // sets the final state.
        view.findViewById<AppCompatTextView?>(R.id.tv_view_all)?.let {
            if (body.user_list.isNullOrEmpty() && body.read_user_list.isNullOrEmpty() && body.charge_user_list.isNullOrEmpty()) {
                it.setOnClickListener(null)
                it.visibility = View.GONE
            } else {
                it.setOnClickListener(ViewAllClickListener)
                it.visibility = View.VISIBLE
            }
        }

        // Uses the size of user_list, the list of the first tab, which is selected after a load;
        // with four users View All ends hidden even if other lists are non-empty.
        updateViewAllVisibility(body.user_list?.size ?: 0)
    }

    /**
     *  更新View All的显隐，设置View All点击事件
     */
    fun updateViewAllVisibility(size: Int) {
        view?.findViewById<AppCompatTextView?>(R.id.tv_view_all)?.let {
            // Strictly more than five: a size of 6 shows View All, while 5 or 0 hides it and
            // clears its listener.
            if (size > 5) {
                it.setOnClickListener(ViewAllFriendsClickListener)
                it.visibility = View.VISIBLE
            } else {
                it.setOnClickListener(null)
                it.visibility = View.GONE
            }
        }
    }

    private fun setupTabs(view: View, body: ShareInviteBody) {
        view.findViewById<TabLayout?>(R.id.tab_layout)?.let { tabLayout ->
            tabLayout.removeAllTabs()
            // Clearing old tabs and listeners first means a reload after a retry adds no second
            // set of tabs or a second listener.
            tabLayout.clearOnTabSelectedListeners()
            APP.getResources().getStringArray(R.array.share_invite_user_tabs)
                .forEachIndexed { index, title ->
                    val tab = tabLayout.newTab()
                    tab.setCustomView(R.layout.invite_tab_item)
                    // Only the first tab starts with selected styling, matching TabLayout, which
                    // selects the first tab added.
                    setTabSelected(tab, index == 0)
                    tab.text = title

                    tabLayout.addTab(tab)
                }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    setTabSelected(tab, false)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    setTabSelected(tab, true)
                    // The pager follows the selected tab because swiping is turned off in
                    // setupPager.
                    view.findViewById<ViewPager2?>(R.id.view_pager2)?.let { viewPager ->
                        viewPager.currentItem = tabLayout.selectedTabPosition
                    }

                    // Tab positions map to lists: 0 to user_list, 1 to read_user_list, 2 to
                    // charge_user_list; any other position leaves View All as it is.
                    when (tabLayout.selectedTabPosition) {
                        0 -> {
                            updateViewAllVisibility(body.user_list?.size ?: 0)
                        }
                        1 -> {
                            updateViewAllVisibility(body.read_user_list?.size ?: 0)
                        }
                        2 -> {
                            updateViewAllVisibility(body.charge_user_list?.size ?: 0)
                        }
                    }
                }

            })
        }
    }

    /**
     * Stateless singleton listener, so setting it again allocates nothing; it opens the
     * all-friends screen.
     */
    private object ViewAllClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ShareInviteAllFriendsFragment.open()
        }
    }

    /**
     * Opens the same all-friends screen as ViewAllClickListener; this one is set by
     * updateViewAllVisibility.
     */
    private object ViewAllFriendsClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ShareInviteAllFriendsFragment.open()
        }
    }

    private fun setTabSelected(tab: TabLayout.Tab?, selected: Boolean) {
        tab?.customView?.let {
            // The cast needs the custom tab view's layout params to support margins.
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            if (selected) {
                it.setBackgroundResource(R.drawable.bg_rect_fff7ef_corner_10dp_tlr)
                lp.topMargin = 0
            } else {
                it.setBackgroundResource(R.drawable.bg_rect_77fffdfb_corner_10dp_tlr)
                // Unselected tabs sit 5dp lower, so the selected tab looks raised; assigning
                // layoutParams again below makes the view lay out with the new margin.
                lp.topMargin = 5.dpToPx()
            }
            it.layoutParams = lp
        }
    }

    private fun setupPager(view: View, body: ShareInviteBody) {
        view.findViewById<ViewPager2?>(R.id.view_pager2)?.let { viewPager ->
            viewPager.offscreenPageLimit = 2
            // Swiping is off, so only tab selection changes the page.
            viewPager.isUserInputEnabled = false
            viewPager.adapter = ShareInviteFragmentStateAdapter(this, body)
        }
    }

    private fun setupMarquee(infoList: List<RecentUser>?) {
        view?.findViewById<MarqueeView?>(R.id.marquee)?.let {
            // A null or empty list hides the marquee entirely.
            if (infoList.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                val listContent = ArrayList<String>()
                infoList.forEach {
                    // Each line is the formatted reward tip with the user and amount, then four
                    // spaces and the record's create_time.
                    listContent.add(
                        APP.formatString(
                            R.string.tips_who_got_vouchers,
                            it.share_user,
                            it.voucher_amount.toString()
                        ) + "    " + it.create_time
                    )
                }
                it.startWithList(listContent)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(campaignId: Int) {
            // Opens this fragment through the book store navigator, storing the campaign id under
            // the key that onViewCreated reads back.
            BookStoreNavigator.getInstance()
                .startBookStore(ShareInviteFragment::class.java, Bundle().apply {
                    putInt(
                        "key_parameter_id",
                        campaignId
                    )
                })
        }
    }

}
