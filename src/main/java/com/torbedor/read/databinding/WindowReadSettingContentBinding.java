/*
 * Wraps the inflated reading-settings layout and holds typed references to its tab layout, pager
 * and divider view, so callers need not look them up. Callers either inflate the layout through an
 * inflate overload or pass an existing view to bind. Both paths end in bind, which looks up each
 * child by resource ID and builds the binding only when all three are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ViewPagerCannotScroll;
import com.torbedor.read.R;

/**
 * 阅读设置弹出的布局 (tab + viewpager)
 * */
public final class WindowReadSettingContentBinding implements ViewBinding {

  /**
   * Root of the layout. bind casts the root view, so the layout's root must be a LinearLayout.
   */
  @NonNull public final LinearLayout rootLayout;

  @Override
  @NonNull public final LinearLayout getRoot() { return rootLayout; }

  @NonNull public final TabLayout tabLayout;

  @NonNull public final ViewPagerCannotScroll viewPager;

  @NonNull public final View tabLayoutBelowLine;

  public WindowReadSettingContentBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPagerCannotScroll viewPager,
      @NonNull View tabLayoutBelowLine) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tabLayoutBelowLine = tabLayoutBelowLine;
  }


  @NonNull
  public static WindowReadSettingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static WindowReadSettingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching, and addView below attaches explicitly. When attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.window_read_setting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static WindowReadSettingContentBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always names the lookup in progress, and any null result breaks out of the labeled
    // block to the throw. For example, a missing pager gives "Missing required view with ID:
    // readSettingViewpager".
    missingId:
    {
      missingId = "readSettingTab";
      TabLayout tabLayout = rootView.findViewById(R.id.read_setting_tab);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "readSettingViewpager";
      ViewPagerCannotScroll viewPager = rootView.findViewById(R.id.read_setting_viewpager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "tablayotBelowLine";
      View tabLayoutBelowLine = rootView.findViewById(R.id.tablayot_below_line);
      if (tabLayoutBelowLine == null) {
        break missingId;
      }

      return new WindowReadSettingContentBinding((LinearLayout) rootView, tabLayout, viewPager,
          tabLayoutBelowLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
