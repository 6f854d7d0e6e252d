/*
 * Supplies a caller-owned list of prebuilt views as ViewPager pages. Each view is added to the
 * container when its position is instantiated, and that same view is returned as the page key.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SelBookPagerAdapter extends PagerAdapter {

    public List<View> pages;


    public SelBookPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    /**
     * Only swaps the list. Because getItemPosition returns POSITION_NONE, a later
     * notifyDataSetChanged makes ViewPager drop every page and instantiate it again from the new
     * list.
     */
    public void setPages(List<View> pages) {
        this.pages = pages;
    }


    @Override
    public int getCount() {
        // A null list gives zero pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity check works because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view passed in object is removed, so pages from a list replaced by setPages are
        // also taken out of the container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * 显示title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
