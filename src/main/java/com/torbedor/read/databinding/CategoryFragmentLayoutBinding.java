/*
 * Binds the category home layout R.layout.category_fragment_layout to ten typed child fields plus
 * its root. inflate creates the tree, adds it to the parent on request and always returns through
 * bind. bind looks up each ID in a fixed order, throws naming the first one absent, and otherwise
 * builds the immutable holder with the root cast to ZYShadowLinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.IndicateItemLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CategoryFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView detailList;

  /**
   * Found through findViewById, which also matches rootView itself. If the root carries
   * R.id.category_home_root, this is the same object as rootView.
   */
  @NonNull
  public final ZYShadowLinearLayout homeRoot;

  @NonNull
  public final ZYTitleBar homeTitlebar;

  /**
   * Bound from R.id.category_layout, so the missing-view message calls it categoryLayout rather
   * than indicateLayout.
   */
  @NonNull
  public final IndicateItemLinearLayout indicateLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ZYSwipeRefreshLayout refreshLayout;

  @NonNull
  public final HorizontalScrollView topScrollview;

  /**
   * Typed as plain View, like emptyView, so bind applies no cast and accepts any view class that
   * carries this ID.
   */
  @NonNull
  public final View topSpaceView;

  @NonNull
  public final View emptyView;

  /**
   * After the stub is inflated it leaves the hierarchy, and this field still refers to the stub,
   * not to the inflated view.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  /**
   * Stores the arguments as given. Only bind checks them against null.
   */
  public CategoryFragmentLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView detailList, @NonNull ZYShadowLinearLayout homeRoot,
      @NonNull ZYTitleBar homeTitlebar, @NonNull IndicateItemLinearLayout indicateLayout,
      @NonNull LinearLayout mainLayout, @NonNull ZYSwipeRefreshLayout refreshLayout,
      @NonNull HorizontalScrollView topScrollview, @NonNull View topSpaceView,
      @NonNull View emptyView, @NonNull ViewStub storeLoadingError) {
    this.rootView = rootView;
    this.detailList = detailList;
    this.homeRoot = homeRoot;
    this.homeTitlebar = homeTitlebar;
    this.indicateLayout = indicateLayout;
    this.mainLayout = mainLayout;
    this.refreshLayout = refreshLayout;
    this.topScrollview = topScrollview;
    this.topSpaceView = topSpaceView;
    this.emptyView = emptyView;
    this.storeLoadingError = storeLoadingError;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent builds the root's layout params from that container. attachToRoot false makes
    // the return value the inflated root, with attaching done below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.category_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFragmentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    String missingId;
    missingId: {
      missingId = "categoryDetailList";
      RecyclerView detailList = (RecyclerView) rootView.findViewById(R.id.category_detail_list);
      if (detailList == null) {
        break missingId;
      }

      missingId = "categoryHomeRoot";
      ZYShadowLinearLayout homeRoot = (ZYShadowLinearLayout) rootView.findViewById(R.id.category_home_root);
      if (homeRoot == null) {
        break missingId;
      }

      missingId = "categoryHomeTitlebar";
      ZYTitleBar homeTitlebar = (ZYTitleBar) rootView.findViewById(R.id.category_home_titlebar);
      if (homeTitlebar == null) {
        break missingId;
      }

      missingId = "categoryLayout";
      IndicateItemLinearLayout indicateLayout = (IndicateItemLinearLayout) rootView.findViewById(R.id.category_layout);
      if (indicateLayout == null) {
        break missingId;
      }

      missingId = "categoryMainLayout";
      LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.category_main_layout);
      if (mainLayout == null) {
        break missingId;
      }

      missingId = "categoryRefreshLayout";
      ZYSwipeRefreshLayout refreshLayout = (ZYSwipeRefreshLayout) rootView.findViewById(R.id.category_refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "categoryTopScrollview";
      HorizontalScrollView topScrollview = (HorizontalScrollView) rootView.findViewById(R.id.category_top_scrollview);
      if (topScrollview == null) {
        break missingId;
      }

      missingId = "categoryTopSpaceView";
      // A plain View lookup has no cast, so only the null test can fail here.
      View topSpaceView = rootView.findViewById(R.id.category_top_space_view);
      if (topSpaceView == null) {
        break missingId;
      }

      missingId = "emptyView";
      View emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "storeLoadingError";
      ViewStub storeLoadingError = (ViewStub) rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missingId;
      }

      // The root cast runs only after every child has been found.
      return new CategoryFragmentLayoutBinding((ZYShadowLinearLayout) rootView, detailList,
          homeRoot, homeTitlebar, indicateLayout, mainLayout, refreshLayout, topScrollview,
          topSpaceView, emptyView, storeLoadingError);
    }
    // For example, a layout that has every earlier ID but lacks R.id.empty_view throws "Missing
    // required view with ID: emptyView", and storeLoadingError is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
