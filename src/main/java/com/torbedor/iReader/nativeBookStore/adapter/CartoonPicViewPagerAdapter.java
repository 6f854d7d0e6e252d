/*
 * Serves a ready-made list of fragments to a ViewPager by index, taking the page count from that
 * list. FragmentStatePagerAdapter saves and destroys each fragment's state as pages move out of
 * range.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/*
 * 显示漫画大图
 * */
public class CartoonPicViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public CartoonPicViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
