/*
 * Wraps the fragment_home_welfare layout in a holder of its root ConstraintLayout and five child
 * views. Either inflate overload builds the view tree and passes its root to bind, which finds
 * each child by id in a fixed order. bind then returns a binding holding them all, or throws
 * naming the first view it could not find. All fields are final and set only by the constructor,
 * so a binding never changes once built.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentHomeWelfareBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind only accepts a root that is a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlowSwipeRefresh homePullLoading;

  @NonNull
  public final RecyclerView rvContainer;

  /**
   * This field keeps referring to the stub itself. Once ViewStub.inflate runs, the stub leaves the
   * hierarchy, and the inflated view is reached through that call's return value.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final ZYTitleBar zyTitle;

  public FragmentHomeWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlowSwipeRefresh homePullLoading, @NonNull RecyclerView rvContainer,
      @NonNull ViewStub storeLoadingError, @NonNull AppCompatTextView tvSearch,
      @NonNull ZYTitleBar zyTitle) {
    this.rootView = rootView;
    this.homePullLoading = homePullLoading;
    this.rvContainer = rvContainer;
    this.storeLoadingError = storeLoadingError;
    this.tvSearch = tvSearch;
    this.zyTitle = zyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root, not parent. A
    // given parent still supplies layout params, and adding to it is done below.
    View root = inflater.inflate(R.layout.fragment_home_welfare, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWelfareBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // A null lookup breaks out of this block past the return, so the throw reports the first
    // missing view in lookup order. If both rvContainer and tvSearch are absent, the message names
    // rvContainer.
    missingId: {
      missingId = "homePullLoading";
      // This id comes from the storyaholic R class, not from com.torbedor.read.R.
      SlowSwipeRefresh homePullLoading = rootView.findViewById(com.torbedor.read.storyaholic.R.id.home_pull_loading);
      if (homePullLoading == null) {
        break missingId;
      }

      missingId = "rvContainer";
      RecyclerView rvContainer = rootView.findViewById(com.torbedor.read.storyaholic.R.id.rv_container);
      if (rvContainer == null) {
        break missingId;
      }

      missingId = "storeLoadingError";
      ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missingId;
      }

      missingId = "tvSearch";
      AppCompatTextView tvSearch = rootView.findViewById(R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      missingId = "zyTitle";
      ZYTitleBar zyTitle = rootView.findViewById(com.torbedor.read.storyaholic.R.id.zy_title);
      if (zyTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHomeWelfareBinding((ConstraintLayout) rootView, homePullLoading,
          rvContainer, storeLoadingError, tvSearch, zyTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
