/*
 * Builds a bottom reading-settings panel from a tab strip above a pager whose pages a subclass
 * supplies. The first build inflates the layout, fills the pager through a list-backed adapter and
 * then sets up the tabs. Later builds call refreshContent instead and reuse the views already
 * created, guarded by mInits. When the tab image list has six or four entries, chosen entries are
 * appended to the tab icon list. The selected tab's icon is tinted with the text color and the
 * others with white.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import app.crypto.TabLayoutUtil;

/**
 * describe 阅读菜单Base模块 阅读样式设置和排版设置
 */
public abstract class BaseReadTabWindow extends WindowBase {

	/**
	 * Set after the content view, pager and tabs are first created; build checks it so later calls
	 * reuse those views rather than inflating again.
	 */
	public boolean mInits = false;

	public View mTabBelowLine;
	public ViewGroup mContentView;
	public TabLayout mTabLayout;
	public ViewPager mViewPager;
	public List<View> mPagerViews;  // viewpager显示的view
	public PagerAdapter mPageAdapter;

	public BaseReadTabWindow(Context context) {
		super(context);
	}

	/**
	 * Each call re-applies the fixed height and passes mContentView to addButtom again; only the
	 * first call creates it.
	 */
	@Override
	public void build(int style) {
		super.build(style);
		enableAnimation();
		if (!mInits) {
			mContentView = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_content, null);
			mTabLayout = (TabLayout) mContentView.findViewById(R.id.read_setting_tab);
			mViewPager = (ViewPager) mContentView.findViewById(R.id.read_setting_viewpager);
			mTabBelowLine = mContentView.findViewById(R.id.tablayot_below_line);
			initViewPager();
			initTabs();
			mInits = true;
		} else {
			refreshContent();
		} // 只显示viewpager 固定高度
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.read_setting_menu_layout_height));
		mContentView.setLayoutParams(p);
		addButtom(mContentView);
	}

	// 刷新view上的值 或者view
	public void refreshContent() {
	}

	/**
	 * Must run before initTabs, because setupWithViewPager creates one tab per adapter page, and
	 * the adapter reads mPagerViews.
	 */
	private void initViewPager() {
		mViewPager.setBackgroundColor(getResources().getColor(R.color.read_setting_button_layout));
		mPagerViews = getViewpagerViews();  // viewpager view
		// A limit of 5 keeps up to five pages on each side of the current one alive, so a small
		// page set is not rebuilt while swiping.
		mViewPager.setOffscreenPageLimit(5);
		mPageAdapter = new ViewListAdapter();
		mViewPager.setAdapter(mPageAdapter);
	}

	/**
	 * Pages in pager order; the returned list becomes mPagerViews, so its size also fixes the
	 * number of tabs.
	 */
	public abstract List<View> getViewpagerViews();

	/**
	 * Receives the entries appended in initTabs; its final size must equal the tab count, or no
	 * icons are set at all.
	 */
	public abstract List<Integer> getTabResource();  // tab 图表

	/**
	 * Source images; only a size of six or four selects icons and sets the initial tints.
	 */
	public abstract List<Integer> getTabsResource();  // tab图集合

	/**
	 * Order matters: tabs exist only after setupWithViewPager, and the content descriptions reach
	 * tab views by index inside the strip.
	 */
	private void initTabs() {
		mTabLayout.setSelectedTabIndicatorHeight(Util.dipToPixel(getContext(), 2));
		mTabLayout.setupWithViewPager(mViewPager);

		mTabBelowLine.setVisibility(View.VISIBLE);
		initTabContent();  // tab view

		List<Integer> imgs = getTabsResource();  // tab title所对应的icon
		List<Integer> tabs = getTabResource();
		// 阅读器tabicon 不同排版顺序
		if (imgs.size() == 6) {
			// With six images the tabs get entries 0, 4 and 2 in that order, and tab 1 is tinted
			// as selected below.
			tabs.add(imgs.get(0));
			tabs.add(imgs.get(4));
			tabs.add(imgs.get(2));
			// The TabLayout's first child is the strip holding one view per tab, so child indexes
			// match tab positions.
			ViewGroup linearLayout = (ViewGroup) mTabLayout.getChildAt(0);
			Util.setContentDesc(linearLayout.getChildAt(0), "read_setting_lightness_background/off");
			Util.setContentDesc(linearLayout.getChildAt(1), "read_setting_font_spacing/on");
			Util.setContentDesc(linearLayout.getChildAt(2), "read_setting_ paging/off");

		} else if (imgs.size() == 4) {
			// With four images the tabs get entries 2 then 1, and tab 0 is tinted as selected
			// below.
			tabs.add(imgs.get(2));
			tabs.add(imgs.get(1));

			ViewGroup linearLayout = (ViewGroup) mTabLayout.getChildAt(0);
			Util.setContentDesc(linearLayout.getChildAt(0), "read_setting_display/on");
			Util.setContentDesc(linearLayout.getChildAt(1), "read_setting_ paging/off");
		}
		TabLayoutUtil.setTabColors(mTabLayout, getResources().getColor(R.color.read_menu_bg), getResources().getColor(R.color.public_white), getResources().getColor(R.color.font_tablout_textcolor), getResources().getColor(R.color.font_tablout_textcolor));
		// Selecting a tab moves the pager to it and tints its icon with the text color; the tab
		// being left goes back to white.
		mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int pos = tab.getPosition();
				mViewPager.setCurrentItem(pos);
				Drawable drawable = tab.getIcon();
				if (drawable != null) {
					drawable.setColorFilter(APP.getColor(R.color.font_tablout_textcolor), PorterDuff.Mode.SRC_IN);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				Drawable drawable = tab.getIcon();
				if (drawable != null) {
					drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
				}
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		// If the tab count and icon list differ, tab backgrounds, icons and initial tints are all
		// skipped.
		if (mTabLayout.getTabCount() != tabs.size()) {
			return;
		}
		for (int i = 0; i < tabs.size(); i++) {
			((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(i).setBackgroundResource(R.drawable.read_setting_tablayout_selector);
			TabLayout.Tab tab = mTabLayout.getTabAt(i);
			if (tab != null) {
				tab.setIcon(tabs.get(i));
				Drawable drawable = tab.getIcon();
				// A null icon ends the loop, so later tabs get neither a background nor an icon.
				if (drawable == null) {
					return;
				}
				if (imgs.size() == 6) {
					if (i == 1) {
						drawable.setColorFilter(APP.getColor(R.color.font_tablout_textcolor), PorterDuff.Mode.SRC_IN);
					} else {
						drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
					}
				} else if (imgs.size() == 4) {
					if (i == 0) {
						drawable.setColorFilter(APP.getColor(R.color.font_tablout_textcolor), PorterDuff.Mode.SRC_IN);
					} else {
						drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
					}
				}
			}
		}
	}

	public abstract void initTabContent();

	/**
	 * Serves the views in mPagerViews directly: each view is both the page object and the child
	 * added to the pager, which is why isViewFromObject compares by identity.
	 */
	public class ViewListAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mPagerViews.get(position));
			return mPagerViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view at that position; it stays in mPagerViews and is added again if the
			// page is recreated.
			container.removeView(mPagerViews.get(position));
		}

		@Override
		public int getCount() {
			// Reports zero pages when the list is null.
			return mPagerViews == null ? 0 : mPagerViews.size();
		}

		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v == o;
		}
	}

}
