/*
 * Shows a tabbed ranking screen with one tab and one pager page per ranking category. Once the
 * fragment's view is created it observes RankViewModel's ranking data, builds tabs and a
 * RankFragmentAdapter from it, and opens on the category matching the categoryId argument. A tab
 * listener bolds the selected title and records its index. When the screen becomes visible again,
 * the current page is found by its KEY_POSITION argument and refreshed once. Visibility and
 * selected index live in companion fields shared by every instance, and onCreate must run before
 * onCreateView because the view model and arguments are read there.
 */
package com.torbedor.read.kt.rank.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.plugin.PluginFactory
import app.ui.tabs.TabHelper
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentRankCategoryBinding
import com.torbedor.read.kt.rank.dialog.RankDescriptionDialog
import com.torbedor.read.kt.rank.model.RankCategoryItem
import com.torbedor.read.kt.rank.viewmodel.RankViewModel

class RankCategoryFragment : BookStoreFragmentBase() {

    lateinit var binding: FragmentRankCategoryBinding
    lateinit var viewModel: RankViewModel
    /**
     * Read from arguments in onCreate and left empty when absent; findSelectedIndex uses both to
     * choose the first tab and the sub-rank inside it.
     */
    var categoryId = ""
    var rankingType = ""
    lateinit var viewAdapter: RankFragmentAdapter
    /**
     * Attached only after ranking data arrives. The selected tab's title is rebuilt bold, its
     * index is stored in the companion, and the previously selected title is rebuilt in normal
     * weight.
     */
    var tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.text = buildTitleSpan(tab?.text.toString())
            setSelectedTabIndex(tab?.position ?: 0)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.text = buildTitleSpan(tab?.text.toString(), bold = false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            tab?.text = buildTitleSpan(tab?.text.toString())
        }
    }
    /**
     * Starts at 1, so the first time the screen is shown nothing is refreshed. Hiding the screen
     * resets it to 0. The next time it is shown, one refresh runs and the value goes back to 1.
     */
    var pageLoadState = 1

    override fun onVisibleChanged(isVisibleToUser: Boolean) {
        super.onVisibleChanged(isVisibleToUser)
        // The binding check covers visibility changes that arrive before onCreateView. In that
        // case the else branch also runs and resets pageLoadState.
        if (isVisibleToUser && this::binding.isInitialized) {
            val position = binding.viewPager.currentItem
            // Matches the KEY_POSITION argument that getItem sets. The default of -1 never equals
            // currentItem, so pages created without that argument are never matched.
            val fragment = childFragmentManager.fragments.firstOrNull {
                it.arguments?.getInt(KEY_POSITION, -1) == position
            }
            selectedTabIndex = position
            if (fragment is RankRuleBookListFragment) {
                if (pageLoadState == 0) {
                    fragment.refreshRankData()
                    pageLoadState++
                }
            }
        } else {
            pageLoadState = 0
        }
        visibleToUser = isVisibleToUser
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The gesture disable is posted through APP.post rather than run inline.
        APP.post {
            (activity as FragmentActivityBase?)?.setGuestureEnable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[RankViewModel::class.java]
        // Placeholder with no ranks; observeRankData replaces it with a filled adapter.
        viewAdapter = RankFragmentAdapter(childFragmentManager)
        categoryId = arguments?.getString(KEY_CATEGORY_ID, "") ?: ""
        rankingType = arguments?.getString(KEY_RANKING_TYPE, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRankCategoryBinding.inflate(inflater, container, false)
        TabHelper.bindViewPager(binding.tabLayout, binding.viewPager)
        // 加载动画
        binding.mdProgress.visibility = View.VISIBLE

        // 弹出对话框
        binding.updateTimeTip.setOnClickListener {
            showRuleDialog()
        }

        // 打开搜索页
        binding.searchImage.setOnClickListener {
            PluginFactory.openSearchFrom(requireContext(), "排行")
        }

        // 需要显示返回按钮
        if (arguments?.getBoolean(KEY_SHOW_BACK_ICON, false) == true) {
            binding.backId.visibility = View.VISIBLE
            binding.backId.setOnClickListener {
                requireActivity().finish()
            }
        }
        // Observation starts here, so it needs the viewModel created in onCreate.
        observeRankData()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reads the binding, so it relies on onCreateView having run before resume.
        selectedTabIndex = binding.viewPager.currentItem
        visibleToUser = isVisible
        if (isVisible) {
            (activity as? HomeActivity)?.notifyTabChanged()
        }
    }

    /**
     * 获取数据
     */
    private fun observeRankData() {
        binding.mdProgress.visibility = View.VISIBLE
        // A null body switches to the empty or retry view; otherwise tabs and pages are built from
        // rankingInfoList.
        viewModel.fetchRankCategory().observe(this) { rankingBody ->
            binding.mdProgress.visibility = View.GONE
            rankingBody?.let {
                // For example, categories with ids "1" and "2" and categoryId "2" give index 1; an
                // unmatched id gives 0.
                val selectedIndex =
                    findSelectedIndex(it.rankingInfoList, categoryId, rankingType)
                selectedTabIndex = selectedIndex
                val titles = it.rankingInfoList.orEmpty().map { item -> item.rankingName }
                TabHelper.setupTabs(requireContext(), binding.tabLayout, titles, 12, 18, false)
                visibleToUser = true
                // The starting tab is bolded by hand because the listener is added afterwards and
                // does not fire for it.
                binding.tabLayout.getTabAt(selectedIndex)?.let { tab ->
                    tab.text = buildTitleSpan(tab.text.toString())
                }
                binding.tabLayout.addOnTabSelectedListener(tabListener)
                // Any exception thrown while attaching the adapter is caught and ignored.
                try {
                    val adapter = RankFragmentAdapter(childFragmentManager)
                    viewAdapter = adapter
                    // The ranks setter ignores an empty list, so the adapter then keeps a count of
                    // 0.
                    adapter.ranks = it.rankingInfoList
                    binding.updateTimeTip.text = it.ruleContent
                    binding.viewPager.adapter = adapter
                    binding.viewPager.currentItem = selectedIndex
                    // Keeps one page on each side of the current page alive.
                    binding.viewPager.offscreenPageLimit = 1
                } catch (_: Exception) {
                    // Do nothing , except for catching the exception
                }
            } ?: run {
                binding.noDataView.visibility = View.VISIBLE
                // When getDeviceInfoCode returns -1, the case in which showRuleDialog shows the
                // network-error toast, a retry listener is installed instead of the static empty
                // state.
                if (Device.getDeviceInfoCode() != -1) {
                    binding.noDataView.showEmpty(
                        ContextCompat.getDrawable(APP.getAppContext(), R.drawable.default_icon_no_coin)!!,
                        APP.getString(R.string.no_data),
                        0.66f,
                        null,
                        false,
                        { }
                    )
                } else {
                    binding.noDataView.setOnRetryListener {
                        binding.mdProgress.visibility = View.VISIBLE
                        binding.noDataView.visibility = View.GONE
                        // The retry shows progress, hides the empty view and calls
                        // fetchRankCategory again; the LiveData it returns is not observed here.
                        viewModel.fetchRankCategory()
                    }
                }
            }
        }
    }

    /**
     * 弹出对话框
     */
    private fun showRuleDialog() {
        if (Device.getDeviceInfoCode() != -1) {
            RankDescriptionDialog().show(parentFragmentManager, "rank description")
        } else {
            APP.showToast(R.string.net_error_toast)
        }
    }

    /**
     * A null title gives an empty span. Otherwise the title is trimmed and one weight style covers
     * it all, so "  Hot " becomes "Hot" with a span over 0 to 3.
     */
    private fun buildTitleSpan(title: String?, bold: Boolean = true): SpannableString {
        if (title == null)
            return SpannableString("")
        val formattedTitle = title.trim().toString()
        val spannableString = SpannableString(formattedTitle)
        spannableString.setSpan(
            StyleSpan(if (bold) Typeface.BOLD else Typeface.NORMAL),
            0,
            formattedTitle.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Returns 0 for a null or empty list or when no category id matches, ignoring case. On a match
     * it also sets the category's selectRankId from the first sub-item whose rankingType matches,
     * leaving it untouched if none matches.
     */
    private fun findSelectedIndex(
        categories: List<RankCategoryItem>?,
        targetId: String,
        selectedRankingType: String?
    ): Int {
        if (categories.isNullOrEmpty()) return 0

        val category = categories.firstOrNull {
            it.categoryId.equals(targetId, ignoreCase = true)
        }
        return when {
            category == null -> 0
            else -> {
                category.list?.firstOrNull { it.rankingType.equals(selectedRankingType, ignoreCase = true) }
                    ?.let { category.selectRankId = it.rankingId }
                categories.indexOf(category)
            }
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, which fits
     * onVisibleChanged refreshing only the current page.
     */
    inner class RankFragmentAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * A null or empty value is dropped, so the old list stays and no notifyDataSetChanged
         * happens.
         */
        var ranks: List<RankCategoryItem>? = null
            set(value) {
                if (!value.isNullOrEmpty()) {
                    field = value
                    notifyDataSetChanged()
                }
            }

        /**
         * Each page gets its category and its position in the arguments. Without ranks it falls
         * back to a bare fragment with no position, which onVisibleChanged can never find.
         */
        override fun getItem(position: Int): Fragment {
            return ranks?.get(position)?.let { item ->
                RankRuleBookListFragment(item).apply {
                    arguments = Bundle().apply {
                        putInt(KEY_POSITION, position)
                    }
                }
            } ?: RankRuleBookListFragment()
        }

        override fun getCount(): Int {
            return ranks?.size ?: 0
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Gives an empty title when there are no ranks.
            return ranks?.get(position)?.rankingName ?: ""
        }
    }

    companion object {
        const val KEY_ID = "id"
        const val KEY_CATEGORY_ID = "categoryId"
        const val KEY_RANKING_TYPE = "rankingType"
        const val KEY_POSITION = "position"
        const val KEY_SHOW_BACK_ICON = "show_back_icon"

        /**
         * Static, so every RankCategoryFragment instance reads and overwrites the same value.
         */
        private var visibleToUser = false
        /**
         * Stays -1 until the data arrives, onResume runs or a tab is selected.
         */
        private var selectedTabIndex = -1

        fun setVisibleFlag(isVisibleToUser: Boolean) {
            visibleToUser = isVisibleToUser
        }

        fun isVisibleToUser(): Boolean {
            return visibleToUser
        }

        fun getSelectedTabIndex(): Int {
            return selectedTabIndex
        }

        fun setSelectedTabIndex(index: Int) {
            selectedTabIndex = index
        }
    }
}
