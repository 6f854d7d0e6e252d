/*
 * Binds the special_recommend_book_fragment layout: a ConstraintLayout holding a title bar, a
 * list, a progress bar, an empty-state text and an included error section. bind resolves the five
 * children in order. For the error section, it wraps the found view in its own
 * StoreOnlineErrorBinding, so callers reach its children through storeLoadingError instead of a
 * bare View. Two ids are read from a different package's R class. findViewById compares only the
 * integer, so those values must match the ids used in the inflated layout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SpecialRecommendBookFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the incoming view to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final RecyclerView rvContainer;

  /**
   * Holds a nested binding, not a view; its root is the view found under store_loading_error.
   */
  @NonNull
  public final StoreOnlineErrorBinding storeLoadingError;

  @NonNull
  public final ZYTitleBar zyTitle;

  public SpecialRecommendBookFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyView, @NonNull MaterialProgressBar loadingProgress,
      @NonNull RecyclerView rvContainer, @NonNull StoreOnlineErrorBinding storeLoadingError,
      @NonNull ZYTitleBar zyTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingProgress = loadingProgress;
    this.rvContainer = rvContainer;
    this.storeLoadingError = storeLoadingError;
    this.zyTitle = zyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialRecommendBookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialRecommendBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.special_recommend_book_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks five ids in field order and reports the first one missing by its field name.
   */
  @NonNull
  public static SpecialRecommendBookFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.empty_view;
      missingId = "emptyView";
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // This id comes from another R class. If it doesn't match the layout, the lookup yields null
      // and the exception names rvContainer.
      id = com.torbedor.read.storyaholic.R.id.rv_container;
      missingId = "rvContainer";
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.store_loading_error;
      missingId = "storeLoadingError";
      // Looked up as a plain View because its children are bound separately in the next step.
      View storeLoadingError = rootView.findViewById(id);
      if (storeLoadingError == null) {
        break missingId;
      }
      // The nested bind runs before zy_title is checked. Any exception it throws propagates from
      // here, so a missing zy_title is reported only after the error section binds successfully.
      StoreOnlineErrorBinding binding_storeLoadingError = StoreOnlineErrorBinding.bind(storeLoadingError);

      id = com.torbedor.read.storyaholic.R.id.zy_title;
      missingId = "zyTitle";
      ZYTitleBar zyTitle = rootView.findViewById(id);
      if (zyTitle == null) {
        break missingId;
      }

      // All five required parts are resolved by this point, including the nested binding.
      return new SpecialRecommendBookFragmentBinding((ConstraintLayout) rootView, emptyView,
          loadingProgress, rvContainer, binding_storeLoadingError, zyTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
