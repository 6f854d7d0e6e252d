/*
 * Wraps an inflated layout whose root is a FrameLayout and gives typed access to its RecyclerView
 * and NoDataView children, so callers do not search the tree again. Both inflate overloads create
 * the view tree and hand it to bind. bind finds the two children by id and throws on the first one
 * that is missing. bind can also be called directly on a tree inflated elsewhere, as long as its
 * root is a FrameLayout containing both ids.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * View binding for R.layout.asset_loading_recycler_view_layout.
 */
public final class AssetLoadingRecyclerViewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView assetRecyclerView;

  @NonNull
  public final NoDataView noDataView;

  public AssetLoadingRecyclerViewLayoutBinding(@NonNull FrameLayout rootLayout,
      @NonNull RecyclerView assetRecyclerView, @NonNull NoDataView noDataView) {
    this.rootLayout = rootLayout;
    this.assetRecyclerView = assetRecyclerView;
    this.noDataView = noDataView;
  }

  @NonNull
  public static AssetLoadingRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetLoadingRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from the
    // parent without adding the view. Attaching then happens once, below, and only when asked. A
    // true attachToParent therefore needs a non-null parent.
    View view = inflater.inflate(R.layout.asset_loading_recycler_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return AssetLoadingRecyclerViewLayoutBinding.bind(view);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AssetLoadingRecyclerViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.asset_recycler_view;
    RecyclerView assetRecyclerView = rootView.findViewById(id);
    if (assetRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("assetRecyclerView"));
    }

    id = R.id.no_data_view;
    NoDataView noDataView = rootView.findViewById(id);
    if (noDataView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("noDataView"));
    }

    // The cast throws ClassCastException if the given root is not a FrameLayout. Because the
    // lookups run first, a missing child is reported before a wrong root type.
    return new AssetLoadingRecyclerViewLayoutBinding((FrameLayout) rootView, assetRecyclerView,
        noDataView);
  }
}
