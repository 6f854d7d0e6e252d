/*
 * Binds store_home_cartoon_layout, a LinearLayout root whose tree includes a CoordinatorLayout,
 * two LinearLayouts, a FrameLayout, a LabelTabLayout, a ZYViewPager, an ImageView, a
 * MaterialProgressBar, a ViewStub and a plain View. inflate builds the tree, attaches it if asked,
 * and hands the root to bind. bind resolves the ten children by id in a fixed order. It constructs
 * the holder once all are found and otherwise throws with the binding name of the first one
 * missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.LabelTabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class StoreHomeCartoonLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final LinearLayout homePageRootLayout;

  /**
   * LabelTabLayout and ZYViewPager are app classes. The views under home_tab and home_viewpager
   * must be of those types, or the assignments in bind throw a ClassCastException.
   */
  @NonNull
  public final LabelTabLayout homeTab;

  @NonNull
  public final LinearLayout homeTabContent;

  @NonNull
  public final ZYViewPager homeViewpager;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final CoordinatorLayout pageRootView;

  /**
   * This field refers to the ViewStub object itself, not the view it may later inflate into. bind
   * therefore expects a ViewStub to be present under store_loading_error when it runs.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  /**
   * Typed as a plain View, so any widget under v_tab_mask satisfies its lookup.
   */
  @NonNull
  public final View vTabMask;

  public StoreHomeCartoonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout homeLoadingProgress, @NonNull LinearLayout homePageRootLayout,
      @NonNull LabelTabLayout homeTab, @NonNull LinearLayout homeTabContent,
      @NonNull ZYViewPager homeViewpager, @NonNull ImageView ivSearch,
      @NonNull MaterialProgressBar mdProgress, @NonNull CoordinatorLayout pageRootView,
      @NonNull ViewStub storeLoadingError, @NonNull View vTabMask) {
    this.rootView = rootView;
    this.homeLoadingProgress = homeLoadingProgress;
    this.homePageRootLayout = homePageRootLayout;
    this.homeTab = homeTab;
    this.homeTabContent = homeTabContent;
    this.homeViewpager = homeViewpager;
    this.ivSearch = ivSearch;
    this.mdProgress = mdProgress;
    this.pageRootView = pageRootView;
    this.storeLoadingError = storeLoadingError;
    this.vTabMask = vTabMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHomeCartoonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHomeCartoonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added afterwards, so bind always
    // receives the inflated root rather than the parent, and a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.store_home_cartoon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHomeCartoonLayoutBinding bind(@NonNull View rootView) {
    // id holds the binding name of the view being looked up, reported if it is missing
    String id;
    // The labeled block sends any failed lookup to the throw, and id names the view last
    // attempted. For example, if iv_search is missing, the five lookups before it succeed, id is
    // set to "ivSearch", the break fires, and the exception message ends with "ivSearch".
    missingId: {
      id = "homeLoadingProgress";
      FrameLayout homeLoadingProgress = rootView.findViewById(R.id.home_loading_progress);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      id = "homePageRootLayout";
      LinearLayout homePageRootLayout = rootView.findViewById(R.id.home_page_root_layout);
      if (homePageRootLayout == null) {
        break missingId;
      }

      id = "homeTab";
      LabelTabLayout homeTab = rootView.findViewById(R.id.home_tab);
      if (homeTab == null) {
        break missingId;
      }

      id = "homeTabContent";
      LinearLayout homeTabContent = rootView.findViewById(R.id.home_tab_content);
      if (homeTabContent == null) {
        break missingId;
      }

      id = "homeViewpager";
      ZYViewPager homeViewpager = rootView.findViewById(R.id.home_viewpager);
      if (homeViewpager == null) {
        break missingId;
      }

      id = "ivSearch";
      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      id = "mdProgress";
      MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
      if (mdProgress == null) {
        break missingId;
      }

      id = "pageRootView";
      CoordinatorLayout pageRootView = rootView.findViewById(R.id.page_root_view);
      if (pageRootView == null) {
        break missingId;
      }

      id = "storeLoadingError";
      ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missingId;
      }

      id = "vTabMask";
      View vTabMask = rootView.findViewById(R.id.v_tab_mask);
      if (vTabMask == null) {
        break missingId;
      }

      // All ten children are non-null here. The cast requires the layout's root to be a
      // LinearLayout.
      return new StoreHomeCartoonLayoutBinding((LinearLayout) rootView, homeLoadingProgress,
          homePageRootLayout, homeTab, homeTabContent, homeViewpager, ivSearch, mdProgress,
          pageRootView, storeLoadingError, vTabMask);
    }
    // This is reached only through a break, after id has been set to the name of the lookup that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
