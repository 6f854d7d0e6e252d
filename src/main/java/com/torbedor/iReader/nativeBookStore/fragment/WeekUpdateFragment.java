/*
 * Shows the weekly update lists as swipeable tabs, one page per week entry. onCreateView inflates
 * the binding and calls setupTabs, which pulls the channel id and the first non-empty week list
 * out of the arguments. It then feeds that list to a WeekPagerAdapter, whose pages are new
 * StoreChannelView fragments keyed by each entry's resourcesId. The tabs take their titles from
 * the adapter, so the adapter must be attached before the custom tab views and the initial
 * selection are applied.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.R;
import com.torbedor.read.databinding.StoreWeekUpdateContainerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description 每周更新，可切换时间
 *
 */
public class WeekUpdateFragment extends BookStoreFragmentBase {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public StoreWeekUpdateContainerBinding binding;
    public String channelId ;
    public ArrayList<StoreTabBean.WeekUpdateItem> weekList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the view, pager and tab fields that setupTabs uses, so they must be assigned before
        // that call.
        binding = StoreWeekUpdateContainerBinding.inflate(getLayoutInflater());
        contentView = binding.getRoot();
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        setupTabs();

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        binding = null;
    }

    private void setupTabs() {
        // Linked first, so attaching the adapter below creates one tab per page, titled by
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        if (getArguments() != null) {
            channelId = getArguments().getString("ID");
            List<StoreTabBean> list = (List<StoreTabBean>) getArguments().getSerializable("NAV_DATA");
            if (list != null && !list.isEmpty()) {
                // Takes only the first nav entry with a non-empty week list; later entries are
                // ignored. If none has one, weekList stays null and the pager has 0 pages.
                for (StoreTabBean item : list) {
                    if (item.mWeekList != null && !item.mWeekList.isEmpty()) {
                        weekList = item.mWeekList;
                        break;
                    }
                }
            }
        }
        WeekPagerAdapter weekUpdatePagerAdapter = new WeekPagerAdapter(getChildFragmentManager());
        weekUpdatePagerAdapter.setItems(weekList);
        viewPager.setAdapter(weekUpdatePagerAdapter);
        // Custom tab layouts and preselection apply only with at least 2 weeks; a single page
        // keeps the default tab. If several items are flagged selected, the last one wins.
        if (this.weekList != null && this.weekList.size() > 1) {
            for (int i = 0; i < this.weekList.size(); i++) {
                StoreTabBean.WeekUpdateItem item = this.weekList.get(i);
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.tab_item_weekly);
                }
                if (item.isSelected) {
                    viewPager.setCurrentItem(i);
                    tabLayout.selectTab(tab);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public class WeekPagerAdapter extends FragmentStatePagerAdapter {
        public List<StoreTabBean.WeekUpdateItem> items;
        public List<StoreTabBean.WeekUpdateItem> getItems() {
            return items;
        }

        public void setItems(List<StoreTabBean.WeekUpdateItem> items) {
            this.items = items;
        }

        public WeekPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * Each page is a fresh StoreChannelView for that week's resource, carrying the parent
         * channel id, no title and hidden header offset.
         */
        private Fragment createFragment(int position) {
            StoreTabBean.WeekUpdateItem w = items.get(position);
            Fragment f = new StoreChannelView();
            Bundle bundle = new Bundle();
            bundle.putString("ID", w.resourcesId);
            bundle.putString("CHANNEL_PARENT_ID", channelId);
            bundle.putBoolean("TITLE", false);
            bundle.putBoolean("CHANNEL_IS_HIDE_HEAD_OFFSET", true);
            f.setArguments(bundle);
            return f;
        }

        @Override
        public int getCount() {
            if (items != null)
                return items.size();
            // A null list counts as 0 pages.
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (items != null && items.size() > position)
                return items.get(position).name;
            // Out-of-range positions fall back to the base adapter's title.
            return super.getPageTitle(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page when the data set changes.
            return POSITION_NONE;
        }

    }

    @Override
    public String getPageName() {
        return "store_week_update_page";
    }
}
