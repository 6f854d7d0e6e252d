/*
 * Pages through a fixed list of prebuilt views added with addView, giving position 0 one fixed
 * title and every other position a second. instantiateItem attaches a view only if it is not
 * already in the container, and destroyItem detaches it, so the same view instances are reused
 * across page changes. The view itself is the page key, so isViewFromObject matches by identity.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BookDetailContentAdapter extends PagerAdapter {

    public List<View> views = new ArrayList<>();

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView(((View) object));
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // Skipping a view that is already a child of the container avoids adding it twice.
        if (view.getParent() != container) {
            container.addView(view, new ViewPager.LayoutParams());
        }
        return view;
    }

    public void addView(View view) {
        views.add(view);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "简介";
        } else {
            return "目录";
        }

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
