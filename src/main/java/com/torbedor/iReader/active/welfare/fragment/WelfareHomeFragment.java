package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.read.R;
import com.torbedor.read.databinding.WelfareHomeLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import app.callback6.BookActionListener;
import app.crypto.TabLayoutUtil;
import app.model2.CountedItem;
import app.ui.common.NetErrorView;
import app.welfare.WelfareTabPresenter;

/**
 * The welfare centre: one tab per section the server offers (WelfareTabPresenter: new-user gifts,
 * tasks, daily activities, pre-sale books), opened at tab jumpIndex.
 */
public class WelfareHomeFragment extends BookStoreFragmentBase implements BookActionListener {
    public static final String FRAGMENT_TAG = "WelfareHomeFragment";
    /** The section a tab's count stands for (see WelfareTabPresenter). */
    public static final int TAB_PRESALE = 4;

    public int jumpIndex;
    public WelfareHomeLayoutBinding binding;
    public WelfareTabPresenter presenter;
    public NetErrorView errorView;
    public final List<CountedItem> tabs = new ArrayList<>();

    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WelfareHomeLayoutBinding.inflate(inflater, container, false);
        binding.homeTitle.setTitleText(R.string.welfare_title);
        binding.homeTitle.setDefaultIcon();
        binding.homeTitle.setIconOnClickListener(v -> getActivity().finish());
        errorView = NetErrorView.create(binding.loadingErrorViewStub, v -> presenter.loadWelfareTabs());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new WelfareTabPresenter(this);
        presenter.loadWelfareTabs();
    }

    /** A tab's page: the pre-sale list, or the welfare list of that section. */
    public Fragment createTab(CountedItem tab) {
        Fragment fragment = tab.count == TAB_PRESALE ? new PreSaleListFragment() : new WelfareCommonFragment();
        Bundle args = new Bundle();
        args.putString(BaseListItemFragment.TITLE_ARG_KEY, tab.label);
        args.putString(BaseListItemFragment.LABEL_KEY, String.valueOf(tab.count));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onOpen() {
        binding.homeLoadingProgress.setVisibility(View.VISIBLE);
        errorView.hide();
    }

    @Override
    public void onDataLoaded(List<CountedItem> items) {
        if (isActivityGone()) {
            return;
        }
        binding.homeLoadingProgress.setVisibility(View.GONE);
        tabs.clear();
        tabs.addAll(items);
        List<String> titles = new ArrayList<>();
        for (CountedItem tab : tabs) {
            titles.add(tab.label);
        }
        binding.homeViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return createTab(tabs.get(position));
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        TabLayoutUtil.setTabs(binding.homeTab, titles);
        TabLayoutUtil.bindViewPager(binding.homeTab, binding.homeViewPager);
        if (jumpIndex > 0 && jumpIndex < tabs.size()) {
            binding.homeViewPager.setCurrentItem(jumpIndex);
        }
    }

    @Override
    public void onDelete() {
        if (isActivityGone()) {
            return;
        }
        binding.homeLoadingProgress.setVisibility(View.GONE);
        errorView.showErrorWithRetry();
    }

    @Override
    public void onRetry() {
        presenter.loadWelfareTabs();
    }
}
