/*
 * ButterKnife binding for WeekUpdateFragment. The constructor fills its view pager, tab layout and
 * container fields from a source view, failing through Utils if a required view is missing, and
 * unbind clears those fields again.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

public class WeekUpdateFragment_ViewBinding implements Unbinder {
  public WeekUpdateFragment target;

  @UiThread
  public WeekUpdateFragment_ViewBinding(WeekUpdateFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, com.torbedor.read.storyaholic.R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'mContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekUpdateFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mContainer = null;
  }
}
