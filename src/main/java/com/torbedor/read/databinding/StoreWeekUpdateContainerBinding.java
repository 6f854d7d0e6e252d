/*
 * Binds the store_week_update_container layout: a LinearLayout root holding an inner container, a
 * tab strip and a pager. inflate creates and binds, while bind alone does the id lookups, in
 * order, and reports the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

public final class StoreWeekUpdateContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Tabs and pages are kept as two separate references; nothing here links tabLayout to viewPager,
   * so any linking is up to the code that holds this binding.
   */
  @NonNull
  public final ViewPager viewPager;

  public StoreWeekUpdateContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreWeekUpdateContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreWeekUpdateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_week_update_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreWeekUpdateContainerBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "llContainer";
      LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingView;
      }

      missingId = "tabLayout";
      // The tab_layout id comes from a different package's R class than the ll_container and
      // view_pager ids, so it must match the id given to the tab strip in this layout.
      TabLayout tabLayout = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tab_layout);
      if (tabLayout == null) {
        break missingView;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingView;
      }

      return new StoreWeekUpdateContainerBinding((LinearLayout) rootView, llContainer, tabLayout,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
